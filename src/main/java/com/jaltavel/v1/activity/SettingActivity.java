/*
 * Builds the settings screen: it shows the current language, the app version and today's date in
 * the user's chosen format, and wires each row to a dialog, a screen or the system share sheet.
 * The language and date-format dialogs get callbacks that hold this activity. refreshDate is
 * package-visible, so code in the same package can run it again after the format changes.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telritor.bytshlib.share2.Share2;
import com.telritor.bytshlib.utility.LocaleUtils;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivitySettingBinding;
import com.jaltavel.v1.utility.UserPrefs;
import com.jaltavel.v1.view.DialogLauncher;
import com.jaltavel.v1.view.FeedbackDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class SettingActivity extends BaseThisActivity {
    ActivitySettingBinding binding;

    @Override
    public void initControl() {
        setStatusTitle(R.string.set);

        //显示语言
        String lang=  LocaleUtils.getCurrentLangName(mCtx);
        // When the locale utility returns no name, the layout's default language text stays.
        if(!Utility.isNullOrEmpty(lang)){
            binding.tvLanguage.setText(lang);
        }

        // Premium users don't see the language row at all.
        if(UserPrefs.isPremiumUser()){
            binding.llLanguage.setVisibility(View.GONE);
        }


        //设置界面
        binding.llLanguage.setOnClickListener(v ->{
             DialogLauncher.showLanguageDialog(mCtx,new SettingHomeCallback(this));

        } );
        binding.llLock.setOnClickListener(v -> LockActivity.startLockActivity(mCtx));
        // The row bound to llClearData opens the date-format picker.
        binding.llClearData.setOnClickListener(v -> DialogLauncher.showDateFormatPicker(mCtx,new DateFormatPickedCallback(this)));
        binding.llRate.setOnClickListener(v -> DialogLauncher.showRatingDialog(mCtx));
        binding.llFeedback.setOnClickListener(v -> {
            FeedbackDialog feedbackDialog= new FeedbackDialog(mCtx);
            feedbackDialog.setupViews();
        } );
        binding.llShare.setOnClickListener(v ->{
            // Shares plain text, the app's store page address built from its package name, through
            // the system share sheet.
            Share2.Builder builder=new Share2.Builder(this)
                    //设置分享标题
                    .setTitle(getString(com.telritor.bytshlib.R.string.app_name))
                    //设置分享内容的类型
                    .setContentType("text/plain")

                    .setTextContent("https://play.google.com/store/apps/details?id=" + getPackageName());
                    //创建分享对象
             builder.build().shareBySystem();
        } );


        binding.tvVersion.setText("v"+ Utility.getAppVersion(mCtx));
        //日期格式
        refreshDate();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBaseCreate() {
        binding= ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //设置状态栏
        StatusBarUtil.setColor(this,getColor(com.telritor.bytshlib.R.color.white),1);
    }

    public static void start(Context ctx){
        ctx.startActivity(new Intent(ctx,SettingActivity.class));
    }

    final void refreshDate(){
        String dateFormat= UserPrefs.getDateFormat();
        // The pattern comes from user preferences; SimpleDateFormat throws
        // IllegalArgumentException if it is not a valid pattern.
        SimpleDateFormat format=new SimpleDateFormat(dateFormat);
        binding.tvDate.setText(format.format(new Date()));
    }
}
