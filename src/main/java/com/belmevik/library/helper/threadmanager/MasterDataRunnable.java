/*
 * doInBackground runs the empty masterData step and returns a null Bundle; onPostExecute only
 * defers to BelmevikRunnable.
 */
package com.belmevik.library.helper.threadmanager;

import android.os.Bundle;
import android.os.Handler;

public class MasterDataRunnable extends BelmevikRunnable {
    public MasterDataRunnable(Handler uiHandler) {
        super(uiHandler);
    }

    @Override
    public Bundle doInBackground() {
      masterData();
        return null;
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
    }
    private void masterData(){

    }
}
