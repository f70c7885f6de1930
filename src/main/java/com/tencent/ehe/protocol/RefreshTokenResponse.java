/*
 * Holds an immutable proto3 response with a nested base response, a required user type and a
 * token, and converts it to and from the wire format through Wire. Callers fill a Builder, whose
 * build() runs the constructor checks. The adapter writes only fields that differ from their
 * proto3 defaults. It decodes by filling a fresh Builder, so an omitted type comes back as
 * ANONYMOUS. Unknown fields read from the wire stay on the message and are written back out on
 * encode, except after redact.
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

public final class RefreshTokenResponse extends Message<RefreshTokenResponse, RefreshTokenResponse.Builder> {
  /**
   * Shared codec for this message; the constructor hands it to the Message base class, and size,
   * encode, decode and redact all go through it.
   */
  public static final ProtoAdapter<RefreshTokenResponse> ADAPTER = new ProtoAdapter_RefreshTokenResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * 用户类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.LoginUserType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final LoginUserType type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.Token#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Token token;

  public RefreshTokenResponse(BaseResponse base_response, LoginUserType type, Token token) {
    this(base_response, type, token, ByteString.EMPTY);
  }

  public RefreshTokenResponse(BaseResponse base_response, LoginUserType type, Token token,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // type is the only required field, and null throws here. Builder starts type at ANONYMOUS, so
    // build() fails this check only when type(null) was set explicitly.
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.type = type;
    builder.token = token;
    // Copying the unknown fields lets a message changed through its builder still re-encode tags
    // this code does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTokenResponse)) return false;
    RefreshTokenResponse o = (RefreshTokenResponse) other;
    // Two messages with identical known fields but different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(type, o.type)
        && Internal.equals(token, o.token);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash is truly 0 is recomputed on each call, which gives the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (type != null) builder.append(", type=").append(type);
    if (token != null) builder.append(", token=").append(token);
    // Each part starts with ", ", so replacing the first two characters swaps the leading
    // separator for the class name. For example, a message with only type=X set gives
    // "RefreshTokenResponse{type=X}".
    return builder.replace(0, 2, "RefreshTokenResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshTokenResponse, Builder> {
    public BaseResponse base_response;

    /**
     * 用户类型
     */
    public LoginUserType type;

    public Token token;

    public Builder() {
      // Matches the identity value the adapter skips on encode, so a decoded message without tag 2
      // ends up ANONYMOUS.
      type = LoginUserType.ANONYMOUS;
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    /**
     * 用户类型
     */
    public Builder type(LoginUserType type) {
      this.type = type;
      return this;
    }

    public Builder token(Token token) {
      this.token = token;
      return this;
    }

    @Override
    public RefreshTokenResponse build() {
      return new RefreshTokenResponse(base_response, type, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTokenResponse extends ProtoAdapter<RefreshTokenResponse> {
    public ProtoAdapter_RefreshTokenResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTokenResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.RefreshTokenResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RefreshTokenResponse value) {
      // Must add up exactly what encode writes. base_response and token count only when non-null,
      // type only when not ANONYMOUS, plus the raw unknown bytes.
      return (!Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + (!Objects.equals(value.type, LoginUserType.ANONYMOUS) ? LoginUserType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (!Objects.equals(value.token, null) ? Token.ADAPTER.encodedSizeWithTag(3, value.token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTokenResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.type, LoginUserType.ANONYMOUS)) LoginUserType.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (!Objects.equals(value.token, null)) Token.ADAPTER.encodeWithTag(writer, 3, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTokenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds and must be handed back to
      // endMessageAndGetUnknownFields after the tag loop.
      long token = reader.beginMessage();
      for (int i; (i = reader.nextTag()) != -1;) {
        switch (i) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.type(LoginUserType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(i, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.token(Token.ADAPTER.decode(reader)); break;
          // Skipped fields are buffered by the reader and attached to the builder after the loop.
          default: reader.readUnknownField(i);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RefreshTokenResponse redact(RefreshTokenResponse value) {
      // Redaction recurses into the two nested messages, keeps type as is and drops all unknown
      // fields.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.token != null) builder.token = Token.ADAPTER.redact(builder.token);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
