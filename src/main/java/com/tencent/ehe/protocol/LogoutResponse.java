/*
 * Holds a logout reply as a proto3 Wire message with a single optional BaseResponse under tag 1.
 * Builder assembles instances, ADAPTER encodes and decodes them, and newBuilder turns an instance
 * back into a Builder, carrying over its unknown fields. Tags this class does not know survive a
 * decode and re-encode, because they are kept as raw bytes and written after the known field.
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

public final class LogoutResponse extends Message<LogoutResponse, LogoutResponse.Builder> {
  public static final ProtoAdapter<LogoutResponse> ADAPTER = new ProtoAdapter_LogoutResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  public LogoutResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  /**
   * base_response is not checked and may be null, in which case tag 1 is left out of the encoding.
   */
  public LogoutResponse(BaseResponse base_response, ByteString unknownFields) {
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
    if (!(other instanceof LogoutResponse)) return false;
    LogoutResponse o = (LogoutResponse) other;
    // Unknown bytes count toward equality, so two replies with the same base_response but
    // different retained unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and stored in the inherited hashCode field. It equals the
    // unknown-field hash * 37 plus the base_response hash, with 0 for a null field.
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
    // The leading ", " is swapped for "LogoutResponse{". An empty builder yields
    // "LogoutResponse{}" because replace clamps its end index to the length.
    return builder.replace(0, 2, "LogoutResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoutResponse, Builder> {
    public BaseResponse base_response;

    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    @Override
    public LogoutResponse build() {
      return new LogoutResponse(base_response, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoutResponse extends ProtoAdapter<LogoutResponse> {
    public ProtoAdapter_LogoutResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.LogoutResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LogoutResponse value) {
      // This uses the same skip rule as encode, so the size matches the bytes written.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoutResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields once nextTag
      // returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the first decoded value.
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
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
    public LogoutResponse redact(LogoutResponse value) {
      // Works on a copy: redacts the nested response and drops all unknown fields.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
