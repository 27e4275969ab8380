/*
 * Checks a server for a newer build, offers it in a dialog, downloads the APK through a bound
 * UpdateService and hands the file to the system installer. checkUpdate fetches and parses the
 * version record through ProgressDlg, compares its code with the installed one, and passes a newer
 * build to startUpdate. The buttons there start the service and receive its progress callbacks.
 * Every step shares the singleton's fields: the context saved by checkUpdate, the dialog views,
 * the isDownloading flag that blocks a new check, and notification views that exist only after the
 * download is sent to the background.
 */
package com.telritor.bytshlib.update;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.telritor.bytshlib.R;
import com.telritor.bytshlib.base.ProgressDlg;
import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.widget.TelritorReceiver;
import com.jaltavel.v1.utility.ServerConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateUtils {
    static UpdateUtils instance;
    public static UpdateUtils getInstance() {
    	if (instance == null) {
    		instance = new UpdateUtils();
    	}
        return instance;
    }

    /**
     * Version record taken from the first element of the server's JSON array. Only BuildVersion,
     * BuildCode, UpdateDesc and ApkUrl are filled, and BuildCode alone decides whether an update
     * is offered.
     */
    public static class UpdateInfo {
        public String BuildVersion;
        public int BuildCode;
        public String UpdateDesc;
        public int ForceUpdate;
        public String ApkUrl;
        public String ApkKey;
    }

    /**安装新版本*/
    private void installApk(String szPath) {
    	File file = new File(szPath);
    	if (!file.exists()) {
            Utility.toastMakeError(mCtx, "文件不存在，请重新下载");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
        	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        	Uri apkUri;
            apkUri = FileProvider.getUriForFile(mCtx, mCtx.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
        	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.parse("file://" + szPath), "application/vnd.android.package-archive");
        }
        // NEW_TASK is needed because mCtx may be a non-Activity context, which cannot start an
        // activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(intent);
    }

    /**
     * Context from the latest checkUpdate call; every dialog, toast, notification and service call
     * in this class goes through it.
     */
    Context mCtx = null;
    /**
     * Posts a form body with Type=json and a JSON Parameters value to MobileService.ashx, then
     * returns the response lines joined without separators. Failures are only printed, so the
     * caller gets an empty string or whatever was read before the error. checkUpdate treats either
     * result as a failed check when it cannot be parsed.
     */
    private String questUpdateInterface() {
        String result = "";
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(ServerConfig.getBaseUrl() + "MobileService.ashx");
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setReadTimeout(6000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=utf-8");
            httpURLConnection.connect();
            OutputStream outputStream = httpURLConnection.getOutputStream();
            StringBuffer szRequest = new StringBuffer();
            szRequest.append("Type=json");
            szRequest.append("&Parameters=");
            szRequest.append("{\"UniquelyIdentifies\":\"YOUR_APP_ID\"}");

            outputStream.write(szRequest.toString().getBytes() );
            outputStream.flush();
            outputStream.close();
            InputStream inputStream = httpURLConnection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String tempData = "";
            while ((tempData = reader.readLine()) != null) {
                result += tempData;
            }
            reader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return result;
    }

    /**
     * Stores ctx for all later steps and starts the check. showTip decides whether the up-to-date
     * and failure outcomes are toasted, so with false only a newer build produces visible UI.
     */
    public void checkUpdate(final Context ctx, final boolean showTip) {
        mCtx = ctx;
        // While a download runs, a new check could build a second dialog over the same fields, so
        // it is refused with a toast.
        if (isDownloading) {
            Utility.toastMake(mCtx, "正在下载中...", Toast.LENGTH_SHORT);
            return;
        }

        new ProgressDlg(ctx).showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... strings) {
                // The reply must be a JSON array whose first object holds the version record. An
                // empty reply, a parse error or an empty array leaves updateInfo null.
                final String szUpdateInfo = questUpdateInterface();
                UpdateInfo updateInfo = null;
                if (!TextUtils.isEmpty(szUpdateInfo)) {
                    try {
                        JSONArray jsonArray = new JSONArray(szUpdateInfo);
                        if (jsonArray.length() > 0) {
                            updateInfo =new UpdateInfo();
                            JSONObject summary = jsonArray.optJSONObject(0);
                            // The opt getters give "" or 0 for missing keys, so a record without
                            // VERSION_CODE gets BuildCode 0, which is not newer than any positive
                            // installed code.
                            updateInfo.BuildVersion = summary.optString("VERSION_NAME");
                            updateInfo.BuildCode = summary.optInt("VERSION_CODE");
                            updateInfo.UpdateDesc = summary.optString("UPDATE_DESCRIPTION");
                            updateInfo.ApkUrl = summary.optString("FILE_PATH");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return updateInfo;
            }

            @Override
            public void onMainExecute(Object result) {
                if (result instanceof UpdateInfo) {
                    final UpdateInfo updateInfo = (UpdateInfo) result;
                    PackageManager packageManager = mCtx.getPackageManager();
                    try {
                        PackageInfo curPackageInfo = packageManager.getPackageInfo(mCtx.getPackageName(), 0);
                        // Only a strictly larger code counts: with 13 installed, a server code of
                        // 13 reports up to date and 14 opens the update dialog.
                        if (updateInfo.BuildCode > curPackageInfo.versionCode) {
                            startUpdate(updateInfo);
                        } else if (showTip) {
                            Utility.toastMakeSuccess(mCtx, "当前已是最新版本");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (showTip) {
                    Utility.toastMakeError(mCtx, "检查更新失败");
                }
            }
        }, false);
    }

    /**
     * Shows the update dialog for a newer build and wires its three buttons. An outside touch does
     * not close it. btn_Close dismisses it, and btn_background_download either moves the running
     * download to the notification bar or, once relabeled by the finish callback, installs the
     * file.
     */
    private void startUpdate(final UpdateInfo updateInfo) {
        szDownloadFile = getDownloadFilePath();

        mDlg = new Dialog(mCtx, R.style.Theme_Dialog);
        mDlg.setCanceledOnTouchOutside(false);

        View item = LayoutInflater.from(mCtx).inflate(R.layout.item_download, null);
        btn_OK = item.findViewById(R.id.btn_OK);
        btn_Close = item.findViewById(R.id.btn_Close);
        btn_background_download = item.findViewById(R.id.btn_background_download);
        ll_progress = item.findViewById(R.id.ll_progress);
        pb_view = item.findViewById(R.id.pb_view);
        txvdlgContent = item.findViewById(R.id.txvdlgContent);
        txv_downloaddesc = item.findViewById(R.id.txv_downloaddesc);
        txvdlgContent.setText(updateInfo.UpdateDesc);

        mDlg.setContentView(item);
        mDlg.show();

        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_progress.setVisibility(View.VISIBLE);
                btn_background_download.setVisibility(View.VISIBLE);
                txvdlgContent.setVisibility(View.GONE);

                final Intent intent = new Intent(mCtx, UpdateService.class);
                intent.putExtra("downloadFile", szDownloadFile);
                intent.putExtra("apkUrl", updateInfo.ApkUrl);

                mSerCon = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        ((UpdateService.DownloadUpdateBinder)service).getService().setOnDownloadProgress(new UpdateService.IDownloadProgress() {
                            // Sizes are divided by 1000 and truncated for the text, so curSize
                            // 2534700 of maxSize 10000000 shows as 2534kb/10000kb.
                            @Override
                            public void onDownloadProgress(int maxSize, int curSize) {
                                //主界面
                                final String szProgress = String.format("正在下载(%dkb/%dkb)...", (int)(curSize * 0.001f), (int)(maxSize * 0.001f));
                                txv_downloaddesc.setText(szProgress);

                                // mRemoteViews is set only by toBackground, so the notification
                                // changes only after the download was sent to the background.
                                if (mRemoteViews != null) {
                                    //通知栏提示
                                    float percent = new BigDecimal(curSize * 100.0f / maxSize).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
                                    // The percent is cut to one decimal, and the notification is
                                    // reposted only when its whole part changes. With fLastPercent
                                    // at 41.9, a value of 42.3 gives iPer 1 and updates, while a
                                    // later 42.8 gives 0 and is skipped.
                                    final int iPer = (int)percent - (int)fLastPercent;
                                    if (iPer != 0) {
                                        final String szNotifyProgress = String.format("正在下载(%d%%)...", (int)percent);
                                        mRemoteViews.setTextViewText(R.id.txv_downloading_desc, szNotifyProgress);
                                        mRemoteViews.setProgressBar(R.id.pb_view, maxSize, curSize, false);
                                        updateNotify();
                                        fLastPercent = percent;
                                    }
                                }
                                pb_view.setProgress(curSize);
                            }

                            // The maximum arriving is what marks a download as running; until then
                            // checkUpdate still accepts a new check.
                            @Override
                            public void onSetMaxProgress(int progress) {
                                pb_view.setMax(progress);
                                isDownloading = true;
                            }

                            // Cancel and finish both clear the flag, remove the notification and
                            // unbind through the application context, the same context that bound,
                            // as unbindService requires.
                            @Override
                            public void onDownloadCancel() {
                                isDownloading = false;
                                clearNotify();
                                mCtx.getApplicationContext().unbindService(mSerCon);
                            }

                            @Override
                            public void onDownloadFinished() {
                                txv_downloaddesc.setText("下载完成...");
                                // The label 安装 is what makes the button's click listener install
                                // instead of going to the background.
                                btn_background_download.setText("安装");
                                isDownloading = false;
                                clearNotify();
                                mCtx.getApplicationContext().unbindService(mSerCon);
                                installApk(szDownloadFile);
                            }
                        });
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                };
                // Binding through the application context ties the connection to the application
                // rather than the dialog's context. startService keeps the service running on its
                // own after it is unbound.
                mCtx.getApplicationContext().bindService(intent, mSerCon, Context.BIND_AUTO_CREATE);
                mCtx.startService(intent);
            }
        });

        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlg.dismiss();
            }
        });

        btn_background_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text is the only state checked here. getDownloadFilePath yields the
                // same path as szDownloadFile, since it is built from the same fixed parts.
                if ("安装".equals(((Button) v).getText().toString())) {
                    installApk(getDownloadFilePath());
                } else {
                    toBackground();
                	mDlg.dismiss();
                }
            }
        });
    }

    String szDownloadFile;
    private String getDownloadFilePath() {
        // From 7.0 the APK stays in the app's own folder and reaches the installer through the FileProvider;
        // before 7.0 the installer reads only file:// paths, so it stays in the shared folder there.
        final String localPath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mCtx.getFilesDir() : Environment.getExternalStorageDirectory()).getAbsolutePath() + "/download";
        File downloadFile = new File(localPath);
        if (!downloadFile.exists()) {
            downloadFile.mkdir();
        }
        // The fixed name tmp.apk means each download overwrites the previous file.
        return localPath + "/tmp.apk";
    }

    Dialog mDlg;
    ServiceConnection mSerCon;
    Button btn_OK;
    Button btn_Close;
    Button btn_background_download;
    ProgressBar pb_view;
    LinearLayout ll_progress;
    TextView txvdlgContent;
    TextView txv_downloaddesc;

    float fLastPercent = 0;
    /**
     * Set by onSetMaxProgress and cleared on cancel or finish; checkUpdate refuses to start while
     * it is true.
     */
    boolean isDownloading = false;

    /**
     * Single notification id shared by toBackground, updateNotify and clearNotify, so each post
     * replaces the last and one cancel removes it.
     */
    public static final int NOTIFY_DOWNLOAD = 0x10;
    RemoteViews mRemoteViews;
    Notification mNotification;
    /**
     * Posts the ongoing download notification with a custom layout whose cancel button broadcasts
     * ACTION_NOTIFY_CANCEL_DOWNLOAD to TelritorReceiver. Assigning mRemoteViews here turns on
     * notification updates in the progress callback.
     */
    private void toBackground() {
        final NotificationManager notificationManager = (NotificationManager)mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx);

        mRemoteViews = new RemoteViews(mCtx.getPackageName(), R.layout.item_download_notify);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContent(mRemoteViews);

        Intent intent = new Intent(mCtx, TelritorReceiver.class);
        intent.setAction(TelritorReceiver.ACTION_NOTIFY_CANCEL_DOWNLOAD);
        PendingIntent piCancel = PendingIntent.getBroadcast(mCtx, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_download_cancel, piCancel);

        mNotification = builder.build();
        // The assignment replaces all other flags; FLAG_ONGOING_EVENT keeps the notification from
        // being swiped away until clearNotify cancels it.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFY_DOWNLOAD, mNotification);
    }

    /**
     * Reposts the same Notification under the same id. Its RemoteViews were changed in place by
     * the progress callback, so the repost shows the new text and bar.
     */
    private void updateNotify() {
        final NotificationManager notificationManager = (NotificationManager)mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_DOWNLOAD, mNotification);
    }

    /**取消掉通知*/
    private void clearNotify() {
        NotificationManager ntm = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        ntm.cancel(UpdateUtils.NOTIFY_DOWNLOAD);
    }
}
