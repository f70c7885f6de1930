/*
 * Maps integer play-type codes to enum constants and back through getGameType.
 */
package com.tencent.assistant.zennorio.api.bean;

public enum CGGamePlayType {
    UNKNOWN(0),
    CLOUD_GAME(1),
    END_GAME(2);

    private int gameType;

    CGGamePlayType(int gameType) {
        this.gameType = gameType;
    }

    /**
     * Searches linearly through the constants. Any code without a match, such as 7, returns
     * UNKNOWN, as does 0.
     */
    public static CGGamePlayType getGameTypeByValue(int gameType) {
        CGGamePlayType[] values = values();
        for (CGGamePlayType value : values) {
            if (value.getGameType() == gameType) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public int getGameType() {
        return gameType;
    }
}
