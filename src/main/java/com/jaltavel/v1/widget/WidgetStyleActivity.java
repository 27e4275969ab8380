/*
 * Lets the user pick one of six widget styles from a grid and pin it to the home screen. The grid
 * index kept in selected ties two parallel arrays together: LAYOUTS supplies each cell's preview
 * and PROVIDERS the widget class to pin. initData loads the note named by the noteId extra into
 * the shared AppState.currentNote, and onDestroy clears it again. addWidget asks AppWidgetManager
 * to pin the chosen provider where that is possible, and otherwise shows a dialog that leads to
 * HowAddWidgetActivity.
 */
package com.jaltavel.v1.widget;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.AddWidgetTipsBinding;
import com.jaltavel.binding.WidgetStyleBinding;
import com.jaltavel.v1.activity.BaseThisActivity;
import com.jaltavel.v1.activity.HowAddWidgetActivity;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.PrefKeys;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Shows the six widget styles; "add" asks the launcher to pin the chosen one. Opened for a note,
 * the new widget shows that note (AppWidgetBase.onUpdate binds AppState.currentNote); otherwise it
 * opens the note picker. Where the launcher cannot pin, a tip explains how to add it by hand.
 */
public class WidgetStyleActivity extends BaseThisActivity {

    /**
     * Parallel to LAYOUTS: index i here must be the provider for the preview at index i. Both
     * arrays must keep the same length, because the adapter counts LAYOUTS while getItem and
     * addWidget index PROVIDERS.
     */
    static final Class<?>[] PROVIDERS = {AppWidget01Provider.class, AppWidget02Provider.class, AppWidget03Provider.class,
            AppWidget04Provider.class, AppWidget05Provider.class, AppWidget06Provider.class};
    static final int[] LAYOUTS = {R.layout.app_widget_item_01, R.layout.app_widget_item_02, R.layout.app_widget_item_03,
            R.layout.app_widget_item_04, R.layout.app_widget_item_05, R.layout.app_widget_item_06};

    WidgetStyleBinding binding;
    /**
     * Index of the chosen style, or -1 while nothing is chosen; addWidget refuses to pin until it
     * is 0 or more.
     */
    int selected = -1;

    public static void startWidgetStyle(Context context) {
        context.startActivity(new Intent(context, WidgetStyleActivity.class));
    }

    /** The caller gets RESULT_OK under requestCodeWidgetStyle once a widget for the note was requested. */
    public static void startWidgetStyleForNote(Context context, long noteId) {
        // The later cast to Activity means this must be called with an Activity context, since
        // startActivityForResult lives there.
        Intent intent = new Intent(context, WidgetStyleActivity.class);
        intent.putExtra("noteId", noteId);
        ((Activity) context).startActivityForResult(intent, PrefKeys.requestCodeWidgetStyle);
    }

    @Override
    public void onBaseCreate() {
        binding = WidgetStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initControl() {
        setStatusTitle(R.string.widget);
        binding.gvData.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return LAYOUTS.length;
            }

            @Override
            public Object getItem(int position) {
                return PROVIDERS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a fresh preview on every call instead of reusing convertView; the
                // selected cell is drawn opaque and every other cell at half alpha.
                View view = getLayoutInflater().inflate(LAYOUTS[position], parent, false);
                view.setAlpha(position == selected ? 1f : 0.5f);
                return view;
            }
        });
        binding.gvData.setOnItemClickListener((parent, view, position, id) -> {
            // Redrawing the grid reruns getView, so the full-alpha highlight moves to the newly
            // tapped cell.
            selected = position;
            ((BaseAdapter) binding.gvData.getAdapter()).notifyDataSetChanged();
        });
        binding.btnAdd.setOnClickListener(v -> addWidget());
    }

    @Override
    public void initData() {
        // A missing extra reads 0, and any value of 0 or less leaves currentNote null, so the
        // screen then works without a note.
        long noteId = mIntent.getLongExtra("noteId", 0);
        AppState.currentNote = noteId > 0 ? NoteDatabase.getInstance().findNoteById(noteId) : null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared note that initData set, once this screen goes away.
        AppState.currentNote = null;
    }

    private void addWidget() {
        if (selected < 0) {
            Utility.toastMakeError(mCtx, getString(R.string.please_select_widget_style));
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(mCtx);
        // requestPinAppWidget exists only from API 26, and even there the launcher may not support
        // pinning, so both conditions are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            manager.requestPinAppWidget(new ComponentName(mCtx, PROVIDERS[selected]), null, null);
            // RESULT_OK only means the pin request was sent; the launcher still asks the user to
            // confirm, so the widget may never be placed.
            setResult(RESULT_OK);
        } else {
            showAddTips();
        }
    }

    private void showAddTips() {
        Dialog dialog = new Dialog(mCtx, R.style.Theme_Dialog);
        AddWidgetTipsBinding tips = AddWidgetTipsBinding.inflate(getLayoutInflater());
        dialog.setContentView(tips.getRoot());
        tips.imgClose.setOnClickListener(v -> dialog.dismiss());
        tips.tvAdd.setOnClickListener(v -> {
            dialog.dismiss();
            HowAddWidgetActivity.start(mCtx);
        });
        dialog.show();
    }
}
