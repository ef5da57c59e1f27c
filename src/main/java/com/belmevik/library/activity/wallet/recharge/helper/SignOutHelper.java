package com.belmevik.library.activity.wallet.recharge.helper;

import com.belmevik.library.Belmevik;
import com.belmevik.library.utils.AppPreferenceManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Signs the user out when the server refuses them (blocked user, 401 on a recharge): the stored
 * user and wallet are dropped and the Google account is signed out, so the next start asks for a
 * sign-in again.
 */
public class SignOutHelper {

    public void signOut() {
        AppPreferenceManager appPreferenceManager = AppPreferenceManager.getManager();
        appPreferenceManager.removeFromSharedPreferences("Sdk_user");
        appPreferenceManager.removeFromSharedPreferences("userWallet");
        GoogleSignIn.getClient(Belmevik.getInstance().application, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }
}
