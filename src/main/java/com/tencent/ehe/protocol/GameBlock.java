/*
 * Wraps a single optional GameInfo as a proto3 message and supplies its codec. Tag 1 is written
 * only when the game is non-null, so an empty block encodes to nothing but its retained unknown
 * bytes. Decoding collects fields into a Builder and ends with build(), and redaction rebuilds
 * from newBuilder() with the nested game redacted.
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

public final class GameBlock extends Message<GameBlock, GameBlock.Builder> {
  public static final ProtoAdapter<GameBlock> ADAPTER = new ProtoAdapter_GameBlock();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameInfo game;

  public GameBlock(GameInfo game) {
    this(game, ByteString.EMPTY);
  }

  /**
   * No field here is required, so a null game is accepted and means the block carries no game.
   */
  public GameBlock(GameInfo game, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.game = game;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game = game;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameBlock)) return false;
    GameBlock o = (GameBlock) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game, o.game);
  }

  @Override
  public int hashCode() {
    // The hash is computed lazily: a stored 0 triggers computation, and the result is saved in the
    // inherited field for later calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game != null ? game.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game != null) builder.append(", game=").append(game);
    // With a null game nothing is appended; StringBuilder.replace clamps the end index to the
    // empty length, so the result is GameBlock{}.
    return builder.replace(0, 2, "GameBlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameBlock, Builder> {
    public GameInfo game;

    public Builder() {
    }

    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }

    @Override
    public GameBlock build() {
      return new GameBlock(game, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameBlock extends ProtoAdapter<GameBlock> {
    public ProtoAdapter_GameBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, GameBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.GameBlock", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameBlock value) {
      // Size and encode share the same null test so the size matches what encode writes; unknown
      // fields count at their raw byte length.
      return (!Objects.equals(value.game, null) ? GameInfo.ADAPTER.encodedSizeWithTag(1, value.game) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameBlock value) throws IOException {
      if (!Objects.equals(value.game, null)) GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence decodes a fresh GameInfo that replaces any earlier one; every
          // other tag is stored as an unknown field.
          case 1: builder.game(GameInfo.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameBlock redact(GameBlock value) {
      Builder builder = value.newBuilder();
      // Redaction is delegated to the GameInfo adapter, and clearing unknown fields means the
      // redacted copy re-encodes only tag 1.
      if (builder.game != null) builder.game = GameInfo.ADAPTER.redact(builder.game);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
