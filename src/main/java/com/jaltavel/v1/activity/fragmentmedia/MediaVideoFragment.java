/*
 * Plays one video file inside a pager page with an ExoPlayer bound to a PlayerView, and reports
 * control visibility to a listener owned by the host. initControl reads the path and wires the
 * play button, and initData builds and prepares the player. onPause pauses playback and onDestroy
 * releases the player. The playWhenReady flag chosen before initData decides whether playback
 * starts on its own. After that, the player's state callbacks toggle the play button and progress
 * bar. Rotating to landscape marks the page fullscreen and asks the host to hide its bars.
 */
package com.jaltavel.v1.activity.fragmentmedia;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.xutils.view.annotation.ContentView;
import com.telritor.bytshlib.xutils.view.annotation.ViewInject;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@ContentView(R.layout.fragment_media_video)
public class MediaVideoFragment extends BaseFragment {
    @ViewInject(R.id.player_view)
    PlayerView playerView;

    @ViewInject(R.id.img_play)
    ImageView playButton;

    @ViewInject(R.id.progresbar_video_play)
    ProgressBar progressBar;

    String filePath;
    /**
     * Set by newInstance but not stored in the arguments, so a fragment rebuilt through its
     * no-argument constructor has none, and both uses check for null.
     */
    ControlsVisibilityListener visibilityListener;
    /**
     * Cookie header for HTTP sources; when null a plain data source is used.
     **/
    private String cookie = null;
    private SimpleExoPlayer player;
    /**
     * Read only by initPlayer, so changing it after the player is built has no effect.
     */
    boolean playWhenReady = false;
    boolean isFullscreen = false;

    public static BaseFragment newInstance(String path, ControlsVisibilityListener visibilityListener) {
        MediaVideoFragment fragment = new MediaVideoFragment();
        fragment.setVisibilityListener(visibilityListener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("filePath", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void dispatchVisibility(int visibility) {
        if (visibilityListener != null) {
            visibilityListener.onControlsVisibilityChanged(visibility, isFullscreen);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape counts as fullscreen and the controls go GONE. Any other orientation restores
        // VISIBLE with fullscreen false.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
            dispatchVisibility(View.GONE);
        } else {
            isFullscreen = false;
            if (visibilityListener != null) {
                visibilityListener.onControlsVisibilityChanged(View.VISIBLE, false);
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setVisibilityListener(ControlsVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void initControl(View view) {
        filePath = getArguments().getString("filePath");
        // The handler uses the player field, which initPlayer creates later in initData. Tapping
        // resumes the prepared source and hides the button at once.
        playButton.setOnClickListener(v -> {
            playButton.setVisibility(View.GONE);
            player.setPlayWhenReady(true);
        });
    }

    @Override
    public void initData(View view) {
        initPlayer();
    }

    private void initPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        player = ExoPlayerFactory.newSimpleInstance(mCtx, trackSelector);
        playerView.setPlayer(player);
        // Shrink the previous/next buttons so they are effectively hidden
        View prev = view.findViewById(R.id.exo_prev);
        prev.getLayoutParams().width = 1;
        prev.getLayoutParams().height = 1;
        View next = view.findViewById(R.id.exo_next);
        next.getLayoutParams().width = 1;
        next.getLayoutParams().height = 1;

        // Produces DataSource instances through which media data is loaded.
        String userAgent = Util.getUserAgent(mCtx, getResources().getString(com.telritor.bytshlib.R.string.app_name));
        // DefaultDataSource picks a file, content or HTTP source from the URI scheme. The
        // userAgent built above is used only on the cookie path.
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(mCtx,
                "AppleWebKit");

        if (cookie != null) {
            HttpDataSource.Factory builder = new DefaultHttpDataSourceFactory(userAgent, null);
            //overriding header
            builder.getDefaultRequestProperties().set("Cookie", cookie);
            // Wrapping the HTTP factory keeps local URIs working while HTTP requests carry the
            // Cookie header.
            factory = new DefaultDataSourceFactory(mCtx.getApplicationContext(), null, builder);
        }

        // This is the MediaSource representing the media to be played.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(factory)
                .createMediaSource(Uri.parse(filePath));

        // Prepare the player with the source.
        player.prepare(mediaSource);
        // The source is always prepared, so with false it buffers but stays paused until the play
        // button is tapped.
        player.setPlayWhenReady(playWhenReady);
        player.addListener(new Player.DefaultEventListener() {

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                Toast.makeText(mCtx, "Can't play this video!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // This is keyed on the play request, not on playbackState. Once play is requested,
                // the spinner and button hide even while buffering, and any pause brings the
                // button back. The progress bar is never shown again here.
                if (playWhenReady) {
                    progressBar.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
                super.onPlayerStateChanged(playWhenReady, playbackState);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.stop(true);
        // After release the player must not be used again.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The host pager resumes only its current page, so this pauses a video that is swiped away
        // as well as one whose activity leaves the foreground.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View setView(LayoutInflater inflater) {
        return com.telritor.bytshlib.xutils.x.view().inject(this, inflater, null);
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * The host receives a View visibility constant (VISIBLE or GONE) and whether the page is in
     * landscape fullscreen.
     */
    public interface ControlsVisibilityListener {
        void onControlsVisibilityChanged(int visibility, boolean isFullscreen);
    }
}
