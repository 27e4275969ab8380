/*
 * Abstract activity base that applies the locale and runs a pre-create hook before super.onCreate,
 * then sets the context, progress dialog, launch intent and status bar before calling
 * onBaseCreate, initControl and initData in that order. The permission helpers share one stored
 * callback. It runs at once when the permissions are already held, or later from
 * onRequestPermissionsResult once every requested permission is granted. The title and right-side
 * helpers fill views found by fixed common ids.
 */
package com.telritor.bytshlib.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telritor.bytshlib.R;
import com.telritor.bytshlib.callback.IOnRequestPermissionCallback;
import com.telritor.bytshlib.utility.LocaleUtils;
import com.telritor.bytshlib.utility.StatusBarUtil;
import com.telritor.bytshlib.utility.Utility;

public abstract class BaseFragmentActivity extends AppCompatActivity {
    protected final String TAG = getClass().getName();
    public Context mCtx;
    protected Intent mIntent;
    protected IOnRequestPermissionCallback mOnRequestPermissionCallback;
    public ProgressDlg mProgressDlg;

    /**
     * Storage and storage-plus-camera requests share code 256 and audio uses 257;
     * onRequestPermissionsResult handles only these two codes.
     */
    final int REQUEST_WR_STORAGE = 256;
    final int REQUEST_RECORD_AUDIO = 257;

    public abstract void initControl();

    public abstract void initData();

    public abstract void onBaseCreate();

    /**
     * Empty hook, called after the locale is set and before super.onCreate, so a subclass can act
     * before the activity itself is created.
     */
    public void onSuperCreateBefore() {
    }

    public void onBackClick(View view) {
        finish();
    }

    public BaseFragmentActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate and before every hook below.
        LocaleUtils.setCurrentLocale(this);
        onSuperCreateBefore();
        super.onCreate(bundle);
        this.mCtx = this;
        this.mProgressDlg = new ProgressDlg(this);
        this.mIntent = getIntent();
        // The status bar takes main_gray_color, and the light status bar flag asks the system for
        // dark status bar icons to suit it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_gray_color), 1);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Subclass hooks run last, after mCtx, mProgressDlg and mIntent are set, so they can use
        // those fields.
        onBaseCreate();
        initControl();
        initData();
    }

    /**
     * Only one callback is kept, so a new request replaces one still pending. When the check
     * result is PERMISSION_GRANTED the callback runs at once. Otherwise it runs later from
     * onRequestPermissionsResult.
     */
    public void onRequestPermissionRecord(IOnRequestPermissionCallback callback) {
        this.mOnRequestPermissionCallback = callback;
        if (ContextCompat.checkSelfPermission(this.mCtx, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, this.REQUEST_RECORD_AUDIO);
        } else {
            callback.onPermissionSuccess();
        }
    }

    public void onRequestPermissionStore(IOnRequestPermissionCallback callback) {
        this.mOnRequestPermissionCallback = callback;
        // Both storage permissions are requested together if either one is missing; only when both
        // are already granted does the callback run at once.
        if (ContextCompat.checkSelfPermission(this.mCtx, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.mCtx, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, this.REQUEST_WR_STORAGE);
        } else {
            callback.onPermissionSuccess();
        }
    }

    public void onRequestPermissionStoreCamera(IOnRequestPermissionCallback callback) {
        this.mOnRequestPermissionCallback = callback;
        // Same as the storage check with CAMERA added; it reuses the storage request code, so its
        // result takes the same path in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this.mCtx, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.mCtx, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.mCtx, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, this.REQUEST_WR_STORAGE);
        } else {
            callback.onPermissionSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to the superclass call above.
        if (requestCode != this.REQUEST_WR_STORAGE && requestCode != this.REQUEST_RECORD_AUDIO) {
            return;
        }

        // Success only when every requested permission was granted.
        boolean granted = grantResults.length > 0;
        // An empty array counts as not granted. For results {GRANTED, DENIED}, granted ends false
        // and the error toast is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {
            Utility.toastMakeError(this.mCtx, getResources().getString(R.string.no_permission));
        } else if (this.mOnRequestPermissionCallback != null) {
            this.mOnRequestPermissionCallback.onPermissionSuccess();
        }
    }

    protected void setRightBtnText(String text, View.OnClickListener onClickListener) {
        // The layout set by the subclass must contain btn_common_right; the button is made visible
        // before its text and listener are set.
        Button button = findViewById(R.id.btn_common_right);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(onClickListener);
    }

    protected void setRightImg(int resId) {
        ImageView imageView = findViewById(R.id.img_common_right);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(getResources().getDrawable(resId));
    }

    protected void setRightImg(int resId, View.OnClickListener onClickListener) {
        ImageView imageView = findViewById(R.id.img_common_right);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(getResources().getDrawable(resId));
        imageView.setOnClickListener(onClickListener);
    }

    protected void setStatusTitle(String title) {
        ((TextView) findViewById(R.id.txv_common_title)).setText(title);
        setTitle(title);
    }

    protected void setStatusTitle(int resId) {
        // Resolves the string resource, then uses the String overload so both titles stay in step.
        setStatusTitle(getResources().getString(resId));
    }
}
