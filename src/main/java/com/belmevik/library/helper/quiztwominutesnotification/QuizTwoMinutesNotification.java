package com.belmevik.library.helper.quiztwominutesnotification;

/**
 * Contract of the "quiz starts in two minutes" notification rule: what is stored about the user
 * (new or updated user, sign-up and first app entry times, last quiz played) and whether a quiz
 * is worth the notification. QuizTwoMinutesNotificationHelper implements it.
 */
public interface QuizTwoMinutesNotification {

    interface QuizTwoMinutesNotificationContract {
        boolean updatedUserOrNewUser();

        void saveNewUserStatus(boolean userStatus);

        long lastQuizPlayedTime();

        void saveQuizPlayedTime(long time);

        boolean isShowNotificationRequired();

        boolean isQuizAbove2000Money();

        void saveUserEnterTime(long time);

        long getUserEnterTime();

        long timeAfterRegistration();

        void saveTimeOfRegistration(long registerationTime);
    }
}
