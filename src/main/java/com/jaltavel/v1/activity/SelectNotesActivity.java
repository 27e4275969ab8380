/*
 * Lets the user pick a note for a home-screen widget; the widget's id arrives in the "appWidgetId"
 * extra. Folders load in the background on every resume and drive both a CommonNavigator tab strip
 * and a ViewPager with one NoteListFragment per folder, each fragment cached on its Folder.
 * Selecting a page marks that folder selected and redraws the tabs. Tapping a note saves it under
 * the widget's key, adds the widget id to that note's comma-separated preference, refreshes all
 * widgets and closes the screen.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivitySelectNotesBinding;
import com.jaltavel.v1.database.NoteDatabase;
import com.jaltavel.v1.fragment.NoteListFragment;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SerializableObject;
import com.jaltavel.v1.widget.AppWidgetBase;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class SelectNotesActivity extends BaseThisActivity {
    ActivitySelectNotesBinding binding;
    CommonNavigator navigator;
    /**
     * The one source for the tab count, the page count and the selected flags; loadFolders
     * replaces its contents.
     */
    ArrayList<Folder> folders=new ArrayList<>();
    /**
     * Defaults to 0 when the extra is missing.
     */
    int appWidgetId;

    @Override
    public void initControl() {
        setStatusTitle(R.string.select_note);
        binding.btnAddNote.setOnClickListener(v -> {
            // With no folders loaded, getCurrentItem() is 0 and 0 < 0 is false, so the error toast
            // shows instead of an index error.
            if(binding.viewPager.getCurrentItem()<folders.size()) {
                Folder folder = folders.get(binding.viewPager.getCurrentItem());
                NoteDetailActivity.start(mCtx,0L, folder.folderId);
            }else{
                Utility.toastMakeError(mCtx,getString(R.string.no_category_selected));
            }
        });
    }

    @Override
    public void initData() {
       setupNavigator();
       setupViewPager();
    }

    @Override
    public void onBackClick(View v) {
        // Opens the main screen before the base class handles back.
        MainActivity.start(mCtx);
        super.onBackClick(v);
    }

    @Override
    public void onBaseCreate() {
        binding=  ActivitySelectNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appWidgetId=mIntent.getIntExtra("appWidgetId",0);
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFolders(true);
    }

    private void setupNavigator(){
        navigator = new CommonNavigator(mCtx);
        CommonNavigatorAdapter adapter=new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return folders.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(mCtx);
                indicator.setLineStyle(false,folders.size(),0);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                Folder folder=folders.get(index);
                CommonPagerTitleView clipView = new CommonPagerTitleView(mCtx);
                clipView.setPadding(0,0,Utility.dip2px(mCtx,16),0);

                TextView tvTitle=new TextView(mCtx);
                tvTitle.setTag("tv_title");
                FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        Utility.dip2px(mCtx,32));
                tvTitle.setPadding(Utility.dip2px(mCtx,16),0,Utility.dip2px(mCtx,16),0);
                tvTitle.setLayoutParams(lp);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setText(folder.folderName);
                tvTitle.setBackgroundResource(R.drawable.selector_indicator);
                tvTitle.setTextColor(getResources().getColorStateList(R.color.selector_indicator_text_color));
                tvTitle.setSelected(folder.isSelected);
                // The folder with id -1 gets an add icon on its tab, and its tab click below opens
                // CategoryActivity instead of switching pages.
                if(folder.folderId==-1L){
                    Drawable drawable= getResources().getDrawable(R.mipmap.ic_note_add);
                    drawable.setBounds(0,0,Utility.dip2px(mCtx,20),Utility.dip2px(mCtx,20));
                    tvTitle.setCompoundDrawables(drawable,null,null,null);
                }

                clipView.addView(tvTitle);
                // The index is stored as the tag so the click listener can read back which tab was
                // tapped.
                clipView.setTag(index);
                clipView.setOnClickListener(v -> {
                    int tabIndex= Utility.getSafeInt32(v.getTag());
                    if(-1L==folders.get(tabIndex).folderId){
                        CategoryActivity.start(mCtx);
                    }else{
                        binding.viewPager.setCurrentItem(tabIndex);
                    }
                });
                return clipView;
            }
        };
        navigator.setAdapter(adapter);
        binding.magicIndicator.setNavigator(navigator);
    }

    private void setupViewPager(){
        FolderPagerAdapter adapter = new FolderPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(adapter);
        // Binds the indicator to the pager so swiping moves the tab highlight.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //位置变动
            @Override
            public void onPageSelected(int position) {
                //将所有folder的isSelect设置为False
                for (Folder folder:folders){
                    // Keeps exactly one folder selected. The navigator refresh below rebuilds the
                    // titles, so each tvTitle.setSelected picks up the new flags.
                    folder.isSelected=false;
                }
                //设置滑到当前位置的folder为选择模式
                Folder folder=folders.get(position);
                folder.isSelected=true;
                if(folder.fragment!=null){
                    // Hands the cached fragment its folder again whenever its page becomes
                    // current.
                    folder.fragment.setFolder(folders.get(position));
                }
                //刷新
                navigator.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Creates fragments lazily per position and stores them on Folder.fragment, so a folder reuses
     * the same fragment across getItem calls.
     */
    class FolderPagerAdapter extends FragmentPagerAdapter {

        public FolderPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            Folder folder=folders.get(position);
            if(folder.fragment==null){
                 // The click callback is attached only when the fragment is first created, so a
                 // cached fragment keeps the callback it was built with.
                 folder.fragment=NoteListFragment.newInstance(folder,true);
                 folder.fragment.setOnItemClickCallback(new IOnClickCallback<Note>() {
                     @Override
                     public void onClick(Note note) {
                         //保存当前note
                         SerializableObject.writeSerializable(note,"APP_WIDGET_ID_"+appWidgetId);
                         //把widgetId加到该note的widgetId列表里
                         String noteStr= SPUtils.getInstance().getString(PrefKeys.noteWidgetPrefix+note.noteId,"");
                         // Example with widget id 7: an empty value splits to one empty string,
                         // nothing matches, and the value becomes "7,". Later, id 9 turns "7,"
                         // into "7,9,". Picking with id 7 again finds it and leaves the value as
                         // it is. The trailing comma does no harm because split drops trailing
                         // empty strings.
                         String[] noteWidgetIds=noteStr.split(",");
                         boolean isFound=false;
                         for(String strWidgetId:noteWidgetIds){
                             if(strWidgetId.equals(String.valueOf(appWidgetId))){
                                 isFound=true;
                                 break;
                             }
                         }

                         //保存到缓存中
                         if(!isFound) {
                             noteStr += appWidgetId + ",";
                         }
                         // The value is written back even when it has not changed.
                         SPUtils.getInstance().put(PrefKeys.noteWidgetPrefix+note.noteId,noteStr);
                         // All widgets are refreshed so they pick up the saved note, and then the
                         // picker closes.
                         AppWidgetBase.updateAllWidgets(mCtx);
                         finish();
                     }
                 });
            }
            return folder.fragment;
        }



        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so pages are fetched again after folders reload.
            return POSITION_NONE;
        }
    }

    private void loadFolders(boolean isShowLoading){
        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {

            @Override
            public Object doInBackground(String... params) {
                // Runs off the main thread; folders come back ordered by the orderNum column.
                return  NoteDatabase.getInstance().findAllOrdered(Folder.class,"orderNum",false);         }

            @Override

            public void onMainExecute(Object result) {
                // A null result leaves the current folders and pages untouched.
                if (result == null) {
                    return;
                }
                List<Folder> list=( List<Folder>) result;
                folders.clear();

                if(result instanceof List){
                    folders.addAll(list);
                }

                //默认选择第一个
                if(folders.size()>0){
                    // onPageSelected does not fire for the first page shown, so the first folder's
                    // selected flag is set here.
                    folders.get(0).isSelected=true;
                }

                //刷新
                binding.viewPager.getAdapter().notifyDataSetChanged();
                // Both the pager and the tab strip are refreshed so their counts match the new
                // folders list.
                navigator.notifyDataSetChanged();

            }

        }, false);

    }

}
