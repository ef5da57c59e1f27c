/*
 * Holds only a log tag constant and declares no methods.
 */
package com.alravo.quiz.trivia.firebase;

public  class MyFirebaseInstanceIDService {

    private static final String TAG = "MyFirebaseInstanceIDService";
}
