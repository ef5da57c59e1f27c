// Stand-in for room-rxjava2 (androidx.room:room-rxjava2), which is not served: only the member
// UserProgressDao_Impl uses.
package androidx.room;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

/**
 * Turns a generated query callable into an RxJava Single.
 */
public class RxRoom {

    /**
     * The callable runs on every subscription, on the subscribing thread. Its value is emitted;
     * an EmptyResultSetException (no row) ends the Single in onError, and so does any other
     * exception, which Single.create passes on.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) throws Exception {
                try {
                    emitter.onSuccess(callable.call());
                } catch (EmptyResultSetException e) {
                    emitter.tryOnError(e);
                }
            }
        });
    }
}
