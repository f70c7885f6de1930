package com.tencent.assistant.cloudgame.pluginmanager;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_plugin_load = 0x7f020000;

        private layout() {
        }
    }

    public static final class id {
        public static final int tv_load = 0x7f010000;

        private id() {
        }
    }
}
