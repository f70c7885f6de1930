/*
 * Immutable request message holding a nested BaseRequest and a ref_id string, plus a Wire
 * ProtoAdapter that converts it to and from protobuf binary and a Builder that callers and the
 * decoder both use. Decoding feeds each recognized tag into a fresh Builder, keeps unrecognized
 * tags as raw bytes, and finishes through build(), which reaches the constructor's null check on
 * ref_id. newBuilder() copies an instance back into a Builder, and redact() relies on that copy.
 * Encoding skips a null base_request and an empty ref_id, so a default value and an absent value
 * look the same on the wire.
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

public final class GetGameDetailRequest extends Message<GetGameDetailRequest, GetGameDetailRequest.Builder> {
  /**
   * The single codec instance, handed to the superclass constructor so every message can reach its
   * own adapter.
   */
  public static final ProtoAdapter<GetGameDetailRequest> ADAPTER = new ProtoAdapter_GetGameDetailRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "refId"
  )
  public final String ref_id;

  public GetGameDetailRequest(BaseRequest base_request, String ref_id) {
    this(base_request, ref_id, ByteString.EMPTY);
  }

  public GetGameDetailRequest(BaseRequest base_request, String ref_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // Only ref_id is null-checked; base_request may be null. The Builder starts ref_id at "", so a
    // decoded message without field 2 passes, but Builder.ref_id(null) makes build() throw here.
    if (ref_id == null) {
      throw new IllegalArgumentException("ref_id == null");
    }
    this.ref_id = ref_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.ref_id = ref_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetGameDetailRequest)) return false;
    GetGameDetailRequest o = (GetGameDetailRequest) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request)
        && com.squareup.wire.internal.Internal.equals(ref_id, o.ref_id);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache where 0 means not yet computed; a hash that really works out
    // to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (ref_id != null ? ref_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (ref_id != null) builder.append(", ref_id=").append(com.squareup.wire.internal.Internal.sanitize(ref_id));
    // Each part begins with ", "; replace(0, 2, ...) swaps the first prefix for the name and
    // brace, so ", ref_id=abc" becomes "GetGameDetailRequest{ref_id=abc}".
    return builder.replace(0, 2, "GetGameDetailRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetGameDetailRequest extends ProtoAdapter<GetGameDetailRequest> {
    public ProtoAdapter_GetGameDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetGameDetailRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetGameDetailRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetGameDetailRequest value) {
      // Must skip the same fields as encode(). Example: no base_request, ref_id "abc", no unknown
      // fields gives 1 key byte + 1 length byte + 3 = 5.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + (Objects.equals(value.ref_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.ref_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetGameDetailRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ref_id);
      // Unknown fields kept from decoding go out after the known ones, so unrecognized data
      // survives a decode-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetGameDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag() returns -1 at this message's end; a repeated tag overwrites the earlier value
      // through the Builder setter.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.ref_id(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag);
        }
      }
      // The token from beginMessage closes this message and yields the unknown fields that
      // readUnknownField recorded.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetGameDetailRequest redact(GetGameDetailRequest value) {
      // base_request is redacted recursively, ref_id is kept as is, and unknown fields are
      // dropped.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetGameDetailRequest, Builder> {
    public BaseRequest base_request;

    public String ref_id;

    public Builder() {
      // Starts at the proto3 default so build() passes the constructor's check when ref_id is
      // never set.
      ref_id = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder ref_id(String ref_id) {
      this.ref_id = ref_id;
      return this;
    }

    @Override
    public GetGameDetailRequest build() {
      return new GetGameDetailRequest(base_request, ref_id, super.buildUnknownFields());
    }
  }
}
