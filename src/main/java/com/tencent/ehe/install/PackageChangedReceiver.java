/*
 * Forwards package broadcasts, as classified by the parent receiver, to the app's event bus. Each
 * overridden hook logs the package name and then hands a task to TaskExecutor. That task posts a
 * PackageEvent whose name tells install, uninstall and overwrite install apart.
 */
package com.tencent.ehe.install;

import eventbus.EventPoster;
import eventbus.PackageEvent;

import android.content.Context;
import android.content.Intent;

import com.tencent.ehe.utils.AALogUtil;

import executor.TaskExecutor;

import download.DownloadEventNames;

/**
 * App安装广播接收
 */
public class PackageChangedReceiver extends OSPackageChangedReceiver {

    /**
     * The event is built with its name and pkgName is set before posting, so subscribers receive
     * both fields.
     */
    private void notifyPackageEvent(final String eventName,
                                    final String pkgName) {
        final PackageEvent event = new PackageEvent(eventName);
        event.pkgName = pkgName;
        EventPoster.post(event);
    }

    @Override
    public void onPackageAdded(Context context, final String pkgName, Intent intent) {
        AALogUtil.info("PackageChangedReceiver", ">> 收到app新装广播，pkgName=" + pkgName);

        // pkgName is final so the anonymous Runnable can capture it, and the event post happens
        // inside the task given to TaskExecutor rather than directly in this callback.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notifyPackageEvent(DownloadEventNames.INSTALL, pkgName);
            }
        });
    }

    @Override
    public void onPackageRemoved(Context context, final String pkgName, Intent intent) {
        AALogUtil.info("PackageChangedReceiver", ">> 收到app卸载广播，pkgName=" + pkgName);

        // Same pattern as onPackageAdded, with the uninstall event name.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notifyPackageEvent(DownloadEventNames.UNINSTALL, pkgName);
            }
        });
    }

    @Override
    public void onPackageReplaced(Context context, final String pkgName, Intent intent) {
        AALogUtil.info("PackageChangedReceiver", ">> 收到app覆盖安装广播，pkgName=" + pkgName);

        // Same pattern again, with the overwrite install event name.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notifyPackageEvent(DownloadEventNames.OVERWRITE_INSTALL, pkgName);
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only delegates, so classification and hook choice stay exactly as in the parent.
        super.onReceive(context, intent);
    }
}
