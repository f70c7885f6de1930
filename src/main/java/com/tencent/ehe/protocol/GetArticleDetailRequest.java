/*
 * Carries a request for an article's details as a proto3 message made of a shared BaseRequest
 * header at tag 1 and a ref_id string at tag 2. The nested ProtoAdapter subclass, exposed as
 * ADAPTER, sizes, writes, reads and redacts it. Reading goes through Builder, so its "" default
 * for ref_id applies when tag 2 is absent. A null header and an empty ref_id count as defaults and
 * are not written. Unrecognised tags travel in unknownFields through decode, encode, equals and
 * hashCode.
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

public final class GetArticleDetailRequest extends Message<GetArticleDetailRequest, GetArticleDetailRequest.Builder> {
  public static final ProtoAdapter<GetArticleDetailRequest> ADAPTER = new ProtoAdapter_GetArticleDetailRequest();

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

  /**
   * Delegates with no unknown fields, which is the usual form for a request created in code rather
   * than parsed.
   */
  public GetArticleDetailRequest(BaseRequest base_request, String ref_id) {
    this(base_request, ref_id, ByteString.EMPTY);
  }

  public GetArticleDetailRequest(BaseRequest base_request, String ref_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // The header may be null, since an absent nested message is its default, but ref_id must be at
    // least "", which is what the Builder and a decode without tag 2 supply.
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
    // Copies the unknown fields along with the two values, so a message rebuilt from this builder
    // re-encodes them too.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetArticleDetailRequest)) return false;
    GetArticleDetailRequest o = (GetArticleDetailRequest) other;
    // Equality includes unknown fields, so a request parsed from bytes with extra tags differs
    // from one built in code with the same header and ref_id.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(ref_id, o.ref_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed on first use and stored in the inherited field; an actual result of 0
    // is simply recomputed each time.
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
    if (ref_id != null) builder.append(", ref_id=").append(Internal.sanitize(ref_id));
    // With both fields set, ", base_request=H, ref_id=abc" has its leading ", " replaced, giving
    // "GetArticleDetailRequest{base_request=H, ref_id=abc}".
    return builder.replace(0, 2, "GetArticleDetailRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetArticleDetailRequest, Builder> {
    public BaseRequest base_request;

    public String ref_id;

    public Builder() {
      // Gives ref_id its proto3 default so build() succeeds when the caller never sets it.
      ref_id = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder ref_id(String ref_id) {
      // Stores null as given, in which case build() throws IllegalArgumentException from the
      // constructor's check.
      this.ref_id = ref_id;
      return this;
    }

    @Override
    public GetArticleDetailRequest build() {
      return new GetArticleDetailRequest(base_request, ref_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetArticleDetailRequest extends ProtoAdapter<GetArticleDetailRequest> {
    public ProtoAdapter_GetArticleDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetArticleDetailRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetArticleDetailRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetArticleDetailRequest value) {
      // Uses the same conditions as encode so the size matches the bytes written; an empty ref_id
      // contributes nothing, as proto3 omits default strings.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + (Objects.equals(value.ref_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.ref_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetArticleDetailRequest value) throws
        IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ref_id);
      // Unknown fields are appended after the known tags, so fields from a newer sender are passed
      // along unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetArticleDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until -1 marks the end of this message; a repeated tag 1 or 2 overwrites the
      // earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.ref_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed and kept by the reader so
            // endMessageAndGetUnknownFields can hand them to the builder.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetArticleDetailRequest redact(GetArticleDetailRequest value) {
      Builder builder = value.newBuilder();
      // Only the header is redacted, through BaseRequest's adapter; ref_id is kept and unknown
      // fields are cleared.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
