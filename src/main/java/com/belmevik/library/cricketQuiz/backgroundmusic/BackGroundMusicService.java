/*
 * Plays one sound from the app's raw resources through a single MediaPlayer held in the
 * mediaPlayer field, and gives itself to bound clients through MusicBinder so they can call
 * playBGMSound and stopSounds directly. Each playback first releases any earlier player, so at
 * most one player is alive at a time. Unbinding and destruction both stop and release the player,
 * so the music lasts only while a client stays bound.
 */
package com.belmevik.library.cricketQuiz.backgroundmusic;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.belmevik.library.activity.quizRoom.quizHelper.MediaControllerService;
import com.belmevik.library.utils.Logger;

public class BackGroundMusicService extends Service {

    // Binder given to clients
    private final IBinder mBinder = new MusicBinder();
    /**
     * Null whenever nothing is playing; stopSounds resets it after release, and playSound replaces
     * it.
     */
    MediaPlayer mediaPlayer;
    private String TAG = BackGroundMusicService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        stopSounds();
        return super.onUnbind(intent);
    }

    public void playBGMSound(boolean isLooping) {
        playSound(MediaControllerService.Sounds.BG_MUSIC.soundFileName, isLooping);
    }

    private void playSound(String soundFile, boolean isLooping) {
        stopSounds();
        // Start playing this sound
        try {
            Logger.e(TAG, "music file" + soundFile);
            // Builds an android.resource URI of the form package/raw/name, so soundFile must be a
            // raw resource name without a file extension.
            Uri path = Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundFile);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, path);
            // Volume is 0.09 on both channels, well below full scale, so the background music
            // stays quiet.
            mediaPlayer.setVolume(0.09f, 0.09f);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The synchronous prepare must finish before setLooping and start. If anything here
            // throws, the catch leaves mediaPlayer holding an unstarted player, and the next
            // stopSounds releases it.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSounds() {
        // Stop the current sound

        try {
            // Errors from stop are swallowed; the player is still released below.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {

        }
        // Release runs even if stop threw, which frees the player; setting the field to null makes
        // repeated calls do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSounds();
    }

    /**
     * Class used for the client Binder.
     */
    public class MusicBinder extends Binder {
        public BackGroundMusicService getService() {
            // Return this service instance so clients can call public methods
            return BackGroundMusicService.this;
        }
    }
}
