/*
 * Stand-in (WeChat mini-game runtime): the host's hook on system calls made by a game. Setting hasInvoke[0] to true
 * keeps the original call from running.
 */
package com.tencent.luggage.wxaapi;

public abstract class q_2 {
    public abstract Object a(String method, String className, Object classObject, Object[] args, boolean[] hasInvoke);
}
