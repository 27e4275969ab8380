/*
 * Welcome screen that shows the app's greeting title and sizes an underline to the title's
 * measured width after layout. The start button opens the main screen, marks the guide as finished
 * in AppState and closes this screen.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;

import com.telritor.bytshlib.utility.StatusBarUtil;
import com.jaltavel.binding.ActivityGuiderBinding;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.view.DialogLauncher;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class GuiderActivity extends BaseThisActivity {
    ActivityGuiderBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuiderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initControl() {
        binding.tvWelcome.setText(DialogLauncher.getAppTitle(R.string.welcome_to));

        binding.btnStart.setOnClickListener(v -> {
            MainActivity.start(mCtx);

            // The flag is set after MainActivity is launched and before this screen finishes.
            AppState.guideFinished = true;
            finish();
        });

        // Posted so the title has been measured before its width is read; only the params width is
        // changed here.
        binding.tvWelcome.post(new Runnable() {
            @Override
            public void run() {
                binding.titleUnderline.getLayoutParams().width = binding.tvWelcome.getMeasuredWidth();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBaseCreate() {
        binding = ActivityGuiderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Makes the status bar translucent over this screen.
        StatusBarUtil.setTranslucent(this, 1);
    }
}
