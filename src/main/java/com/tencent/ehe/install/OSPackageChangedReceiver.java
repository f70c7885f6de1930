/*
 * Turns package added, removed and replaced broadcasts into calls on three empty hook methods that
 * subclasses override. onReceive takes the package name from the intent's data string and drops
 * the broadcast if no name is found. It then tests the action and the EXTRA_REPLACING flag to
 * choose a hook. The action tests and the name extraction are public and overridable, so a
 * subclass can change how a broadcast is classified.
 */
package com.tencent.ehe.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Dispatches package added / removed / replaced broadcasts to overridable hooks.
 */
public class OSPackageChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = extractPackageName(intent);
        // A broadcast without a data string yields an empty name, so it is dropped before any hook
        // runs.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // At most one hook runs per broadcast, checked in this order. Added / removed broadcasts
        // that are part of an update, and any other action, are ignored.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (isPackageAdded(intent) && !replacing) {
            onPackageAdded(context, packageName, intent);
        } else if (isPackageRemoved(intent) && !replacing) {
            onPackageRemoved(context, packageName, intent);
        } else if (isPackageReplaced(intent)) {
            onPackageReplaced(context, packageName, intent);
        }
    }

    public String extractPackageName(Intent intent) {
        String dataString = intent.getDataString();
        if (TextUtils.isEmpty(dataString)) {
            return "";
        }
        // Keeps the text after the last colon, so package:a.b.c gives a.b.c. A string with no
        // colon is returned whole, because lastIndexOf gives -1 and substring then starts at 0.
        return dataString.substring(dataString.lastIndexOf(':') + 1);
    }

    public boolean isPackageAdded(Intent intent) {
        // A null intent or null action counts as no match, so such a broadcast reaches no hook.
        if (intent != null && intent.getAction() != null) {
            return intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED);
        }
        return false;
    }

    public boolean isPackageRemoved(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            return intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED);
        }
        return false;
    }

    public boolean isPackageReplaced(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            return intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED);
        }
        return false;
    }

    /**
     * Called only for an added broadcast that is not part of an update; it does nothing here.
     */
    public void onPackageAdded(Context context, String packageName, Intent intent) {
    }

    public void onPackageRemoved(Context context, String packageName, Intent intent) {
    }

    /**
     * Called for every replaced broadcast, whatever EXTRA_REPLACING holds.
     */
    public void onPackageReplaced(Context context, String packageName, Intent intent) {
    }
}
