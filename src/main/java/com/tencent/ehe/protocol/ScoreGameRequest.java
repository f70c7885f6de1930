/*
 * Defines an immutable proto3 message that pairs a BaseRequest with a game identifier and an
 * integer score, together with the Wire adapter that serializes it. Instances come from a Builder
 * or from ProtoAdapter_ScoreGameRequest.decode, which fills a Builder tag by tag and keeps
 * unrecognised tags as raw bytes that encode writes back. Fields holding their defaults (null
 * base_request, empty game_id, zero score) are left out of the encoding and restored from the
 * Builder's defaults on decode.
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

public final class ScoreGameRequest extends Message<ScoreGameRequest, ScoreGameRequest.Builder> {
  public static final ProtoAdapter<ScoreGameRequest> ADAPTER = new ProtoAdapter_ScoreGameRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      jsonName = "baseRequest",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "gameId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String game_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int score;

  public ScoreGameRequest(BaseRequest base_request, String game_id, int score) {
    this(base_request, game_id, score, ByteString.EMPTY);
  }

  /**
   * Only game_id is checked for null; base_request may be null, meaning no nested request is
   * present.
   */
  public ScoreGameRequest(BaseRequest base_request, String game_id, int score,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
    this.score = score;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.game_id = game_id;
    builder.score = score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScoreGameRequest)) return false;
    ScoreGameRequest o = (ScoreGameRequest) other;
    // Unknown fields count toward equality, and base_request is compared through its own equals.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request)
        && com.squareup.wire.internal.Internal.equals(game_id, o.game_id)
        && com.squareup.wire.internal.Internal.equals(score, o.score);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed, so a hash that comes out as 0 is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + Integer.hashCode(score);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (game_id != null) builder.append(", game_id=").append(com.squareup.wire.internal.Internal.sanitize(game_id));
    // score is always appended, so the text always starts with ", " for the replace to turn into
    // "ScoreGameRequest{"; with base_request null, the output begins "ScoreGameRequest{game_id=".
    builder.append(", score=").append(score);
    return builder.replace(0, 2, "ScoreGameRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScoreGameRequest, Builder> {
    public BaseRequest base_request;

    public String game_id;

    public int score;

    /**
     * base_request is left null, so a fresh builder builds a request with no nested BaseRequest.
     */
    public Builder() {
      game_id = "";
      score = 0;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    public Builder score(int score) {
      this.score = score;
      return this;
    }

    @Override
    public ScoreGameRequest build() {
      return new ScoreGameRequest(base_request, game_id, score, super.buildUnknownFields());
    }
  }

  /**
   * encodedSize and encode apply the same default checks, so the counted size matches the bytes
   * actually written.
   */
  private static final class ProtoAdapter_ScoreGameRequest extends ProtoAdapter<ScoreGameRequest> {
    public ProtoAdapter_ScoreGameRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ScoreGameRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.ScoreGameRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ScoreGameRequest value) {
      int size = 0;
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      if (!Objects.equals(value.game_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id);
      // A score of 0 adds nothing; 3 costs 2 bytes with its tag, while a negative score is
      // sign-extended to a 10-byte varint, so -1 costs 11.
      if (!Objects.equals(value.score, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.score);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ScoreGameRequest value) throws
        IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.game_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id);
      if (!Objects.equals(value.score, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.score);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScoreGameRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Each tag read overwrites the builder field, so the last occurrence in the input wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.score(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ScoreGameRequest redact(ScoreGameRequest value) {
      Builder builder = value.newBuilder();
      // The nested request is redacted through its own adapter when present; game_id and score are
      // kept and unknown fields are dropped.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
