// Stand-in for room-rxjava2 (androidx.room:room-rxjava2), which is not served: only the member
// UserProgressDao_Impl uses.
package androidx.room;

/**
 * Thrown when a query that must yield one row, such as one behind a Single, finds none.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
