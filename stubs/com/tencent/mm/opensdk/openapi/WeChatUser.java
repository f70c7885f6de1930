/*
 * Stand-in for the person at the WeChat app (no part of the real SDK): whether they go through with what the app
 * asks (sign in, share, open a mini program) or cancel it, and the requests WeChat has received so far. No real
 * account is behind it: an approved sign-in gets a fresh auth code.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeChatUser {
    /** The WeChat app's package: WeChat counts as installed when the device has it. */
    public static final String PACKAGE = "com.tencent.mm";

    public static volatile boolean approves = true;

    public static final List<BaseReq> received = new CopyOnWriteArrayList<>();

    private WeChatUser() {
    }
}
