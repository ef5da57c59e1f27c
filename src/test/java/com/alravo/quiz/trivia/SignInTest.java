package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alravo.quiz.trivia.register.RegisterActivity;
import com.alravo.quiz.trivia.validateotp.VerifyOtpActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.sociallogin.SocialLoginActivity;
import com.belmevik.library.utils.AndroidUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * Job 3: after the intro questions, registering with name, mobile and email and the code sent to
 * the mobile (a wrong code is refused), which credits the intro bonus; and signing in with the
 * Google account the phone's Google screen hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void registerWithTheCodeSentToTheMobileAndSignInWithGoogle() {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch();
        driver.run(6);
        driver.follow(splash).findViewById(R.id.btn_english).performClick();
        driver.run(2);
        splash = driver.launch();
        driver.run(6);
        Activity intro = driver.follow(splash);
        // The user answers the two questions and closes the rewarded ad; the sign-in screen then
        // offers the intro bonus.
        driver.run(2);
        intro.findViewById(R.id.radioBtn_optionTwo).performClick();
        driver.run(3);
        intro.findViewById(R.id.radioBtn_optionThree).performClick();
        driver.run(3);
        ShadowDialog.getLatestDialog().dismiss();
        driver.run(1);
        Activity signIn = driver.follow(intro);
        signIn.findViewById(R.id.tv_joinwith_email_and_mobile).performClick();
        Activity register = driver.follow(signIn);
        assertEquals(RegisterActivity.class, register.getClass());
        // The first tap asks for the accounts permission; once it is allowed, a tap opens the form.
        register.findViewById(R.id.tvHeaderJoinMob).performClick();
        driver.run(1);
        register.findViewById(R.id.tvHeaderJoinMob).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_mobileEmailLogin).getVisibility());
        ((EditText) register.findViewById(R.id.etName)).setText("Ravi");
        ((EditText) register.findViewById(R.id.etMobile)).setText("9812345670");
        ((EditText) register.findViewById(R.id.etEmail)).setText("ravi@example.com");
        register.findViewById(R.id.btn_guestSubmit).performClick();
        driver.run(3);

        Activity verify = driver.follow(register);
        assertEquals(VerifyOtpActivity.class, verify.getClass());
        String code = serverRule.server().accounts().otp("9812345670");
        // The server sends codes from 1000 to 9999.
        ((EditText) verify.findViewById(R.id.etOtp)).setText("0000");
        verify.findViewById(R.id.btnVerifyOtp).performClick();
        driver.run(2);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_otpStatus).getVisibility());
        assertNull(driver.follow(verify));
        ((EditText) verify.findViewById(R.id.etOtp)).setText(code);
        verify.findViewById(R.id.btnVerifyOtp).performClick();
        driver.run(2);
        Activity dashboard = driver.follow(verify);
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        Accounts.User registered = serverRule.server().accounts().user(AndroidUtils.getUser(verify).getId());
        assertEquals("9812345670", registered.mobile);
        assertEquals("Ravi", registered.firstName);
        assertEquals(50, serverRule.server().accounts().coins(registered.id));
        assertEquals("50", ((TextView) dashboard.findViewById(R.id.tv_coinnewWalletAmount)).getText().toString());

        // Another user opens the sign-in screen the "existing user" link opens, and picks Google.
        signIn = driver.open(new Intent(RuntimeEnvironment.getApplication(), SocialLoginActivity.class)
                .putExtra("COMMING_FROM", "EXISTING_USER"));
        signIn.findViewById(R.id.tv_google).performClick();
        Intent googleScreen = shadowOf(signIn).getNextStartedActivityForResult().intent;
        shadowOf(signIn).receiveResult(googleScreen, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("meera@example.com", "com.google"))));
        driver.run(2);
        assertEquals(TutorialActivity.class, driver.follow(signIn).getClass());
        assertEquals(BelmevikDashboard.class, driver.uncover().getClass());
        assertEquals("meera@example.com", serverRule.server().accounts().user(AndroidUtils.getUser(signIn).getId()).email);
    }
}
