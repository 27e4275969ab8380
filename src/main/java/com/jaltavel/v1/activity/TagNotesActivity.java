/*
 * This screen shows the notes that carry one tag by reusing NoteListFragment with a Folder built
 * here instead of loaded: its id is -1 and its note list starts empty. On each resume, onResume
 * fills that note list from the database by tag id and asks the fragment to load.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.jaltavel.binding.ActivityTagNotesBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Tag;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class TagNotesActivity extends BaseThisActivity {

    ActivityTagNotesBinding binding;

    NoteListFragment notesFragment;

    Folder folder = new Folder();

    Tag tag;

    public static void start(Context context, Tag tag) {
        Intent i = new Intent(context, TagNotesActivity.class);
        i.putExtra("tag", tag);
        context.startActivity(i);
    }

    @Override
    public void onBaseCreate() {
        binding = ActivityTagNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The Tag arrives serialized under "tag" as put there by start; initControl reads
        // tag.tagName, so the activity must be launched through start.
        tag = (Tag) getIntent().getSerializableExtra("tag");
    }

    @Override
    public void initControl() {
        setStatusTitle(tag.tagName);

        folder.folderId = -1L;
        folder.noteList = new ArrayList<>();
        notesFragment = NoteListFragment.newInstance(folder);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, notesFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The reload is guarded because the fragment is only created in initControl; since every
        // resume re-queries, changes made on other screens show on return.
        if (notesFragment != null) {
            folder.noteList = NoteDatabase.getInstance().findNotesByTag(tag.tagId);
            notesFragment.loadNotes();
        }
    }

    @Override
    public void initData() {
    }
}
