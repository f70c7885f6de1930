/*
 * Maps the numeric return codes exchanged in messages to named constants and back, and ADAPTER
 * lets Wire read and write them as proto3 enum values. fromValue is the one reverse lookup, used
 * both directly and by the adapter.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum BaseReturnCode implements WireEnum {
  SUCCESS(0),

  ERROR_UNKNOWN(500),

  ERROR_NON_LOGIN(40001),

  ERROR_LOGIN_FAILED(40002),

  ERROR_AUTH_TOKEN_EXPIRED(41001),

  ERROR_AUTH_TOKEN_UIN_NOT_MATCH(41002),

  ERROR_AUTH_TOKEN_DEVICE_ID_NOT_MATCH(41003),

  ERROR_AUTH_TOKEN_DECODE_FAILED(41004),

  ERROR_AUTH_TOKEN_FAILED_UNKNOWN(41005);

  public static final ProtoAdapter<BaseReturnCode> ADAPTER = new ProtoAdapter_BaseReturnCode();

  private final int value;

  BaseReturnCode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BaseReturnCode fromValue(int value) {
    // Any number not listed, including negatives, yields null rather than an exception, so callers
    // must check the result. Adding a constant needs a matching case here.
    switch (value) {
      case 0: return SUCCESS;
      case 500: return ERROR_UNKNOWN;
      case 40001: return ERROR_NON_LOGIN;
      case 40002: return ERROR_LOGIN_FAILED;
      case 41001: return ERROR_AUTH_TOKEN_EXPIRED;
      case 41002: return ERROR_AUTH_TOKEN_UIN_NOT_MATCH;
      case 41003: return ERROR_AUTH_TOKEN_DEVICE_ID_NOT_MATCH;
      case 41004: return ERROR_AUTH_TOKEN_DECODE_FAILED;
      case 41005: return ERROR_AUTH_TOKEN_FAILED_UNKNOWN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_BaseReturnCode extends EnumAdapter<BaseReturnCode> {
    ProtoAdapter_BaseReturnCode() {
      // SUCCESS (0) is passed as the identity value, the proto3 default for an unset enum field.
      super(BaseReturnCode.class, Syntax.PROTO_3, BaseReturnCode.SUCCESS);
    }

    @Override
    protected BaseReturnCode fromValue(int value) {
      return BaseReturnCode.fromValue(value);
    }
  }
}
