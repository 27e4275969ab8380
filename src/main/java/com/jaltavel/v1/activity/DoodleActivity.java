/*
 * Runs a drawing screen that, on a posted callback, builds a white bitmap sized to its container,
 * wraps it in ToolDoodleView, and wires pen, eraser, background, colour and size controls to it.
 * Saving writes the drawing as a JPEG and returns its path to the caller. ToolDoodleView's
 * setSize, setColor and setPen overrides write and read penSizes and penColors, so each pen keeps
 * its own size and colour. Colour picks go through selectColor or setPenColor into applyColor,
 * which adds half alpha for the ink brush. initControl reads binding, so it must run after
 * onBaseCreate, and the doodle view exists only after initControl returns.
 */
package com.jaltavel.v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import cn.forward.androids.utils.LogUtil;
import cn.forward.androids.utils.Util;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodlePath;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.util.BitmapUtils;

import com.telritor.bytshlib.base.BaseFragmentActivity;
import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.DoodleBinding;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.ItemEntry;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.material.slider.Slider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class DoodleActivity extends BaseFragmentActivity {
    /**
     * 存放涂鸦的控件
     */
    DoodleView doodleView;
    /**
     * Built in initControl before the doodle setup is posted, so setupDoodleView and the listener
     * callbacks can read it.
     */
    DoodleParams doodleParams;
    /**
     * Holds the timestamped .png name from initControl; onSaved builds its own .jpg name and does
     * not read this field.
     */
    String imagePath;
    /**
     * Created in setupDoodleView after doodleView. Its selection is cleared by ToolDoodleView's
     * undo, redo and clear, and onReady calls setSupportScaleItem on it.
     */
    DoodleOnTouchGestureListener shapeManager;

    DoodleBinding binding;

    /**
     * Name of the custom-colour slot; it is never parsed as a colour, only compared, so it opens
     * the palette dialog and shows the palette icon in the grid.
     */
    final String defaultColor = "-1";
    /**
     * Size per pen in doodle size units. setSize records the value for the current pen, onReady
     * seeds every pen, and setPen restores from it; before onReady it is empty, so pen switches
     * change only the pen.
     */
    Map<IDoodlePen, Float> penSizes = new HashMap<>();
    /**
     * ARGB colour per pen, written by setColor and seeded in onReady for the three brushes; setPen
     * reapplies it. Ink entries carry alpha 0x80 because applyColor adds it before setColor stores
     * it.
     */
    Map<IDoodlePen, Integer> penColors = new HashMap<>();

    /**
     * Return value of onTouched, kept between touch events rather than recomputed from the current
     * event alone.
     */
    boolean colorSelected = false;

    /**
     * The custom slot must stay last. Index 5 must match the initial brush colour used in onReady()
     * and setupColorPicker.
     */
    String[] presetColors = {"#252525", "#E94B40", "#FFBA41", "#FFF52D", "#37D056", "#5094F5", defaultColor};

    /**
     * One entry per preset, in the same order. name holds the string and count the parsed ARGB
     * value. The list is shared by reference with colorAdapter, so flag changes show after
     * notifyDataSetChanged.
     */
    ArrayList<ItemEntry> colorItems = new ArrayList<>();
    ColorAdapter colorAdapter;

    @Override
    public void onBaseCreate() {
        // binding must exist before initControl, which reads its views.
        binding = DoodleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 设置涂鸦
     */
    private void setupDoodleView() {
        // Reads the container height, which is set only after layout; that is why setupDoodleView
        // runs from a posted Runnable.
        int canvasHeight = binding.doodleContainer.getHeight();
        if(canvasHeight == 0) {
            // Fallback when layout has not yet given a height: screen height minus 160dp, e.g.
            // 2340px minus 160dp converted to pixels.
            canvasHeight = getResources().getDisplayMetrics().heightPixels - Utility.dip2px(mCtx, 160);
        }
        // 生成图片
        Bitmap bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels, canvasHeight, Bitmap.Config.ARGB_8888);
        // 图片为空则退出
        if (bitmap == null) {
            LogUtil.e("TAG", "bitmap is null!");
            finish();
            return;
        }

        Canvas canvas = new Canvas(bitmap);
        // The canvas starts white; a background chosen later replaces it through setBackgroundBitmap().
        canvas.drawColor(Color.parseColor("#ffffff"));

        // 涂鸦功能
        doodleView = new ToolDoodleView(this, bitmap, doodleParams.mOptimizeDrawing, new IDoodleListener() {
            /**
             * 图片保存
             * @param bitmap 处理后的图片
             * @param oldKeepRunnable 保存结束后执行
             */
            @Override
            public void onSaved(IDoodle item, Bitmap bitmap, final Runnable oldKeepRunnable) {
                // Runs when doodleView.save() finishes, which the button bound to clearButton
                // triggers. It writes the bitmap as a JPEG at quality 95 and hands the path back
                // through setResult.
                FileOutputStream outputStream = null;

                // 存放图片的路径
                File parent;
                // 图片的文件
                File imageFile;

                // With initControl's values, localSavePath is the AppDirs image directory and
                // saveToDir is true, so the file becomes <image dir>/<millis>.jpg.
                String localSavePath = doodleParams.mSavePath;
                boolean saveToDir = doodleParams.mSavePathIsDir;

                // There are three cases. With no save path, a timestamped file goes in the image
                // directory. With saveToDir, a timestamped file goes in the given directory.
                // Otherwise the path is the file itself. initControl sets mSavePathIsDir, so the second
                // case applies here.
                if (TextUtils.isEmpty(localSavePath)) {
                    parent = new File(AppDirs.getImageDir());
                    imageFile = new File(parent, System.currentTimeMillis() + ".jpg");
                } else if (saveToDir) {
                    parent = new File(localSavePath);
                    imageFile = new File(parent, System.currentTimeMillis() + ".jpg");
                } else {
                    imageFile = new File(localSavePath);
                    parent = imageFile.getParentFile();
                }

                // 创建路径
                parent.mkdirs();

                try {
                    // Opening the stream or compressing can throw; the catch passes -2 and the
                    // message to onError.
                    outputStream = new FileOutputStream(imageFile);
                    // 保存为JPEG格式
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                    Intent intent = new Intent();
                    // 文件路径
                    intent.putExtra("key_image_path", imageFile.getAbsolutePath());
                    // The caller receives the absolute file path under "key_image_path". On an
                    // exception, onError() finishes the activity without setting RESULT_OK.
                    setResult(Activity.RESULT_OK, intent);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(-2, e.getMessage());
                } finally {
                    Util.closeQuietly(outputStream);
                    // Runs in finally, so oldKeepRunnable is called after both success, where
                    // finish() has already been requested, and failure.
                    oldKeepRunnable.run();
                }
            }

            /**
             * 初始化参数
             */
            @Override
            public void onReady(IDoodle item) {
                // 设置初始笔刷大小
                doodleView.setSize(doodleParams.mPaintUnitSize);
                // setPen goes through ToolDoodleView.setPen; penSizes and penColors are still
                // empty here, so only the pen and shape change.
                doodleView.setPen(DoodlePen.BRUSH);
                doodleView.setShape(DoodleShape.HAND_WRITE);

                //设置画笔颜色
                setPenColor(doodleParams.mPaintColor);
                // setPenColor above turns mPaintColor into "#000000" through colorToHex and
                // applies it as an opaque colour, because the pen is BRUSH.
                shapeManager.setSupportScaleItem(doodleParams.mSupportScaleItem);

                // BRUSH, BRUSH_STEEL and ERASER start at the current size (mPaintUnitSize, 3dp in
                // pixels), BRUSH_INK at a fixed 45, and the other pens at multiples of
                // getUnitSize().
                penSizes.put(DoodlePen.BRUSH, doodleView.getSize());
                penSizes.put(DoodlePen.BRUSH_INK, 45f);
                penSizes.put(DoodlePen.BRUSH_STEEL, doodleView.getSize());
                penSizes.put(DoodlePen.MOSAIC, doodleView.getUnitSize() * 20f);
                penSizes.put(DoodlePen.COPY, doodleView.getUnitSize() * 20f);
                penSizes.put(DoodlePen.ERASER, doodleView.getSize());
                penSizes.put(DoodlePen.TEXT, doodleView.getUnitSize() * 18f);
                penSizes.put(DoodlePen.BITMAP, doodleView.getUnitSize() * 80f);

                // Overwrites the black that setColor just recorded for BRUSH; ink starts at preset
                // 2 and steel at preset 0.
                penColors.put(DoodlePen.BRUSH, Color.parseColor(presetColors[5]));
                penColors.put(DoodlePen.BRUSH_INK, Color.parseColor(presetColors[2]));
                penColors.put(DoodlePen.BRUSH_STEEL, Color.parseColor(presetColors[0]));

                // Highlights slot 5 and applies "#5094F5" through applyColor, so the brush starts
                // in that preset rather than in mPaintColor's black.
                selectColor(colorItems.get(5));
            }

            @Override
            public boolean onTouched(int action) {
                // The result is true only when the options bar was hidden and action is ACTION_UP.
                // Any touch hides the bar and refreshes the undo and redo icons.
                if (binding.optionsBar.getVisibility() == View.VISIBLE) {
                    // Trace: bar visible and ACTION_DOWN gives false, ACTION_MOVE keeps false,
                    // ACTION_UP gives true, and the next ACTION_DOWN with the bar hidden still
                    // returns true. The flag drops back to false only when a touch arrives while
                    // the bar is visible.
                    colorSelected = false;
                }
                if (action == MotionEvent.ACTION_UP) {
                    colorSelected = true;
                }
                binding.optionsBar.setVisibility(View.INVISIBLE);
                updateUndoRedoIcons();
                return colorSelected;
            }

            // errorCode and msg are ignored; the only caller shown is onSaved, which passes -2.
            public void onError(int errorCode, String msg) {
                // 退出
                DoodleActivity.this.finish();
            }
        });

        // Both selection callbacks are empty, so selecting or creating items runs no activity
        // code. The trailing braces make an anonymous subclass that overrides nothing.
        shapeManager = new DoodleOnTouchGestureListener(doodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle item, IDoodleSelectableItem r, boolean isEdit) {

            }

            @Override
            public void onCreateSelectableItem(IDoodle amendAbleItem, float r, float startAngle) {

            }
        }) {
        };

        // Installed as the default detector, so touch gestures on the canvas reach shapeManager.
        DoodleTouchDetector touchDetector = new DoodleTouchDetector(getApplicationContext(), shapeManager);
        doodleView.setDefaultTouchDetector(touchDetector);

        doodleView.setIsDrawableOutside(doodleParams.mIsDrawableOutside);

        // The view fills the container whose height sized the bitmap above.
        binding.doodleContainer.addView(doodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Scale limits come from DoodleParams as constructed; initControl does not set them.
        doodleView.setDoodleMinScale(doodleParams.mMinScale);
        doodleView.setDoodleMaxScale(doodleParams.mMaxScale);
    }

    /**
     * 设置选择颜色按钮行为
     */
    private void setupColorPicker() {
        // Slider value times 100 is the pen size, e.g. 0.3 gives 30. The tool click listener
        // divides by 100 to sync back, and the null check covers moves before the posted setup has
        // run.
        binding.sizeSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                binding.penPreview.setSize(value * 100);
                if (doodleView != null) {
                    doodleView.setSize(value * 100);
                }
            }
        });

        // The "-1" slot skips Color.parseColor, which would throw IllegalArgumentException for it,
        // so that entry's count stays at ItemEntry's default.
        for (String preColor : presetColors) {
            ItemEntry itemEntry = new ItemEntry();
            itemEntry.name = preColor;
            if(!defaultColor.equals(preColor)) {
                itemEntry.count = Color.parseColor(preColor);
            }
            colorItems.add(itemEntry);
        }

        // Marks the preset that onReady later applies as the starting colour.
        colorItems.get(5).selected = true;
        colorAdapter = new ColorAdapter(mCtx, colorItems);
        binding.colorGrid.setAdapter(colorAdapter);

        binding.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns entries from colorItems, so item is the list entry itself.
                ItemEntry item = (ItemEntry) binding.colorGrid.getAdapter().getItem(position);
                if(!defaultColor.equals(item.name)) {
                    selectColor(item);
                }
                else {
                    // t comes from the palette dialog and is not one of the list entries.
                    // selectColor clears every list flag and applies t.name, which must be a
                    // colour string Color.parseColor accepts; then the custom slot is flagged
                    // instead.
                    DialogLauncher.showColorPalette(mCtx, new IOnClickCallback<ItemEntry>() {
                        @Override
                        public void onClick(ItemEntry t) {
                            selectColor(t);
                            // 默认色
                            final ItemEntry itemEntry = colorAdapter.getColors().get(colorAdapter.getCount() - 1);
                            itemEntry.selected = true;
                            colorAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Masks off alpha and prints six lowercase hex digits, e.g. Color.BLACK gives "#000000" and
     * 0xFF5094F5 gives "#5094f5"; applyColor adds the ink alpha back.
     */
    private String colorToHex(int color) {
        return String.format("#%06x", 0xFFFFFF & color);
    }

    /**
     * context must be an Activity or the cast throws ClassCastException; the result arrives with
     * PrefKeys.requestCodeDoodle.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DoodleActivity.class);
        ((Activity) context).startActivityForResult(intent, PrefKeys.requestCodeDoodle);
    }

    @Override
    public void initControl() {
        doodleParams = new DoodleParams();
        // Timestamped .png name copied into imagePath; saving does not use it.
        doodleParams.mImagePath = AppDirs.getImageDir() + File.separator + System.currentTimeMillis() + ".png";
        doodleParams.mSavePath = AppDirs.getImageDir();

        doodleParams.mPaintColor = Color.BLACK;
        // Makes onSaved take the directory branch and create a new timestamped file on each save.
        doodleParams.mSavePathIsDir = true;

        // 3dp in pixels, used by onReady as the starting brush, steel and eraser size.
        doodleParams.mPaintUnitSize = Utility.dip2px(mCtx, 3);

        imagePath = doodleParams.mImagePath;

        // Only LinearLayout children of toolContainer get the tool listener; other children stay
        // inert.
        for(int i = 0; i < binding.toolContainer.getChildCount(); ++i) {
            View child = binding.toolContainer.getChildAt(i);
            if(child instanceof LinearLayout) {
                child.setOnClickListener(createToolClickListener());
            }
        }

        binding.clearButton.setOnClickListener(view -> {
            // save() ends in the listener's onSaved, which writes the file and finishes the
            // activity.
            doodleView.save();
        });

        // Setup is posted so that it runs after the container has been laid out and has a real
        // height. This also means setupColorPicker below has already filled colorItems before the
        // doodle callback onReady() reads colorItems.get(5).
        binding.doodleContainer.post(new Runnable() {
            @Override
            public void run() {
                setupDoodleView();
            }
        });

        // undo() also refreshes the undo icon in ToolDoodleView; refresh() then redraws.
        binding.undoButton.setOnClickListener(view -> {
            doodleView.undo();
            doodleView.refresh();
        });

        // The redo override clears the selection and updates the redo icon before this redraw.
        binding.redoButton.setOnClickListener(view -> {
            doodleView.redo(1);
            doodleView.refreshWithBackground();
        });

        // Width and height are equal and the corner radius is half of them, so the preview is a
        // 20dp circle.
        LinearLayout.LayoutParams containerParam =  (LinearLayout.LayoutParams) binding.colorPreview.getLayoutParams();
        containerParam.height = containerParam.width = Utility.dip2px(mCtx, 20);
        binding.colorPreview.setRadius(containerParam.height * 0.5f);

        binding.previewSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                LinearLayout.LayoutParams containerParam =  (LinearLayout.LayoutParams) binding.colorPreview.getLayoutParams();
                // Slider value times 100 is treated as dp, e.g. 0.2 gives 20dp through
                // Utility.dip2px, and that pixel width becomes the pen size.
                containerParam.width = containerParam.height = Utility.dip2px(mCtx, value * 100);
                binding.colorPreview.requestLayout();
                binding.colorPreview.setRadius(containerParam.height * 0.5f);
                if (doodleView != null) {
                    doodleView.setSize(containerParam.width);
                }
            }
        });

        // Runs synchronously, so colorItems and colorAdapter exist before the posted
        // setupDoodleView and its onReady.
        setupColorPicker();

        // Premium users do not see the ad banner.
        if(UserPrefs.isPremiumUser()) {
            binding.adBanner.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener createToolClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Background opens a popup and leaves tool positions alone. Any other tool first
                // drops every tool to a -36dp bottom margin, then gives the clicked one -10dp,
                // 26dp less negative than the rest.
                if(view.getId() != R.id.ll_background ) {
                    // 重置margin
                    for(int i = 0; i < binding.toolContainer.getChildCount(); ++i) {
                        View child = binding.toolContainer.getChildAt(i);
                        if(child instanceof LinearLayout) {
                            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                            params.setMargins(0, 0, 0, -Utility.dip2px(mCtx, 36));
                            child.requestLayout();
                        }
                    }

                    // 突出当前点击的工具
                    if(view.getId() != R.id.ll_background) {
                        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.setMargins(0, 0, 0, -Utility.dip2px(mCtx, 10));
                        view.requestLayout();
                    }
                }

                // Pen icons are the default; the erase case swaps them for the eraser icon.
                binding.penTools.setVisibility(View.VISIBLE);
                binding.eraserIcon.setVisibility(View.INVISIBLE);

                switch (view.getId()) {
                    // 第一层点击样式，点击涂鸦，修改选项
                    case R.id.ll_pen_1:
                        binding.optionsBar.setVisibility(View.VISIBLE);
                        // setPen restores this pen's recorded size and colour through the
                        // override; the alpha mark is set separately.
                        doodleView.setPen(DoodlePen.BRUSH);
                        doodleView.setAlphaMark(255);

                        // setCap is a static call on DoodlePath, so it applies at class level
                        // rather than to this view only; the preview shows the same cap.
                        DoodlePath.setCap(Paint.Cap.ROUND);
                        binding.penPreview.setCap(Paint.Cap.ROUND);

                        break;
                    case R.id.ll_pen_2:
                        binding.optionsBar.setVisibility(View.VISIBLE);
                        doodleView.setPen(DoodlePen.BRUSH_INK);
                        // The ink brush uses alpha mark 128 and a square cap; its colour alpha
                        // comes from applyColor.
                        doodleView.setAlphaMark(128);

                        DoodlePath.setCap(Paint.Cap.SQUARE);
                        binding.penPreview.setCap(Paint.Cap.SQUARE);

                        break;
                    case R.id.ll_pen_3:
                        binding.optionsBar.setVisibility(View.VISIBLE);
                        doodleView.setAlphaMark(255);
                        // Steel shares the round cap and full alpha mark with pen 1 but has its
                        // own size and colour entries.
                        doodleView.setPen(DoodlePen.BRUSH_STEEL);

                        DoodlePath.setCap(Paint.Cap.ROUND);
                        binding.penPreview.setCap(Paint.Cap.ROUND);

                        break;
                    case R.id.ll_background:
                        binding.optionsBar.setVisibility(View.INVISIBLE);

                        // The popup returns either a colour string starting with "#" or an asset
                        // path. The result replaces the canvas background at screen width by the
                        // container's measured height.
                        DialogLauncher.showColorPopup(mCtx, getWindow().getDecorView(), new IOnClickCallback() {
                            @Override
                            public void onClick(Object t) {
                                String color = Utility.getSafeString(t);
                                if(color.startsWith("#")) {
                                    // Only the part before the first comma is parsed, e.g.
                                    // "#FFFFFF,abc" fills with "#FFFFFF".
                                    String[] splits = color.split(",");
                                    Bitmap bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels, binding.doodleContainer.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                                    bitmap = BitmapUtils.fill(bitmap, Color.parseColor(splits[0]));
                                    doodleView.setBackgroundBitmap(bitmap);
                                }
                                else {
                                    // Any other value is opened as an asset, decoded and scaled;
                                    // on IOException the stack trace is printed and the background
                                    // stays as it was.
                                    try (InputStream asset = getAssets().open(color)) {
                                        Bitmap bitmap = BitmapUtils.scale(BitmapFactory.decodeStream(asset), mCtx.getResources().getDisplayMetrics().widthPixels, binding.doodleContainer.getMeasuredHeight());
                                        doodleView.setBackgroundBitmap(bitmap);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                        break;
                    case R.id.ll_erase:
                        binding.optionsBar.setVisibility(View.VISIBLE);

                        binding.penTools.setVisibility(View.INVISIBLE);
                        binding.eraserIcon.setVisibility(View.VISIBLE);

                        // No colour is seeded for ERASER, so unless one was recorded while it was
                        // active, setPen keeps the current colour.
                        doodleView.setPen(DoodlePen.ERASER);
                        break;
                    default:
                        break;
                }

                // Inverse of the size slider's times 100, e.g. size 30 sets value 0.3.
                binding.sizeSlider.setValue(doodleView.getSize() / 100);
                final DoodleColor doodleColor = (DoodleColor) doodleView.getColor();
                boolean existedColor = false;
                // Highlights the preset whose ARGB equals the pen colour. Ink colours carry alpha
                // 0x80, e.g. 0x80FFBA41 against the preset's 0xFFFFBA41, so they never match a
                // preset.
                for(ItemEntry itemEntry : colorAdapter.getColors()) {
                    itemEntry.selected = false;
                    if(doodleColor.getColor() == itemEntry.count) {
                        itemEntry.selected = true;
                        existedColor = true;
                    }
                }

                if(!existedColor) {
                    // With no match, the custom slot at the end of the list is highlighted
                    // instead.
                    final ItemEntry itemEntry = colorAdapter.getColors().get(colorAdapter.getCount() - 1);
                    itemEntry.selected = true;
                }

                colorAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void initData() {

    }

    /**
     * 更新撤销/重做图标
     */
    private void updateUndoRedoIcons() {
        // Each button shows its enabled icon only when its item count is above zero.
        if (doodleView.getItemCount() > 0) {
            binding.undoButton.setImageResource(R.mipmap.ic_undo);
        } else {
            binding.undoButton.setImageResource(R.mipmap.ic_undo_disable);
        }
        if (doodleView.getRedoItemCount() > 0) {
            binding.redoButton.setImageResource(R.mipmap.ic_redo);
        } else {
            binding.redoButton.setImageResource(R.mipmap.ic_redo_disable);
        }
    }

    /**
     * Overrides keep the activity's per-pen maps, icons, preview and selection in step with the
     * library view's state changes.
     */
    private class ToolDoodleView extends DoodleView {

        private Map<IDoodlePen, Integer> penColorIds = new HashMap<>();
        private Map<IDoodleShape, Integer> shapeIds;

        public ToolDoodleView(Context context, Bitmap bitmap, boolean isDrawableOutside, IDoodleListener listener) {
            super(context, bitmap, isDrawableOutside, listener);
            penColorIds.put(DoodlePen.BRUSH, R.id.btn_pen_hand);
            penColorIds.put(DoodlePen.BRUSH_INK, R.id.btn_pen_hand);
            penColorIds.put(DoodlePen.MOSAIC, R.id.btn_pen_mosaic);
            penColorIds.put(DoodlePen.COPY, R.id.btn_pen_copy);
            penColorIds.put(DoodlePen.ERASER, R.id.btn_pen_eraser);
            penColorIds.put(DoodlePen.TEXT, R.id.btn_pen_text);
            penColorIds.put(DoodlePen.BITMAP, R.id.btn_pen_bitmap);

            shapeIds = new HashMap<IDoodleShape, Integer>();
            shapeIds.put(DoodleShape.HAND_WRITE, R.id.btn_hand_write);
            shapeIds.put(DoodleShape.ARROW, R.id.btn_arrow);
            shapeIds.put(DoodleShape.LINE, R.id.btn_line);
            shapeIds.put(DoodleShape.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            shapeIds.put(DoodleShape.FILL_CIRCLE, R.id.btn_fill_circle);
            shapeIds.put(DoodleShape.HOLLOW_RECT, R.id.btn_holl_rect);
            shapeIds.put(DoodleShape.FILL_RECT, R.id.btn_fill_rect);
        }

        @Override
        public boolean redo(int index) {
            // shapeManager.setSelectedItem(null) is called before the history changes, and the
            // redo icon is refreshed afterwards.
            shapeManager.setSelectedItem(null);
            boolean redone = super.redo(index);

            if (getRedoItemCount() > 0) {
                binding.redoButton.setImageResource(R.mipmap.ic_redo);
            } else {
                binding.redoButton.setImageResource(R.mipmap.ic_redo_disable);
            }
            return redone;
        }

        @Override
        public void clear() {
            // The selection is cleared after the items are cleared.
            super.clear();
            shapeManager.setSelectedItem(null);
        }

        @Override
        public boolean undo() {
            // Same pattern as redo: clears the selection, then sets the undo icon from
            // getItemCount().
            shapeManager.setSelectedItem(null);
            boolean undone = super.undo();
            if (getItemCount() > 0) {
                binding.undoButton.setImageResource(R.mipmap.ic_undo);
            } else {
                binding.undoButton.setImageResource(R.mipmap.ic_undo_disable);
            }
            return undone;
        }

        @Override
        public void addItem(IDoodleItem itemChange) {
            super.addItem(itemChange);

            getRedoItemCount();
        }

        @Override
        public void setColor(IDoodleColor color) {
            // Records the new colour for the current pen and tints the preview; the DoodleColor
            // cast holds because applyColor always passes a DoodleColor.
            super.setColor(color);
            final DoodleColor doodleColor = (DoodleColor) color;
            final Integer penColor = doodleColor.getColor();

            penColors.put(getPen(), doodleColor.getColor());
            binding.penPreview.setColor(penColor);
        }

        @Override
        public void setPen(IDoodlePen pen) {
            // After switching, restores the pen's recorded size and colour; missing entries leave
            // the current values in place.
            super.setPen(pen);
            Float penSize = penSizes.get(pen);
            if (penSize != null) {
                doodleView.setSize(penSize);
            }

            // An ink colour stored as 0x80FFBA41 goes through setPenColor as "#ffba41" and comes
            // back from applyColor as "#80ffba41".
            Integer penColor = penColors.get(pen);
            if(penColor != null) {
                setPenColor(penColor);
            }
        }

        @Override
        public void setShape(IDoodleShape shape) {
            super.setShape(shape);
        }

        @Override
        public void setSize(float unitSize) {
            // Each size change is recorded for the current pen, so switching back restores it.
            super.setSize(unitSize);
            penSizes.put(getPen(), unitSize);
        }

        /**
         * The body is empty and super is not called, so calls to set edit mode have no effect on
         * this view.
         */
        @Override
        public void setEditMode(boolean edit) {
        }
    }

    /**
     * 选择颜色
     */
    private void selectColor(ItemEntry itemEntry) {
        // Clears every flag so only the chosen entry shows the dot; entries from the palette
        // dialog are not in this list.
        Iterator<ItemEntry> iterator = colorAdapter.getColors().iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }

        itemEntry.selected = true;

        // The preview takes count, the parsed ARGB, while the doodle colour comes from name
        // through applyColor.
        binding.penPreview.setColor(itemEntry.count);
        colorAdapter.notifyDataSetChanged();

        applyColor(itemEntry.name);
    }

    private void setPenColor(int color) {
        final String hex = colorToHex(color);
        applyColor(hex);
    }

    private void applyColor(String hex) {
        // Only BRUSH_INK gets alpha. String.format("#%x", 128) is "#80", so "#5094F5" becomes
        // "#805094F5", which Color.parseColor reads as ARGB.
        int alpha = 255;
        final String colorHex;
        if(DoodlePen.BRUSH_INK == doodleView.getPen()) {
            alpha = 128;
            colorHex = hex.replace("#", String.format("#%x", alpha));
        }
        else {
            colorHex = hex;
        }

        // Wrapping in DoodleColor lets the tool listener and setColor cast getColor() back safely.
        doodleView.setColor(new DoodleColor(Color.parseColor(colorHex)));
    }

    class ColorAdapter extends BaseNewAdapter {
        /**
         * The same list object as the activity's colorItems, so flags set there show here after
         * notifyDataSetChanged.
         */
        ArrayList<ItemEntry> colors;

        public ArrayList<ItemEntry> getColors() {
            return colors;
        }

        public ColorAdapter(Context mCtx, ArrayList<ItemEntry> colors) {
            setInflater(mCtx);
            this.colors = colors;
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ItemEntry itemEntry = (ItemEntry) getItem(position);

            // Inflates only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = getView(R.layout.item_color_choose);
            }

            // Both overlays are reset on each call because recycled views keep the visibility from
            // their last position.
            final View whiteView = convertView.findViewById(R.id.view_circle);
            whiteView.setVisibility(View.INVISIBLE);
            final View imgColour = convertView.findViewById(R.id.img_colour);
            imgColour.setVisibility(View.INVISIBLE);
            if(itemEntry.name.equals("#FFFFFF")) {
                whiteView.setVisibility(View.VISIBLE);
            }
            else if(defaultColor.equals(itemEntry.name)) {
                imgColour.setVisibility(View.VISIBLE);
            }

            // Seven cells across: screen width minus 2×26dp, 2×16dp and 7×12dp of spacing, divided
            // by 7. On a 1080px screen where those are 78, 48 and 36px, (1080−156−96−252)/7 gives
            // 82, under the 30dp cap of 90px.
            final int itemWidth = (int) ((mCtx.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(mCtx, 26) * 2 - Utility.dip2px(mCtx, 16) * 2 - Utility.dip2px(mCtx, 12)*7) * 1.0f /7);
            final int maxWidth = Utility.dip2px(mCtx, 30);
            final int targetWidth = itemWidth > maxWidth ? maxWidth : itemWidth;

            final CardView backgroundView = (CardView) convertView.findViewById(R.id.cv_background);
            final ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
            // The card and the palette icon get the same square size, and a radius of half the
            // width makes the card a circle.
            backgroundParams.height = backgroundParams.width = backgroundView.getLayoutParams().height = targetWidth;
            backgroundView.setRadius(backgroundView.getLayoutParams().width * 0.5f);

            final ViewGroup.LayoutParams imgColorParams = imgColour.getLayoutParams();
            imgColorParams.height = imgColorParams.width = imgColour.getLayoutParams().height = targetWidth;

            backgroundView.setCardBackgroundColor(itemEntry.count);
            final View dotView = convertView.findViewById(R.id.view_dot);
            // The dot marks the selected entry from the flags that selectColor and the tool
            // listener maintain.
            dotView.setVisibility(itemEntry.selected ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }
    }
}
