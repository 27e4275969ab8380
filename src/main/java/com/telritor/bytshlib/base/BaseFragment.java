/*
 * Abstract fragment base that takes the host activity as its context and makes a progress dialog
 * in onCreate, then builds its view through three subclass hooks in a fixed order: setView,
 * initControl and initData.
 */
package com.telritor.bytshlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {
    protected boolean isFirstShow = true;
    protected Context mCtx;
    protected ProgressDlg mProgressDlg;
    protected final int PAGE_SIZE = 100;

    protected String[] mArrayExtension = {"mp4", "3gp", "avi", "flv", "3gpp", "rmvb", "mov", "mkv"};
    protected View view;

    public abstract void initControl(View view);

    public abstract void initData(View view);

    public abstract View setView(LayoutInflater layoutInflater);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The activity is read in onCreate, so mCtx and mProgressDlg are set before onCreateView
        // runs the hooks.
        FragmentActivity activity = getActivity();
        this.mCtx = activity;
        this.mProgressDlg = new ProgressDlg(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // setView must return the root view; that same view is kept in the view field, passed to
        // initControl and then initData, and returned to the framework.
        this.view = setView(layoutInflater);
        initControl(this.view);
        initData(this.view);
        return this.view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String getTitle() {
        return "";
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
    }
}
