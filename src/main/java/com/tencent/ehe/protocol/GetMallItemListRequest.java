/*
 * Immutable proto3 request for the mall item list, whose only field is a shared BaseRequest, built
 * on the Wire runtime. Builder sets that field. ADAPTER writes it as tag 1 when it is non-null and
 * reads it back, and any other tags met while decoding are kept as unknown fields and written
 * again on encode.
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

public final class GetMallItemListRequest extends Message<GetMallItemListRequest, GetMallItemListRequest.Builder> {
  public static final ProtoAdapter<GetMallItemListRequest> ADAPTER = new ProtoAdapter_GetMallItemListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null means absent. When this field is null, the request encodes to its unknown fields alone,
   * which can be zero bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  public GetMallItemListRequest(BaseRequest base_request) {
    this(base_request, ByteString.EMPTY);
  }

  /**
   * Builder.build() passes in the unknown fields it collected so that encode can write them back.
   */
  public GetMallItemListRequest(BaseRequest base_request, ByteString unknownFields) {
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
    if (!(other instanceof GetMallItemListRequest)) return false;
    GetMallItemListRequest o = (GetMallItemListRequest) other;
    // The unknown fields must match too, so two requests that carry the same base_request but
    // different unread tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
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
    // When base_request is null, the builder is empty and replace still produces
    // "GetMallItemListRequest{}". Otherwise the leading ", " is swapped for the class name.
    return builder.replace(0, 2, "GetMallItemListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMallItemListRequest, Builder> {
    public BaseRequest base_request;

    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public GetMallItemListRequest build() {
      // buildUnknownFields() packs whatever was added through addUnknownFields, such as the bytes
      // decode collected.
      return new GetMallItemListRequest(base_request, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetMallItemListRequest extends ProtoAdapter<GetMallItemListRequest> {
    public ProtoAdapter_GetMallItemListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMallItemListRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetMallItemListRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetMallItemListRequest value) {
      int size = 0;
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      // Example: a null base_request with no unknown fields gives size 0, and encode then writes
      // nothing.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetMallItemListRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMallItemListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag() returns -1 at the end of this message. Only tag 1 is known,
      // and every other tag goes to readUnknownField so its bytes are kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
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
    public GetMallItemListRequest redact(GetMallItemListRequest value) {
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      // Unknown fields are cleared, so a redacted copy carries only the redacted base_request.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
