/*
 * Carries an optional BaseResponse as an immutable proto3 message and converts it to and from the
 * wire format through the nested adapter. Every construction path ends in the two-argument
 * constructor, which accepts a null base_response. Tags the decoder does not recognise are kept as
 * unknown fields and written back by encode. newBuilder() and build() carry both the field and the
 * unknown fields across, so an edited copy keeps bytes this class could not read.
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

public final class ConsumeInviteCodeResponse extends Message<ConsumeInviteCodeResponse, ConsumeInviteCodeResponse.Builder> {
  public static final ProtoAdapter<ConsumeInviteCodeResponse> ADAPTER = new ProtoAdapter_ConsumeInviteCodeResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  public ConsumeInviteCodeResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  /**
   * There are no checks here: base_response may be null, and encode treats null as absent.
   */
  public ConsumeInviteCodeResponse(BaseResponse base_response, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsumeInviteCodeResponse)) return false;
    ConsumeInviteCodeResponse o = (ConsumeInviteCodeResponse) other;
    // Two responses with equal base_response values but different unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(base_response, o.base_response);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // When base_response is null the StringBuilder is empty. replace(0, 2, ...) clamps its end to
    // the length 0, so the result is "ConsumeInviteCodeResponse{}" rather than an exception.
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    return builder.replace(0, 2, "ConsumeInviteCodeResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConsumeInviteCodeResponse, Builder> {
    public BaseResponse base_response;

    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    @Override
    public ConsumeInviteCodeResponse build() {
      return new ConsumeInviteCodeResponse(base_response, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConsumeInviteCodeResponse extends ProtoAdapter<ConsumeInviteCodeResponse> {
    public ProtoAdapter_ConsumeInviteCodeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ConsumeInviteCodeResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.ConsumeInviteCodeResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ConsumeInviteCodeResponse value) {
      // A null base_response costs 0 bytes, matching encode, which writes nothing for it. A
      // message with no field and no unknown fields therefore encodes to zero bytes.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConsumeInviteCodeResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConsumeInviteCodeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier BaseResponse instead of merging into it.
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ConsumeInviteCodeResponse redact(ConsumeInviteCodeResponse value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted by BaseResponse's own adapter, and then the unknown fields
      // are dropped.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
