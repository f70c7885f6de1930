/*
 * Wraps a single BaseRequest, under tag 1, as the request message for a rank-game list call on the
 * Wire protobuf runtime. The message is immutable: newBuilder() copies its field and unknown
 * fields into a Builder, and build() makes a new message. The nested adapter sizes, writes, reads
 * and redacts the proto3 form, and it keeps unrecognised tags as unknown fields so that encoding a
 * decoded message writes them back.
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

public final class GetRankGameListRequest extends Message<GetRankGameListRequest, GetRankGameListRequest.Builder> {
  /**
   * Shared codec passed to the base class; all wire work for this type runs through it.
   */
  public static final ProtoAdapter<GetRankGameListRequest> ADAPTER = new ProtoAdapter_GetRankGameListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, written only when not null and left null by decode when the tag is absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  public GetRankGameListRequest(BaseRequest base_request) {
    this(base_request, ByteString.EMPTY);
  }

  public GetRankGameListRequest(BaseRequest base_request, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    // Unknown fields are carried over so that a message rebuilt from this builder still encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRankGameListRequest)) return false;
    GetRankGameListRequest o = (GetRankGameListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    // Cached lazily in the inherited hashCode field; a computed value of 0 is not remembered and
    // is recomputed on every call.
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
    // Strips the leading ", " of the first field; when base_request is null the builder is empty
    // and the result is "GetRankGameListRequest{}".
    return builder.replace(0, 2, "GetRankGameListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetRankGameListRequest extends ProtoAdapter<GetRankGameListRequest> {
    public ProtoAdapter_GetRankGameListRequest() {
      // Declares length-delimited encoding, the type URL for this message, proto3 syntax and no
      // identity value.
      super(FieldEncoding.LENGTH_DELIMITED, GetRankGameListRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetRankGameListRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetRankGameListRequest value) {
      // Size must agree with encode: 0 for a null base_request plus the raw unknown bytes, so an
      // empty message with no unknown fields encodes to 0 bytes.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRankGameListRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRankGameListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag gives -1; a repeated tag 1 overwrites the earlier value, and any other
      // tag is buffered as unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields gathered since beginMessage are attached before build(), so they survive a
      // decode-and-encode round trip.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetRankGameListRequest redact(GetRankGameListRequest value) {
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      // A redacted copy loses all unknown fields, while base_request is redacted by its own
      // adapter.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetRankGameListRequest, Builder> {
    public BaseRequest base_request;

    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public GetRankGameListRequest build() {
      return new GetRankGameListRequest(base_request, super.buildUnknownFields());
    }
  }
}
