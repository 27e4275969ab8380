/*
 * Instruction screen for adding a widget: it sets the title and a white status bar, and on every
 * resume sizes the title underline to the title's measured width.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;

import com.telritor.bytshlib.utility.StatusBarUtil;
import com.jaltavel.binding.ActivityHowAddWidgetBinding;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class HowAddWidgetActivity extends BaseThisActivity {
    ActivityHowAddWidgetBinding binding;

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, HowAddWidgetActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    public void initControl() {

        setStatusTitle(R.string.widget_course);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBaseCreate() {
        binding = ActivityHowAddWidgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtil.setColor(this, 0xFFFFFFFF, 1);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so the underline is sized again when the user returns to the
        // screen.
        super.onResume();

        // Posted, so the title has been measured before its width is read.
        binding.tvTitle.post(() -> {
            binding.titleUnderline.getLayoutParams().width = binding.tvTitle.getMeasuredWidth();
            // requestLayout applies the new width; changing the params alone does not trigger a
            // new layout pass.
            binding.titleUnderline.requestLayout();
        });
    }
}
