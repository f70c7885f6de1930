/*
 * Stand-in for the Tencent IM SDK (the chat service the AI chat talks to): the sender of a group message. The
 * stand-in has no groups, so it is only named by the listeners.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
}
