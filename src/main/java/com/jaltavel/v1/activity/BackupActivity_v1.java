/*
 * Backs up every folder and its notes into one JSON file on external storage, shares that file,
 * and restores from a file the user picks. The backup and load buttons first check storage
 * permission; if it is missing they request it with code 100 or 101, and
 * onRequestPermissionsResult resumes the same action once the first result is granted. A restore
 * runs in stages: onActivityResult turns the picked item into a path, restoreFromFile parses it
 * into backupFolders, a confirm dialog asks the user, and replaceDataWithBackup saves the parsed
 * rows before deleting the folders that existed before. The time of the last backup is kept in the
 * "backupTime" preference and shown by initData on each resume.
 */
package com.jaltavel.v1.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telritor.bytshlib.xutils.view.annotation.ViewInject;
import com.telritor.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.v1.util.UriPathHelper;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class BackupActivity_v1 extends BaseActivity_v1 {

    /**
     * Folders parsed from the last readable backup file, each with its notes attached; it is set
     * by restoreFromFile and read later by replaceDataWithBackup when the dialog's positive button
     * is pressed, so it carries state across that wait.
     */
    private List<Folder> backupFolders;

    @ViewInject(R.id.lastUpdateTimeTextView)
    private TextView lastUpdateTimeView;

    @ViewInject(R.id.backupView)
    private LinearLayout backupView;

    @ViewInject(R.id.backupBtn)
    private Button backupButton;

    @ViewInject(R.id.sendBtn)
    private Button sendButton;

    @ViewInject(R.id.loadBtn)
    private Button loadButton;

    /**
     * Writes a backup at once when write permission is already held; otherwise the request below
     * resumes the backup from onRequestPermissionsResult.
     */
    private View.OnClickListener backupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(BackupActivity_v1.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                backupNotes();
            } else {
                // Request code 100 tells onRequestPermissionsResult to call backupNotes after the
                // grant.
                ActivityCompat.requestPermissions(
                        BackupActivity_v1.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        100
                );
            }
        }
    };

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This path must match the directory and file name that backupNotes writes, or the
            // existence check below always fails and toast31 is shown.
            String rootDir = Environment.getExternalStorageDirectory().getPath();
            String backupFile = rootDir + "/JaltaVel/backup/latest_backup.bk";
            File file = new File(backupFile);
            if (!file.exists()) {
                Toast.makeText(BackupActivity_v1.this, R.string.toast31, Toast.LENGTH_SHORT).show();
                return;
            }
            // getUriForFile needs a FileProvider registered under this authority, the package name
            // plus ".fileprovider"; the content URI lets the receiving app read the file through
            // the share intent.
            Uri uri = FileProvider.getUriForFile(BackupActivity_v1.this, getPackageName() + ".fileprovider", file);
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("application/txt");
            it.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(it, "Send backup"));
        }
    };

    /**
     * The load button only checks read permission, but it requests both; request code 101 sends
     * onRequestPermissionsResult to openFilePicker.
     */
    private View.OnClickListener loadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(BackupActivity_v1.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();
            } else {
                ActivityCompat.requestPermissions(
                        BackupActivity_v1.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        101
                );
            }
        }
    };

    @Override
    public void injectViews() {
        super.injectViews();
        backupButton.setOnClickListener(backupClickListener);
        sendButton.setOnClickListener(sendClickListener);
        loadButton.setOnClickListener(loadClickListener);
    }

    @Override
    public void initData() {
        // The preference holds milliseconds as a decimal string; null means no backup was ever
        // made, so the last-backup view is hidden, and a non-numeric value would make
        // Long.parseLong throw NumberFormatException.
        String timeStr = getPreference("backupTime");
        if (timeStr != null) {
            String formatDateStr = AbDateUtil.getStringByFormat(Long.parseLong(timeStr), "MMM dd,yyyy HH:mm");
            lastUpdateTimeView.setText(formatDateStr);
            backupView.setVisibility(View.VISIBLE);
        } else {
            backupView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the whole JSON array in memory, one object per folder in orderNum order with its
     * notes nested under "noteList", then writes it to a fixed file; with no folders, nothing is
     * written and toast28 is shown.
     */
    private void backupNotes() {
        //将数据组装为json，然后输入到文件
        JSONArray jsonArray = new JSONArray();
        List<Folder> folderList = NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", true);
        if (folderList != null && folderList.size() > 0) {
            String jsonStr;
            try {
                for (Folder folder : folderList) {
                    JSONObject folderObj = new JSONObject();
                    folderObj.put("folderId", folder.folderId);
                    folderObj.put("folderName", folder.folderName);
                    folderObj.put("folderDate", folder.folderDate);
                    folderObj.put("isDefault", folder.isDefault);
                    folderObj.put("locked", folder.locked);
                    folderObj.put("orderNum", folder.orderNum);
                    List<Note> noteList = NoteDatabase.getInstance().queryNotes(folder.folderId, null, "", 0);
                    JSONArray noteArray = new JSONArray();
                    if (noteList != null && noteList.size() > 0) {
                        for (Note note : noteList) {
                            // Skips any returned note whose folderId differs from the current
                            // folder, so each note is stored only under its own folder.
                            if (note.folderId != folder.folderId) continue;
                            JSONObject noteObj = new JSONObject();
                            noteObj.put("noteId", note.noteId);
                            noteObj.put("folderId", note.folderId);
                            noteObj.put("noteName", note.noteName);
                            noteObj.put("noteContent", note.noteContent);
                            noteObj.put("noteDate", note.noteDate);
                            noteObj.put("noteModifyDate", note.noteModifyDate);
                            noteObj.put("locked", note.locked);
                            noteObj.put("orderNum", note.orderNum);
                            noteArray.put(noteObj);
                        }
                    }
                    folderObj.put("noteList", noteArray);
                    jsonArray.put(folderObj);
                }

                // The JSON is serialized completely before the file is opened, so a JSONException
                // leaves the previous backup file untouched.
                jsonStr = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.toast27, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                String rootDir = Environment.getExternalStorageDirectory().getPath();
                String dirPath = rootDir + "/JaltaVel/backup/";
                File backupDir = new File(dirPath);
                // The result of mkdirs is not checked; if the directory cannot be made, opening
                // the stream below throws and the catch shows toast27.
                if (!backupDir.exists()) {
                    backupDir.mkdirs();
                }
                // The file name never changes, so each backup overwrites the one before it, and
                // the send button always shares the newest.
                File file = new File(backupDir.getAbsoluteFile() + "/latest_backup.bk");
                // UTF-8 here matches the charset restoreFromFile reads with, and
                // try-with-resources closes the stream even when append throws.
                try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                    out.append(jsonStr);
                }
                //记录备份时间
                long backupTime = System.currentTimeMillis();
                // The time is stored only after the write succeeded; calling initData next
                // refreshes the label and makes the backup view visible.
                putPreference("backupTime", backupTime + "");
                initData();
                System.out.println("backup over");
                Toast.makeText(this, R.string.toast26, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.toast27, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.toast28, Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Let's user select a backup file.
     */
    private void openFilePicker() {
        // The picked item comes back to onActivityResult under request code 200.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // MIME types filter the files shown in the list; a wildcard type shows all files.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with RESULT_OK is handled, so cancelling the picker does nothing.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            //Extracts the filepath from the URI
            String filePath = UriPathHelper.getPath(this, uri);
            Toast.makeText(BackupActivity_v1.this, filePath, Toast.LENGTH_SHORT).show();
            System.out.println("file path:" + filePath);
            // The path from UriPathHelper is used as a plain file path, so the picked item is read
            // through java.io rather than through a content resolver.
            restoreFromFile(filePath);
        }
    }

    /**
     * readLine drops line terminators, which is harmless for backups made here: JSONArray.toString
     * writes one line and escapes newlines inside strings as \n, so the joined text parses to the
     * same data.
     */
    private void restoreFromFile(String filePath) {
        File file = new File(filePath);
        StringBuffer stringBuffer = new StringBuffer();
        try {
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                BufferedReader reader = new BufferedReader(in);
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                }
            }

            // An empty file, an empty array and any read or parse failure all end in toast29, and
            // in each case backupFolders is not replaced.
            if (stringBuffer.length() > 0) {
                JSONArray jsonArray = new JSONArray(stringBuffer.toString());
                int len = jsonArray.length();
                if (len > 0) {
                    backupFolders = new ArrayList<Folder>();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Folder folder = new Folder();
                        // getInt, getString and getLong throw JSONException when a key is missing,
                        // so one incomplete folder or note aborts the whole parse before the
                        // dialog appears.
                        folder.folderId = jsonObject.getInt("folderId");
                        folder.folderName = jsonObject.getString("folderName");
                        folder.folderDate = jsonObject.getLong("folderDate");
                        folder.isDefault = jsonObject.getInt("isDefault");
                        folder.locked = jsonObject.getInt("locked");
                        folder.orderNum = jsonObject.getInt("orderNum");
                        JSONArray noteArray = jsonObject.getJSONArray("noteList");
                        int noteLen = noteArray.length();
                        // A folder with an empty "noteList" keeps the noteList value that new
                        // Folder() gives it, which replaceDataWithBackup treats as having no notes
                        // when it is null or empty.
                        if (noteLen > 0) {
                            List<Note> noteList = new ArrayList<Note>();
                            for (int j = 0; j < noteLen; j++) {
                                JSONObject noteObject = noteArray.getJSONObject(j);
                                Note note = new Note();
                                note.noteId = noteObject.getInt("noteId");
                                note.folderId = noteObject.getInt("folderId");
                                note.noteName = noteObject.getString("noteName");
                                note.noteContent = noteObject.getString("noteContent");
                                note.noteDate = noteObject.getLong("noteDate");
                                note.noteModifyDate = noteObject.getLong("noteModifyDate");
                                note.locked = noteObject.getInt("locked");
                                note.orderNum = noteObject.getInt("orderNum");
                                noteList.add(note);
                            }
                            folder.noteList = noteList;
                        }
                        backupFolders.add(folder);
                    }
                    //显示确认恢复对话框
                    showRestoreConfirmDialog();
                } else {
                    Toast.makeText(this, R.string.toast29, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.toast29, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.toast29, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.toast29, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.toast29, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * folderList is read before any insert, so it holds only the folders that existed before the
     * restore; the delete loop below removes exactly those and leaves the restored rows alone.
     */
    private void replaceDataWithBackup() {
        //删除旧的笔记，将它复制为备份里的笔记
        List<Folder> folderList = NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", true);
        if (backupFolders != null && backupFolders.size() > 0) {
            for (Folder folder : backupFolders) {
                // The folder id from the file is cleared to 0 before saving; the notes below then
                // take folder.folderId as it stands after saveOrUpdate, so they follow whatever id
                // the save leaves on the object.
                folder.folderId = 0;
                NoteDatabase.getInstance().saveOrUpdate(folder);
                if (folder.noteList != null && folder.noteList.size() > 0) {
                    for (Note note : folder.noteList) {
                        // Note ids from the file are cleared the same way before each note is
                        // saved.
                        note.noteId = 0;
                        note.folderId = folder.folderId;
                        NoteDatabase.getInstance().saveOrUpdate(note);
                    }
                }
            }

            //删除旧的笔记和分类
            for (Folder folder : folderList) {
                // Each old folder is removed together with the notes stored under its id.
                NoteDatabase.getInstance().deleteById(Folder.class, folder.folderId);
                NoteDatabase.getInstance().deleteNotesInFolder(folder.folderId);
            }

            Toast.makeText(this, R.string.toast30, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.toast29, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The positive button runs replaceDataWithBackup on the folders already parsed; the negative
     * button only closes the dialog, leaving the database unchanged.
     */
    private void showRestoreConfirmDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, com.telritor.bytshlib.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(R.string.content2)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定
                        replaceDataWithBackup();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        alertDialog.show();
        // AlertDialog creates its buttons only once it is shown, so the colors must be set after
        // show(); before it, getButton would return null.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1ECBDF"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    @Override
    public void onBaseCreate() {
        setContentView(R.layout.v1_activity_backup);
        super.onBaseCreate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and both requests list WRITE_EXTERNAL_STORAGE first;
        // for example, a load request (101) proceeds when write is granted, even though the load
        // button checked read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //通过权限申请
            if (requestCode == 100) {
                backupNotes();
            } else if (requestCode == 101) {
                openFilePicker();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initData on every resume so the last-backup label is current when the user returns
        // to this screen.
        initData();
    }
}
