package ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.EmptyPlayStatusObserver;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.ehe.R;
import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.ehe.cloudgame.ExitDialogEngine;
import com.tencent.ehe.utils.ZennoRioLauncher;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.ehe.zennorio.floating.EheCGFloatingConfigView;
import com.tencent.ehe.zennorio.floating.EheNetworkStatusTipView;
import com.tencent.ehe.zennorio.floating.FloatingConfigManager;
import com.tencent.ehe.zennorio.model.ZennoRioModel;
import com.tencent.ehe.zennorio.panel.settings.EheZennoRioSettingsPanel;
import com.tencent.mmkv.MMKV;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.lifecycle3.PrivatePolicy;
import lifecycle.LifecycleListener;
import login.WeChatPlayer;
import localserver.LeftTimeHandlers;
import localserver.LocalServer;
import localserver.LoginHandlers;
import zennorio.control.ZennoRioControlPageFactory;
import zennorio.lefttime.ZennoRioLeftTimeManager;

/** Jobs on the play screen of a signed-in player, through the app's own classes as the play screen joins them. */
@RunWith(RobolectricTestRunner.class)
public class InGameJobsTest {
    private Application app;
    private final List<Definition> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LoginHandlers.install();
        LeftTimeHandlers.install();
        app = RuntimeEnvironment.getApplication();
        WeChatPlayer.signedOut(app);
        Robolectric.buildActivity(EheChiefActivity.class).setup();
    }

    @After
    public void tearDown() {
        ZennoRioEngine.INSTANCE.releaseGame();
        System.clearProperty("localserver.freePlaySecondsPerDay");
        MMKV.defaultMMKV().remove("rdelivery_YOUR_RDELIVERY_APP_ID_ehe_game_support_left_time");
        // A login starts the user's left time afresh, so a later test's games are not held by this one's used-up day.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("eheLoginSuccess"));
        // The agreement lives in the process: later tests' app starts begin from the privacy gate again.
        PrivatePolicy.getInstance().revokeAgreement();
        // Past ZennoRioLauncher's 500 ms guard against repeated taps, which would drop the next test's open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void noFreeTimeLeftShowsTheUsedUpDialogInsteadOfTheGame() throws Exception {
        // The remote configuration turns the free-time feature on (the delivery keeps its items in MMKV).
        MMKV.defaultMMKV().putString("rdelivery_YOUR_RDELIVERY_APP_ID_ehe_game_support_left_time", "true");
        System.setProperty("localserver.freePlaySecondsPerDay", "0");
        // On a login the app asks the server for the day's free time.
        WeChatPlayer.signIn(app);
        waitFor(() -> ZennoRioLeftTimeManager.getInstance().isLeftTimeEnd());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started by the login
        }

        ZennoRioLauncher.INSTANCE.openGame(app, 1001, "com.example.game", 1, "Game", 3, null);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("今日云游免费时长已用完",
                ((TextView) dialog.findViewById(R.id.confirm_left_content)).getText().toString());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started == null || !ZennoRioPlayActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void pickedDefinitionReachesTheEngine() throws Exception {
        WeChatPlayer.signIn(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The play screen starts the game on the engine before it builds its panel.
        ZennoRioEngine.INSTANCE.start(activity, new ZennoRioModel(1001, "com.example.game", "Game", 1, 3, null));
        ZennoRioControlPageFactory factory = new ZennoRioControlPageFactory(new ExitDialogEngine(), 1001);
        factory.setDefinition(Definition.HD);
        EheZennoRioSettingsPanel panel = factory.createSettingsPanel(activity, false, new EmptyPlayStatusObserver(), engine());
        activity.setContentView(panel);

        SettingsPanelListTest.findText(panel, Definition.FHD.getDefinitionName()).performClick();

        assertEquals(List.of(Definition.FHD), heard);
    }

    @Test
    public void floatBallShowsOverTheGameAndItsNetworkTipFollowsTheDelay() throws Exception {
        WeChatPlayer.signIn(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZennoRioEngine.INSTANCE.start(activity, new ZennoRioModel(1001, "com.example.game", "Game", 1, 3, null));

        // As the play screen's createFloatView does once the game shows.
        FloatingConfigManager.getInstance().showFloatingIconView(activity, true);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        EheCGFloatingConfigView ball = (EheCGFloatingConfigView) windows.getViews().stream()
                .filter(v -> v instanceof EheCGFloatingConfigView).findFirst().orElse(null);
        assertTrue(ball != null && ball.getVisibility() == View.VISIBLE);
        EheNetworkStatusTipView tip = ball.findViewById(R.id.networkStatusView);
        assertEquals(View.VISIBLE, tip.getVisibility());

        // The engine reports the delay: from 200 ms on, the tip shows a high delay.
        tip.onLatencyChanged(250, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isHighLatency());
        tip.onLatencyChanged(80, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isHighLatency());

        // The settings panel's network switch turned off hides the tip.
        FloatingConfigManager.getInstance().setFloatLayoutFlag(false);
        assertEquals(View.GONE, tip.getVisibility());
        FloatingConfigManager.getInstance().closeFloatingIconView(true);
    }

    /** The engine as far as the panel uses it: its stats listener hears the definition. */
    private GameEngine engine() {
        LifecycleListener stats = (LifecycleListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LifecycleListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onDefinitionChanged")) {
                        heard.add((Definition) a[0]);
                    }
                    return null;
                });
        CGRecord record = new CGRecord();
        return (GameEngine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GameEngine.class},
                (p, m, a) -> m.getName().equals("getStats") ? stats : m.getName().equals("getRecord") ? record
                        : m.getReturnType() == boolean.class ? false : null);
    }
}
