/*
 * Shows an anchored popup that records microphone audio to an .m4a file and hands the file path to
 * a callback. setupControls must run once after construction: it shows the popup, fixes the output
 * path, starts a one-second timer and wires the buttons. The recorder field is shared state, and
 * null means nothing has started or it was released. startRecording creates or resumes it,
 * pauseRecording pauses it, and stopRecording releases it and sets it back to null. isRecording is
 * flipped only by the record button and drives both the button's look and the timer's counting.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.RecordPopupBinding;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.vo.TitledItem;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class AudioRecordPopup extends BaseItemView {
    RecordPopupBinding recordBinding;

    MediaRecorder recorder;
    /**
     * Reused for the Done result; its title carries the recording's file path rather than a title.
     */
    TitledItem result = new TitledItem();
    Timer timer;
    String outputFilePath = "";
    int elapsedSeconds = 0;//已经开始的秒数
    boolean isRecording;

    public AudioRecordPopup(Context context) {
        super(context);
    }

    /**
     * Does nothing before the first start or after release. The recorder stays non-null while
     * paused, so the next start resumes the same file.
     */
    private void pauseRecording() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    /**
     * The first call creates and starts the recorder; later calls resume it after pauseRecording.
     * Source, format, encoder and output file are set in this order before prepare, as
     * MediaRecorder requires. A failed prepare or start releases the recorder, leaving it null.
     */
    private void startRecording(String outputPath) {
        if (recorder == null) {
            recorder = new MediaRecorder();

            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
            recorder.setOutputFile(outputPath);

            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                stopRecording();
            }
        } else {
            recorder.resume();
        }
    }

    /**
     * Synchronized and null-checked, so repeated calls from the dismiss listener, the Done button
     * and a failed start release the recorder only on the first call.
     */
    private synchronized void stopRecording() {
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                // stop throws a RuntimeException when the recorder never started or captured no
                // data, as after a failed prepare. The exception is logged and release still runs.
                recorder.stop();
            } catch (IllegalStateException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (RuntimeException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (Exception e) {
                Log.i("Exception", Log.getStackTraceString(e));
            }

            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public View createContentView() {
        recordBinding = RecordPopupBinding.inflate(LayoutInflater.from(context));
        return recordBinding.getRoot();
    }

    @Override
    public void setupControls(View anchorView, IOnClickCallback onClickCallback) {
        super.showAtAnchor(anchorView);
        if (contentView == null) {
            return;
        }

        // The millisecond clock names the file, so a clock value of 123456 gives <audio
        // dir>/123456.m4a. The path is fixed before any recording starts.
        outputFilePath = AppDirs.getAudioDir() + File.separator + System.currentTimeMillis() + ".m4a";

        timer = new Timer();
        // Ticks every 1000 ms from now on a timer thread and posts to the UI thread, where the
        // counter and text view are touched; context must be an Activity for the cast. Paused
        // ticks are not counted, so 65 ticks with 5 of them paused give 60 seconds, shown as
        // timeParse(60000).
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (isRecording) {
                            elapsedSeconds++;
                            recordBinding.tvDuration.setText(Utility.timeParse(elapsedSeconds * 1000));
                        }
                    }
                });
            }
        }, 0, 1000);
        // Whatever dismisses the popup ends here: the timer stops, the recorder is released and
        // the window background alpha goes back to 1.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                timer.cancel();
                stopRecording();
                dismiss();
                setBackgroundAlpha((Activity) context, 1.0F);
            }
        });
        // The callback receives the string "import_file" here rather than a TitledItem.
        recordBinding.btnImportFile.setOnClickListener(view -> {
            dismiss();
            onClickCallback.onClick("import_file");
        });
        recordBinding.btnClose.setOnClickListener(view -> {
            dismiss();
        });
        recordBinding.btnRecord.setOnClickListener((view) -> {
            if (isRecording) {
                pauseRecording();
                recordBinding.ivRecord.setImageResource(R.mipmap.ic_record);
                recordBinding.tvRecordAction.setText(R.string.start);
            } else {
                startRecording(outputFilePath);
                // A recorder that failed to start is gone: the popup stays ready to record.
                if (recorder == null) {
                    Utility.toastMakeError(context, getString(R.string.oper_fail));
                    return;
                }
                recordBinding.ivRecord.setImageResource(R.mipmap.ic_record_pause);
                recordBinding.tvRecordAction.setText(R.string.pause);
            }

            // Reached only after a pause or a successful start, so the flag matches the recorder.
            isRecording = !isRecording;
        });
        recordBinding.btnDone.setOnClickListener((view) -> {
            // Only a recorder that started has written the file; dismissing releases it.
            boolean recorded = recorder != null;
            dismiss();
            stopRecording();
            if (recorded) {
                // A paused recording also counts, since pausing keeps the recorder.
                result.title = outputFilePath;
                onClickCallback.onClick(result);
            }
        });
    }

}
