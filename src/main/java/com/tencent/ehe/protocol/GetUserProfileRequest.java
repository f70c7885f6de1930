/*
 * Proto3 request message with a single nested field, the base request, plus any unknown fields
 * kept from decoding. The nested Builder and the private adapter both end in the same constructor.
 * The adapter writes tag 1 only when the field is non-null and appends the unknown fields after
 * it. Its decode reads until the message ends and routes every other tag to the unknown-field
 * buffer, so they survive a re-encode.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class GetUserProfileRequest extends Message<GetUserProfileRequest, GetUserProfileRequest.Builder> {
  public static final ProtoAdapter<GetUserProfileRequest> ADAPTER = new ProtoAdapter_GetUserProfileRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  public GetUserProfileRequest(BaseRequest base_request) {
    // Convenience form for messages with no unknown fields.
    this(base_request, ByteString.EMPTY);
  }

  public GetUserProfileRequest(BaseRequest base_request, ByteString unknownFields) {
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
    if (!(other instanceof GetUserProfileRequest)) return false;
    GetUserProfileRequest o = (GetUserProfileRequest) other;
    // Unknown fields take part in equality and in the hash, so a decoded request carrying extra
    // tags differs from one built directly with the same base_request.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, where 0 means not computed yet.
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
    // With base_request null nothing is appended, and replace(0, 2, ...) on the empty builder
    // clamps the end to 0, giving "GetUserProfileRequest{}". Otherwise it overwrites the leading
    // ", ".
    if (base_request != null) builder.append(", base_request=").append(base_request);
    return builder.replace(0, 2, "GetUserProfileRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUserProfileRequest, Builder> {
    public BaseRequest base_request;

    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public GetUserProfileRequest build() {
      return new GetUserProfileRequest(base_request, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserProfileRequest extends ProtoAdapter<GetUserProfileRequest> {
    public ProtoAdapter_GetUserProfileRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserProfileRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetUserProfileRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetUserProfileRequest value) {
      // Uses the same null test as encode(), so the reported size matches the bytes actually
      // written.
      return (!Objects.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserProfileRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserProfileRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If tag 1 appears more than once, the last one wins, because each decode overwrites the
      // builder field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetUserProfileRequest redact(GetUserProfileRequest value) {
      Builder builder = value.newBuilder();
      // Redacts the nested request through its own adapter and drops the unknown fields.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
