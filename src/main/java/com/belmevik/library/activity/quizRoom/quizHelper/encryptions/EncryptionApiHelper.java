/*
 * Requests the per-user dynamic key list from the encrypted battle base URL and passes the reply
 * to an EncryptionsObserver wrapped around the supplied listener, which then receives onSuccess or
 * onFailure.
 */
package com.belmevik.library.activity.quizRoom.quizHelper.encryptions;

import android.content.Context;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EncryptionApiHelper {
    private Context context;
    private EncryptionsApiListener apiListener;

    public EncryptionApiHelper(EncryptionsApiListener apiListener, Context context){
        this.apiListener = apiListener;
        this.context = context;
    }

    public void callEncryptionApiFromServer()
    {
        EncryptionsObserver encryptionsObserver = new EncryptionsObserver(apiListener);
        String user_id = AndroidUtils.getUserId(context);
        // When no user id is stored, a fixed literal id is sent so the request still has a path
        // value.
        if(user_id == null) {
            user_id = "jordan";
        }
        // The network call is subscribed on the io scheduler and its result is observed on the
        // main thread, so listener callbacks run there.
        ApiClient.get(Belmevik.getInstance().ENC_BATTEL_BASE_URL_V1)
                .create(ApiClient.ApiInterface.class)
                .getDynamicKey(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(encryptionsObserver);

    }

}
