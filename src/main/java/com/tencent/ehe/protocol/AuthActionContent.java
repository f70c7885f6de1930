/*
 * A protobuf message with no declared fields, so its whole content is the unknown-field bytes it
 * was built or decoded with. The nested adapter is the only path to and from bytes: decode sends
 * every tag into the unknown-field buffer, encode writes that buffer back unchanged, and
 * newBuilder carries it into the next instance. Equality, hashing and encoded size all derive from
 * that one byte string.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class AuthActionContent extends Message<AuthActionContent, AuthActionContent.Builder> {
  /**
   * One stateless codec shared by every instance and handed to the superclass, which routes
   * encoding through it.
   */
  public static final ProtoAdapter<AuthActionContent> ADAPTER = new ProtoAdapter_AuthActionContent();

  private static final long serialVersionUID = 0L;

  public AuthActionContent() {
    this(ByteString.EMPTY);
  }

  public AuthActionContent(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AuthActionContent)) return false;
    AuthActionContent o = (AuthActionContent) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended first, so replace(0, 2, ...) on the empty builder clamps to its length
    // and the result is always "AuthActionContent{}".
    StringBuilder replace = builder.replace(0, 2, "AuthActionContent{");
    replace.append('}');
    return replace.toString();
  }

  public static final class Builder extends Message.Builder<AuthActionContent, Builder> {
    @Override
    public AuthActionContent build() {
      return new AuthActionContent(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AuthActionContent extends ProtoAdapter<AuthActionContent> {
    public ProtoAdapter_AuthActionContent() {
      super(FieldEncoding.LENGTH_DELIMITED, AuthActionContent.class, "type.googleapis.com/com.tencent.ehe.protocol.AuthActionContent", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AuthActionContent value) {
      // The size is just the retained unknown bytes, so an instance with none encodes to zero
      // bytes.
      return 0 + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AuthActionContent value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AuthActionContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        if (tag == -1) break;
        // Each field is buffered rather than dropped, so re-encoding reproduces the input bytes.
        reader.readUnknownField(tag);
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AuthActionContent redact(AuthActionContent value) {
      Builder builder = value.newBuilder();
      // Unknown bytes are the only content, so the redacted result equals new AuthActionContent().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
