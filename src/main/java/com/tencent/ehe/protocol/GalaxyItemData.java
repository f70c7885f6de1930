/*
 * Defines an immutable proto3 message pairing an optional nested GameInfo with an int32 count, and
 * the Wire ProtoAdapter that serializes it. Instances come from the constructors, from Builder, or
 * from decode, which fills a Builder per tag and then builds. The encoder leaves out a null game
 * and a count of 0, matching the defaults a fresh Builder starts from, so decoding such bytes
 * yields an equal message. Unknown fields from decoding are kept and written back after the known
 * fields.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class GalaxyItemData extends Message<GalaxyItemData, GalaxyItemData.Builder> {
  public static final ProtoAdapter<GalaxyItemData> ADAPTER = new ProtoAdapter_GalaxyItemData();

  private static final long serialVersionUID = 0L;

  /**
   * May be null to mean the field is absent; in that case nothing is encoded for tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameInfo game;

  /**
   * 游戏人数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "playerCount"
  )
  public final int player_count;

  public GalaxyItemData(GameInfo game, int player_count) {
    this(game, player_count, ByteString.EMPTY);
  }

  /**
   * Neither value is checked: game may be null and any int, including a negative one, is stored.
   */
  public GalaxyItemData(GameInfo game, int player_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.game = game;
    this.player_count = player_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game = game;
    builder.player_count = player_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GalaxyItemData)) return false;
    GalaxyItemData o = (GalaxyItemData) other;
    // The int is boxed for Internal.equals, so equal numeric values compare as equal. Unknown
    // bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game, o.game)
        && Internal.equals(player_count, o.player_count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game != null ? game.hashCode() : 0);
      // Integer.hashCode returns the value itself, so the count feeds straight into the 37-based
      // mix.
      result = result * 37 + Integer.hashCode(player_count);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game != null) builder.append(", game=").append(game);
    // Unlike game, the count is printed even when it is 0. For example, game null and player_count
    // 0 gives "GalaxyItemData{player_count=0}".
    builder.append(", player_count=").append(player_count);
    return builder.replace(0, 2, "GalaxyItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GalaxyItemData, Builder> {
    public GameInfo game;

    public int player_count;

    public Builder() {
      // 0 is the proto3 default, the same value decode leaves when tag 2 is missing.
      player_count = 0;
    }

    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }

    public Builder player_count(int player_count) {
      this.player_count = player_count;
      return this;
    }

    @Override
    public GalaxyItemData build() {
      return new GalaxyItemData(game, player_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GalaxyItemData extends ProtoAdapter<GalaxyItemData> {
    public ProtoAdapter_GalaxyItemData() {
      super(
          FieldEncoding.LENGTH_DELIMITED, 
          GalaxyItemData.class, 
          "type.googleapis.com/com.tencent.ehe.protocol.GalaxyItemData", 
          Syntax.PROTO_3, 
          null
      );
    }

    @Override
    public int encodedSize(GalaxyItemData value) {
      int size = 0;
      if (!Objects.equals(value.game, null)) {
        size += GameInfo.ADAPTER.encodedSizeWithTag(1, value.game);
      }
      // Objects.equals boxes both sides to Integer, so only an exact 0 is skipped. A count of 3
      // costs 2 bytes (tag byte 0x10 plus a one-byte varint). A negative INT32 is sign-extended to
      // a 10-byte varint under the protobuf encoding, so -1 costs 11 bytes.
      if (!Objects.equals(value.player_count, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.player_count);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GalaxyItemData value) throws IOException {
      if (!Objects.equals(value.game, null)) {
        GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game);
      }
      // The same condition as encodedSize must be used here, or the length prefixes computed by
      // the writer will not match.
      if (!Objects.equals(value.player_count, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.player_count);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GalaxyItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads tags until -1. A later duplicate of a tag overwrites the earlier value in the
      // builder.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            builder.game(GameInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.player_count(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Unrecognized tags are kept by the reader and attached to the built message through
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GalaxyItemData redact(GalaxyItemData value) {
      Builder builder = value.newBuilder();
      // Only the nested GameInfo goes through its adapter's redact. The count is copied unchanged
      // and unknown bytes are discarded.
      if (builder.game != null) builder.game = GameInfo.ADAPTER.redact(builder.game);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
