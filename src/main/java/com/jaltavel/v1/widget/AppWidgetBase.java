/*
 * Renders home-screen widgets that each show one saved note, and the subclasses differ only in the
 * layout id they return. A widget is bound to a note when onUpdate runs while AppState.currentNote
 * is set: the note is serialized under "APP_WIDGET_ID_" plus the widget id, and that id is added
 * to a comma list kept per note. Rendering reads that note back, sets the title and turns its JSON
 * content into text, checklist and image rows. updateWidgets does this for the given ids of one
 * provider, and updateAllWidgets does it for every placed widget of the six numbered providers. A
 * click opens the note's detail screen, or the note picker when nothing is bound yet.
 */
package com.jaltavel.v1.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import app.debug.log.DebugLog;

import com.telritor.bytshlib.utilcode.util.GsonUtils;
import com.telritor.bytshlib.utilcode.util.ImageUtils;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.activity.SelectNotesActivity;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.ItemState;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SerializableObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public abstract class AppWidgetBase extends AppWidgetProvider {

    /*私有函数，用于获取bitmap的字节数限制，超出该限制，无法设置到widget上*/
    private static int getBitmapByteLimit(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        // The limit is six times the display's real pixel count, system bars included; for a 1080
        // by 2400 screen that is 1080 * 6 * 2400 = 15,552,000 bytes, and addImageItem keeps
        // shrinking a picture until its allocation is below it.
        return point.x * 6 * point.y;
    }


    /**
     * 添加文本
     */
    private static void addTextItem(Context context, RemoteViews contentView, String text) {
        RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.item_widget_text);
        itemView.setTextViewText(R.id.tv_content, text);
        // Each block gets its own inflated row appended to ll_content_container, so rows appear in
        // the order fillContentItems meets them.
        contentView.addView(R.id.ll_content_container, itemView);
    }

    /**
     * 添加图片
     */
    private static void addImageItem(Context context, RemoteViews contentView, String imgPath) {
        try {
            RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.item_widget_image);
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            // Re-encodes the picture to bytes with a 200 MB ceiling; the first decoded bitmap is
            // recycled right after, and only these bytes are decoded from here on.
            byte[] bytes = ImageUtils.compressByQuality(bitmap, 200L * 1024 * 1024, true);
            bitmap.recycle();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // inSampleSize starts at 1 (full size) and doubles on each pass; e.g. a 4000x3000
            // result at the default ARGB_8888 takes 48,000,000 bytes, over a 15,552,000 limit, and
            // at a sample size of 2 it becomes 2000x1500, 12,000,000 bytes, and is accepted.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int limit = getBitmapByteLimit(context);
            // Quality compression keeps the pixel size, so a full-size photo is decoded again at
            // half its sides until it comes under the limit.
            while (bitmap.getAllocationByteCount() >= limit) {
                bitmap.recycle();
                options.inSampleSize *= 2;
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }
            if (bitmap.getAllocationByteCount() < limit) {
                itemView.setImageViewBitmap(R.id.img_cover, bitmap);
                contentView.addView(R.id.ll_content_container, itemView);
            }
        } catch (Exception ex) {
            // Any exception while reading, compressing or decoding drops only this image row; the
            // text and checklist rows around it still render.
            ex.printStackTrace();
        }
    }

    /**
     * 添加待办事项
     */
    private static void addUpcomingItems(Context context, RemoteViews contentView, ArrayList<ItemState> itemStateArrayList) {
        // One row per checklist entry; only entries with isChecked set get the check icon, the
        // rest keep what the item layout shows by default.
        for (ItemState itemState : itemStateArrayList) {
            RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.item_widget_upcoming);
            itemView.setTextViewText(R.id.tv_content, itemState.text);
            if (itemState.isChecked) {
                itemView.setImageViewResource(R.id.img_checked, R.mipmap.ic_check_black);
            }
            contentView.addView(R.id.ll_content_container, itemView);
        }
    }


    /**
     * 给contentView填充item
     */
    private static void fillContentItems(Context context, RemoteViews contentView, String jsonStr) {
        try {
            // jsonStr is read as a JSON array of objects with "type" and "content" fields; a
            // string that is not a JSON array fails here, before any row is added, and is only
            // logged.
            JSONArray jsonArray = new JSONArray(jsonStr);
            // Set before the image is decoded, so later type_image entries are skipped even when
            // the first one fails to load.
            boolean imageAdded = false;
            for (int ii = 0; ii < jsonArray.length(); ii++) {
                JSONObject jsonObject = jsonArray.optJSONObject(ii);
                String noteType = jsonObject.optString("type");
                if ("type_edittext".equals(noteType)) {
                    //输入属性的UI
                    addTextItem(context, contentView, jsonObject.optString("content"));
                } else if ("type_upcoming".equals(noteType)) {
                    //待办事项的UI
                    JSONArray childJsonArray = jsonObject.optJSONArray("content");
                    Type type = new TypeToken<ArrayList<ItemState>>() {
                    }.getType();
                    // For type_upcoming, content is a nested array that Gson maps to ItemState
                    // objects through the TypeToken's generic type.
                    ArrayList<ItemState> itemStateArrayList = GsonUtils.fromJson(childJsonArray.toString(), type);
                    addUpcomingItems(context, contentView, itemStateArrayList);
                } else if ("type_record".equals(noteType)) {
                    //音频属性的UI
                } else if ("type_image".equals(noteType)) {
                    //只显示第一张图片
                    if (!imageAdded) {
                        imageAdded = true;
                        addImageItem(context, contentView, jsonObject.optString("content"));
                    }
                } else if ("type_pdf".equals(noteType)) {
                    //PDF阅读
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新所有widget
     */
    public static void updateAllWidgets(Context context) {
        // Walks the providers by name, so ii = 3 yields AppWidget03Provider and, below, layout
        // app_widget_item_03, matching that class's getLayoutId; a provider numbered above 6 is
        // never refreshed here.
        for (int ii = 1; ii <= 6; ii++) {
            try {
                Class providerClass = Class.forName(String.format("com.jaltavel.v1.widget.AppWidget%02dProvider", ii));
                ComponentName componentName = new ComponentName(context, providerClass);
                // Ids of every placed instance of that provider; when none are placed the array is
                // empty and the inner loop does nothing.
                int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
                for (int appWidgetId : appWidgetIds) {
                    // The layout is found by name rather than through getLayoutId because this
                    // static method has no provider instance; an unknown name returns 0 and that
                    // widget is skipped.
                    int layoutId = context.getResources().getIdentifier("app_widget_item_0" + ii, "layout", context.getPackageName());
                    if (layoutId <= 0) {
                        continue;
                    }
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);
                    // Reads back the note bound in onUpdate; null means the widget was never
                    // bound, so it gets the picker intent and its layout is left as inflated.
                    Note note = (Note) SerializableObject.readSerializable("APP_WIDGET_ID_" + appWidgetId);
                    Intent intent;
                    if (note != null) {
                        intent = new Intent(context, NoteDetailActivity.class);
                        intent.putExtra("folderId", note.folderId);
                        intent.putExtra("noteId", note.noteId);
                        // Unlike updateWidgets, this path also tags the launch with
                        // from=appWidget.
                        intent.putExtra("from", "appWidget");
                        // Hides the add icon and clears the container so the rows below replace
                        // the layout's default content instead of being added after it.
                        contentView.setViewVisibility(R.id.img_widget_add, View.INVISIBLE);
                        contentView.setTextViewText(R.id.tv_title, note.noteName);
                        contentView.removeAllViews(R.id.ll_content_container);
                        //开始解析contentJson
                        fillContentItems(context, contentView, note.noteContent);
                    } else {
                        intent = new Intent(context, SelectNotesActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The timestamp action and the data URI built from the intent itself, which
                    // carries extras such as appWidgetId, make each widget's intent differ under
                    // Intent.filterEquals; with request code 0 and FLAG_UPDATE_CURRENT, equal
                    // intents would share one PendingIntent and overwrite each other's extras.
                    intent.setAction(Long.toString(System.currentTimeMillis()));
                    intent.putExtra("appWidgetId", appWidgetId);
                    intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                    // The whole widget area is the click target; Android 12 and later require an
                    // explicit mutability flag on PendingIntents, here FLAG_IMMUTABLE.
                    contentView.setOnClickPendingIntent(R.id.ll_main_container,
                            PendingIntent.getActivity(context, 0, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    try {
                        // An OutOfMemoryError here is ignored and any other exception is logged,
                        // so the loop goes on to the remaining widgets.
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, contentView);
                    } catch (OutOfMemoryError e) {
                        //内存不足时忽略
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (ClassNotFoundException e) {
                // A provider class that cannot be loaded for some index is logged and the loop
                // moves to the next index.
                e.printStackTrace();
            }
        }
    }


    /**
     * 返回需要显示的view layout
     */
    public abstract int getLayoutId();


    /**
     * Called when the first widget of this provider is placed; it only logs.
     */
    @Override
    public void onEnabled(Context context) {
        Log.e("test", "onEnabled");
    }

    /**
     * Called after the last widget of this provider is removed; resets the settedImg flag in the
     * default preferences, written synchronously through commit.
     */
    @Override
    public void onDisabled(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("settedImg", false)
                .commit();
    }


    /**
     * 添加显示到widget中
     */
    private void updateWidgets(Context context, int[] appWidgetIds) {
        // Renders only the given ids with this provider's own getLayoutId(), following the same
        // steps as updateAllWidgets except that it adds no from extra and catches no
        // OutOfMemoryError.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews contentView = new RemoteViews(context.getPackageName(), getLayoutId());
            Intent intent;
            Note note = (Note) SerializableObject.readSerializable("APP_WIDGET_ID_" + appWidgetId);
            if (note != null) {
                intent = new Intent(context, NoteDetailActivity.class);
                intent.putExtra("folderId", note.folderId);
                intent.putExtra("noteId", note.noteId);
                contentView.setViewVisibility(R.id.img_widget_add, View.INVISIBLE);
                contentView.setTextViewText(R.id.tv_title, note.noteName);
                contentView.removeAllViews(R.id.ll_content_container);
                //开始解析
                fillContentItems(context, contentView, note.noteContent);
            } else {
                intent = new Intent(context, SelectNotesActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtra("appWidgetId", appWidgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            contentView.setOnClickPendingIntent(R.id.ll_main_container,
                    PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            try {
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Binding happens only while AppState.currentNote is set and ties that note to the first
        // id in this batch; with no current note the widgets are just redrawn from what is already
        // stored.
        if (AppState.currentNote != null) {
            String str = SPUtils.getInstance().getString(PrefKeys.noteWidgetPrefix + AppState.currentNote.noteId, "");
            // The per-note value is a comma list ending in a comma; e.g. "12,15," splits to 12 and
            // 15, so id 20 is appended to give "12,15,20,", while an empty value splits to one
            // empty string and becomes "20,".
            String[] strs = str.split(",");
            boolean isExist = false;
            for (String s : strs) {
                if (s.equals(String.valueOf(appWidgetIds[0]))) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                str += (appWidgetIds[0] + ",");
            }
            SPUtils.getInstance().put(PrefKeys.noteWidgetPrefix + AppState.currentNote.noteId, str);
            // Saves the note under the same APP_WIDGET_ID_ key that both render paths read, so the
            // widget shows this copy of the note until the key is written again.
            SerializableObject.writeSerializable(AppState.currentNote, "APP_WIDGET_ID_" + appWidgetIds[0]);
        }
        // Runs after binding so the newly bound widget shows its note at once.
        updateWidgets(context, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Only the base class is called; the note saved under APP_WIDGET_ID_ and the per-note id
        // list stay as they are.
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches widget broadcasts to onUpdate, onDeleted, onEnabled and the
        // rest; the lines after it only log, with extras logged just for ACTION_OPEN_NOTES.
        super.onReceive(context, intent);
        DebugLog.log(intent.getAction());
        if (intent.getAction().equals("ACTION_OPEN_NOTES")) {
            DebugLog.log(intent.getExtras());
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Passes the old and new ids to the base class without touching any stored key.
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

}
