/*
 * When playback reaches its end, this tears down the activity's shared player and returns the
 * audio row to its idle look: the visualizer is reset and the button shows the play icon again.
 */
package com.jaltavel.v1.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.jaltavel.v1.view.custom.FixedViualizeView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final NoteDetailActivity activity;

    final FixedViualizeView visualizeView;

    final ImageView playButton;

            AudioCompletionListener(NoteDetailActivity activity, FixedViualizeView visualizeView, ImageView playButton) {
                this.activity = activity;
                this.visualizeView = visualizeView;
                this.playButton = playButton;
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.release();
                // The player is nulled after release so code that checks activity.mediaPlayer for
                // null treats playback as stopped, as the visualizer task does.
                activity.mediaPlayer = null;
                visualizeView.reset();
                playButton.setImageResource(R.mipmap.ic_play);
            }
        }
