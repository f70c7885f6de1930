/*
 * Holds one nested GameInfo at tag 1 as an immutable proto3 message, and carries unrecognized wire
 * bytes alongside it. The adapter turns instances into bytes and back, and every decoded or
 * redacted instance is assembled through a Builder and its build call. Because unknown bytes are
 * stored and rewritten, fields from a wider schema survive a decode and re-encode.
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

public final class SearchGameSingleItemData extends Message<SearchGameSingleItemData, SearchGameSingleItemData.Builder> {
  public static final ProtoAdapter<SearchGameSingleItemData> ADAPTER = new ProtoAdapter_SearchGameSingleItemData();

  private static final long serialVersionUID = 0L;

  /**
   * game may be null. encode then writes nothing for tag 1, and decoding those bytes gives null
   * again.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameInfo game;

  public SearchGameSingleItemData(GameInfo game) {
    this(game, ByteString.EMPTY);
  }

  /**
   * There is no null check here, so a null game is a valid empty state.
   */
  public SearchGameSingleItemData(GameInfo game, ByteString unknownFields) {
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
    if (!(other instanceof SearchGameSingleItemData)) return false;
    SearchGameSingleItemData o = (SearchGameSingleItemData) other;
    // Internal.equals accepts nulls on either side, so two instances with null game and equal
    // unknown bytes compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game, o.game);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, so the order of fields
      // affects the result; a null game adds 0.
      result = result * 37 + (game != null ? game.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game != null) builder.append(", game=").append(game);
    // For a present game the buffer starts ", game=..." and becomes
    // "SearchGameSingleItemData{game=...}". For a null game it is empty and yields
    // "SearchGameSingleItemData{}".
    return builder.replace(0, 2, "SearchGameSingleItemData{").append('}').toString();
  }

  private static final class ProtoAdapter_SearchGameSingleItemData extends ProtoAdapter<SearchGameSingleItemData> {
    public ProtoAdapter_SearchGameSingleItemData() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchGameSingleItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.SearchGameSingleItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SearchGameSingleItemData value) {
      int size = 0;
      // encodedSizeWithTag counts the tag, the length prefix and GameInfo's own encoded size. The
      // null check has to agree with encode below.
      size += !Objects.equals(value.game, null) ? GameInfo.ADAPTER.encodedSizeWithTag(1, value.game) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SearchGameSingleItemData value) throws IOException {
      if (!Objects.equals(value.game, null))  {
        GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game);
      }
      // Unknown bytes always go last, after the known field, whatever their position was in the
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchGameSingleItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessageAndGetUnknownFields needs in order to close
      // this nested message and collect the skipped bytes, so the two calls must stay paired.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.game(GameInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SearchGameSingleItemData redact(SearchGameSingleItemData value) {
      Builder builder = value.newBuilder();
      // Only a present GameInfo goes through its adapter's redact, and a null game stays null.
      if (builder.game != null) builder.game = GameInfo.ADAPTER.redact(builder.game);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * game starts as null, so calling build() with no setter gives an empty message that encodes to
   * no known bytes.
   */
  public static final class Builder extends Message.Builder<SearchGameSingleItemData, Builder> {
    public GameInfo game;

    @Override
    public SearchGameSingleItemData build() {
      return new SearchGameSingleItemData(game, super.buildUnknownFields());
    }

    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }
  }
}
