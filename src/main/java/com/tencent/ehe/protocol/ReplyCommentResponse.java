/*
 * Holds an optional BaseResponse and CommentInfo as an immutable proto3 message, with a Builder
 * for assembly and a ProtoAdapter that sizes, encodes, decodes and redacts it. decode fills a
 * fresh Builder tag by tag and then calls build, while newBuilder copies an existing message back
 * into a Builder, so edits go message to builder to build. encodedSize and encode both skip null
 * fields and add the raw unknown-field bytes last, so the two must change together. Unknown fields
 * kept by decode pass through newBuilder and count in equals and hashCode, but redact drops them.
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

/**
 * Both fields are messages with no null checks, so any mix is valid. With both null and no unknown
 * fields, the message encodes to zero bytes.
 */
public final class ReplyCommentResponse extends Message<ReplyCommentResponse, ReplyCommentResponse.Builder> {
  /**
   * Created during static initialisation and handed to every instance through the constructor's
   * super call, which is how Message reaches the encoder for this class.
   */
  public static final ProtoAdapter<ReplyCommentResponse> ADAPTER = new ProtoAdapter_ReplyCommentResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.CommentInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "commentInfo"
  )
  public final CommentInfo comment_info;

  /**
   * Starts with ByteString.EMPTY, so a message built here has no unknown fields and equals a
   * decoded one only if that decode found none either.
   */
  public ReplyCommentResponse(BaseResponse base_response, CommentInfo comment_info) {
    this(base_response, comment_info, ByteString.EMPTY);
  }

  public ReplyCommentResponse(BaseResponse base_response, CommentInfo comment_info,
      ByteString unknownFields) {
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
    if (!(other instanceof ReplyCommentResponse)) return false;
    ReplyCommentResponse o = (ReplyCommentResponse) other;
    // Unknown fields are compared first, so two messages with the same two fields but different
    // unknown bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(comment_info, o.comment_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cache treats 0 as "not computed", so a real hash of 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding, so the order matters: swapping which field holds
      // which hash gives a different result.
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (comment_info != null ? comment_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (comment_info != null) builder.append(", comment_info=").append(comment_info);
    // With both fields null the buffer is empty. replace(0, 2, ...) clamps the end to length 0,
    // giving "ReplyCommentResponse{}".
    return builder.replace(0, 2, "ReplyCommentResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReplyCommentResponse, Builder> {
    public BaseResponse base_response;

    public CommentInfo comment_info;

    /**
     * No defaults are set: both fields are messages, and null means absent.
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
    public ReplyCommentResponse build() {
      return new ReplyCommentResponse(base_response, comment_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReplyCommentResponse extends ProtoAdapter<ReplyCommentResponse> {
    public ProtoAdapter_ReplyCommentResponse() {
      // LENGTH_DELIMITED is how this message is framed when it is nested in another, and the type
      // URL names it for Any packing.
      super(FieldEncoding.LENGTH_DELIMITED, ReplyCommentResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.ReplyCommentResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ReplyCommentResponse value) {
      // For a message with only comment_info set and 3 unknown bytes, the size is the tagged
      // CommentInfo size plus 3, with 0 for the null base_response.
      return (!Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + (!Objects.equals(value.comment_info, null) ? CommentInfo.ADAPTER.encodedSizeWithTag(2, value.comment_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReplyCommentResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.comment_info, null)) CommentInfo.ADAPTER.encodeWithTag(writer, 2, value.comment_info);
      // Unknown bytes are written after the known tags, so a decoded and re-encoded message keeps
      // unfamiliar tags, though they now come last.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReplyCommentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields at the end,
      // and nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int i; (i = reader.nextTag()) != -1;) {
        switch (i) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // A repeated tag 2 replaces the earlier CommentInfo in the builder rather than combining
          // with it.
          case 2: builder.comment_info(CommentInfo.ADAPTER.decode(reader)); break;
          // Unrecognised tags are buffered by the reader and come back from
          // endMessageAndGetUnknownFields, rather than being lost.
          default: reader.readUnknownField(i);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build needs no checks here, since both fields may be null and a message with neither tag
      // decodes to an empty response.
      return builder.build();
    }

    @Override
    public ReplyCommentResponse redact(ReplyCommentResponse value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters. Unknown fields are then dropped,
      // so redacted output can be smaller than the input.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.comment_info != null) builder.comment_info = CommentInfo.ADAPTER.redact(builder.comment_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
