/*
 * Shows a list of notes as RecyclerView cards and keeps their saved order when a card is dragged.
 * onBindViewHolder sizes each card from columnCount and displayMode. It parses the note's JSON
 * content into rich text, checklist and image previews, loads the card background, and sets the
 * date, pin and lock state. onItemMove, reached through ItemTouchAdapter, reorders the shared
 * notes list in place. It also writes the traded orderNum values to NoteDatabase and asks
 * MainActivity to refresh the affected folders. The display setters only change fields, so their
 * values show from the next bind on.
 */
package com.jaltavel.v1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.telritor.bytshlib.utilcode.util.GsonUtils;
import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.utility.abutils.AbDateUtil;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.view.ScrollLinearLayoutManager;
import com.jaltavel.v1.view.custom.MyRecycleView;
import com.jaltavel.v1.vo.BackgroundItem;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.ItemState;
import com.jaltavel.v1.vo.Note;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> implements ItemTouchAdapter {

    private Context context;
    /**
     * Held as passed in; onItemMove swaps entries of this same list, so the caller's list sees the
     * new order.
     */
    public List<Note> notes;
    private Folder currentFolder;

    /**
     * The value 4 selects the compact row with no content preview; every other value shows the
     * preview blocks.
     */
    private int displayMode; //显示模式

    /**
     * 1 gives a fixed card height; any other value uses the two-column height formula in
     * onBindViewHolder.
     */
    private int columnCount; //几列显示
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener longClickListener;

    /**
     * When true the date line shows the reminder time with a clock icon instead of the modify
     * date.
     */
    private boolean showRemindTime;

    public NoteAdapter(List<Note> noteList, Folder folder, Context context) {
        this.notes = noteList;
        this.currentFolder = folder;
        this.context = context;
    }

    /**
     * Adds one read-only AREditText holding content with blank lines removed and its style spans
     * shifted to match; null or empty content adds nothing.
     */
    private void addRichTextView(LinearLayout container, boolean canSelectText, boolean canEditText, String content, String style) {
        if (Utility.isNullOrEmpty(content)) {
            return;
        }

        final View endView = LayoutInflater.from(context).inflate(R.layout.item_adapter_richedit, null);
        container.addView(endView);

        AREditText are = endView.findViewById(R.id.arEditText);
        are.setTextSize(14);
        // Monitoring is paused for the load and restarted at the end; the JSON error below is
        // caught, so the restart still runs.
        AREditText.stopMonitor();
        are.setHint("");
        are.setEnabled(false);

        // split drops trailing empty strings, so "abc\n\n" gives one element and is appended whole
        // with its newlines; whitespace-only lines count as blank.
        String[] contentLines = content.split("\n");
        StringBuilder stringBuilder = new StringBuilder();

        // Each dropped line as {its offset in content, its length plus its newline}.
        List<int[]> droppedLines = new ArrayList<>();
        if (contentLines.length == 1) {
            stringBuilder.append(content);
        } else {

            // Offset of the current line in content, advanced by its length plus the one newline
            // that split removed.
            int lineStart = 0;
            for (String line : contentLines) {
                if (!"".equals(line.trim())) {
                    stringBuilder.append(line);
                    stringBuilder.append("\n");
                } else {
                    droppedLines.add(new int[]{lineStart, line.length() + 1});
                }
                lineStart += line.length() + 1;
            }
        }

        // A span's start and end each move back by the dropped characters before them. Example:
        // "a\n\nb" with b at [3, 4] shows "a\nb\n" with b at [2, 3].
        // If style is not a JSON array, the original style string is passed through unchanged.
        try {
            JSONArray jsonArray = new JSONArray(style);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // optInt gives 0 for a missing key, so a span without start is written back with
                // start 0.
                jsonObject.put("start", jsonObject.optInt("start") - droppedBefore(droppedLines, jsonObject.optInt("start")));
                jsonObject.put("end", jsonObject.optInt("end") - droppedBefore(droppedLines, jsonObject.optInt("end")));
            }
            style = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Loads the filtered text, where every kept line ends in "\n", together with the shifted
        // span JSON.
        are.loadContent(stringBuilder.toString(), style, UserPrefs.getImageSize(), true);
        AREditText.startMonitor();
    }

    // The characters of the dropped lines that come before offset in the original text.
    private static int droppedBefore(List<int[]> droppedLines, int offset) {
        // Each dropped line adds only its part that lies before offset. For the dropped line {2,
        // 3} in "a\n  \nb", offset 3 gives min(1, 3) = 1, offset 6 gives 3 and offset 1 gives
        // max(0, -1) = 0.
        int dropped = 0;
        for (int[] line : droppedLines) {
            dropped += Math.max(0, Math.min(offset - line[0], line[1]));
        }
        return dropped;
    }

    //添加图片
    private void addImageThumb(LinearLayout container, String path, boolean isShowAddBtn) {
        // The path is stored as the tag of both the model view and the image, so click code can
        // read it back from either.
        final View endView = LayoutInflater.from(context).inflate(R.layout.item_image_thumb, null);
        LinearLayout llThumb = ((LinearLayout) endView);
        llThumb.setGravity(Gravity.LEFT);

        endView.findViewById(R.id.view_model).setTag(path);
        ImageView imageView = endView.findViewById(R.id.img_cover);
        imageView.setTag(path);

        // Thumb width is half the screen minus three 16dp gaps, height three quarters of that:
        // 1080px at density 3 gives (1080 - 144) / 2 = 468 by 351.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        width = (int) ((width - 3 * 16 * context.getResources().getDisplayMetrics().density) / 2);
        int height = (int) (width * 3.0f/4);
        Glide.with(context)
                .load(path)
                .override(width, height)
                .centerCrop()
                .into(imageView);
        container.addView(endView);
    }

    /**
     * Builds a disabled, scrollbar-free list of checklist rows; a null list becomes one default
     * ItemState, so a single empty row still shows.
     */
    private void addUpcomingList(LinearLayout container, ArrayList<ItemState> itemStateArrayList) {

        MyRecycleView myRecycleView = new MyRecycleView(context);
        myRecycleView.setEnabled(false);
        myRecycleView.setHorizontalScrollBarEnabled(false);
        myRecycleView.setVerticalScrollBarEnabled(false);
        myRecycleView.setLayoutManager(new ScrollLinearLayoutManager(context));

        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.setMargins(0, 0, 0, 0);
        myRecycleView.setLayoutParams(flp);

        ArrayList<ItemState> list = new ArrayList<>();
        if (itemStateArrayList != null) {
            list.addAll(itemStateArrayList);
        } else {
            ItemState itemState = new ItemState();
            list.add(itemState);
        }

        UpcomingAdapter upcomingAdapter = new UpcomingAdapter(context, list);
        myRecycleView.setAdapter(upcomingAdapter);

        container.addView(myRecycleView);
    }

    /**
     * Rebuilds the preview area from noteContent, a JSON array of blocks keyed by "type".
     * Attachment icons are only switched on here; onBindViewHolder hides them beforehand.
     */
    private void bindNoteContent(LinearLayout contentContainer, String noteContent, NoteViewHolder holder) {
        int dataSize = 0;
        contentContainer.removeAllViews();

        try {
            // If noteContent is not a JSON array, the catch below leaves the container empty.
            JSONArray dataArray = new JSONArray(noteContent);
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject subObject = dataArray.optJSONObject(i);
                String type = subObject.optString("type");
                if ("type_edittext".equals(type)) {
                    addRichTextView(contentContainer, false, false, subObject.optString("content"), subObject.optString("style"));
                    dataSize++;
                } else if ("type_upcoming".equals(type)) {
                    // The checklist content is a JSON array turned into ItemState objects through
                    // Gson.
                    JSONArray cArray = subObject.optJSONArray("content");
                    dataSize++;
                    addUpcomingList(contentContainer, GsonUtils.fromJson(cArray.toString(), new TypeToken<ArrayList<ItemState>>() {
                    }.getType()));
                } else if ("type_record".equals(type)) {
                    //语音
                    holder.recordIcon.setVisibility(View.VISIBLE);
                } else if ("type_image".equals(type)) {
                    addImageThumb(contentContainer, subObject.optString("content"), false);
                    dataSize++;
                } else if ("type_pdf".equals(type)) {
                    // Lower-casing with Locale.ROOT lets "Report.PDF" match; an extension outside
                    // these four shows no icon.
                    String content = subObject.optString("content").toLowerCase(Locale.ROOT);
                    if (content.endsWith("doc") || content.endsWith("docx")) {//doc
                        holder.docIcon.setVisibility(View.VISIBLE);
                    } else if (content.endsWith("xls") || content.endsWith("xlsx")) {//xls
                        holder.xlsIcon.setVisibility(View.VISIBLE);
                    } else if (content.endsWith("ppt") || content.endsWith("pptx")) {//ppt
                        holder.pptIcon.setVisibility(View.VISIBLE);
                    } else if (content.endsWith("pdf")) {//pdf
                        holder.pdfIcon.setVisibility(View.VISIBLE);
                    }
                }

                // Record and file blocks do not count, so the loop stops after the fifth preview
                // block, and blocks after it set no icons.
                if (dataSize > 4) {
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * background takes three forms. A path containing the image directory is loaded as it is.
     * A "#" colour string becomes a gradient. Anything else is treated as an asset file name and
     * drawn as a repeating tile. Image loads are kept on the view, so the next bind of a recycled
     * card cancels one still running.
     */
    private void loadBackground(final View target, String background) {
        //背景图片路径
        if (background.contains(AppDirs.getImageDir())) {
            // SIZE_ORIGINAL loads the image at its own pixel size rather than the view's.
            Glide.with(context)
                    .load(background)
                    .override(Target.SIZE_ORIGINAL)
                    .into(new CustomViewTarget<View, Drawable>(target) {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            target.setBackground(drawable);
                        }

                        // A failed load leaves the card's current background in place.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            // Runs when Glide clears this request, as onBindViewHolder does before
                            // each bind, and puts the placeholder back on the view.
                            target.setBackground(placeholder);
                        }
                    });
        } else {
            if (background.startsWith("#")) {
                target.setBackground(BackgroundItem.getGradientDrawable(background));
            } else {
                try {
                    target.measure(0, 0);
                    int targetWidth = target.getMeasuredWidth();
                    int targetHeight = target.getMeasuredHeight();
                    // The asset URL form makes Glide read from the app's assets. dontTransform
                    // keeps the bitmap unscaled, so the tile repeats at its own size.
                    RequestBuilder requestBuilder = Glide.with(context)
                            .load("file:///android_asset/" + background)
                            .dontTransform()
                            .override(Target.SIZE_ORIGINAL);
                    requestBuilder.into(new CustomViewTarget<View, Drawable>(target) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            BitmapDrawable bitmapDrawable = ((BitmapDrawable) resource);
                            // Repeating on both axes fills a card of any size with the small tile.
                            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            target.setBackground(bitmapDrawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            target.setBackground(placeholder);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A swipe changes neither the list nor the stored notes.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Trace for a move from 0 to 2 with A, B, C holding orderNum 10, 20, 30. The first step gives
     * B 10 and A 20, the second C 20 and A 30. The order values stay with the positions and only
     * the notes move.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The note moves one place at a time before notifying, so the notes between shift and
        // the adapter and the RecyclerView agree on positions (a grid row spans several).
        int step = fromPosition < toPosition ? 1 : -1;
        Note shiftedNote = null, movedNote = null;
        for (int i = fromPosition; i != toPosition; i += step) {
            Collections.swap(notes, i, i + step);
            // After each swap the moved note is at i + step and the note it passed at i.
            shiftedNote = notes.get(i);
            movedNote = notes.get(i + step);
            // The two notes trade orderNum values, in memory and in the database.
            long orderNum = shiftedNote.orderNum;
            shiftedNote.orderNum = movedNote.orderNum;
            movedNote.orderNum = orderNum;
            NoteDatabase.getInstance().setNoteOrder(shiftedNote.noteId, shiftedNote.orderNum);
            NoteDatabase.getInstance().setNoteOrder(movedNote.noteId, movedNote.orderNum);
        }
        // One notify covers the whole move, since the stepwise swaps already leave the list in its
        // final order.
        notifyItemMoved(fromPosition, toPosition);

        if (context instanceof MainActivity) {
            ((MainActivity)context).hideAdBanner();

            // In the all-notes folder, the folders of the last two notes swapped are refreshed, or
            // just one when they share a folder. Otherwise folder 1 is refreshed.
            if (currentFolder.isAllFolder()) {
                ((MainActivity) context).refreshFolderNotes(shiftedNote.folderId, 0, "ACTION_NOTE_SORT");
                if (shiftedNote.folderId != movedNote.folderId) {
                    ((MainActivity) context).refreshFolderNotes(movedNote.folderId, 0, "ACTION_NOTE_SORT");
                }
            } else {
                ((MainActivity) context).refreshFolderNotes(1, 0, "ACTION_NOTE_SORT");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return notes == null ? 0 : notes.size();
    }

    @Override
    public void onBindViewHolder(final NoteViewHolder holder, int position) {
        Note note = notes.get(position);

        //一列时固定高度，两列时按列宽的 3/4 计算
        if (columnCount == 1) {
            // One column: 120dp for the normal, card and locked layers alike.
            int height = Utility.dip2px(context, 120);
            holder.normalContainer.getLayoutParams().height = height;
            holder.cardContainer.getLayoutParams().height = height;
            holder.lockedContainer.getLayoutParams().height = height;
        } else {
            // p is two 16dp margins plus a 12dp gap. Height is three quarters of half the
            // remaining width plus 12dp: 1080px at density 3 gives (1080 - 132) / 2 = 474, then
            // 474 * 3 / 4 = 355, plus 36 = 391.
            int p = (Utility.dip2px(context, 16) * 2) + Utility.dip2px(context, 12);
            int height = (context.getResources().getDisplayMetrics().widthPixels - p) / 2 * 3 / 4 + Utility.dip2px(context, 12);
            holder.normalContainer.getLayoutParams().height = height;
            holder.cardContainer.getLayoutParams().height = height;
            holder.lockedContainer.getLayoutParams().height = height;
        }

        // Holders are reused, and bindNoteContent only turns icons on, so every icon starts hidden
        // here.
        holder.recordIcon.setVisibility(View.GONE);
        holder.pdfIcon.setVisibility(View.GONE);
        holder.docIcon.setVisibility(View.GONE);
        holder.xlsIcon.setVisibility(View.GONE);
        holder.pptIcon.setVisibility(View.GONE);

        // Mode 4 overrides the column height with a 54dp row and skips building the content
        // preview.
        if (displayMode == 4) {//列表模式
            int height = Utility.dip2px(context, 54);
            holder.cardContainer.getLayoutParams().height = height;
            holder.normalContainer.getLayoutParams().height = height;
            holder.lockedContainer.getLayoutParams().height = height;
            holder.lockedContainer.requestLayout();

            //隐藏一些组件
            holder.contentContainer.setVisibility(View.GONE);
            holder.attachIconContainer.setVisibility(View.GONE);
            holder.dateView.setVisibility(View.GONE);
        } else {
            holder.contentContainer.setVisibility(View.VISIBLE);
            holder.attachIconContainer.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);

            bindNoteContent(holder.contentContainer, note.noteContent, holder);
        }

        // The selection border copies the card's layout size, so it matches in every mode.
        holder.selectionBorder.getLayoutParams().width = holder.cardContainer.getLayoutParams().width;
        holder.selectionBorder.getLayoutParams().height = holder.cardContainer.getLayoutParams().height;

        // Click and long-click listeners receive the item view and can read the bound Note from
        // this tag.
        holder.itemView.setTag(note);

        // A background image still loading for the note this holder showed before is cancelled,
        // so it cannot land on this note's card.
        Glide.with(context).clear(holder.cardContainer);
        if (Utility.isNullOrEmpty(note.background)) {
            // With no stored background the card gets the default colour.
            holder.cardContainer.setBackgroundColor(Color.parseColor("#FFE8AA"));
        } else {
            // The colour #FBF2D5 anywhere in the stored string is swapped for the default #FFE8AA
            // before loading.
            String nBackground = note.background.replace("#FBF2D5", "#FFE8AA");

            loadBackground(holder.cardContainer, nBackground);

        }

        holder.titleView.setText((Utility.getSafeString(note.noteName)));

        holder.selectionBorder.setSelected(note.isSelected);

        String fd = UserPrefs.getDateFormat();
        if (showRemindTime) {//显示时间
            holder.dateView.setGravity(Gravity.CENTER_VERTICAL);
            holder.dateView.setTextColor(context.getColor(R.color.main_color));
            Drawable drawable = context.getDrawable(R.mipmap.ic_remind_time_blue);
            drawable.setBounds(0, 0, Utility.dip2px(context, 18), Utility.dip2px(context, 18));
            holder.dateView.setCompoundDrawables(drawable, null, null, null);
            holder.dateView.setCompoundDrawablePadding(Utility.dip2px(context, 4));

            // A reminder time of 0 or less shows an empty date line, while the clock icon stays.
            if (note.remindTime > 0) {
                holder.dateView.setText(AbDateUtil.getStringByFormat(note.remindTime, "HH:mm " + fd));
            } else {
                holder.dateView.setText("");
            }
        } else {
            // Without reminder mode the modify date uses the user's chosen date format.
            holder.dateView.setText(AbDateUtil.getStringByFormat(note.noteModifyDate, fd));
        }

        holder.pinIcon.setVisibility(note.pin > 0 ? View.VISIBLE : View.GONE);

        // Cleared on every bind so a recycled holder does not keep the previous note's checklist
        // rows.
        holder.upcomingContainer.removeAllViews();
        if (!Utility.isNullOrEmpty(note.noteUpcoming)) {
            ArrayList<ItemState> upcomingList = GsonUtils.fromJson(note.noteUpcoming, new TypeToken<ArrayList<ItemState>>() {}.getType());
            addUpcomingList(holder.upcomingContainer, upcomingList);
        }

        //加锁的笔记显示加锁容器
        if (note.locked == 1) {
            holder.lockedContainer.setVisibility(View.VISIBLE);
            holder.normalContainer.setVisibility(View.GONE);
        } else {
            holder.lockedContainer.setVisibility(View.GONE);
            holder.normalContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, then given full-width, wrap-height
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_note, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new NoteViewHolder(view);
    }

    /**
     * Like the setters below, this only stores the value; cards already bound change on their next
     * bind.
     */
    public void setShowRemindTime(boolean showRemindTime) {
        this.showRemindTime = showRemindTime;
    }

    //显示模式
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    //单列还是两列模式
    public void setColumnCount(int count) {
        this.columnCount = count;
    }

    public void setOnItemClicked(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLongItemClicked(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Holds the card's views and forwards clicks and long clicks on the whole item to the
     * adapter's listeners.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        LinearLayout attachIconContainer;// 附件集合
        LinearLayout cardContainer;//背景容器
        LinearLayout normalContainer;//正常笔记
        TextView titleView; //标题
        TextView dateView; // 时间日期
        ImageView pinIcon; // 置顶
        LinearLayout upcomingContainer; // 待办事项集合

        ImageView pdfIcon;
        ImageView docIcon;
        ImageView xlsIcon;
        ImageView pptIcon;
        ImageView recordIcon;

        LinearLayout contentContainer;
        LinearLayout lockedContainer;//加锁的
        View selectionBorder;

        public NoteViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            attachIconContainer = view.findViewById(R.id.ll_attach_icon_container);
            cardContainer = view.findViewById(R.id.ll_container);
            normalContainer = view.findViewById(R.id.ll_container_0);
            titleView = view.findViewById(R.id.tv_title);
            AREditText contentView = view.findViewById(R.id.et_content);
            dateView = view.findViewById(R.id.tv_date);
            upcomingContainer = view.findViewById(R.id.ll_upcoming_container);

            contentContainer = view.findViewById(R.id.ll_content_container); // 显示的曾

            pdfIcon = view.findViewById(R.id.img_pdf_icon);
            docIcon = view.findViewById(R.id.img_doc_icon);
            xlsIcon = view.findViewById(R.id.img_xls_icon);
            pptIcon = view.findViewById(R.id.img_ppt_icon);
            recordIcon = view.findViewById(R.id.img_record_icon);

            lockedContainer = view.findViewById(R.id.ll_has_locked_container);

            selectionBorder = view.findViewById(R.id.view_selecter_border);

            pinIcon=view.findViewById(R.id.img_pin);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a click does nothing.
            if (itemClickListener != null) {
                itemClickListener.onClick(view);
            }
        }

        @Override
        public boolean onLongClick(View v) {

            // The listener's answer is passed on: true consumes the long press, so no click
            // follows when the finger lifts.
            if (longClickListener != null) {
                return longClickListener.onLongClick(v);
            }

            return false;
        }
    }
}
