/*
 * Trampoline for scheme links. onCreate records SCHEME as the global launch type, wraps the
 * launching intent's URI (null if it has none) in an IntentInfo for DeepLinkManager.openExternal,
 * and finishes at once. It sets no layout, so the base class only applies the transitions and
 * thread policy. User interaction is reported to CloudGameActivityHelper before the default
 * handling runs.
 */
package com.tencent.ehe.base;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.ehe.service.router.LaunchType;
import com.tencent.ehe.utils.AppGlobal;

import helpers.CloudGameActivityHelper;

import app.deeplink.DeepLinkManager;
import app.deeplink.IntentInfo;

public class AASchemeProxyActivity extends AABaseActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        AppGlobal.INSTANCE.setLaunchType(LaunchType.SCHEME);
        IntentInfo info = new IntentInfo(LaunchType.SCHEME, data);
        DeepLinkManager.INSTANCE.openExternal(this, info);
        finish();
    }

    @Override
    public void onUserInteraction()
    {
        CloudGameActivityHelper.onUserInteraction();
        super.onUserInteraction();
    }
}
