/*
 * Stand-in for the person at the QQ app (no part of the real SDK): whether they go through with a sign-in or a
 * share or cancel it, the account they sign in with, and the shares QQ has received. No real account is behind it.
 */
package com.tencent.tauth;

import android.os.Bundle;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QQUser {
    /** The QQ app's package: QQ counts as installed when the device has it. */
    public static final String PACKAGE = "com.tencent.mobileqq";

    public static volatile boolean approves = true;

    public static volatile String openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    public static final List<Bundle> shared = new CopyOnWriteArrayList<>();

    private QQUser() {
    }
}
