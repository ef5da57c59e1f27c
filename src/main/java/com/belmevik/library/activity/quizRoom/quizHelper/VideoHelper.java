/*
 * An IntentService whose single run first makes sure the external Downloads folder exists. It then
 * copies the raw outro and intro resources there, under OutroName and IntroName, when no file of
 * that name is present. Copies stream through a 32768-byte buffer. A copy that fails partway has
 * its partial file deleted, so a later run tries again.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.belmevik.library.R;
import com.belmevik.library.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled intro and outro raw resources into the app's external Downloads folder, where
 * VideoController plays them from. Files that already exist are left alone, so each one is copied
 * at most once.
 */
public class VideoHelper extends IntentService {
    /**
     * These fields are public static and not final, so other classes can reassign them;
     * onHandleIntent reads the current value when it runs.
     */
    public static  String OutroName ="3 aug-outro (1).m4v";
    public static  String IntroName = "Intro-Final-1.m4v";
    public static  String FinalName = "Finalquestion-1Aug-1.m4v";
    public static  String Brutal = "Brutual-1.m4v";
    public static  String NOBRAINER = "No-Brainer-1.m4v";
    private String TAG = "VideoHelper";

    public VideoHelper() {
        super("VideoHelper");
    }
    @Override
    protected void onHandleIntent(Intent intent) {

         // This has to run first, because FileOutputStream fails when the parent folder does not
         // exist.
         checkFolderExitOrNot();

           String root = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
           String outroPath = root+"/"+OutroName ;
           String introPath = root+"/"+IntroName ;

        File  outroFile =new File(outroPath);
        File  introFile =new File(introPath);
        // Only a missing file triggers a copy; any existing file of that name is kept as it is.
        if(!outroFile.exists())
        {
              try {  copyFiletoExternalStorage(R.raw.outroo,OutroName);  }
              catch (IOException e) {
                  e.printStackTrace();
                  Log.e("video copy me","copy file me exception---"+e.getMessage());

              } }
                else{
                        Logger.e(TAG,"outro name");
                         }
        if(!introFile.exists())
            {  try {  copyFiletoExternalStorage(R.raw.introo,IntroName);  }
                catch (IOException e) {
                    e.printStackTrace();} }
                    else{
                            Logger.e(TAG,"Intro  name");  }
    }

    private void checkFolderExitOrNot() {
        String root = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File myDir = new File(root);
        if (!myDir.exists()) {
            myDir.mkdirs();
            }
    }

    /**
     * Opens the destination before the resource, so a failure to create the output throws before
     * anything needs closing. copied becomes true only after the flush and close succeed;
     * otherwise the finally block closes the output and deletes the partial file before the
     * exception propagates.
     */
    private void copyFiletoExternalStorage(int resourceId ,String resourceName) throws IOException {

        String root = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String pathofFile = root+"/"+resourceName ;
        Logger.e(TAG,"file path or resource name"+pathofFile);
        OutputStream myOutput = new BufferedOutputStream ( new FileOutputStream(pathofFile));
        InputStream myInput = null;
        boolean copied = false;
        try {
            myInput = new BufferedInputStream(getResources().openRawResource(resourceId));

            byte[] buffer = new byte[32768];
            int size = 0;
            // read returns -1 at end of stream; it returns 0 only for a zero-length buffer, so
            // with this buffer the loop ends at end of stream.
            while ( (size = myInput.read(buffer) ) > 0 )
            {
                myOutput.write(buffer, 0, size);
            }
            myOutput.flush();
            myOutput.close();
            copied = true;
        } finally {
            if (myInput != null) {
                try { myInput.close(); } catch (IOException ignored) { }
            }
            if (!copied) {
                try { myOutput.close(); } catch (IOException ignored) { }
                new File(pathofFile).delete();
            }
        }

    }
}
