package com.belmevik.library.activity.userProfile;

import android.content.Context;

import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.ImageStorage;
import com.belmevik.library.utils.Logger;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Uploads a profile picture for a user who signed in with Google or Facebook: the picture
 * downloaded for that sign-in (kept by ImageStorage under the sign-in type, e.g. "google") is sent
 * to the same profile-update endpoint the profile screen uses, and the returned image URL is
 * stored on the cached user. Runs without a screen, so it only logs the outcome.
 */
public class ProfileImageUpload {

    private static final String TAG = "ProfileImageUpload";
    /**
     * The endpoint root of the profile screen's picture upload (UserProfileActivity).
     */
    private static final String UPLOAD_BASE_URL = "https://admin.example/api/v2/";

    private final Context context;

    public ProfileImageUpload(Context context) {
        this.context = context;
    }

    /**
     * @param file the picture to send; when null, the picture saved for this sign-in type
     * @param type the sign-in type the picture was saved under ("google" or "facebook")
     */
    public void uploadUserImageApi(String userId, File file, String type) {
        File image = file;
        if (image == null && type != null) {
            image = ImageStorage.getImage("/" + type + ".jpg");
        }
        // Without a user id or a saved picture there is nothing to send.
        if (userId == null || image == null || !image.exists()) {
            Logger.e(TAG, "nothing to upload for " + type);
            return;
        }
        RequestBody userIdPart = RequestBody.create(MediaType.parse("multipart/json"), userId);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("image/*"), image));
        ApiClient.get(UPLOAD_BASE_URL).create(ApiClient.ApiInterface.class)
                .getImageUpload(filePart, userIdPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<User> response) {
                        if (response.code() != 200 || response.body() == null) {
                            Logger.e(TAG, "upload failed, code " + response.code());
                            return;
                        }
                        String profileImage = response.body().getProfileImage();
                        User user = AndroidUtils.getUser(context);
                        // The cached user changes only when the server returns an image.
                        if (profileImage != null && user != null) {
                            user.setProfileImage(profileImage);
                            AndroidUtils.setUser(context, user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "upload failed " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
