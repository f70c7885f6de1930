/*
 * Lists four address kinds for exchange-mall items, each bound to a fixed protobuf number from 0
 * to 3, with a Wire adapter that maps numbers back to constants.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum ExchangeMallAddressType implements WireEnum {
    STOCK_CONSUME_ADDRESS_TYPE_PHONE(0),

    STOCK_CONSUME_ADDRESS_TYPE_QQ(1),

    STOCK_CONSUME_ADDRESS_TYPE_CDKEY(2),

    STOCK_CONSUME_ADDRESS_TYPE_KEY_PASSCODE(3);

    /**
     * Value 0 is passed as the proto3 default; lookups go through fromValue below.
     */
    public static final ProtoAdapter<ExchangeMallAddressType> ADAPTER = new com.squareup.wire.EnumAdapter<ExchangeMallAddressType>(ExchangeMallAddressType.class, Syntax.PROTO_3, STOCK_CONSUME_ADDRESS_TYPE_PHONE) {
        @Override
        protected ExchangeMallAddressType fromValue(int value) {
            return ExchangeMallAddressType.fromValue(value);
        }
    };

    private final int value;

    public static ExchangeMallAddressType fromValue(int value) {
        switch (value) {
            case 0:
                return STOCK_CONSUME_ADDRESS_TYPE_PHONE;
            case 1:
                return STOCK_CONSUME_ADDRESS_TYPE_QQ;
            case 2:
                return STOCK_CONSUME_ADDRESS_TYPE_CDKEY;
            case 3:
                return STOCK_CONSUME_ADDRESS_TYPE_KEY_PASSCODE;
            default:
                // Numbers outside 0 to 3 give null, which the Wire EnumAdapter turns into
                // EnumConstantNotFoundException.
                return null;
        }
    }

    ExchangeMallAddressType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
