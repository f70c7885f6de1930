/*
 * Wraps one optional base request in an immutable proto3 message and converts it to and from the
 * wire format through the Wire library. Decoding fills a Builder and builds the message. Encoding
 * writes tag 1 only when base_request is set and then appends any unknown bytes kept from
 * decoding, while newBuilder() turns a message back into a Builder for edits.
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

public final class GetPointsPoolRequest extends Message<GetPointsPoolRequest, GetPointsPoolRequest.Builder> {
  public static final ProtoAdapter<GetPointsPoolRequest> ADAPTER = new ProtoAdapter_GetPointsPoolRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null means absent: with OMIT_IDENTITY a null value writes nothing, and decoding a message with
   * no tag 1 leaves it null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * Form for requests built in code, carrying no unknown fields.
   */
  public GetPointsPoolRequest(BaseRequest base_request) {
    this(base_request, ByteString.EMPTY);
  }

  public GetPointsPoolRequest(BaseRequest base_request, ByteString unknownFields) {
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
    if (!(other instanceof GetPointsPoolRequest)) return false;
    GetPointsPoolRequest o = (GetPointsPoolRequest) other;
    // Unknown fields take part, so a decoded request carrying extra tags is not equal to one built
    // in code with the same base_request.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, with 0 meaning not computed; a null
    // base_request contributes 0, giving unknownHash * 37.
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
    // When base_request is null the buffer is empty, and replace(0, 2, ...) clamps its end to
    // length 0, giving "GetPointsPoolRequest{}".
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    return builder.replace(0, 2, "GetPointsPoolRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetPointsPoolRequest, Builder> {
    public BaseRequest base_request;

    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public GetPointsPoolRequest build() {
      return new GetPointsPoolRequest(base_request, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetPointsPoolRequest extends ProtoAdapter<GetPointsPoolRequest> {
    public ProtoAdapter_GetPointsPoolRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPointsPoolRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetPointsPoolRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetPointsPoolRequest value) {
      // Has to skip the same fields as encode so that the size matches the bytes written: a
      // 10-byte base_request adds 1 key byte, 1 length byte and 10 data bytes, 12 in all.
      int size = 0;
      if (!Objects.equals(value.base_request, null)) size += com.tencent.ehe.protocol.BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetPointsPoolRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) com.tencent.ehe.protocol.BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPointsPoolRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A second tag-1 record replaces the first rather than merging with it; every other tag goes
      // to the unknown-field buffer.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.base_request(com.tencent.ehe.protocol.BaseRequest.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetPointsPoolRequest redact(GetPointsPoolRequest value) {
      // Returns a copy whose base_request has gone through its own adapter's redact and whose
      // unknown fields are cleared.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = com.tencent.ehe.protocol.BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
