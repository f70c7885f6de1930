/*
 * Holds one activity banner entry as an immutable proto3 message built on the Wire runtime. It has
 * four text and enum fields that can never be null after construction, and two video strings that
 * may be null. Instances come either from the Builder or from ADAPTER.decode, which fills a fresh
 * Builder tag by tag and then calls build(), so the constructor's null checks guard both paths.
 * ADAPTER.encode and encodedSize must apply identical skip rules. equals and hashCode cover every
 * field plus the retained unknown bytes.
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

public final class ActivityBannerItemData extends Message<ActivityBannerItemData, ActivityBannerItemData.Builder> {
  /**
   * Single codec instance used for encoding, decoding and redaction; the constructor hands it to
   * Message together with the unknown-field bytes.
   */
  public static final ProtoAdapter<ActivityBannerItemData> ADAPTER = new ProtoAdapter_ActivityBannerItemData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VIDEO = "";

  public static final String DEFAULT_VIDEO_POSTER = "";

  /**
   * Implicit-presence proto3 field: OMIT_IDENTITY makes "" the default and keeps it off the wire,
   * so a decoded message with no tag 1 reads back as "" because the Builder starts there.
   */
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
      jsonName = "shortDescription"
  )
  public final String short_description;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String image;

  /**
   * Defaults to ACTIVITY_BANNER_TYPE_UNKNOWN, which is not written; a wire number with no matching
   * constant never lands here and is kept in unknownFields by decode instead.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.ActivityBannerType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ActivityBannerType type;

  /**
   * Unlike tags 1 to 4 this field has no OMIT_IDENTITY label and no null check, so it may be null;
   * the Builder leaves it null unless set.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoPoster"
  )
  public final String video_poster;

  /**
   * Convenience form for callers with no unknown fields; passes ByteString.EMPTY.
   */
  public ActivityBannerItemData(String title, String short_description, String image, ActivityBannerType type, String video, String video_poster) {
    this(title, short_description, image, type, video, video_poster, ByteString.EMPTY);
  }

  /**
   * Null for any of the first four fields throws IllegalArgumentException naming that field, so a
   * Builder setter given null only fails once build() runs; video and video_poster are stored as
   * given, null included.
   */
  public ActivityBannerItemData(String title, String short_description, String image, ActivityBannerType type, String video, String video_poster, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (short_description == null) {
      throw new IllegalArgumentException("short_description == null");
    }
    this.short_description = short_description;
    if (image == null) {
      throw new IllegalArgumentException("image == null");
    }
    this.image = image;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.video = video;
    this.video_poster = video_poster;
  }

  /**
   * Carries every field and the unknown bytes into a new Builder, so changes made there produce a
   * new message and leave this one unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.short_description = short_description;
    builder.image = image;
    builder.type = type;
    builder.video = video;
    builder.video_poster = video_poster;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ActivityBannerItemData)) return false;
    ActivityBannerItemData other = (ActivityBannerItemData) o;
    // Unknown bytes take part, so two messages with equal known fields but different unrecognized
    // tags, such as an unmapped type number, are not equal.
    return unknownFields().equals(other.unknownFields())
        && com.squareup.wire.internal.Internal.equals(title, other.title)
        && com.squareup.wire.internal.Internal.equals(short_description, other.short_description)
        && com.squareup.wire.internal.Internal.equals(image, other.image)
        && com.squareup.wire.internal.Internal.equals(type, other.type)
        && com.squareup.wire.internal.Internal.equals(video, other.video)
        && com.squareup.wire.internal.Internal.equals(video_poster, other.video_poster);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 before adding the next field, so field order
      // matters: with unknown-bytes hash u and title hash t the first two steps give u*37 + t.
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + (video_poster != null ? video_poster.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(title));
    if (short_description != null) builder.append(", short_description=").append(com.squareup.wire.internal.Internal.sanitize(short_description));
    if (image != null) builder.append(", image=").append(com.squareup.wire.internal.Internal.sanitize(image));
    if (type != null) builder.append(", type=").append(type);
    if (video != null) builder.append(", video=").append(com.squareup.wire.internal.Internal.sanitize(video));
    if (video_poster != null) builder.append(", video_poster=").append(com.squareup.wire.internal.Internal.sanitize(video_poster));
    // Every part starts with ", ", and replacing the first two characters drops that leading
    // separator; title is never null, so there is always a part to replace. Example: title "A"
    // with other strings empty gives ActivityBannerItemData{title=A, short_description=, image=,
    // type=ACTIVITY_BANNER_TYPE_UNKNOWN}.
    return builder.replace(0, 2, "ActivityBannerItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityBannerItemData, Builder> {
    public String title;

    public String short_description;

    public String image;

    public ActivityBannerType type;

    public String video;

    public String video_poster;

    /**
     * Starts the implicit-presence fields at their proto3 defaults so an empty decode passes the
     * constructor checks; video and video_poster stay null.
     */
    public Builder() {
      title = "";
      short_description = "";
      image = "";
      type = ActivityBannerType.ACTIVITY_BANNER_TYPE_UNKNOWN;
    }

    /**
     * Setters store without checking and return this for chaining; a null for title,
     * short_description, image or type is rejected later by build().
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    public Builder type(ActivityBannerType type) {
      this.type = type;
      return this;
    }

    public Builder video(String video) {
      this.video = video;
      return this;
    }

    public Builder video_poster(String video_poster) {
      this.video_poster = video_poster;
      return this;
    }

    @Override
    public ActivityBannerItemData build() {
      // buildUnknownFields gathers the bytes added through addUnknownField and addUnknownFields,
      // including enum numbers decode could not map.
      return new ActivityBannerItemData(title, short_description, image, type, video, video_poster, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityBannerItemData extends ProtoAdapter<ActivityBannerItemData> {
    public ProtoAdapter_ActivityBannerItemData() {
      // Declares the message length-delimited and proto3 under its type URL.
      super(FieldEncoding.LENGTH_DELIMITED, ActivityBannerItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityBannerItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityBannerItemData value) {
      // Must agree with encode byte for byte, because a parent message uses this size as the
      // length prefix; fields equal to their default add 0 exactly where encode skips them.
      // Example: title "Hi" alone costs 1 tag byte + 1 length byte + 2 content bytes = 4.
      return (Objects.equals(value.title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.title))
          + (Objects.equals(value.short_description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.short_description))
          + (Objects.equals(value.image, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.image))
          + (Objects.equals(value.type, ActivityBannerType.ACTIVITY_BANNER_TYPE_UNKNOWN) ? 0 : ActivityBannerType.ADAPTER.encodedSizeWithTag(4, value.type))
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.video)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.video_poster)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityBannerItemData value) throws IOException {
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short_description);
      if (!Objects.equals(value.image, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image);
      if (!Objects.equals(value.type, ActivityBannerType.ACTIVITY_BANNER_TYPE_UNKNOWN)) ActivityBannerType.ADAPTER.encodeWithTag(writer, 4, value.type);
      // No default check on tags 5 and 6, so an empty string is still written and decodes back as
      // "" rather than the Builder's null.
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.video_poster);
      // Unknown bytes are appended last, so tags this class does not define, and unmapped enum
      // numbers, survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityBannerItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields, which closes
      // this message's span and returns the bytes gathered by readUnknownField.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              builder.type(ActivityBannerType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant, say 7, is kept as an unknown varint under tag 4
              // while type stays ACTIVITY_BANNER_TYPE_UNKNOWN, so re-encoding still emits 7
              // through the unknown bytes.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.video(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.video_poster(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips a tag this class does not define while recording it for
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ActivityBannerItemData redact(ActivityBannerItemData value) {
      // No field here is marked for redaction, so every value is kept and only the unknown bytes
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
