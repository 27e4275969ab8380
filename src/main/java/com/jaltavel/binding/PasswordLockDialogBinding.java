/*
 * Binds the popup_password_lock layout into one holder for a lock dialog: a close image, done and
 * next buttons, answer and password fields, a GestureLockLayout, four LinearLayout sections and
 * four text labels. Both inflate overloads funnel into bind, which resolves fourteen child views
 * in a fixed order and throws on the first one not found, naming its resource. The root itself
 * must be a LinearLayout, because bind casts it. All fields are final and set once in the private
 * constructor, so callers read the views straight off the holder.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltavel.v1.view.gesturelock.GestureLockLayout;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class PasswordLockDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final EditText etAnswer;

    @NonNull
    public final EditText etPassword;

    /**
     * The generic result of findViewById is assigned straight to this type, so a view with this id
     * but another class fails with ClassCastException at the lookup; the same holds for every
     * typed field.
     */
    @NonNull
    public final GestureLockLayout gestureLock;

    @NonNull
    public final LinearLayout layoutLock;

    @NonNull
    public final LinearLayout layoutQuestion;

    @NonNull
    public final LinearLayout llDots;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvSwitchMode;

    @NonNull
    public final TextView tvTitle;

    private PasswordLockDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnDone, @NonNull TextView btnNext, @NonNull EditText etAnswer,
            @NonNull EditText etPassword, @NonNull GestureLockLayout gestureLock,
            @NonNull LinearLayout layoutLock, @NonNull LinearLayout layoutQuestion,
            @NonNull LinearLayout llDots, @NonNull LinearLayout llPassword,
            @NonNull TextView tvHint, @NonNull TextView tvQuestion, @NonNull TextView tvSwitchMode,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDone = btnDone;
        this.btnNext = btnNext;
        this.etAnswer = etAnswer;
        this.etPassword = etPassword;
        this.gestureLock = gestureLock;
        this.layoutLock = layoutLock;
        this.layoutQuestion = layoutQuestion;
        this.llDots = llDots;
        this.llPassword = llPassword;
        this.tvHint = tvHint;
        this.tvQuestion = tvQuestion;
        this.tvSwitchMode = tvSwitchMode;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes stay unapplied until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordLockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach argument is false even when attachToParent is true, because attaching inside
        // inflate would return parent instead of the layout root, and bind needs that root to find
        // the views and cast it.
        View root = inflater.inflate(R.layout.popup_password_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordLockDialogBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; each lookup assigns it inside the call so the
        // failure path can report it.
        int id;
        missingId: {
            // Lookups run in declaration order. findViewById searches the root and all its
            // descendants, so nested views are found at any depth.
            ImageView btnClose = rootView.findViewById(id = R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            TextView btnDone = rootView.findViewById(id = R.id.btn_done);
            if (btnDone == null) {
                break missingId;
            }

            TextView btnNext = rootView.findViewById(id = R.id.btn_next);
            if (btnNext == null) {
                break missingId;
            }

            EditText etAnswer = rootView.findViewById(id = R.id.et_answer);
            if (etAnswer == null) {
                break missingId;
            }

            EditText etPassword = rootView.findViewById(id = R.id.et_password);
            if (etPassword == null) {
                break missingId;
            }

            GestureLockLayout gestureLock = rootView.findViewById(id = R.id.gesture_lock);
            if (gestureLock == null) {
                break missingId;
            }

            LinearLayout layoutLock = rootView.findViewById(id = R.id.layout_lock);
            if (layoutLock == null) {
                break missingId;
            }

            LinearLayout layoutQuestion = rootView.findViewById(id = R.id.layout_question);
            if (layoutQuestion == null) {
                break missingId;
            }

            LinearLayout llDots = rootView.findViewById(id = R.id.ll_dots);
            if (llDots == null) {
                break missingId;
            }

            LinearLayout llPassword = rootView.findViewById(id = R.id.ll_password);
            if (llPassword == null) {
                break missingId;
            }

            TextView tvHint = rootView.findViewById(id = R.id.tv_hint);
            if (tvHint == null) {
                break missingId;
            }

            TextView tvQuestion = rootView.findViewById(id = R.id.tv_question);
            if (tvQuestion == null) {
                break missingId;
            }

            TextView tvSwitchMode = rootView.findViewById(id = R.id.tv_switch_mode);
            if (tvSwitchMode == null) {
                break missingId;
            }

            TextView tvTitle = rootView.findViewById(id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // inflated root is some other ViewGroup.
            return new PasswordLockDialogBinding((LinearLayout) rootView, btnClose, btnDone,
                    btnNext, etAnswer, etPassword, gestureLock, layoutLock, layoutQuestion, llDots,
                    llPassword, tvHint, tvQuestion, tvSwitchMode, tvTitle);
        }
        // Example: if et_password is absent, id was last set to R.id.et_password, the later
        // lookups never run, and the message ends with its full resource name in the
        // package:id/et_password form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
