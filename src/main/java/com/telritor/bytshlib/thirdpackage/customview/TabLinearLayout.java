/*
 * Builds a tab bar whose cells each show an icon above a label and are tied to a fragment in a
 * host container. addTab turns a caller-filled TabItem into an equally weighted cell, tags the
 * cell with it and records it in add order. Clicking a cell, or calling setSelectIndex, resets
 * every tab to its normal look, marks the chosen one pressed and swaps fragments by hiding and
 * showing them in one transaction. setInitData must supply the FragmentManager and container id
 * before any tab is selected, because the fragment swap uses both.
 */
package com.telritor.bytshlib.thirdpackage.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telritor.bytshlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabLinearLayout extends LinearLayout {
    /**
     * Held in dp until init() converts both in place to pixels; on a display with density 2.0, 56
     * becomes 112.
     */
    int nTabHeight = 56;
    int nImgWH = 22;


    /**
     * One tab's state; the caller sets the two drawable resource ids, the label text and the
     * fragment before passing it to addTab.
     */
    public static class TabItem {
        int nColor_Normal = Color.GRAY;
        int nColor_Pressed = Color.GREEN;
        public int nRsidNormal;
        public int nRsidPressed;
        public String szTextDesc;
        public ImageView imageView;
        public TextView textView;
        public BaseFragment baseFragment;
        Drawable drawable_normal;
        Drawable drawable_pressed;
        Context mCtx;

        public TabItem(Context ctx) {
            this.mCtx = ctx;
            // These values replace the field defaults, so the gray and green initializers never
            // take effect.
            nColor_Normal = Color.parseColor("#A1A6AD");
            nColor_Pressed = Color.parseColor("#0085FF");

            imageView = new ImageView(mCtx);
            textView = new TextView(mCtx);

        }

        private Drawable getDrawableByRsid(int rsid) {
            return mCtx.getResources().getDrawable(rsid);
        }

        /**
         * The drawable is loaded on first use and then cached, so nRsidNormal must already be set
         * when this first runs.
         */
        public void setNormal() {
            if (drawable_normal == null) {
                drawable_normal = getDrawableByRsid(nRsidNormal);
            }
            imageView.setImageDrawable(drawable_normal);
            textView.setTextColor(nColor_Normal);
        }

        public void setPressed() {
            if (drawable_pressed == null) {
                drawable_pressed = this.getDrawableByRsid(nRsidPressed);
            }
            imageView.setImageDrawable(drawable_pressed);
            textView.setTextColor(nColor_Pressed);
        }
    }

    ArrayList<TabItem> mArrayTabItems;
    FragmentManager mFragmentMgr;
    Context mCtx;
    TabItem mCurrentTabItem;
    int nContainerLayoutId;

    public TabLinearLayout(Context context) {
        super(context);
        mCtx = context;
        init();
    }

    private OnClickListener rl_tab_onClicked() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set to this TabItem in addTab; a tab with no fragment keeps the
                // current selection but still reaches the callback.
                TabItem tabItem = (TabItem) v.getTag();
                if (tabItem.baseFragment != null) {
                    setBottomSelected(tabItem);
                }
                if (TabLinearLayout.this.mOnTabBarClickedCallback != null) {
                    mOnTabBarClickedCallback.onTabBarItemClick(tabItem);
                }
            }
        };
    }

    private void init() {
        mArrayTabItems = new ArrayList<>();

        nTabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nTabHeight, getResources().getDisplayMetrics());
        nImgWH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nImgWH, getResources().getDisplayMetrics());
    }

    private void setBottomSelected(TabItem tabItem) {
        // All tabs are reset before the chosen one is pressed, so only it shows the pressed look;
        // reversing the order would reset it too.
        for (TabItem item : mArrayTabItems) {
            item.setNormal();
        }
        tabItem.setPressed();
        showFragment(tabItem);
    }

    // Hides every fragment, adds the tab's fragment if it is not yet added, then shows it
    private void showFragment(TabItem tabItem) {
        mCurrentTabItem = tabItem;
        FragmentManager fm = this.mFragmentMgr;
        List<Fragment> fragmentList = fm.getFragments();

        FragmentTransaction transaction = fm.beginTransaction();
        // Membership is tested by reference against the manager's fragment list, so the fragment
        // is added only once and later selections just show it again.
        boolean isAdded = false;
        BaseFragment tabFragment = tabItem.baseFragment;
        if (fragmentList != null) {
            for (Fragment frg : fragmentList) {
                if (frg == tabFragment) {
                    isAdded = true;
                }
                // Every fragment the manager holds is hidden, including any not tied to this bar.
                transaction.hide(frg);
            }
        }
        if (!isAdded) {
            transaction.add(nContainerLayoutId, tabItem.baseFragment);
        }
        transaction.show(tabItem.baseFragment);
        // Commits even after the host has saved its state, so this change may not be kept if that
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void addTab(TabItem tab) {
        if (this.mFragmentMgr == null) {
            Throwable throwable = new Throwable("not invoke setInitData() method ");
        }
        RelativeLayout rl = new RelativeLayout(this.getContext());
        // A width of 0 with weight 1 splits the bar evenly; three tabs on a 1080 px bar get 360 px
        // each.
        LayoutParams params = new LayoutParams(0, nTabHeight);
        params.weight = 1;
        rl.setLayoutParams(params);
        rl.setTag(tab);

        LinearLayout ll = new LinearLayout(this.getContext());
        ll.setOrientation(VERTICAL);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ll.setGravity(android.view.Gravity.CENTER);
        ll.setLayoutParams(params);

        params = new LayoutParams(nImgWH, nImgWH);
        tab.imageView.setLayoutParams(params);
        ll.addView(tab.imageView);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tab.textView.setLayoutParams(params);
        // The size is given in dip units, so it follows screen density but not the user's font
        // scale.
        tab.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tab.textView.setText(tab.szTextDesc);
        ll.addView(tab.textView);

        rl.addView(ll);
        rl.setOnClickListener(rl_tab_onClicked());
        this.addView(rl);
        // List order is add order, which is what setSelectIndex and getSelectedIndex index into.
        mArrayTabItems.add(tab);
    }

    public Fragment getCurrentFragment() {
        // Returns null until a tab has been selected.
        return this.mCurrentTabItem == null ? null : this.mCurrentTabItem.baseFragment;
    }

    public int getSelectedIndex() {
        // Gives -1 before any tab has been selected, since no item in the list is null.
        return mArrayTabItems.indexOf(mCurrentTabItem);
    }

    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mCtx = context;
        init();
    }

    public void setInitData(FragmentManager fragmentManager, int nLayoutId) {
        this.mFragmentMgr = fragmentManager;
        this.nContainerLayoutId = nLayoutId;
    }

    public interface IOnTabBarClickedCallback {
        void onTabBarItemClick(TabLinearLayout.TabItem tabItem);
    }

    IOnTabBarClickedCallback mOnTabBarClickedCallback;

    /**
     * Called on every cell click, after any selection change made for that click.
     */
    public void setOnTabBarClickedCallback(IOnTabBarClickedCallback callback) {
        this.mOnTabBarClickedCallback = callback;
    }

    public void setSelectIndex(int nIndex) {
        // An index at or above the tab count is ignored; a negative one makes ArrayList.get throw.
        if (nIndex < mArrayTabItems.size()) {
            setBottomSelected(mArrayTabItems.get(nIndex));
        }
    }
}
