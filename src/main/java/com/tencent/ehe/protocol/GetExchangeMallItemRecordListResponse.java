/*
 * Defines an immutable proto3 message and its Wire codec: an optional nested BaseResponse and a
 * repeated list of ExchangeMallItemRecord. The Builder starts with an empty mutable list, and
 * decode appends one record to it for each tag-2 entry. build() hands that list to the
 * constructor, which stores it through Internal.immutableCopyOf. Encoding writes the nested
 * response only when present, then every list element as its own record, then any unknown fields
 * kept from decoding. Equality and the cached hash cover unknown fields too.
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

public final class GetExchangeMallItemRecordListResponse extends Message<GetExchangeMallItemRecordListResponse, GetExchangeMallItemRecordListResponse.Builder> {
  /**
   * Shared codec passed to the Message superclass; decode, encode, encodedSize and redact for this
   * type all live in it.
   */
  public static final ProtoAdapter<GetExchangeMallItemRecordListResponse> ADAPTER = new ProtoAdapter_GetExchangeMallItemRecordListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Repeated tag 2. Decoding appends each occurrence in wire order, and equality compares lists in
   * order.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.ExchangeMallItemRecord#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "mallItemRecordList"
  )
  public final List<ExchangeMallItemRecord> mall_item_record_list;

  /**
   * Convenience form for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public GetExchangeMallItemRecordListResponse(BaseResponse base_response,
      List<ExchangeMallItemRecord> mall_item_record_list) {
    this(base_response, mall_item_record_list, ByteString.EMPTY);
  }

  public GetExchangeMallItemRecordListResponse(BaseResponse base_response,
      List<ExchangeMallItemRecord> mall_item_record_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // base_response has no null check and stays null when absent.
    this.base_response = base_response;
    this.mall_item_record_list = com.squareup.wire.internal.Internal.immutableCopyOf("mall_item_record_list", mall_item_record_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    // The list is copied so edits made through the builder do not reach this message.
    builder.mall_item_record_list = com.squareup.wire.internal.Internal.copyOf(mall_item_record_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetExchangeMallItemRecordListResponse)) return false;
    GetExchangeMallItemRecordListResponse o = (GetExchangeMallItemRecordListResponse) other;
    // List.equals compares element by element in order, so the same records in a different order
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && mall_item_record_list.equals(o.mall_item_record_list);
  }

  @Override
  public int hashCode() {
    // Uses the inherited hashCode cache, where 0 means "not computed". A real hash of 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + mall_item_record_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (!mall_item_record_list.isEmpty()) builder.append(", mall_item_record_list=").append(mall_item_record_list);
    // Both parts are optional, so the buffer may be empty. StringBuilder.replace clamps the end
    // index to the length, so a message with neither part prints as
    // "GetExchangeMallItemRecordListResponse{}".
    return builder.replace(0, 2, "GetExchangeMallItemRecordListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetExchangeMallItemRecordListResponse extends ProtoAdapter<GetExchangeMallItemRecordListResponse> {
    public ProtoAdapter_GetExchangeMallItemRecordListResponse() {
      // LENGTH_DELIMITED because an embedded message carries a length prefix. The type URL names
      // it when packed into google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetExchangeMallItemRecordListResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetExchangeMallItemRecordListResponse", Syntax.PROTO_3, null);
    }

    @Override
    public GetExchangeMallItemRecordListResponse decode(ProtoReader reader) throws IOException {
      GetExchangeMallItemRecordListResponse.Builder builder = new GetExchangeMallItemRecordListResponse.Builder();
      // The token must be returned to endMessageAndGetUnknownFields once nextTag gives -1.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // A second tag 1 replaces the earlier base_response, while each tag 2 adds one more
          // record.
          case 2: builder.mall_item_record_list.add(ExchangeMallItemRecord.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered rather than dropped, so encode can write them back.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, GetExchangeMallItemRecordListResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      // An empty list writes nothing, and each element is its own length-delimited record under
      // tag 2.
      ExchangeMallItemRecord.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mall_item_record_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetExchangeMallItemRecordListResponse value) {
      // This must mirror encode's conditions, or a length prefix computed from it would disagree
      // with the bytes written.
      int size = 0;
      if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      size += ExchangeMallItemRecord.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mall_item_record_list);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public GetExchangeMallItemRecordListResponse redact(GetExchangeMallItemRecordListResponse value) {
      Builder builder = value.newBuilder();
      // Both the nested response and every list element are redacted through their own adapters.
      // Unknown fields are dropped since their content cannot be inspected.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      com.squareup.wire.internal.Internal.redactElements(builder.mall_item_record_list, ExchangeMallItemRecord.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable builder with public fields. Only the list setter checks its input, and only for null
   * elements.
   */
  public static final class Builder extends Message.Builder<GetExchangeMallItemRecordListResponse, Builder> {
    public BaseResponse base_response;

    public List<ExchangeMallItemRecord> mall_item_record_list;

    public Builder() {
      // Starts with a mutable list so decode can append to it directly without calling the setter.
      mall_item_record_list = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder mall_item_record_list(List<ExchangeMallItemRecord> mall_item_record_list) {
      // Rejects a list containing null elements. The list is then stored by reference, not copied,
      // until build().
      com.squareup.wire.internal.Internal.checkElementsNotNull(mall_item_record_list);
      this.mall_item_record_list = mall_item_record_list;
      return this;
    }

    @Override
    public GetExchangeMallItemRecordListResponse build() {
      // buildUnknownFields() supplies the bytes gathered through addUnknownFields, including those
      // decode read.
      return new GetExchangeMallItemRecordListResponse(base_response, mall_item_record_list, super.buildUnknownFields());
    }
  }
}
