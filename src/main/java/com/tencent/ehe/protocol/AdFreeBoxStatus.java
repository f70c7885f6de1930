/*
 * Lists the states of an ad-free box (unknown, pickable, picked, unpickable) as protobuf enum
 * numbers 0 to 3. It also supplies a Wire codec that converts between those numbers and the
 * constants through fromValue.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

public enum AdFreeBoxStatus implements WireEnum {
  AD_FREE_BOX_STATUS_UNKNOWN(0),

  AD_FREE_BOX_STATUS_PICKABLE(1),

  AD_FREE_BOX_STATUS_PICKED(2),

  AD_FREE_BOX_STATUS_UNPICKABLE(3);

  public static final ProtoAdapter<AdFreeBoxStatus> ADAPTER = new ProtoAdapter_AdFreeBoxStatus();

  private final int value;

  AdFreeBoxStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AdFreeBoxStatus fromValue(int value) {
    switch (value) {
      case 0: return AD_FREE_BOX_STATUS_UNKNOWN;
      case 1: return AD_FREE_BOX_STATUS_PICKABLE;
      case 2: return AD_FREE_BOX_STATUS_PICKED;
      case 3: return AD_FREE_BOX_STATUS_UNPICKABLE;
      // Null tells the adapter that the number has no constant, and decoding then raises
      // EnumConstantNotFoundException for the calling message decoder to handle.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_AdFreeBoxStatus extends EnumAdapter<AdFreeBoxStatus> {
    ProtoAdapter_AdFreeBoxStatus() {
      // The UNKNOWN constant, number 0, is the proto3 default that message encoders leave out.
      super(AdFreeBoxStatus.class, Syntax.PROTO_3, AD_FREE_BOX_STATUS_UNKNOWN);
    }

    @Override
    protected AdFreeBoxStatus fromValue(int value) {
      return AdFreeBoxStatus.fromValue(value);
    }
  }
}
