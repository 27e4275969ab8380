/*
 * Builds a full-width dialog anchored to the bottom, with a tab strip and pager kept in step, one
 * page per CATEGORIES entry. Each page is a BackgroundFragment for a category carrying that
 * entry's name and the asset path "background/" plus the name. The check box is read at the moment
 * of each pick rather than stored, so toggling it affects only later picks. Picks go straight to
 * the callback, which must be set before any pick arrives.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupBackgroundBinding;
import com.jaltavel.v1.fragment.BackgroundFragment;
import com.jaltavel.v1.vo.BackgroundItem;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Note background picker at the bottom of the screen: one BackgroundFragment page per category.
 * Every pick goes to the callback at once, marked to apply to the whole category while its box
 * is checked; OK closes the picker.
 */
public class BackgroundPickerDialog extends DialogFragment {
    static final String HOT_PATH = "background/hot";
    /**
     * CATEGORIES and TITLES run in parallel: index i of each makes one tab, so both must keep the
     * same length and order.
     */
    static final String[] CATEGORIES = {"hot", "color", "gradient"};
    static final int[] TITLES = {R.string.hot, R.string.color, R.string.gradient};

    PopupBackgroundBinding binding;
    IOnClickCallback callback;

    public void setCallback(IOnClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        binding = PopupBackgroundBinding.inflate(inflater);
        // The screen width is applied to both the content root and the window, so the sheet spans
        // the screen from edge to edge.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        binding.llContainer.getLayoutParams().width = width;
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = width;

        // The box's selected state is the only record of the apply-to-all choice.
        binding.llCheckContainer.setOnClickListener(v -> binding.imgChecked.setSelected(!binding.imgChecked.isSelected()));
        // OK only dismisses, because every pick has already been delivered and there is nothing
        // left to commit.
        binding.imgOk.setOnClickListener(v -> dismiss());

        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CATEGORIES.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(Utility.dip2px(context, 16));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                TextView textView = new TextView(context);
                int padding = Utility.dip2px(context, 16);
                textView.setPadding(padding, padding / 2, padding, padding / 2);
                textView.setText(TITLES[index]);
                titleView.addView(textView);
                // Tapping a title moves the pager; ViewPagerHelper.bind below carries pager swipes
                // back to the indicator.
                titleView.setOnClickListener(v -> binding.vpPager.setCurrentItem(index));
                return titleView;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        // Binding ties the indicator's selection and scrolling to the pager, so both adapters must
        // report the same count.
        ViewPagerHelper.bind(binding.magicIndicator, binding.vpPager);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and getItem
        // runs only when the manager holds no fragment for that position, so pages are not rebuilt
        // on every swipe.
        binding.vpPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                BackgroundItem category = new BackgroundItem();
                category.name = CATEGORIES[position];
                // For position 1 this gives the name "color" and the path "background/color".
                category.path = "background/" + CATEGORIES[position];
                BackgroundFragment fragment = BackgroundFragment.newInstance(category);
                fragment.setCallback(new IOnClickCallback<BackgroundItem>() {
                    @Override
                    public void onClick(BackgroundItem item) {
                        // The picked item is changed in place before it is passed on, so the
                        // receiver sees the box as it stood at this tap.
                        item.isApplyAll = binding.imgChecked.isSelected();
                        callback.onClick(item);
                    }
                });
                return fragment;
            }

            @Override
            public int getCount() {
                return CATEGORIES.length;
            }
        });
        return binding.getRoot();
    }
}
