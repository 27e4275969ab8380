/*
 * Binds the ten rows of a navigation drawer menu to typed fields, each row a LinearLayout found
 * under a view the caller already holds. There is no inflate and no getRoot, so the caller owns
 * and keeps the root view. bind looks up the rows in a fixed order. It either returns a binding
 * with all ten rows or throws, naming the first row id it could not find.
 */
package com.jaltavel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : 菜单栏的通用绑定
 * </pre>
 */
public final class DrawerMenuBinding {

    @NonNull
    public final LinearLayout allNotes;

    @NonNull
    public final LinearLayout category;

    @NonNull
    public final LinearLayout emailToUs;

    @NonNull
    public final LinearLayout favor;

    @NonNull
    public final LinearLayout garbage;

    @NonNull
    public final LinearLayout remind;

    @NonNull
    public final LinearLayout set;

    @NonNull
    public final LinearLayout sync;

    @NonNull
    public final LinearLayout tag;

    @NonNull
    public final LinearLayout widget;

    /**
     * The root is received but not stored; callers keep their own reference to it.
     */
    private DrawerMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allNotes,
                              @NonNull LinearLayout category, @NonNull LinearLayout emailToUs,
                              @NonNull LinearLayout favor, @NonNull LinearLayout garbage,
                              @NonNull LinearLayout remind, @NonNull LinearLayout set,
                              @NonNull LinearLayout sync, @NonNull LinearLayout tag,
                              @NonNull LinearLayout widget) {
        this.allNotes = allNotes;
        this.category = category;
        this.emailToUs = emailToUs;
        this.favor = favor;
        this.garbage = garbage;
        this.remind = remind;
        this.set = set;
        this.sync = sync;
        this.tag = tag;
        this.widget = widget;
    }

    /**
     * The root passed in must contain all ten rows and must itself be a LinearLayout, as the cast
     * at the end requires.
     */
    @NonNull
    public static DrawerMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Unlike the inline style in the dialog bindings, here each null branch sets id
            // itself, so each branch pairs its lookup with the id it reports. A new row needs its
            // own lookup, null branch and constructor argument, in matching order.
            LinearLayout allNotes = rootView.findViewById(R.id.ll_all_notes);
            if (allNotes == null) {
                id = R.id.ll_all_notes;
                break missingId;
            }

            // Rows are checked in this order through to ll_widget. So if ll_category and ll_sync
            // are both missing, ll_category is reported.
            LinearLayout category = rootView.findViewById(R.id.ll_category);
            if (category == null) {
                id = R.id.ll_category;
                break missingId;
            }

            LinearLayout emailToUs = rootView.findViewById(R.id.ll_email_to_us);
            if (emailToUs == null) {
                id = R.id.ll_email_to_us;
                break missingId;
            }

            LinearLayout favor = rootView.findViewById(R.id.ll_favor);
            if (favor == null) {
                id = R.id.ll_favor;
                break missingId;
            }

            LinearLayout garbage = rootView.findViewById(R.id.ll_garbage);
            if (garbage == null) {
                id = R.id.ll_garbage;
                break missingId;
            }

            LinearLayout remind = rootView.findViewById(R.id.ll_remind);
            if (remind == null) {
                id = R.id.ll_remind;
                break missingId;
            }

            LinearLayout set = rootView.findViewById(R.id.ll_set);
            if (set == null) {
                id = R.id.ll_set;
                break missingId;
            }

            LinearLayout sync = rootView.findViewById(R.id.ll_sync);
            if (sync == null) {
                id = R.id.ll_sync;
                break missingId;
            }

            LinearLayout tag = rootView.findViewById(R.id.ll_tag);
            if (tag == null) {
                id = R.id.ll_tag;
                break missingId;
            }

            LinearLayout widget = rootView.findViewById(R.id.ll_widget);
            if (widget == null) {
                id = R.id.ll_widget;
                break missingId;
            }

            // Reached only after all ten lookups return non-null. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new DrawerMenuBinding((LinearLayout) rootView, allNotes, category, emailToUs,
                    favor, garbage, remind, set, sync, tag, widget);
        }
        // getResourceName converts the recorded id into the full resource name used in the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
