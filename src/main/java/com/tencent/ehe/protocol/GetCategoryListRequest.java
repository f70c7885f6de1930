/*
 * Defines a proto3 message with one optional nested field, base_request at tag 1, plus any unknown
 * fields kept from decoding. Instances come from the constructors, from Builder.build, or from
 * ADAPTER.decode, which fills a Builder and builds it. encode and encodedSize write tag 1 only
 * when base_request is set, then the raw unknown bytes. newBuilder hands both back to a Builder so
 * a message can be changed and rebuilt.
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

import okio.ByteString;

/**
 * Request holding only base_request, which may be null. There are no null checks, so a default
 * Builder always builds.
 */
public final class GetCategoryListRequest extends Message<GetCategoryListRequest, GetCategoryListRequest.Builder> {
  /**
   * Every constructor passes this codec to Message, and decode, encode and redact all run through
   * it.
   */
  public static final ProtoAdapter<GetCategoryListRequest> ADAPTER = new ProtoAdapter_GetCategoryListRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      jsonName = "baseRequest",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseRequest base_request;

  /**
   * Used when there are no unknown fields to keep.
   */
  public GetCategoryListRequest(BaseRequest base_request) {
    this(base_request, ByteString.EMPTY);
  }

  public GetCategoryListRequest(BaseRequest base_request, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The same base_request reference is handed over, not a copy of it.
    builder.base_request = base_request;
    // Carrying the unknown fields over means a message rebuilt from this builder still encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCategoryListRequest)) return false;
    GetCategoryListRequest o = (GetCategoryListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    // A cached 0 counts as not computed yet, so a message whose hash really is 0 recomputes it on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For example, an unknown-fields hash of 3 and a null base_request give 3 * 37 + 0 = 111.
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    // When base_request is null the builder is empty. StringBuilder.replace clamps the end index
    // to the length, so the result is "GetCategoryListRequest{}" rather than an exception.
    return builder.replace(0, 2, "GetCategoryListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCategoryListRequest, Builder> {
    public BaseRequest base_request;

    /**
     * base_request starts as null, which encode treats as absent, so an untouched Builder encodes
     * to no bytes.
     */
    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public GetCategoryListRequest build() {
      return new GetCategoryListRequest(base_request, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCategoryListRequest extends ProtoAdapter<GetCategoryListRequest> {
    public ProtoAdapter_GetCategoryListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCategoryListRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetCategoryListRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetCategoryListRequest value) {
      // Same null test as encode; the two must stay matched so the size agrees with the bytes
      // written.
      return (!Internal.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCategoryListRequest value) throws IOException {
      // Tag 1 is written only when base_request is set, and the unknown fields always follow it.
      if (!Internal.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCategoryListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 goes through the setter
      // again, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          default: {
            // Unread tags are kept by the reader rather than dropped.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // This must come after the loop, since the token closes the message and returns every
      // unknown field read inside it.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCategoryListRequest redact(GetCategoryListRequest value) {
      Builder builder = value.newBuilder();
      // The nested base_request is redacted and unknown fields are dropped.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
