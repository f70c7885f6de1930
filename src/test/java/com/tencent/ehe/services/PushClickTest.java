package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ehe.chief.EheChiefActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push notification click reaches the app's receiver (AlphaReceiver) and opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Test
    public void clickedNotificationOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "ehe://ehe-app/gameDetail?gameId=42";
        XGPushManager.deliver(app, new XGPushClickedResult(NotificationAction.clicked.getType(), "title",
                "{\"data\":{\"url\":\"" + url + "\"}}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EheChiefActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse(url), started.getData());
    }
}
