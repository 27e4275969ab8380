/*
 * Settings screen for the note lock, whose on/off state is kept in the isEnableLockKey preference.
 * When the lock is off, the enable item opens the password dialog in mode 0; when it is on, it
 * opens mode 1 with LockDisableCallback. The change item uses mode 1 with PasswordChangeCallback
 * and acts only while the lock is on. onBaseCreate inflates the binding that initControl reads.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.binding.ActivityLockBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.PrefKeys;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class LockActivity extends BaseThisActivity {

    ActivityLockBinding binding;

    /**
     * Confirming turns the preference off, disables the change item, then calls lockAllNotes(0) on
     * the note database.
     */
    final void showDismissLockDialog() {
        DialogLauncher.showMessageDialog(mCtx, getString(R.string.dismiss_lock), new IOnClickCallback() {
            @Override
            public void onClick(Object param) {
                SPUtils.getInstance().put(PrefKeys.isEnableLockKey, false);
                binding.changePasswordItem.setEnabled(false);
                NoteDatabase.getInstance().lockAllNotes(0);
            }
        });
    }
    /**
     * Once the dialog reports back, the change item follows whatever the preference now holds.
     */
    final void showEnableLockDialog() {
        DialogLauncher.showPasswordLock(mCtx, 0, getWindow().getDecorView(), new IOnClickCallback() {
            @Override
            public void onClick(Object param) {
                binding.changePasswordItem.setEnabled(SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey));
            }
        } );
    }

    /**
     * Plain start, with no extras and no result.
     */
    public static void startLockActivity(Context context) {
        Intent intent = new Intent(context, LockActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initControl() {
        setStatusTitle(R.string.lock);
        // When the lock is on, this item verifies the password and then offers to turn the lock
        // off; when it is off, it opens the enable dialog.
        binding.enableLockItem.setOnClickListener(v-> {
            if(SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey)) {
                DialogLauncher.showPasswordLock(mCtx, 1, getWindow().getDecorView(), new LockDisableCallback(this));
            } else {
                showEnableLockDialog();
            }
        });
        // Does nothing while the lock is off; otherwise verifies, then sets a new password.
        binding.changePasswordItem.setOnClickListener(v-> {
            if(SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey))
                DialogLauncher.showPasswordLock(mCtx, 1, getWindow().getDecorView(), new PasswordChangeCallback(this));
        });

        // The change item starts enabled only while the lock is on.
        boolean enable = SPUtils.getInstance().getBoolean(PrefKeys.isEnableLockKey);
        binding.changePasswordItem.setEnabled(enable);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBaseCreate() {
        // The binding must exist before initControl reads its items.
        binding = ActivityLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
