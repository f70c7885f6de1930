/*
 * A proto3 message made of token bytes under tag 1 and an int64 expiry under tag 2. The Builder
 * starts at ByteString.EMPTY and 0, and the constructor refuses null bytes. The adapter leaves out
 * any field that equals DEFAULT_VALUE or DEFAULT_EXPIRED_AT, and encodedSize and encode apply the
 * same tests. Decode fills a fresh Builder, so missing tags come back as those defaults. Unknown
 * fields are carried through encoding, and only redact removes them.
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

/**
 * Proto3 message carrying a login token: its bytes and the time it expires. A field equal to its
 * default (empty bytes or 0) is left off the wire.
 */
public final class Token extends Message<Token, Token.Builder> {
  public static final ProtoAdapter<Token> ADAPTER = new ProtoAdapter_Token();

  private static final long serialVersionUID = 0L;

  /**
   * Compared with Objects.equals, so any empty ByteString is left out of the encoding, not just
   * this instance.
   */
  public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

  public static final long DEFAULT_EXPIRED_AT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString value;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "expiredAt"
  )
  public final long expired_at;

  public Token(ByteString value, long expired_at) {
    this(value, expired_at, ByteString.EMPTY);
  }

  public Token(ByteString value, long expired_at, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only an explicit value(null) on the Builder reaches this check, because the Builder starts
    // at ByteString.EMPTY.
    if (value == null) {
      throw new IllegalArgumentException("value == null");
    }
    this.value = value;
    this.expired_at = expired_at;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.expired_at = expired_at;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Token)) return false;
    Token o = (Token) other;
    // expired_at is a primitive, so it is compared with == rather than through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value)
        && expired_at == o.expired_at;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      // Long.hashCode folds the high and low 32 bits, so expiry times that differ only in the high
      // bits still change the hash.
      result = result * 37 + Long.hashCode(expired_at);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    // expired_at is printed even when it is 0, while value is printed only when non-null, which is
    // always the case after construction.
    builder.append(", expired_at=").append(expired_at);
    return builder.replace(0, 2, "Token{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Token, Builder> {
    public ByteString value;

    public long expired_at;

    public Builder() {
      value = ByteString.EMPTY;
      expired_at = 0L;
    }

    public Builder value(ByteString value) {
      this.value = value;
      return this;
    }

    public Builder expired_at(long expired_at) {
      this.expired_at = expired_at;
      return this;
    }

    @Override
    public Token build() {
      return new Token(value, expired_at, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Token extends ProtoAdapter<Token> {
    public ProtoAdapter_Token() {
      super(FieldEncoding.LENGTH_DELIMITED, Token.class, "type.googleapis.com/com.tencent.ehe.protocol.Token", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Token value) {
      int size = 0;
      // Example: a 4-byte value costs 1 tag byte, 1 length byte and 4 data bytes, which is 6. A
      // negative expired_at is written as a 10-byte varint, so -1 adds 11.
      if (!Objects.equals(value.value, Token.DEFAULT_VALUE)) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.value);
      if (value.expired_at != Token.DEFAULT_EXPIRED_AT) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.expired_at);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Token value) throws IOException {
      if (!Objects.equals(value.value, Token.DEFAULT_VALUE)) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.value);
      // The size test must match the one in encodedSize, or the computed length will disagree with
      // the bytes written.
      if (value.expired_at != Token.DEFAULT_EXPIRED_AT) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expired_at);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Token decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and a repeated tag leaves the last value
      // read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value(ProtoAdapter.BYTES.decode(reader)); break;
          case 2: builder.expired_at(ProtoAdapter.INT64.decode(reader)); break;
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
    public Token redact(Token value) {
      Builder builder = value.newBuilder();
      // The token bytes and expiry are kept as they are, and only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
