/*
 * Activity that only shows the activity_without_registerations layout and has no behavior of its
 * own.
 */
package com.alravo.quiz.trivia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_without_registerations);
    }
}
