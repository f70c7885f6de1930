/*
 * Immutable proto3 login request that combines an optional BaseRequest, a required LoginUserType
 * and an optional WxAuthRequestInfo, with a Builder and a Wire ProtoAdapter for the binary form.
 * Nested messages are sized, encoded, decoded and redacted through their own adapters. The enum
 * uses LoginUserType.ADAPTER, with ANONYMOUS as the default that is never written. Decoding fills
 * a Builder and calls build(), so the type null check also applies to decoded messages, and enum
 * numbers this code cannot map are kept as unknown fields instead of failing.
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

public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {
  /**
   * Every instance shares this adapter. encodedSize and encode must use the same skip conditions
   * for null messages and ANONYMOUS.
   */
  public static final ProtoAdapter<LoginRequest> ADAPTER = new ProtoAdapter_LoginRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      jsonName = "baseRequest",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.LoginUserType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final LoginUserType type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.WxAuthRequestInfo#ADAPTER",
      jsonName = "wxAuthRequest",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final WxAuthRequestInfo wx_auth_request;

  public LoginRequest(BaseRequest base_request, LoginUserType type,
      WxAuthRequestInfo wx_auth_request) {
    this(base_request, type, wx_auth_request, ByteString.EMPTY);
  }

  public LoginRequest(BaseRequest base_request, LoginUserType type,
      WxAuthRequestInfo wx_auth_request, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // Only type is mandatory; the two nested messages may be null to mean absent. A null type,
    // which can only come from an explicit type(null) on the Builder, makes build() throw
    // IllegalArgumentException.
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.wx_auth_request = wx_auth_request;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.type = type;
    builder.wx_auth_request = wx_auth_request;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginRequest)) return false;
    LoginRequest o = (LoginRequest) other;
    // Equality requires all three fields and the preserved unknown fields to match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(type, o.type)
        && Internal.equals(wx_auth_request, o.wx_auth_request);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed lazily and cached. Null fields add 0, and a total of 0 is recomputed
    // every time.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (wx_auth_request != null ? wx_auth_request.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (type != null) builder.append(", type=").append(type);
    if (wx_auth_request != null) builder.append(", wx_auth_request=").append(wx_auth_request);
    // Null fields are left out, and the first entry's ", " becomes the prefix. For example, a
    // request with only type set to ANONYMOUS prints as LoginRequest{type=ANONYMOUS}.
    return builder.replace(0, 2, "LoginRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginRequest, Builder> {
    public BaseRequest base_request;

    public LoginUserType type;

    public WxAuthRequestInfo wx_auth_request;

    public Builder() {
      // ANONYMOUS is the starting type, so a decoded request with no tag 2 comes back as ANONYMOUS
      // rather than null.
      this.type = LoginUserType.ANONYMOUS;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder type(LoginUserType type) {
      this.type = type;
      return this;
    }

    public Builder wx_auth_request(WxAuthRequestInfo wx_auth_request) {
      this.wx_auth_request = wx_auth_request;
      return this;
    }

    @Override
    public LoginRequest build() {
      return new LoginRequest(base_request, type, wx_auth_request, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginRequest extends ProtoAdapter<LoginRequest> {
    public ProtoAdapter_LoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.LoginRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoginRequest value) {
      int size = 0;
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      // A type equal to ANONYMOUS is omitted, which matches the decode side, where the Builder
      // default restores it.
      if (!Objects.equals(value.type, LoginUserType.ANONYMOUS)) size += LoginUserType.ADAPTER.encodedSizeWithTag(2, value.type);
      if (!Objects.equals(value.wx_auth_request, null)) size += WxAuthRequestInfo.ADAPTER.encodedSizeWithTag(3, value.wx_auth_request);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, LoginRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.type, LoginUserType.ANONYMOUS)) LoginUserType.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (!Objects.equals(value.wx_auth_request, null)) WxAuthRequestInfo.ADAPTER.encodeWithTag(writer, 3, value.wx_auth_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: {
            // An enum number that LoginUserType cannot map is stored as an unknown varint under
            // tag 2, so it is written out again on encode. type keeps its prior value, which is
            // ANONYMOUS unless an earlier tag 2 set it.
            try {
              builder.type(LoginUserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.wx_auth_request(WxAuthRequestInfo.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are kept as unknown fields and appended after the known fields when the
            // message is encoded again.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoginRequest redact(LoginRequest value) {
      Builder builder = value.newBuilder();
      // Both nested messages are redacted through their own adapters, and type is left unchanged.
      // The unknown fields, including any unmapped enum number, are dropped next.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      if (builder.wx_auth_request != null) builder.wx_auth_request = WxAuthRequestInfo.ADAPTER.redact(builder.wx_auth_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
