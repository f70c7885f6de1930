/*
 * Runs the app's sign-in, sign-out, token refresh, account deletion and share paths against the
 * local login server and the WeChatUser and QQUser classes, whose static fields (approves, openId,
 * received) the tests set. setUp agrees to the privacy policy, installs both apps' packages,
 * clears the session and creates the chief activity; its resumed screen then receives QQ's answer.
 * The login helpers start a login, play the other app's answer back (a started WXEntryActivity for
 * WeChat, an activity result delivered to host for QQ) and poll until the callback fires. The
 * Flutter tests register a channel on a new FlutterEngine and talk to it through DartSide or raw
 * codec messages.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.ByteString;
import com.tencent.ehe.R;
import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.ehe.flutter.channel.methodchannel.LoginChannel;
import com.tencent.ehe.flutter.channel.methodchannel.LoginMethodChannel;
import com.tencent.ehe.service.auth.AuthStateManager;
import com.tencent.ehe.service.auth.RefreshLoginStateManager;
import com.tencent.ehe.service.miniprogram.WXShareService;
import com.tencent.ehe.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.WeChatUser;
import com.tencent.tauth.QQAuthActivity;
import com.tencent.tauth.QQUser;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.UserSession;
import app.channel.EheEventChannel;
import app.lifecycle3.ActivityMonitor;
import app.lifecycle3.PrivatePolicy;
import flutterhost.DartSide;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import localserver.LocalServer;
import localserver.LoginHandlers;
import ui.dialog.ConfirmDialog;

/** Sign-in, logout, refresh and share as the app runs them, against the QQ/WeChat stand-ins and the login server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LoginHandlers.install();
        app = RuntimeEnvironment.getApplication();
        // The user agrees to the privacy policy, as on the first start; the app then starts its login services.
        if (!PrivatePolicy.getInstance().isAgreed()) {
            PrivatePolicy.getInstance().agree();
        }
        // Both packages are installed in the shadow package manager, so the app sees both apps.
        // The QR-code tests then remove WeChat's package again.
        for (String pkg : new String[]{WeChatUser.PACKAGE, QQUser.PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Both apps approve by default, and the cancel tests set the flag to false before logging
        // in.
        WeChatUser.approves = true;
        QQUser.approves = true;
        // each test signs in as a QQ user of its own, as one test deletes its account
        QQUser.openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        // The token and the session are both cleared, so each test starts signed out.
        UserSession.getInstance().resetToken();
        UserSession.getInstance().clearSession();
        Robolectric.buildActivity(EheChiefActivity.class).setup();
        // The screen in front, which the app hands to the QQ SDK and which gets the QQ app's answer.
        host = ActivityMonitor.getResumedActivity();
    }

    /** Runs the main looper (and the clock) until done holds, then past the login's one-second re-entry guard. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each advancing the looper by 50 ms and sleeping 50 ms, which comes
        // to about ten seconds of each before the assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
        // These two seconds run even after done holds, so the next login in the same test is not
        // blocked by the guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** WeChat answers the app as the real one does: it starts the app's WXEntryActivity with its answer. */
    private void wechatAnswers() {
        Intent next;
        // Started intents are drained in order and those for other screens are skipped; only
        // create() is run on the entry activity.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (WXEntryActivity.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildActivity(WXEntryActivity.class, next).create();
                return;
            }
        }
        // Reached when the queue empties without a WXEntryActivity intent, meaning the login never
        // sent anything to WeChat.
        throw new AssertionError("WeChat got no request");
    }

    private AtomicInteger loginWx() throws InterruptedException {
        // MIN_VALUE marks that no answer has come yet, since real results include 0, -1 and -2.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        // Only ret is kept; the wait below ends once the callback has set it.
        AuthStateManager.getInstance().loginWxAuth((manager, status, ret, msg) -> result.set(ret));
        wechatAnswers();
        waitFor(() -> result.get() != Integer.MIN_VALUE);
        return result;
    }

    @Test
    public void wechatLoginStoresASessionAndACancelStoresNone() throws InterruptedException {
        WeChatUser.approves = false;
        // -2 is the result of a WeChat sign-in the user cancelled, and then no session may exist.
        assertEquals(-2, loginWx().get());
        assertFalse(UserSession.getInstance().isLoggedIn());

        WeChatUser.approves = true;
        assertEquals(0, loginWx().get());
        assertTrue(AuthStateManager.getInstance().isLoggedIn());
        assertTrue(AuthStateManager.getInstance().isWxLogin());
    }

    /** The QQ app's sign-in screen answers the screen in front, as the real one does. */
    private void qqAnswers() {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // 11101 is the request code the app starts the QQ sign-in with.
        assertEquals(11101, asked.requestCode);
        // The QQ activity is only created, and its result code and intent are read from its shadow
        // once it has set them.
        Activity qq = Robolectric.buildActivity(QQAuthActivity.class, asked.intent).create().get();
        // The result is handed back to host, as Android would deliver it to the screen that asked.
        shadowOf(host).receiveResult(asked.intent, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
    }

    private AtomicInteger loginQq() throws InterruptedException {
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        AuthStateManager.getInstance().loginQq((manager, status, ret, msg) -> result.set(ret));
        qqAnswers();
        waitFor(() -> result.get() != Integer.MIN_VALUE);
        return result;
    }

    /** Flutter asks loginChannel for the login dialog; the user ticks the agreement and taps button. The answer comes later. */
    private AtomicReference<Object> loginFromFlutter(FlutterEngine engine, int button) {
        AtomicReference<Object> reply = new AtomicReference<>();
        // The call is encoded with the standard codec and sent as raw bytes on loginChannel. The
        // reply callback decodes the envelope, so it sees either the result value or the error.
        engine.getDartExecutor().handleMessageFromDart("loginChannel",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("showLoginDialog", null)),
                bytes -> reply.set(StandardMethodCodec.INSTANCE.decodeEnvelope(bytes)));
        // The latest dialog is the login dialog that showLoginDialog opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.login_agree_check)).setChecked(true);
        // The button click starts the login, and the channel's reply comes only when the login has
        // finished.
        dialog.findViewById(button).performClick();
        return reply;
    }

    @Test
    public void qqLoginThroughTheQqAppStoresASession() throws InterruptedException {
        assertEquals(0, loginQq().get());
        assertTrue(AuthStateManager.getInstance().isLoggedIn());
        assertTrue(AuthStateManager.getInstance().isQqLogin());
    }

    @Test
    public void aLoginTellsTheLoginListeners() throws InterruptedException {
        List<String> heard = new ArrayList<>();
        // Registered with LocalBroadcastManager, so only in-app broadcasts with the USER_LOGIN_OK
        // action reach it.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("USER_LOGIN_OK"));
        assertEquals(0, loginQq().get());
        waitFor(() -> heard.contains("USER_LOGIN_OK"));
    }

    @Test
    public void aCancelledQqLoginIsAFailure() throws InterruptedException {
        QQUser.approves = false;
        // A cancelled QQ sign-in gives -1, unlike the -2 of WeChat.
        assertEquals(-1, loginQq().get());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void qrCodeLoginWithoutWechatAnswersFlutterTrue() throws InterruptedException {
        // With WeChat's package removed, the WeChat button takes the app to its QR-code path.
        shadowOf(app.getPackageManager()).removePackage(WeChatUser.PACKAGE);
        FlutterEngine engine = new FlutterEngine(app);
        LoginChannel.INSTANCE.register(engine);

        AtomicReference<Object> reply = loginFromFlutter(engine, R.id.login_wx_button);
        // the user scans the QR code that the app shows
        waitFor(() -> reply.get() != null);

        assertEquals(Boolean.TRUE, reply.get());
        assertTrue(AuthStateManager.getInstance().isLoggedIn());
        assertTrue(AuthStateManager.getInstance().isWxLogin());
    }

    @Test
    public void qrCodeLoginWhoseSignatureTheServerRefusesAnswersFlutterFalse() throws InterruptedException {
        shadowOf(app.getPackageManager()).removePackage(WeChatUser.PACKAGE);
        // Registering the signature path here replaces its reply with code 1, so the QR login
        // fails and Flutter gets false.
        LocalServer.register("/v1/auth/ehe-get-auth-signature", request -> LocalServer.Response.json(1, new JSONObject()));
        FlutterEngine engine = new FlutterEngine(app);
        LoginChannel.INSTANCE.register(engine);

        AtomicReference<Object> reply = loginFromFlutter(engine, R.id.login_wx_button);
        waitFor(() -> reply.get() != null);

        assertEquals(Boolean.FALSE, reply.get());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aRefusedSignInShowsWhyAndAnswersFlutterFalse() throws InterruptedException {
        // The first sign-in creates the account, which logoff then deletes, so the second sign-in
        // below uses a deleted account.
        loginQq();
        FlutterEngine engine = new FlutterEngine(app);
        LoginChannel.INSTANCE.register(engine);
        assertEquals(Boolean.TRUE, new DartSide(engine).invoke("loginChannel", "logoff", null).value);

        // the deleted account signs in again within 30 days: the server refuses it
        AtomicReference<Object> reply = loginFromFlutter(engine, R.id.login_qq_button);
        // The button click has started the QQ sign-in, so QQ's answer is played only after it.
        qqAnswers();
        waitFor(() -> reply.get() != null);

        assertEquals(Boolean.FALSE, reply.get());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aSessionRefreshedOnADeviceUpForMonthsIsLoggedIn() throws InterruptedException {
        // The clock is moved 120 days ahead before the sign-in, so the session is made and
        // refreshed on a device that has been up a long time.
        ShadowSystemClock.advanceBy(Duration.ofDays(120));
        loginQq();
        FlutterEngine engine = new FlutterEngine(app);
        LoginChannel.INSTANCE.register(engine);
        DartSide dart = new DartSide(engine);

        // refreshToken and isLogin both go through the registered channel and must both answer
        // true.
        assertEquals(Boolean.TRUE, dart.invoke("loginChannel", "refreshToken", null).value);
        assertEquals(Boolean.TRUE, dart.invoke("loginChannel", "isLogin", null).value);
    }

    @Test
    public void logoffFromFlutterDeletesTheAccountAndEndsTheSession() throws InterruptedException {
        loginWx();
        FlutterEngine engine = new FlutterEngine(app);
        LoginChannel.INSTANCE.register(engine);

        DartSide.Reply reply = new DartSide(engine).invoke("loginChannel", "logoff", null);

        assertEquals(Boolean.TRUE, reply.value);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void logoutClearsTheSessionAndTellsFlutter() throws InterruptedException {
        loginWx();
        FlutterEngine engine = new FlutterEngine(app);
        EheEventChannel.INSTANCE.attachToEngine(engine);
        List<Object> events = new DartSide(engine).listen("eheEventChannel");
        AtomicInteger status = new AtomicInteger(-1);

        // status, not ret, is recorded; the test expects 1 after the logout.
        AuthStateManager.getInstance().logout((manager, s, ret, msg) -> status.set(s));
        // Delivers the pending channel traffic, so the listen list holds the userLogout event
        // before the check.
        DartSide.idle();

        assertEquals(1, status.get());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(events.contains(Collections.singletonMap("eventName", "userLogout")));
    }

    @Test
    public void aLogoutFromFlutterThatSucceedsAnswersTrue() throws InterruptedException {
        loginWx();
        FlutterEngine engine = new FlutterEngine(app);
        // LoginMethodChannel is registered here instead of LoginChannel, and the call still goes
        // to the loginChannel name.
        LoginMethodChannel.INSTANCE.registerChannel(engine);

        assertEquals(Boolean.TRUE, new DartSide(engine).invoke("loginChannel", "logout", null).value);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void anExpiredAccessTokenIsRenewed() throws InterruptedException {
        loginWx();
        UserSession session = UserSession.getInstance();
        ByteString oldToken = session.getEheTokenBytes();
        // The ehe token and its expiry are kept, but the access-token expiry of 0 leaves no valid
        // access token.
        session.setToken(LoginUserType.WX, oldToken, session.getEheTokenExpireAt(), session.getAccessTokenBytes(), 0, true);
        assertFalse(session.hasValidAccessToken());
        // A little over one second of real time passes before the refresh check.
        Thread.sleep(1100);

        RefreshLoginStateManager.INSTANCE.checkAuthStateIfNeeded(false);
        // The wait ends only when the stored ehe token bytes differ from the old ones, which shows
        // that a renewal replaced them.
        waitFor(() -> !oldToken.equals(session.getEheTokenBytes()));

        assertTrue(session.hasValidAccessToken());
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void shareReachesWechatWithTheAppsMessage() {
        Map<String, Object> arg = new HashMap<>();
        arg.put("scene", 0);
        arg.put("type", "text");
        arg.put("title", "Play with me");
        arg.put("text", "come and play");
        AtomicInteger shared = new AtomicInteger();
        // The list is cleared so its last element is the request this share sent.
        WeChatUser.received.clear();

        WXShareService.INSTANCE.share(arg, ok -> {
            shared.set(ok ? 1 : 2);
            return kotlin.Unit.INSTANCE;
        });

        // This is checked right after share returns, with no wait, so the callback must already
        // have run.
        assertEquals(1, shared.get());
        BaseReq req = WeChatUser.received.get(WeChatUser.received.size() - 1);
        SendMessageToWX.Req message = (SendMessageToWX.Req) req;
        assertEquals(0, message.scene);
        assertEquals("Play with me", message.message.title);
        // The text type must arrive as a WXTextObject that carries the text argument.
        assertEquals("come and play", ((WXTextObject) message.message.mediaObject).text);
    }
}
