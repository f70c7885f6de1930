/*
 * Bridges the cloud device's input requests to a local IME engine and sends what is typed back
 * over the game engine's connection. enableImeInput sets the engine up with a config whose sender
 * is this object's send method and whose events go to the caller's listener. After that, the
 * cloud's start and finish signals go to the engine's input listener, which is looked up on each
 * call.
 */
package ime;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;
import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;

import input.ImeConfig;
import input.ImeEventCallback;
import input.ImeInputListener;

/**
 * The local input method that sends text over the engine's data channel.
 */
public class ImeInputControllerV3 implements GmCgImeInputController {

    private final GameEngine engine;
    /**
     * Owned by this controller; each enableImeInput call initialises it again with a new config.
     */
    private final ImeEngine imeEngine = new ImeEngine();

    public ImeInputControllerV3(GameEngine engine) {
        this.engine = engine;
    }

    public GameEngine getEngine() {
        return engine;
    }

    /**
     * Returns without sending when there is no message, no connection yet, or a connection without
     * a sender, so a message sent before the stream connects is dropped rather than queued.
     */
    private void send(ImeRemoteMsg msg) {
        ConnectionBridge connection = engine.getConnection();
        if (msg == null || connection == null || connection.getSender() == null) {
            return;
        }
        connection.getSender().sendMessage(CGConnectionSendDataType.IME, msg.generateMsg());
    }

    @Override
    public void enableImeInput(boolean enable, Activity activity, FrameLayout playContainerView,
                               GmCgImeInputEvtListener listener) {
        imeEngine.init(new ImeConfig.Builder()
                .configEnableImeInput(enable)
                .configActivity(activity)
                .configImeSender(this::send)
                .configImeEventListener(new ImeEventCallback() {
                    @Override
                    public void onImeInputEvtHide() {
                        // The listener may be null, and hide and size-ratio events are then
                        // ignored.
                        if (listener != null) {
                            listener.onImeInputEvtHide();
                        }
                    }

                    @Override
                    public void onImeInputEvtSizeRatioGot(float ratio) {
                        if (listener != null) {
                            listener.onImeInputEvtSizeRatioGot(ratio);
                        }
                    }
                })
                .create());
    }

    @Override
    public void onImeInputCloudStart() {
        ImeInputListener inputListener = imeEngine.getInputListener();
        if (inputListener != null) {
            // Starts local input with an empty string; nothing happens while the engine has no
            // input listener.
            inputListener.onImeStartInput("");
        }
    }

    @Override
    public void onImeInputCloudFinish() {
        ImeInputListener inputListener = imeEngine.getInputListener();
        if (inputListener != null) {
            inputListener.onImeFinishInput();
        }
    }
}
