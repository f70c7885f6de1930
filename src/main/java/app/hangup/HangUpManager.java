/*
 * Process-wide singleton that starts and cancels hang-up through a DeviceHangUpModel and fetches
 * player info through a PlayerStateFetcher, then fans each result out to registered listeners.
 * Listeners are held as weak references in two lists, so registering does not keep them alive, and
 * cleared references are skipped when notifying. After construction, every list access and every
 * notification loop locks on the HangUpManager class object, so listener callbacks run while that
 * lock is held. Results reach listeners only through the model and fetcher callbacks, not through
 * return values.
 */
package app.hangup;

import com.tencent.assistant.zennorio.api.bean.CGPlayerInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

import zennorio.DeviceHangUpModel;

import app.player.PlayerStateFetcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * 该类管理了云游戏挂机的信息控制器。
 */
public class HangUpManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HangUpManager instance;

    /**
     * Created once in the constructor and used for both start and cancel requests.
     */
    private DeviceHangUpModel deviceController;

    /**
     * Holds the most recent successfully fetched player info and stays null until the first
     * success.
     */
    private CGPlayerInfo playerInfo;

    /**
     * Weak references let registered listeners still be garbage collected; guarded by the class
     * lock.
     */
    private List<WeakReference<PlayerInfoListener>> playerInfoListeners;

    private List<WeakReference<HangUpListener>> hangUpListeners;

    /**
     * The unsynchronized check avoids locking once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static HangUpManager getInstance() {
        if (instance == null) {
            synchronized (HangUpManager.class) {
                if (instance == null) {
                    instance = new HangUpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls onPlayerInfoError on each still-reachable listener; an exception from one listener is
     * logged and the loop goes on to the rest.
     */
    private void notifyPlayerInfoError(CGError error) {
        synchronized (HangUpManager.class) {
            for (WeakReference<PlayerInfoListener> listenerWeakReference : playerInfoListeners) {
                PlayerInfoListener listener = listenerWeakReference.get();
                if (null == listener) {
                    continue;
                }
                try {
                    listener.onPlayerInfoError(error);
                } catch (Exception e) {
                    Logger2.error("CGSdk.CGPlayerInfoManager", "notifyPlayerInfoError", e);
                }
            }
        }
    }

    /**
     * Same pattern as notifyPlayerInfoError, delivering the fetched info to each live player-info
     * listener.
     */
    private void notifyPlayerInfoUpdate(CGPlayerInfo playerInfo) {
        synchronized (HangUpManager.class) {
            for (WeakReference<PlayerInfoListener> listenerWeakReference : playerInfoListeners) {
                PlayerInfoListener listener = listenerWeakReference.get();
                if (null == listener) {
                    continue;
                }
                try {
                    listener.onPlayerInfoUpdate(playerInfo);
                } catch (Exception e) {
                    Logger2.error("CGSdk.CGPlayerInfoManager", "notifyCGPlayerInfoUpdate", e);
                }
            }
        }
    }

    /**
     * Private so instances come only from getInstance; the lists are created here so the add and
     * notify methods never see null.
     */
    private HangUpManager() {
        playerInfoListeners = new ArrayList<>();
        hangUpListeners = new ArrayList<>();
        deviceController = new DeviceHangUpModel();
    }

    /**
     * Tells each live hang-up listener that a cancel failed, logging any listener exception and
     * continuing.
     */
    private void notifyCancelHangUpFail(CGError error) {
        synchronized (HangUpManager.class) {
            for (WeakReference<HangUpListener> listenerWeakReference : hangUpListeners) {
                HangUpListener listener = listenerWeakReference.get();
                if (null == listener) {
                    continue;
                }
                try {
                    listener.onCancelHangUpFail(error);
                } catch (Exception e) {
                    Logger2.error("CGSdk.CGPlayerInfoManager", "onCancelHangUpDeviceFail", e);
                }
            }
        }
    }

    /**
     * 通知所有的挂机事件监听者，游戏取消挂机成功。这些监听者使用 weak reference记录。
     */
    private void notifyCancelHangUpSucc() {
        synchronized (HangUpManager.class) {
            for (WeakReference<HangUpListener> listenerWeakReference : hangUpListeners) {
                HangUpListener listener = listenerWeakReference.get();
                if (null == listener) {
                    continue;
                }
                try {
                    listener.onCancelHangUpSucc();
                } catch (Exception e) {
                    Logger2.error("CGSdk.CGPlayerInfoManager", "onCancelHangUpDeviceSucc", e);
                }
            }
        }
    }

    /**
     * Reports a failed start through onStartBotDeviceFail on each live hang-up listener.
     */
    private void notifyStartBotDeviceFail(CGError error) {
        synchronized (HangUpManager.class) {
            for (WeakReference<HangUpListener> listenerWeakReference : hangUpListeners) {
                HangUpListener listener = listenerWeakReference.get();
                if (null == listener) {
                    continue;
                }
                try {
                    listener.onStartBotDeviceFail(error);
                } catch (Exception e) {
                    Logger2.error("CGSdk.CGPlayerInfoManager", "onStartBotDeviceFail", e);
                }
            }
        }
    }

    /**
     * 通知所有的挂机事件监听者，游戏开始挂机 成功。这些都使用 weak reference的方式记录。
     */
    private void notifyStartHangUpSucc() {
        synchronized (HangUpManager.class) {
            for (WeakReference<HangUpListener> listenerWeakReference : hangUpListeners) {
                HangUpListener listener = listenerWeakReference.get();
                if (null == listener) {
                    continue;
                }
                try {
                    listener.onStartHangUpSucc();
                } catch (Exception e) {
                    Logger2.error("CGSdk.CGPlayerInfoManager", "onStartHangUpDeviceSucc", e);
                }
            }
        }
    }


    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference or events
     * stop once the listener is collected. Adding the same listener twice makes it notified twice.
     */
    public void addHangUpListener(HangUpListener listener) {
        synchronized (HangUpManager.class) {
            this.hangUpListeners.add(new WeakReference<HangUpListener>(listener));
        }
    }

    /**
     * Same weak registration for player-info listeners, with the same need for the caller to hold
     * a strong reference.
     */
    public void addPlayerInfoListener(PlayerInfoListener listener) {
        synchronized (HangUpManager.class) {
            this.playerInfoListeners.add(new WeakReference<PlayerInfoListener>(listener));
        }
    }

    /**
     * Each call creates a new fetcher. On success the info is stored before listeners are
     * notified; on error only listeners are told and the previously stored info is kept.
     */
    public void fetchPlayerInfo() {
        PlayerStateFetcher fetcher = new PlayerStateFetcher();
        fetcher.fetch(new PlayerStateFetcher.PlayerInfoCallback() {
            // 成功时保存玩家信息并通知监听者。
            @Override
            public void onSuccess(CGPlayerInfo cgPlayerInfo) {
                Logger2.info("CGSdk.CGPlayerInfoManager", "updatePlayerInfo onGetUserState playerInfo= " + cgPlayerInfo.toString());
                playerInfo = cgPlayerInfo;
                notifyPlayerInfoUpdate(cgPlayerInfo);
            }

            @Override
            public void onError(CGError error) {
                Logger2.error("CGSdk.CGPlayerInfoManager", "updatePlayerInfo onGetUserState error= " + error.toString());
                notifyPlayerInfoError(error);
            }
        });
    }

    public void cancelHangUp() {
        this.deviceController.cancelHangUp(new DeviceHangUpModel.CancelCallback() {
            @Override
            public void onSuccess() {
                notifyCancelHangUpSucc();
            }

            @Override
            public void onFailure(CGError error) {
                notifyCancelHangUpFail(error);
            }
        });
    }

    /**
     * Sends the cancel-success notification to hang-up listeners without making any device
     * request.
     */
    public void broadcastCancelHangUpSucc() {
        notifyCancelHangUpSucc();
    }

    /**
     * Converts hours to seconds before the request, e.g. 2 hours gives 2*60*60 = 7200. No range
     * check is made: zero or negative values pass through, and int overflow begins above 596523
     * hours.
     */
    public void startHangUp(int hours) {
        this.deviceController.startHangUp(hours * 60 * 60, new DeviceHangUpModel.StartCallback() {

            @Override
            public void onSuccess() {
                Logger2.info("CGSdk.CGPlayerInfoManager", "startHangUpDevice startHangUpSucc");
                notifyStartHangUpSucc();
            }

            @Override
            public void onFailure(CGError error) {
                notifyStartBotDeviceFail(error);
            }
        });

    }
}
