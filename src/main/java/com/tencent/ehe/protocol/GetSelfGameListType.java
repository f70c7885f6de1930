/*
 * Declares a proto3 enum with one constant, RECENT_PLAYED_LIST (0), plus its Wire codec; the
 * adapter turns wire integers into constants through fromValue.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

/**
 * 游戏列表类型
 */
public enum GetSelfGameListType implements WireEnum {
    /**
     * 最近游玩
     */
    RECENT_PLAYED_LIST(0);

    public static final ProtoAdapter<GetSelfGameListType> ADAPTER = new ProtoAdapter_GetSelfGameListType();

    private final int value;

    GetSelfGameListType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant. Any number except 0 gives null, so callers must handle
     * null.
     */
    public static GetSelfGameListType fromValue(int value) {
        switch (value) {
            case 0:
                return RECENT_PLAYED_LIST;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    private static final class ProtoAdapter_GetSelfGameListType extends EnumAdapter<GetSelfGameListType> {
        ProtoAdapter_GetSelfGameListType() {
            // RECENT_PLAYED_LIST is the identity value, the one proto3 leaves off the wire.
            super(GetSelfGameListType.class, Syntax.PROTO_3, RECENT_PLAYED_LIST);
        }

        @Override
        protected GetSelfGameListType fromValue(int value) {
            return GetSelfGameListType.fromValue(value);
        }
    }
}
