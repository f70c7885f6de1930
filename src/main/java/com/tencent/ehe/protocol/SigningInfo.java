/*
 * Carries three proto3 scalars as an immutable message with preserved unknown bytes: a 64-bit
 * value at tag 1 and two 32-bit ints at tags 2 and 3. A value of 0 is treated as absent.
 * encodedSize and encode skip it, and the Builder starts every field at 0, so a decoded message
 * missing a tag reads that field back as 0. Decode builds through the Builder, and redact keeps
 * all three scalars while dropping only the unknown bytes.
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

public final class SigningInfo extends Message<SigningInfo, SigningInfo.Builder> {
  public static final ProtoAdapter<SigningInfo> ADAPTER = new ProtoAdapter_SigningInfo();

  private static final long serialVersionUID = 0L;

  /**
   * With OMIT_IDENTITY, 0 is never written, so after a round trip an explicit 0 and an absent
   * field look the same.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long score;

  /**
   * This is a plain int, not a boolean, so any nonzero value is encoded and decoded unchanged.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "hasSigned"
  )
  public final int has_signed;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int index;

  /**
   * Primitive fields cannot be null, so this constructor needs no argument checks.
   */
  public SigningInfo(long score, int has_signed, int index) {
    this(score, has_signed, index, ByteString.EMPTY);
  }

  public SigningInfo(long score, int has_signed, int index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.score = score;
    this.has_signed = has_signed;
    this.index = index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.score = score;
    builder.has_signed = has_signed;
    builder.index = index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SigningInfo)) return false;
    SigningInfo o = (SigningInfo) other;
    // Internal.equals compares the boxed primitives by value. Unknown bytes also count, as in the
    // other messages.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(score, o.score)
        && Internal.equals(has_signed, o.has_signed)
        && Internal.equals(index, o.index);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the high and low 32 bits together, so both halves of score affect the
      // hash.
      result = result * 37 + Long.hashCode(score);
      result = result * 37 + Integer.hashCode(has_signed);
      result = result * 37 + Integer.hashCode(index);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Scalars are appended without a guard, so zeros still show; a default instance prints
    // "SigningInfo{score=0, has_signed=0, index=0}".
    builder.append(", score=").append(score);
    builder.append(", has_signed=").append(has_signed);
    builder.append(", index=").append(index);
    return builder.replace(0, 2, "SigningInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_SigningInfo extends ProtoAdapter<SigningInfo> {
    public ProtoAdapter_SigningInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SigningInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.SigningInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SigningInfo value) {
      int size = 0;
      // The literal must be 0L, because a boxed Long never equals a boxed Integer. Example sizes:
      // score 5 costs 1 tag byte plus 1 varint byte, 2 in all. index 300 costs 1 + 2 = 3. A
      // negative int32 or int64 becomes a 10-byte varint, 11 bytes with its tag. These checks must
      // stay identical to those in encode.
      size += !Objects.equals(value.score, 0L) ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.score) : 0;
      size += !Objects.equals(value.has_signed, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.has_signed) : 0;
      size += !Objects.equals(value.index, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.index) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SigningInfo value) throws IOException {
      // Fields are written in tag order 1, 2, 3, and each one is written only when it is nonzero.
      if (!Objects.equals(value.score, 0L))  {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.score);
      }
      if (!Objects.equals(value.has_signed, 0))  {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.has_signed);
      }
      if (!Objects.equals(value.index, 0))  {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.index);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SigningInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case reads the varint for its tag, and a duplicate tag overwrites the earlier
          // value through the setter.
          case 1: builder.score(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.has_signed(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.index(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SigningInfo redact(SigningInfo value) {
      Builder builder = value.newBuilder();
      // No field carries a redaction marker, so score, has_signed and index pass through and only
      // the unknown bytes are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SigningInfo, Builder> {
    public long score;

    public int has_signed;

    public int index;

    /**
     * The explicit 0 defaults match the proto3 identity values, so decode leaves any missing tag
     * at 0 and build never sees an unset field.
     */
    public Builder() {
      long INIT_score = 0L;
      this.score = INIT_score;

      int INIT_has_signed = 0;
      this.has_signed = INIT_has_signed;

      int INIT_index = 0;
      this.index = INIT_index;
    }

    @Override
    public SigningInfo build() {
      return new SigningInfo(score, has_signed, index, super.buildUnknownFields());
    }

    public Builder score(long score) {
      this.score = score;
      return this;
    }

    public Builder has_signed(int has_signed) {
      this.has_signed = has_signed;
      return this;
    }

    public Builder index(int index) {
      this.index = index;
      return this;
    }
  }
}
