/*
 * Shows the image assets of one asset folder as a grid of square thumbnails and hands the tapped
 * one to a callback. newInstance stores the folder item as the "face" argument, and setView reads
 * it back while inflating the layout. initControl lists that folder into faces, which needs
 * setView to have run first because it reads face. initData then attaches FaceAdapter, which draws
 * from faces, and a click listener that looks up the tapped item in the same list.
 */
package com.jaltavel.v1.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentFaceBinding;
import com.jaltavel.v1.vo.AssetItem;

import java.io.File;
import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class FacePickerFragment extends BaseFragment
{
    /**
     * Shared by initControl, which fills it, by FaceAdapter for the count and each cell, and by
     * the click listener, so grid positions and list indexes match.
     */
    ArrayList<AssetItem> faces = new ArrayList<>();
    AssetItem face;
    FragmentFaceBinding binding;
    FaceAdapter adapter;
    public IOnClickCallback clickCallback;

    public static FacePickerFragment newInstance(AssetItem face)
    {
        FacePickerFragment f = new FacePickerFragment();

        Bundle args = new Bundle();
        args.putSerializable("face", face);
        f.setArguments(args);

        return f;
    }

    public void setOnClickCallback(IOnClickCallback callback)
    {
        this.clickCallback = callback;
    }

    @Override
    public void initControl(View root)
    {
        // a view built again for the same page (the instance kept) lists the folder afresh
        faces.clear();
        try
        {
            AssetManager assetManager = mCtx.getAssets();
            // list returns entry names relative to face.path, so each path is built by joining the
            // folder and the entry: folder "faces/a" and entry "1.png" give "faces/a/1.png".
            String[] files = assetManager.list(face.path);
            for(String file : files)
            {
                AssetItem item = new AssetItem();
                item.name = Utility.getLastFileName(file, false);
                item.path = face.path + File.separator + file;
                faces.add(item);
            }
        }
        catch(Exception ex)
        {
            // Any failure here, including a null face or a failed listing, is only printed, and
            // faces keeps the items added before it.
            ex.printStackTrace();
        }
    }

    @Override
    public void initData(View root)
    {
        adapter = new FaceAdapter(mCtx);
        binding.gridFaces.setAdapter(adapter);
        binding.gridFaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id)
            {
                // The listener reads the item from faces by position rather than through the
                // adapter's getItem; nothing happens when no callback has been set.
                AssetItem item = faces.get(which);
                if(clickCallback != null) clickCallback.onClick(item);
            }
        });
    }

    @Override
    public View setView(LayoutInflater inflater)
    {
        binding = FragmentFaceBinding.inflate(inflater);
        face = (AssetItem) getArguments().getSerializable("face");
        return binding.getRoot();
    }

    class FaceAdapter extends BaseNewAdapter
    {
        public FaceAdapter(Context mCtx)
        {
            this.setInflater(mCtx);
        }

        @Override
        public int getCount()
        {
            return faces.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int which, View convertView, ViewGroup viewGroup)
        {
            AssetItem face = faces.get(which);

            // A recycled view is reused as is; a new cell is inflated from item_face only when
            // there is none.
            if(convertView == null) convertView = this.getView(R.layout.item_face);

            ImageView imgFace = convertView.findViewById(R.id.img_face);

            int screenWidth = mCtx.getResources().getDisplayMetrics().widthPixels;
            // Fits seven cells with six 12dp gaps into the screen width: at 1080px wide and 12dp =
            // 36px, 1080 - 6*36 = 864, and 864 / 7 gives about 123px per cell.
            float width = ((screenWidth - Utility.dip2px(mCtx, 12.0F) * 6) / 7) * 1.0f;
            float height = width;
            // Only the height is set, to the same value as the computed width, so the cells come
            // out square while the grid gives their width.
            imgFace.getLayoutParams().height = (int) height;

            Glide.with(mCtx).load("file:///android_asset/" + face.path).into(imgFace);

            return convertView;
        }
    }
}
