/*
 * Holds the reply to a login as an immutable proto3 message on the Wire runtime. It carries a base
 * response, an auth payload, a user type, a token, a uin string and a next-action enum. Instances
 * come from Builder or are decoded by the nested ADAPTER, and newBuilder copies an instance back
 * into a Builder. The adapter's encodedSize and encode must skip exactly the same fields, because
 * the size is computed before the bytes are written. Unknown tags and unrecognised enum numbers
 * are kept in unknownFields, so a decode followed by an encode writes them out again.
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

public final class LoginResponse extends Message<LoginResponse, LoginResponse.Builder> {
  public static final ProtoAdapter<LoginResponse> ADAPTER = new ProtoAdapter_LoginResponse();

  private static final long serialVersionUID = 0L;

  public static final NextActionType DEFAULT_NEXT_ACTION_TYPE = NextActionType.NOTHING;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.WxAuthResponseInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "wxAuthResponse"
  )
  public final WxAuthResponseInfo wx_auth_response;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.LoginUserType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final LoginUserType type;

  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.Token#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Token token;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String uin;

  /**
   * Unlike tags 1 to 5, this field has no OMIT_IDENTITY label, and the adapter below hands it to
   * NextActionType.ADAPTER without comparing it to an identity value.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.NextActionType#ADAPTER",
      jsonName = "nextActionType"
  )
  public final NextActionType next_action_type;

  public LoginResponse(BaseResponse base_response, WxAuthResponseInfo wx_auth_response,
      LoginUserType type, Token token, String uin, NextActionType next_action_type) {
    this(base_response, wx_auth_response, type, token, uin, next_action_type, ByteString.EMPTY);
  }

  /**
   * The constructor rejects type and uin when they are null. The three message fields and
   * next_action_type may be null.
   */
  public LoginResponse(BaseResponse base_response, WxAuthResponseInfo wx_auth_response,
      LoginUserType type, Token token, String uin, NextActionType next_action_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.wx_auth_response = wx_auth_response;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.token = token;
    if (uin == null) {
      throw new IllegalArgumentException("uin == null");
    }
    this.uin = uin;
    this.next_action_type = next_action_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.wx_auth_response = wx_auth_response;
    builder.type = type;
    builder.token = token;
    builder.uin = uin;
    builder.next_action_type = next_action_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginResponse)) return false;
    LoginResponse o = (LoginResponse) other;
    // Unknown fields are compared first, so two replies with equal field values but different
    // retained unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && com.squareup.wire.internal.Internal.equals(wx_auth_response, o.wx_auth_response)
        && com.squareup.wire.internal.Internal.equals(type, o.type)
        && com.squareup.wire.internal.Internal.equals(token, o.token)
        && com.squareup.wire.internal.Internal.equals(uin, o.uin)
        && com.squareup.wire.internal.Internal.equals(next_action_type, o.next_action_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really is 0 is recomputed on every call. Each field folds in as result * 37 +
    // fieldHash, with 0 for a null field. For example, an unknown-field hash of 1 and a
    // base_response hash of 2 give 1 * 37 + 2 = 39 before the next field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (wx_auth_response != null ? wx_auth_response.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (uin != null ? uin.hashCode() : 0);
      result = result * 37 + (next_action_type != null ? next_action_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (wx_auth_response != null) builder.append(", wx_auth_response=").append(wx_auth_response);
    if (type != null) builder.append(", type=").append(type);
    if (token != null) builder.append(", token=").append(token);
    // uin is the only string field, and it alone is passed through Internal.sanitize before it is
    // appended.
    if (uin != null) builder.append(", uin=").append(com.squareup.wire.internal.Internal.sanitize(uin));
    if (next_action_type != null) builder.append(", next_action_type=").append(next_action_type);
    // Every part starts with ", ", so replacing the first two characters turns the leading
    // separator into the prefix. For example, ", type=WX, uin=" becomes "LoginResponse{type=WX,
    // uin=}". type and uin are never null, so the builder is never empty here.
    return builder.replace(0, 2, "LoginResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginResponse, Builder> {
    public BaseResponse base_response;

    public WxAuthResponseInfo wx_auth_response;

    public LoginUserType type;

    public Token token;

    public String uin;

    public NextActionType next_action_type;

    /**
     * These defaults are the same identity values the adapter omits, so a builder with only some
     * setters called still passes the constructor checks. Setting type or uin to null makes build
     * throw.
     */
    public Builder() {
      type = LoginUserType.ANONYMOUS;
      uin = "";
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder wx_auth_response(WxAuthResponseInfo wx_auth_response) {
      this.wx_auth_response = wx_auth_response;
      return this;
    }

    public Builder type(LoginUserType type) {
      this.type = type;
      return this;
    }

    public Builder token(Token token) {
      this.token = token;
      return this;
    }

    public Builder uin(String uin) {
      this.uin = uin;
      return this;
    }

    public Builder next_action_type(NextActionType next_action_type) {
      this.next_action_type = next_action_type;
      return this;
    }

    @Override
    public LoginResponse build() {
      return new LoginResponse(base_response, wx_auth_response, type, token, uin, next_action_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginResponse extends ProtoAdapter<LoginResponse> {
    public ProtoAdapter_LoginResponse() {
      // The final null means the message type itself has no identity value.
      super(FieldEncoding.LENGTH_DELIMITED, LoginResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.LoginResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LoginResponse value) {
      // Each term is 0 when its field holds the proto3 identity (null for messages, ANONYMOUS for
      // type, "" for uin), matching the skips in encode. Tag 6 is always passed to its adapter.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + (Objects.equals(value.wx_auth_response, null) ? 0 : WxAuthResponseInfo.ADAPTER.encodedSizeWithTag(2, value.wx_auth_response))
          + (Objects.equals(value.type, LoginUserType.ANONYMOUS) ? 0 : LoginUserType.ADAPTER.encodedSizeWithTag(3, value.type))
          + (Objects.equals(value.token, null) ? 0 : Token.ADAPTER.encodedSizeWithTag(4, value.token))
          + (Objects.equals(value.uin, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.uin))
          + NextActionType.ADAPTER.encodedSizeWithTag(6, value.next_action_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.wx_auth_response, null)) WxAuthResponseInfo.ADAPTER.encodeWithTag(writer, 2, value.wx_auth_response);
      if (!Objects.equals(value.type, LoginUserType.ANONYMOUS)) LoginUserType.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (!Objects.equals(value.token, null)) Token.ADAPTER.encodeWithTag(writer, 4, value.token);
      if (!Objects.equals(value.uin, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uin);
      NextActionType.ADAPTER.encodeWithTag(writer, 6, value.next_action_type);
      // Retained unknown bytes are written as one block after all known fields, so their original
      // position among the known fields is lost.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields after the
      // loop, which ends when nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value replaces the earlier one, because each case
          // just calls the setter.
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.wx_auth_response(WxAuthResponseInfo.ADAPTER.decode(reader)); break;
          case 3: {
            try {
              builder.type(LoginUserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.token(Token.ADAPTER.decode(reader)); break;
          case 5: builder.uin(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              builder.next_action_type(NextActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Tags other than 1 to 6 are skipped here and recorded by the reader, which returns them
          // from endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LoginResponse redact(LoginResponse value) {
      // Redaction works on a copy: nested messages are redacted by their own adapters and unknown
      // fields are dropped. type, uin and next_action_type are left unchanged.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.wx_auth_response != null) builder.wx_auth_response = WxAuthResponseInfo.ADAPTER.redact(builder.wx_auth_response);
      if (builder.token != null) builder.token = Token.ADAPTER.redact(builder.token);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
