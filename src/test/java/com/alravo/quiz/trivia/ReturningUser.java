package com.alravo.quiz.trivia;

import android.app.Activity;

import com.belmevik.library.model.User;
import com.belmevik.library.utils.AppPreferenceManager;

import quizserver.QuizServer;

/**
 * A user registered at the quiz server stand-in who comes back to the app, as StartTest sets one
 * up, and that user's start: splash, tutorial, the app open ad until its countdown ends, dashboard.
 */
final class ReturningUser {

    private ReturningUser() {
    }

    /** Registers the user at the server and keeps them in the app as a signed-up user. */
    static User comeBack(QuizServer server, String firstName) {
        User user = new User();
        user.setId(server.accounts().register(firstName).id);
        user.setFirstName(firstName);
        AppPreferenceManager.getManager().putObject("Sdk_user", user);
        AppPreferenceManager.getManager().putInt("signUpStatus", 7);
        return user;
    }

    /** Starts the app and goes on to the dashboard, which it hands back settled. */
    static Activity startToDashboard(AppDriver driver) {
        Activity splash = driver.launch();
        driver.run(6);
        driver.follow(splash).finish();
        Activity appOpenAd = driver.uncover();
        driver.run(8);
        Activity dashboard = driver.follow(appOpenAd);
        driver.run(3);
        return dashboard;
    }
}
