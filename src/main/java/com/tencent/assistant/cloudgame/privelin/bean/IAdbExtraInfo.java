/*
 * Contract for a piece of extra data that is exposed as a key plus a string payload.
 */
package com.tencent.assistant.cloudgame.privelin.bean;

public interface IAdbExtraInfo {

    public String getData();

    public String getKey();
}
