/*
 * Implements the game-matrix IME controller by delegating to an ImeEngine. The constructor wraps
 * the cloud engine in a PriveLinKeyboardSender. enableImeInput gives that sender the event
 * listener and puts it into the ImeConfig as both event listener and sender, together with new key
 * and editor-action listeners, then initializes the engine. Cloud start and finish requests go to
 * the engine's input listener and do nothing while the engine returns none.
 */
package com.tencent.assistant.cloudgame.privelin.keyboard;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import input.ImeConfig;
import input.ImeEngineCore;
import input.ImeInputListener;
import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import com.tencent.assistant.cloudgame.api.utils.CGBeaconReportUtils;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import ime.ImeEngine;
import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;

/**
 * 游戏矩阵的输入法实现
 */
public class PriveLinImeAdapter implements GmCgImeInputController {
    private static final String TAG = "PriveLinImeAdapter";
    private ImeEngineCore imeEngine;
    private PriveLinKeyboardSender sender;

    public PriveLinImeAdapter(ICGEngine engine) {
        imeEngine = new ImeEngine();
        // 输入法事件监听
        sender = new PriveLinKeyboardSender(engine);
    }

    /**
     * Each call builds a fresh config and runs init again, including calls that pass enable as
     * false.
     */
    @Override
    public void enableImeInput(boolean enable, Activity activity, FrameLayout playContainerView,
                               GmCgImeInputEvtListener ImeInputEventListener) {
        // 输入法事件监听 & 上报
        sender.setGmCgImeInputEvtListener(ImeInputEventListener);
        // 输入法配置
        ImeConfig imeConfig = new ImeConfig.Builder()
                .configEnableImeInput(enable)
                .configActivity(activity)
                .configImeEventListener(sender) // 输入法事件监听,用于执行下游逻辑
                .configImeSender(sender) // SDK 输入法事件发送
                .configOnKeyListener(new CGImeOnKeyListener()) // 物理按键
                .configOnEditorActionListener(new CGImeOnEditorActionListener()) // 输入法动作回调
                .create();
        // 输入法初始化
        imeEngine.init(imeConfig);

        CGBeaconReportUtils.reportImeTrace("imeInit");
    }

    @Override
    public void onImeInputCloudStart() {
        // 收到开启输入法请求
        ImeInputListener callback = imeEngine.getInputListener();
        if (callback == null) {
            return;
        }
        // Starts input with an empty initial text; the reports below are sent only when a listener
        // was found.
        callback.onImeStartInput("");
        CGBeaconReportUtils.reportImeTrace("imeReceiveOpen");
        CGFeatureTrace.fStart(CGReportFeature.IME, TAG);
        CGFeatureTrace.fTrace(CGReportFeature.IME, TAG, "receiveShowImeRequest");
    }

    @Override
    public void onImeInputCloudFinish() {
        ImeInputListener callback = imeEngine.getInputListener();
        if (callback == null) {
            return;
        }
        callback.onImeFinishInput();
    }

    /**
     * Empty; this adapter ends input only through onImeInputCloudFinish.
     */
    @Override
    public void closeImeInput() {

    }
}
