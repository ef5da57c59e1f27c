package com.belmevik.library.client;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The app's Retrofit callback: the Call counterpart of MDisposableSingleObserver. A 200 answer
 * reaches success() with the whole Response (its body may be null for an empty reply); any other
 * status, 208 "already joined" included, reaches failure() with the error text and the code; a
 * call that gets no answer reaches onNetworkFail().
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {

    /**
     * The message onNetworkFail gets when the request timed out, so callers can retry.
     */
    public static final String SOME_THING_WENT_WRONG = "Something went wrong!";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == 200) {
            success(response);
            return;
        }
        try {
            // A non-200 2xx answer (e.g. 208) carries no error body: its converted body is passed
            // on as text, or the status message when it has none.
            String errorStr;
            if (response.errorBody() != null) {
                errorStr = response.errorBody().string();
            } else if (response.body() != null) {
                errorStr = String.valueOf(response.body());
            } else {
                errorStr = response.message();
            }
            failure(errorStr, response.code());
        } catch (IOException e) {
            // Code 0 means the error body could not be read, not an HTTP status.
            failure(SOME_THING_WENT_WRONG, 0);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof SocketTimeoutException) {
            onNetworkFail(SOME_THING_WENT_WRONG);
        } else {
            onNetworkFail("No internet connection");
        }
    }

    /*
     * Called for a 200 answer.
     */
    public abstract void success(Response<T> response);

    /*
     * Called for any other HTTP status, with the error body as text.
     */
    public abstract void failure(String errorStr, int code);

    /*
     * Called when no answer arrived.
     */
    public abstract void onNetworkFail(String errorMessage);
}
