package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * These numbers are the values sent on the wire and must not change. 0 (CGI_CMD_UNKNOWN) is the proto3
 * default.
 */
public enum CGICmd implements WireEnum {
  CGI_CMD_UNKNOWN(0),

  CGI_CMD_USER_ACTION_REPORT(1);

  public static final ProtoAdapter<CGICmd> ADAPTER = new ProtoAdapter_CGICmd();

  private final int value;

  CGICmd(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for a number this enum does not define, so callers must check.
   */
  public static CGICmd fromValue(int value) {
    switch (value) {
      case 0: return CGI_CMD_UNKNOWN;
      case 1: return CGI_CMD_USER_ACTION_REPORT;
      default: return null;
    }
  }

  private static final class ProtoAdapter_CGICmd extends com.squareup.wire.EnumAdapter<CGICmd> {
    ProtoAdapter_CGICmd() {
      super(CGICmd.class, Syntax.PROTO_3, CGI_CMD_UNKNOWN);
    }

    @Override
    protected CGICmd fromValue(int value) {
      return CGICmd.fromValue(value);
    }
  }
}
