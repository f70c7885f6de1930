/*
 * Fans out device, intent, state, error, message and play-channel callbacks from one source to
 * many observers, each held through a weak reference in the shared observables list. Callers
 * register with addObservable; every callback then walks the list and forwards its arguments
 * unchanged to each live observer. Because the dispatcher is itself an ICGDeviceEventObservable,
 * it can be handed to anything that expects a single observer. setAudioRecording turns a plain
 * flag into a record-audio callback, and clearObservables empties the list for all later
 * dispatches.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.content.Intent;

import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

/**
 * Passes each device event on to every registered observer in registration order. References whose
 * observers were collected are skipped but stay in the list until clearObservables.
 */
public class LandaLiaDeviceEventDispatcher implements ICGDeviceEventObservable {

    @Override
    public void onDeviceEvent(int type, Object detail) {
        // The copy-on-write list iterates over a snapshot. Observers added or cleared during a
        // dispatch do not change the current loop, and no ConcurrentModificationException is
        // thrown.
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            // get() is read once into a local, so the strong reference keeps the observer alive
            // between the null check and the call.
            ICGDeviceEventObservable target = observable.get();
            // For example, with A, B and C registered and B collected, an event reaches A and then
            // C, and the list still holds three entries.
            if (target == null) {
                continue;
            }
            // An exception from one observer ends the loop, so later observers miss this event.
            target.onDeviceEvent(type, detail);
        }
    }

    /**
     * The same Intent object goes to each observer in turn, so if one observer changes its extras,
     * later observers see the change.
     */
    @Override
    public void onIntentEvent(Intent intent) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onIntentEvent(intent);
        }
    }

    /**
     * Reset is forwarded like any other event; the dispatcher keeps its own observer list and does
     * not clear it here.
     */
    @Override
    public void onReset() {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onReset();
        }
    }

    /**
     * The boolean passes through unchanged; the dispatcher keeps no state of its own about it.
     */
    @Override
    public void onStateChanged(boolean state) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onStateChanged(state);
        }
    }

    /**
     * The reason code and text are forwarded as given, with no filtering or logging at this level.
     */
    @Override
    public void onErrorEvent(int reasonCode, String reason) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onErrorEvent(reasonCode, reason);
        }
    }

    @Override
    public void onMessage(String data) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onMessage(data);
        }
    }

    @Override
    public void onInfo(String data) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onInfo(data);
        }
    }
    // Held weakly so registered observers can still be collected.
    private List<WeakReference<ICGDeviceEventObservable>> observables = new CopyOnWriteArrayList<>();
    /**
     * There is no duplicate check: adding the same observer twice makes it receive every event
     * twice. Null is ignored.
     */
    public void addObservable(ICGDeviceEventObservable observable) {
        // Without this guard, a WeakReference to null would sit in the list and be skipped on
        // every dispatch until clearObservables.
        if (observable == null) {
            return;
        }
        Logger2.info("LandaLiaPlayDcEventHandler", "addDeviceEventObservable " + observable);
        // Appending at the end sets the dispatch order. Each add copies the backing array, so
        // registration cost grows with the list while dispatch needs no lock.
        observables.add(new WeakReference<>(observable));
    }

    /** The stream asks for the microphone (true) or lets it go (false); observers hear it as a record-audio event. */
    public void setAudioRecording(boolean recording) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            // This is the same skip of null and collected references as in the other callbacks,
            // written as one expression.
            ICGDeviceEventObservable target = observable == null ? null : observable.get();
            if (target != null) {
                target.onGmCgPlayDcEventRecordAudio(recording);
            }
        }
    }

    /**
     * The app-status string is passed as received; parsing it is left to each observer.
     */
    @Override
    public void onGmCgPlayDcEventAppStatus(String data) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onGmCgPlayDcEventAppStatus(data);
        }
    }

    @Override
    public void onGmCgPlayDcEventCommonNotify(String type, String data) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onGmCgPlayDcEventCommonNotify(type, data);
        }
    }

    /**
     * All three login values go to every observer together, so each one sees the same result code
     * and flag.
     */
    @Override
    public void onGmCgPlayDcEventLoginResult(String type, int resultCode, boolean resultFlag) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onGmCgPlayDcEventLoginResult(type, resultCode, resultFlag);
        }
    }

    @Override
    public void onGmCgPlayDcEventTGPAScene(String type, String data) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onGmCgPlayDcEventTGPAScene(type, data);
        }
    }

    @Override
    public void onGmCgPlayDcEventUnknown(String data) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onGmCgPlayDcEventUnknown(data);
        }
    }

    /**
     * The sequence number passes through unchanged, so each observer sees the same value in
     * registration order.
     */
    @Override
    public void onGmCgSendTouchEvent(int sequence) {
        for (WeakReference<ICGDeviceEventObservable> observable : observables) {
            if (observable == null) {
                continue;
            }
            ICGDeviceEventObservable target = observable.get();
            if (target == null) {
                continue;
            }
            target.onGmCgSendTouchEvent(sequence);
        }
    }

    /**
     * Also drops references whose observers were already collected; nothing else removes entries.
     */
    public void clearObservables() {
        // Clearing replaces the backing array. A dispatch that is already looping over its
        // snapshot still reaches the observers that were registered when it began.
        observables.clear();
    }
}
