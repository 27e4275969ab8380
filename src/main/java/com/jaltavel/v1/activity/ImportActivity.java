/*
 * Lets the user pick images from device albums, take a photo with the camera, or take in an image
 * returned under request 262, then hands the chosen images back to the caller as the "arrayImages"
 * extra. initData loads the albums once, puts a camera placeholder at the front of the first album
 * and calls showFolder, which builds an ImageAdapter over that album and the shared
 * mSelectedImages list. Grid taps, the select-all controls and the clear control all change
 * mSelectedImages and then call updateSelectionState to refresh the import button and icons.
 * Import compresses each selected image through a progress dialog before finishing with RESULT_OK.
 */
package com.jaltavel.v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.utilcode.util.FileUtils;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.xutils.common.Callback;
import com.telritor.bytshlib.xutils.common.util.DensityUtil;
import com.telritor.bytshlib.xutils.view.annotation.ViewInject;
import com.telritor.bytshlib.xutils.x;
import com.jaltavel.v1.adapter.FolderAdapter;
import com.jaltavel.v1.adapter.ImageAdapter;
import com.jaltavel.v1.database.GalleryLoader;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.vo.ImageFile;
import com.jaltavel.v1.vo.ImageGroup;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * The annotated view fields are bound by the injection call in onBaseCreate, so they stay null
 * until it runs.
 */
public class ImportActivity extends BaseThisActivity {

    @ViewInject(R.id.arrowView)
    private ImageView arrowView;

    @ViewInject(R.id.folderView)
    private TextView folderView;

    @ViewInject(R.id.backView)
    private ImageView backView;

    @ViewInject(R.id.galleryView)
    private GridView galleryView;

    @ViewInject(R.id.maskView)
    private LinearLayout maskView;

    @ViewInject(R.id.importTextView)
    private TextView importTextView;

    @ViewInject(R.id.img_select_all)
    ImageView selectAllImage;

    @ViewInject(R.id.img_unselect)
    ImageView unselectImage;

    @ViewInject(R.id.ll_bottom_container)
    LinearLayout bottomContainer;

    @ViewInject(R.id.ll_select_all)
    private LinearLayout selectAllContainer;

    private List<ImageGroup> mFolders;

    /**
     * When true, initData puts an item whose imagePath is "camera" at the front of the first
     * album, and every selection routine skips that path.
     */
    private boolean showCameraItem = true;
    /**
     * Caller tag from the "from" extra; the value "replace" allows only one selected image.
     */
    private String fromSource = null;
    /**
     * Static, so one value is shared by every instance; each onBaseCreate overwrites it from the
     * "maxCount" extra, defaulting to 49.
     */
    public static int maxCount = 49;
    /**
     * Images larger than 10 * 1024 * 1024 = 10485760 bytes are compressed as soon as they are
     * tapped.
     */
    public static int maxFileSize = 10 * 1024 * 1024;
    String maxCountMessage = "";
    /**
     * Lets showFolder title the first album with all_images on its first call only.
     */
    boolean firstLoad = true;

    private PopupWindow mFolderPopup = null;

    private FolderAdapter mFolderAdapter;
    /**
     * The running selection; it is handed to each new ImageAdapter and is the list the result
     * intent carries.
     */
    private ArrayList<ImageFile> mSelectedImages;
    private ImageAdapter mImageAdapter;

    /**
     * MediaStore entry created just before the camera launches; the request-1 result reads the
     * photo back from it.
     */
    Uri cameraUri;
    String subFrom;
    @Override
    public void onBaseCreate() {
        setContentView(R.layout.activity_import);
        // Injection must run before initListeners, which reads the injected views.
        x.view().inject(this);
        StatusBarUtil.setColor(this, Color.WHITE, 1);

        fromSource = getIntent().getStringExtra("from");
        subFrom = getIntent().getStringExtra("subFrom");
        // Null when the caller passes no images; initListeners then creates an empty list.
        mSelectedImages = (ArrayList<ImageFile>) getIntent().getSerializableExtra("arrayImages");
        // startPickSingle sends 1, while startPickWithImages sends nothing and so gets 49.
        maxCount = getIntent().getIntExtra("maxCount", 49);
        // Every "49" in the resource text is replaced by the limit, e.g. maxCount 1 turns "49"
        // into "1".
        maxCountMessage = getResources().getString(R.string.you_can_only_49).replace("49", "" + maxCount);
        initListeners();
    }

    /**
     * 显示目录选择菜单
     */
    private void showFolderPopup() {
        // Works as a toggle: a showing popup is closed, otherwise a new popup is built over the
        // current mFolders.
        if (mFolderPopup != null && mFolderPopup.isShowing()) {
            mFolderPopup.dismiss();
        } else {
            View popupView = getLayoutInflater().inflate(R.layout.item_pop_import_gallery, null);
            RecyclerView folderRecyclerView = (RecyclerView)popupView.findViewById(R.id.folderRecyclerView);
            // Full screen width, with 460 dp converted to pixels for the height.
            mFolderPopup = new PopupWindow(popupView, DensityUtil.getScreenWidth(), DensityUtil.dip2px(460));
            folderRecyclerView.setHasFixedSize(false);
            folderRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            mFolderAdapter = new FolderAdapter(mFolders, this);
            folderRecyclerView.setAdapter(mFolderAdapter);

            // 点击外部区域时自动消失
            mFolderPopup.setOutsideTouchable(true);

            mFolderPopup.setFocusable(true);

            // Every dismissal path, outside taps included, hides the dimming mask and restores the
            // arrow icon that the lines below change.
            mFolderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                    arrowView.setImageResource(R.mipmap.ic_dropdown_up_blue);
                }
            });

            mFolderPopup.update();
            try {
                // Anchored on the bottom bar with Gravity.TOP; a failure to show is only logged,
                // and the mask and arrow still change.
                mFolderPopup.showAsDropDown(bottomContainer, 0, 0, Gravity.TOP);
            }catch (Exception e) {
                e.printStackTrace();
            }
            maskView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.mipmap.ic_drop_down_blue_1);
        }
    }

    /**
     * Rebuilds mSelectedImages from the adapter's own selection, clearing and refilling it in
     * place so the same list object stays the one passed to ImageAdapter.
     */
    private void syncSelectedImages() {
        if (mSelectedImages == null) {
            mSelectedImages = new ArrayList<>();
        }
        mSelectedImages.clear();
        if (mImageAdapter != null) {
            List<ImageFile> selectedImages = mImageAdapter.getSelectedImages();
            if (selectedImages != null && selectedImages.size() > 0) {
                mSelectedImages.addAll(selectedImages);
            }
        }
    }

    /**
     * Single-image pick: maxCount 1 and request code 4130; the context must be an Activity because
     * of the cast.
     */
    public static void startPickSingle(Context context) {
        Intent intent = new Intent(context, ImportActivity.class);
        intent.putExtra("maxCount", 1);
        ((Activity) context).startActivityForResult(intent, 4130);
    }

    /**
     * Opens with images already selected under request code 258; no maxCount is sent, so the limit
     * falls back to 49.
     */
    public static void startPickWithImages(Context context, String from, ArrayList<ImageFile> images) {
        Intent intent = new Intent(context, ImportActivity.class);
        Bundle b = new Bundle();
        b.putString("from", from);
        b.putSerializable("arrayImages", images);
        intent.putExtras(b);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    @SuppressLint("StringFormatInvalid")
    private void updateSelectionState() {
        // The selected count is formatted into the import_image template, e.g. three selected
        // images put "3" into it.
        String template = getResources().getString(R.string.import_image);
        String label = String.format(template, "" + mSelectedImages.size());
        this.importTextView.setText(label);
        // With nothing selected, any "(0)" is stripped from the label and the import button is
        // disabled.
        if (mSelectedImages.size() == 0) {
            importTextView.setText(importTextView.getText().toString().replace ("(0)", ""));
            importTextView.setEnabled(false);
            importTextView.setBackground(getDrawable(R.drawable.shape_button_background_disable));
            if (unselectImage != null) {
                unselectImage.setImageResource(R.mipmap.ic_import_unselect_white);
            }
        } else {
            importTextView.setEnabled(true);
            importTextView.setBackground(getDrawable(R.drawable.selector_button_import_style));
            if (unselectImage != null) {
                unselectImage.setImageResource(R.mipmap.ic_import_unselect_white_enable);
            }
        }
        if (selectAllImage != null && mImageAdapter != null) {
            // Fully selected when every image of the album shown, the camera placeholder left out,
            // is in the selection, whatever else the selection holds.
            List<ImageFile> albumImages = new ArrayList<>(mImageAdapter.getImages());
            albumImages.removeIf(imageFile -> "camera".equals(imageFile.imagePath));
            // An album holding only the placeholder leaves an empty list, which containsAll
            // accepts, so the disabled select-all icon shows.
            if (mSelectedImages.containsAll(albumImages)) {
                selectAllImage.setImageResource(R.mipmap.ic_import_select_all_disable);
            } else {
                selectAllImage.setImageResource(R.mipmap.ic_import_select_all_white);
            }
        }
    }

    @Override
    public void initControl() {

    }

    @Override
    public void initData() {
        // Albums load only once; later calls just redraw the current grid.
        if (mFolders == null) {
            // The progress dialog covers the asynchronous load and is closed on both success and
            // error.
            final ProgressDlg progressDlg = new ProgressDlg(mCtx);
            progressDlg.showDialog();
            GalleryLoader.getInstance().loadImageAlbums(this, new Callback.CommonCallback<List<ImageGroup>>() {
                @Override
                public void onSuccess(List<ImageGroup> result) {
                    progressDlg.closeProgressDlg();
                    mFolders = result;
                    // The placeholder goes to index 0 of the first album, so it becomes the first
                    // grid cell.
                    if (showCameraItem && mFolders != null && mFolders.size() > 0) {
                        ImageGroup folder = mFolders.get(0);
                        ImageFile cameraItem = new ImageFile();
                        cameraItem.imagePath = "camera";
                        folder.images.add(0, cameraItem);
                    }
                    // Shows the first album; with no albums, showFolder only sets the title.
                    showFolder(0);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressDlg.closeProgressDlg();
                    // Leaving mFolders null means the next initData call tries the load again.
                    mFolders = null;
                    showFolder(0);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            if(mImageAdapter != null)
                mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves the selection as it
        // was.
        if (resultCode == RESULT_OK) {
            // Request 262 returns a content Uri; its bytes are copied to a .jpg in the image save
            // dir, named from the current time down to milliseconds.
            if (requestCode == 262) {
                if(data != null) {
                    Uri uri = data.getData();
                    try {
                        InputStream stream = getContentResolver().openInputStream(uri);
                        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        String filename = AppDirs.getImageSaveDir() + File.separator +  timeStampFormat.format(new Date()) + ".jpg";
                        File targetFile = new File(filename);
                        Utility.copyFile(stream, targetFile);
                        ImageFile imageItem = new ImageFile();
                        imageItem.imagePath = filename;
                        ArrayList<ImageFile> list = (ArrayList<ImageFile>) mImageAdapter.getImages();
                        // The copy is placed right after the camera placeholder, or at the top; if
                        // the album list is empty, it is selected but not placed in the grid.
                        if(list.size() > 0) {
                            if("camera".equals(list.get(0).imagePath)) {
                                list.add(1, imageItem);
                            } else
                                list.add(0, imageItem);
                        }
                        mSelectedImages.add(imageItem);
                        mImageAdapter.notifyDataSetChanged();
                        updateSelectionState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (requestCode == 1) {
                try {
                    InputStream stream = getContentResolver().openInputStream(cameraUri);
                    String filename = System.currentTimeMillis() + ".jpg";
                    File targetFile = new File(AppDirs.getTempImageDir() + File.separator + filename);
                    Utility.copyFile(stream, targetFile);
                    ImageFile imageFile = new ImageFile();
                    imageFile.imagePath = targetFile.getAbsolutePath();
                    // The result holds only the new photo and the activity finishes at once, so
                    // the grid selection is not returned with it.
                    ArrayList<ImageFile> cameraImages = new ArrayList<>();
                    cameraImages.add(imageFile);
                    Intent intent = new Intent();
                    intent.putExtra("arrayImages", cameraImages);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The base class handles every request after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A screen recreated while the camera is in front still knows where the shot goes.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraUri = savedInstanceState.getParcelable("cameraUri");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the folder popup first if it is showing, otherwise finishes; the base
        // handler is still called afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            if(mFolderPopup != null && mFolderPopup.isShowing()) {
                mFolderPopup.dismiss();
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Later getIntent calls see the newest intent, but the extras are read only in
        // onBaseCreate and are not reread here.
        setIntent(newIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label and icons each time the screen comes back to the front.
        updateSelectionState();
    }

    /**
     * Switches the grid to album index, which must lie within mFolders when any albums exist.
     */
    public void showFolder(int index) {
        dismissFolderPopup();
        if (mFolders != null && mFolders.size() > 0) {
            // Only the chosen album is marked checked, for the folder list.
            for (ImageGroup f : mFolders) f.checked = false;
            mFolders.get(index).checked = true;
            if (mFolders.get(index).images.size() > maxCount) {
            }
            // A new adapter is built for each album and shares mSelectedImages, so the selection
            // survives album switches.
            mImageAdapter = new ImageAdapter(this, mFolders.get(index).images, mSelectedImages);
            mImageAdapter.setOnSelectChangeListener(new ImageAdapter.OnSelectChangeListener() {
                @Override
                public void onSelectionChanged(int position, ImageFile imageFile) {
                    // Any selection change made inside the adapter resyncs mSelectedImages from
                    // the adapter.
                    syncSelectedImages();
                }
            });
            galleryView.setAdapter(mImageAdapter);
            folderView.setText(mFolders.get(index).groupName);
        }
        // On the first call, the title reads all_images instead of the first album's name.
        if(firstLoad) {
            firstLoad = false;
            folderView.setText(R.string.all_images);
        }
    }

    public void dismissFolderPopup() {
        // Can be called whether or not a popup was ever built.
        if (mFolderPopup != null && mFolderPopup.isShowing()) {
            mFolderPopup.dismiss();
        }
    }

    /**
     * Kept as fields so the select-all toggle can compare drawables by object identity.
     */
    Drawable checkedDrawable;
    Drawable uncheckedDrawable;
    protected void initListeners() {
        checkedDrawable = getDrawable(R.mipmap.ic_checked);
        uncheckedDrawable = getDrawable(R.mipmap.ic_checkbox_normal);

        showCameraItem = true;
        if (mSelectedImages == null) {
            mSelectedImages = new ArrayList<ImageFile>();
        }
        // Runs before any album loads, while mImageAdapter is still null, so only the label and
        // button change.
        updateSelectionState();

        maskView.setVisibility(View.GONE);

        if(unselectImage != null) {
            // Clears both this list and the adapter's selection; when no album is shown, only this
            // list is cleared and nothing is redrawn.
            unselectImage.setOnClickListener(v -> {
                mSelectedImages.clear();
                if(mImageAdapter != null) {
                    mImageAdapter.clearSelection();
                    mImageAdapter.notifyDataSetChanged();
                    updateSelectionState();
                }
            });

            // Adds every image that is neither the placeholder nor already selected, with no
            // maxCount cap; the import click then shows the limit message if the count is over.
            selectAllImage.setOnClickListener(v -> {
                if(mImageAdapter != null) {
                    for(ImageFile imageFile: mImageAdapter.getImages()) {
                        if("camera".equals(imageFile.imagePath) || mSelectedImages.contains(imageFile))
                            continue;
                        mSelectedImages.add(imageFile);
                    }
                    mImageAdapter.notifyDataSetChanged();
                    updateSelectionState();
                }
            });
        }

        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFolderPopup();
            }
        });

        this.galleryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                RelativeLayout cameraView = (RelativeLayout) view.findViewById(R.id.cameraView);
                // A visible camera view marks the placeholder cell.
                if (cameraView.getVisibility() == View.VISIBLE) {
                    Intent cameraIntent = new Intent();
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    // An empty MediaStore row gives the camera a Uri to write to, and the result
                    // arrives under request 1.
                    cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    try {
                        startActivityForResult(cameraIntent, 1);
                    } catch (Exception e) {
                        Utility.toastMakeError(mCtx, "open failed...");
                        e.printStackTrace();
                    }
                } else {
                    ImageView thumbView = (ImageView) view.findViewById(R.id.thumbView);
                    ImageView coverView = (ImageView) view.findViewById(R.id.coverView);
                    ImageView unselectedView = (ImageView) view.findViewById(R.id.uncheckedView);
                    TextView countView = (TextView) view.findViewById(R.id.countView);

                    ImageFile image = mImageAdapter.getImages().get(position);
                    long fileSize = FileUtils.getFileLength(image.imagePath);
                    // Oversized files are compressed into the image save dir before selection; if
                    // compression throws, the original path stays.
                    if (fileSize > maxFileSize) {
                        try {
                            Compressor compressor = new Compressor(mCtx);
                            compressor.setDestinationDirectoryPath(AppDirs.getImageSaveDir());
                            String filename = System.currentTimeMillis() + Utility.getFileExtends(image.imagePath);
                            File file = compressor.compressToFile(new File(image.imagePath), filename);
                            image.imagePath = file.getAbsolutePath();
                        } catch (Exception e) {
                        }
                    }
                    // A visible count badge means the image is already selected, so this tap
                    // deselects it.
                    if (countView.getVisibility() != View.GONE) {
                        mImageAdapter.removeSelected(image);
                        // Removes only the first entry whose ablumImageId matches, comparing
                        // through getSafeString.
                        for (int i = 0; i < mSelectedImages.size(); i++) {
                            ImageFile imageItem = mSelectedImages.get(i);
                            if (Utility.getSafeString(imageItem.ablumImageId).equals(Utility.getSafeString(image.ablumImageId))) {
                                mSelectedImages.remove(i);
                                break;
                            }
                        }

                        coverView.setVisibility(View.GONE);
                        countView.setVisibility(View.GONE);
                        unselectedView.setVisibility(View.VISIBLE);
                        mImageAdapter.notifyDataSetChanged();
                    } else {
                        // With source "replace", a second image is refused while one is already
                        // selected.
                        if ("replace".equals(fromSource)) {
                            if (mSelectedImages.size() >= 1) {
                                Toast.makeText(ImportActivity.this, R.string.only_one_select, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // For example, with maxCount 1 the first tap selects and the second shows
                        // maxCountMessage.
                        if (mSelectedImages.size() < maxCount) {
                            mSelectedImages.add(image);
                            mImageAdapter.addSelected(image);
                            coverView.setVisibility(View.VISIBLE);
                            countView.setVisibility(View.VISIBLE);
                            unselectedView.setVisibility(View.GONE);
                            mImageAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ImportActivity.this, maxCountMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after a select, a deselect or a refusal alike.
                    updateSelectionState();
                }
            }
        });

        // 消失
        this.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the dimming mask closes the folder popup.
                if (mFolderPopup != null && mFolderPopup.isShowing()) {
                    mFolderPopup.dismiss();
                }
            }
        });

        // The container's first child is the checkbox image.
        final ImageView selectAllCheck = (ImageView)selectAllContainer.getChildAt(0);

        // Starts unchecked; the toggle below compares against this exact Drawable object.
        selectAllCheck.setImageDrawable(uncheckedDrawable);
        selectAllContainer.setOnClickListener(v->{
            Drawable toState;
            // Identity comparison: only the object set here or when unchecking counts as
            // unchecked.
            if(selectAllCheck.getDrawable() == uncheckedDrawable) {
                toState = checkedDrawable;
                selectAllCheck.setImageDrawable(toState);
                if(mImageAdapter != null) {
                    for(ImageFile imageFile: mImageAdapter.getImages()) {
                        // The camera placeholder and images already selected are skipped, and
                        // adding stops once maxCount images are selected.
                        if("camera".equals(imageFile.imagePath) || mSelectedImages.contains(imageFile) || mSelectedImages.size() >= maxCount)
                            continue;
                        mSelectedImages.add(imageFile);
                    }
                }
            } else {
                selectAllCheck.setImageDrawable(uncheckedDrawable);
                // Unchecking clears the whole selection, including images picked one by one.
                mSelectedImages.clear();
            }
            if(mImageAdapter != null)
                mImageAdapter.notifyDataSetChanged();
            updateSelectionState();
        });

        this.importTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putInt("num", mSelectedImages.size());
                // Applies to selections made past the cap, e.g. through selectAllImage; the list
                // is not trimmed, only the message shows.
                if(mSelectedImages.size() > maxCount) { //选中图片的总数超过了限制，只要提示一下就可以了
                    Toast.makeText(ImportActivity.this, maxCountMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mSelectedImages.size() > 0) {
                    // The dialog's doInBackground compresses the selection into the temp dir, then
                    // onMainExecute returns it.
                    mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
                        @Override
                        public Object doInBackground(String... params) {
                            Compressor compressor = new Compressor(mCtx);
                            compressor.setDestinationDirectoryPath(AppDirs.getTempImageDir());
                            for (ImageFile imageFile : mSelectedImages) {
                                try {
                                    // The place in the selection keeps names made in the same
                                    // millisecond apart.
                                    String filename = System.currentTimeMillis() + "_" + mSelectedImages.indexOf(imageFile) + Utility.getFileExtends(imageFile.imagePath, true);
                                    File file = compressor.compressToFile(new File(imageFile.imagePath), filename);
                                    // Each path is replaced in place, so the returned list points
                                    // at the compressed copies; an image that fails keeps its
                                    // original path.
                                    imageFile.imagePath = file.getAbsolutePath();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onMainExecute(Object result) {
                            Intent intent = new Intent();
                            // The same list object is returned, now holding the new paths.
                            intent.putExtra("arrayImages", mSelectedImages);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    // An empty selection is refused with a message.
                    Toast.makeText(ImportActivity.this, R.string.select_at_least_1, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
