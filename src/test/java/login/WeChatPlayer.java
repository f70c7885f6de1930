/*
 * Puts the Robolectric app into the state of a WeChat player. signedOut agrees to the privacy
 * policy if needed, installs a package named WeChatUser.PACKAGE in the shadow package manager,
 * sets WeChatUser.approves and clears the session. signIn then starts the WeChat login, creates
 * the WXEntryActivity the app started, and runs the main looper until the login callback reports
 * 0.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tencent.ehe.service.auth.AuthStateManager;
import com.tencent.ehe.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WeChatUser;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import account.UserSession;
import app.lifecycle3.PrivatePolicy;

/** A player with WeChat on the phone who has agreed to the privacy policy, signed out until signIn. */
public final class WeChatPlayer {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private WeChatPlayer() {
    }

    public static void signedOut(Application app) {
        // agree runs only when the policy is not yet agreed, so a policy already agreed in an
        // earlier test is left as it is.
        if (!PrivatePolicy.getInstance().isAgreed()) {
            PrivatePolicy.getInstance().agree();
        }
        PackageInfo info = new PackageInfo();
        info.packageName = WeChatUser.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WeChatUser.PACKAGE;
        // With this package installed, a package-manager lookup of WeChatUser.PACKAGE finds it.
        shadowOf(app.getPackageManager()).installPackage(info);
        WeChatUser.approves = true;
        UserSession.getInstance().resetToken();
        UserSession.getInstance().clearSession();
    }

    /** Signs in with WeChat as the login button does: WeChat answers through WXEntryActivity. */
    public static void signIn(Application app) throws InterruptedException {
        // MIN_VALUE marks "no answer yet". The wait below stops only on 0, so any other status
        // keeps waiting until the 10 s deadline and then fails the assert.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        AuthStateManager.getInstance().loginWxAuth((manager, status, ret, msg) -> result.set(ret));
        Intent next;
        // Other started activities are drained and dropped, and the loop stops at the first
        // WXEntryActivity intent.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (WXEntryActivity.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildActivity(WXEntryActivity.class, next).create();
                break;
            }
        }
        // Each round advances the main looper's clock by 50 ms and sleeps 20 ms of real time,
        // within a 10 s wall-clock bound.
        for (long end = System.currentTimeMillis() + 10_000; result.get() != 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("signed in", 0, result.get());
        // Two more seconds of looper time let work posted after the callback run before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
