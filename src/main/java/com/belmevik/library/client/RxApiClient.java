/*
 * Lazily builds and caches four Retrofit instances, one for each base URL read from the Belmevik
 * singleton, and all of them share one OkHttpClient. Each getter first creates the shared client
 * if needed, then builds its own Retrofit once, with RxJava2 call adapters and a lenient Gson. The
 * V2 and V3 getters convert with LenientGsonConverterFactory, while getClient and getClientV4 use
 * the standard GsonConverterFactory. Later calls return the cached instance unchanged.
 */
package com.belmevik.library.client;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.alarm.AppUrls;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxApiClient {

    private static Retrofit retrofit;
    private static Retrofit retrofitV2;
    private static Retrofit retrofitV3;
    private static Retrofit retrofitV4;

    /**
     * The value is in seconds and applies to connect, read and write alike, so each phase of a
     * request may take up to 6 seconds.
     */
    private static int REQUEST_TIMEOUT = 6;
    /**
     * Shared by all four Retrofit instances and built by initOkHttp on the first getter call.
     */
    private static OkHttpClient okHttpClient;


    public static Retrofit getClient(Context context) {
        if (okHttpClient == null)
            initOkHttp(context);

        // A new Gson is built on every call, but it is used only when the instance below is still
        // null.
        Gson gson = new GsonBuilder().setLenient()
                .create();

        // The base URL is read only on this first build, so a later change to BASE_URL never
        // reaches the cached instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Belmevik.getInstance().BASE_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }


    public static Retrofit getClientV2(Context context) {
        if (okHttpClient == null)
            initOkHttp(context);
        Gson gson = new GsonBuilder().setLenient()
                .create();
        if (retrofitV2 == null) {
            retrofitV2 = new Retrofit.Builder()
                    .baseUrl(Belmevik.getInstance().ENCRYPTION_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(LenientGsonConverterFactory.create(gson))
                    .build();
        }
        return retrofitV2;
    }

    public static Retrofit getClientV3(Context context) {
        if (okHttpClient == null)
            initOkHttp(context);
        Gson gson = new GsonBuilder().setLenient()
                .create();
        if (retrofitV3 == null) {
            retrofitV3 = new Retrofit.Builder()
                    .baseUrl(Belmevik.getInstance().ENCRYPTION_VERSION_THIRD_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(LenientGsonConverterFactory.create(gson))
                    .build();
        }
        return retrofitV3;
    }

    public static Retrofit getClientV4(Context context) {
        if (okHttpClient == null)
            initOkHttp(context);
        Gson gson = new GsonBuilder().setLenient()
                .create();
        if (retrofitV4 == null) {
            retrofitV4 = new Retrofit.Builder()
                    .baseUrl(Belmevik.getInstance().ENCRYPTION_VERSION_FOURTH_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofitV4;
    }

    /**
     * Init okHttp
     */
    private static void initOkHttp(final Context context) {
        // Every request from any of the four clients passes through the AppUrls.LOCAL_SERVER
        // interceptor.
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(AppUrls.LOCAL_SERVER);

        okHttpClient = httpClient.build();

    }
}
