/*
 * Holds an immutable protobuf message describing a headline entry: a title, image and video URLs,
 * a poster string, and a width and height. A Wire ProtoAdapter converts it to and from wire bytes.
 * The constructor rejects null for any of the four strings, while Builder starts every field at
 * its proto3 default so an untouched builder still builds. encode and encodedSize both skip a
 * field equal to its default (an empty string or 0), so their results agree. decode collects
 * fields into a Builder and keeps unknown tags so they can be written out again.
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

public final class HeadlineBlock extends Message<HeadlineBlock, HeadlineBlock.Builder> {
  public static final ProtoAdapter<HeadlineBlock> ADAPTER = new ProtoAdapter_HeadlineBlock();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "imageUrl"
  )
  public final String image_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "videoUrl"
  )
  public final String video_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String poster;

  /**
   * Declared UINT32 but stored in a signed int, so a wire value above 2147483647 shows up here as
   * a negative number.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  public HeadlineBlock(String title, String image_url, String video_url, String poster, int width,
      int height) {
    this(title, image_url, video_url, poster, width, height, ByteString.EMPTY);
  }

  /**
   * Strings are checked in declaration order, so the exception names the first null among title,
   * image_url, video_url and poster; width and height take any int, including 0 and negative
   * values.
   */
  public HeadlineBlock(String title, String image_url, String video_url, String poster, int width,
      int height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (image_url == null) {
      throw new IllegalArgumentException("image_url == null");
    }
    this.image_url = image_url;
    if (video_url == null) {
      throw new IllegalArgumentException("video_url == null");
    }
    this.video_url = video_url;
    if (poster == null) {
      throw new IllegalArgumentException("poster == null");
    }
    this.poster = poster;
    this.width = width;
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the retained unknown bytes, so calling build() on an unchanged copy
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.title = title;
    builder.image_url = image_url;
    builder.video_url = video_url;
    builder.poster = poster;
    builder.width = width;
    builder.height = height;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HeadlineBlock)) return false;
    HeadlineBlock o = (HeadlineBlock) other;
    // Unknown fields take part in the comparison, so two messages with identical known fields but
    // different retained unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(image_url, o.image_url)
        && com.squareup.wire.internal.Internal.equals(video_url, o.video_url)
        && com.squareup.wire.internal.Internal.equals(poster, o.poster)
        && com.squareup.wire.internal.Internal.equals(width, o.width)
        && com.squareup.wire.internal.Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; a result that is
    // exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
      result = result * 37 + (poster != null ? poster.hashCode() : 0);
      result = result * 37 + Integer.hashCode(width);
      result = result * 37 + Integer.hashCode(height);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(title));
    if (image_url != null) builder.append(", image_url=").append(com.squareup.wire.internal.Internal.sanitize(image_url));
    if (video_url != null) builder.append(", video_url=").append(com.squareup.wire.internal.Internal.sanitize(video_url));
    if (poster != null) builder.append(", poster=").append(com.squareup.wire.internal.Internal.sanitize(poster));
    // width and height are printed even when 0, although the encoder omits zeros, and string
    // fields pass through Internal.sanitize before appending.
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    return builder.replace(0, 2, "HeadlineBlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HeadlineBlock, Builder> {
    public String title;

    public String image_url;

    public String video_url;

    public String poster;

    public int width;

    public int height;

    /**
     * These proto3 defaults satisfy the constructor's null checks and are exactly the values the
     * encoder leaves out.
     */
    public Builder() {
      title = "";
      image_url = "";
      video_url = "";
      poster = "";
      width = 0;
      height = 0;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    public Builder video_url(String video_url) {
      this.video_url = video_url;
      return this;
    }

    public Builder poster(String poster) {
      this.poster = poster;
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
    public HeadlineBlock build() {
      return new HeadlineBlock(title, image_url, video_url, poster, width, height, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HeadlineBlock extends ProtoAdapter<HeadlineBlock> {
    public ProtoAdapter_HeadlineBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, HeadlineBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.HeadlineBlock", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(HeadlineBlock value) {
      int size = 0;
      size += !Objects.equals(value.title, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0;
      size += !Objects.equals(value.image_url, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0;
      size += !Objects.equals(value.video_url, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_url) : 0;
      size += !Objects.equals(value.poster, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.poster) : 0;
      // Objects.equals boxes width and compares it with a boxed 0, so only a zero width is
      // skipped; for example, width 640 costs one tag byte plus a two-byte varint, 3 bytes in all.
      size += !Objects.equals(value.width, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.width) : 0;
      size += !Objects.equals(value.height, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.height) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, HeadlineBlock value) throws IOException {
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (!Objects.equals(value.image_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
      if (!Objects.equals(value.video_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_url);
      if (!Objects.equals(value.poster, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.poster);
      if (!Objects.equals(value.width, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.width);
      if (!Objects.equals(value.height, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.height);
      // Unknown fields are written after all known ones, so if they were interleaved in the input,
      // a decode-then-encode pass can reorder bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeadlineBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, and tags outside 1 to 6 are
      // buffered by readUnknownField until endMessageAndGetUnknownFields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each setter overwrites its field, so when a tag repeats, the last value on the wire
          // wins.
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.poster(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.width(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 6: builder.height(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public HeadlineBlock redact(HeadlineBlock value) {
      // No field here has a redact step, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
