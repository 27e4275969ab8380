/*
 * Searches notes by the text typed in etSearch and shows the matches in one NoteListFragment that
 * holds this activity's Folder. The fragment starts with an empty list. A search runs only when
 * the keyboard's search action fires: it replaces folder.noteList with the query results, reloads
 * the fragment, and shows llNoData when nothing matches.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telritor.bytshlib.utility.StatusBarUtil;
import com.jaltavel.binding.ActivitySearchBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.vo.Folder;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class SearchActivity extends BaseThisActivity {
    ActivitySearchBinding binding;
    NoteListFragment fragment;
    Folder folder=new Folder();

    public static void start(Context context){
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void onBaseCreate() {
        StatusBarUtil.setColor(this,-1,1);
        binding=  ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initControl() {

        folder.folderId= -1L;
        // Starts empty, so nothing is listed and size checks work before the first search.
        folder.noteList=new ArrayList<>();
        fragment= NoteListFragment.newInstance(folder);


        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction t= fm.beginTransaction();
        t.add(R.id.fl_container,fragment);
        t.commit();

        binding.btnBack.setOnClickListener(v -> finish());
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions are ignored. Returning false leaves the event unconsumed,
                // so the default handling of the action still runs.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchNotes();
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {

    }

    private void searchNotes(){
        // The typed text goes in unchanged as the second query argument, so an empty field is sent
        // as "".
        folder.noteList=NoteDatabase.getInstance().queryNotesFiltered(0L,
                binding.etSearch.getText().toString(),"", 0,
                -1,-1,-1);
        fragment.loadNotes();
        if(folder.noteList.size()==0){
            binding.llNoData.setVisibility(View.VISIBLE);
        }else{
            binding.llNoData.setVisibility(View.INVISIBLE);
        }
    }

}
