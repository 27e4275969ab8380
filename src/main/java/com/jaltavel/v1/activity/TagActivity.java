/*
 * This screen lists all tags, each row showing a name and a note count. Tapping a row opens that
 * tag's notes, and the more button opens a rename/delete popup. Rows can be reordered through the
 * attached touch helper. Tags are read from the database through the progress dialog and copied
 * into the tags list, which the adapter, the reorder handler and the creation callback all read
 * and change. The empty view's visibility follows whether that list is empty.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityTagBinding;
import com.jaltavel.v1.adapter.ItemTouchAdapter;
import com.jaltavel.v1.adapter.NoteSwipeCallback;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Tag;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class TagActivity extends BaseThisActivity {

    /**
     * This list is shared with TagCreateCallback, which inserts new tags at index 0. Its order is
     * the on-screen order.
     */
    ArrayList<Tag> tags = new ArrayList<>();

    ActivityTagBinding binding;

    TagAdapter tagAdapter;

    public static void start(Context context) {
        Intent i = new Intent(context, TagActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onBaseCreate() {
        binding = ActivityTagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void loadTags() {
        // The query sits in doInBackground, and its result is handled in onMainExecute, which
        // clears and refills tags before notifying the adapter.
        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... arg0) {
                return NoteDatabase.getInstance().findAllTags();
            }

            @Override
            public void onMainExecute(Object result) {
                tags.clear();
                // A result that is not a List, such as null, leaves tags empty, so the empty view
                // is shown.
                if (result instanceof List<?>) {
                    tags.addAll((List<Tag>) result);
                }

                if (tags.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the empty view's space in the layout.
                    binding.emptyView.setVisibility(View.INVISIBLE);
                }

                tagAdapter.notifyDataSetChanged();
            }
        }, false);
    }


    @Override
    public void initControl() {
        setStatusTitle(R.string.tag);

        binding.addButton.setOnClickListener(v -> {
            EventLogger.logEvent("CREATE_NEW_TAG");
            // 0L and an empty name are passed because no tag exists yet; the callback saves the
            // entered name as a new tag.
            DialogLauncher.showTagDialog(mCtx, 0L, "", 2, new TagCreateCallback(this));
        });

        tagAdapter = new TagAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        binding.recyclerView.setAdapter(tagAdapter);

        // The touch helper reports moves to the adapter through ItemTouchAdapter, which is where
        // tag order is rewritten.
        NoteSwipeCallback swipeCallback = new NoteSwipeCallback(tagAdapter);
        ItemTouchHelper sHelper = new ItemTouchHelper(swipeCallback);
        sHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public void initData() {
        loadTags();
    }

    class TagAdapter extends RecyclerView.Adapter<TagViewHolder> implements ItemTouchAdapter {

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with a null parent, so the layout's own params are dropped;
            // full-width params are set by hand below.
            View view = LayoutInflater.from(mCtx).inflate(R.layout.item_recycleview_category, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TagViewHolder mHolder = new TagViewHolder(view);
            // The Tag is read from the row's tag at click time, so a recycled holder opens
            // whichever tag was last bound to it.
            mHolder.itemView.setOnClickListener(view12 -> {
                Tag tag = (Tag) view12.getTag();
                TagNotesActivity.start(mCtx, tag);
            });

            return mHolder;
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            Tag tag = tags.get(position);
            holder.itemView.setTag(tag);
            holder.categoryName.setText(tag.tagName);
            holder.moreButton.setTag(tag);
            // -1 marks a count not yet loaded; it is queried once on the first bind and cached in
            // the Tag, so later binds reuse it.
            if (tag.noteCount == -1) {
                tag.noteCount = NoteDatabase.getInstance().countNotesWithTag(tag.tagId);
            }

            // For example, a tag on 4 notes shows "(4)".
            holder.countText.setText("(" + tag.noteCount + ")");
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Collections.swap(tags, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);

            // Every move rewrites the order of all tags, so n tags cost n database writes per
            // step. The first row gets tagCount and the last gets 1, e.g. 3, 2, 1 for three tags,
            // in memory and in the database, which lists tags by orderNum descending.
            int tagCount = tags.size();
            for (int i = 0; i < tagCount; i++) {
                Tag localTag = tags.get(i);
                localTag.orderNum = tagCount - i;
                NoteDatabase.getInstance().setTagOrder(localTag.tagId, localTag.orderNum);
            }
        }

        @Override
        public void onItemDismiss(int position) {
        }
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        /**
         * This keeps the outer activity, which TagOptionHandler receives through the holder.
         */
        final TagActivity activity = TagActivity.this;

        TextView categoryName;
        ImageView moreButton;
        TextView countText;

        public TagViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.tv_category);
            moreButton = view.findViewById(R.id.img_more);
            countText = view.findViewById(R.id.tv_count);

            moreButton.setOnClickListener(view1 -> {
                Tag tag = (Tag) view1.getTag();
                // Menu texts and icons are parallel arrays: index 0 is rename and index 1 is
                // delete.
                String[] menus = new String[]{getString(R.string.rename), getString(R.string.delete)};
                int[] icons = new int[]{R.mipmap.ic_rename, R.mipmap.ic_delete_gray};

                // 显示气泡提示框
                XPopup.Builder mPopupMenu = new XPopup.Builder(mCtx);
                mPopupMenu.atView(view1);
                // This drops the popup 6 dp below the more button, converted to pixels for the
                // device density.
                mPopupMenu.offsetY(Utility.dip2px(mCtx, 6.0F));
                mPopupMenu.hasShadowBg(false);
                mPopupMenu.asAttachList(menus, icons, new TagOptionHandler(this, tag), 0,
                        R.layout.item_menu_popup_item).show();
            });
        }
    }
}
