/*
 * Activity that only shows the activity_sdk_lollipop layout, with no further logic.
 */
package com.belmevik.library.activity;

import android.os.Bundle;

import com.belmevik.library.R;

public class LollipopActivity  extends BelmevikActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_lollipop);


    }
}
