/*
 * Shows a picker dialog with a row of category tabs above a pager that holds one
 * FacePickerFragment per category; picking an item in a page closes the dialog and hands that item
 * to the caller's callback. onCreateView stretches the window to screen width and then runs
 * initViews, which fills the category list and wires the tab navigator and the pager adapter to
 * it. Both adapters read the same categories list, so tab index and page position point at the
 * same category. setCallback has to be called before the dialog is created, or onCreate closes it.
 */
package com.jaltavel.v1.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.FacePickerDialogBinding;
import com.jaltavel.v1.fragment.FacePickerFragment;
import com.jaltavel.v1.vo.AssetItem;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class FacePickerDialog extends DialogFragment {

    FacePickerDialogBinding binding;
    Context context;
    /**
     * Filled once by initCategories; both adapters count and index this list, so it must be filled
     * before either adapter is set.
     */
    ArrayList<AssetItem> categories = new ArrayList<>();

    CategoryPagerAdapter pagerAdapter;
    IOnClickCallback callback;


    /**
     * Paths are relative to the app's assets folder: "face" gives path "face/face" and tab icon
     * "face/face/face_0(1).png", and "block" gives "face/block" and "face/block/00.png". A name
     * matching neither branch would leave titlePath unset.
     */
    private void initCategories() {
        String[] categoryNames = {"face", "block"};
        for (String cat: categoryNames) {
            AssetItem item = new AssetItem();
            item.name = cat;
            item.path = "face/" + cat;
            
            if (cat.equals("face")) {
                item.titlePath = item.path + "/face_0(1).png";
            } else if (cat.equals("block")) {
                item.titlePath = item.path + "/00.png";
            }
            
            categories.add(item);
        }
    }
    
    private void initViews() {
        binding.outsideView.setOnClickListener(v -> {
            dismiss();
        });

        binding.closeView.setOnClickListener(v -> {
            dismiss();
        });
        
        // Runs before the navigator and pager adapter are built, because both read
        // categories.size() for their counts.
        initCategories();
        
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline under the selected tab is 16 dp wide.
                indicator.setLineWidth(Utility.dip2px(FacePickerDialog.this.context, 16));
                indicator.setLineStyle(false, categories.size(), 
                        context.getResources().getColor(R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                AssetItem category = categories.get(index);

                // Builds the tab from the dialog's own context instead of the context passed to
                // this method.
                CommonPagerTitleView titleView = new CommonPagerTitleView(FacePickerDialog.this.context);
                // Inflated without a parent, so the item gets no layout params from its XML root;
                // they are set here, with the width fixed at 76 dp.
                View faceItem = LayoutInflater.from(FacePickerDialog.this.context).inflate(R.layout.item_face, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.width = Utility.dip2px(FacePickerDialog.this.context, 76);
                faceItem.setLayoutParams(layoutParams);

                ImageView imgFace = faceItem.findViewById(R.id.img_face);
                int padding = Utility.dip2px(FacePickerDialog.this.context, 8);
                imgFace.setPadding(padding, padding, padding, padding);

                String path = "file:///android_asset/" + category.titlePath;
                Glide.with(FacePickerDialog.this.context)
                        .load(path)
                        .into(imgFace);
                
                titleView.addView(faceItem);
                // The tab stores its own index, which the click handler reads back to choose the
                // page.
                titleView.setTag(index);

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = Utility.getSafeInt32(v.getTag());
                        binding.viewPager.setCurrentItem(tag);
                    }
                });

                return titleView;
            }
        });

        binding.magicIndicator.setNavigator(navigator);
        // Keeps the indicator in step with the pager, so swiping pages also moves the selected
        // tab.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // The child fragment manager ties the page fragments to this dialog's lifecycle, and with
        // this behavior only the visible page's fragment is resumed.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(pagerAdapter);
    }


    public void setCallback(IOnClickCallback callback) {
        this.callback = callback;
    }


    /**
     * The system rebuilds a showing picker (rotation, a restored process) without its callback, so
     * nothing could take a pick: that picker closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because initViews and the navigator callbacks use it after this method
        // returns.
        context = getContext();

        binding = FacePickerDialogBinding.inflate(inflater);

        // The content fills the full screen width, matching the window width set below.
        binding.contentLayout.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        // set dialog
        setCancelable(true);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.animationPopup);
        // An empty BitmapDrawable paints nothing, so the window shows no background of its own
        // behind the content.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;

        initViews();

        
        return binding.getRoot();
    }

    
    class CategoryPagerAdapter extends FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls getItem only when a page's fragment is not already in the manager,
            // so the pick callback is attached as each fragment is first created.
            FacePickerFragment fragment = FacePickerFragment.newInstance(categories.get(position));
            fragment.setOnClickCallback(new IOnClickCallback<AssetItem>() {
                @Override
                public void onClick(AssetItem data) {
                    // Closes the picker first, then passes the picked item on to the callback
                    // given through setCallback.
                    dismiss();
                    callback.onClick(data);
                }
            });
            return fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        
    }

}
