// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.SimpleExoPlayer (exoplayer is not
// served). Only the members VideoController uses. It decodes nothing: it "plays" a local file by
// reporting the states a real player would report.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays the local file of an ExtractorMediaSource. After prepare it reports STATE_BUFFERING, then
 * STATE_READY once the file is found (or onPlayerError when it is not), and STATE_ENDED when the
 * playing time from the current position to the file's duration has passed. The duration is read
 * from the file with MediaMetadataRetriever; when that gives none, a fixed short duration is used.
 * Every report is posted on the main looper, so a listener added right after prepare hears them
 * all, as with the real player.
 */
public class SimpleExoPlayer implements Player {

    /** Playing time of a file whose duration cannot be read, in milliseconds. */
    static final long FALLBACK_DURATION_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    /** Position when playback last started or the player last seeked, in milliseconds. */
    private long positionMs;
    /** Uptime at which positionMs was taken while playing, else 0. */
    private long playingSinceUptimeMs;
    private long durationMs;
    private Uri uri;
    private boolean released;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            playingSinceUptimeMs = 0;
            setState(STATE_ENDED);
        }
    };

    SimpleExoPlayer(Context context) {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY) {
            scheduleEnd();
            notifyState();
        }
    }

    /**
     * Takes the file of an ExtractorMediaSource; any other source counts as missing media.
     */
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        uri = mediaSource instanceof ExtractorMediaSource ? ((ExtractorMediaSource) mediaSource).getUri() : null;
        handler.removeCallbacksAndMessages(null);
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        File file = uri != null && uri.getPath() != null ? new File(uri.getPath()) : null;
        if (file == null || !file.isFile()) {
            playbackState = STATE_IDLE;
            ExoPlaybackException error = ExoPlaybackException.createForSource(
                    new FileNotFoundException(uri + " (no such file)"));
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            return;
        }
        durationMs = readDurationMs(file);
        setState(STATE_READY);
    }

    private static long readDurationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null && Long.parseLong(duration) > 0) {
                return Long.parseLong(duration);
            }
        } catch (RuntimeException e) {
            // unreadable: fall back to the fixed duration
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return FALLBACK_DURATION_MS;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            if (playbackState == STATE_ENDED) {
                playbackState = STATE_READY;
            }
            scheduleEnd();
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void stop() {
        positionMs = getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        playingSinceUptimeMs = 0;
        if (playbackState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
        playingSinceUptimeMs = 0;
        released = true;
    }

    private long getCurrentPosition() {
        if (playingSinceUptimeMs == 0) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - playingSinceUptimeMs);
    }

    /** Posts the end of playback for the time left, or cancels it while paused. */
    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        playingSinceUptimeMs = 0;
        if (playbackState == STATE_READY && playWhenReady) {
            playingSinceUptimeMs = SystemClock.uptimeMillis();
            handler.postDelayed(endRunnable, Math.max(0, durationMs - positionMs));
        }
    }

    private void setState(final int state) {
        playbackState = state;
        if (state == STATE_READY) {
            scheduleEnd();
        }
        notifyState();
    }

    /** Posts the current state to the listeners. */
    private void notifyState() {
        final int state = playbackState;
        final boolean play = playWhenReady;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged(play, state);
                }
            }
        });
    }
}
