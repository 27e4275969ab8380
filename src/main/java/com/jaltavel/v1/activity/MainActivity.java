/*
 * Hosts the app's main note screen in one of two layouts chosen by EditionUtils: a pager edition
 * with one NoteListFragment page per folder under a title strip, or a tab edition with a bottom
 * bar whose Notes tab holds a single list that a category popup retargets. reloadFolders reads the
 * folders from NoteDatabase through the progress dialog helper and rebuilds the shared folders
 * list. The pager adapter, the title strip, the category popup, the refresh methods and the
 * broadcast receiver all read that list, and after a reload its last entry is a synthetic folder
 * with id -1 that opens CategoryActivity. initControl wires the views and registers the receiver,
 * which onDestroy unregisters. onResume decides which prompt (rate, intro, import restore or open
 * ad) to show, and intents from startWithIds carry a note and folder id that onNewIntent forwards
 * to the matching lists.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.thirdpackage.customview.TabLinearLayout;
import com.telritor.bytshlib.thirdpackage.flowingdrawer.FlowingDrawer;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityMainBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.CalendarFragment;
import com.jaltavel.v1.fragment.MenuFragment;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.EditionUtils;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.AppDirs;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.view.BackupRestoreDialog;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.widget.AppWidgetBase;
import com.jaltavel.v1.widget.WidgetStyleActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class MainActivity extends BaseActivity_v1 {
    /**
     * Folders in the order reloadFolders loaded them, followed by the -1 entry. Each Folder
     * carries its page fragment and a selection flag, so this list is the state shared by the
     * pager adapter, the title strip, the category popup and the refresh methods.
     */
    ArrayList<Folder> folders = new ArrayList<Folder>();
    ActivityMainBinding binding;
    NoteListFragment notesFragment;
    CalendarFragment calendarFragment;
    MenuFragment moreFragment;
    CommonNavigator navigator;
    /**
     * Guards reloadFolders against overlapping runs. It is set before the background load and
     * cleared in onMainExecute.
     */
    boolean reloading=false;
    /**
     * Id of the folder that reloadFolders reselects. It starts at 1, the same id the tab edition's
     * list is first built with and the id that the receiver also refreshes for every restored
     * note.
     */
    long currentFolderId=1;
    /**
     * Launch count at which this screen last showed the rate dialog. Repeated onResume calls
     * within one launch therefore show it only once. A value of -1 means it has not been shown
     * yet.
     */
    int lastPromptCount=-1;

    /**
     * Ids delivered by onNewIntent. dispatchPendingNote consumes them and resets them to 0.
     */
    long pendingFolderId;
    long pendingNoteId;

    /**
     * Opens the main screen with both ids 0, so dispatchPendingNote has no note to forward.
     */
    public static void start(Context ctx)
    {
        startWithIds(ctx, 0, 0);
    }

    /**
     * NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP removes activities
     * above an existing instance. The two ids travel as extras and are read back in onNewIntent.
     */
    public static void startWithIds(Context ctx,long noteId,long folderId)
    {
        Intent intent=new Intent(ctx,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("noteId",noteId);
        intent.putExtra("folderId",folderId);
        ctx.startActivity(intent);
    }


    /**
     * Handles the two actions registered in initControl. A restored note refreshes its own
     * folder's list and, when that folder is not 1, folder 1's list as well. A reload action
     * rebuilds the whole folder set.
     */
    BroadcastReceiver noteReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PrefKeys.actionRestoreNote.equals(intent.getAction())) {
                Note note=(Note)intent.getSerializableExtra("note");
                // Note id 0 is passed, so the list is told of an update without naming a
                // particular note.
                refreshFolderNotes(note.folderId,0,"ACTION_NOTE_REFRESH");
                if(note.folderId!=1)
                {
                    refreshFolderNotes(1,0,"ACTION_NOTE_REFRESH");
                }
            } else if (PrefKeys.actionReload.equals(intent.getAction())) {
                reloadFolders(false);
            }
        }
    };


    /**
     * Loads the folders through the progress dialog helper. Then, in onMainExecute, it drops the
     * old page fragments, refills folders with the loaded ones plus the -1 entry, restores the
     * selection from currentFolderId and refreshes the views of whichever edition is active.
     */
    private void reloadFolders(boolean initialReload) {
        // A call made while a load is in flight is dropped, not queued, so a reload broadcast that
        // arrives during a load has no effect of its own.
        if(reloading) {
            return;
        }
        reloading=true;

            mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
                @Override
                public Object doInBackground(String... param) {
                    return NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", false);
                }

                @Override
                public void onMainExecute(Object obj) {
                    // A null result leaves the current folders and views exactly as they were.
                    if(obj==null)
                    {
                        return;
                    }
                    List<Folder> folders=(List<Folder>)obj;
                    //remove folder fragments
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // Old page fragments are removed before the list is cleared, because each
                    // Folder object is where its fragment reference is kept. getItem later creates
                    // fresh fragments for the new Folder objects.
                    for (Folder f : MainActivity.this.folders) {
                        if (f.fragment == null) {
                            continue;
                        }
                        transaction.remove(f.fragment);
                    }
                    // State loss is allowed, as the pager's own transactions allow it: a reload
                    // can come from a broadcast while this screen is stopped.
                    transaction.commitAllowingStateLoss();
                    getSupportFragmentManager().getFragments().clear();
                    MainActivity.this.folders.clear();

                    //add the loaded folders plus a trailing "add category" entry, and mark the selected folder
                    if (obj instanceof List) {
                        MainActivity.this.folders.addAll(folders);
                    }

                    // The trailing entry is excluded by the adapter's count of folders.size()-1,
                    // so it never becomes a page. In the pager edition it shows only as a title
                    // with an add icon. In the tab edition it is the last popup item, which is why
                    // it needs the label set below.
                    Folder addingFolder = new Folder();
                    // -1 marks the "add category" entry
                    addingFolder.folderId = -1L;
                    if(EditionUtils.isTabStyle()) {
                        addingFolder.folderName = getString(R.string.add_category);
                    }
                    MainActivity.this.folders.add(addingFolder);

                    // The selection follows currentFolderId, which onPageSelected (or the tab
                    // edition's category menu) keeps up to date, so the same folder stays selected
                    // across reloads. If that folder was deleted, the first entry is selected
                    // instead.
                    boolean folderExist=false;
                    // Example: with currentFolderId 3 and loaded ids 1, 3 and 5 plus -1, the
                    // folder with id 3 is marked. If folder 3 was deleted, nothing matches and the
                    // first loaded folder is marked instead, or the -1 entry when the database
                    // returned no folders.
                    for(Folder f:MainActivity.this.folders)
                    {
                        if(f.folderId==currentFolderId)
                        {
                            f.isSelected=true;
                            folderExist=true;
                            break;
                        }
                    }
                    if(!folderExist && MainActivity.this.folders.size()>0)
                    {
                        MainActivity.this.folders.get(0).isSelected=true;
                    }

                    reloading=false;

                    if(EditionUtils.isPagerStyle()) {
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page
                        // from the new Folder objects. The navigator then redraws titles and the
                        // highlight from the same list.
                        binding.vpPager.getAdapter().notifyDataSetChanged();
                        navigator.notifyDataSetChanged();
                    }else if(EditionUtils.isTabStyle()) {
                        // The label names the selected folder, the one the category menu picked.
                        for (Folder f : MainActivity.this.folders) {
                            if (f.isSelected) {
                                binding.tvCategoryName.setText(f.folderName);
                            }
                        }
                    }
                }
            },false);
    }



    /**
     * Serves one NoteListFragment per real folder. Fragments are cached on the Folder itself, so a
     * page keeps its fragment until reloadFolders replaces the Folder objects.
     */
    class MainPagerAdapter extends FragmentStatePagerAdapter {

        public MainPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // Excludes the trailing -1 entry. For example, three loaded folders make four entries
            // and three pages.
            return folders.size()-1;
        }

        @Override
        public Fragment getItem(int position) {
            Folder folder = folders.get(position);

            if (folder.fragment == null) {
                // Created on the first request for this position and reused afterwards, since the
                // fragment is kept on the Folder.
                folder.fragment = NoteListFragment.newInstance(folder, true);
            }

            return folder.fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages. That is
            // what lets reloadFolders swap in new folders without stale pages.
            return POSITION_NONE;
        }
    }

    @Override
    public void onBaseCreate() {
        // The light status bar flag asks for dark status-bar icons, which matches the white bar
        // set for the tab edition below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityMainBinding.inflate(LayoutInflater.from(mCtx));
        setContentView(binding.getRoot());
        if(EditionUtils.isTabStyle()) {
            StatusBarUtil.setColor(this, Color.WHITE, 1);
        }
    }

    /**
     * Forwards the note id from the last intent to the lists that might show it, then resets both
     * ids so that a later call does nothing. In the pager edition these are folder 1's page and
     * the note's own folder's page. In the tab edition it is the single Notes list, whatever
     * folder that list shows.
     */
    private void dispatchPendingNote(String intentAction) {
        if (pendingNoteId > 0) {
            if(EditionUtils.isPagerStyle()) {
                for (Folder folder : folders) {
                    // Only folder 1 and the named folder pass this check. With pendingFolderId 0,
                    // only folder 1 is updated.
                    if (folder.folderId != 1L && folder.folderId != pendingFolderId) {
                        continue;
                    }

                    if (folder.fragment instanceof NoteListFragment) {
                        folder.fragment.onNoteUpdated(pendingNoteId,intentAction);
                    }
                }
            }else if(EditionUtils.isTabStyle()) {
                if(notesFragment!=null)
                {
                    notesFragment.onNoteUpdated(pendingNoteId,intentAction);
                }
            }
        }
        pendingNoteId = 0;
        pendingFolderId = 0;
    }

    /**
     * Copies a file handed to this screen, either as the intent data or as a shared EXTRA_STREAM,
     * into the import directory and opens the restore dialog on it. It returns true when a uri was
     * present and the failure, if any, came after the copy, so onResume can treat the import as a
     * prompt. The uri is then removed from the intent in every case, so later resumes of the same
     * intent find nothing to import.
     */
    private boolean importFromIntent() {
        boolean hasFileChecking=false;

        Uri uri = getIntent().getData();
        if (uri == null) {
            uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (uri != null) {
            hasFileChecking=true;
            boolean fileCopied=false;
            try {
                // Set while the restore is pending. The dialog callback clears it, and so does the
                // catch block on failure.
                AppState.isImporting = true;

                // Only the last path segment of the display name is kept. String.valueOf turns a
                // null name into the text null rather than throwing.
                String fileName = new File(String.valueOf(DocumentFile.fromSingleUri(this.mCtx, uri).getName())).getName();
                String importDir = String.valueOf(AppDirs.getImportDir());
                File newFile = new File(importDir + File.separator + fileName);
                // Canonical paths are compared so that an empty name, or a name that resolves
                // outside the import directory, is refused before any stream is opened. For
                // example, a name of .. resolves to the directory above the import directory,
                // whose parent differs, so the method throws.
                File parentDir = newFile.getCanonicalFile().getParentFile();
                if (fileName.isEmpty() || parentDir == null
                        || !parentDir.equals(new File(importDir + File.separator).getCanonicalFile())) {
                    throw new IOException("Invalid import file name: " + fileName);
                }
                // Opened once the name is accepted, so a rejected name leaves no stream open;
                // copyFile closes it.
                InputStream inputStream = getContentResolver().openInputStream(uri);
                Utility.copyFile(inputStream, newFile);
                fileCopied=true;

                // The callback reports the restore outcome. Only the text success reloads the
                // folders, and the success toast is posted 600 ms later, after the reload has
                // started.
                DialogLauncher.showBackupRestoreDialog(mCtx, false, BackupRestoreDialog.TYPE_RESTORE, newFile.getAbsolutePath(),new IOnClickCallback() {
                    @Override
                    public void onClick(Object obj) {

                        AppState.isImporting = false;
                        if ("success".equals(Utility.getSafeString(obj))) {
                            reloadFolders(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utility.toastMakeSuccess(mCtx, getString(R.string.restore_success));
                                    }
                                }, 600);
                        }
                    }
                });
            } catch (Exception e) {
                // only a failure before the file was copied counts as no import
                if(!fileCopied) {
                    hasFileChecking=false;
                }
                AppState.isImporting = false;
                e.printStackTrace();
            }
        }

        // Cleared whether the copy succeeded or failed, so the same uri is not handled again on
        // the next resume.
        getIntent().setData(null);
        getIntent().removeExtra(Intent.EXTRA_STREAM);

        return hasFileChecking;
    }

    /**
     * Tab edition's folder picker. An attached popup lists every entry of folders, with the -1
     * entry last. Picking that entry opens CategoryActivity. Picking a folder retargets the single
     * Notes list, reloads it and remembers the choice for the next reload.
     */
    private void showCategoryMenu() {
        String[] items = new String[folders.size()];
        // Left as zeros, so no item carries an icon resource.
        int[] images = new int[folders.size()];
        for (int i = 0; i < folders.size(); i++) {
            items[i] = folders.get(i).folderName;
        }
        XPopup.Builder builder = new XPopup.Builder(mCtx);
        builder.atView(binding.llCategoryContainer);
        builder.hasShadowBg(false);
        BasePopupView view=builder.asAttachList(items, images,
                new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                Folder folder = folders.get(position);
                if (-1L == folder.folderId) {
                    CategoryActivity.start(mCtx);
                } else {
                    // Remembered so that reloadFolders selects this folder again.
                    currentFolderId = folder.folderId;
                    binding.tvCategoryName.setText(folder.folderName);
                    notesFragment.setFolder(folder);
                    notesFragment.loadNotes();
                }
            }
        }, 0, R.layout.item_menu_popup_item_no_icon);
                view.show();


        // The popup list colours its last row, the add-category entry, with the main colour.
        // Scrolling reapplies the colours because rows are recycled, and a reused row could
        // otherwise keep the wrong colour.
        RecyclerView list=view.findViewById(R.id.recyclerView);
        list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RecyclerView.LayoutManager manager = list.getLayoutManager();
                // On each scroll, only rows 0 to 10 are reset to the default text colour. Rows
                // with a higher index are not visited here.
                for (int i = 0; i < folders.size(); i++) {
                    if(i>10)
                    {
                        break;
                    }
                    View cell = manager.findViewByPosition(i);
                    if(cell ==null)
                    {
                        continue;
                    }
                    TextView textView = cell.findViewById(R.id.tv_text);
                    if(textView==null)
                    {
                        continue;
                    }
                    textView.setTextColor(getColor(R.color.default_txt_color));
                }

                // The -1 entry sits at folders.size()-1. It gets the accent colour whenever its
                // row is laid out.
                View cell = manager.findViewByPosition(folders.size()-1);
                if(cell !=null)
                {
                    TextView textView = cell.findViewById(R.id.tv_text);
                    if(textView!=null)
                        textView.setTextColor(getColor(R.color.main_color));
                }
            }
        });

        // Posted so that it runs after the popup's first layout pass, when the rows exist and
        // findViewByPosition can return the last one.
        list.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = list.getLayoutManager();
                View cell = manager.findViewByPosition(folders.size()-1);
                if(cell !=null)
                {
                    TextView textView = cell.findViewById(R.id.tv_text);
                    textView.setTextColor(getColor(R.color.main_color));
                }
            }
        });
    }

    /**
     * Hides the dimming overlay together with the drawer. The drawer's close listener in
     * initControl also hides the overlay when the drawer is closed some other way.
     */
    private void closeDrawer() {
        binding.viewAlpha.setVisibility(View.GONE);
        binding.drawerLayout.closeMenu(true);
    }

    /**
     * Builds the pager edition's title strip over all of folders, including the -1 entry, so it
     * has one more title than the pager has pages. Titles read isSelected and the folder name from
     * the shared list, which is why onPageSelected and reloadFolders call notifyDataSetChanged on
     * the navigator.
     */
    private void setupMagicIndicator() {
        navigator = new CommonNavigator(mCtx);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return folders.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(mCtx);
                indicator.setLineStyle(false, folders.size(), 0);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                Folder folder = folders.get(index);
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mCtx);
                commonPagerTitleView.setPadding(0, 0, Utility.dip2px(mCtx, 16), 0);
                TextView textView = new TextView(mCtx);
                textView.setTag("tv_title");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(mCtx, 32));
                int padding = Utility.dip2px(mCtx, 16);
                textView.setPadding(padding, 0, padding, 0);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setText(folder.folderName);
                textView.setBackgroundResource(R.drawable.selector_indicator);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_indicator_text_color));
                textView.setSelected(folder.isSelected);
                if (folder.folderId == -1L) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_note_add);
                    drawable.setBounds(0, 0, Utility.dip2px(mCtx,20), Utility.dip2px(mCtx,20));
                    textView.setCompoundDrawables(drawable, null, null, null);
                }
                commonPagerTitleView.addView(textView);
                // The index is stored as the tag and read back on click. The click handler then
                // looks up whatever folder is at that index in the current list.
                commonPagerTitleView.setTag(index);
                commonPagerTitleView.setOnClickListener((view)-> {
                        int currentIndex = Utility.getSafeInt32(view.getTag());
                        // Tapping the -1 title opens category management instead of paging. Any
                        // other index equals its page index, since pages follow the order of
                        // folders.
                        if (-1L == folders.get(currentIndex).folderId) {
                            CategoryActivity.start(mCtx);
                        } else {
                            binding.vpPager.setCurrentItem(currentIndex);
                        }
                    });
                return commonPagerTitleView;
            }
        };
        navigator.setAdapter(adapter);
        binding.indicator.setNavigator(navigator);
    }

    /**
     * Each drawer entry closes the drawer first, which hides the overlay, and then opens its
     * screen. The all-notes entry instead moves the pager to page 0, the first loaded folder.
     */
    private void setupDrawerMenu() {
        binding.itemMenu.allNotes.setOnClickListener((view)-> {
                closeDrawer();
                binding.vpPager.setCurrentItem(0);
            });

        binding.itemMenu.remind.setOnClickListener((view)-> {
            closeDrawer();
            RemindActivity.start(mCtx);
        });

        binding.itemMenu.favor.setOnClickListener((view)-> {
            closeDrawer();
            FavorActivity.start(mCtx);
        });

        binding.itemMenu.category.setOnClickListener((view)-> {
            closeDrawer();
            CategoryActivity.start(mCtx);
        });

        binding.itemMenu.tag.setOnClickListener((view)-> {
            closeDrawer();
            TagActivity.start(mCtx);
        });

        binding.itemMenu.garbage.setOnClickListener((view)-> {
            closeDrawer();
            RecycleActivity.start(mCtx);
        });

        binding.itemMenu.sync.setOnClickListener((view)-> {
            closeDrawer();
            BackupSyncActivity.start(mCtx);
        });

        binding.itemMenu.widget.setOnClickListener((view)->{
            closeDrawer();
            WidgetStyleActivity.startWidgetStyle(mCtx);
        });

        // The chooser wraps a mailto intent. If starting it fails, the failure is only logged.
        binding.itemMenu.emailToUs.setOnClickListener((view)-> {
            closeDrawer();
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@mail.example"));
                startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        binding.itemMenu.set.setOnClickListener((view)-> {
            closeDrawer();
            SettingActivity.start(mCtx);
        });
    }

    /**
     * Tab edition setup. The category container opens the folder popup, and four tabs are added in
     * the order Notes, Search, Calendar, More. Search has no fragment and launches SearchActivity
     * instead. The other tabs show their fragments inside fl_container through TabLinearLayout.
     */
    private void setupTabBar()
    {
        binding.llCategoryContainer.setOnClickListener((view)->{
            showCategoryMenu();
        });

        // The Notes list starts on folder 1, which matches currentFolderId's starting value, until
        // the popup picks another folder.
        Folder folder=new Folder();
        folder.folderId=1;

        // The list's bottom margin leaves room for the bar, plus 42 dp more while the drag-tips
        // banner is showing. initControl has already hidden the banner after five launches before
        // calling this, so the check sees its final state.
        int bottomMargin=(int)getResources().getDimension(R.dimen.nav_bar_height);
        if(binding.llDragTips.getVisibility()==View.VISIBLE)
        {
            bottomMargin+= Utility.dip2px(mCtx,42);
        }

        notesFragment=NoteListFragment.newInstance(folder,true,bottomMargin);
        calendarFragment=new CalendarFragment();
        moreFragment=new MenuFragment();

        TabLinearLayout tabBar=findViewById(R.id.tabBar);
        TabLinearLayout.TabItem noteTab = new TabLinearLayout.TabItem(mCtx);
        noteTab.nRsidNormal = R.mipmap.ic_tab_1_n;
        noteTab.nRsidPressed = R.mipmap.ic_tab_1_p;
        noteTab.baseFragment=notesFragment;
        noteTab.szTextDesc=getString(R.string.note);
        tabBar.addTab(noteTab);

        TabLinearLayout.TabItem searchTab = new TabLinearLayout.TabItem(mCtx);
        searchTab.nRsidNormal = R.mipmap.ic_tab_2_n;
        searchTab.nRsidPressed = R.mipmap.ic_tab_2_p;
        searchTab.szTextDesc=getString(R.string.search);
        tabBar.addTab(searchTab);

        TabLinearLayout.TabItem calendarTab = new TabLinearLayout.TabItem(mCtx);
        calendarTab.nRsidNormal = R.mipmap.ic_tab_3_n;
        calendarTab.nRsidPressed = R.mipmap.ic_tab_3_p;
        calendarTab.szTextDesc=getString(R.string.calendar);
        calendarTab.baseFragment=calendarFragment;
        tabBar.addTab(calendarTab);

        TabLinearLayout.TabItem moreTab = new TabLinearLayout.TabItem(mCtx);
        moreTab.nRsidNormal = R.mipmap.ic_tab_4_n;
        moreTab.nRsidPressed = R.mipmap.ic_tab_4_p;
        moreTab.szTextDesc=getString(R.string.more);
        moreTab.baseFragment=moreFragment;
        tabBar.addTab(moreTab);

        tabBar.setInitData(getSupportFragmentManager(), R.id.fl_container);
        tabBar.setSelectIndex(0);
        tabBar.setOnTabBarClickedCallback(new TabLinearLayout.IOnTabBarClickedCallback() {
            @Override
            public void onTabBarItemClick(TabLinearLayout.TabItem tabItem) {
                // Tabs are told apart by their label text, so the Search tab is recognised by
                // comparing against the same string resource it was given.
                if(getString(R.string.search).equals(tabItem.szTextDesc))
                {
                    SearchActivity.start(mCtx);
                }else{
                    // The title bar, with the category name and menus, is shown only over the
                    // Notes list. It is hidden for Calendar and More.
                    binding.rlTitleContainer.setVisibility(View.GONE);
                    if(tabItem.baseFragment instanceof NoteListFragment)
                    {
                        binding.rlTitleContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Pager edition setup. The adapter pages through folders, the title strip follows the pager,
     * and each page change moves the selection flag and currentFolderId to the new page's folder.
     */
    private void setupViewPager() {
        // behavior 1: only the current fragment is resumed
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.vpPager.setAdapter(adapter);
        ViewPagerHelper.bind(binding.indicator, binding.vpPager);
        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Flags are cleared on every entry first, so after each page change exactly one
                // entry, the page's folder, is selected.
                for (Folder folder : folders) {
                    folder.isSelected = false;
                }
                Folder folder = folders.get(position);
                folder.isSelected = true;
                NoteListFragment fragment=folder.fragment;
                if(fragment!=null)
                {
                    fragment.setFolder(folders.get(position));
                }
                currentFolderId=folders.get(position).folderId;

                // Redraws the titles so that the highlight follows the new page.
                navigator.getAdapter().notifyDataSetChanged();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The folders whose lists the overflow menu and the select bar act on: the pager's pages, or in
     * the tab edition one holding the Notes tab's list, at index 0 (the tab edition's pager has no
     * pages and stays on item 0).
     */
    List<Folder> listFolders() {
        if (EditionUtils.isPagerStyle()) {
            return folders;
        }
        Folder folder = new Folder();
        folder.fragment = notesFragment;
        return Collections.singletonList(folder);
    }

    /**
     * Tells each list showing folderId about a change to noteId and leaves lists of other folders
     * untouched. Only fragments stored on entries of folders are reached.
     */
    public void refreshFolderNotes(long folderId, long noteId,String action) {
        for (Folder folder : folders) {
            if (folder.folderId != folderId) {
                continue;
            }

            if (folder.fragment instanceof NoteListFragment) {
                folder.fragment.onNoteUpdated(noteId,action);
            }
        }
    }

    /**
     * Title of the select bar. For example, a count of 3 gives the digit 3 followed directly by
     * the has_select string.
     */
    public void updateSelectedCount(int count)
    {
        binding.tvCheckTitle.setText(count+getString(R.string.has_select));
    }

    /**
     * Asks every page list kept on folders to re-read its display mode.
     */
    public void refreshAllNotes()
    {
        for (Folder folder : folders) {

            if (folder.fragment instanceof NoteListFragment) {
                folder.fragment.reloadDisplayMode();
            }
        }
    }

    /**
     * A confirmed category change reloads the folders. Returning from a note detail shows a
     * full-screen ad, but only once the hasShowedRate preference is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        if (resultCode == Activity.RESULT_OK && requestCode == PrefKeys.requestCodeCategory) {
            reloadFolders(false);
        }

        if (requestCode == PrefKeys.requestCodeNoteDetail) {
            if(SPUtils.getInstance().getBoolean(PrefKeys.hasShowedRate,false))
            {
                GoogleAdsUtils.getInstance().showFullAds();
            }
        }
    }

    /**
     * Runs first-launch seeding, the launch counter for the drag-tips banner and all click
     * handlers. It then runs the edition-specific setup before the first reloadFolders, because
     * onMainExecute calls the pager adapter and navigator, which must already exist. The receiver
     * is registered last.
     */
    @Override
    public void initControl() {
        SharedPreferences pref = getSharedPreferences("note", MODE_PRIVATE);
        boolean isListCreated = pref.getBoolean("isListCreated", false);
        // Default data is inserted once. The flag in the note preferences file keeps the insert
        // from running again, and commit writes the flag synchronously before setup continues.
        if (!isListCreated) {
            NoteDatabase.getInstance().insertDefaultData();
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isListCreated", true);
            editor.commit();
        }

        // The counter counts launches of this screen, and from the sixth launch on the banner
        // starts hidden. For example, after hideAdBanner stores 6, the next launch counts 7, which
        // is above 5, so the banner stays hidden.
        int totalLaunchTimes=SPUtils.getInstance().getInt(PrefKeys.bannerShowTimesKey,0);
        totalLaunchTimes+=1;
        SPUtils.getInstance().put(PrefKeys.bannerShowTimesKey,totalLaunchTimes);
        if(totalLaunchTimes>5)
        {
            binding.llDragTips.setVisibility(View.GONE);
        }

        binding.imgMenu.setOnClickListener((view)-> {
            binding.drawerLayout.openMenu(true);
            binding.viewAlpha.setVisibility(View.VISIBLE);
        });

        binding.drawerLayout.setOnCloseMenuListener(new FlowingDrawer.IOnCloseMenuListener() {
            @Override
            public void onCloseMenu() {
                binding.viewAlpha.setVisibility(View.GONE);
            }
        });

        binding.viewAlpha.setOnClickListener((view)->{
            closeDrawer();
        });

        binding.imgSearch.setOnClickListener((view)->{
            SearchActivity.start(mCtx);
        });

        binding.imgCloseBanner.setOnClickListener((view)-> {
            binding.llDragTips.setVisibility(View.GONE);
            if(EditionUtils.isTabStyle()) {
                if(notesFragment!=null)
                {
                    notesFragment.setTopMargin((int)getResources().getDimension(R.dimen.nav_bar_height));
                }
            }
        });

        binding.imgMore.setOnClickListener((view)-> {
            // The stored style defaults to 2 when unset. The popup entries are compact view,
            // select, sort and sync, in that order and with matching icons, and MainMenuListener
            // handles the pick.
            int currentDisplayStyle = SPUtils.getInstance().getInt(PrefKeys.viewStyleKey, 2);
            String gridView = getString(R.string.grid_view);
            if (currentDisplayStyle == 2) {
                gridView = getString(R.string.list_view);
            }
            String compactView = getString(R.string.compact_view);
            XPopup.Builder builder = new XPopup.Builder(mCtx);
            builder.atView(binding.imgMore);
            builder.offsetY(Utility.dip2px(mCtx, 6));
            builder.hasShadowBg(false);
            builder.asAttachList(new String[]{
                            compactView,
                            getString(R.string.select),
                            getString(R.string.sort),
                            getString(R.string.sync)},
                    new int[]{
                            R.mipmap.ic_menu_compact_view,
                            R.mipmap.ic_more_select,
                            R.mipmap.ic_more_sort,
                            R.mipmap.ic_more_sync
                    },
                    new MainMenuListener(this), 0, R.layout.item_menu_popup_item)
                    .show();
        });

        // Leaves selection mode. It resets the count and the static selection flag on
        // NoteListFragment, swaps the select bar back to the title bar and clears the selection of
        // every list from listFolders. onKeyUp and the new-note button also trigger it.
        binding.imgBack.setOnClickListener((view)-> {
            updateSelectedCount(0);
            NoteListFragment.isSelectionMode = false;
            binding.llSelectContainer.setVisibility(View.GONE);
            binding.rlTitleContainer.setVisibility(View.VISIBLE);

            for (Folder folder : listFolders()) {
                if (folder.fragment instanceof NoteListFragment) {
                    folder.fragment.clearSelection(false);
                }
            }
        });

        binding.imgDelete.setOnClickListener((view)-> {
            // The pager's current item doubles as the index into listFolders. In the tab edition
            // the pager stays on 0, which matches the single entry. An out-of-range position does
            // nothing.
            int position = binding.vpPager.getCurrentItem();
            List<Folder> listFolders = listFolders();
            if(position>=listFolders.size())
            {
                return;
            }

            Folder folder=listFolders.get(position);
            if(folder.fragment instanceof NoteListFragment) {
                ArrayList<Note> groupNotes = folder.fragment.getSelectedNotes();
                if (groupNotes.size() == 0) {
                    Utility.toastMakeError(mCtx, getString(R.string.no_select_notes));
                    return;
                }

                // Deletion runs only after the message dialog is confirmed, through
                // NoteDeleteConfirmCallback with the selected notes and their folder.
                DialogLauncher.showMessageDialog(mCtx, getString(R.string.confirm_delete), new NoteDeleteConfirmCallback(this,groupNotes,folder));
            }
        });


        binding.imgChecked.setOnClickListener((view)-> {
            int position = binding.vpPager.getCurrentItem();
            Folder folder=listFolders().get(position);
                if(folder.fragment instanceof NoteListFragment) {
                folder.fragment.selectAll(true);
                updateSelectedCount(folder.fragment.getSelectedNotes().size());
            }
        });

        // A new note is created in the current page's folder in the pager edition, or in the Notes
        // list's folder in the tab edition. With the Calendar tab open, the calendar's selected
        // time is passed as well; otherwise 0 is passed. Selection mode is left afterwards.
        binding.tvNewNote.setOnClickListener((view)-> {
            EventLogger.logEvent("HOME_NEWNOTE_CLICK");
            if(EditionUtils.isPagerStyle()) {
                if (binding.vpPager.getCurrentItem() < folders.size()) {
                    Folder folder = folders.get(binding.vpPager.getCurrentItem());
                    NoteDetailActivity.start(mCtx, 0, folder.folderId);
                    binding.imgBack.callOnClick();
                } else {
                    Utility.toastMakeError(mCtx, getString(R.string.category_not_exist));
                }
            }else if(EditionUtils.isTabStyle()) {
                Folder folder = notesFragment.getFolder();
                if (folder != null) {
                    long reminder = 0;
                    TabLinearLayout tabBar=findViewById(R.id.tabBar);
                    if (tabBar.getCurrentFragment() instanceof CalendarFragment) {
                        reminder = calendarFragment.getSelectedTimeMillis();
                    }
                    NoteDetailActivity.startWithCreateDate(mCtx, 0, folder.folderId, reminder);
                    binding.imgBack.callOnClick();
                } else {
                    Utility.toastMakeError(mCtx, getString(R.string.category_not_exist));
                }
            }
        });

        setupDrawerMenu();

        // Edition setup must come before reloadFolders, because the reload's main-thread step uses
        // the adapter and navigator created here.
        if(EditionUtils.isPagerStyle()) {
            setupMagicIndicator();
            setupViewPager();
        }else if(EditionUtils.isTabStyle()) {
            setupTabBar();
        }

        reloadFolders(true);

        // Logs which stored display style is in use, defaulting to 3 when unset. A value of 3 logs
        // the default event and 4 logs the compact one; any other value logs nothing.
        int displayStyle=SPUtils.getInstance().getInt(PrefKeys.newViewStyleKey,3);
        if(displayStyle==3)
        {
            EventLogger.logEvent("HOME_DISPLAY_DEFAULT");
        }else if(displayStyle==4)
        {
            EventLogger.logEvent("HOME_DISPLAY_COMPACT");
        }

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(PrefKeys.actionRestoreNote);
        intentFilter.addAction(PrefKeys.actionReload);
        // Registered here and unregistered in onDestroy, so reload and restore broadcasts reach
        // the screen for its whole life, including while it is stopped.
        registerReceiver(noteReceiver,intentFilter);
    }

    @Override
    public void initData() {
        // No launch count has been prompted on this screen yet, so its first onResume on launch 1
        // or a tenth launch shows the rate dialog (StartActivity has already counted the launch).
        lastPromptCount = -1;
        // Widgets are refreshed, and the ad helper is initialised before the interstitial and open
        // ad units from its package config are loaded.
        AppWidgetBase.updateAllWidgets(mCtx);

        GoogleAdsUtils.getInstance().initAds(mCtx);
        GoogleAdsUtils.getInstance().loadInterstitialAds(mCtx,GoogleAdsUtils.mPackageConfigModel.FULL_TOP_ADS);
        GoogleAdsUtils.getInstance().loadOpenAds(this,GoogleAdsUtils.mPackageConfigModel.OPEN_ADS_TOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in initControl.
        unregisterReceiver(noteReceiver);
    }

    /**
     * While the select bar is visible, any key release leaves selection mode and is consumed.
     * Otherwise the default handling applies.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (binding.llSelectContainer.getVisibility()== View.VISIBLE) {
            binding.imgBack.callOnClick();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent, including importFromIntent in the
        // following onResume. The intent's ids go straight to dispatchPendingNote.
        setIntent(intent);
        pendingNoteId = intent.getLongExtra("noteId", 0);
        pendingFolderId = intent.getLongExtra("folderId", 0);
        dispatchPendingNote("ACTION_NOTE_UPDATE");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Chooses the prompts for this pass: the rate dialog on launch 1 and every tenth launch until
     * the user rated, the intro on the first start, an imported file's restore dialog, and an
     * intro requested through AppState. The open ad appears only when none of these came up.
     */
    @Override
    public void onResume() {
        super.onResume();

        // This stays true only if no rate, intro, import or notice dialog came up in this pass.
        // It then gates the open ad, so at most one prompt appears.
        boolean noPromptShown=true;
        // Example: on launch 20 without a rating, lastPromptCount is -1, so the dialog shows and
        // lastPromptCount becomes 20. Resuming again during launch 20 then skips it.
        int totalLaunches=SPUtils.getInstance().getInt(PrefKeys.appLaunchTimesKey,0);
        boolean userRated=SPUtils.getInstance().getBoolean(PrefKeys.fiveStarClickedKey);
        if(userRated==false && (totalLaunches==1||(totalLaunches>0&&totalLaunches%10==0))) //Prompt user to rate the app on the first and every 10th launch.
        {
            if(lastPromptCount!=totalLaunches)
            {
                DialogLauncher.showRatingDialog(mCtx);
                lastPromptCount = totalLaunches;
                noPromptShown=false;
            }
        }

        // With no launch counted, the intro shows if firstStartKey is still true. The key is
        // cleared right after, so later resumes do not show it again.
        if(totalLaunches==0)//Prompt user to start intro dialog
        {
            boolean isFirstStart=SPUtils.getInstance().getBoolean(PrefKeys.firstStartKey,true);
            if(isFirstStart) {
                DialogLauncher.showIntroDialog(mCtx);
                noPromptShown = false;
            }
            SPUtils.getInstance().put(PrefKeys.firstStartKey,false);
        }

        // The import check runs on every resume, but importFromIntent clears the intent's uri, so
        // each file is handled once.
        boolean imported = importFromIntent();
        if(noPromptShown) //only one dialog can prompt to user.
        {
            // An import counts as the prompt only when no earlier dialog has already been shown in
            // this pass.
            noPromptShown =!imported;
        }

        if (AppState.needShowDialog) {
                DialogLauncher.showIntroDialog(mCtx);
                noPromptShown = false;
        }

        // Reset on every pass, so a requested intro shows once per request.
        AppState.needShowDialog = false;

        boolean rateShown=SPUtils.getInstance().getBoolean(PrefKeys.hasShowedRate,false);
        if(noPromptShown && rateShown)
        {
            // The flag is cleared after the attempt, so repeated resumes do not show the open ad
            // again until it is set once more.
            if(AppState.canShowOpenAd)
            {
                GoogleAdsUtils.getInstance().showOpenAdIfAvailable(this);
                AppState.canShowOpenAd=false;
            }
        }
        // Hides the soft keyboard on every resume.
        Utility.hiddenInput(mCtx, binding.tvNewNote);
    }

    /**
     * Hides the drag-tips banner for later launches too. Storing 6 puts the launch counter above
     * the limit of 5 that initControl checks, and in the tab edition the Notes list's top margin
     * is set back to the bar height alone. It does nothing when the banner is already hidden.
     */
    public void hideAdBanner()
    {
        if(binding.llDragTips.getVisibility()==View.VISIBLE) {
            SPUtils.getInstance().put(PrefKeys.bannerShowTimesKey,6);
            binding.llDragTips.setVisibility(View.GONE);
            if(EditionUtils.isTabStyle()) {
                if(notesFragment!=null)
                {
                    notesFragment.setTopMargin((int)getResources().getDimension(R.dimen.nav_bar_height));
                }
            }
        }
    }


}
