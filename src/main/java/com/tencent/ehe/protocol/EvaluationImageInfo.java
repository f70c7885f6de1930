/*
 * Describes one image attached to an evaluation, a URL string plus integer width and height, as an
 * immutable Wire proto3 message. EvaluateGameRequest keeps a list of these and encodes them
 * through this ADAPTER, one length-delimited entry per image. The Builder starts at the proto3
 * defaults, and build() checks that url is not null. The adapter writes only values that differ
 * from those defaults, so on decode any omitted value comes back from the Builder. Tags other than
 * 1 to 3 are kept as unknown fields and re-emitted after the known ones.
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

/**
 * 评测图片信息
 */
public final class EvaluationImageInfo extends Message<EvaluationImageInfo, EvaluationImageInfo.Builder> {
  /**
   * EvaluateGameRequest's images field names this codec in its WireField annotation and calls it
   * for each list element.
   */
  public static final ProtoAdapter<EvaluationImageInfo> ADAPTER = new ProtoAdapter_EvaluationImageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * encode and encodedSize compare against these defaults, and the Builder starts from the same
   * values. For example, width 0 is not written and still decodes as 0.
   */
  public static final String DEFAULT_URL = "";

  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  /**
   * Convenience form with no unknown fields.
   */
  public EvaluationImageInfo(String url, int width, int height) {
    this(url, width, height, ByteString.EMPTY);
  }

  public EvaluationImageInfo(String url, int width, int height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only url is checked. width and height are plain ints and accept any value, including
    // negatives, which an int32 varint stores in ten bytes.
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
    // Unknown fields are kept, so newBuilder().build() equals the original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EvaluationImageInfo)) return false;
    EvaluationImageInfo o = (EvaluationImageInfo) other;
    // Unknown fields count, so two images with the same url and size but different unrecognised
    // tags are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, where 0 means not yet computed. Each part folds in as result
    // * 37 + hash, and Integer.hashCode(width) is just width.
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
    // width and height are always appended, so the builder is never empty and replace(0, 2, ...)
    // always removes a real ", " separator.
    if (url != null) builder.append(", url=").append(Internal.sanitize(url));
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    return builder.replace(0, 2, "EvaluationImageInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EvaluationImageInfo, Builder> {
    public String url;

    public int width;

    public int height;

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
    public EvaluationImageInfo build() {
      // The constructor throws IllegalArgumentException here if url was set to null.
      return new EvaluationImageInfo(url, width, height, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EvaluationImageInfo extends ProtoAdapter<EvaluationImageInfo> {
    public ProtoAdapter_EvaluationImageInfo() {
      // Length-delimited, so each image sits in its parent as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, EvaluationImageInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.EvaluationImageInfo", Syntax.PROTO_3, null);
    }

    @Override
    public EvaluationImageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // A repeated tag overwrites the earlier value, so the last occurrence wins; unknown tags are
      // buffered by readUnknownField.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Passing beginMessage's token ends this image's block and returns its unknown bytes.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, EvaluationImageInfo value) throws IOException {
      // For example, url "" with width 0 and height 0 writes no known-field bytes, leaving only
      // unknown fields. Any nonempty url or nonzero size writes its tag.
      if (!Objects.equals(value.url, DEFAULT_URL))
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (!Objects.equals(value.width, DEFAULT_WIDTH))
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width);
      if (!Objects.equals(value.height, DEFAULT_HEIGHT))
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.height);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(EvaluationImageInfo value) {
      int size = 0;
      // Must mirror encode's conditions exactly, because the parent writer prefixes each image
      // with this size.
      if (!Objects.equals(value.url, DEFAULT_URL))
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url);
      if (!Objects.equals(value.width, DEFAULT_WIDTH))
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.width);
      if (!Objects.equals(value.height, DEFAULT_HEIGHT))
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.height);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public EvaluationImageInfo redact(EvaluationImageInfo value) {
      // No field is marked for redaction, so the result differs from the input only in having its
      // unknown fields cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
