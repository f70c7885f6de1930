/*
 * Runs AntiAddictionManager.judgeLogin against the local server's judge routes and checks what the
 * manager reports and shows. setUp starts the server, installs its anti-addiction routes, builds
 * an activity and initialises GameLinker with HostDialogs. It then enables the singleton manager
 * and clears its results, so each test starts from the same state. judge records every callback as
 * a label in events, and each test compares that list exactly after waitFor has idled the main
 * looper. tearDown reinstalls the default routes, so a route replaced by one test does not reach
 * the next.
 */
package ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.cloudgame.core.antiaddiction.AntiAddictionManager;
import com.tencent.assistant.cloudgame.core.antiaddiction.JudgeLoginInstructions;
import com.tencent.assistant.cloudgame.core.antiaddiction.JudgeLoginParams;
import com.tencent.ehe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.DialogController;
import app.zennorio.linker.GameLinker;
import app.zennorio.linker.ZennoRioConfig;
import dialog.CGDialog;
import dialog.CGDialogFactory;
import dialog.CGDialogListener;
import dialog.FloatingView;
import dialog.ToastHandler;
import localserver.AntiAddictionHandlers;
import localserver.LocalServer;
import vi.ZennoRioDialog;

/** The anti-addiction judge's instructions, sent by the server, run on the game screen. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionInstructionTest {

    /**
     * The activity handed to judgeLogin and onGameStart; a fresh one is built in every setUp.
     */
    private Activity activity;
    /**
     * Callback labels in arrival order; tests compare whole lists, so any extra or repeated
     * callback fails them.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server and its routes come up before the manager is used, because the judge request
        // goes to them.
        LocalServer.start();
        AntiAddictionHandlers.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // HostDialogs gives a ZennoRioDialog from createQueueDialog, the dialog type the
        // force-exit test expects to see.
        GameLinker.init(RuntimeEnvironment.getApplication(), new ZennoRioConfig.Builder()
                .setAppId("guid").setCookie("").setClientToken("").setClientId("").setUserToken("")
                .setSessionId("yyb").setSessionKey("").setServerUrl("").build(), new HostDialogs());
        // The config has no setter for the value applyConfig copies into the open id.
        app.zennorio.linker.ZennoRioEnv.setOpenId("");
        // The manager is a process-wide singleton, so it is switched on and its results cleared
        // before every test.
        AntiAddictionManager.getInstance().setEnabled(true);
        AntiAddictionManager.getInstance().clearResults();
    }

    @After
    public void tearDown() {
        // Restores the default routes after a test registered its own /cmd/JudgeLogin reply.
        AntiAddictionHandlers.install();
        // Clears the used-up day so the next test gets the route's default daily time.
        System.clearProperty("localserver.antiAddictionDailySeconds");
    }

    /**
     * Polls every 20 ms and idles the main looper so posted callbacks run; after 10 s it returns
     * without asserting, leaving the failure to the caller's asserts.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The open id also serves as the user id and the auth-key suffix, so each test's player
     * differs in all three.
     */
    private JudgeLoginParams user(String openId) {
        return new JudgeLoginParams(new LoginUserInfo.Builder()
                .setLoginPlatform(com.tencent.assistant.cloudgame.api.login.ICGLoginHelper.LoginPlatform.WX_LOGIN)
                .setAuthKey("key-" + openId).setOpenId(openId).setUserId(openId).setAppId("wx-app").build());
    }

    /**
     * Every callback appends its own label; the quit callback appends "quit=" and its flag, e.g.
     * "quit=true".
     */
    private void judge(String openId) {
        AntiAddictionManager.getInstance().judgeLogin(activity, user(openId),
                new AntiAddictionManager.AntiAddictionResultCallback() {
                    public void onJudgePass() { events.add("pass"); }
                    public void onInstructionsExecuting() { events.add("executing"); }
                    public void onRequesting() { events.add("requesting"); }
                    public void onError(CGError error) { events.add("error"); }
                }, (quit, realName) -> events.add("quit=" + quit));
    }

    @Test
    public void usedUpDayShowsTheServersForceExitDialogAndConfirmingQuits() throws Exception {
        // Zero daily seconds makes the route answer with a used-up day.
        System.setProperty("localserver.antiAddictionDailySeconds", "0");
        judge("player-1");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZennoRioDialog);
        assertEquals("健康游戏提示", ((TextView) dialog.findViewById(R.id.zennorio_dialog_title)).getText().toString());
        assertEquals("今日游戏时间已用完，请明天再来",
                ((TextView) dialog.findViewById(R.id.zennorio_dialog_message)).getText().toString());
        // Before the confirm tap, the manager has only reported that instructions are executing:
        // no pass and no quit.
        assertEquals(List.of("executing"), events);

        // The confirm tap dismisses the dialog, and after idling, the quit callback has fired with
        // true.
        dialog.findViewById(R.id.zennorio_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("executing", "quit=true"), events);
    }

    @Test
    public void dayWithTimeLeftPassesWithoutInstructions() throws Exception {
        // With no daily-seconds property the route leaves time in the day, so the judge passes and
        // no dialog is expected.
        judge("player-2");
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("pass"), events);
    }

    @Test
    public void instructionOfAnUnknownTypeIsSkippedAndTheJudgePasses() throws Exception {
        // A newer server may send an instruction type this client does not know.
        LocalServer.register("/cmd/JudgeLogin", request -> LocalServer.Response.json(
                "{\"code\":0,\"data\":{\"ret\":0,\"traceId\":\"t\",\"instructions\":"
                        + "[{\"type\":9,\"ruleName\":\"future\",\"title\":\"x\",\"msg\":\"y\"}]}}"));
        // The reply has ret 0 and a single instruction of type 9; the client skips it, reports a
        // pass and shows no dialog at all.
        judge("player-3");
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("pass"), events);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void timingReplyWithoutAnInstructionListLeavesTheGameRunning() {
        // A timing reply without "instructions", as JudgeTimingModel parses it for the running game.
        JudgeLoginInstructions nothing = new JudgeLoginInstructions();
        // Parsing null leaves the instructions empty, like a reply with no "instructions" key.
        nothing.parseInstructions(null);
        // Start, result and end come in the running game's order; the empty result must not finish
        // the activity.
        AntiAddictionManager.getInstance().onGameStart(activity);
        AntiAddictionManager.getInstance().onSuccess(nothing);
        AntiAddictionManager.getInstance().onGameEnd();
        assertFalse(activity.isFinishing());
    }

    /** The host's dialogs, as the play screen hands them to the SDK. */
    private static class HostDialogs implements CGDialogFactory {
        /**
         * Every callback is empty and every lookup returns null; createQueueDialog is the only
         * member that yields a real dialog.
         */
        public void onGameActivityReady(Activity activity) { }
        public FloatingView createFloatingView(Activity activity) { return null; }
        public void onOpenUri(Uri uri) { }
        public DialogController createQueueDialog(Activity activity) { return new ZennoRioDialog(activity); }
        public void openWebView(String url) { }
        public void onMessage(String message) { }
        public CGDialog createCustomDialog(Activity activity, CGDialogListener listener) { return null; }
        public Activity getTopActivity() { return null; }
        public ToastHandler getToastHandler() { return null; }
        public void onError(CGError error) { }
        public Activity getCurrentActivity() { return null; }
    }
}
