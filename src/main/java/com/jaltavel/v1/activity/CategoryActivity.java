/*
 * Lists folders loaded in the background, sorted by orderNum, and lets the user drag rows to
 * reorder them. Each valid move swaps two entries in categories, renumbers every folder's orderNum
 * to its list index and saves each one. Each row's more button opens a rename/delete popup, and a
 * button adds new folders. Note counts are fetched lazily when a row is first bound.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telritor.bytshlib.base.BaseFragmentActivity;
import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityCategoryBinding;
import com.jaltavel.v1.adapter.ItemTouchAdapter;
import com.jaltavel.v1.adapter.NoteSwipeCallback;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import debug.log.util.LogUtil;
import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Folder list ordered by orderNum, with drag-to-reorder. Row 0 stays fixed. Both back paths set
 * RESULT_OK for the caller that started the screen with requestCodeCategory.
 */
public class CategoryActivity extends BaseFragmentActivity {
	/**
	 * Backing list for the adapter; loadCategories fills it and drags reorder it in place.
	 */
	ArrayList<Folder> categories = new ArrayList<>();
	CategoryAdapter adapter;
	ActivityCategoryBinding binding;

	class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> implements ItemTouchAdapter {
		/**
		 * Limits the invalid-move toast to one per 2000 ms while a drag keeps touching row 0.
		 */
		boolean toastShown = false;

		@Override
		public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The view is inflated without a parent, so match-parent width params are set
			// explicitly.
			View v = LayoutInflater.from(mCtx).inflate(R.layout.item_recycleview_category, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			v.setLayoutParams(layoutParams);
			return new CategoryViewHolder(v);
		}

		@Override
		public void onItemMove(int fromPosition, int toPosition) {
			// the first position can be neither moved nor replaced
			if (toPosition == 0 || fromPosition == 0) {
				LogUtil.log("toPosition...");

				if (!toastShown) {
					toastShown = true;
					Utility.toastMakeError(mCtx, getString(R.string.invalidate));
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							toastShown = false;
						}
					}, 2000);
				}
			} else {
				// Example: moving row 2 to row 1 in [A, B, C] gives [A, C, B], and the loop below
				// sets orderNum A=0, C=1, B=2.
				Collections.swap(categories, fromPosition, toPosition);
				notifyItemMoved(fromPosition, toPosition);

				int count = categories.size();
				// Every folder is saved on each move, not only the two that were swapped.
				for (int i = 0; i < count; i++) {
					Folder folder = categories.get(i);
					folder.orderNum = i;
					NoteDatabase.getInstance().saveOrUpdate(folder);
				}
			}
		}

		@Override
		public void onItemDismiss(int position) {}

		@Override
		public void onBindViewHolder(CategoryViewHolder holder, int position) {
			Folder cat = categories.get(position);
			// The Folder is stored as a tag so the more button's listener can tell which row was
			// tapped.
			holder.itemView.setTag(cat);
			holder.nameText.setText(cat.folderName);
			holder.moreButton.setTag(cat);
			// A noteCount of -1 means the count has not been loaded; it is queried once and kept
			// on the Folder.
			if (cat.noteCount == -1)
				cat.noteCount = NoteDatabase.getInstance().countActiveNotes(cat.folderId);
			holder.countText.setText("(" + cat.noteCount + ")");
		}

		@Override
		public int getItemCount() { return categories.size(); }
	}

	class CategoryViewHolder extends RecyclerView.ViewHolder {
		final CategoryActivity activity = CategoryActivity.this;
		TextView nameText;
		ImageView moreButton;
		TextView countText;

		public CategoryViewHolder(View itemView) {
			super(itemView);

			nameText = (TextView) itemView.findViewById(R.id.tv_category);
			moreButton = (ImageView) itemView.findViewById(R.id.img_more);
			countText = (TextView) itemView.findViewById(R.id.tv_count);

			// The folder comes from the button's tag, which onBindViewHolder sets, so a recycled
			// holder acts on the folder it currently shows.
			moreButton.setOnClickListener(v -> {
				Folder cat = (Folder) v.getTag();

				String[] items = {getString(R.string.rename), getString(R.string.delete)};
				int[] res = {R.mipmap.ic_rename, R.mipmap.ic_delete_gray};

				XPopup.Builder builder = new XPopup.Builder(mCtx);
				builder.atView(v);
				builder.offsetY(Utility.dip2px(mCtx, 6));
				builder.hasShadowBg(false);
				// The popup offers rename and delete; CategoryOptionsListener handles the choice
				// using this holder and the folder.
				builder.asAttachList(items, res, new CategoryOptionsListener(this, cat), 0,
						R.layout.item_menu_popup_item).show();
			});
		}
	}

	private void loadCategories() {
		ProgressDlg.EventsInProgressDlg eventsInProgressDlg = new ProgressDlg.EventsInProgressDlg() {
			@Override
			public Object doInBackground(String... params) {
				// The query runs in the background; its result reaches onMainExecute.
				return NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", false);
			}

			@Override
			public void onMainExecute(Object result) {
				// A result that is not a List leaves the list as it is, but the adapter is still
				// refreshed.
				if (result instanceof List) {
					categories.addAll((List<Folder>) result);
				}

				adapter.notifyDataSetChanged();
			}
		};
		mProgressDlg.showDialog(eventsInProgressDlg, false);
	}

	@Override
	public void onBackPressed() {
		// The result is set before super so it is delivered when the screen finishes.
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onBackClick(View view) {
		setResult(Activity.RESULT_OK);
		super.onBackClick(view);
	}

	@Override
	public void onBaseCreate() {
		binding = ActivityCategoryBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void initControl() {
		setStatusTitle(R.string.category);

		adapter = new CategoryAdapter();
		binding.rvCategory.setLayoutManager(new LinearLayoutManager(mCtx));
		binding.rvCategory.setAdapter(adapter);

		NoteSwipeCallback callback = new NoteSwipeCallback(adapter);
		ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
		touchHelper.attachToRecyclerView(binding.rvCategory);

		binding.btnAddCategory.setOnClickListener(v -> {
			EventLogger.logEvent("CREATE_NEW_CAT");

			// A folder added through this dialog is handled by CategoryAddCallback.
			DialogLauncher.showTagDialog(mCtx, 0, "", 1, new CategoryAddCallback(this));
		});
	}

	@Override
	public void initData() {
		loadCategories();
	}

	/**
	 * The Context must be an Activity, because it is cast so the screen can be started for a
	 * result under requestCodeCategory.
	 */
	public static void start(Context cxt) {
		Intent intent = new Intent(cxt, CategoryActivity.class);
		((Activity) cxt).startActivityForResult(intent, PrefKeys.requestCodeCategory);
	}
}
