/*
 * Checks that text the cloud device asks for travels from ImeInputControllerV3's input dialog out
 * over the engine's connection. engineWithConnection builds a chain of three proxies: engine to
 * connection to sender. Only IME-typed sendMessage calls are kept in sent. openInputBox starts
 * cloud input and idles 300 ms, after which an ImeInputDialog must be showing. The tests then send
 * typed or empty text, or finish or disable input so that no dialog appears. A last test checks
 * that MsIMEView's input connection hands committed text to its InputAction.
 */
package ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.zennorio.endgame.view.rockerview.MsIMEView;
import com.tencent.ehe.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ime.ImeInputControllerV3;
import ime.ImeInputDialog;

/** The cloud device asks for text; what the player types goes out over the engine's connection. */
@RunWith(RobolectricTestRunner.class)
public class ImeToCloudDeviceTest {

    /**
     * JSON payloads the sender received, plus the committed text in the MsIMEView test; a new list
     * per test instance.
     */
    private final List<String> sent = new ArrayList<>();

    /** The engine's data channel, as far as the IME uses it: its sender. */
    private GameEngine engineWithConnection() {
        // Records sendMessage only when its first argument is the IME data type; every other call
        // returns null.
        ConnectionBridge.ConnectionSender sender = (ConnectionBridge.ConnectionSender) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ConnectionBridge.ConnectionSender.class}, (p, m, a) -> {
                    // The data type is an enum constant, so it is compared by identity.
                    if (m.getName().equals("sendMessage") && a[0] == CGConnectionSendDataType.IME) {
                        sent.add((String) a[1]);
                    }
                    return null;
                });
        // The connection answers only getSender, which is all the input path asks of it.
        ConnectionBridge connection = (ConnectionBridge) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConnectionBridge.class}, (p, m, a) -> m.getName().equals("getSender") ? sender : null);
        // The engine answers only getConnection, completing
        // engine.getConnection().getSender().sendMessage(IME, payload).
        return (GameEngine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GameEngine.class},
                (p, m, a) -> m.getName().equals("getConnection") ? connection : null);
    }

    /**
     * The box opens after a delay, so the looper is idled 300 ms before the latest dialog is
     * checked to be a showing ImeInputDialog.
     */
    private static ImeInputDialog openInputBox(ImeInputControllerV3 controller) {
        controller.onImeInputCloudStart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImeInputDialog);
        assertTrue(dialog.isShowing());
        return (ImeInputDialog) dialog;
    }

    @Test
    public void typedTextIsSentToTheCloudDevice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImeInputControllerV3 controller = new ImeInputControllerV3(engineWithConnection());
        // True switches input on for this activity; the other two arguments are left null.
        controller.enableImeInput(true, activity, null, null);

        ImeInputDialog dialog = openInputBox(controller);
        ((EditText) dialog.findViewById(R.id.ime_input_text)).setText("你好 cloud");
        // Send goes out on the main looper, which is idled 200 ms before the count is checked.
        dialog.findViewById(R.id.ime_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Exactly one message: JSON with type 2 and the text unchanged, spaces and non-ASCII
        // characters included.
        assertEquals(1, sent.size());
        JSONObject msg = new JSONObject(sent.get(0));
        assertEquals(2, msg.getInt("type"));
        assertEquals("你好 cloud", msg.getString("data"));
    }

    @Test
    public void emptyTextIsNotSent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImeInputControllerV3 controller = new ImeInputControllerV3(engineWithConnection());
        controller.enableImeInput(true, activity, null, null);

        ImeInputDialog dialog = openInputBox(controller);
        // Nothing is typed, so the tap must send no message at all.
        dialog.findViewById(R.id.ime_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(0, sent.size());
    }

    @Test
    public void finishRightAfterStartOpensNoInputBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImeInputControllerV3 controller = new ImeInputControllerV3(engineWithConnection());
        controller.enableImeInput(true, activity, null, null);

        // Finish comes before the looper is idled, so the delayed open is dropped and no dialog is
        // ever created.
        controller.onImeInputCloudStart();
        controller.onImeInputCloudFinish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disabledInputOpensNoInputBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImeInputControllerV3 controller = new ImeInputControllerV3(engineWithConnection());
        // False disables input; a start then opens nothing, even after the same 300 ms.
        controller.enableImeInput(false, activity, null, null);

        controller.onImeInputCloudStart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void imeViewHandsCommittedTextToItsAction() {
        MsIMEView view = new MsIMEView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setInputAction(new MsIMEView.InputAction() {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Returns the result of add, which is true, so the input connection's commitText
                // reports success.
                return sent.add(text.toString());
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return false;
            }
        });
        // The view's input connection forwards commitText to the action set above, unchanged.
        assertTrue(view.onCreateInputConnection(new EditorInfo()).commitText("hi", 1));
        assertEquals("hi", sent.get(0));
    }
}
