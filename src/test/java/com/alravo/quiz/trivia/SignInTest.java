package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alravo.quiz.trivia.register.RegisterActivity;
import com.alravo.quiz.trivia.validateotp.VerifyOtpActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * After the intro questions, registering with name, mobile and email and the code sent to
 * the mobile (a wrong code is refused), which credits the intro bonus. GoogleSignInTest takes the
 * intro's "existing user" link to Google's sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void registerWithTheCodeSentToTheMobile() {
        AppDriver driver = new AppDriver();
        // The user answers the two questions and closes the rewarded ad; the sign-in screen then
        // offers the intro bonus.
        Activity intro = IntroQuestionTest.intro(driver);
        intro.findViewById(R.id.radioBtn_optionTwo).performClick();
        driver.waitFor("question 2", () -> IntroQuestionTest.question(intro).startsWith("2/2"));
        intro.findViewById(R.id.radioBtn_optionThree).performClick();
        driver.waitFor("rewarded ad", () -> ReturningUser.adShowing(""));
        ReturningUser.closeAd();
        Activity signIn = driver.next(intro);
        signIn.findViewById(R.id.tv_joinwith_email_and_mobile).performClick();
        Activity register = driver.follow(signIn);
        assertEquals(RegisterActivity.class, register.getClass());
        // The first tap asks for the accounts permission; once it is allowed, a tap opens the form.
        register.findViewById(R.id.tvHeaderJoinMob).performClick();
        driver.waitFor("accounts permission",
                () -> register.checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED);
        register.findViewById(R.id.tvHeaderJoinMob).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_mobileEmailLogin).getVisibility());
        ((EditText) register.findViewById(R.id.etName)).setText("Ravi");
        ((EditText) register.findViewById(R.id.etMobile)).setText("9812345670");
        ((EditText) register.findViewById(R.id.etEmail)).setText("ravi@example.com");
        register.findViewById(R.id.btn_guestSubmit).performClick();

        Activity verify = driver.next(register);
        assertEquals(VerifyOtpActivity.class, verify.getClass());
        String code = serverRule.server().accounts().otp("9812345670");
        // The server sends codes from 1000 to 9999.
        ((EditText) verify.findViewById(R.id.etOtp)).setText("0000");
        verify.findViewById(R.id.btnVerifyOtp).performClick();
        driver.waitFor("refusal", () -> verify.findViewById(R.id.tv_otpStatus).getVisibility() == View.VISIBLE);
        assertNull(driver.follow(verify));
        ((EditText) verify.findViewById(R.id.etOtp)).setText(code);
        verify.findViewById(R.id.btnVerifyOtp).performClick();
        Activity dashboard = driver.next(verify);
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        Accounts.User registered = serverRule.server().accounts().user(AndroidUtils.getUser(verify).getId());
        assertEquals("9812345670", registered.mobile);
        assertEquals("Ravi", registered.firstName);
        TextView balance = dashboard.findViewById(R.id.tv_coinnewWalletAmount);
        driver.waitFor("bonus on the dashboard", () -> balance.getText().toString().equals("50"));
        assertEquals(50, serverRule.server().accounts().coins(registered.id));
    }
}
