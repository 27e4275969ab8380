/*
 * Shows one local image file in a zoomable PhotoView, taking its path from the fragment arguments.
 * initControl reads the path and initData then hands the file to Glide, so the path is set before
 * loading starts.
 */
package com.jaltavel.v1.activity.fragmentmedia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.thirdpackage.photoview.PhotoView;
import com.telritor.bytshlib.xutils.view.annotation.ContentView;
import com.telritor.bytshlib.xutils.view.annotation.ViewInject;
import com.telritor.bytshlib.xutils.x;

import java.io.File;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@ContentView(R.layout.fragment_media_image)
public class MediaImageFragment extends BaseFragment {
    @ViewInject(R.id.photo_view)
    PhotoView photoView;

    String filePath;

    /**
     * The path goes under "filePath", the same key initControl reads back with getString.
     */
    public static BaseFragment newInstance(String path) {
        MediaImageFragment fragment = new MediaImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filePath", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initControl(View view) {
        filePath = getArguments().getString("filePath");

    }

    @Override
    public void initData(View view) {
        // This is a plain lower-case suffix match, so "clip.gif" loads as an animated GIF while
        // "CLIP.GIF" takes the still-image branch.
        if (filePath.endsWith("gif")) {
            Glide.with(mCtx)
                    .asGif()
                    .load(new File(filePath))
                    .into(photoView);
        } else {
            // Overriding with one size gives Glide a square target, e.g. 1080×1080 on a
            // 1080-pixel-wide screen, so the load is sized without waiting for the view to be
            // measured.
            Glide.with(mCtx)
                    .load(new File(filePath))
                    .override(mCtx.getResources().getDisplayMetrics().widthPixels)
                    .into(photoView);
        }
    }

    @Override
    public View setView(LayoutInflater inflater) {
        return x.view().inject(this, inflater, null);
    }

    @Override
    public String getTitle() {
        return null;
    }
}
