/*
 * Maps wire numbers 0 and 1 to ADD and SUB and provides the proto3 adapter for them. For any other
 * number fromValue returns null, which the EnumAdapter turns into EnumConstantNotFoundException
 * while decoding.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 用户积分账单相关信息
 */
public enum PointsBillType implements WireEnum {
  /**
   * 加
   */
  ADD(0),

  /**
   * 减
   */
  SUB(1);

  public static final ProtoAdapter<PointsBillType> ADAPTER = new ProtoAdapter_PointsBillType();

  private final int value;

  PointsBillType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PointsBillType fromValue(int value) {
    switch (value) {
      case 0: return ADD;
      case 1: return SUB;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_PointsBillType extends com.squareup.wire.EnumAdapter<PointsBillType> {
    ProtoAdapter_PointsBillType() {
      // ADD, number 0, is the identity value that a proto3 field of this type takes when absent
      // from the wire.
      super(PointsBillType.class, Syntax.PROTO_3, ADD);
    }

    @Override
    protected PointsBillType fromValue(int value) {
      return PointsBillType.fromValue(value);
    }
  }
}
