/*
 * Models the request for a self game list call on the Wire protobuf runtime: an optional
 * BaseRequest (tag 1) and a GetSelfGameListType enum (tag 2). Messages are immutable and always
 * hold a non-null type. The Builder starts type at RECENT_PLAYED_LIST, and build() hands both
 * fields to the checking constructor. The nested adapter treats RECENT_PLAYED_LIST as the default
 * and does not write it, decodes through a Builder, and keeps both unknown tags and enum numbers
 * it cannot map as unknown fields.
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

public final class GetSelfGameListRequest extends Message<GetSelfGameListRequest, GetSelfGameListRequest.Builder> {
  /**
   * Shared codec that handles all wire work for this type.
   */
  public static final ProtoAdapter<GetSelfGameListRequest> ADAPTER = new ProtoAdapter_GetSelfGameListRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * Tag 2; RECENT_PLAYED_LIST is omitted on the wire, so a request carrying that value and one
   * with no tag 2 decode alike.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.GetSelfGameListType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GetSelfGameListType type;

  public GetSelfGameListRequest(BaseRequest base_request, GetSelfGameListType type) {
    this(base_request, type, ByteString.EMPTY);
  }

  public GetSelfGameListRequest(BaseRequest base_request, GetSelfGameListType type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // type must not be null; calling type(null) on a Builder makes build() throw
    // IllegalArgumentException.
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSelfGameListRequest)) return false;
    GetSelfGameListRequest o = (GetSelfGameListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Hash cached in the inherited field; a result of 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    // type is never null after construction, so it is always printed and the two-character replace
    // below always has a separator to strip.
    if (type != null) builder.append(", type=").append(type);
    return builder.replace(0, 2, "GetSelfGameListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetSelfGameListRequest extends ProtoAdapter<GetSelfGameListRequest> {
    public ProtoAdapter_GetSelfGameListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSelfGameListRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetSelfGameListRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetSelfGameListRequest value) {
      // Must stay in step with encode: a default type adds 0 bytes, so a message from a fresh
      // Builder with no unknown fields sizes to 0.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + (Objects.equals(value.type, GetSelfGameListType.RECENT_PLAYED_LIST) ? 0 : GetSelfGameListType.ADAPTER.encodedSizeWithTag(2, value.type))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSelfGameListRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      // Objects.equals against the default decides whether the field is omitted; any other
      // constant is written as a tagged varint.
      if (!Objects.equals(value.type, GetSelfGameListType.RECENT_PLAYED_LIST)) GetSelfGameListType.ADAPTER.encodeWithTag(writer, 2, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSelfGameListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              // When the number on the wire maps to no constant, the exception is caught below and
              // type keeps the Builder's RECENT_PLAYED_LIST.
              builder.type(GetSelfGameListType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // Unrecognised enum values are kept as unknown fields
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown enum numbers added above and tags skipped by readUnknownField both end up in the
      // unknown fields attached here, so encode writes them back after the known fields.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetSelfGameListRequest redact(GetSelfGameListRequest value) {
      Builder builder = value.newBuilder();
      // type is kept as it is; only the nested request is redacted, and all unknown fields are
      // dropped, including any enum numbers kept there.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetSelfGameListRequest, Builder> {
    public BaseRequest base_request;

    public GetSelfGameListType type;

    public Builder() {
      // Proto3 default, so an unset builder builds without tripping the null check.
      type = GetSelfGameListType.RECENT_PLAYED_LIST;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder type(GetSelfGameListType type) {
      this.type = type;
      return this;
    }

    @Override
    public GetSelfGameListRequest build() {
      return new GetSelfGameListRequest(base_request, type, super.buildUnknownFields());
    }
  }
}
