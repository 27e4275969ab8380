// Stand-in for the chinalwb rich-text editor (not served): an EditText with undo/redo, a tool bar and its spans as a style JSON.
package com.chinalwb.are;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.spans.ListBulletSpan;
import com.chinalwb.are.spans.ListNumberSpan;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class AREditText extends AppCompatEditText {
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    /** Off while code sets text that is not the user's edit: such changes do not enter the history. */
    private static boolean MONITORING = true;

    /** The checklist view that owns this editor, if any. */
    public View ownerList;
    int imageSizeMode = 1;
    private IARE_Toolbar toolbar;
    private OnSelectionChangedListener selectionListener;
    private final ArrayList<Edit> undoStack = new ArrayList<>(), redoStack = new ArrayList<>();
    private boolean restoring;

    public AREditText(Context context) {
        this(context, null);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            CharSequence replaced;
            int enter = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                replaced = new SpannableStringBuilder(s, start, start + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MONITORING && !restoring) {
                    undoStack.add(new Edit(start, replaced, new SpannableStringBuilder(s, start, start + count)));
                    redoStack.clear();
                }
                enter = !restoring && before == 0 && count == 1 && s.charAt(start) == '\n' ? start : -1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (enter >= 0) {
                    int at = enter;
                    enter = -1;
                    continueList(s, at);
                }
            }
        });
    }

    /** Enter at `at` in a list item (the only leading-margin spans here): on an empty item the list ends, else the text after it is the next item. */
    private static void continueList(Editable s, int at) {
        for (LeadingMarginSpan item : s.getSpans(at, at + 1, LeadingMarginSpan.class)) {
            int start = s.getSpanStart(item), end = s.getSpanEnd(item);
            s.removeSpan(item);
            if (start == at && end == at + 1) {
                s.delete(at, at + 1);
            } else {
                s.setSpan(item, start, at, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(item instanceof ListNumberSpan ? new ListNumberSpan(((ListNumberSpan) item).getNumber() + 1) : new ListBulletSpan(),
                        at + 1, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    public static void startMonitor() {
        MONITORING = true;
    }

    public static void stopMonitor() {
        MONITORING = false;
    }

    private static final class Edit {
        final int start;
        final CharSequence before, after;

        Edit(int start, CharSequence before, CharSequence after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }
    }

    public void undo() {
        replay(undoStack, redoStack, true);
    }

    public void redo() {
        replay(redoStack, undoStack, false);
    }

    /** Moves the last edit of from to to, putting its old text back (back) or its new text again. */
    private void replay(ArrayList<Edit> from, ArrayList<Edit> to, boolean back) {
        if (from.isEmpty()) {
            return;
        }
        Edit edit = from.remove(from.size() - 1);
        CharSequence put = back ? edit.before : edit.after, take = back ? edit.after : edit.before;
        restoring = true;
        getText().replace(edit.start, edit.start + take.length(), put);
        restoring = false;
        setSelection(edit.start + put.length());
        to.add(edit);
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void clearHistory() {
        undoStack.clear();
        redoStack.clear();
    }

    public IARE_Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    /** The styles of the text as a JSON array of {type, start, end, flags, value}. */
    public String getStyle() {
        Editable text = getText();
        JSONArray styles = new JSONArray();
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            String type;
            Object value = null;
            Class<?> kind = span.getClass();
            if (kind == StyleSpan.class) {
                type = "style";
                value = ((StyleSpan) span).getStyle();
            } else if (kind == UnderlineSpan.class) {
                type = "underline";
            } else if (kind == StrikethroughSpan.class) {
                type = "strike";
            } else if (kind == AbsoluteSizeSpan.class) {
                type = ((AbsoluteSizeSpan) span).getDip() ? "size_dip" : "size";
                value = ((AbsoluteSizeSpan) span).getSize();
            } else if (kind == ForegroundColorSpan.class) {
                type = "color";
                value = ((ForegroundColorSpan) span).getForegroundColor();
            } else if (kind == BackgroundColorSpan.class) {
                type = "bgcolor";
                value = ((BackgroundColorSpan) span).getBackgroundColor();
            } else if (kind == AlignmentSpan.Standard.class) {
                type = "align";
                value = ((AlignmentSpan.Standard) span).getAlignment().name();
            } else if (kind == ListBulletSpan.class) {
                type = "bullet";
            } else if (kind == ListNumberSpan.class) {
                type = "number";
                value = ((ListNumberSpan) span).getNumber();
            } else if (kind == ImageSpan.class && ((ImageSpan) span).getSource() != null) {
                type = "image";
                value = ((ImageSpan) span).getSource();
            } else {
                continue;
            }
            try {
                styles.put(new JSONObject().put("type", type).put("start", text.getSpanStart(span))
                        .put("end", text.getSpanEnd(span)).put("flags", text.getSpanFlags(span)).put("value", value));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return styles.toString();
    }

    /** Sets the text and the styles of getStyle()'s JSON, outside the history; emoji are sized by imageSizeMode. */
    public void loadContent(String text, String styleJson, int imageSizeMode, boolean readOnly) {
        this.imageSizeMode = imageSizeMode;
        restoring = true;
        setText(text);
        Editable editable = getText();
        try {
            JSONArray styles = new JSONArray(styleJson);
            for (int i = 0; i < styles.length(); i++) {
                JSONObject style = styles.getJSONObject(i);
                int start = Math.max(0, Math.min(style.optInt("start"), editable.length()));
                int end = Math.max(start, Math.min(style.optInt("end"), editable.length()));
                Object span = toSpan(style);
                if (span != null) {
                    editable.setSpan(span, start, end, style.optInt("flags", Spanned.SPAN_EXCLUSIVE_INCLUSIVE));
                }
            }
        } catch (JSONException e) {
            // text saved without styles
        }
        restoring = false;
        if (readOnly) {
            setFocusable(false);
            setClickable(false);
            setLongClickable(false);
        }
    }

    private Object toSpan(JSONObject style) {
        switch (style.optString("type")) {
            case "style":
                return new StyleSpan(style.optInt("value"));
            case "underline":
                return new UnderlineSpan();
            case "strike":
                return new StrikethroughSpan();
            case "size":
            case "size_dip":
                return new AbsoluteSizeSpan(style.optInt("value"), style.optString("type").equals("size_dip"));
            case "color":
                return new ForegroundColorSpan(style.optInt("value"));
            case "bgcolor":
                return new BackgroundColorSpan(style.optInt("value"));
            case "align":
                return new AlignmentSpan.Standard(Layout.Alignment.valueOf(style.optString("value")));
            case "bullet":
                return new ListBulletSpan();
            case "number":
                return new ListNumberSpan(style.optInt("value"));
            case "image":
                return Util.emojiSpan(this, style.optString("value"));
            default:
                return null;
        }
    }
}
