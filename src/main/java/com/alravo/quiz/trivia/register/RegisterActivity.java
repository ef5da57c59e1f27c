package com.alravo.quiz.trivia.register;

import com.belmevik.library.dialog.DialogSocialLogin;

/**
 * The app's registration screen: the class BelmevikApplication hands to Belmevik as its
 * registration class, and that SocialLoginActivity and MigrationOldUserActivity open by name. It
 * is the library's sign-up screen, DialogSocialLogin (Google, Facebook, or name, mobile and email
 * followed by OTP verification), under the name the app registers.
 */
public class RegisterActivity extends DialogSocialLogin {
}
