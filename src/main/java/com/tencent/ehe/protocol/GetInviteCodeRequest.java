/*
 * Wraps a single base request for the invite-code call and converts it to and from the protobuf
 * wire form. The Builder collects the field, decode fills a Builder and keeps unknown tags, and
 * build passes both to the two-argument constructor. newBuilder copies a message back into a
 * Builder so redact can return an altered copy. Equality and hashing cover the unknown bytes as
 * well as the field.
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

public final class GetInviteCodeRequest extends Message<GetInviteCodeRequest, GetInviteCodeRequest.Builder> {
  /**
   * Handed to every instance's superclass constructor, so all encoding and decoding of this type
   * goes through it.
   */
  public static final ProtoAdapter<GetInviteCodeRequest> ADAPTER = new ProtoAdapter_GetInviteCodeRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * Used when there are no unrecognised fields to keep.
   */
  public GetInviteCodeRequest(BaseRequest base_request) {
    this(base_request, ByteString.EMPTY);
  }

  public GetInviteCodeRequest(BaseRequest base_request, ByteString unknownFields) {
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
    if (!(other instanceof GetInviteCodeRequest)) return false;
    GetInviteCodeRequest o = (GetInviteCodeRequest) other;
    // Unknown bytes count toward equality, and base_request is compared with null-tolerant
    // Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. With unknown-fields
    // hash 5 and base_request hash 2, the result is 5*37 + 2 = 187.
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
    // If base_request is null the buffer is empty and replace only inserts, giving
    // GetInviteCodeRequest{}.
    return builder.replace(0, 2, "GetInviteCodeRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetInviteCodeRequest extends ProtoAdapter<GetInviteCodeRequest> {
    public ProtoAdapter_GetInviteCodeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInviteCodeRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetInviteCodeRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetInviteCodeRequest value) {
      // A null base_request contributes 0 bytes, matching encode, which writes nothing for it.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInviteCodeRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      // Unknown bytes go last, as encodedSize counts them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInviteCodeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of the message; if tag 1 appears twice, the last
      // value is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read and kept, then returned by endMessageAndGetUnknownFields using
            // the token from beginMessage.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetInviteCodeRequest redact(GetInviteCodeRequest value) {
      // Redacts the nested request through its adapter and drops unknown fields, working on a
      // Builder so the given message stays as it was.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetInviteCodeRequest, Builder> {
    public BaseRequest base_request;

    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public GetInviteCodeRequest build() {
      return new GetInviteCodeRequest(base_request, super.buildUnknownFields());
    }
  }
}
