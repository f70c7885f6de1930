/*
 * Immutable proto3 response message wrapping a single optional BaseResponse under tag 1,
 * serialized through the Wire library. Instances come from the constructors or from
 * Builder.build(), and newBuilder() copies one back into a Builder for edits. The nested ADAPTER
 * sizes, writes, reads and redacts it. Any fields it doesn't recognize while decoding are kept as
 * unknownFields and written out again on encode.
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

public final class SubmitUserActionResponse extends Message<SubmitUserActionResponse, SubmitUserActionResponse.Builder> {
  public static final ProtoAdapter<SubmitUserActionResponse> ADAPTER = new ProtoAdapter_SubmitUserActionResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Null when unset, and null is skipped by encodedSize, encode, toString and the hash.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  public SubmitUserActionResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  public SubmitUserActionResponse(BaseResponse base_response, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    // Carries unknown fields over so that an edited copy still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmitUserActionResponse)) return false;
    SubmitUserActionResponse o = (SubmitUserActionResponse) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(base_response, o.base_response);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field, where 0 is treated as not computed yet, so a true
    // hash of 0 is recomputed each time.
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
    // With base_response null nothing is appended, and replace(0, 2, ...) on the empty buffer just
    // inserts the prefix, giving "SubmitUserActionResponse{}".
    return builder.replace(0, 2, "SubmitUserActionResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_SubmitUserActionResponse extends ProtoAdapter<SubmitUserActionResponse> {
    public ProtoAdapter_SubmitUserActionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmitUserActionResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.SubmitUserActionResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SubmitUserActionResponse value) {
      // Size and encode both skip a null base_response. Otherwise the size includes the tag and
      // length prefix counted by encodedSizeWithTag.
      return (value.base_response != null ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer,
        SubmitUserActionResponse value) throws IOException {
      // The same null check as in encodedSize, written with Objects.equals. Unknown fields go out
      // after the known field.
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmitUserActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads until nextTag returns -1. A repeated tag 1 overwrites the earlier value, and other
      // tags are kept as unknown fields.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SubmitUserActionResponse redact(SubmitUserActionResponse value) {
      Builder builder = value.newBuilder();
      // The nested response is redacted through its own adapter before unknown fields are cleared,
      // so the copy carries only known, redacted data.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SubmitUserActionResponse, Builder> {
    public BaseResponse base_response;

    /**
     * No defaults are set, so base_response starts null, matching an absent field.
     */
    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    @Override
    public SubmitUserActionResponse build() {
      return new SubmitUserActionResponse(base_response, super.buildUnknownFields());
    }
  }
}
