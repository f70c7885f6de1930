/*
 * Stand-in (WeChat mini-game runtime's event bus): a listener for events of type T; alive() subscribes it and
 * publish() hands an event to every live listener of its type until one returns true.
 */
package com.tencent.mm.sdk.event;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class IListener<T> {
    private static final List<IListener<?>> LIVE = new ArrayList<>();
    private final Class<?> type;

    public IListener(Object owner) {
        type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract boolean callback(T event);

    public IListener<T> alive() {
        synchronized (LIVE) {
            LIVE.add(this);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public static boolean publish(Object event) {
        List<IListener<?>> live;
        synchronized (LIVE) {
            live = new ArrayList<>(LIVE);
        }
        for (IListener<?> l : live) {
            if (l.type.isInstance(event) && ((IListener<Object>) l).callback(event)) return true;
        }
        return false;
    }
}
