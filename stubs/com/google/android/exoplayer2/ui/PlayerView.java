// Stand-in for ExoPlayer 2 (not served): shows a player's video; a tap pauses or plays, exo_prev goes back to the start.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * In this stub a tap toggles play and pause and exo_prev seeks to the start, whereas ExoPlayer's
 * PlayerView shows its playback controls on a tap.
 */
public class PlayerView extends FrameLayout {
    private final SurfaceView surface;
    private SimpleExoPlayer player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurfaceHolder(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setVideoSurfaceHolder(null);
                }
            }
        });
        setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View prev = findViewById(R.id.exo_prev);
        if (prev != null) {
            prev.setOnClickListener(v -> player.seekTo(0));
        }
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        if (surface.getHolder().getSurface() != null && surface.getHolder().getSurface().isValid()) {
            player.setVideoSurfaceHolder(surface.getHolder());
        }
    }
}
