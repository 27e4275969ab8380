/*
 * Lists notes from a filtered database query, with their remind times shown, in one
 * NoteListFragment that holds this activity's Folder. initData builds the fragment and adds it.
 * Each onResume runs the query again into folder.noteList, reloads the fragment and toggles the
 * llNoData empty view.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltavel.binding.ActivityRemindBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.vo.Folder;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class RemindActivity extends BaseThisActivity {
    ActivityRemindBinding binding;
    NoteListFragment fragment;
    Folder folder=new Folder();

    public static void start(Context context){
        context.startActivity(new Intent(context, RemindActivity.class));
    }

    @Override
    public void initControl() {
        setStatusTitle(R.string.remind);

    }

    @Override
    public void initData() {
        folder.folderId= -1L;
        fragment= NoteListFragment.newInstance(folder);

        // Remind times are switched on before the fragment is added to the container.
        fragment.setShowRemindTime(true);
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction t= fm.beginTransaction();
        t.add(R.id.fl_container,fragment);
        t.commit();
    }

    @Override
    public void onBaseCreate() {
        binding=  ActivityRemindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.finishRefreshing();
        if(fragment!=null) {
            // This is the same query as the recycle screen except for the fourth and sixth
            // arguments (0 and 1 here). It runs again on each resume so changes made elsewhere
            // appear.
            folder.noteList=NoteDatabase.getInstance().queryNotesFiltered(0L,"","", 0,
                    -1,1,-1);
            fragment.loadNotes();
        }

        // initData creates no list, so this check depends on the query above having assigned
        // folder.noteList.
        if(folder.noteList.size()==0){
            binding.llNoData.setVisibility(View.VISIBLE);
        }else{
            binding.llNoData.setVisibility(View.INVISIBLE);
        }
    }
}
