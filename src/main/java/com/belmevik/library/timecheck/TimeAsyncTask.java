/*
 * Declares an AsyncTask that takes Long arguments and produces a Long result.
 */
package com.belmevik.library.timecheck;

import android.os.AsyncTask;

public class TimeAsyncTask extends AsyncTask<Long,Void,Long> {

    @Override
    protected Long doInBackground(Long... longs) {
        return null;
    }
}
