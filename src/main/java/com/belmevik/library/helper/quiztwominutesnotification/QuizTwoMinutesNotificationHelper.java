/*
 * Decides whether a quiz reminder notification should be shown, using timestamps and a new-user
 * flag kept in AppPreferenceManager. The save methods record registration time, first app entry
 * time, last quiz play time and the flag. isShowNotificationRequired reads them back and applies
 * day-based windows, but only when the current quiz's prize money reaches a configured threshold.
 * Stored times are compared against System.currentTimeMillis(), so callers must save epoch
 * milliseconds, and a stored 0 means the event was never recorded.
 */
package com.belmevik.library.helper.quiztwominutesnotification;

import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

public class QuizTwoMinutesNotificationHelper implements QuizTwoMinutesNotification.QuizTwoMinutesNotificationContract {
    private Quiz currentQuiz;
    private  String TAG = "QuizTwoMinutesNotificationHelper";
    private AppPreferenceManager appPreferenceManager;



    public QuizTwoMinutesNotificationHelper(Quiz currentQuiz) {
        this.currentQuiz = currentQuiz;
        // The manager is fetched once here. The guarded getters fall back to false or 0 if it is
        // null, while the enter-time and registration methods below use it without a check.
        appPreferenceManager = AppPreferenceManager.getManager();
    }

    @Override
    public boolean updatedUserOrNewUser() {
        if (appPreferenceManager != null){
            return appPreferenceManager.getBoolean("isUserUpdatedComeFromTutorial");
        }
        return false;
    }

    @Override
    public void saveNewUserStatus(boolean userStatus) {
        if (appPreferenceManager != null){
             appPreferenceManager.putBoolean("isUserUpdatedComeFromTutorial",userStatus);
        }
    }

    @Override
    public long lastQuizPlayedTime() {
        if (appPreferenceManager != null){
            return appPreferenceManager.getLong("lastTimeUserPlayedQuizTime",0);
        }
        return 0;
    }

    @Override
    public void saveQuizPlayedTime(long time) {
        if (appPreferenceManager != null){
            appPreferenceManager.putLong("lastTimeUserPlayedQuizTime",time);
        }
    }




    @Override
    public boolean isShowNotificationRequired() {

            if (isQuizAbove2000Money()){

                long currentTime = System.currentTimeMillis();
                // Users flagged by saveNewUserStatus(true) are judged from their registration
                // time; everyone else is judged from their first app entry time.
                if (updatedUserOrNewUser()){
                    long userSignUpTime = timeAfterRegistration();
                    Logger.e(TAG,"afterSignUpTime"+userSignUpTime);

                     // With no registration time recorded (0), this branch falls through to the
                     // final false.
                     if (userSignUpTime > 0){
                         // 2 days is 172,800,000 ms. For example, a registration 30 hours ago
                         // gives false, while one 50 hours ago moves on to the last-play check.
                         if ((currentTime - userSignUpTime) < (2 * 24 * 60 * 60 * 1000)){
                             Logger.e(TAG,"timeDifference  less than 48");

                             return false;
                         }else {

                             // A user who has never played a quiz gets no notification; one who
                             // played within the last 3 days (259,200,000 ms) does.
                             if (lastQuizPlayedTime() == 0){
                                 Logger.e(TAG,"lastQuizPlayedTime is 0");
                                 return false;
                             }
                             long lastQuizPlayedTimeDifference = currentTime - lastQuizPlayedTime();
                             Logger.e(TAG,"lastQuizPlayedTime is 72 "+lastQuizPlayedTimeDifference);
                             if (lastQuizPlayedTimeDifference < (3 * 24 * 60 * 60 * 1000)){
                                 return true;
                             }else {
                                 return false;
                             }
                         }
                     }
                }else {

                      //at this  point we at first time will get enter app time then will check the difference
                    long appEnterTime = getUserEnterTime();
                    // An enter time of 0 means it was never saved, so the method returns false.
                    if (appEnterTime > 0){
                        Logger.e(TAG,"time is greater than zero " + appEnterTime);
                        long  timeDifference = currentTime - appEnterTime;

                        // Within 3 days of first entering the app, the notification is shown
                        // without looking at play history; after that, the same recent-play rule
                        // as above applies.
                        if (timeDifference < (3 * 24 * 60 * 60 * 1000)){
                            Logger.e(TAG,"time difference is less than 72 " + timeDifference);
                            return true;
                        }else {


                            if (lastQuizPlayedTime() == 0){
                                Logger.e(TAG,"lastQuizPlayedTime is zero");
                                return false;
                            }
                            long lastQuizPlayedTimeDifference = currentTime - lastQuizPlayedTime();
                            Logger.e(TAG,"lastQuizPlayedTime is 72 "+lastQuizPlayedTimeDifference);

                            if (lastQuizPlayedTimeDifference < (3 * 24 * 60 * 60 * 1000)){
                                return true;
                            }else {
                                return false;
                            }
                        }
                    }

                }
            }


        return false;
    }

    @Override
    public boolean isQuizAbove2000Money() {
        // A missing quiz, or a prize below AppConstant.NOTIFICATION_TWO_MINUTES_QUIZ_PRIZE_MONEY,
        // disables the notification; a prize equal to the threshold is enough.
        if (currentQuiz != null){
            if (currentQuiz.getPrizeMoney() >= AppConstant.NOTIFICATION_TWO_MINUTES_QUIZ_PRIZE_MONEY){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }

    }

    @Override
    public void saveUserEnterTime(long time) {
        appPreferenceManager.putLong("userEnterTimeinBelmevik",time);
    }

    @Override
    public long getUserEnterTime() {
      return appPreferenceManager.getLong("userEnterTimeinBelmevik",0);
    }

    @Override
    public long timeAfterRegistration() {
      return appPreferenceManager.getLong("timeAfterRegisterations",0);
    }

    @Override
    public void saveTimeOfRegistration(long registerationTime) {
         appPreferenceManager.putLong("timeAfterRegisterations",registerationTime);
    }
}
