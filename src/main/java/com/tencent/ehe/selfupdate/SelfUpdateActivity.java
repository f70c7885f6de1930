/*
 * Shows the self-update prompt as a full-width dialog-style activity. It takes its force flag,
 * report tag, target file name and description from the upgrade state at f_2.p().i(). Tapping the
 * download button registers downloadListener with SelfDownloadManager and starts the download. The
 * listener shows progress on the button and in a notification, then hands the finished APK to
 * ApkInstaller. When the update is forced, the close button is hidden and the back key sends the
 * task to the background instead of closing the screen.
 */
package com.tencent.ehe.selfupdate;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import download.DownloadListener;
import download.DownloadRecord;
import download.DownloadTask;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.tencent.ehe.R;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.halley.downloader.DownloaderTaskStatus;
import com.tencent.upgrade.bean.ClientInfo;
import com.tencent.upgrade.core.f_2;

import java.util.HashMap;
import java.util.Map;

import downloader.DownloadTaskManager;

import installer.ApkInstaller;

import helpers.CloudGameActivityHelper;

import notification.DownloadNotification;

import app.tracking.PageTracker;

import report.EventReporter;

import ui.ActivityStyleUtil;

import updater.DownloadListenerAdapter;
import tk.SelfDownloadManager;

import tracer.ClickTracer;

@RouterUri(path = "/selfUpdate")
public class SelfUpdateActivity extends Activity {

    public static final String TAG = "SelfUpdateActivity";

    public static final String FORCE_UPDATE_KEY = "force_update";

    private boolean forceUpdate = false;

    private TextView downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background, zero decor padding and a MATCH_PARENT width let the dialog
        // layout span the whole screen width.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        ActivityStyleUtil.apply(this);
        setContentView(R.layout.atom_ehe_update_dialog);

        // Discover
        PageTracker.INSTANCE.setCurrentPage("page_discover");

        // 显示告示框
        initViews();
        // initViews must run before these reports because it sets forceUpdate through
        // loadForceUpdateFlag. Otherwise upgrade_type would always read "0" and the close-button
        // exposure would be reported even for a forced update.
        EventReporter.INSTANCE.reportPage(true, "upgrade_pop", buildUpgradeParams());

        // 上报按钮曝光
        EventReporter.INSTANCE.reportElement(true,"upgrade_pop","download_button",buildUpgradeParams());
        // The close button is reported as shown only when the user can dismiss the dialog.
        if (!forceUpdate) {
            EventReporter.INSTANCE.reportElement(true,"upgrade_pop","close_button",buildUpgradeParams());
        }

    }

    /**
     * Builds the report parameters again on each call, so they use the current forceUpdate value.
     * For example, a forced update with extra {upgrade_tag=x} gives {upgrade_type=1,
     * upgrade_tag=x}. A missing or null extra leaves out upgrade_tag.
     */
    private HashMap<String,String> buildUpgradeParams(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("upgrade_type", forceUpdate?"1":"0");
        Map<String, String> extra = f_2.p().i().getExtra();
        // upgrade_tag
        if (extra != null && extra.containsKey("upgrade_tag")) {
            hashMap.put("upgrade_tag", extra.get("upgrade_tag"));
        }
        return hashMap;
    }

    private void loadForceUpdateFlag() {
        // Resetting to false first means a null extra or a missing key counts as a normal,
        // closable update. Only the exact string "1" turns it on, so "true" still leaves it false.
        forceUpdate = false;
        Map<String, String> extra = f_2.p().i().getExtra();
        if (extra == null) {
            return;
        }
        if (extra.containsKey(FORCE_UPDATE_KEY)) {
            forceUpdate = extra.get(FORCE_UPDATE_KEY).equals("1");
        }
    }


    /**
     * This listener is registered with SelfDownloadManager only when the download button is
     * tapped. Before that, it gets no callbacks.
     */
    DownloadListener downloadListener = new DownloadListenerAdapter() {

        @Override
        public void onTaskStartedMainloop(final DownloadTask task) {
            //文件下载被开始了
            AALogUtil.info(TAG, "onTaskStartedMainloop");

        }

        @Override
        public void onTaskReceivedMainloop(final DownloadTask task) {
            // 文件下载的进度发生了变化
            AALogUtil.info(TAG, "onTaskReceivedMainloop");

            // 通知栏展示进度
            DownloadNotification.showProgress(AABaseApplication.getGlobalContext(),"鹅盒","当前下载进度("+task.getProgress()+"%)",task.getProgress());
            // The progress value goes straight into the button label, so a progress of 42 shows as
            // "42%".
            downloadButton.setText(task.getProgress()+"%");

        }

        @Override
        public void onTaskCompletedMainloop(final DownloadTask task) {
            // 文件下载完成了
            AALogUtil.info(TAG, "onTaskCompletedMainloop");
            //显示立即安装
            downloadButton.setText("立即安装");

            //安装新版本
            ApkInstaller.install(task.getSavePath(),AABaseApplication.getGlobalContext());

        }

        @Override
        public void onTaskPausedMainloop(final DownloadTask task) {
            // 暂停下载了
            AALogUtil.info(TAG, "onTaskPausedMainloop");

        }

        @Override
        public void onTaskDetectedMainloop(final DownloadTask task) {
            // 文件下载被检测到了
            AALogUtil.info(TAG, "onTaskDetectedMainloop");

        }

        @Override
        public void onTaskPendingMainloop(final DownloadTask task) {
            // 文件开始准备下载
            AALogUtil.info(TAG, "onTaskPendingMainloop");
        }


        @Override
        public void onTaskFailedMainloop(final DownloadTask task) {
            // 文件下载失败了
            AALogUtil.info(TAG, "onTaskFailedMainloop");
        }

    };



    private void initViews() {
        //是否为强制升级
        loadForceUpdateFlag();
        downloadButton = findViewById(R.id.atom_ehe_update_dialog_download_button);
        // The name is built from the version code and build number, so version 105 with build 20
        // gives "105_20.apk". It is used to look up an earlier download record.
        String fileName =  f_2.p().i().getApkBasicInfo().getVersionCode()+"_"+
                f_2.p().i().getApkBasicInfo().getBuildNo()+".apk";
        DownloadRecord task = DownloadTaskManager.getInstance().findTask(fileName);
        //如果dialog显示的时候，更新安装包已下载完成，则按钮文案直接显示“立即安装”
        if(task != null && task.getStatus() == DownloaderTaskStatus.COMPLETE ){
            downloadButton.setText("立即安装");
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //业务方法前尝试埋点
                ClickTracer.getInstance().beforeClick(v);

                //注册下载监听
                SelfDownloadManager.getInstance().setDelegate(downloadListener);
                //调用该方法触发下载事件
                SelfDownloadManager.getInstance().startDownload();

                EventReporter.INSTANCE.reportElement(false,"upgrade_pop","download_button",buildUpgradeParams());

                //业务方法后埋点
                ClickTracer.getInstance().afterClick(v);
            }
        });

        ImageView closeButton = findViewById(R.id.atom_ehe_update_dialog_close_button);

        //强制升级则没有关闭按钮
        if (forceUpdate) {
            // The view is only hidden, and its click listener below is still attached.
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //业务方法前尝试埋点
                ClickTracer.getInstance().beforeClick(v);
                EventReporter.INSTANCE.reportElement(false,"upgrade_pop","close_button",buildUpgradeParams());
                // finish() runs before afterClick, so the click trace closes while the activity is
                // already finishing.
                finish();
                //业务方法后埋点
                ClickTracer.getInstance().afterClick(v);
            }
        });

        TextView contentView = (TextView) findViewById(R.id.atom_ehe_update_dialog_content_block);
        ClientInfo clientInfo = f_2.p().i().getClientInfo();
        // If there is no client info, the content block shows empty text.
        contentView.setText(clientInfo == null ? "" : clientInfo.getDescription());
    }

    /**
     * 手动给Activity进行Click埋点记录
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is traced twice: once before dispatch, and once after with the dispatch
        // result.
        ClickTracer.getInstance().traceTouchEvent(this, ev, false, true);
        boolean dispatchTouchEventResult = super.dispatchTouchEvent(ev);
        ClickTracer.getInstance().traceTouchEvent(this, ev, dispatchTouchEventResult, false);
        return dispatchTouchEventResult;
    }

    /**
     * 手动给Activity记录配置变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ClickTracer.getInstance().traceConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        // The helper is notified before the default interaction handling.
        CloudGameActivityHelper.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a forced update, the back key moves the task (or the parent's task, when one exists)
        // to the background instead of finishing, so the prompt cannot be dismissed. Other keys,
        // and back on a normal update, use the default handling.
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK && forceUpdate){
            if(getParent() != null)
                return getParent().moveTaskToBack(true);
            else
                return moveTaskToBack(true);
        }
        return super.onKeyDown(keyCode, event);
    }
}
