/*
 * Declares the contract for a cloud-play video view. It covers session lifecycle (play, queue,
 * pause, resume, release, destroy) and input forwarding from keys, motion, text and custom key
 * codes. It also covers stream and resolution switching, cloud file upload and download, message
 * channels, live and control-sharing requests, and settings for on-screen virtual controls. Many
 * operations take a listener or callback argument for their outcome, while getters return values
 * directly. Default methods give neutral answers (false, 0, NONE, TOUCH_MODE_NONE, ARM) or do
 * nothing, so an implementation without virtual controls or touch modes need not override them.
 */
package com.privilin.hmcp.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.device.input.enums.KeyType;
import com.privilin.hmcp.enums.CloudFileProtocol;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.StreamingMode;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.DownloadCallback;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamingModeCallback;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnEnableHighBitrateListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.StartRecordStreamListener;
import com.privilin.hmcp.listeners.StopRecordStreamListener;
import com.privilin.hmcp.listeners.SwitchIMECallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * The default methods give fallback behaviour; every other method must be supplied by a concrete
 * implementing class.
 */
public interface IBaseHmcpVideoView {

    /**
     * Returns connectivity as a plain boolean with no listener, so the caller gets the answer
     * synchronously.
     */
    boolean isNetworkOk();

    /**
     *  play
     */
    void play();

    /**
     * Overload of play that hands a Bundle of options to the implementation; the no-argument form
     * above passes none.
     */
    void play(Bundle options);

    /**
     *  start to play
     */
    void startPlay();

    /**
     * Overload of startPlay taking a boolean named isPlayNow, which the no-argument form lacks.
     */
    void startPlay(boolean isPlayNow);

    /**
     * stop and dismiss view
     */
    void stopAndDismiss(Activity activity, int stage);

    void exitQueue();

    void backToGame();

    void pauseGame();

    /**
     * Returns an int; a second overload near the end takes a boolean named isTurnOn.
     */
    int resetInputTimer();

    void onResume();

    void onPause();

    /**
     * The isResetRepeat argument is an int, not a boolean, and restartGame takes the same int
     * type.
     */
    void onRestart(int isResetRepeat);

    /**
     * Release comes in three forms: no argument, release(String), and releaseNotStop; an
     * implementation must provide all of them.
     */
    void release();

    void release(String mes);

    void releaseNotStop();

    void onDestroy();

    /**
     * Configuration arrives as one String named hashStr.
     */
    void setConfigInfo(String hashStr);

    boolean isLoadingShow();

    void setLoadingShow(boolean isShow);

    /**
     * Pairs with getHmcpPlayerListener further down.
     */
    void setHmcpPlayerListener(HmcpPlayerListener mediaPlayer);

    /**
     * Returns a raw ArrayList, so the element type is unchecked and each element needs a cast by
     * the caller.
     */
    ArrayList getNetText();

    /**
     * start
     */
    void onStart();

    /**
     * stop
     */
    void onStop();

    void onExitGame();

    /**
     * Returns a VideoDelayInfo; getClockDiffVideoLatencyInfo at the end returns the same type.
     */
    VideoDelayInfo getReportDelayInfo();

    /**
     * Takes a single int named maxAvSyncBuffer.
     */
    void setPlayerState(int maxAvSyncBuffer);

    /**
     *  set operation delay callback
     */
    void setOperationDelayCallback(IOperationDelayCallback callback);

    /**
     *  set video delay callback
     */
    void setVideoDelayCallback(IVideoDelayCallback callback);

    /**
     * turn on the sound
     */
    void turnOnSound();

    /**
     * turn off the sound
     */
    void turnOffSound();

    /**
     * Query counterpart of turnOnSound and turnOffSound.
     */
    boolean isOnSound();

    /**
     * Returns a boolean, so a caller can check the outcome without registering a listener.
     */
    boolean startStreaming();

    boolean isTurnOffVideo();

    void setUIListener(HmcpUIListener uiListener);

    void setSeiListener(ISeiListener seiListener);

    /**
     * Takes a KeyType value; sendCustomKeycode, sendKeyboardEvent, sendMotionEvent and inputText
     * are the other input entry points.
     */
    void sendKeyEvent(KeyType keyEventCallback);

    /**
     * startRecord
     */
    void startRecord();

    /**
     * stopRecord
     */
    void stopRecord();

    /**
     * Exposes the underlying IMediaPlayer and takes a boolean named disableClear.
     */
    IMediaPlayer getIMediaPlayer(boolean disableClear);

    /**
     *  send custom key event
     */
    boolean sendCustomKeycode(HMInputOpData inputOpData);

    /**
     * Keyboard input is given as a String input type plus an int key code.
     */
    void sendKeyboardEvent(String inputType, int keyCode);

    /**
     * Motion input is an int action plus an FPoint position named pointInScreen.
     */
    void sendMotionEvent(int motionAction, FPoint pointInScreen);

    void setChangeStreamStatus(boolean change);

    boolean isSwitchAuto();

    void getSwitchStreamTypeResult();

    /**
     * Accepts the SwitchStreamTypeData used by stream switching; changeStreamType below takes an
     * int type and a payload object instead.
     */
    void loadSwitchStreamTypeData(SwitchStreamTypeData switchStreamTypeData);

    /**
     *  switch stream
     */
    void changeStreamType(int type, PlayStreamPayloadData playStreamPayloadData);

    /**
     * setAudioRecordCallback
     */
    void setAudioRecordCallback(AudioRecordSourceCallback callback);

    /**
     * sendAudioData
     */
    void sendAudioData(byte[] data);

    /**
     * Cancels uploads without naming a file, while cancelDownload has both a no-argument form and
     * a per-file form with a CancelCallback.
     */
    void cancelUpload();

    /**
     * Takes an int type together with the new token String.
     */
    void refreshTransferToken(int type, String token);

    void getWorkingFile(CloudOperation cloudOperation, WorkingFileCallback cWorkingFileCallback);

    void upload(CloudFile cloudFile);

    void queryCloudFile(QueryCallback callback);

    void searchCloudFile(SearchCallback searchCallback);

    /**
     * Upload and download each come in a form without a listener and a form with a
     * CloudOperationListener. setCloudOperationListener registers a listener separately from any
     * transfer.
     */
    void upload(CloudFile cloudFile, CloudOperationListener cloudOperationListener);

    /**
     * Batch download of a list, with one DownloadMode and one DownloadCallback for the whole call.
     */
    void download(List<CloudFile> cloudFiles, DownloadMode downloadMode, DownloadCallback downloadCallback);

    void download(CloudFile cloudFile);

    void download(CloudFile cloudFile, CloudOperationListener cloudOperationListener);

    /**
     * Applies one CloudOperation to a list of files and reports through UpdateCallback.
     */
    void updateCloudFile(CloudOperation cloudOperationEnum, List<CloudFile> cloudFiles, UpdateCallback updateCallback);

    void cancelDownload(CloudFile cloudFile, CancelCallback cancelCallback);

    void cancelDownload();

    void setCloudOperationListener(CloudOperationListener cloudOperationListener);

    /**
     * Returns the status as an int for the given operation and protocol pair.
     */
    int getCloudFileStatus(CloudOperation cloudOperationEnum, CloudFileProtocol cloudFileProtocolEnum);

    /**
     * Returns metadata as String-to-String pairs.
     */
    HashMap<String, String> getMetaInfos();

    Bitmap getShortcut();

    /**
     * Returns a boolean and also takes a listener, so a caller can get both an immediate answer
     * and a later callback.
     */
    boolean sendMessage(String message, MessageType messageType, OnSendMessageListener sendMessageListener);

    /**
     * Counterpart of sendMessage typed by WsMessageType; setWsMessageListener below registers a
     * listener without sending anything.
     */
    boolean sendWsMessage(String message, WsMessageType wsMessageType, OnSendWsMessageListener sendWsMessageListener);

    void setWsMessageListener(OnSendWsMessageListener sendWsMessageListener);

    /**
     * Takes an on/off boolean and reports through OnEnableHighBitrateListener.
     */
    void enableHighBitrate(boolean enable, OnEnableHighBitrateListener listener);

    /**
     *
     * @param list
     * @param onContronListener
     */
    void distributeControlPermit(List<ControlInfo> list, OnContronListener onContronListener);

    /**
     *
     * @param onContronListener
     */
    void queryControlUsers(OnContronListener onContronListener);

    /**
     *
     * @param control
     * @param onContronListener
     */
    void controlPlay(Control control, OnContronListener onContronListener);

    /**
     *
     * @param context
     */
    void setAttachContext(Context context);

    /**
     *
     * @param cAudioMute
     */
    void setAudioMute(boolean cAudioMute);

    /**
     * Takes host, port, token and a String named fixedPacket; disconnectAccProxy is the matching
     * teardown.
     */
    void connectAccProxy(String serverHost, int serverPort, String token, String fixedPacket);

    void disconnectAccProxy();

    /**
     *  requestKeepAlive
     *
     * @param timeInMillis
     * @param onRequestAliveListener
     */
    void requestKeepAlive(long timeInMillis, OnRequestAliveListener onRequestAliveListener);

    /**
     *  requestStopKeepAlive
     *
     * @param onRequestAliveListener
     */
    void requestStopKeepAlive(OnRequestAliveListener onRequestAliveListener);

    /**
     *  last operate timestamp
     */
    long getLastUserOperationTimestamp();

    /**
     * Takes no arguments, so any size it applies comes from state the implementation already
     * holds, such as the width and height setters below.
     */
    void setImageSize();


    /**
     * get screen width
     */
    int getScreenWidth();

    /**
     * get screen height
     */
    int getScreenHeight();

    /**
     *
     * @param screenWidth
     */
    void setScreenWidth(int screenWidth);

    /**
     *
     * @param screenHeight
     */
    void setScreenHeight(int screenHeight);

    /**
     * Pairs with setScreenOrientation, as getScreenWidth and getScreenHeight pair with their
     * setters.
     */
    ScreenOrientation getScreenOrientation();

    /**
     *
     * @param screenOrientation
     */
    void setScreenOrientation(ScreenOrientation screenOrientation);

    /**
     *
     * @param onContronListener
     */
    void getPinCode(OnContronListener onContronListener);

    String getInputUrl();

    String getStreamUrl();

    String getAppName();

    /**
     *
     * @param devicePixelRatio
     */
    void setDevicePixelRatio(int devicePixelRatio);

    /**
     * Lets a caller supply its own IHmcpIJKVideoView implementation.
     */
    void setCustomVideoView(IHmcpIJKVideoView customVideoView);

    /**
     * get PlayerListener
     */
    HmcpPlayerListener getHmcpPlayerListener();

    /**
     * setStreamTypeChangeListener
     */
    void setStreamTypeChangeListener(OnStreamTypeChangeListener onStreamTypeChangeListener);

    /**
     * getResolution
     */
    ResolutionInfo getResolution(List<ResolutionInfo> resolutionList, String appName, String descriptionName);

    /**
     * Takes no arguments, unlike getResolution above, which receives a list plus an app name and a
     * description name.
     */
    ResolutionInfo getResolutionInfo();

    /**
     *
     * @param connectType
     */
    void switchMobileNetworkTransport(boolean connectType);

    /**
     * Passes two int times plus a listener for the result.
     */
    void updateInstanceTime(int availableTime, int freeTime, OnUpdateInstanceTimeListener onUpdateInstanceTimeListener);


    /**
     * get streamingDomain
     */
    String getStreamingDomain();

    CloudPlayInfo getCloudPlayInfo();

    /**
     * The status code is returned as a String, not a number.
     */
    String getCloudPlayStatusCode();

    /**
     * get bit rate
     */
    int getBitRate();

    /**
     * Hands the outcome of a permission request, keyed by permission name, to the implementation.
     */
    void handlePermissionResult(String permission, boolean result);

    /**
     * reconnection
     */
    void reconnection();

    /**
     * entryQueue
     */
    void entryQueue();

    /**
     * start Living
     *
     * @param identification
     * @param livingUserId
     * @param livingListener
     */
    void startLiving(String identification, String livingUserId, OnLivingListener livingListener);

    /**
     * stop Living
     *
     * @param identification
     * @param livingListener
     */
    void stopLiving(String identification, OnLivingListener livingListener);

    void disconnectWSTest();

    /**
     * Returns an ELivingCapabilityStatus enum value rather than a boolean.
     */
    ELivingCapabilityStatus getLivingCapabilityStatus();

    /**
     * @param userInfo
     */
    void setUserInfo(UserInfo userInfo);

    /**
     * Takes the same int isResetRepeat type as onRestart.
     */
    void restartGame(int isResetRepeat);

    /**
     * The input mode is a raw int.
     */
    int getCurrentInputMode();

    /**
     *   setExtraData
     *
     * @param IntentExtraData
     */
    void setExtraData(IntentExtraData IntentExtraData);

    /**
     * setButtonMapping
     *
     * @param buttonMappings
     */
    void setButtonMapping(ButtonMappings buttonMappings);

    /**
     * switchIME
     */
    void switchIME(SwitchIMECallback switchIMECallback);

    /**
     * @param mode
     * @return
     */
    boolean setButtonMappingMode(int mode);

    /**
     * getOperateType
     */
    default VirtualOperateType getOperateType() {
        // The default reports NONE, so an implementation without virtual controls needs no
        // override.
        return VirtualOperateType.NONE;
    }

    /**
     * setShowVirtualRawKey
     *
     * @param showVirtualRawKey          if show virtual key
     */
    default void setShowVirtualRawKey(boolean showVirtualRawKey){
    }

    /**
     * setKeyPressedVibrator
     *
     */
    default void setKeyPressedVibrator(boolean keyPressedVibrator){
    }

    /**
     * getMouseSensitivity
     */
    default float getMouseSensitivity(){
        // The default sensitivity is 0, and the default setter below ignores its argument, so a
        // value set through the defaults never reads back.
        return 0;
    }

    /**
     * setMouseSensitivity
     */
    default void setMouseSensitivity(float sensitivity){
    }

    /**
     * getVirtualKeyVibrate
     */
    default  boolean getVirtualKeyVibrate() {
        // The default is false, matching setKeyPressedVibrator's default, which ignores its
        // argument.
        return false;
    };

    /**
     * getVirtualDeviceAlpha
     */
    default float getVirtualDeviceAlpha() {
        // The default alpha is 0; setVirtualStickAlpha's default also does nothing.
        return 0;
    }

    /**
     * showVirtualKeyboard
     */
    default void showVirtualKeyboard(boolean isShow) {

    }

    /**
     * showVirtualStick
     */
    default void showVirtualStick(boolean isShow) {

    }

    /**
     * The default is false, consistent with showVirtualStick's default ignoring its argument.
     */
    default boolean isVirtualStickShow() {
        return false;
    };

    /**
     * setControlListener
     */
    default void setControlListener(OnContronListener onContronListener){

    }

    /**
     * setVirtualStickAlpha
     */
    default void setVirtualStickAlpha(float alpha) {

    }

    /**
     * switchKeyboard
     */
    default void switchKeyboard(boolean isShow) {}

    /**
     * switchLocalKeyboard
     */
    default void switchLocalKeyboard(boolean isLocalKeyboard) {}

    /**
     * inputText
     */
    boolean inputText(String text);

    /**
     * sendSceneStopMessage
     */
    void sendSceneStopMessage(long time, String reason);

    /**
     * Takes a Bitmap and a float changeSize and returns an int.
     */
    int checkBitmap(Bitmap pic, float changeSize);

    /**
     * onSwitchResolution by index
     */
    boolean onSwitchResolution(int position, ResolutionInfo resolutionInfo, int isCurrent);

    /**
     * onSwitchResolution  resolution
     */
    void onSwitchResolution(String resolution);

    /**
     * GameArchitectureType
     */
    default GameArchitectureType getGameArchitectureType() {
        // The default reports ARM unless overridden.
        return GameArchitectureType.ARM;
    }

    /**
     * setHmFrameCallback
     */
    void setHmFrameCallback(HmFrameCallback frameCallback);

    /**
     * resetInputTimer
     */
    int resetInputTimer(boolean isTurnOn);

    /**
     * reportFinishInfo
     */
    void reportFinishInfo(int actCode, String serverIp, String serverPort, String tunnelId, String transactionId, String sceneInstanceId, String ts, String arg);

    /**
     * enterVirDeviceEditMode
     */
    default void enterVirDeviceEditMode(VirtualOperateType operateType) {}

    /**
     * setHmStreamerIPCallback
     */
    void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback);

    /**
     * setTouchMode
     */
    default boolean setTouchMode(TouchMode touchMode) {
        // The default returns false without changing anything, while getTouchMode reports
        // TOUCH_MODE_NONE; an implementation with touch modes overrides both.
        return false;
    }

    /**
     * getTouchMode
     */
    default TouchMode getTouchMode() {
        return TouchMode.TOUCH_MODE_NONE;
    }

    /**
     * switchBandWidthDetection
     */
    default boolean switchBandWidthDetection(boolean isOn){
        // The default returns false and changes no state.
        return false;
    }

    /**
     * requestRemoteImageList
     * @param queryCount
     * @param page
     */
    boolean requestRemoteImageList(int queryCount, int page, OnCloudImageListListener listener);

    /**
     * Get cloud game introducion image information
     */
    IntroImageInfo getIntroImageInfo();

    /**
     * Returns the tips as a List of TipsInfo.
     */
    List<TipsInfo> getTipsInfo();

    /**
     * remoteCapture
     */
    default void remoteCapture(RemoteCaptureParameters parameters, RemoteCaptureListener listener){
    }

    /**
     * getMouseSensitivity
     */
    default void getMouseSensitivity(float sensitivity){
    }

    /**
     * The default ignores the flag.
     */
    default void setPCMouseMode(boolean isPCMouseMode){
    }


    /**
     * set streaming mode
     */
    default void setStreamingMode(StreamingMode streamingMode, IStreamingModeCallback callback){}


    /**
     * play test
     */
    void playForTesting(PlayTestData data);

    /**
     * get current resolutionInfo
     */
    ResolutionInfo getCurResolution();

    /**
     * get resolutionInfo
     */
    ResolutionInfo getSetResolution();

    /**
     * get Resolution list
     */
    List<ResolutionInfo> getResolutionList();

    /**
     * Returns the QR code data as a String.
     */
    String getQRCodeData();

    /**
     * setColorMode
     */
    void setColorMode(ColorMode mode, ColorModeListener listener);

    /**
     * start Record Stream
     */
    void startRecordStream(StartRecordStreamListener listener);

    /**
     * stop RecordStream
     */
    void stopRecordStream(StopRecordStreamListener listener);

    /**
     * update GameUID
     */
    void updateGameUID(Bundle data, OnUpdataGameUIDListener listener);

    /**
     * relaunch Game
     */
    void relaunchGame(OnRelaunchGameListener listener);

    /**
     * getTransferDelegate
     *
     */
    TransferHelper getTransferDelegate();

    /**
     * get Cloud Ime Type
     */
    void getCloudImeType(GetCloudIMECallback getCloudIMECallback);

    /**
     * getClockDiffVideoLatencyInfo
     */
    VideoDelayInfo getClockDiffVideoLatencyInfo();

    /**
     * getVideoLatency
     */
    int getVideoLatency();
}
