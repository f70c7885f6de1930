/*
 * Holds an immutable protobuf message for an image, given by a url string and a width and height,
 * together with a Wire ProtoAdapter that encodes, sizes, decodes and redacts it. Messages are made
 * by either constructor or by Builder.build(), and the constructor rejects a null url. The
 * Builder's defaults (an empty url and zero sizes) keep an unset builder valid. The adapter leaves
 * out any field equal to its default when encoding, and encodedSize counts exactly the same
 * fields, so the two must change together.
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

public final class ImageBlock extends Message<ImageBlock, ImageBlock.Builder> {
  public static final ProtoAdapter<ImageBlock> ADAPTER = new ProtoAdapter_ImageBlock();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String url;

  /**
   * Declared UINT32 but stored in a signed int, so a wire value above 2147483647 decodes to a
   * negative width; height behaves the same.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  public ImageBlock(String url, int width, int height) {
    this(url, width, height, ByteString.EMPTY);
  }

  /**
   * Only url is checked for null; width and height accept any int.
   */
  public ImageBlock(String url, int width, int height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
    this.width = width;
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.width = width;
    builder.height = height;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageBlock)) return false;
    ImageBlock o = (ImageBlock) other;
    // Retained unknown fields are compared as well, so messages that differ only in unknown tags
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(url, o.url)
        && com.squareup.wire.internal.Internal.equals(width, o.width)
        && com.squareup.wire.internal.Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a result that is
    // exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + Integer.hashCode(width);
      result = result * 37 + Integer.hashCode(height);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(com.squareup.wire.internal.Internal.sanitize(url));
    // width is always appended, so at least one leading ", " exists for replace(0, 2, ...) to
    // overwrite.
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    return builder.replace(0, 2, "ImageBlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ImageBlock, Builder> {
    public String url;

    public int width;

    public int height;

    /**
     * These defaults pass the constructor's null check and are the values the encoder omits.
     */
    public Builder() {
      url = "";
      width = 0;
      height = 0;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder width(int width) {
      this.width = width;
      return this;
    }

    public Builder height(int height) {
      this.height = height;
      return this;
    }

    @Override
    public ImageBlock build() {
      return new ImageBlock(url, width, height, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ImageBlock extends ProtoAdapter<ImageBlock> {
    public ProtoAdapter_ImageBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.ImageBlock", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ImageBlock value) {
      int size = 0;
      // For url "a.png" this adds one tag byte, one length byte and five data bytes, 7 in all; an
      // empty url adds nothing.
      size += !Objects.equals(value.url, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0;
      size += !Objects.equals(value.width, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.width) : 0;
      size += !Objects.equals(value.height, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.height) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ImageBlock value) throws IOException {
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (!Objects.equals(value.width, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.width);
      if (!Objects.equals(value.height, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.height);
      // Unknown fields kept from decode are appended after the known fields, so they survive a
      // decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and tags other than 1 to 3 are buffered by
      // readUnknownField; when a known tag repeats, the later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.width(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 3: builder.height(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ImageBlock redact(ImageBlock value) {
      // No field is marked for redaction, so the copy differs from the input only by having no
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
