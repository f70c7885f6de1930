/*
 * Immutable proto3 reply to a praise request that carries only a BaseResponse, together with its
 * Wire adapter and Builder. decode reads into a Builder and keeps unrecognised tags as unknown
 * fields. encode writes base_response when it is present, followed by those unknown bytes, so a
 * round trip preserves them. A null base_response is allowed and simply produces no tag 1.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class PraiseEvaluationResponse extends Message<PraiseEvaluationResponse, PraiseEvaluationResponse.Builder> {
  /**
   * Codec handed to the Message base class in both constructors, so every instance encodes and
   * decodes through it.
   */
  public static final ProtoAdapter<PraiseEvaluationResponse> ADAPTER = new ProtoAdapter_PraiseEvaluationResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Null when the peer sent no tag 1; no default instance is substituted, so readers must check
   * for null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  public PraiseEvaluationResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags that decode skipped, or whatever a Builder collected
   * through addUnknownFields.
   */
  public PraiseEvaluationResponse(BaseResponse base_response, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
  }

  /**
   * Copies the field and the unknown bytes, so building the untouched Builder yields an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PraiseEvaluationResponse)) return false;
    PraiseEvaluationResponse o = (PraiseEvaluationResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response);
  }

  /**
   * Cached in the base class's hashCode field after the first computation. A result of exactly 0
   * looks uncomputed and is recomputed on each call. A null base_response contributes 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * With a null base_response nothing is appended, and StringBuilder.replace clamps the end index
   * to the empty length, giving "PraiseEvaluationResponse{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    return builder.replace(0, 2, "PraiseEvaluationResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_PraiseEvaluationResponse extends ProtoAdapter<PraiseEvaluationResponse> {
    public ProtoAdapter_PraiseEvaluationResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PraiseEvaluationResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.PraiseEvaluationResponse", Syntax.PROTO_3);
    }

    /**
     * Tag 1 with the length-delimited wire type costs one key byte, plus a varint length, plus the
     * nested size. For example, a BaseResponse encoding to 10 bytes adds 12.
     */
    @Override
    public int encodedSize(PraiseEvaluationResponse value) {
      int size = 0;
      if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PraiseEvaluationResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PraiseEvaluationResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag 1 replaces the earlier value instead of
      // merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response = BaseResponse.ADAPTER.decode(reader); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Redacts the nested response through its own adapter and discards the unknown fields.
     */
    @Override
    public PraiseEvaluationResponse redact(PraiseEvaluationResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * No validation is done; build() passes along whatever was collected through addUnknownFields.
   */
  public static final class Builder extends Message.Builder<PraiseEvaluationResponse, Builder> {
    public BaseResponse base_response;

    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    @Override
    public PraiseEvaluationResponse build() {
      return new PraiseEvaluationResponse(base_response, super.buildUnknownFields());
    }
  }
}
