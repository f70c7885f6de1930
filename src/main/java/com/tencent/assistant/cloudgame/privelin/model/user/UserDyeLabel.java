/*
 * User label kinds, each holding an integer code in the package-visible dyeType field.
 */
package com.tencent.assistant.cloudgame.privelin.model.user;

public enum UserDyeLabel {
    UNKNOWN(0),
    YYB(1),
    OTHER(2),
    UNDYED(3),

    ;

    final int dyeType;

    UserDyeLabel(int dyeType) {
        this.dyeType = dyeType;
    }
}
