package com.belmevik.library.activity.quizRoom.quizHelper;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.belmevik.library.utils.Logger;

/**
 * Plays the quiz room's sounds: the clock tick, time up, answer click, right and wrong answer, a
 * life spent and the background music. The room starts and binds it and reaches it through
 * LocalBinder. One sound plays at a time; a new one replaces the one playing. The sounds are raw
 * resources of the app, named by Sounds.soundFileName.
 */
public class MediaControllerService extends Service {

    /**
     * The sounds, each with the name of its raw resource.
     */
    public enum Sounds {
        TIC_TIC("sdk_tic_tic"),
        BG_MUSIC("sdk_bg_music"),
        LIFE_USED("sdk_life_used"),
        ON_TIME_UP("sdk_time_up"),
        ANSWER_CLICK("sdk_answer_click"),
        WRONG_ANSWER("sdk_wrong_answer"),
        CORRECT_ANSWER("sdk_correct_answer");

        public final String soundFileName;

        Sounds(String soundFileName) {
            this.soundFileName = soundFileName;
        }
    }

    /**
     * Volume of the background music, kept low like the room's own music; effects play at full
     * volume.
     */
    private static final float BG_MUSIC_VOLUME = 0.09f;

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private final String TAG = MediaControllerService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopSounds();
        return super.onUnbind(intent);
    }

    public void playTimeTicSound() {
        playSound(Sounds.TIC_TIC, false, 1f);
    }

    public void playBGMSound(boolean isLooping) {
        playSound(Sounds.BG_MUSIC, isLooping, BG_MUSIC_VOLUME);
    }

    public void playLifeUsed() {
        playSound(Sounds.LIFE_USED, false, 1f);
    }

    public void playTimeUpSound() {
        playSound(Sounds.ON_TIME_UP, false, 1f);
    }

    public void playAnswerClick() {
        playSound(Sounds.ANSWER_CLICK, false, 1f);
    }

    public void playIncorrectAnswerSound() {
        playSound(Sounds.WRONG_ANSWER, false, 1f);
    }

    public void playCorrectAnswerSound() {
        playSound(Sounds.CORRECT_ANSWER, false, 1f);
    }

    /**
     * Stops whatever plays now. A sound that cannot be loaded is skipped silently.
     */
    private void playSound(Sounds sound, boolean isLooping, float volume) {
        stopSounds();
        try {
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + sound.soundFileName);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.prepare();
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.start();
        } catch (Exception e) {
            Logger.e(TAG, "sound not played " + sound.soundFileName);
            stopSounds();
        }
    }

    public void stopSounds() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer = null;
    }

    @Override
    public void onDestroy() {
        stopSounds();
        super.onDestroy();
    }

    /**
     * Gives the bound client this service.
     */
    public class LocalBinder extends Binder {
        public MediaControllerService getService() {
            return MediaControllerService.this;
        }
    }
}
