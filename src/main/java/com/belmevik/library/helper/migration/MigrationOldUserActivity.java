/*
 * Drives a one-time move of a user onto this app while a spinner card is on screen. onCreate
 * starts an encrypted sign-up, which is retried once on failure. When a local user exists, it also
 * starts a status check against the old server, or a 20-second fallback timer when offline. These
 * callbacks can arrive in any order. They decide who finishes through the card's visibility: every
 * path that opens the dashboard or registration first checks that the card still shows, then hides
 * it. The dashboard paths write signUpStatus and belmevikUserTypeStatus from the user tag and the
 * server's answer, and the registration fallbacks write neither.
 */
package com.belmevik.library.helper.migration;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.model.AddVerifyUser;
import com.belmevik.library.model.OldUser;
import com.belmevik.library.model.OldUserData;
import com.belmevik.library.model.User;
import com.belmevik.library.service.MasterDataService;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.widget.circleindicator.WhorlView;
import com.singular.sdk.Singular;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Migrates a user from the earlier app. It signs them up from the stored "oldUserModelOb" model
 * and asks the old server whether the mobile number belongs to an existing user. It then opens the
 * dashboard and records signUpStatus and belmevikUserTypeStatus.
 */
public class MigrationOldUserActivity extends BelmevikActivity {

    /**
     * Set to this activity in onCreate; the network callbacks and helpers use it afterwards for
     * preferences, intents and services.
     */
    private Context context;

    private WhorlView whorlView;
    /**
     * Its visibility is the shared completion flag: VISIBLE while the migration is pending and
     * GONE once any path has moved on.
     */
    private CardView whorlView_card;
    private String TAG="MigrateOldUserHelper";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_migrate_user);

        context = this;

        whorlView = (WhorlView)findViewById(R.id.whorlView);
        whorlView_card = (CardView) findViewById(R.id.whorlView_card);

        whorlView.start();

        // Reads the sign-up model stored in preferences under "oldUserModelOb"; the failure
        // callbacks read it again instead of keeping this reference.
        AddVerifyUser userInfoData= (AddVerifyUser) AppPreferenceManager.getManager().getObject("oldUserModelOb", AddVerifyUser.class);

            signUpUser(userInfoData);


        // The status check uses the locally stored user as it is at creation. It runs in parallel
        // with signUpUser and does not wait for its response; whichever finishes first hides the
        // spinner card, opens the dashboard and writes the status flags, and the other does not.
        User user = AndroidUtils.getUser(context);


        // Without a stored local user, neither the status check nor the timer starts, so only the
        // sign-up and its retry can move the screen on.
        String mobilenoVer = "";
        if (user != null) {

            mobilenoVer = user.getMobileno();
            if (AndroidUtils.isInternetOn(context)) {
                     getUserStatus(mobilenoVer);

            } else {
                // The timer is armed only when the device is offline at creation; when online, the
                // status check runs and no timer is set.
                scheduleTimer();
            }


        }
        // These four flags are set to true on every creation, before any response arrives and
        // whatever the outcome.
        AppPreferenceManager.get(context).putBoolean("allGameOn", true);
        AppPreferenceManager.get(context).putBoolean("MiniQuiz",true);
        AppPreferenceManager.get(context).putBoolean("megaQuiz",true);
        AppPreferenceManager.get(context).putBoolean("dailyGame", true);

    }

    // falls back to registration if the migration is still pending after 20 seconds
    private void scheduleTimer() {
        // new Handler() binds to the looper of the calling thread, here the main thread running
        // onCreate, so the check and the activity start run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // Every completion path hides the card before leaving, so once the migration
                    // has finished this run does nothing.
                    if (whorlView_card != null && whorlView_card.getVisibility() == View.VISIBLE) {
                        whorlView_card.setVisibility(View.GONE);
                        if (whorlView != null && whorlView.isCircling()) {
                            whorlView.stop();
                        }

                        try {
                            // The registration screen is loaded by class name at run time. If the
                            // class cannot be found, the exception is printed. The card is already
                            // hidden by then, so later callbacks that check it open nothing
                            // either.
                            Intent intent = new Intent(MigrationOldUserActivity.this, Class.forName("com.alravo.quiz.trivia.register.RegisterActivity"));
                            intent.putExtra("coming_activity", "migration_old");
                            startActivity(intent);
                       } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }



                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }, 20000);
    }


    /**
     * Returns the stored belmevikUserTypeStatus when it is 0, 1, 2 or 3, and 1 for any other
     * value; for example, a stored 7 gives 1.
     */
    private int getUserStatus(){

       int userStatus = AppPreferenceManager.get(context).getInt("belmevikUserTypeStatus");

        if (userStatus == 2) {
          return userStatus;
        }else if (userStatus == 3) {
            return userStatus;
        }else if (userStatus == 0){
            return userStatus;
        }else if (userStatus == 1){
            return userStatus;
        }

        return 1;

    }


    /**
     * Serialises the sign-up model to JSON, encrypts it and posts it to the V4 sign-up endpoint. A
     * response body becomes a User that is passed to onVerified, and a null body ends the attempt
     * with nothing done. An HTTP or network failure reloads the stored model and tries once more
     * through retrySignUpUser.
     */
    public void signUpUser(final AddVerifyUser signUp) {

        Log.d("encrypted_data",new Gson().toJson(signUp));

        String encrypted_data = null;

        try {

            // AppConstant.IsTestingOn chooses between two encryption routines: encryptionUtil with
            // a key from KeyEncryptionHelper, or encryptPlainText with a fixed key.
            if (AppConstant.IsTestingOn){

                encrypted_data = AESCrypto.encryptionUtil(new KeyEncryptionHelper().getDynamicKey("sdk_regi_key"), new Gson().toJson(signUp));

            }else{

                encrypted_data = AESCrypto.encryptPlainText(new Gson().toJson(signUp), "YOUR_REG_KEY_016");

            }


        } catch (Exception e) {
            // An encryption exception is only printed; encrypted_data then stays null, and the
            // request is still sent with it.
            e.printStackTrace();
        }

        ApiClient.get(Belmevik.getInstance().BASE_URL_V4)
                .create(ApiClient.ApiInterface.class)
                .oldUserSignUp(encrypted_data)
                .enqueue(new Callback<OldUser>() {
                    @Override
                    public void success(Response<OldUser> response) {

                            if (response.body() != null) {
                            Logger.e(TAG, "response.body()" + String.valueOf(response.body()));

                            OldUser user = response.body();

                            // Copies the response into a fresh User; OldUser's mobile and version
                            // fields become mobileno and appVersion.
                            User user1 = new User();
                            user1.setCity(user.getCity());
                            user1.setMobileno(user.getMobile());
                            user1.setEmail(user.getEmail());
                            user1.setId(user.getId());
                            user1.setDisplayName(user.getDisplayName());
                            user1.setGaid(user.getGaid());
                            user1.setFcmid(user.getFcmid());
                            // A response without a user tag leaves the tag null.
                            user1.setUserTag(Objects.toString(user.getUserTag(), null));
                            user1.setProfileImage(user.getProfileImage());
                            user1.setFirstName(user.getFirstName());
                            user1.setDeviceid(user.getDeviceid());
                            user1.setLang(user.getLang());
                            user1.setAppVersion(user.getVersion());
                            user1.setProfileImage(user.getProfileImage());
                            onVerified(user1);
                        }

                    }

                        @Override
                        public void failure(String errorStr, int code) {

                            // An HTTP error leads to the single retry, and retrySignUpUser does
                            // not retry again.
                            AddVerifyUser userInfoData= (AddVerifyUser) AppPreferenceManager.getManager().getObject("oldUserModelOb", AddVerifyUser.class);

                            retrySignUpUser(userInfoData);

                        }

                    @Override
                    public void onNetworkFail(String errorMessage) {

                        AddVerifyUser userInfoData= (AddVerifyUser) AppPreferenceManager.getManager().getObject("oldUserModelOb", AddVerifyUser.class);

                        retrySignUpUser(userInfoData);


                    }
            });

    }




    /**
     * Second and last sign-up attempt, with the payload built the same way. A response body ends
     * in onVerified as before. On an HTTP or network failure, if the card still shows, it hides
     * the card, stops the spinner and opens registration with coming_activity set to
     * migration_old.
     */
    public void retrySignUpUser(final AddVerifyUser signUp) {

        String encrypted_data = null;

        try {

            if (AppConstant.IsTestingOn){

                encrypted_data = AESCrypto.encryptionUtil(new KeyEncryptionHelper().getDynamicKey("sdk_regi_key"), new Gson().toJson(signUp));

            }else{

                encrypted_data = AESCrypto.encryptPlainText(new Gson().toJson(signUp), "YOUR_REG_KEY_016");

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.get(Belmevik.getInstance().BASE_URL_V4)
                .create(ApiClient.ApiInterface.class)
                .oldUserSignUp(encrypted_data)
                .enqueue(new Callback<OldUser>() {
                    @Override
                    public void success(Response<OldUser> response) {

                        if (response.body() != null) {
                            Logger.e(TAG, "response.body()" + String.valueOf(response.body()));

                            OldUser user = response.body();
                            if (response.body() != null) {
                                Logger.e(TAG, "response.body()" + String.valueOf(response.body()));

                                // The same fields as the first attempt stores.
                                User user1 = new User();
                                user1.setCity(user.getCity());
                                user1.setMobileno(user.getMobile());
                                user1.setEmail(user.getEmail());
                                user1.setId(user.getId());
                                user1.setDisplayName(user.getDisplayName());
                                user1.setGaid(user.getGaid());
                                user1.setFcmid(user.getFcmid());
                                user1.setUserTag(Objects.toString(user.getUserTag(), null));
                                user1.setProfileImage(user.getProfileImage());
                                user1.setFirstName(user.getFirstName());
                                user1.setDeviceid(user.getDeviceid());
                                user1.setLang(user.getLang());
                                user1.setAppVersion(user.getVersion());
                                onVerified(user1);

                            }

                        }

                    }

                    @Override
                    public void failure(String errorStr, int code) {


                        // The visibility check keeps this from opening registration after the
                        // status check has already finished the migration.
                        if (whorlView_card != null && whorlView_card.getVisibility() == View.VISIBLE) {
                            whorlView_card.setVisibility(View.GONE);

                            if (whorlView != null && whorlView.isCircling()) {
                                whorlView.stop();
                            }

                            try {
                                Intent intent = new Intent(MigrationOldUserActivity.this, Class.forName("com.alravo.quiz.trivia.register.RegisterActivity"));
                                intent.putExtra("coming_activity", "migration_old");
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }

                        }



                    }



                    @Override
                    public void onNetworkFail(String errorMessage) {

                        // A network failure takes the same registration fallback as an HTTP error.
                        if (whorlView_card != null && whorlView_card.getVisibility() == View.VISIBLE) {
                            whorlView_card.setVisibility(View.GONE);

                            if (whorlView != null && whorlView.isCircling()) {
                                whorlView.stop();
                            }

                            try {
                                Intent intent = new Intent(MigrationOldUserActivity.this, Class.forName("com.alravo.quiz.trivia.register.RegisterActivity"));
                                intent.putExtra("coming_activity", "migration_old");
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }



                        }
                    }

                });

    }




    /**
     * Asks the old server whether mobilenoVer belongs to an existing user. Only a 200 with a body
     * acts: a body of "false" in any letter case goes to allCompleteFalse, and any other body
     * registers the user through makeOldUser.
     */
    private void getUserStatus(final String mobilenoVer) {


        String encrypted_data = null;

        try {
            // Gson serialises a plain String as a quoted JSON string, so the quotes are encrypted
            // too; for example, 12345 becomes the seven characters "12345" with its quotes.
            encrypted_data = AESCrypto.encryptPlainText(new Gson().toJson(mobilenoVer), "YOUR_OLD_KEY_016");

        } catch (Exception e) {
            e.printStackTrace();
        }



        ApiClient.get(Belmevik.getInstance().BASE_URL_OLD)
                .create(ApiClient.ApiInterface.class)
                .isOldUser(encrypted_data)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                            if (response.body() != null && response.code() == 200) {

                                Logger.e(TAG, "reponse " + response.body());
                                Logger.e(TAG, "response 2 " + response);

                                if (response.body().equalsIgnoreCase("false")) {
                                    allCompleteFalse();
                                } else {

                                    makeOldUser(mobilenoVer);

                                    // Status 0 is written at once while the migration is pending,
                                    // before makeOldUser's response arrives.
                                    if (whorlView_card.getVisibility() == View.VISIBLE) {
                                        AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 0);
                                    }

                                }

                            } else if (response.code() == 204) {



                                // A 204 sends the same query again straight away; other status
                                // codes and a null body are dropped.
                                getUserStatus(mobilenoVer);

                            }

                }

                    // A transport failure is ignored, which leaves the sign-up callbacks to move
                    // the screen on.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {


                    }
                });
    }

    /**
     * Puts the mobile number and the user id currently stored by AndroidUtils into an OldUserData,
     * encrypts its JSON and posts it to the old server's add endpoint. Only success acts. HTTP and
     * network failures are only logged and leave the screen as it is.
     */
    private void makeOldUser(String mobileno) {


        String userid = AndroidUtils.getUserId(this.context);

        OldUserData oldUserData = new OldUserData();
        oldUserData.setMobileNumber(mobileno);
        oldUserData.setNewAppUserId(userid);

        Logger.e(TAG, "" + new Gson().toJson(oldUserData));

        String encrypted_data = null;

        try {
            encrypted_data = AESCrypto.encryptPlainText(new Gson().toJson(oldUserData), "YOUR_ADD_KEY_016");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.get(Belmevik.getInstance().BASE_URL_OLD).create(ApiClient.ApiInterface.class).isOLDUSERADD(encrypted_data)
                .enqueue(new Callback<String>() {
                    @Override
                    public void success(Response<String> response) {

                        Logger.e(TAG, "mobile " + response.body());
                        // A sign-up that finished first has opened the dashboard and written the flags.
                        if (whorlView_card.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        // Both answers lead to allComplete, so the body's value does not change
                        // the outcome.
                        if (response.body().equalsIgnoreCase("false")) {
                            allComplete();

                        } else {

                            allComplete();

                        }

                        // This runs after allComplete has written 1, so the stored status ends as
                        // 0.
                        AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 0);

                    }

                    @Override
                    public void failure(String errorStr, int code) {

                        Logger.e(TAG, "error str" + code);

                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Logger.e(TAG, "network failure");

                    }
                });
    }


    /**
     * Hides the card, starts the master-data and wallet services, opens the dashboard and finishes
     * this activity, recording signUpStatus 5 and belmevikUserTypeStatus 1. It does not check the
     * card itself; its only caller, makeOldUser, does.
     */
    private void allComplete() {

        whorlView_card.setVisibility(View.GONE);
        startMasterData();

        User user = AndroidUtils.getUser(context);
        Intent intent = new Intent(MigrationOldUserActivity.this, BelmevikDashboard.class);
        // NEW_TASK together with CLEAR_TASK clears any existing task of the dashboard, so the
        // dashboard starts as that task's root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppPreferenceManager.get(context).putInt("signUpStatus", 5);

        AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 1);

        finish();

    }

    /**
     * Called by allComplete and allCompleteFalse but not by onVerified, so a migration finished by
     * the sign-up starts neither service.
     */
    private void startMasterData() {

        Intent masterDataService = new Intent(context, MasterDataService.class);
        startService(masterDataService);


        Intent walletData = new Intent(context, WalletIntentService.class);
        startService(walletData);

    }

    /**
     * Finishes the migration when the old server answered "false", choosing the flags from the
     * locally stored user's tag.
     */
    private void allCompleteFalse() {

        // A sign-up that finished first has opened the dashboard and written the flags.
        if (whorlView_card.getVisibility() != View.VISIBLE) {
            return;
        }
        whorlView_card.setVisibility(View.GONE);
        startMasterData();

        User user = AndroidUtils.getUser(context);

        if (user != null) {
            // A present tag other than OLD_USER gives signUpStatus 3 and type 3. A null tag,
            // OLD_USER or no user at all gives 5 and 2. Unlike onVerified, a null tag here falls
            // into the 5 and 2 case.
            if (user.getUserTag() != null && !user.getUserTag().equals("OLD_USER")) {

                Intent intent = new Intent(MigrationOldUserActivity.this, BelmevikDashboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                AppPreferenceManager.get(context).putInt("signUpStatus", 3);

                AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);


            } else {

                Intent intent = new Intent(MigrationOldUserActivity.this, BelmevikDashboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                AppPreferenceManager.get(context).putInt("signUpStatus", 5);

                AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 2);

            }
        } else {

            Intent intent = new Intent(MigrationOldUserActivity.this, BelmevikDashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            AppPreferenceManager.get(context).putInt("signUpStatus", 5);
            AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 2);

        }

        finish();

    }


    /**
     * Stores the signed-up user and the registration flags, then finishes the migration from the
     * user's tag if the card still shows. The three stores before the check run on every call,
     * even after the status check has finished first, so a late sign-up still replaces Sdk_user.
     */
    private void onVerified(User userInfoData) {

        try {
            Logger.e(TAG, "response " + userInfoData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppPreferenceManager.get(MigrationOldUserActivity.this).putObject("Sdk_user", userInfoData);
        AppPreferenceManager.get(context).putBoolean("registration", true);
        AppPreferenceManager.get(MigrationOldUserActivity.this).putBoolean("predictionFinishRegistration", true);




            // A hidden card means the status check has finished the migration already.
            if (userInfoData != null && whorlView_card.getVisibility() == View.VISIBLE) {
                // Hiding the card marks the flow done, so the fallback timer opens no registration.
                whorlView_card.setVisibility(View.GONE);

                userInfoData.setMobileno(userInfoData.getMobileno());
                try {
                    // The event is sent inside a try, so a failure there cannot stop the dashboard
                    // from opening.
                    sendApsalarEvent(userInfoData.getEmail());
                }
                catch (Exception e){
                    e.printStackTrace();
                }


                AppPreferenceManager.get(MigrationOldUserActivity.this).putObject("Sdk_user", userInfoData);

                // A user without a tag is not an old user.
                if (!"OLD_USER".equals(userInfoData.getUserTag())) {

                    // A user whose tag is not OLD_USER gets signUpStatus 3 and
                    // belmevikUserTypeStatus 3.
                    Intent intent = new Intent(context, BelmevikDashboard.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    AppPreferenceManager.get(context).putInt("signUpStatus", 3);

                    AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);



                    AppPreferenceManager.get(context).putInt("signUpStatus", 3);
                    AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);



                } else {

                    AppPreferenceManager.get(MigrationOldUserActivity.this).putObject("Sdk_user", userInfoData);

                    Intent intent = new Intent(MigrationOldUserActivity.this, BelmevikDashboard.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // signUpStatus is set to 4 and then to 5, so an old user ends with 5 beside
                    // type 2, the same pair that allCompleteFalse writes for an OLD_USER tag.
                    AppPreferenceManager.get(context).putInt("signUpStatus", 4);


                    AppPreferenceManager.get(context).putInt("signUpStatus", 5);

                    AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 2);



                }


            }

        }


    /**
     * Returns what PackageManager reports as the installer of the given package.
     */
    static String getParentPackageName(PackageManager pm, String currentPKg) {

        return pm.getInstallerPackageName(currentPKg);
    }


    /**
     * Sends one Singular event whose arguments after the event name are key-value pairs: Android
     * id, e-mail and installation source. A null Android id is sent as an empty string, so the
     * pair still has a value.
     */
    private void sendApsalarEvent(String email) {


         String deviceid = AndroidUtils.getAndroidId(context);

        String inatallationSource=getInstallerPackageName();

        if(deviceid==null){
            Singular.event("user_info_alravo", "ANDROID_ID", "","EMAIL_ID", email, "INSTALLATION_SOURCE", inatallationSource);
        }else {
            Singular.event("user_info_alravo", "ANDROID_ID", deviceid, "EMAIL_ID", email, "INSTALLATION_SOURCE", inatallationSource);
        }


    }

    /**
     * Returns the fixed label "OtherSource", so every event reports the same installation source.
     */
    private String getInstallerPackageName() {
        return "OtherSource";
    }

}
