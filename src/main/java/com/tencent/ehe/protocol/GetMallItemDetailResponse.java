/*
 * Immutable proto3 response to a mall item detail request: a shared BaseResponse plus a
 * MallItemDetail, both nested messages that may be null. Builder collects the two fields, and
 * ADAPTER reads and writes the binary form. A null field is treated as absent throughout: it is
 * skipped when sizing and encoding, left out of toString, and hashed as 0.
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

public final class GetMallItemDetailResponse extends Message<GetMallItemDetailResponse, GetMallItemDetailResponse.Builder> {
  public static final ProtoAdapter<GetMallItemDetailResponse> ADAPTER = new ProtoAdapter_GetMallItemDetailResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * This stays null after decoding when tag 2 is absent, because Builder starts it as null and
   * only case 2 in decode sets it.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.MallItemDetail#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "mallItemDetail"
  )
  public final MallItemDetail mall_item_detail;

  public GetMallItemDetailResponse(BaseResponse base_response, MallItemDetail mall_item_detail) {
    this(base_response, mall_item_detail, ByteString.EMPTY);
  }

  /**
   * Builder.build() passes unknownFields here to keep the bytes of tags this class doesn't
   * declare. The two-argument constructor supplies none.
   */
  public GetMallItemDetailResponse(BaseResponse base_response, MallItemDetail mall_item_detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.mall_item_detail = mall_item_detail;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.mall_item_detail = mall_item_detail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMallItemDetailResponse)) return false;
    GetMallItemDetailResponse o = (GetMallItemDetailResponse) other;
    // Unknown fields are compared first, then each nested message through its own equals.
    // Internal.equals lets two null fields match.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && com.squareup.wire.internal.Internal.equals(mall_item_detail, o.mall_item_detail);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      // Example: with a null base_response, the result is (u*37+0)*37+h, where u is the
      // unknown-fields hash and h is the detail's hash.
      result = result * 37 + (mall_item_detail != null ? mall_item_detail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (mall_item_detail != null) builder.append(", mall_item_detail=").append(mall_item_detail);
    // When both fields are null, nothing is appended, and replace on the empty builder still
    // yields "GetMallItemDetailResponse{}".
    return builder.replace(0, 2, "GetMallItemDetailResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMallItemDetailResponse, Builder> {
    public BaseResponse base_response;

    public MallItemDetail mall_item_detail;

    /**
     * Both fields start null, so build() on a fresh Builder gives a response with neither field
     * set.
     */
    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder mall_item_detail(MallItemDetail mall_item_detail) {
      this.mall_item_detail = mall_item_detail;
      return this;
    }

    @Override
    public GetMallItemDetailResponse build() {
      return new GetMallItemDetailResponse(base_response, mall_item_detail, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetMallItemDetailResponse extends ProtoAdapter<GetMallItemDetailResponse> {
    public ProtoAdapter_GetMallItemDetailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMallItemDetailResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetMallItemDetailResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetMallItemDetailResponse value) {
      int size = 0;
      if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      // Each nested message adds its tag, a length prefix and its own encoded size. A null detail
      // adds 0, matching the skip in encode.
      if (!Objects.equals(value.mall_item_detail, null)) size += MallItemDetail.ADAPTER.encodedSizeWithTag(2, value.mall_item_detail);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetMallItemDetailResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.mall_item_detail, null)) MallItemDetail.ADAPTER.encodeWithTag(writer, 2, value.mall_item_detail);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMallItemDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // Each tag-2 record is decoded by MallItemDetail's adapter on the same reader. If the
          // tag repeats, the later value replaces the earlier one.
          case 2: builder.mall_item_detail(MallItemDetail.ADAPTER.decode(reader)); break;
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
    public GetMallItemDetailResponse redact(GetMallItemDetailResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      // Both nested messages are redacted by their own adapters, so the redaction rules of those
      // types apply here too. Null fields stay null.
      if (builder.mall_item_detail != null) builder.mall_item_detail = MallItemDetail.ADAPTER.redact(builder.mall_item_detail);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
