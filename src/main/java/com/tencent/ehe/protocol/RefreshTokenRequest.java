/*
 * Defines a proto3 request message that holds only an optional BaseRequest, with its Builder and
 * Wire adapter. The field may be null, in which case nothing is encoded for it. Decoding feeds the
 * Builder, build() passes the value and the retained unknown fields to the constructor, and
 * encoding writes tag 1 followed by those unknown fields.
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

public final class RefreshTokenRequest extends Message<RefreshTokenRequest, RefreshTokenRequest.Builder> {
  public static final ProtoAdapter<RefreshTokenRequest> ADAPTER = new ProtoAdapter_RefreshTokenRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  public RefreshTokenRequest(BaseRequest base_request) {
    this(base_request, ByteString.EMPTY);
  }

  /**
   * No null check is made here, because base_request is optional and null stands for absent.
   */
  public RefreshTokenRequest(BaseRequest base_request, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTokenRequest)) return false;
    RefreshTokenRequest o = (RefreshTokenRequest) other;
    // Two requests are equal only if both their nested requests and their retained unknown bytes
    // match.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed on first use and cached in hashCode. A null base_request adds 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    // With a null base_request the buffer is empty. replace(0, 2, ...) then just inserts the
    // prefix, giving "RefreshTokenRequest{}".
    return builder.replace(0, 2, "RefreshTokenRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshTokenRequest, Builder> {
    public BaseRequest base_request;

    /**
     * Nothing is initialised, so base_request starts null and a default-built request encodes to
     * zero bytes.
     */
    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public RefreshTokenRequest build() {
      return new RefreshTokenRequest(base_request, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTokenRequest extends ProtoAdapter<RefreshTokenRequest> {
    public ProtoAdapter_RefreshTokenRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTokenRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.RefreshTokenRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RefreshTokenRequest value) {
      int size = 0;
      // The size counts the nested message only when it is present, and this test has to mirror
      // the one in encode().
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTokenRequest value) throws
        IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTokenRequest decode(ProtoReader reader) throws
        IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If tag 1 appears more than once, the later decoded BaseRequest replaces the earlier one
      // rather than being merged with it.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.base_request(BaseRequest.ADAPTER.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown tags read above are kept, so re-encoding this request reproduces them after tag 1.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RefreshTokenRequest redact(RefreshTokenRequest value) {
      Builder builder = value.newBuilder();
      // Only a present nested request is redacted, through its own adapter. Unknown fields are
      // then dropped.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
