/*
 * Exposes a facade over one process-wide RTC implementation held in a static field. Each new
 * adapter disconnects the previous implementation, creates a fresh one and stamps it with its own
 * hash code. Every instance method then forwards only while that stamp still matches, so earlier
 * adapters answer false, null or -1, or do nothing. initAdapter sets up the application context
 * and logging once per process and wraps the Configuration in an environment that answers user and
 * device keys. It then hands surfaces, servers and callbacks to the implementation. Static methods
 * for log output, the event-recorder callback and the upload-audio flag bypass the ownership
 * check.
 */
package org.webrtc.haima;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import org.webrtc.ContextUtils;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;
import org.webrtc.log.WebrtcLoggableHelp;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.haima.listeners.HmProtoCallback;

public class HmRtcAdapter {

    private static final String TAG = "HmRtcAdapter";
    /**
     * Created by initLogging and handed to the implementation in createConnect; stays null when
     * logging is disabled outside debug mode.
     */
    private static WebrtcLoggableHelp loggable;
    /**
     * Makes logging and ContextUtils setup run only on the first initAdapter call in the process,
     * whichever adapter makes it.
     */
    private static boolean loggableInited;
    /**
     * Shared by every adapter; which adapter controls it is tracked by the owner value set in the
     * constructor, not by per-instance fields.
     */
    private static HmRtcAdapterImpl impl;

    /**
     * Fallback source for environment keys that the configuration's own user and device fields
     * don't answer.
     */
    public interface EnvVariableReader {
        String getStringValue(String key, String def);
    }
    /**
     * Server addresses and the room id go straight to the implementation; the user and device
     * fields back HmRtcEnvironmentImpl.
     */
    public static class Configuration {
        public String mCoturnServer;
        public String mSignalServer;
        public String mRoomId;
        public EnvVariableReader mEnvVariableReader;


        public String mUserId;
        public String mDeviceId;
        public String mDeviceOs;
        public String mDeviceModel;
        public String mDeviceBrand;
        public String mDeviceResolution;

        boolean isVaild(){
            return true;
        }
    }

    private static class HmRtcEnvironmentImpl extends HmRtcEnvironment {

        private final Configuration mConfig;

        HmRtcEnvironmentImpl(Configuration cfg) {
            super();
            mConfig = cfg;
        }

        /**
         * Matches the six fixed keys case-insensitively and answers each from its Configuration
         * field, using fallback when that field is null or empty. For example, key "DEV_OS" with
         * mDeviceOs empty returns fallback without asking the reader. Only keys outside that set
         * reach mEnvVariableReader.
         */
        @Override
        public String getStringValue(String key, String fallback) {
            // A null configuration answers every key with fallback, including keys the reader
            // would have handled.
            if (mConfig == null) {
                return fallback;
            }
            if (kUserId.equalsIgnoreCase(key)) {
                return !TextUtils.isEmpty(mConfig.mUserId) ? mConfig.mUserId : fallback;
            }
            if (kDeviceId.equalsIgnoreCase(key)) {
                return !TextUtils.isEmpty(mConfig.mDeviceId) ? mConfig.mDeviceId : fallback;
            }
            if (kDeviceOs.equalsIgnoreCase(key)) {
                return !TextUtils.isEmpty(mConfig.mDeviceOs) ? mConfig.mDeviceOs : fallback;
            }
            if (kDeviceModel.equalsIgnoreCase(key)) {
                return !TextUtils.isEmpty(mConfig.mDeviceModel) ? mConfig.mDeviceModel : fallback;
            }
            if (kDeviceBrand.equalsIgnoreCase(key)) {
                return !TextUtils.isEmpty(mConfig.mDeviceBrand) ? mConfig.mDeviceBrand : fallback;
            }
            if (kDeviceResolution.equalsIgnoreCase(key)) {
                return !TextUtils.isEmpty(mConfig.mDeviceResolution) ? mConfig.mDeviceResolution : fallback;
            }

            if (mConfig.mEnvVariableReader != null) {
                return mConfig.mEnvVariableReader.getStringValue(key, fallback);
            }
            return fallback;
        }
    }

    /**
     * Builds the log sink. In debug mode the settings come from the global debug config object, or
     * from a fixed default string when that object is null. Otherwise the default Config is used,
     * and only if it reports itself enabled.
     */
    private static void initLogging(Context ctx) {

        WebrtcLoggableHelp.Config config;
        String defaultLogPath = null;
        // A null context or a null external files directory throws here; the exception is logged
        // and the path stays null for the log helper.
        try {
            defaultLogPath = ctx.getExternalFilesDir(null).getPath();
        } catch (Exception e) {
            Logging.e(TAG, "defaultLogPath error:" + e.toString());
        }
        if (HmRtcGlobalConfig.rtc_debug_mode) {
            final HmRtcSdkDebugCfg mObject = HmRtcGlobalConfig.mHmRtcSdkDebugCfg;
            if (mObject != null) {
                config = new WebrtcLoggableHelp.Config(mObject.isEnableDebugMode(), mObject.isEnableLogcatOutput(),
                        mObject.getDebugLogLevel(), mObject.getDebugLogPath(), mObject.isEnableSingleThread(),
                        mObject.getMaxBytes(), mObject.getUploadInterval());
            } else {
                config = new WebrtcLoggableHelp.Config("enable:true,level:1,singleThread:false,logcat:false,maxBytes:32768,uploadInterval:5000");
            }
            Logging.d(TAG, "debug-mode : enableLog  {" + config.ToString() + "}");

            // Debug mode also passes the global debug tag list to the helper.
            loggable = new WebrtcLoggableHelp(config, defaultLogPath, HmRtcGlobalConfig.getDebugModeTagList());
        } else {
            config = new WebrtcLoggableHelp.Config();
            if (config.isEnable()) {
                Logging.d(TAG, "enable loggable  {" + config.ToString() + "}");
                loggable = new WebrtcLoggableHelp(config, defaultLogPath);
            } else {
                Logging.d(TAG, "disable loggable");
            }
        }

        // An existing helper is injected at its own level; without one, any previously injected
        // Loggable is removed.
        if (loggable != null) {
            Logging.injectLoggable(loggable, loggable.getLevel());
        } else {
            Logging.d(TAG, "initialized without an injected Loggable, Any existing Loggable will be deleted.");
            Logging.deleteInjectedLoggable();
        }
    }

    /**
     * Disconnects whatever implementation an earlier adapter created before replacing it. Only
     * this instance then passes the owner checks below, and the earlier adapter's calls are
     * skipped.
     */
    public HmRtcAdapter() {
        if(impl!=null){
            impl.disconnect();
        }
        impl = new HmRtcAdapterImpl();
        impl.setOwner(hashCode());
    }

    public boolean ConnectAccProxy(String proxyHost, int proxyPort, String token, String params) {
        // The same owner check guards every instance method. When another adapter was constructed
        // later, the call is skipped and the method returns false, null or -1, or does nothing.
        if(impl.getOwner() == hashCode()) {
            return impl.ConnectAccProxy(proxyHost, proxyPort, token, params);
        }
        return false;
    }

    public void SetOperationDelayEvent(IOperationDelayEvent event) {
        if(impl.getOwner() == hashCode()) {
            impl.SetOperationDelayEvent(event);
        }
    }

    public void SwitchToCellularConnection(boolean cellular_peferr) {
        if(impl.getOwner() == hashCode()) {
            impl.SwitchToCellularConnection(cellular_peferr);
        }
    }

    public void connectFailedInternal(String coturnServer) {
        if(impl.getOwner() == hashCode()) {
            impl.connectFailedInternal(coturnServer);
        }
    }

    public void createConnect() {
        if(impl.getOwner() == hashCode()) {
            // Passes the static loggable, which is null when logging was not enabled.
            impl.createConnect(loggable);
        }
    }

    public HmTransDevice createTransDevice(HmTransDevice.DeviceName deviceName, int roomId, HmTransDevice.Observer observer){
       // Any exception, including one from a null deviceName, is logged and turns into a null
       // result.
       try{
           if(impl.getOwner() == hashCode()) {
               return impl.createTransDevice(deviceName.getName(), roomId, observer);
           }
       }catch (Exception e){
         Logging.e(TAG, "createTransDevice:", e);
       }
       return null;
    }

    public void disconnect(){
        if(impl.getOwner() == hashCode()) {
            impl.disconnect();
        }
    }

    public void enableTransDevice(boolean enable){
        if(impl.getOwner() == hashCode()) {
            impl.enableTransDevice(enable);
        }
    }

    @Nullable
    public HmFrameDelayInfo getFrameDelayInfo() {
        if(impl.getOwner() == hashCode()) {
            return impl.getFrameDelayInfo();
        }
        return null;
    }

    public boolean initAdapter(Context context, VideoSink localSurface, VideoSink remoteSurface,
                               String decryptString, String appId, String append, SocketIORTCClient.HmSocketIOOptions options,
                               WebSocketSignalClient.IWebSocketSignalClientCallback webSocketSignalClientCallback,
                               int priorHardwareAccel, FrameLayout relativeLayout, Configuration config) {

        // Runs before the owner check, so even a superseded adapter initializes logging if it is
        // the first to call. A null context passes null to both setups.
        if (!loggableInited) {
            ContextUtils.initialize((context != null) ? context.getApplicationContext() : null);
            initLogging((context != null) ? context.getApplicationContext() : null);
            loggableInited = true;
        }

         if(impl.getOwner() == hashCode()){
           // A null configuration fails before any call into the implementation.
           if(config == null){
               return false;
           }
           TrafficStatsHelper.getUid(context);
           // Servers and room id come from config, while the environment wrapper supplies user and
           // device values when asked.
           impl.initAdapter(new HmRtcEnvironmentImpl(config), context, localSurface, remoteSurface,
                    config.mCoturnServer, config.mSignalServer, config.mRoomId, decryptString, appId,
                    append, options, webSocketSignalClientCallback, priorHardwareAccel, relativeLayout);
           return true;
        }
         return false;
    }

    public boolean isConnected(){
        if( impl.getOwner() == hashCode()){
            return impl.isConnected();
        }
        return false;
    }

    public boolean isPlaying(){
        if( impl.getOwner() == hashCode()){
            return impl.isPlaying();
        }
        return false;
    }

    public boolean isRtcUploadAudioChannelAvailable(){
        if( impl.getOwner() == hashCode() ){
            return impl.isRtcUploadAudioChannelAvailable();
        }
        return false;
    }

    public void onRemoteDescription(SessionDescription sdp){
        if( impl.getOwner() == hashCode()){
            impl.onRemoteDescription(sdp);
        }
    }

    public void registerGSCallback(HmGSCallback callback){
        if( impl.getOwner() == hashCode()){
            impl.registerGSCallback(callback);
        }
    }

    public void registerPermissionHandler(HmPermissionHandler permissionHandler){
        if(impl.getOwner() == hashCode()){
            impl.registerPermissionHandler(permissionHandler);
        }
    }

    public void registerProtoUtilsCallback(HmProtoCallback callback){
        if( impl.getOwner() == hashCode()){
            impl.registerProtoUtilsCallback(callback);
        }
    }

    public void resetStreamInfo(){
        if( impl.getOwner() == hashCode()){
            impl.resetStreamInfo();
        }
    }

    public boolean sendData(byte[] data){
        if(impl.getOwner() == hashCode()){
            return impl.sendData(data);
        }
        return false;
    }

    public void setCameraConfig(CameraConfig cameraConfig){
        if( impl.getOwner() == hashCode()){
            impl.setCameraConfig(cameraConfig);
        }
    }

    public void setGSUrl(String gs){
        if(impl.getOwner() == hashCode()){
            impl.setGSUrl(gs);
        }
    }

    public void setHmPlayerCallback(HmPlayerCallback callback){

        if( impl.getOwner() == hashCode()){
            impl.setHmPlayerCallback(callback);
        }

    }

    public void setHmStreamerCallback(HmStreamerCallback callback){
        if( impl.getOwner() == hashCode()){
            impl.setHmStreamerCallback(callback);
        }
    }

    public boolean setLongParameter(String name, long value){
        if(impl.getOwner() == hashCode()){
            // Exceptions from the implementation are logged as warnings and reported as false,
            // just like a call from a non-owner.
            try {
                return impl.setLongParameter(name, value);
            }catch (Exception e){
                Logging.w(TAG, "setLongParameter " + e.toString());
            }
        }
        return false;
    }
    public boolean setParameter(String key, String value) {
        if( impl.getOwner() == hashCode()){
            // Same handling as setLongParameter: a thrown exception becomes false.
            try {
                return impl.setParameter(key, value);
            } catch (Exception e) {
                Logging.w(TAG, "setParameter " + e.toString());
            }
        }
        return false;
    }
    public void setSpeakerMute(boolean mute){
        if(impl.getOwner() == hashCode() ) {
            impl.setSpeakerMute(mute);
        }
    }

    public void startAudioRecorder(){
        if(impl.getOwner() == hashCode() ) {
            impl.startAudioRecorder();
        }
    }

    public void startCameraCapture(){
        if(impl.getOwner() == hashCode() ) {
            impl.startCameraCapture();
        }
    }

    public void stopAudioRecorder(){
        if(impl.getOwner() == hashCode() ) {
            impl.stopAudioRecorder();
        }
    }

    public void stopCameraCapture(){
        if(impl.getOwner() == hashCode() ) {
            impl.stopCameraCapture();
        }
    }

    public void unRegisterPermissionHandler(){
        if(impl.getOwner() == hashCode() ) {
            impl.unRegisterPermissionHandler();
        }
    }

    /**
     * 为x86不支持cab指令功能模块提供的发送协议接口，失败时返回-1
     */
    public int x86SendLargeDataBlcok(byte[] data,PrivilinDataChannel.Listener listener){
        // A superseded adapter and any exception also give -1; the exception is caught without
        // logging.
        try {
            if(impl.getOwner() == hashCode() ){
               return impl.x86SendLargeDataBlcok(data,listener);
            }
        }catch (Exception e){

        }
        return -1;
    }


    /**
     * 是否开启Rtc日志输出.
     *
     * @param enable
     * false 禁用Rtc日志输出
     * true 开启Rtc日志输出
     */
    public static boolean enableLogging(boolean enable) {
        // Static and not gated by ownership: it toggles output for all adapters and returns the
        // Logging result.
        return Logging.setEnableLogOutput(enable);
    }

    public static boolean isCountlyEventRecorderCallbackSet()
    {
        // Kept as static state on the implementation class, so it is shared across adapters and
        // independent of ownership.
        return HmRtcAdapterImpl.isCountlyEventRecorderCallbackSet();
    }

    public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback) {
        HmRtcAdapterImpl.setCountlyEventRecorderCallback(callback);
    }

    /**
     * Reads only the global configuration flag, not the implementation, so it answers even for a
     * superseded adapter.
     */
    public boolean isRtcUploadAudioChannelConfigOn() {
        return HmRtcGlobalConfig.rtc_upload_audio_on;
    }
}
