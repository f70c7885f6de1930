/*
 * Wraps a single nested BaseResponse at tag 1 as an immutable proto3 message, and keeps any
 * unrecognized wire bytes next to it. The private adapter sizes, writes, reads and redacts
 * instances. On decode it fills a Builder tag by tag and builds at the end, and newBuilder copies
 * an instance back into a Builder for changes. Unknown bytes are stored with each instance, so a
 * decode followed by an encode keeps tags this class does not know.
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

public final class ScoreGameResponse extends Message<ScoreGameResponse, ScoreGameResponse.Builder> {
  /**
   * This is the one codec instance used for encoding, decoding, sizing and redaction; the
   * constructors pass it to Message.
   */
  public static final ProtoAdapter<ScoreGameResponse> ADAPTER = new ProtoAdapter_ScoreGameResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The value may be null. Under OMIT_IDENTITY a null message is left off the wire, and decoding
   * bytes that lack tag 1 builds with null here again.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  public ScoreGameResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  /**
   * Unknown bytes are kept verbatim so that encode can write them back; the one-argument
   * constructor passes ByteString.EMPTY.
   */
  public ScoreGameResponse(BaseResponse base_response, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
  }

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
    if (!(other instanceof ScoreGameResponse)) return false;
    ScoreGameResponse o = (ScoreGameResponse) other;
    // Unknown bytes count toward equality, so two responses with equal base_response but different
    // unrecognized fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 stands for "not yet computed". A
    // hash that truly works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // Each field is appended with a leading ", " that replace(0, 2, ...) swaps for the class
    // prefix. With a null base_response the buffer is empty, replace clamps its end to length 0,
    // and the result is "ScoreGameResponse{}".
    return builder.replace(0, 2, "ScoreGameResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_ScoreGameResponse extends ProtoAdapter<ScoreGameResponse> {
    public ProtoAdapter_ScoreGameResponse() {
      // LENGTH_DELIMITED makes an enclosing message write this one behind a length prefix, and the
      // type URL names it when it is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, ScoreGameResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.ScoreGameResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ScoreGameResponse value) {
      int size = 0;
      // This condition must mirror the one in encode, or the length prefix written for an embedded
      // copy will not match its bytes; a null field adds 0.
      size += !Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ScoreGameResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null))  {
        BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScoreGameResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 replaces the earlier value
      // through the setter rather than merging into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          default: {
            // The reader buffers unrecognized tags, and they are attached below so that encode can
            // write them back after the known field.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ScoreGameResponse redact(ScoreGameResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested message only when it is present, and then drops all
      // unknown bytes.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The fields are public so that newBuilder and redact can set them directly; build copies the
   * current values into a new immutable message.
   */
  public static final class Builder extends Message.Builder<ScoreGameResponse, Builder> {
    public BaseResponse base_response;

    @Override
    public ScoreGameResponse build() {
      return new ScoreGameResponse(base_response, super.buildUnknownFields());
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }
  }
}
