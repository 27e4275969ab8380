// Stand-in for ExoPlayer 2 (not served): a player handing on to the framework's MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub playback runs on the framework MediaPlayer, and states come from its prepared,
 * completion and error callbacks, not from ExoPlayer's renderers.
 */
public class SimpleExoPlayer {
    private final Context context;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private boolean playWhenReady;
    private int state = Player.STATE_IDLE;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(ExtractorMediaSource source) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(Player.STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, source.uri, source.headers);
            mediaPlayer.setDisplay(display);
            setState(Player.STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new ExoPlaybackException("Cannot open " + source.uri, e));
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
            if (playWhenReady) {
                // Unlike ExoPlayer, which stays ended until a seek, playing from the ended state
                // here restarts the media from its start.
                mediaPlayer.start();
                state = Player.STATE_READY;
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public void seekTo(long positionMs) {
        // Seeks made before the media is ready are dropped here, whereas ExoPlayer keeps them for
        // when playback begins.
        if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public void stop() {
        stop(false);
    }

    /** Stops playback; with reset the media is dropped and must be prepared again. */
    public void stop(boolean reset) {
        if (mediaPlayer != null && state != Player.STATE_IDLE) {
            mediaPlayer.stop();
        }
        if (reset && mediaPlayer != null) {
            mediaPlayer.reset();
        }
        setState(Player.STATE_IDLE);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        listeners.clear();
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void fail(ExoPlaybackException error) {
        state = Player.STATE_IDLE;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(error);
        }
        notifyState();
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            notifyState();
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
