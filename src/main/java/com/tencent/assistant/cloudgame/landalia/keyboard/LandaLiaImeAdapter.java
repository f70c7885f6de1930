/*
 * Creates and initialises an input-method engine for the given activity, with a LandaLiaImeSender
 * built on the game engine as its outgoing channel. One sender instance is shared by the key
 * listener and the event callback, so key events, keyboard-hide notices and the keyboard size
 * ratio all leave through the same path. Setup happens once in the constructor and is followed by
 * a feature report; callers then reach the engine through getImeEngine.
 */
package com.tencent.assistant.cloudgame.landalia.keyboard;

import android.app.Activity;

import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;
import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsgType;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import input.ImeConfig;
import input.ImeEngineCore;
import input.ImeEventCallback;
import feature.FeatureReporter;
import ime.ImeEngine;

import java.nio.charset.StandardCharsets;

public class LandaLiaImeAdapter {

    private ImeEngineCore imeEngine;

    public LandaLiaImeAdapter(Activity mainActivity, GameEngine engine) {
        imeEngine = new ImeEngine();
        LandaLiaImeSender sender = new LandaLiaImeSender(engine);
        imeEngine.init(new ImeConfig.Builder().configImeSender(sender)
                .configActivity(mainActivity)
                .configForceHideImeInputBoxIfKeyboardHidden(true)
                .configOnKeyListener(new CGLandaLiaImeOnKeyListener(sender))
                .configImeEventListener(new ImeEventCallback() {
                    @Override
                    public void onImeInputEvtHide() {
                        // The hide notice carries only its message type and no data.
                        ImeRemoteMsg msg = new ImeRemoteMsg.Builder()
                                .configImeRemoteMsgType(ImeRemoteMsgType.HIDE_KEYBOARD).create();
                        sender.send(msg);
                    }

                    @Override
                    public void onImeInputEvtSizeRatioGot(float ratio) {
                        // The ratio is sent as decimal text in UTF-8, so a ratio of 0.5f is sent
                        // as the bytes of "0.5".
                        ImeRemoteMsg msg = new ImeRemoteMsg.Builder()
                                .configImeRemoteMsgType(ImeRemoteMsgType.KEYBOARD_RATIO_GOT)
                                .configImeData(String.valueOf(ratio).getBytes(StandardCharsets.UTF_8)).create();
                        sender.send(msg);
                    }
                })
                .create());

        // 上报imeInit埋点
        FeatureReporter.report(CGReportFeature.IME, "LandaLiaImeAdapter", "imeInit");
    }

    public ImeEngineCore getImeEngine() {
        return imeEngine;
    }
}
