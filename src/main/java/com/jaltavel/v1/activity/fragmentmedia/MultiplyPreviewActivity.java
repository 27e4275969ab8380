/*
 * Shows a full-screen pager over the local media files of one MediaHistory record, with one page
 * per image or video. start passes the record and a starting index, and onBaseCreate reads them.
 * initControl wires the toolbar buttons. initData splits the stored paths, builds
 * MediaImageFragment or MediaVideoFragment pages and shows them through PreviewPagerAdapter.
 * pageFragments and filePaths stay parallel, so the pager's current item picks both the visible
 * page and the file to save or share. Video pages report orientation changes back here, so the
 * bars, counter and bottom margin follow fullscreen.
 */
package com.jaltavel.v1.activity.fragmentmedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telritor.bytshlib.base.BaseFragment;
import com.telritor.bytshlib.base.BaseFragmentActivity;
import com.telritor.bytshlib.share2.Share2;
import com.telritor.bytshlib.thirdpackage.customview.ViewPagerWithZoomImageFixed;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.xutils.view.annotation.ContentView;
import com.telritor.bytshlib.xutils.view.annotation.ViewInject;
import com.telritor.bytshlib.xutils.x;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.MediaSaver;
import com.jaltavel.v1.vo.MediaHistory;
import com.jaltavel.v1.vo.PrefKeys;

import java.io.File;
import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@ContentView(R.layout.activity_multiply_preview)
public class MultiplyPreviewActivity extends BaseFragmentActivity {
    @ViewInject(R.id.vp_pager)
    ViewPagerWithZoomImageFixed viewPager;
    @ViewInject(R.id.ll_bar_container)
    LinearLayout barContainer;

    @ViewInject(R.id.tv_page)
    TextView pageText;

    @ViewInject(R.id.img_back)
    ImageView backButton;

    @ViewInject(R.id.img_copy)
    ImageView copyButton;

    @ViewInject(R.id.img_viewon_ins)
    ImageView viewInsButton;

    @ViewInject(R.id.img_repost)
    ImageView repostButton;

    @ViewInject(R.id.img_save_to_local)
    ImageView saveToLocalButton;

    @ViewInject(R.id.img_share)
    ImageView shareButton;
    /**
     * Filled once in initData and read by the adapter by position. Index i holds the page for
     * filePaths[i].
     */
    ArrayList<BaseFragment> pageFragments;
    PreviewPagerAdapter pagerAdapter;
    MediaHistory history;
    String[] filePaths;
    /**
     * The starting page from the intent, 0 when the extra is missing.
     */
    int defaultIndex = 0;

    /**
     * The context is cast to Activity, so it must be one. The result comes back under
     * PrefKeys.requestCodeMediaPreview. The extra keys must match the ones read in onBaseCreate.
     */
    public static void start(Context context, MediaHistory history, int index) {
        Intent intent = new Intent(context, MultiplyPreviewActivity.class);
        intent.putExtra("videoHistory", history);
        intent.putExtra("defaultIndex", index);
        ((Activity) context).startActivityForResult(intent, PrefKeys.requestCodeMediaPreview);
    }

    private void updatePageIndicator(int index) {
        // A single page hides the counter. With several pages, index 1 of 5 shows "2/5". An empty
        // list leaves the text unchanged.
        if (pageFragments.size() == 1) {
            pageText.setVisibility(View.INVISIBLE);
        }
        if (pageFragments.size() > 1) {
            String text = String.format("%d/%d", index + 1, pageFragments.size());
            pageText.setText(text);
        }
    }

    @Override
    public void initControl() {
        if (history == null) {
            finish();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes and with moves made by setCurrentItem.
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        backButton.setOnClickListener(v -> finish());

        copyButton.setOnClickListener(v -> {
        });

        viewInsButton.setOnClickListener(v -> {
        });

        repostButton.setOnClickListener(v -> {
        });

        saveToLocalButton.setOnClickListener(v -> {
            // The current item indexes filePaths directly because initData keeps the two aligned.
            String path = filePaths[viewPager.getCurrentItem()];
            MediaSaver.saveToLocal(mCtx, path, false);
        });

        shareButton.setOnClickListener(v -> {
            EventLogger.logEvent(mCtx, "VIEW_SHARE_CLICK");
            // A failure while building the URI or the share shows the error toast.
            try {
                Uri uri = FileProvider.getUriForFile(mCtx, mCtx.getPackageName() + ".fileprovider",
                        new File(filePaths[viewPager.getCurrentItem()]));
                Share2.Builder builder = new Share2.Builder((Activity) mCtx)
                        .setTitle(getString(com.telritor.bytshlib.R.string.app_name))
                        .setShareFileUri(uri)
                        .setContentType("*/*");
                builder.build().shareBySystem();
            } catch (Exception e) {
                Utility.toastMakeError(mCtx, getString(R.string.oper_fail));
            }
        });
    }

    @Override
    public void initData() {
        pageFragments = new ArrayList<>();

        // Paths are stored as one comma-separated string. For example, "a.jpg,b.mp4,c.txt" yields
        // three candidates.
        filePaths = Utility.getSafeString(history.local_file_path).split("[,]");
        ArrayList<String> pagePaths = new ArrayList<>();
        for (String path : filePaths) {
            // An image-type record turns every path into an image page. Otherwise ".jpg" files
            // become images and ".mp4" files become videos, while anything else, like c.txt above,
            // gets no page.
            if (path.endsWith("jpg") || MediaHistory.MEDIA_TYPE_IMAGE.equals(history.media_type)) {
                pageFragments.add(MediaImageFragment.newInstance(path));
                pagePaths.add(path);
            } else {
                if (path.endsWith("mp4")) {
                    pageFragments.add(MediaVideoFragment.newInstance(path, new MediaVideoFragment.ControlsVisibilityListener() {
                        @Override
                        public void onControlsVisibilityChanged(int visibility, boolean isFullscreen) {
                            // Visibility is applied to both the button bar and the counter first,
                            // then the counter is hidden again in fullscreen.
                            barContainer.setVisibility(visibility);
                            pageText.setVisibility(visibility);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                            if (isFullscreen) {
                                pageText.setVisibility(View.GONE);
                                // Fullscreen drops the pager's bottom margin so the video reaches
                                // the screen edge. Otherwise the margin reserves 48dp, or 144 px
                                // at density 3.
                                params.bottomMargin = 0;
                            } else {
                                params.bottomMargin = Utility.dip2px(mCtx, 48.0F);
                            }
                        }
                    }));
                    pagePaths.add(path);
                }
            }
        }
        // Only the paths that got a page stay, so a pager position indexes filePaths.
        filePaths = pagePaths.toArray(new String[0]);

        // With this behaviour only the current page reaches RESUMED, so every other page is held
        // below it and a video swiped away gets onPause.
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        // The pager keeps no saved position of its own, so the page shown always comes from
        // defaultIndex.
        viewPager.setSaveEnabled(false);
        // Sets the counter for the first page. When defaultIndex differs, the later move fires
        // onPageSelected, which corrects the text.
        updatePageIndicator(0);
        // A lone video starts by itself, while with several pages the user taps play. The flag is
        // set before the page's initData builds its player.
        if (pageFragments.size() == 1 && pageFragments.get(0) instanceof MediaVideoFragment) {
            ((MediaVideoFragment) pageFragments.get(0)).setPlayWhenReady(true);
        }
        // ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(defaultIndex);
        // The caller receives RESULT_OK under the request code once the pages are built.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onBaseCreate() {
        // history and defaultIndex must be read here, because initControl and initData depend on
        // them.
        x.view().inject(this);
        history = (MediaHistory) mIntent.getSerializableExtra("videoHistory");
        defaultIndex = mIntent.getIntExtra("defaultIndex", 0);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 1);
    }

    /**
     * Pages come from the prebuilt pageFragments list instead of being created inside getItem.
     */
    class PreviewPagerAdapter extends FragmentPagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes any data-set change drop and rebuild every page instead of
            // keeping existing ones.
            return POSITION_NONE;
        }
    }
}
