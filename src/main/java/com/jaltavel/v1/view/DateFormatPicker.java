/*
 * Lets the user pick a date pattern from radio rows that each preview today's date, and stores the
 * choice in shared preferences on confirm. show() must run first, because it builds the dialog,
 * wires the clicks, fills the previews and checks the stored pattern. Row clicks and confirm share
 * the dateFormat field, so confirm saves and reports the last row clicked.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.DateFormatBinding;
import com.jaltavel.v1.vo.PrefKeys;

import java.text.SimpleDateFormat;
import java.util.Date;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Date format selector pop-up
 */
public class DateFormatPicker extends BaseDialog {

    DateFormatBinding binding;
    /**
     * Overwritten in show() by the stored pattern once the dialog exists.
     */
    String dateFormat = "MM/dd/yyyy";

    public DateFormatPicker(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DateFormatBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public<T> void show(IOnClickCallback<T> callback) {
        super.show(callback);
        // The base show() can leave dialog null; returning here skips all wiring, and the callback
        // is then never called.
        if (dialog == null) return;
        fitContentHeight();
        setupFormatClicks();

        binding.cancelButton.setOnClickListener(v -> dismissDialog());

        // The callback must accept a String because the cast is unchecked; it receives the pattern
        // that was saved just before.
        binding.confirmButton.setOnClickListener(v -> {
            dismissDialog();
            SPUtils.getInstance().put(PrefKeys.dateFormatKey , dateFormat);
            ((IOnClickCallback<String>)callback).onClick(dateFormat);
        });

        Date date = new Date();
        // Each preview row keeps its pattern in its tag, and all four format the same Date
        // instance, so they show the same moment.
        SimpleDateFormat format1 = new SimpleDateFormat(Utility.getSafeString(binding.firstFormatText.getTag()));
        binding.firstFormatText.setText(format1.format(date));

        SimpleDateFormat format2 = new SimpleDateFormat(Utility.getSafeString(binding.secondFormatText.getTag()));
        binding.secondFormatText.setText(format2.format(date));

        SimpleDateFormat format3 = new SimpleDateFormat(Utility.getSafeString(binding.thirdFormatText.getTag()));
        binding.thirdFormatText.setText(format3.format(date));

        SimpleDateFormat format4 = new SimpleDateFormat(Utility.getSafeString(binding.fourthFormatText.getTag()));
        binding.fourthFormatText.setText(format4.format(date));

        // Falls back to "yyyy-MM-dd" when nothing is stored; a stored pattern that equals no row
        // tag leaves every radio unchecked.
        dateFormat = SPUtils.getInstance().getString(PrefKeys.dateFormatKey , "yyyy-MM-dd");
        highlightFormat(dateFormat);
    }

    private void setupFormatClicks() {
        for(int i = 0 ; i < binding.formatContainer.getChildCount(); i++) {
            View child = binding.formatContainer.getChildAt(i);
            child.setOnClickListener(v -> {
                dateFormat = Utility.getSafeString(v.getTag());
                highlightFormat(dateFormat);
            });
        }
    }

    private void highlightFormat(String dateFormat) {
        for(int i = 0 ; i < binding.formatContainer.getChildCount(); i++) {
            View child = binding.formatContainer.getChildAt(i);
            String tag = Utility.getSafeString(child.getTag());

            // Only LinearLayout rows are toggled, and their first child must be the radio
            // ImageView for the cast to hold.
            if (child instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) child;
                ImageView imageView = (ImageView)layout.getChildAt(0);
                if (tag.equals(dateFormat)) {
                    imageView.setImageResource(R.mipmap.ic_radio_checked);
                } else {
                    imageView.setImageResource(R.mipmap.ic_radio_normal);
                }
            }
        }
    }
}
