/*
 * Immutable proto3 request naming one mall item by numeric id, with a shared BaseRequest, built on
 * the Wire runtime. Callers build it through Builder or a constructor. ADAPTER turns it into bytes
 * and back, and newBuilder() reopens an instance for edits. Tags the decoder doesn't know are kept
 * as unknown fields and written out again on encode, so the request round-trips without losing
 * data.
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

public final class GetMallItemDetailRequest extends Message<GetMallItemDetailRequest, GetMallItemDetailRequest.Builder> {
  public static final ProtoAdapter<GetMallItemDetailRequest> ADAPTER = new ProtoAdapter_GetMallItemDetailRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * The uint32 value is held in a signed Java int, so ids above 2147483647 read back as negative
   * numbers. Under OMIT_IDENTITY, 0 counts as unset and is never written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "mallItemId"
  )
  public final int mall_item_id;

  public GetMallItemDetailRequest(BaseRequest base_request, int mall_item_id) {
    this(base_request, mall_item_id, ByteString.EMPTY);
  }

  public GetMallItemDetailRequest(BaseRequest base_request, int mall_item_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.mall_item_id = mall_item_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.mall_item_id = mall_item_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMallItemDetailRequest)) return false;
    GetMallItemDetailRequest o = (GetMallItemDetailRequest) other;
    // Unknown fields take part in equality, so two requests with the same id and base_request but
    // different unread tags are not equal. Internal.equals lets two null base_request values
    // match.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request)
        && com.squareup.wire.internal.Internal.equals(mall_item_id, o.mall_item_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. Every
    // field is final, so the cached value stays valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + Integer.hashCode(mall_item_id);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    builder.append(", mall_item_id=").append(mall_item_id);
    // Each field is appended with a leading ", ", and replace(0, 2, ...) swaps the first one for
    // the class name. Example: with base_request null and id 7, ", mall_item_id=7" becomes
    // "GetMallItemDetailRequest{mall_item_id=7}".
    return builder.replace(0, 2, "GetMallItemDetailRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMallItemDetailRequest, Builder> {
    public BaseRequest base_request;

    public int mall_item_id;

    public Builder() {
      mall_item_id = 0;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder mall_item_id(int mall_item_id) {
      this.mall_item_id = mall_item_id;
      return this;
    }

    @Override
    public GetMallItemDetailRequest build() {
      return new GetMallItemDetailRequest(base_request, mall_item_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetMallItemDetailRequest extends ProtoAdapter<GetMallItemDetailRequest> {
    public ProtoAdapter_GetMallItemDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMallItemDetailRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetMallItemDetailRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetMallItemDetailRequest value) {
      int size = 0;
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      // This check must match the one in encode, or the size will disagree with the bytes written.
      // Example: id 5 costs one tag byte (field 2 with varint type gives 16) plus one varint byte,
      // 2 bytes in all, while id 0 costs nothing.
      if (!Objects.equals(value.mall_item_id, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.mall_item_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetMallItemDetailRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.mall_item_id, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.mall_item_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMallItemDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes. If a tag repeats, the setter
      // overwrites the builder value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.mall_item_id(ProtoAdapter.UINT32.decode(reader)); break;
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
    public GetMallItemDetailRequest redact(GetMallItemDetailRequest value) {
      // Redaction works on a builder made from the value. The id is left as is, the nested
      // base_request is redacted by its own adapter, and unknown fields are dropped, so no unread
      // bytes survive.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
