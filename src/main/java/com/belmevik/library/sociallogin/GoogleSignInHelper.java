/*
 * Wraps Google Sign-In for one Activity. connect() builds sign-in options that request an ID
 * token, whose client id comes from a string resource, and the email; from them it creates both a
 * GoogleSignInClient and an auto-managed GoogleApiClient. signIn() launches the account picker
 * through the GoogleApiClient, and the host must forward its onActivityResult here so a success
 * reaches the listener and a failure shows a toast. connect() must run before onStart() or
 * signIn(), since both read mGoogleApiClient, which stays null until then; signOut() uses the
 * GoogleSignInClient instead.
 */
package com.belmevik.library.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;

public class GoogleSignInHelper implements GoogleApiClient.OnConnectionFailedListener {


    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; a host that
     * uses 9001 for another launch would have that result consumed here.
     */
    public static final int RC_SIGN_IN = 9001;
    private Activity activity;

    private OnGoogleSignInListener onGoogleSignInListener;
    GoogleApiClient mGoogleApiClient;
    GoogleSignInOptions gso;
    private GoogleSignInClient googleSignInClient;

    public GoogleSignInHelper(Activity activity, OnGoogleSignInListener listener) {
        this.activity = activity;
        this.onGoogleSignInListener = listener;
    }

    public void connect() {

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(com.belmevik.library.R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, options);

        // enableAutoManage ties connecting and disconnecting to the activity lifecycle and routes
        // unresolved connection errors to onConnectionFailed; the cast throws ClassCastException
        // when the activity is not a FragmentActivity.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage((FragmentActivity) activity, GoogleSignInHelper.this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();

    }

    public void onStart() {

        // Needs connect() first. isDone() is true when a result is available at once; otherwise
        // the result is delivered later through the callback.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                }
            });
        }
    }

    public void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void signOut() {
        // Before connect() the client is null and this call does nothing.
        if (googleSignInClient != null)
            googleSignInClient.signOut();
    }

    private void handleSignInResult(GoogleSignInAccount account) {
        if (onGoogleSignInListener != null) {
            onGoogleSignInListener.OnGSignInSuccess(account);
        }
    }

    /**
     * Other request codes are ignored, so the host can forward every result; an unsuccessful
     * sign-in is reported only by a toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                handleSignInResult(result.getSignInAccount());
            } else {
                Toast.makeText(activity, "Google Sign In failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(activity, "Google Play Services error.", Toast.LENGTH_SHORT).show();
    }

    /**
     * A null listener passed to the constructor drops the account after a successful sign-in.
     */
    public interface OnGoogleSignInListener {
        void OnGSignInSuccess(GoogleSignInAccount account);

        void OnGSignInError(String msg);

    }
}
