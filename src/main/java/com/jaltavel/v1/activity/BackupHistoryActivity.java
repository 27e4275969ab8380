/*
 * Lists the .zip files in the app's backup directory, newest first, and gives each row a popup
 * menu. loadBackupFiles lists and sorts the files in the progress dialog's doInBackground, then
 * onMainExecute replaces backupFiles and updates the empty view and the adapter. BackupAdapter
 * reads backupFiles directly by position; each row's menu icon carries its File as a tag, and the
 * menu's choices go to BackupFileMenuListener, which reaches this activity through the adapter's
 * getActivity.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.BackupHistoryBinding;
import com.jaltavel.v1.utility.AppDirs;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class BackupHistoryActivity extends BaseThisActivity {
    BackupHistoryBinding binding;
    /**
     * The list the adapter shows; onMainExecute replaces its contents, and ConfirmDeleteListener
     * removes entries from it after a delete.
     */
    ArrayList<File> backupFiles = new ArrayList<>();
    BackupAdapter adapter = null;

    @Override
    public void onBaseCreate() {
        binding = BackupHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setColor(this, 0xffffffff ,1);
    }

    @Override
    public void initControl() {
        setStatusTitle(R.string.backup_files);

        adapter = new BackupAdapter(mCtx);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadBackupFiles();
    }

    private void loadBackupFiles() {
        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... strings) {
                String backupDirectory = AppDirs.getBackupDir();
                File[] files = new File(backupDirectory).listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        // The suffix match is case-sensitive, so a file named "a.ZIP" is left out
                        // of the list.
                        if(pathname.getAbsolutePath().endsWith(".zip")){
                            return true;
                        }

                        return false;
                    }
                });

                ArrayList<File> fileList = new ArrayList<>();
                // null when the folder cannot be listed: then there is no backup to show
                if (files != null) {
                    for(File file : files){
                        fileList.add(file);
                    }
                }
                // newest first
                fileList.sort(new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // The arguments are swapped to sort in descending order: with o1 modified
                        // at 100 and o2 at 200, the result is 1, so o2, the newer file, comes
                        // first.
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    }
                });

                return fileList;
            }

            @Override
            public void onMainExecute(Object o) {
                 // Clearing first makes a reload replace the list instead of appending to it.
                 backupFiles.clear();
                 backupFiles.addAll((Collection<? extends File>) o);
                 binding.emptyView.setVisibility(backupFiles.size()==0?View.VISIBLE :View.INVISIBLE);
                 adapter.notifyDataSetChanged();
            }
        },false);
    }

    class BackupAdapter extends BaseNewAdapter {
        public BackupAdapter(Context ctx){
            mCtx = ctx;
        }

        @Override
        public int getCount() {
            return backupFiles.size();
        }

        @Override
        public Object getItem(int i) {
            // No item objects or ids are exposed; rows are built from backupFiles by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            File file = backupFiles.get(i);

            // A recycled row is reused as it is, but its text, tag and listener are all set again
            // below, so it never shows data from an earlier file.
            if(view==null){
                view = LayoutInflater.from(mCtx).inflate(R.layout.item_adapter_backup,null);
            }

            ((TextView)view.findViewById(R.id.tv_name)).setText(file.getName());
            ((TextView)view.findViewById(R.id.tv_last_update)).setText(getString(R.string.last_modified) +":"+AbDateUtil.getStringByFormat(file.lastModified(),"yyyy-MM-dd HH:mm"));

            ImageView imageView = (ImageView)view.findViewById(R.id.img_more);
            // The tag carries this row's File, so the click handler and showItemMenu know which
            // file the menu acts on.
            imageView.setTag(file);
            imageView.setOnClickListener(view1 -> {
                showItemMenu(view1);
            });

            return view;
        }

        private void showItemMenu(View view) {
            File file = (File) view.getTag();

            XPopup.Builder xPopup = new XPopup.Builder(mCtx);
            xPopup.atView(view);
            xPopup.hasShadowBg(false);
            // The menu offers recover, send, information and delete in that order;
            // BackupFileMenuListener receives the choice together with the adapter and the file.
            xPopup.asAttachList(new String[]{getString(R.string.recover), getString(R.string.send), getString(R.string.information), getString(R.string.delete)}, null,
                    new BackupFileMenuListener(BackupAdapter.this,file),0,R.layout.item_menu_popup_item)
                    .show();
        }

        /**
         * Lets listeners built outside this class reach the activity's backupFiles, adapter and
         * string resources.
         */
        BackupHistoryActivity getActivity(){
            return BackupHistoryActivity.this;
        }
    }
}
