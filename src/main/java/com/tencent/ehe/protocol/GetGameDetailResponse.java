/*
 * Immutable response message pairing a BaseResponse, a GameInfo and an optional collected flag,
 * with a Wire ProtoAdapter for protobuf binary and a Builder. The decoder fills a fresh Builder
 * tag by tag, keeps unrecognized tags as raw bytes, and calls build(). newBuilder() turns an
 * instance back into a Builder, which redact() uses to return a scrubbed copy. Nothing is
 * null-checked here, so any field may be null; base_response and game are left off the wire when
 * null, while collected is always handed to the BOOL adapter and so is written even when false.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class GetGameDetailResponse extends Message<GetGameDetailResponse, GetGameDetailResponse.Builder> {
  public static final ProtoAdapter<GetGameDetailResponse> ADAPTER = new ProtoAdapter_GetGameDetailResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_COLLECTED = false;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameInfo game;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean collected;

  public GetGameDetailResponse(BaseResponse base_response, GameInfo game, Boolean collected) {
    this(base_response, game, collected, ByteString.EMPTY);
  }

  /**
   * No field is checked, so a Builder with nothing set builds a response whose three fields are
   * all null.
   */
  public GetGameDetailResponse(BaseResponse base_response, GameInfo game, Boolean collected,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.game = game;
    this.collected = collected;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.game = game;
    builder.collected = collected;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetGameDetailResponse)) return false;
    GetGameDetailResponse o = (GetGameDetailResponse) other;
    // Preserved unknown bytes take part in equality, so otherwise equal responses decoded from
    // different inputs can compare unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && com.squareup.wire.internal.Internal.equals(game, o.game)
        && com.squareup.wire.internal.Internal.equals(collected, o.collected);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that is truly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (game != null ? game.hashCode() : 0);
      result = result * 37 + (collected != null ? collected.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (game != null) builder.append(", game=").append(game);
    if (collected != null) builder.append(", collected=").append(collected);
    // With every field null the buffer is empty; StringBuilder.replace clamps its end to the
    // length, so the result is "GetGameDetailResponse{}". Otherwise the leading ", " of the first
    // part is replaced.
    return builder.replace(0, 2, "GetGameDetailResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetGameDetailResponse extends ProtoAdapter<GetGameDetailResponse> {
    public ProtoAdapter_GetGameDetailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetGameDetailResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetGameDetailResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetGameDetailResponse value) {
      // Must agree with encode(). collected has no default-value check, so false is sized and
      // written as well as true: tag 3 as a varint costs 1 key byte plus 1 value byte, 2 bytes
      // either way. A null collected is left to ProtoAdapter.BOOL.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + (Objects.equals(value.game, null) ? 0 : GameInfo.ADAPTER.encodedSizeWithTag(2, value.game))
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.collected)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetGameDetailResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.game, null)) GameInfo.ADAPTER.encodeWithTag(writer, 2, value.game);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.collected);
      // Unknown fields are appended after the known fields so unrecognized data round-trips.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetGameDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Loops until nextTag() returns -1; if a tag repeats, the Builder setter keeps only the
      // later value, including for the nested messages.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.game(GameInfo.ADAPTER.decode(reader)); break;
          case 3: builder.collected(ProtoAdapter.BOOL.decode(reader)); break;
          default: reader.readUnknownField(tag);
        }
      }
      // Passing back the token from beginMessage closes the message and collects the fields
      // readUnknownField stored.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetGameDetailResponse redact(GetGameDetailResponse value) {
      Builder builder = value.newBuilder();
      // Both nested messages are redacted through their own adapters; collected is copied
      // unchanged and unknown fields are cleared.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.game != null) builder.game = GameInfo.ADAPTER.redact(builder.game);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetGameDetailResponse, Builder> {
    public BaseResponse base_response;

    public GameInfo game;

    /**
     * A Boolean rather than a boolean, so null (never set) stays distinct from false.
     */
    public Boolean collected;

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }

    public Builder collected(Boolean collected) {
      this.collected = collected;
      return this;
    }

    @Override
    public GetGameDetailResponse build() {
      return new GetGameDetailResponse(base_response, game, collected, super.buildUnknownFields());
    }
  }
}
