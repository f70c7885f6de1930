/*
 * Immutable proto3 response that lists mall items: a shared BaseResponse plus a repeated MallItem
 * field, built on the Wire runtime. Builder holds a mutable list that decode appends to one
 * element at a time, and the constructor turns that list into the message's own list. ADAPTER
 * writes each element as its own tag-2 record, so the order in the list is the order on the wire
 * and the order after decoding.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GetMallItemListResponse extends Message<GetMallItemListResponse, GetMallItemListResponse.Builder> {
  public static final ProtoAdapter<GetMallItemListResponse> ADAPTER = new ProtoAdapter_GetMallItemListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * An empty list means no items were sent, and the repeated adapter then writes no tag-2 records.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.MallItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "mallItemList"
  )
  public final List<MallItem> mall_item_list;

  public GetMallItemListResponse(BaseResponse base_response, List<MallItem> mall_item_list) {
    this(base_response, mall_item_list, ByteString.EMPTY);
  }

  public GetMallItemListResponse(BaseResponse base_response, List<MallItem> mall_item_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // The stored list is Wire's immutable copy, so the message's items can't be changed through
    // this field once it is built.
    this.mall_item_list = com.squareup.wire.internal.Internal.immutableCopyOf("mall_item_list", mall_item_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.mall_item_list = com.squareup.wire.internal.Internal.copyOf(mall_item_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMallItemListResponse)) return false;
    GetMallItemListResponse o = (GetMallItemListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && mall_item_list.equals(o.mall_item_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + mall_item_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // An empty list is left out of the text, just as a null base_response is.
    if (!mall_item_list.isEmpty()) builder.append(", mall_item_list=").append(mall_item_list);
    return builder.replace(0, 2, "GetMallItemListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMallItemListResponse, Builder> {
    public BaseResponse base_response;

    public List<MallItem> mall_item_list;

    public Builder() {
      // The list starts empty and mutable because decode appends items to it directly rather than
      // going through the setter.
      mall_item_list = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder mall_item_list(List<MallItem> mall_item_list) {
      // A list containing a null element is rejected. The caller's list object itself is stored,
      // so changes made to it before build() are picked up.
      com.squareup.wire.internal.Internal.checkElementsNotNull(mall_item_list);
      this.mall_item_list = mall_item_list;
      return this;
    }

    @Override
    public GetMallItemListResponse build() {
      return new GetMallItemListResponse(base_response, mall_item_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetMallItemListResponse extends ProtoAdapter<GetMallItemListResponse> {
    public ProtoAdapter_GetMallItemListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMallItemListResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetMallItemListResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetMallItemListResponse value) {
      int size = 0;
      if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      // Each item costs its tag, a length prefix and its encoded size. Example: two items of 3 and
      // 4 bytes add (1+1+3)+(1+1+4)=11 bytes, and an empty list adds 0.
      size += MallItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mall_item_list);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetMallItemListResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      MallItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mall_item_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMallItemListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // Each tag-2 record adds one item, so the decoded list keeps the order the items had on
          // the wire.
          case 2: builder.mall_item_list.add(MallItem.ADAPTER.decode(reader)); break;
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
    public GetMallItemListResponse redact(GetMallItemListResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      // Every element is redacted by MallItem's adapter inside the builder's list. Unknown fields
      // are then cleared, and a new response is built.
      com.squareup.wire.internal.Internal.redactElements(builder.mall_item_list, MallItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
