/*
 * Stand-in for the Tencent IM SDK: the result of a call on a message, with the message it gave.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
