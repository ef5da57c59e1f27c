/*
 * Plays a video file from the app's external Downloads folder in an ExoPlayer bound to the given
 * PlayerView, resuming at a given position. startVideo builds a new player on every call. A
 * listener on that player shows the view and calls stopBackGround on a QuizRoomActivity host when
 * playback is ready. When playback ends, the listener fades the view out, releases the player and
 * calls playInBackGround. A playback error opens a DialogNoHelper, which the later ready, ended
 * and release paths dismiss if it is still showing. removeForcefully always leaves the player
 * null; onStop does so only for a QuizRoomActivity host, and either way a fresh startVideo is
 * needed to play again.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.QuizRoomLifeCycleObserver;
import com.belmevik.library.dialog.DialogNoHelper;
import com.belmevik.library.utils.Logger;

import java.io.File;

public class VideoController {
     /**
      * Only the player listener changes this flag: it becomes true on STATE_READY and false on
      * STATE_ENDED.
      */
     public boolean isRunning =false;
    private final PlayerView playerView;
    /**
     * Replaced on each startVideo and set to null by every release path; those paths check for
     * null first, so a second teardown does no second release.
     */
    private SimpleExoPlayer player;
    public String TAG = "VideoController";
    Activity activity;
    /**
     * Created only in onPlayerError and kept so the state callbacks, releasePlayer and onStop can
     * dismiss it while it is showing.
     */
    DialogNoHelper dialogNoHelper;

    public VideoController(Activity activity, PlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    public void startVideo(String videoPath, long playbackPosition, String videoUrl) {
        initializePlayer(videoPath, playbackPosition, videoUrl);
    }

    /**
     * Builds the player and binds it to the view, then wires a local file source into an extractor
     * media source. It prepares that source and seeks to pausedPosition, which is in milliseconds.
     */
    private void initializePlayer(final String fileName, long pausedPosition, String videoUrl) {

        // 1. Create a default TrackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // 2. Create the player
        player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);

        playerView.setPlayer(player);
        // Setting play-when-ready before prepare makes playback start by itself once the source
        // reaches STATE_READY, which in turn runs the listener's ready branch.
        player.setPlayWhenReady(true);

        Log.e("akd ", "" + fileName);
       // This is the same folder VideoHelper copies into and VideoDownloader targets with
       // setDestinationInExternalFilesDir, so a name from either resolves here.
       File file= new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        Logger.d(TAG, "VIDEO_FILE =" + file.getPath());
        DataSpec dataSpec = new DataSpec(Uri.fromFile(file));
        final FileDataSource fileDataSource = new FileDataSource();

        try {
            // The open and close pair only serves to read back the source URI; an open failure is
            // logged and the code carries on, leaving load failures to surface through the player.
            fileDataSource.open(dataSpec);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
            Log.e("video ke liye ", "file data source exception " + e.getMessage());
        }
        final Uri sourceUri = fileDataSource.getUri();
        try {
            fileDataSource.close();
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }

        // The factory always hands back this one source; the extractor opens it again itself, so
        // it reads through that instance.
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return fileDataSource;
            }
        };

        // The two nulls are the event handler and listener, so load errors reach this class only
        // through the player's onPlayerError.
        MediaSource mediaSource = new ExtractorMediaSource(sourceUri,
                factory, new DefaultExtractorsFactory(), null, null);

        player.prepare(mediaSource);

        // The seek comes after prepare; a position of 0 starts from the beginning.
        player.seekTo(pausedPosition);

        //listener to get the ended video callback
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                QuizRoomLifeCycleObserver observer = new QuizRoomLifeCycleObserver();
                // This branch runs each time the player reports ready, including after
                // rebuffering, so its calls can repeat within one playback.
                if (playbackState ==Player.STATE_READY) {
                    playerView.setVisibility(View.VISIBLE);
                    Logger.e(TAG, "Player.STATE_READY");
                    try {
                        // Background audio is touched only for a QuizRoomActivity host; any
                        // exception is printed and ignored so the rest of the branch still runs.
                        if (activity instanceof QuizRoomActivity)
                        {
                            ((QuizRoomActivity) activity).stopBackGround();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isRunning=true;

                    if (dialogNoHelper != null)
                        if (dialogNoHelper.isShowing()){
                            dialogNoHelper.dismiss();
                    }
                } else if (playbackState ==Player.STATE_ENDED) {
                    isRunning=false;
                        // Passing false selects the fade-out path in releasePlayer, so the view
                        // hides after the 200 ms animation instead of at once.
                        releasePlayer(false);

                    try {
                        if (activity instanceof QuizRoomActivity)
                        {
                            ((QuizRoomActivity)activity).playInBackGround();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Logger.e(TAG, "Player.STATE_ENDED");

                    if (dialogNoHelper != null)
                        {if (dialogNoHelper.isShowing())
                    {
                        dialogNoHelper.dismiss();
                    }}

                }

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Logger.e(TAG, "error " + error.type);
                String msg = error.getMessage();
                Logger.e(TAG, "error " + msg);
                Logger.e(TAG, "error " + msg);
                try {
                    if (activity != null && !activity.isFinishing()) {
                        // The dialog is shown only while the activity is not finishing, because
                        // showing a dialog on a finishing activity can throw; any other exception
                        // is printed.
                        dialogNoHelper = new DialogNoHelper(activity,fileName);
                        dialogNoHelper.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });

    }

    /**
     * With fc false, fades the view from opaque to transparent over 200 ms and sets it INVISIBLE
     * when the animation ends; with fc true, the caller hides the view itself, as onStop does.
     * Either way it then stops and releases the player and dismisses a showing dialog.
     */
    private void releasePlayer(boolean fc) {

          //inactive VideoFrame
        if(!fc){
          //soft inactive video Frame

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(200);

            // Attaching the listener right after startAnimation still works, because the animation
            // only begins on a later frame draw.
            playerView.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {

                playerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
           });

        }


        if (player != null ) {
        try {
            // stop is called only in STATE_READY, and any exception from it is swallowed; release
            // below runs in every state.
            if(player.getPlaybackState()==Player.STATE_READY){
                player.stop();
            }
        }catch (Exception e)
        {};
            player.release();
            player =null;
        }
        try { if (dialogNoHelper != null)
            if (dialogNoHelper.isShowing())
            {
                dialogNoHelper.dismiss();
                Logger.e(TAG, "f");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses a showing dialog first. Then, only for a QuizRoomActivity host, it restarts
     * background audio, hides the view at once and releases with fc true, so there is no fade.
     * Every exception is swallowed.
     */
    public void onStop() {
        try { if (dialogNoHelper != null)
            if (dialogNoHelper.isShowing())
            {
                dialogNoHelper.dismiss();
            }
            Logger.e(TAG, "onstop is called ");
            //handle bg music
            if (activity instanceof QuizRoomActivity) {
                ((QuizRoomActivity) activity).playInBackGround();
                //handle video
                playerView.setVisibility(View.INVISIBLE);
                releasePlayer(true);
            }

          } catch (Exception e) {

        }
    }

    /**
     * Does the same stop-and-release as releasePlayer but with no fade, no dialog handling and no
     * background-audio call; the view is hidden directly.
     */
    public void removeForcefully() {

        if (player != null ) {
            try {
                if(player.getPlaybackState()==Player.STATE_READY){
                    player.stop();
                }
            }catch (Exception e)
            {};
            player.release();
            player =null;
        }

        if (playerView != null )
        playerView.setVisibility(View.INVISIBLE);

    }
}
