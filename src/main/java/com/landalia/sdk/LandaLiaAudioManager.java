/*
 * Manages audio routing and volume between Android's AudioManager and the SDK's native layer.
 * initAec picks an AecSetting from a per-device table or a default and passes its fields to
 * LandaLiaTest. It also sets the AudioManager mode and s_StreamType. s_StreamType is shared state:
 * the two volume callbacks and the volume receiver all read it, so initAec or setAudioStreamType
 * should run before they are used. Two broadcast receivers, each held as one static instance and
 * registered through static helpers, react to headset/Bluetooth events and to volume changes. Each
 * handles the broadcast with the plugin's ShadowApplication as its Context.
 */
package com.landalia.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.tencent.shadow.core.runtime.PluginPartInfoManager;
import com.tencent.shadow.core.runtime.ShadowApplication;

import java.util.HashMap;

/**
 * @className LandaLiaAudioManager
 * @classDescription 音频管理类
 */
public class LandaLiaAudioManager {
    private static final String TAG = "JayaAudioManager";
    /**
     * Written only by setAudioManagerMode and read only by the log line in updateAudioStreamType;
     * stays -1 until a mode is set.
     */
    private static int s_StreamMode = -1;
    /**
     * Stream whose volume is read, written and watched by the callbacks and
     * VolumeBroadcastReceiver; stays -1 until setAudioStreamType runs, normally from initAec with
     * the chosen renderType.
     */
    private static int s_StreamType = -1;

    /**
     * One shared instance, so registerHeadsetPlugReceiver and unregisterHeadsetPlugReceiver act on
     * the same receiver object, and updateSpeakerPhoneOn can reuse its routing logic.
     */
    private static final HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();

    /**
     * Answers a native "get speaker volume" request with the current level of s_StreamType as a
     * 0–1 fraction kept to two decimals; any other message type gets an Err reply carrying 0.
     */
    public static final JniMsgManager.JniMsgCallback getVolumeCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg msg) {
            if (msg.type == JniMsgManager.JniMsg.Upward_Msg_Get_System_SpeakerVolume) {
                AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                // Math.round on a float yields an int, which is widened back to float. Example:
                // level 7 of max 15 gives 46.67, rounds to 47, and the next line turns it into
                // 0.47.
                float streamVolume = Math.round((float) audioManager.getStreamVolume(s_StreamType) / (float) audioManager.getStreamMaxVolume(s_StreamType) * 100);
                float volume = streamVolume / 100;

                return new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Upward_Msg_Get_System_SpeakerVolume, JniMsgManager.JniMsg.JniMsgObjType_F32, Float.valueOf(volume));
            } else
                return new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Upward_Msg_Get_System_SpeakerVolume, JniMsgManager.JniMsg.JniMsgObjType_Err, 0);
        }
    };

    /**
     * Applies a native "set speaker volume" request only when the type matches and the payload is
     * tagged F32; otherwise it replies Err with 0 and leaves the volume unchanged.
     */
    public static final JniMsgManager.JniMsgCallback setVolumeCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg msg) {
            if (msg.type == JniMsgManager.JniMsg.Upward_Msg_Set_System_SpeakerVolume && msg.objType == JniMsgManager.JniMsg.JniMsgObjType_F32) {
                AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                // 音量为 0~1 的比例值，换算为系统音量等级
                int volume = (int) ((Float) msg.obj * audioManager.getStreamMaxVolume(s_StreamType));
                // FLAG_PLAY_SOUND makes the system play its volume-change sound at the new level.
                audioManager.setStreamVolume(s_StreamType, volume, AudioManager.FLAG_PLAY_SOUND);

                // Echoes the requested fraction from the incoming message, not a value read back
                // from the level actually set.
                return new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Upward_Msg_Set_System_SpeakerVolume, JniMsgManager.JniMsg.JniMsgObjType_F32, msg.obj);
            } else
                return new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Upward_Msg_Set_System_SpeakerVolume, JniMsgManager.JniMsg.JniMsgObjType_Err, 0);
        }
    };

    /**
     * Fixed per-device audio parameters. initAec passes aecMode, device, captureSource and
     * renderType to LandaLiaTest, and uses audioManagerMode for AudioManager.setMode. renderType
     * also becomes the stream type.
     */
    public static class AecSetting
    {
        public final String name;
        public final int device;
        public final int aecMode;
        public final int captureSource;
        public final int renderType;
        public final int audioManagerMode;

        public AecSetting(String name_, int device_, int aecMode_, int captureSource_, int renderType_, int audioManagerMode_)
        {
            name = name_;
            device = device_;
            aecMode = aecMode_;
            captureSource = captureSource_;
            renderType = renderType_;
            audioManagerMode = audioManagerMode_;
        }
    }

    /**
     * Used only when the user selected AEC with used_aec_mode 0. The key is manufacturer + "-" +
     * model, built the same way in initAec, and must match exactly.
     */
    public static final HashMap<String, AecSetting> HardBlackList = new HashMap<String, AecSetting>(){
        {
            // This device also has an entry in blackList with different values; which one applies
            // depends on the branch taken in initAec.
            put("vivo-vivo X7", new AecSetting("vivo-vivo X7", 0, 0, 1, 3, 0));
        }
    };

    /**
     * Used only when the user has not selected an AEC mode; a device with no entry falls back to
     * the default built in that branch.
     */
    public static final HashMap<String, AecSetting> blackList = new HashMap<String, AecSetting>(){
        {
            put("HUAWEI-PRA-AL00X", new AecSetting("HUAWEI-PRA-AL00X", 0, 2, 1, 0, 0));

            put("Xiaomi-MI 6X", new AecSetting("Xiaomi-MI 6X", 1, 2, 1, 0, 0));
            put("OPPO-OPPO R9s Plus", new AecSetting("OPPO-OPPO R9s Plus", 0, 2, 1, 0, 0));
            put("vivo-vivo X7", new AecSetting("vivo-vivo X7", 1, 2, 1, 3, 0)) ;
            put("HUAWEI-AGS-W09", new AecSetting("HUAWEI-AGS-W09", 0, 2, 1, 0, 0));
            put("Xiaomi-Redmi 4X", new AecSetting("Xiaomi-Redmi 4X", 0, 2, 1, 0, 0));
            put("LENOVO-Lenovo A808t", new AecSetting("LENOVO-Lenovo A808t", 1, 2, 1, 3, 0));
            put("Xiaomi-Mi Note 3", new AecSetting("Xiaomi-Mi Note 3", 0, 2, 1, 0, 0));

            put("OPPO-OPPO R11", new AecSetting("OPPO-OPPO R11", 0, 2, 1, 0, 0));
            put("HUAWEI-VTR-AL00", new AecSetting("HUAWEI-VTR-AL00", 0, 2, 1, 0, 0));
            put("HUAWEI-EVA-AL00", new AecSetting("HUAWEI-EVA-AL00", 0, 2, 1, 0, 0));
            put("HUAWEI-BTV-W09", new AecSetting("HUAWEI-BTV-W09", 0, 2, 1, 0, 0));
            put("Xiaomi-Redmi Note 5", new AecSetting("Xiaomi-Redmi Note 5", 1, 2, 1, 0, 0));

            put("samsung-SM-P555C", new AecSetting("samsung-SM-P555C", 1, 2, 2, 0, 0));
            put("samsung-SM-G9350", new AecSetting("samsung-SM-G9350", 1, 2, 2, 0, 0));

            put("Xiaomi-Redmi Note 4X", new AecSetting("Xiaomi-Redmi Note 4X", 0, 2, 1, 0, 0));
            put("samsung-SM-C9000", new AecSetting("samsung-SM-C9000", 0, 2, 1, 0, 0));
            put("vivo-vivo X9i", new AecSetting("vivo-vivo X9i", 0, 2, 1, 0, 0));
            put("OPPO-N5117", new AecSetting("OPPO-N5117", 0, 2, 1, 3, 0));
        }
    };

    /**
     * 初始化预处理模块
     *
     * @param ctx
     * @param isUser_select_aec 是否由用户设置 AEC
     * @param used_aec_mode AEC 模式
     */
    public static void initAec(Context ctx, boolean isUser_select_aec, int used_aec_mode) {
        // Kept so the user-selected branch can log the mode after setAudioManagerMode has changed
        // it.
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        am.getMode();

        // Used only for logging here; each branch rebuilds the same string as its lookup key.
        String deviceName = BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel();
        LandaLiaLog.debug("JayaAudioManagerAecSettingListphone name [" + deviceName + "]");

        if (isUser_select_aec)
        {
            AecSetting aecSetting = null;
            // Only 0 consults HardBlackList or falls back to its default. Any other value uses a
            // second fixed default and is itself only logged.
            if(used_aec_mode == 0)
            {
                String key = BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel();
                aecSetting = HardBlackList.get(key);
                if (aecSetting == null)
                {
                    // Default sets
                    aecSetting = new AecSetting("DEVSET-DEFAULT", 0,0,4,0,3);
                }
                LandaLiaLog.debug("JayaAudioManagerAECPARAM: enableSetAec,  device=" + aecSetting.device
                        + " aecMode=" + aecSetting.aecMode
                        + " captureSource=" + aecSetting.captureSource
                        + " renderType=" + aecSetting.renderType
                        + " audioManagerMode=" + aecSetting.audioManagerMode );
            }
            else
            {
                // Default sets
                aecSetting = new AecSetting("DEVSET-DEFAULT", 0,2,1,0,0);
                LandaLiaLog.debug("JayaAudioManagerAECPARAM: enableSetAec,  device=" + aecSetting.device
                        + " aecMode=" + aecSetting.aecMode
                        + " captureSource=" + aecSetting.captureSource
                        + " renderType=" + aecSetting.renderType
                        + " audioManagerMode=" + aecSetting.audioManagerMode );
            }

            // Capture source and render type go through two separate SetAudioType calls, each
            // passing -1 in the slot it does not set.
            LandaLiaTest.SetAECLevel(aecSetting.aecMode);
            LandaLiaTest.SetAudioManageType(aecSetting.device);
            LandaLiaTest.SetAudioType(aecSetting.captureSource, -1);
            LandaLiaTest.SetAudioType(-1, aecSetting.renderType);
            // Mode is applied before the stream type, so updateAudioStreamType's closing log
            // reports the new mode.
            setAudioManagerMode(aecSetting.audioManagerMode);
            // renderType becomes s_StreamType, so after this the volume callbacks and
            // VolumeBroadcastReceiver follow this stream.
            setAudioStreamType(aecSetting.renderType);

            LandaLiaLog.debug("JayaAudioManagerAECPARAM: User select aec mode=" + used_aec_mode);
            LandaLiaLog.debug("JayaAudioManagerAECPARAM: AudioManager mode=" + am.getMode());
        }
        else
        {
            LandaLiaLog.debug("AECPARAM: User has not selected an aec mode");
            // In this branch the mode comes from LandaLiaTest; the rest comes from the device's
            // blackList entry or the default, and is applied as in the branch above.
            setAudioManagerMode(LandaLiaTest.GetAudioManagerMode());
            String key = BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel();
            // A device missing from blackList gets the default below; a device listed in both
            // tables gets its blackList values here.
            AecSetting aecSetting = blackList.get(key);
            if (aecSetting == null)
            {
                // Default sets
                aecSetting = new AecSetting("DEVSET-DEFAULT", 0,2,1,0,0);
            }
            LandaLiaLog.debug("JayaAudioManagerdefaultAec,  aecMode=" + aecSetting.aecMode
                    + " device=" + aecSetting.device
                    + " captureSource=" + aecSetting.captureSource
                    + " renderType=" + aecSetting.renderType
                    + " audioManagerMode=" + aecSetting.audioManagerMode );
            LandaLiaTest.SetAECLevel(aecSetting.aecMode);
            LandaLiaTest.SetAudioManageType(aecSetting.device);
            LandaLiaTest.SetAudioType(aecSetting.captureSource, -1);
            LandaLiaTest.SetAudioType(-1, aecSetting.renderType);
            setAudioStreamType(aecSetting.renderType);
        }
    }

    /**
     * Stores the stream for the volume callbacks and receiver, then re-applies that stream's
     * current volume.
     */
    public static void setAudioStreamType(int streamType)
    {
        s_StreamType = streamType;
        updateAudioStreamType();
    }

    /**
     * Only stream types 0 and 3 get their current volume written back to themselves, with flags 0,
     * so no sound plays. Any other stream type, including the initial -1, only produces the two
     * log lines.
     */
    public static void updateAudioStreamType() {
        LandaLiaLog.debug("JayaAudioManagerupdateAudioStreamType enterSet StreamMode:" + s_StreamMode + " Set StreamType:" + s_StreamType);
        // These match Android's AudioManager.STREAM_VOICE_CALL and STREAM_MUSIC values.
        final int VOICE_CALL = 0;
        final int MUSIC = 3;

        // 以当前音量重新设置所选音频流的音量
        AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (s_StreamType == VOICE_CALL)
        {
            int currentVolume = audioManager.getStreamVolume(VOICE_CALL);
            audioManager.setStreamVolume(VOICE_CALL, currentVolume, 0);
        }
        else if (s_StreamType == MUSIC)
        {
            int currentVolume = audioManager.getStreamVolume(MUSIC);
            audioManager.setStreamVolume(MUSIC, currentVolume, 0);
        }
        LandaLiaLog.debug("JayaAudioManagerGet StreamMode:" + audioManager.getMode() + " updateAudioStreamType exit");
    }

    /**
     * Records the mode for later logging, applies it to the system AudioManager, and logs the mode
     * read back after setMode.
     */
    public static void setAudioManagerMode(int mode) {
        s_StreamMode = mode;
        AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(mode);
        LandaLiaLog.debug("JayaAudioManagerAECPARAM: [YUNKONG AEC] AudioManager mode=" + audioManager.getMode());
    }

    /**
     * Lets callers re-run the headset receiver's speakerphone decision on demand, without waiting
     * for a broadcast.
     */
    public static void updateSpeakerPhoneOn() {
        LandaLiaLog.debug("JayaAudioManagerupdateSpeakerPhoneOn");
        headsetPlugReceiver.setSpeakerPhoneOn();
    }

    /**
     * 注册监听事件
     */
    public static void registerHeadsetPlugReceiver(Context context) {
        // With a null context nothing is registered, and the speakerphone state is left unchanged.
        if (context == null) {
            LandaLiaLog.error("JayaAudioManagerregisterHeadsetPlugReceiver unll context");
            return;
        }

        IntentFilter mFilter = new IntentFilter();
        // 有线耳机
        mFilter.addAction("android.intent.action.HEADSET_PLUG");
        // 蓝牙耳机
        mFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        // 蓝牙耳机
        mFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Routing is set from the current headset state straight after registering, rather than
        // waiting for the next broadcast.
        context.registerReceiver(headsetPlugReceiver, mFilter);
        headsetPlugReceiver.setSpeakerPhoneOn();
    }

    public static void unregisterHeadsetPlugReceiver(Context context) {
        if (context == null) {
            LandaLiaLog.error("JayaAudioManagerunregisterHeadsetPlugReceiver unll context");
            return;
        }
        // unregisterReceiver throws if this receiver is not registered with that context; the
        // exception is caught and printed, so an extra unregister call does not propagate.
        try {
            context.unregisterReceiver(headsetPlugReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards system volume changes on s_StreamType to native code as a
     * Downward_Msg_Audio_VolumeUpdate message.
     */
    private static class VolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Hold the context and intent actually delivered by the system for the duration of
         * onReceive; both are cleared in its finally block.
         */
        ThreadLocal originalOnReceiveContext = new ThreadLocal();
        ThreadLocal originalOnReceiveIntent = new ThreadLocal();

        private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
        private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

        private void onReceiveShadowContext(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                int type = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                // Changes on any other stream are dropped, so native code hears only about the
                // stream chosen by setAudioStreamType.
                if (type != s_StreamType)
                    return;

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Same two-decimal fraction as getVolumeCallback: level 4 of max 15 gives 26.67,
                // rounds to 27, and becomes 0.27.
                float streamVolume = Math.round((float) audioManager.getStreamVolume(s_StreamType) / (float) audioManager.getStreamMaxVolume(s_StreamType) * 100);
                float volume = streamVolume / 100;

                JniMsgManager.JniMsg message = new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Downward_Msg_Audio_VolumeUpdate, JniMsgManager.JniMsg.JniMsgObjType_F32, Float.valueOf(volume));
                // Pushed to native code unprompted, unlike the callbacks above, which only answer
                // native requests.
                JniMsgManager.instence().msgToJni(message);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                originalOnReceiveContext.set(context);
                originalOnReceiveIntent.set(intent);
                // 以插件的 ShadowApplication 作为 Context 处理广播
                ClassLoader pluginClassLoader = getClass().getClassLoader();
                ShadowApplication shadowContext =
                        PluginPartInfoManager.getPluginInfo(pluginClassLoader).application;

                // The copy takes the plugin class loader for its extras, so the system's Intent
                // object is left untouched.
                Intent shadowIntent = new Intent(intent);
                shadowIntent.setExtrasClassLoader(pluginClassLoader);
                onReceiveShadowContext(shadowContext, shadowIntent);
            } finally {
                originalOnReceiveContext.remove();
                originalOnReceiveIntent.remove();
            }
        }
    }
    /**
     * Single instance shared by the register and unregister helpers, so both act on the same
     * receiver.
     */
    private static final VolumeBroadcastReceiver volumeChangeReceiver = new VolumeBroadcastReceiver();

    /**
     * 注册监听事件
     */
    public static void registerVolumeChangeReceiver(Context context) {
        // With a null context this logs and returns without registering, so no volume updates
        // reach native code.
        if (context == null) {
            LandaLiaLog.error("JayaAudioManagerregisterVolumeChangeReceiver unll context");
            return;
        }

        IntentFilter mFilter = new IntentFilter();
        // Only the volume-change action is filtered, so onReceiveShadowContext's action check
        // always passes for broadcasts delivered here.
        mFilter.addAction(VolumeBroadcastReceiver.VOLUME_CHANGED_ACTION);
        context.registerReceiver(volumeChangeReceiver, mFilter);
    }

    public static void unregisterVolumeChangeReceiver(Context context) {
        if (context == null) {
            LandaLiaLog.error("JayaAudioManagerunregisterVolumeChangeReceiver unll context");
            return;
        }
        try {
            // As with the headset receiver, an unregister of a receiver that is not registered is
            // caught and printed rather than propagated.
            context.unregisterReceiver(volumeChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监听耳机广播
    public static class HeadsetPlugReceiver extends BroadcastReceiver {
        ThreadLocal originalOnReceiveContext = new ThreadLocal();
        ThreadLocal originalOnReceiveIntent = new ThreadLocal();

        /**
         * Turns the speaker off while a wired headset, Bluetooth SCO or A2DP is active, and on
         * otherwise. Both outcomes are logged at error level.
         */
        public void setSpeakerPhoneOn() {
            AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
                LandaLiaLog.error("JayaAudioManagersetSpeakerPhoneOn:" + false);
                audioManager.setSpeakerphoneOn(false);
            } else {
                LandaLiaLog.error("JayaAudioManagersetSpeakerPhoneOn:" + true);
                audioManager.setSpeakerphoneOn(true);
            }
        }

        private void onReceiveShadowContext(Context context, Intent intent) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // For HEADSET_PLUG, "state" 0 means unplugged and 1 plugged. A missing extra defaults
            // to 0 and is treated as an unplug; other values change nothing.
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                int status = intent.getIntExtra("state", 0);
                if (status == 0) {
                    audioManager.setSpeakerphoneOn(true);
                    // Listeners are notified after the speaker has already been switched.
                    StatusChangeNotification.getInstance().notifyHeadsetPlugOff();
                    LandaLiaLog.debug("JayaAudioManagerisSpeakerphoneOn: "+audioManager.isSpeakerphoneOn() );
                } else if (status == 1) {
                    audioManager.setSpeakerphoneOn(false);
                    StatusChangeNotification.getInstance().notifyHeadsetPlugOn();
                    LandaLiaLog.debug("JayaAudioManagerisSpeakerphoneOn" + audioManager.isSpeakerphoneOn());
                }
            } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                LandaLiaLog.debug("JayaAudioManagerintent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
                // The default 2 equals BluetoothProfile.STATE_CONNECTED, so an intent without
                // EXTRA_STATE is handled as a connection.
                int paramInt = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 2);
                if (paramInt == BluetoothProfile.STATE_CONNECTED) {
                    audioManager.setSpeakerphoneOn(false);
                    // Routes to SCO when the device supports it outside a call; otherwise it
                    // enables A2DP.
                    if (audioManager.isBluetoothScoAvailableOffCall()) {
                        audioManager.setBluetoothScoOn(true);
                    } else {
                        audioManager.setBluetoothA2dpOn(true);
                    }
                } else {
                    // On any state other than connected, this turns off whichever route the same
                    // availability check would have chosen, then switches back to the speaker.
                    if (audioManager.isBluetoothScoAvailableOffCall()) {
                        audioManager.setBluetoothScoOn(false);
                    } else {
                        audioManager.setBluetoothA2dpOn(false);
                    }
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Same pattern as VolumeBroadcastReceiver.onReceive: stash the system's context
                // and intent, run the handler against the plugin application with a copied intent,
                // and clear the ThreadLocals in finally.
                originalOnReceiveContext.set(context);
                originalOnReceiveIntent.set(intent);
                // 以插件的 ShadowApplication 作为 Context 处理广播
                ClassLoader pluginClassLoader = getClass().getClassLoader();
                ShadowApplication shadowContext =
                        PluginPartInfoManager.getPluginInfo(pluginClassLoader).application;

                Intent shadowIntent = new Intent(intent);
                shadowIntent.setExtrasClassLoader(pluginClassLoader);
                onReceiveShadowContext(shadowContext, shadowIntent);
            } finally {
                originalOnReceiveContext.remove();
                originalOnReceiveIntent.remove();
            }
        }
    }
}
