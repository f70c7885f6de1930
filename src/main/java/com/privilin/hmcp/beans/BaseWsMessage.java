package com.privilin.hmcp.beans;

/**
 * A message on the instance WebSocket: its type, its message id and its data.
 */
public class BaseWsMessage<T> {
    public String type;
    public String mid;
    public T data;

    /** True when the message carries data. */
    public boolean dataIsValid() {
        return data != null;
    }
}
