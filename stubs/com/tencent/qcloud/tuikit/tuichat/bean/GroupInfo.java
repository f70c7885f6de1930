/*
 * Stand-in for TUIKit, the Tencent IM chat UI kit the AI chat is built on: the chat and conversation descriptions
 * the app fills in and reads back.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class GroupInfo extends ChatInfo {
}
