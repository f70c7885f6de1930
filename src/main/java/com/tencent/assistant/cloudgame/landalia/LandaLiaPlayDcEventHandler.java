/*
 * Fans each game-side and device event out to every registered observer, passing the arguments
 * through unchanged. Observers are held through weak references, so this handler does not keep
 * them alive. An observer that has been collected is skipped, but its list entry stays until
 * removeDeviceEventObservable clears the whole list. The copy-on-write list lets observers be
 * added or cleared from inside a callback or from another thread without breaking an ongoing
 * dispatch. Each dispatch walks the snapshot taken when its loop began.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.content.Intent;

import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏端通信回调
 */
public class LandaLiaPlayDcEventHandler implements ICGDeviceEventObservable {
    private static final String TAG = "LandaLiaPlayDcEventHandler";
    /**
     * Kept in registration order, and duplicates are not checked. An observer added twice receives
     * each event twice.
     */
    private List<WeakReference<ICGDeviceEventObservable>> deviceEventObservableList = new CopyOnWriteArrayList<>();

    /**
     * Null observers are ignored, so every stored reference wraps a real object when added.
     */
    public void addDeviceEventObservable(ICGDeviceEventObservable observable) {
        if (observable == null) {
            return;
        }
        Logger2.i(TAG, "addDeviceEventObservable " + observable);
        deviceEventObservableList.add(new WeakReference<>(observable));
    }

    /**
     * Removes every observer at once. There is no way to remove a single observer.
     */
    public void removeDeviceEventObservable() {
        deviceEventObservableList.clear();
    }

    // 游戏端下发事件
    @Override
    public void onGmCgPlayDcEventTGPAScene(String strAction, String strContent) {
        // Iteration uses a snapshot, so an observer added during this loop first receives the next
        // event.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            // get() returns null once the observer has been garbage collected. The stale entry is
            // skipped but not pruned.
            if (o == null) {
                continue;
            }
            o.onGmCgPlayDcEventTGPAScene(strAction, strContent);
        }
    }

    // 游戏端通信通道准备好
    @Override
    public void onCgPlayDcConnectionReady() {
        // Readiness is forwarded with no arguments; observers decide what to start once the
        // channel is up.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onCgPlayDcConnectionReady();
        }
    }

    // 游戏端通信通道关闭
    @Override
    public void onCgPlayDcConnectionLost() {
        // Loss is forwarded the same way, so observers also receive it when no ready event came
        // first.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onCgPlayDcConnectionLost();
        }
    }

    // Intent 拉端上App事件
    @Override
    public void onCgPlayQQIntentForwardEvent(Intent i) {
        // The same Intent instance goes to every observer, so a change made by one observer is
        // seen by the next.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onCgPlayQQIntentForwardEvent(i);
        }
    }

    // 实名认证
    @Override
    public void onCgPlayWXFaceIdentifyEvent(String strParam) {
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onCgPlayWXFaceIdentifyEvent(strParam);
        }
    }

    // 游戏厂商发下的未知消息
    @Override
    public void onGmCgPlayDcEventUnknown(String jsonContent) {
        // Unrecognized vendor payloads are passed on as raw JSON text, without parsing.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onGmCgPlayDcEventUnknown(jsonContent);
        }
    }

    // 未知json事件
    @Override
    public void onCgPlayUnKnownAndroidEvent(String jsonContent) {
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onCgPlayUnKnownAndroidEvent(jsonContent);
        }
    }

    // 语音开关事件
    @Override
    public void onPlayEventVoiceSwitched(boolean openVoice) {
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onPlayEventVoiceSwitched(openVoice);
        }
    }

    // 分享事件
    @Override
    public void onCgPlayDcEventShareInfoEvent(int command, Object shareInfo) {
        // The share payload is an untyped Object; each observer must cast it according to the
        // command value.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onCgPlayDcEventShareInfoEvent(command, shareInfo);
        }
    }

    @Override
    public void onGmCgPlayDcEventAppStatus(String status) {
        // The status string is forwarded as received, in registration order.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onGmCgPlayDcEventAppStatus(status);
        }
    }

    @Override
    public void onCgPlayDcEventAck(int eventId, String req) {
        // The event id and request string reach every observer unchanged, so each observer must
        // check the id itself.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onCgPlayDcEventAck(eventId, req);
        }
    }

    @Override
    public void onGmCgSendTouchEvent(int x) {
        // The single integer is forwarded as is; this handler does not interpret it.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onGmCgSendTouchEvent(x);
        }
    }

    @Override
    public void onGmCgPlayDcEventLoginResult(String accessToken, int type, boolean successed) {
        // The token, type and success flag reach all live observers, including on failure.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onGmCgPlayDcEventLoginResult(accessToken, type, successed);
        }
    }

    @Override
    public void onGmCgPlayDcEventCommonNotify(String levelKey, String value) {
        // Forwarded key-value pair; observers match on levelKey themselves.
        for (WeakReference<ICGDeviceEventObservable> rs : deviceEventObservableList) {
            if (rs == null) {
                continue;
            }
            ICGDeviceEventObservable o = rs.get();
            if (o == null) {
                continue;
            }
            o.onGmCgPlayDcEventCommonNotify(levelKey, value);
        }
    }

}
