/*
 * Works out whether the installed version must be force-updated and stores the answer in the
 * "isForceUpdateOn" preference. The constructor builds a version key from a string resource plus
 * the package versionName. checkForceUpdateFromServer, gated by a 24-hour timer, fetches the
 * supported-version list on an IO thread and matches it against that key on the main thread.
 * isForceUpdate only reads the stored flag.
 */
package com.belmevik.library.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.AppVersion;
import com.belmevik.library.utils.AppPreferenceManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class ForceUpdateHelper {
    private Context context;
    private String TAG = "ForceUpdateHelper";
    private AppPreferenceManager appPreferenceManager;

    public ForceUpdateHelper(Context context) {
        this.context = context;
        appPreferenceManager = AppPreferenceManager.getManager();
        // The version key is built during construction, so it is ready before any server response
        // arrives.
        initAppVersion();
    }

    public boolean isForceUpdate(){
        return appPreferenceManager.getBoolean("isForceUpdateOn");
    }
    private void initAppVersion() {

        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = context.getString(R.string.sdk_app_name_service) + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.getLocalizedMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so this empty default is in place before
     * initAppVersion overwrites it. If the package lookup fails, the key stays empty and
     * checkCurrentVersionIsForceUpdate does nothing.
     */
    private String version = "";
    /**
     * For each entry whose version equals the key, ignoring case, the flag becomes true only if
     * the entry is neither supported nor latest, and false otherwise. A later matching entry
     * overwrites an earlier one. Example: supported=false and latest=true stores false.
     */
    public void checkCurrentVersionIsForceUpdate(List<AppVersion> appVersions){
        if (version.length() > 0){
            for(AppVersion appVersion:appVersions){
                if (version.equalsIgnoreCase(appVersion.getAppVersion())){
                    if (!appVersion.getIsSupported() && !appVersion.getIsLatest()) {
                        saveDataToPreference(true);
                        continue;
                    }
                    saveDataToPreference(false);
                }
            }
        }

    }
    private void saveDataToPreference(boolean isForce){
        appPreferenceManager.putBoolean("isForceUpdateOn", isForce);
    }

    public void checkForceUpdateFromServer() {
        if (is24HourFinished()){
            callUpdateApiFromServer();
        }
    }
    /**
     * The first call ever stamps the current time and returns true. After that it returns true
     * once more than 86,400,000 ms have passed, and the stamp is refreshed only after a 200
     * response.
     */
    private boolean is24HourFinished() {
        long currentTime = System.currentTimeMillis();
        long forceUpdateTime = appPreferenceManager.getLong("forceUpdateTime", 0);
        if (forceUpdateTime == 0){
            appPreferenceManager.putLong("forceUpdateTime", currentTime);
            return true;
        }else if (currentTime - forceUpdateTime > 24 * 60 * 60 * 1000){
            return true;
        }else {
            return false;
        }
    }
    private void callUpdateApiFromServer(){
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getSupportedVersionList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<List<AppVersion>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<List<AppVersion>> listResponse) {
                try {
                    // A non-200 response or an error leaves the old stamp in place, so the next
                    // call after the 24 hours have passed fetches again. A null body throws inside
                    // checkCurrentVersionIsForceUpdate and is caught below before the stamp is
                    // written.
                    if (listResponse.code() == 200) {
                        checkCurrentVersionIsForceUpdate(listResponse.body());
                        appPreferenceManager.putLong("forceUpdateTime", System.currentTimeMillis());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
