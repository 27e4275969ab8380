/*
 * Shows the notes returned by a filtered database query in one NoteListFragment and lets the user
 * delete them for good or restore them. The activity and the fragment hold the same Folder object.
 * onResume replaces folder.noteList with fresh query results and reloads the fragment. The
 * delete-all, delete and restore actions edit that same list and the database, and llNoData is
 * shown once the list is empty. Restoring sets the note's status to 0 and broadcasts the note.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityRecycleBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class RecycleActivity extends BaseThisActivity {
    ActivityRecycleBinding binding;

    NoteListFragment fragment;
    /**
     * Passed to the fragment through newInstance. initControl gives it id -1 and an empty list, so
     * size() checks work before the first query in onResume.
     */
    Folder folder=new Folder();

    public static void start(Context context){
        context.startActivity(new Intent(context, RecycleActivity.class));
    }

    @Override
    public void initControl() {
        setStatusTitle(R.string.garbage);
        folder.folderId=-1L;
        folder.noteList=new ArrayList<>();
        fragment= NoteListFragment.newInstance(folder);

        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction t= fm.beginTransaction();
        t.add(R.id.fl_container,fragment);
        t.commit();

        Button btnDelete= (Button) findViewById(R.id.btn_common_right);
        btnDelete.setTextColor(Color.parseColor("#FF5050"));
        // When the list is already empty this shows an error toast and stops; otherwise it asks
        // for confirmation before deleting every listed note.
        setRightBtnText(getString(R.string.delete_all), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(folder.noteList.size()==0){
                    Utility.toastMakeError(mCtx,getString(R.string.no_note_delete));
                    return;
                }
                DialogLauncher.showMessageDialog(mCtx,getString(R.string.confirm_delete_all), new IOnClickCallback() {
                    @Override
                    public void onClick(Object o) {
                        deleteAllNotes();
                        binding.llNoData.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBaseCreate() {
        binding=  ActivityRecycleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(fragment!=null) {
            // Runs on every resume, so changes made on other screens are picked up. The list is
            // swapped on the shared folder before loadNotes is called on the fragment that holds
            // it.
            folder.noteList=NoteDatabase.getInstance().queryNotesFiltered(0L,"","", 1,
                    -1,-1,-1);
            fragment.loadNotes();

            //加长按事件
            fragment.setOnItemLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showNoteMenu(view);
                    // Consumed, so the note does not also open when the finger lifts.
                    return true;
                }
            });

        }

        // This check sits outside the null check, so the empty view follows folder.noteList even
        // when there is no fragment.
        if(folder.noteList.size()==0){
            binding.llNoData.setVisibility(View.VISIBLE);
        }else{
            binding.llNoData.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoteMenu(View view) {
        // The long-pressed item view carries its Note as its tag. In the menu, position 0 means
        // delete and position 1 means recover.
        Note note= (Note) view.getTag();
        String[] titles= {getString(R.string.delete),getString(R.string.recover)};
        XPopup.Builder builder = new XPopup.Builder(mCtx);
        builder.atView(view);
        builder.offsetY(Utility.dip2px(mCtx, 6.0F));
        builder.hasShadowBg(false);
        builder.asAttachList(titles, new int[]{R.mipmap.ic_delete_gray, R.mipmap.ic_rename}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if(position==0) {
                            DialogLauncher.showMessageDialog(mCtx,getString(R.string.confirm_delete_imm), new IOnClickCallback() {
                                @Override
                                public void onClick(Object o) {
                                    // The note is deleted from the database first, and only then
                                    // dropped from the in-memory list and the fragment.
                                    deleteNote(note);
                                    removeFromList(note);
                                }
                            });

                        }else if(position==1){
                          // Recovering removes the note from this screen at once and writes status
                          // 0 for it.
                          removeFromList(note);

                            NoteDatabase.getInstance().setNoteStatus(note.noteId,0);
                            Utility.toastMakeSuccess(mCtx,getString(R.string.has_recover));
                            //发送广播
                            Intent intent=new Intent();
                            intent.setAction(PrefKeys.actionRestoreNote);
                            // putExtra with an object compiles only because Note is Serializable
                            // or Parcelable; receivers read it under the key "note".
                            intent.putExtra("note",note);
                            mCtx.sendBroadcast(intent);
                        }
                    }
                }, 0, R.layout.item_menu_popup_item).show();
    }

    /**
     * Keeps the activity list, the fragment and the empty view in step. It only ever shows
     * llNoData, because removing a note cannot make the list non-empty.
     */
    final void removeFromList(Note note){
        folder.noteList.remove(note);
        fragment.removeNote(note);
        if(folder.noteList.size()==0){
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }

    final void deleteNote(Note note){
        NoteDatabase.getInstance().deleteById(Note.class,note.noteId);
    }

    private void deleteAllNotes(){
        // Each note is deleted while the loop iterates, and the list is cleared only after the
        // loop. Removing from folder.noteList inside the for-each would throw
        // ConcurrentModificationException.
        for(Note note:folder.noteList){
            deleteNote(note);
        }
        folder.noteList.clear();
        fragment.loadNotes();
    }
}
