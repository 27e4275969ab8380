/*
 * Runs Google Drive backup and restore and local backup and restore from one screen. Each Drive
 * button stores itself in pendingView and passes its own callback to signIn. onActivityResult then
 * finishes sign-in and runs that callback, or replays the stored click when requestCodeDriveAuth
 * returns. Local restore picks a zip file, copies it into the restore directory and opens the
 * restore dialog on the copy. initData shows the saved account and the last backup time only when
 * an email has been stored.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.ActivityBackupSyncBinding;
import com.jaltavel.v1.backup.LoginHelper;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.view.BackupRestoreDialog;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import debug.log.util.LogUtil;
import androidx.documentfile.provider.DocumentFile;
import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Backup and restore screen. Every Drive action goes through signIn, which runs its callback at
 * once when an account is cached, or after the sign-in activity returns under requestCodeSignIn.
 */
public class BackupSyncActivity extends BaseThisActivity {
    /**
     * Created in onBaseCreate; every other method here reads views through it, so it must exist
     * before initControl and initData run.
     */
    ActivityBackupSyncBinding binding;
    /**
     * Holds the callback from the most recent signIn call so the sign-in result can run it later;
     * each signIn call replaces it.
     */
    SignInCallback signInCallback;

    /**
     * The Drive button clicked last. When requestCodeDriveAuth returns OK, callOnClick replays it
     * so the same action starts again.
     */
    View pendingView;

    /**
     * The stored value is a millisecond timestamp, shown after the backup_time label as yyyy-MM-dd
     * HH:mm:ss; a missing or zero value leaves the text view as it was.
     */
    final void showBackupTime() {
        long backupTime = SPUtils.getInstance().getLong(PrefKeys.googleBackupTimeKey, 0);
        if (backupTime > 0) {
            String msg = getString(R.string.backup_time) + AbDateUtil.getStringByFormat(backupTime, "yyyy-MM-dd HH:mm:ss");
            binding.tvBackupTime.setText(msg);
        }
    }

    /**
     * With a cached account the callback runs at once, on this thread. Otherwise the picker asks
     * for id, email and the Drive app-folder scope, and the callback runs from onActivityResult
     * only if the result is RESULT_OK.
     */
    private void signIn(Context cxt, SignInCallback signInCallback) {
        this.signInCallback = signInCallback;
        if (LoginHelper.mAccount != null) {
            signInCallback.onSignedIn();
        } else {
            Scope requiredScope = new Scope(Scopes.DRIVE_APPFOLDER);
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .requestScopes(requiredScope)
                    .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(cxt, googleSignInOptions);
            Intent signinIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signinIntent, PrefKeys.requestCodeSignIn);
        }
    }

    /**
     * Starts the screen without asking for a result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BackupSyncActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code, so the stored callback
        // and pendingView are left unused.
        if (resultCode == RESULT_OK) {
            if (requestCode == PrefKeys.requestCodePickBackup) {
                try {
                    // The stream is opened before the name check so that a rejected name can close
                    // it.
                    InputStream is = getContentResolver().openInputStream(data.getData());
                    DocumentFile document = DocumentFile.fromSingleUri(mCtx, data.getData());
                    String fileName = document.getName();
                    String restoreDir = String.valueOf(AppDirs.getRestoreDir());
                    // Only the last path segment of the display name is kept; for example
                    // "a/b.zip" becomes "b.zip". String.valueOf turns a null name into the text
                    // "null".
                    File restoreToFile = new File(restoreDir + File.separator + new File(String.valueOf(fileName)).getName());
                    // The canonical form resolves ".." and links before the parent directory is
                    // compared with the restore directory.
                    File restoreParent = restoreToFile.getCanonicalFile().getParentFile();
                    // The target must resolve directly inside the restore directory. Otherwise the
                    // stream is closed and the IOException is caught below, so nothing is copied
                    // and the restore fails.
                    if (restoreParent == null || !restoreParent.equals(new File(restoreDir).getCanonicalFile())) {
                        if (is != null) {
                            is.close();
                        }
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    Utility.copyFile(is, restoreToFile);

                    // The dialog takes a callback; this one does nothing when clicked.
                    IOnClickCallback callback = new IOnClickCallback() {
                        @Override
                        public void onClick(Object obj) {
                        }
                    };
                    DialogLauncher.showBackupRestoreDialog(mCtx, false, BackupRestoreDialog.TYPE_RESTORE, restoreToFile.getAbsolutePath(), callback);
                } catch (Exception e) {
                    // Any failure in this branch, whether missing data, an unreadable stream, a
                    // rejected name or a copy error, ends in the same restore_fail toast.
                    e.printStackTrace();
                    Utility.toastMakeError(mCtx, getString(R.string.restore_fail));
                }
            } else if (requestCode == PrefKeys.requestCodeSignIn) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                GoogleSignInAccount account = task.getResult();
                // The account is cached before the callback runs, so later signIn calls skip the
                // picker and run their callbacks at once.
                LoginHelper.mAccount = account;
                binding.tvAccount.setText(Utility.getSafeString(account.getEmail()));
                // The email is saved so that initData can show the account on later launches.
                SPUtils.getInstance().put(PrefKeys.googleLoginInfoKey, Utility.getSafeString(account.getEmail()));
                LogUtil.log(account);

                if (signInCallback != null) {
                    signInCallback.onSignedIn();
                }
            } else if (requestCode == PrefKeys.requestCodeDriveAuth) {
                if (pendingView != null)
                    pendingView.callOnClick();
            }
        }
    }

    @Override
    public void initControl() {
        setStatusTitle(R.string.backup);

        // The account row only signs in; its callback is a NoOpSyncListener.
        binding.layoutAccount.setOnClickListener(v -> {
            signIn(mCtx, new NoOpSyncListener(this));
        });

        // pendingView is set before signIn so a later Drive authorisation result can replay this
        // button.
        binding.btnDriveSync.setOnClickListener(v -> {
            pendingView = v;
            signIn(mCtx, new DriveSyncSignInCallback(this));
        });

        binding.btnDriveBackup.setOnClickListener(v -> {
            pendingView = v;
            // The empty check runs before signIn, so no sign-in prompt appears when
            // countActiveNotes(0) is 0. pendingView is still updated.
            if(NoteDatabase.getInstance().countActiveNotes(0) == 0) {
                Utility.toastMakeError(mCtx, getString(R.string.no_note_for_backup));
                return;
            }
            signIn(mCtx, new DriveBackupSignInCallback(this));
        });

        binding.btnDriveRestore.setOnClickListener(v -> {
            pendingView = v;
            signIn(mCtx, new DriveRestoreSignInCallback(this));
        });

        binding.layoutLocalBackup.setOnClickListener(v -> {
            startActivity(new Intent(mCtx, BackupHistoryActivity.class));
        });

        binding.btnLocalBackup.setOnClickListener(v -> {
            EventLogger.logEvent("LOCAL_BACKUP_STARTBACKUP_CLICK");
            // Local backup continues only through the storage-permission callback.
            onRequestPermissionStore(new LocalBackupPermissionCallback(BackupSyncActivity.this));
        });

        binding.btnEmailBackup.setOnClickListener(v -> {
            EventLogger.logEvent("LOCAL_BACKUP_EMAIL_CLICK");
            // Email backup waits for the user to confirm in an OK/Cancel dialog.
            DialogLauncher.showOkCancelDialog(mCtx, new EmailBackupConfirmCallback(this));
        });

        binding.btnLocalRestore.setOnClickListener(v -> {
            EventLogger.logEvent("LOCAL_BACKUP_RESTORE_CLICK");
            Utility.toastMake(mCtx, getString(R.string.backup_tips), Toast.LENGTH_SHORT);
            // The picker is limited to zip files. The chosen file is handled under
            // requestCodePickBackup.
            Intent backupIntent = new Intent(Intent.ACTION_GET_CONTENT);
            backupIntent.setType("application/zip");
            startActivityForResult(backupIntent, PrefKeys.requestCodePickBackup);
        });

        // The public backup path is shown only once the hasLocalBackupKey flag has been set.
        if (SPUtils.getInstance().getBoolean(PrefKeys.hasLocalBackupKey))
            binding.tvLocalBackupPath.setText(AppDirs.getPublicBackupDir());
    }

    @Override
    public void initData() {
        // An empty stored email means no Drive login has been saved, so the account text and
        // backup time stay as the layout defines them.
        String loginInfo = SPUtils.getInstance().getString(PrefKeys.googleLoginInfoKey, "");
        if (!Utility.isNullOrEmpty(loginInfo)) {
            binding.tvAccount.setText(loginInfo);
            showBackupTime();
        }
    }

    @Override
    public void onBaseCreate() {
        binding = ActivityBackupSyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sets a white status bar for this screen.
        StatusBarUtil.setColor(this, 0xFFFFFFFF, 1);
    }

    /**
     * Called once a Google account is available, either straight from signIn or from the sign-in
     * result.
     */
    public interface SignInCallback {
        void onSignedIn();
    }
}
