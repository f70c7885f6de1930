package com.tencent.shadow.raft.dynamic.manager;

public final class R {
    private R() {
    }
}
