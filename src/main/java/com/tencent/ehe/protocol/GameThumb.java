/*
 * Describes a thumbnail (an orientation, a URL and an int width and height) as an immutable proto3
 * message with a nested adapter for the wire format. Fields at their defaults
 * (ORIENTATION_DEFAULT, "" or 0) are left out when encoding. Decoding restores them from the
 * builder's defaults, so an all-default thumb encodes to zero bytes and decodes back equal.
 * Orientation numbers the enum does not define are kept as unknown field 1 rather than failing the
 * decode, so they are written back unchanged. The constructor refuses null for the orientation and
 * the URL.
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

public final class GameThumb extends Message<GameThumb, GameThumb.Builder> {
  /**
   * Shared adapter passed to the superclass and used by every encode, decode and redact of a
   * thumb.
   */
  public static final ProtoAdapter<GameThumb> ADAPTER = new ProtoAdapter_GameThumb();

  private static final long serialVersionUID = 0L;

  /**
   * the orientation of the thumb: vertical or horizontal
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameThumbOrientation#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameThumbOrientation orientation;

  /**
   * the url of the thumb
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "thumbUrl"
  )
  public final String thumb_url;

  /**
   * the width of the thumb
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  /**
   * the height of the thumb
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  public GameThumb(GameThumbOrientation orientation, String thumb_url, int width, int height) {
    // Delegates with no unknown fields.
    this(orientation, thumb_url, width, height, ByteString.EMPTY);
  }

  public GameThumb(GameThumbOrientation orientation, String thumb_url, int width, int height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only the two object fields are checked. width and height are plain ints and accept any
    // value, negatives included.
    if (orientation == null) {
      throw new IllegalArgumentException("orientation == null");
    }
    this.orientation = orientation;
    if (thumb_url == null) {
      throw new IllegalArgumentException("thumb_url == null");
    }
    this.thumb_url = thumb_url;
    this.width = width;
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orientation = orientation;
    builder.thumb_url = thumb_url;
    builder.width = width;
    builder.height = height;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameThumb)) return false;
    GameThumb o = (GameThumb) other;
    // Internal.equals boxes width and height and compares them by value.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(orientation, o.orientation)
        && Internal.equals(thumb_url, o.thumb_url)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // orientation and thumb_url are never null after the constructor, so the zero branches are
      // not taken. Integer.hashCode(width) is width itself.
      result = result * 37 + (orientation != null ? orientation.hashCode() : 0);
      result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
      result = result * 37 + Integer.hashCode(width);
      result = result * 37 + Integer.hashCode(height);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (orientation != null) builder.append(", orientation=").append(orientation);
    if (thumb_url != null) builder.append(", thumb_url=").append(Internal.sanitize(thumb_url));
    // Unlike the object fields, width and height are printed even when 0. A default thumb prints
    // "GameThumb{orientation=ORIENTATION_DEFAULT, thumb_url=, width=0, height=0}".
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    return builder.replace(0, 2, "GameThumb{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameThumb, Builder> {
    public GameThumbOrientation orientation;

    public String thumb_url;

    public int width;

    public int height;

    public Builder() {
      // Defaults are the proto3 identity values that encode skips, so fields absent on the wire
      // end up with exactly these values.
      orientation = GameThumbOrientation.ORIENTATION_DEFAULT;
      thumb_url = "";
      width = 0;
      height = 0;
    }

    /**
     * the orientation of the thumb: vertical or horizontal
     */
    public Builder orientation(GameThumbOrientation orientation) {
      // Null is accepted here, but build() then throws IllegalArgumentException.
      this.orientation = orientation;
      return this;
    }

    /**
     * the url of the thumb
     */
    public Builder thumb_url(String thumb_url) {
      this.thumb_url = thumb_url;
      return this;
    }

    /**
     * the width of the thumb
     */
    public Builder width(int width) {
      this.width = width;
      return this;
    }

    /**
     * the height of the thumb
     */
    public Builder height(int height) {
      this.height = height;
      return this;
    }

    @Override
    public GameThumb build() {
      return new GameThumb(orientation, thumb_url, width, height, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameThumb extends ProtoAdapter<GameThumb> {
    public ProtoAdapter_GameThumb() {
      super(FieldEncoding.LENGTH_DELIMITED, GameThumb.class, "type.googleapis.com/com.tencent.ehe.protocol.GameThumb", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameThumb value) {
      // A field's size is counted only when it differs from its default, in step with encode.
      // Example: ORIENTATION_VERTICAL costs 1 tag byte + 1 varint byte = 2, width 100 costs 1 + 1
      // = 2, and height 300 costs 1 + 2 = 3. A negative width costs 1 + 10, because INT32
      // sign-extends to a 10-byte varint.
      return (Objects.equals(value.orientation, GameThumbOrientation.ORIENTATION_DEFAULT) ? 0 : GameThumbOrientation.ADAPTER.encodedSizeWithTag(1, value.orientation))
          + (Objects.equals(value.thumb_url, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumb_url))
          + (Objects.equals(value.width, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.width))
          + (Objects.equals(value.height, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.height))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameThumb value) throws IOException {
      if (!Objects.equals(value.orientation, GameThumbOrientation.ORIENTATION_DEFAULT)) GameThumbOrientation.ADAPTER.encodeWithTag(writer, 1, value.orientation);
      if (!Objects.equals(value.thumb_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumb_url);
      // Objects.equals boxes the int, so width 0 is skipped the same way as an empty URL.
      if (!Objects.equals(value.width, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.width);
      if (!Objects.equals(value.height, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.height);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameThumb decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            // The enum adapter throws EnumConstantNotFoundException for a number with no constant.
            // The catch stores the raw number as a varint unknown field under tag 1 and leaves
            // orientation at its default. Example: a 7 on the wire decodes to ORIENTATION_DEFAULT
            // plus unknown bytes that encode writes back, so the 7 survives a round trip.
            try {
              builder.orientation(GameThumbOrientation.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // For every tag, a later occurrence overwrites an earlier one.
          case 2: builder.thumb_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameThumb redact(GameThumb value) {
      // No field is redacted. Only unknown fields are removed, including any unknown orientation
      // number kept by decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
