/*
 * Singleton that checks for a newer app version, shows UpdateDialog, downloads the APK and starts
 * its install. checkUpdate keeps a weak reference to the calling activity and sends the request.
 * handleVersion stores the reply, derives the APK path and shows the dialog when the update flag
 * is set. The dialog button's tag selects the action: 12 starts the download, 13 installs.
 * Download callbacks report progress and failure through handler messages, which refresh the
 * dialog and show toasts. The activity reference, dialog, version info and progress are shared
 * across these steps, so checkUpdate must run first.
 */
package com.solvino.market.appcommon.update;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.AutoInstallUtil;
import com.solvino.market.appcommon.utils.FileUtil;
import com.solvino.market.appcommon.utils.PermissionUtil;
import com.solvino.market.appcommon.utils.download.DownloadManager;
import com.solvino.market.appcommon.view.ToastUtil;
import com.platform.data.Response;
import com.platform.helper.AppPreferences;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Subscriber;

public class IAppVersionUpdateManager {
    /**
     * Client type sent as appType. CAPP requests use the user id and BAPP requests use the login
     * id.
     */
    public enum AppType {
        CAPP("CAPP"), BAPP("BAPP");
        private String name;

        private AppType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Last version reply; the click listener downloads from its updateUrl.
     */
    private IAppVersionDO versionInfo;
    /**
     * Latest download fraction. The progress callback writes it and the handler reads it on
     * message 274.
     */
    private float progress;
    /**
     * Local target of the download and the file installApk opens. handleVersion sets it.
     */
    private String apkPath;

    private UpdateDialog updateDialog;
    /**
     * Held weakly so the long-lived singleton does not keep the activity from being collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Blocks a second download while one is running. It is cleared on success or failure.
     */
    private boolean downloading = false;
    private static IAppVersionUpdateManager instance;

    protected IAppVersionUpdateManager() {

    }

    public static IAppVersionUpdateManager getInstance() {
        if (instance == null) {
            synchronized (IAppVersionUpdateManager.class) {
                instance = new IAppVersionUpdateManager();
            }
        }
        return instance;
    }

    private void handleVersion(IAppVersionDO versionInfo) {
        // Ignores empty replies and finished or collected activities, so no dialog is attached to
        // a dead window.
        if (versionInfo == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        this.versionInfo = versionInfo;
        // Named after the file part of updateUrl, as FileUtil extracts it, inside the activity's
        // internal files directory.
        apkPath = activityRef.get().getFilesDir().getAbsolutePath() + File.separator + FileUtil.getFileNameWithExtension(versionInfo.updateUrl);
        if (versionInfo.update) {
            showUpdateDialog(versionInfo);
        }
    }

    private void showUpdateDialog(IAppVersionDO versionInfo) {
        if (activityRef.get() != null) {
            // The dialog is reused across replies but rebuilt after checkUpdate dismisses it.
            // bindData is skipped while the dialog is already showing.
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(activityRef.get());
            }
            if (!updateDialog.isShowing()) {
                updateDialog.bindData(versionInfo, clickListener);
            }
        }
    }

    /**
     * Returns the installed versionCode as a string, or "" when the activity is gone or the
     * package lookup fails.
     */
    private String getVersionCode() {
        if (activityRef.get() == null) {
            return "";
        }
        PackageManager packageManager = activityRef.get().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(activityRef.get().getPackageName(), 0);
            return packInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void startDownload(IAppVersionDO versionInfo) {
        // Without storage permission the download does not start, and message 276 shows a toast
        // asking the user to grant it.
        if (!PermissionUtil.isAllowPermission(activityRef.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Message message = new Message();
            message.what = 276;
            handler.sendMessage(message);
            return;
        }
        if (downloading || TextUtils.isEmpty(versionInfo.updateUrl)) {
            return;
        }
        downloading = true;
        DownloadManager downloadManager = new DownloadManager();
        // Progress and failure are relayed as handler messages, so the dialog and toasts are
        // updated on the handler's thread.
        downloadManager.startMultThreadDownload(versionInfo.updateUrl, apkPath);
        downloadManager.setDownloadListener(new DownloadManager.OnDownloadListener() {
            @Override
            public void onSucceed() {
                // The install is launched straight from the success callback, and downloading is
                // cleared afterwards.
                installApk();
                downloading = false;
            }

            @Override
            public void onFailed() {
                Message message = new Message();
                message.what = 275;
                handler.sendMessage(message);
                downloading = false;
            }
        });
        downloadManager.setDownloadProgressListener(new DownloadManager.OnDownloadProgressListener() {
            @Override
            public void onProgress(float cur) {
                Log.i("IAppVersionUpdateManage", "onProgress: " + cur);


                // Clamps early progress to 0.05 so the dialog leaves its idle state at once. A
                // report of 0.0 shows as 5%, which UpdateDialog treats as in progress, disabling
                // its button and cancellation.
                if (cur < 0.05) {
                    cur = 0.05f;
                }
                progress = cur;
                Message message = new Message();
                message.what = 274;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Replaces the activity reference and drops any old dialog before requesting version info with
     * the app type, user id and current version code. A request error shows a server-exception
     * toast.
     */
    public void checkUpdate(Activity activity, AppType type) {
        activityRef = new WeakReference<>(activity);
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        String userId = type == AppType.CAPP ? AppPreferences.getUserId() : AppPreferences.getLoginId();
        UpdateApi.UpdateRequest.requestUpdate(new Subscriber<Response<IAppVersionDO>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (activityRef.get() != null) {
                    ToastUtil.show(activityRef.get(), R.string.server_exception);
                }
            }

            @Override
            public void onNext(Response<IAppVersionDO> iAppVersionDOResponse) {
                handleVersion(iAppVersionDOResponse.data);
            }
        }, type.getName(), userId, getVersionCode());
    }

    /**
     * Message codes: 273 shows the download-started toast, 274 refreshes progress, 275 shows the
     * failure toast and resets the dialog, and 276 shows the missing-permission toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 273) {
                ToastUtil.show(activityRef.get(), "开始下载");
            } else if (msg.what == 274) {
                if (updateDialog != null) {
                    updateDialog.updateProgress(progress);
                }
            } else if (msg.what == 275) {
                ToastUtil.show(activityRef.get(), "下载失败，请稍后重试");
                // Resetting to 0 makes UpdateDialog restore the update button and its cancel
                // behavior, so the user can retry.
                progress = 0.0f;
                if (updateDialog != null) {
                    updateDialog.updateProgress(0.0f);
                }

            } else if (msg.what == 276) {
                ToastUtil.show(activityRef.get(), "下载更新需要安装数据读写的权限，请前往【设置】-》【应用】里面修改权限");
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // UpdateDialog sets these tags: 12 while waiting to update, and 13 once progress
            // reaches 1 and the file can be installed.
            int tag = (int) v.getTag();
            if (tag == 13) {
                // 安装
                installApk();
            } else if (tag == 12) {
                // 更新
                Message message = new Message();
                message.what = 273;
                handler.sendMessage(message);
                startDownload(versionInfo);
            }

        }
    };


    /**
     * Does nothing when no APK path was derived. On Android O and later, installing requires the
     * install-unknown-apps permission; without it, a permission request is made and the install is
     * not retried here.
     */
    public void installApk() {
        if (!TextUtils.isEmpty(apkPath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (activityRef.get().getPackageManager().canRequestPackageInstalls()) {
                    AutoInstallUtil.installApk(activityRef.get(), new File(apkPath));
                } else {
                    ActivityCompat.requestPermissions(activityRef.get(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 107);
                }
            } else {
                AutoInstallUtil.installApk(activityRef.get(), new File(apkPath));
            }
        }

    }
}
