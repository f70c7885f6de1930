/*
 * Lists thumbnail orientations as proto3 enum constants, each tied to its wire number. The adapter
 * maps wire numbers back to constants through fromValue.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

public enum GameThumbOrientation implements WireEnum {
  ORIENTATION_DEFAULT(0),

  ORIENTATION_VERTICAL(1),

  ORIENTATION_HORIZONTAL(2);

  public static final ProtoAdapter<GameThumbOrientation> ADAPTER = new ProtoAdapter_GameThumbOrientation();

  private final int value;

  GameThumbOrientation(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GameThumbOrientation fromValue(int value) {
    // Any number other than 0, 1 or 2 yields null, which the adapter turns into an
    // unknown-constant error for its caller.
    switch (value) {
      case 0: return ORIENTATION_DEFAULT;
      case 1: return ORIENTATION_VERTICAL;
      case 2: return ORIENTATION_HORIZONTAL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_GameThumbOrientation extends com.squareup.wire.EnumAdapter<GameThumbOrientation> {
    ProtoAdapter_GameThumbOrientation() {
      // ORIENTATION_DEFAULT (wire number 0) is passed as the proto3 identity value.
      super(GameThumbOrientation.class, Syntax.PROTO_3, ORIENTATION_DEFAULT);
    }

    @Override
    protected GameThumbOrientation fromValue(int value) {
      return GameThumbOrientation.fromValue(value);
    }
  }
}
