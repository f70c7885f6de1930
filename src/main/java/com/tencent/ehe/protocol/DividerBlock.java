/*
 * Defines an immutable protobuf (proto3) message whose only field is an unsigned 32-bit height.
 * The nested Builder and the private adapter handle construction and the wire format. A height of
 * 0 is treated as the default and is left out of the encoded bytes entirely. Unrecognised tags are
 * kept as unknown fields, take part in equality and hashing, and are re-emitted on encode.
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

public final class DividerBlock extends Message<DividerBlock, DividerBlock.Builder> {
  public static final ProtoAdapter<DividerBlock> ADAPTER = new ProtoAdapter_DividerBlock();

  private static final long serialVersionUID = 0L;

  /**
   * The height is carried as UINT32 in a Java int, so wire values above 2147483647 appear here as
   * negative ints, while the bit pattern is kept on re-encode.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  public DividerBlock(int height) {
    this(height, ByteString.EMPTY);
  }

  public DividerBlock(int height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.height = height;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DividerBlock)) return false;
    DividerBlock o = (DividerBlock) other;
    // The height is compared by value, and the unknown fields must also match for two blocks to be
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    // A cached 0 means "not yet computed", so a block whose computed hash is 0 recomputes it on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(height);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is replaced below, so a height of 12 prints as "DividerBlock{height=12}".
    builder.append(", height=").append(height);
    return builder.replace(0, 2, "DividerBlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DividerBlock, Builder> {
    public int height;

    public Builder() {
      // Starting at 0 matches the omitted-field default, so decoding bytes with no tag 1 gives
      // height 0.
      height = 0;
    }

    public Builder height(int height) {
      this.height = height;
      return this;
    }

    @Override
    public DividerBlock build() {
      return new DividerBlock(height, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DividerBlock extends ProtoAdapter<DividerBlock> {
    public ProtoAdapter_DividerBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, DividerBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.DividerBlock", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DividerBlock value) {
      // Zero height adds nothing here, just as encode() writes nothing for it, which keeps the
      // computed size equal to the bytes actually written.
      return (Objects.equals(value.height, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.height))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DividerBlock value) throws IOException {
      if (!Objects.equals(value.height, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.height);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DividerBlock decode(ProtoReader reader) throws IOException {
      long token = reader.beginMessage();
      Builder builder = new Builder();
      while (true) {
        // Reading stops at -1, which marks the end of the message; repeated tag 1 entries leave
        // only the last value.
        int field = reader.nextTag();
        if (field == -1) break;
        
        switch (field) {
        case 1:
          builder.height(ProtoAdapter.UINT32.decode(reader));
          break;

        default:
          // Other tags are kept so they can be written back unchanged.
          reader.readUnknownField(field);
          break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DividerBlock redact(DividerBlock value) {
      // The height is kept because it has no sensitive content; only the unknown fields are
      // removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
