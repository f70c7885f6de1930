package com.tencent.assistant.cloudgame.api.keyboard;

/**
 * Which keyboard the cloud device shows text input with: its own (DEFAULT) or the app's local one (YYB).
 */
public enum CGKeyboardType {
    DEFAULT(0),
    YYB(1);

    private final int keyboardType;

    CGKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public int getKeyboardType() {
        return keyboardType;
    }
}
