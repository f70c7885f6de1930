/*
 * Defines three enum constants with proto3 wire numbers and an adapter that turns decoded numbers
 * back into constants through the same lookup as fromValue.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

/**
 * Wire numbers 0 to 2. Number 0 is the proto3 default value passed to the adapter.
 */
public enum PendantType implements WireEnum {

    PENDANT_TYPE_PENGUIN_AVATAR(0),

    PENDANT_TYPE_YELLOW_AVATAR(1),

    PENDANT_TYPE_CUSTOM_AVATAR(2);

    /**
     * Declared after the constants, so PENDANT_TYPE_PENGUIN_AVATAR already exists when the adapter
     * constructor receives it.
     */
    public static final ProtoAdapter<PendantType> ADAPTER = new ProtoAdapter_PendantType();

    /**
     * Any number outside 0 to 2 yields null rather than an exception.
     */
    public static PendantType fromValue(int value) {
        // A new constant needs its own case here too, or its number decodes as null.
        switch (value) {
            case 0: return PENDANT_TYPE_PENGUIN_AVATAR;
            case 1: return PENDANT_TYPE_YELLOW_AVATAR;
            case 2: return PENDANT_TYPE_CUSTOM_AVATAR;
            default: return null;
        }
    }

    private final int value;

    @Override
    public int getValue() { return value; }

    private PendantType(int value) {
        this.value = value;
    }

    private static final class ProtoAdapter_PendantType extends EnumAdapter<PendantType> {
        ProtoAdapter_PendantType() {
            super(PendantType.class, Syntax.PROTO_3, PENDANT_TYPE_PENGUIN_AVATAR);
        }

        @Override
        protected PendantType fromValue(int value) {
            // Delegates so that decoding and the public lookup share one switch.
            return PendantType.fromValue(value);
        }
    }
}
