/*
 * Pairs a GameRankType with an optional unsigned position as an immutable proto3 message, which
 * the nested adapter encodes and decodes. The constructors and Builder.build() require a rank type
 * but accept a null position. The adapter writes the rank type only when it differs from
 * RANK_TYPE_UNKNOWN, and writes the position whenever it is set. Decoding keeps rank numbers that
 * GameRankType does not define as unknown fields, so they are written back on re-encode.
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

public final class OpsRankTag  extends Message<OpsRankTag, OpsRankTag.Builder> {
  public static final ProtoAdapter<OpsRankTag> ADAPTER = new ProtoAdapter_OpsRankTag();

  private static final long serialVersionUID = 0L;

  /**
   * Zero value named for game_position; the Builder starts the position at null, not at this
   * value.
   */
  public static final Integer DEFAULT_GAME_POSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameRankType#ADAPTER",
      jsonName = "rankType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameRankType rank_type;

  /**
   * Without OMIT_IDENTITY this field has explicit presence: null means absent, while 0 is a real
   * value that is still written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "gamePosition"
  )
  public final Integer game_position;

  public OpsRankTag(GameRankType rank_type, Integer game_position) {
    this(rank_type, game_position, ByteString.EMPTY);
  }

  /**
   * rank_type must be non-null, but game_position may be null, matching the labels on the two
   * fields.
   */
  public OpsRankTag(GameRankType rank_type, Integer game_position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (rank_type == null) {
      throw new IllegalArgumentException("rank_type == null");
    }
    this.rank_type = rank_type;
    this.game_position = game_position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rank_type = rank_type;
    builder.game_position = game_position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpsRankTag)) return false;
    OpsRankTag o = (OpsRankTag) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rank_type, o.rank_type)
        && Internal.equals(game_position, o.game_position);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rank_type != null ? rank_type.hashCode() : 0);
      result = result * 37 + (game_position != null ? game_position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rank_type != null) builder.append(", rank_type=").append(rank_type);
    if (game_position != null) builder.append(", game_position=").append(game_position);
    return builder.replace(0, 2, "OpsRankTag{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<OpsRankTag, Builder> {
    public GameRankType rank_type;

    public Integer game_position;

    public Builder() {
      // game_position is left null, so a freshly built tag carries no position on the wire until
      // one is set.
      rank_type = GameRankType.RANK_TYPE_UNKNOWN;
    }

    public Builder rank_type(GameRankType rank_type) {
      this.rank_type = rank_type;
      return this;
    }

    public Builder game_position(Integer game_position) {
      this.game_position = game_position;
      return this;
    }

    @Override
    public OpsRankTag build() {
      return new OpsRankTag(rank_type, game_position, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OpsRankTag extends ProtoAdapter<OpsRankTag> {
    public ProtoAdapter_OpsRankTag() {
      super(FieldEncoding.LENGTH_DELIMITED, OpsRankTag.class, "type.googleapis.com/com.tencent.ehe.protocol.OpsRankTag", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(OpsRankTag value) {
      int size = 0;
      if (!Objects.equals(value.rank_type, GameRankType.RANK_TYPE_UNKNOWN)) size += GameRankType.ADAPTER.encodedSizeWithTag(1, value.rank_type);
      // Unlike tag 1 there is no default check here: a position of 0 still costs a tag byte and a
      // varint byte, while a null position goes straight to the adapter, which counts nothing for
      // null.
      size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.game_position);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, OpsRankTag value) throws IOException {
      if (!Objects.equals(value.rank_type, GameRankType.RANK_TYPE_UNKNOWN)) GameRankType.ADAPTER.encodeWithTag(writer, 1, value.rank_type);
      // Mirrors encodedSize: tag 2 is written for any non-null position, including 0.
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.game_position);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpsRankTag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number GameRankType does not define raises EnumConstantNotFoundException; instead
            // of failing, the raw number is stored as an unknown varint under tag 1, and rank_type
            // keeps its prior value. For example, an incoming 99 decodes to RANK_TYPE_UNKNOWN, yet
            // it is written back as tag 1 with value 99 among the unknown fields.
            try {
              builder.rank_type(GameRankType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.game_position(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public OpsRankTag redact(OpsRankTag value) {
      // Drops only the unknown fields, including any unrecognised rank numbers kept by decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
