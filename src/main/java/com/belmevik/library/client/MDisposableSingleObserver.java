/*
 * Adapts an RxJava single observer into three simpler callbacks: success gets the value unchanged,
 * failure gets an HTTP error body and status code, and onNetworkFail gets a fixed message for
 * every other error.
 */
package com.belmevik.library.client;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class MDisposableSingleObserver<T> extends DisposableSingleObserver<T> {

    @Override
    public void onSuccess(T t) {
        success(t);
    }

    /*
    * Override this method for on retrofit error.
    * */
    public abstract void failure(String strError, int code);

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            try {
                // The error body is read as a string, and an IOException while reading it reports
                // code 0 with a generic message.
                String jsonErrorString = exception.response().errorBody().string();
                failure(jsonErrorString, exception.response().code());
            } catch (IOException e0) {
                failure("Something went wrong!", 0);
            }
        } else if (e instanceof SocketTimeoutException) {
            onNetworkFail("Something went wrong!");
        } else {
            onNetworkFail("No internet connection");
        }
    }

	/*
     * Override this method for on network error.
	 * */

    public abstract void onNetworkFail(String strError);


	/*
     * Override this method for on success.
	 * */

    public abstract void success(T response);

}
