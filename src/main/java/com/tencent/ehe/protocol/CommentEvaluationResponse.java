/*
 * Immutable proto3 response message pairing a BaseResponse with an optional CommentInfo; it is
 * produced by the Builder or ADAPTER.decode and written back by ADAPTER.encode. encodedSize and
 * encode apply matching presence rules. base_response is omitted by an explicit null check, while
 * comment_info is skipped through Wire's null handling in encodeWithTag. Unknown tags read during
 * decode are kept, re-emitted on encode and compared in equals and hashCode. redact drops them and
 * redacts both nested messages.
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

public final class CommentEvaluationResponse extends Message<CommentEvaluationResponse, CommentEvaluationResponse.Builder> {
  public static final ProtoAdapter<CommentEvaluationResponse> ADAPTER = new ProtoAdapter_CommentEvaluationResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * No OMIT_IDENTITY label, so null means absent on the wire, and a decoded message lacking tag 2
   * keeps comment_info null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.CommentInfo#ADAPTER",
      jsonName = "commentInfo"
  )
  public final CommentInfo comment_info;

  public CommentEvaluationResponse(BaseResponse base_response, CommentInfo comment_info) {
    this(base_response, comment_info, ByteString.EMPTY);
  }

  public CommentEvaluationResponse(BaseResponse base_response, CommentInfo comment_info,
      ByteString unknownFields) {
    // Neither field is checked, so both may be null; the unknown field bytes are handed to Message
    // and read back through unknownFields().
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.comment_info = comment_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.comment_info = comment_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentEvaluationResponse)) return false;
    CommentEvaluationResponse o = (CommentEvaluationResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(comment_info, o.comment_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first computation; a computed value of 0 looks the same as "not
    // cached" and is simply recomputed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (comment_info != null ? comment_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With both fields null the builder stays empty, and StringBuilder.replace clamps the end
    // index to the length, giving "CommentEvaluationResponse{}" rather than an exception. With
    // only comment_info set, ", comment_info=..." loses its leading ", " to the prefix.
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (comment_info != null) builder.append(", comment_info=").append(comment_info);
    return builder.replace(0, 2, "CommentEvaluationResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentEvaluationResponse, Builder> {
    public BaseResponse base_response;

    public CommentInfo comment_info;

    /**
     * No defaults are set, so both fields start null.
     */
    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder comment_info(CommentInfo comment_info) {
      this.comment_info = comment_info;
      return this;
    }

    @Override
    public CommentEvaluationResponse build() {
      return new CommentEvaluationResponse(base_response, comment_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentEvaluationResponse extends ProtoAdapter<CommentEvaluationResponse> {
    public ProtoAdapter_CommentEvaluationResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentEvaluationResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.CommentEvaluationResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CommentEvaluationResponse value) {
      // This is kept in step with encode; CommentInfo.ADAPTER.encodedSizeWithTag returns 0 for a
      // null comment_info, matching encode writing nothing.
      int size = 0;
      if (!Objects.equals(value.base_response, null)) {
        size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      }
      size += CommentInfo.ADAPTER.encodedSizeWithTag(2, value.comment_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CommentEvaluationResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) {
        BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      }
      CommentInfo.ADAPTER.encodeWithTag(writer, 2, value.comment_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentEvaluationResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, as bounded by beginMessage; a
      // repeated tag 1 or 2 replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.comment_info(CommentInfo.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CommentEvaluationResponse redact(CommentEvaluationResponse value) {
      // Both nested messages go through their own adapters' redact, so any redaction rules live in
      // BaseResponse and CommentInfo; unknown fields are cleared before rebuilding.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.comment_info != null) builder.comment_info = CommentInfo.ADAPTER.redact(builder.comment_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
