/*
 * Holds an immutable proto3 reply with two optional nested messages, a base response and points
 * pool info, and converts it to and from the wire format through the Wire library. The adapter
 * decodes into a Builder and builds the result. It encodes each non-null field in tag order, then
 * appends the unknown bytes kept from decoding. newBuilder() copies a message back into a Builder
 * so that it can be changed and rebuilt.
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

public final class GetPointsPoolResponse extends Message<GetPointsPoolResponse, GetPointsPoolResponse.Builder> {
  public static final ProtoAdapter<GetPointsPoolResponse> ADAPTER = new ProtoAdapter_GetPointsPoolResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Null means absent; OMIT_IDENTITY leaves a null value off the wire, and a decoded reply without
   * tag 1 keeps it null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Also nullable; callers must check for null, because a reply without tag 2 decodes with this
   * field left null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.PointsPoolInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "pointsPoolInfo"
  )
  public final PointsPoolInfo points_pool_info;

  /**
   * Form for replies built in code, carrying no unknown fields.
   */
  public GetPointsPoolResponse(BaseResponse base_response, PointsPoolInfo points_pool_info) {
    this(base_response, points_pool_info, ByteString.EMPTY);
  }

  public GetPointsPoolResponse(BaseResponse base_response, PointsPoolInfo points_pool_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.points_pool_info = points_pool_info;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the unknown bytes, so build() on an unchanged Builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.points_pool_info = points_pool_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPointsPoolResponse)) return false;
    GetPointsPoolResponse o = (GetPointsPoolResponse) other;
    // Unknown fields are compared first, so extra unrecognized tags alone make two replies
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && com.squareup.wire.internal.Internal.equals(points_pool_info, o.points_pool_info);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. Each
    // nullable field folds in as result * 37 + hash, with 0 used for null: two null fields and an
    // unknown hash of 2 give 2 * 37 * 37 = 2738.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (points_pool_info != null ? points_pool_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Fields are appended with a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // header; with both fields null the result is "GetPointsPoolResponse{}".
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (points_pool_info != null) builder.append(", points_pool_info=").append(points_pool_info);
    return builder.replace(0, 2, "GetPointsPoolResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetPointsPoolResponse, Builder> {
    public BaseResponse base_response;

    public PointsPoolInfo points_pool_info;

    /**
     * No defaults are set, so both fields start null and stay null unless a setter or decode
     * assigns them.
     */
    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder points_pool_info(PointsPoolInfo points_pool_info) {
      this.points_pool_info = points_pool_info;
      return this;
    }

    @Override
    public GetPointsPoolResponse build() {
      // Bundles the unknown bytes gathered through addUnknownFields into the new message.
      return new GetPointsPoolResponse(base_response, points_pool_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetPointsPoolResponse extends ProtoAdapter<GetPointsPoolResponse> {
    public ProtoAdapter_GetPointsPoolResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPointsPoolResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetPointsPoolResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetPointsPoolResponse value) {
      // Must skip exactly what encode skips so that the size matches the bytes written; each
      // present field costs 1 key byte, a length prefix and its own encoded size.
      int size = 0;
      if (!Objects.equals(value.base_response, null)) size += com.tencent.ehe.protocol.BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      if (!Objects.equals(value.points_pool_info, null)) size += com.tencent.ehe.protocol.PointsPoolInfo.ADAPTER.encodedSizeWithTag(2, value.points_pool_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetPointsPoolResponse value) throws IOException {
      // Tag 1 is written before tag 2, then the unknown bytes are appended, so fields this class
      // does not recognize survive a decode and encode round trip.
      if (!Objects.equals(value.base_response, null)) com.tencent.ehe.protocol.BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.points_pool_info, null)) com.tencent.ehe.protocol.PointsPoolInfo.ADAPTER.encodeWithTag(writer, 2, value.points_pool_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPointsPoolResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1; a repeated tag 1 or 2 replaces the earlier value instead
      // of merging, and any other tag is buffered as unknown.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.base_response(com.tencent.ehe.protocol.BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.points_pool_info(com.tencent.ehe.protocol.PointsPoolInfo.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag);
        }
      }
      // Closes this nesting level with the token from beginMessage and hands the buffered unknown
      // bytes to the Builder.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetPointsPoolResponse redact(GetPointsPoolResponse value) {
      // Redacts a copy: each non-null nested message goes through its own adapter's redact, and
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = com.tencent.ehe.protocol.BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.points_pool_info != null) builder.points_pool_info = com.tencent.ehe.protocol.PointsPoolInfo.ADAPTER.redact(builder.points_pool_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
