/*
 * Shows favourite notes by hosting a NoteListFragment built around a placeholder Folder whose
 * folderId is -1. On each resume it queries the notes again into that folder's noteList, asks the
 * fragment to reload, and shows the empty view when the list is empty.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltavel.binding.ActivityFavorBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.vo.Folder;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class FavorActivity extends BaseThisActivity {
    ActivityFavorBinding binding;
    /**
     * Passed to the fragment through newInstance; onResume replaces its noteList.
     */
    Folder folder = new Folder();
    NoteListFragment fragment;

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, FavorActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    public void initControl() {
        setStatusTitle(R.string.favor);
    }

    @Override
    public void initData() {
        // Here -1 is the folder id given to the favourites list.
        folder.folderId = -1;
        folder.noteList = new ArrayList<>();
        fragment = NoteListFragment.newInstance(folder);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_container, fragment);
        ft.commit();
    }

    @Override
    public void onBaseCreate() {
        binding = ActivityFavorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();

        fragment.finishRefreshing();
        if (fragment != null) {
            // The list is replaced before loadNotes is called.
            folder.noteList = NoteDatabase.getInstance().queryNotesFiltered(0, "", "",
                    0, 1, -1, -1);
            fragment.loadNotes();
        }

        if (folder.noteList.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the empty view but keeps its space in the layout.
            binding.emptyView.setVisibility(View.INVISIBLE);
        }
    }
}
