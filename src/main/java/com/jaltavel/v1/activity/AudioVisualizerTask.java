/*
 * This task runs on a timer thread. While the activity's shared player is playing, it posts a
 * block to the UI thread that feeds the current position and total duration to the
 * FixedViualizeView found in the given view's parent. Any exception in the check is printed and
 * swallowed, so it never escapes run() and cancels the java.util.Timer.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.jaltavel.v1.view.custom.FixedViualizeView;

import java.util.TimerTask;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class AudioVisualizerTask extends TimerTask {
    final NoteDetailActivity activity;
    final View view;

            AudioVisualizerTask(NoteDetailActivity activity, View view) {
                this.activity = activity;
                this.view = view;
            }

            @Override
            public void run() {

                try {
                    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FixedViualizeView visualizeView = ((View) view.getParent()).findViewById(R.id.fixed_viualize);
                                // The player is checked again on the UI thread because it can be
                                // released and nulled, for example by the completion listener,
                                // between posting this block and running it.
                                if (activity.mediaPlayer != null)
                                    visualizeView.updateProgress(activity.mediaPlayer.getCurrentPosition(), activity.mediaPlayer.getDuration());
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
