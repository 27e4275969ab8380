/*
 * Shows a menu whose rows open the tag, favorites, reminder, widget style and settings screens,
 * with the number of tagged notes and favorite notes next to their rows. The counts are loaded
 * again on every onResume, so they take in changes made in the screens opened from this menu.
 */
package com.jaltavel.v1.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.base.ProgressDlg;
import com.jaltavel.binding.FragmentMenuBinding;
import com.jaltavel.v1.activity.FavorActivity;
import com.jaltavel.v1.activity.RemindActivity;
import com.jaltavel.v1.activity.SettingActivity;
import com.jaltavel.v1.activity.TagActivity;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.widget.WidgetStyleActivity;

public class MenuFragment extends BaseFragment {

    FragmentMenuBinding binding;

    private void loadCounts() {
        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... sUrl) {
                // Both counts are read in the background and returned in one array: index 0 holds
                // the tag count and index 1 the favorite count, in the order onMainExecute reads
                // them.
                int tagCount = NoteDatabase.getInstance().countNotesWithTags();
                int favorCount = NoteDatabase.getInstance().countFavorites();
                return new int[]{tagCount, favorCount};
            }

            @Override
            public void onMainExecute(Object oResult) {
                int[] result = (int[]) oResult;
                binding.tvTagCount.setText(String.valueOf(result[0]));
                binding.tvFavorCount.setText(String.valueOf(result[1]));
            }
        }, false);
    }

    @Override
    public void initControl(View root) {
        binding.layoutTags.setOnClickListener(v -> TagActivity.start(mCtx));
        binding.layoutFavor.setOnClickListener(v -> FavorActivity.start(mCtx));
        binding.layoutRemind.setOnClickListener(v -> RemindActivity.start(mCtx));
        binding.layoutWidget.setOnClickListener(v -> WidgetStyleActivity.startWidgetStyle(mCtx));
        binding.layoutSetting.setOnClickListener(v -> SettingActivity.start(mCtx));
    }

    @Override
    public void initData(View root) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the counts each time the user comes
        // back from one of the opened screens.
        loadCounts();
    }

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentMenuBinding.inflate(inflater);
        return binding.getRoot();
    }
}
