// Stand-in for the chinalwb rich-text editor (not served): a list tool item whose button turns the selected paragraphs into a list or back.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.ListBulletSpan;
import com.chinalwb.are.spans.ListNumberSpan;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {
    private IARE_Toolbar toolbar;
    private View view;

    protected abstract String getLabel();

    protected abstract Class<?> getSpanClass();

    protected abstract Object newSpan(int number);

    @Override
    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public View getView(Context context) {
        if (view == null) {
            TextView button = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            button.setGravity(Gravity.CENTER);
            button.setText(getLabel());
            button.setOnClickListener(v -> toggleList(toolbar.getEditText()));
            view = button;
        }
        return view;
    }

    /** Makes each paragraph of the selection a list item, numbered on from a numbered item just above (else from 1); removes the list when they already are one. */
    private void toggleList(AREditText editText) {
        Editable text = editText.getText();
        int start = TextUtils.lastIndexOf(text, '\n', editText.getSelectionStart() - 1) + 1;
        int end = TextUtils.indexOf(text, '\n', editText.getSelectionEnd());
        if (end < 0) {
            end = text.length();
        }
        boolean isList = text.getSpans(start, end, getSpanClass()).length > 0;
        for (Class<?> kind : new Class<?>[]{ListNumberSpan.class, ListBulletSpan.class}) {
            for (Object span : text.getSpans(start, end, kind)) {
                text.removeSpan(span);
            }
        }
        if (isList) {
            return;
        }
        ListNumberSpan[] above = text.getSpans(start - 1, start - 1, ListNumberSpan.class);
        for (int from = start, number = above.length > 0 ? above[0].getNumber() + 1 : 1; ; number++) {
            int to = TextUtils.indexOf(text, '\n', from);
            if (to < 0 || to > end) {
                to = end;
            }
            text.setSpan(newSpan(number), from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (to >= end) {
                break;
            }
            from = to + 1;
        }
    }
}
