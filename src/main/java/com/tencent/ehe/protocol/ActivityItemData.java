/*
 * Holds an immutable protobuf message of five text fields and converts it to and from the proto3
 * wire form through the Wire library. Callers either use the constructors or fill the nested
 * Builder and call build, and newBuilder copies an existing message back into a Builder for edits.
 * The nested adapter computes encoded size, writes tags 1 to 5 followed by any unknown fields, and
 * decodes by feeding each tag into a fresh Builder. Unrecognized tags survive a decode and encode
 * round trip as unknown fields, which equals and hashCode also compare.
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

public final class ActivityItemData extends Message<ActivityItemData, ActivityItemData.Builder> {
  public static final ProtoAdapter<ActivityItemData> ADAPTER = new ProtoAdapter_ActivityItemData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VIDEO = "";

  public static final String DEFAULT_VIDEO_POSTER = "";

  /**
   * Tags 1 to 3 use OMIT_IDENTITY: an empty string is their proto3 default and is never written,
   * and the constructor rejects null for them.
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
   * Tags 4 and 5 carry no label, so they may be null; the adapter writes nothing for null, while
   * an empty string is still encoded.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoPoster"
  )
  public final String video_poster;

  public ActivityItemData(String title, String short_description, String image, String video,
      String video_poster) {
    // Passes an empty unknown-fields buffer, so messages built this way carry no extra tags.
    this(title, short_description, image, video, video_poster, ByteString.EMPTY);
  }

  public ActivityItemData(String title, String short_description, String image, String video,
      String video_poster, ByteString unknownFields) {
    // Any null among the first three strings throws IllegalArgumentException, which is also how
    // Builder.build fails after a call such as title(null).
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
    this.video = video;
    this.video_poster = video_poster;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.short_description = short_description;
    builder.image = image;
    builder.video = video;
    builder.video_poster = video_poster;
    // Copies unknown fields too, so an edit-and-rebuild keeps tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityItemData)) return false;
    ActivityItemData o = (ActivityItemData) other;
    // Unknown fields take part in equality: two messages with the same five strings but different
    // unrecognized tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(short_description, o.short_description)
        && Internal.equals(image, o.image)
        && Internal.equals(video, o.video)
        && Internal.equals(video_poster, o.video_poster);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a message
    // whose hash works out to 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, using 0 for null, in the same
      // field order that equals compares.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + (video_poster != null ? video_poster.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every appended part starts with ", ", and title is never null after construction, so the
    // buffer always begins with ", title=".
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
    if (image != null) builder.append(", image=").append(Internal.sanitize(image));
    if (video != null) builder.append(", video=").append(Internal.sanitize(video));
    if (video_poster != null) builder.append(", video_poster=").append(Internal.sanitize(video_poster));
    // Overwrites that leading ", " with the class name; for title "A", empty short description and
    // image, and null video and poster, the output is ActivityItemData{title=A,
    // short_description=, image=}.
    return builder.replace(0, 2, "ActivityItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityItemData, Builder> {
    public String title;

    public String short_description;

    public String image;

    public String video;

    public String video_poster;

    /**
     * Starts the three required strings at their proto3 default "" so that build succeeds and
     * decode yields "" for tags missing from the input; video and poster stay null.
     */
    public Builder() {
      title = "";
      short_description = "";
      image = "";
    }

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

    public Builder video(String video) {
      this.video = video;
      return this;
    }

    public Builder video_poster(String video_poster) {
      this.video_poster = video_poster;
      return this;
    }

    @Override
    public ActivityItemData build() {
      return new ActivityItemData(title, short_description, image, video, video_poster, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityItemData extends ProtoAdapter<ActivityItemData> {
    public ProtoAdapter_ActivityItemData() {
      // Registers the message as length-delimited, so when nested inside another message it is
      // written as a length prefix followed by its encoded fields.
      super(FieldEncoding.LENGTH_DELIMITED, ActivityItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityItemData value) {
      // Must skip exactly the fields that encode skips. For title "ab" the field costs 4 bytes:
      // one key byte for tag 1, one length byte and two bytes of text, while title "" costs 0.
      return (Objects.equals(value.title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.title))
          + (Objects.equals(value.short_description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.short_description))
          + (Objects.equals(value.image, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.image))
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.video)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_poster)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityItemData value) throws IOException {
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short_description);
      if (!Objects.equals(value.image, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.video);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_poster);
      // Unknown fields are written last, as raw bytes already in wire form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the builder
      // field, so the last value for that tag wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.video(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.video_poster(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognized tags are kept by the reader and then attached to the builder below
          // instead of being dropped.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ActivityItemData redact(ActivityItemData value) {
      // Only unknown fields are removed; none of the five fields is marked as redacted, so their
      // values stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
