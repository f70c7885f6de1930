/*
 * Holds an immutable recommendation record made of eleven string fields, one of them a list, and
 * converts it to and from the protobuf wire format with Wire. Instances come from Builder.build()
 * or from the nested adapter's decode, which feeds each tag it reads into a fresh Builder. The
 * constructor requires fields 1–9 to be non-null but lets the two video fields stay null. encode
 * and encodedSize apply the same per-field skip rules, so the computed size matches the bytes
 * written. Unknown tags read during decode are kept as raw bytes and written back on encode.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class ActivityRecommendInfo extends Message<ActivityRecommendInfo, ActivityRecommendInfo.Builder> {
  /**
   * One shared adapter that both constructors hand to the superclass; callers reach the encode and
   * decode logic through it.
   */
  public static final ProtoAdapter<ActivityRecommendInfo> ADAPTER = new ProtoAdapter_ActivityRecommendInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VIDEO_URL = "";

  public static final String DEFAULT_VIDEO_POSTER_URL = "";

  /**
   * OMIT_IDENTITY marks a proto3 scalar whose empty value is left off the wire; fields 1–9 carry
   * it, which is why the adapter skips them when they equal the empty string.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityId"
  )
  public final String activity_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String image;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "shortDescription"
  )
  public final String short_description;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "buttonText"
  )
  public final String button_text;

  /**
   * Each element is written as its own tag-6 entry, and decode appends one element per tag-6
   * entry, so order is preserved and an empty list writes nothing.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "avatarList"
  )
  public final List<String> avatar_list;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameIcon"
  )
  public final String game_icon;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String label;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bannerTitle"
  )
  public final String banner_title;

  /**
   * Unlike fields 1–9, this field has no OMIT_IDENTITY label, so null means absent and an empty
   * string is still written; the constructor accepts null here and the Builder leaves it null by
   * default.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoUrl"
  )
  public final String video_url;

  /**
   * Uses the same null-as-absent rule as video_url.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoPosterUrl"
  )
  public final String video_poster_url;

  /**
   * Constructor for a message with no unknown fields; it passes an empty byte string to the full
   * constructor.
   */
  public ActivityRecommendInfo(String activity_id, String title, String image,
      String short_description, String button_text, List<String> avatar_list, String game_icon,
      String label, String banner_title, String video_url, String video_poster_url) {
    this(activity_id, title, image, short_description, button_text, avatar_list, game_icon, label, banner_title, video_url, video_poster_url, ByteString.EMPTY);
  }

  public ActivityRecommendInfo(String activity_id, String title, String image,
      String short_description, String button_text, List<String> avatar_list, String game_icon,
      String label, String banner_title, String video_url, String video_poster_url,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The null checks run in field order, so the first null among fields 1–9 decides the exception
    // message; the two video fields are stored without a check.
    if (activity_id == null) {
      throw new IllegalArgumentException("activity_id == null");
    }
    this.activity_id = activity_id;
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (image == null) {
      throw new IllegalArgumentException("image == null");
    }
    this.image = image;
    if (short_description == null) {
      throw new IllegalArgumentException("short_description == null");
    }
    this.short_description = short_description;
    if (button_text == null) {
      throw new IllegalArgumentException("button_text == null");
    }
    this.button_text = button_text;
    // Stores an immutable copy, so later additions to a Builder's list do not reach the built
    // message.
    this.avatar_list = Internal.immutableCopyOf("avatar_list", avatar_list);
    if (game_icon == null) {
      throw new IllegalArgumentException("game_icon == null");
    }
    this.game_icon = game_icon;
    if (label == null) {
      throw new IllegalArgumentException("label == null");
    }
    this.label = label;
    if (banner_title == null) {
      throw new IllegalArgumentException("banner_title == null");
    }
    this.banner_title = banner_title;
    this.video_url = video_url;
    this.video_poster_url = video_poster_url;
  }

  /**
   * Copies every field back into a Builder and gives it its own mutable copy of avatar_list, so
   * edits to the builder leave this message unchanged; unknown fields are carried over so a
   * rebuilt message re-encodes them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_id = activity_id;
    builder.title = title;
    builder.image = image;
    builder.short_description = short_description;
    builder.button_text = button_text;
    builder.avatar_list = Internal.copyOf(avatar_list);
    builder.game_icon = game_icon;
    builder.label = label;
    builder.banner_title = banner_title;
    builder.video_url = video_url;
    builder.video_poster_url = video_poster_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields first, then each field in declaration order; Internal.equals tolerates
   * the nullable video fields, while avatar_list is compared directly because the constructor
   * always assigns it.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityRecommendInfo)) return false;
    ActivityRecommendInfo o = (ActivityRecommendInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(title, o.title)
        && Internal.equals(image, o.image)
        && Internal.equals(short_description, o.short_description)
        && Internal.equals(button_text, o.button_text)
        && avatar_list.equals(o.avatar_list)
        && Internal.equals(game_icon, o.game_icon)
        && Internal.equals(label, o.label)
        && Internal.equals(banner_title, o.banner_title)
        && Internal.equals(video_url, o.video_url)
        && Internal.equals(video_poster_url, o.video_poster_url);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means "not yet computed", so a
    // message whose real hash is 0 is recomputed on every call. Each field is folded in as
    // result*37 + fieldHash: an unknown-field hash of 1 and an activity_id hash of 2 give 1*37+2 =
    // 39, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + (button_text != null ? button_text.hashCode() : 0);
      result = result * 37 + avatar_list.hashCode();
      result = result * 37 + (game_icon != null ? game_icon.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (banner_title != null ? banner_title.hashCode() : 0);
      result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
      result = result * 37 + (video_poster_url != null ? video_poster_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each field present is appended with a leading ", ", and replace(0, 2, ...) then swaps those
    // first two characters for the class name and brace. Fields 1–9 are never null, so there is
    // always something to replace, and avatar_list is printed only when it is non-empty.
    StringBuilder builder = new StringBuilder();
    if (activity_id != null) builder.append(", activity_id=").append(Internal.sanitize(activity_id));
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (image != null) builder.append(", image=").append(Internal.sanitize(image));
    if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
    if (button_text != null) builder.append(", button_text=").append(Internal.sanitize(button_text));
    if (!avatar_list.isEmpty()) builder.append(", avatar_list=").append(Internal.sanitize(avatar_list));
    if (game_icon != null) builder.append(", game_icon=").append(Internal.sanitize(game_icon));
    if (label != null) builder.append(", label=").append(Internal.sanitize(label));
    if (banner_title != null) builder.append(", banner_title=").append(Internal.sanitize(banner_title));
    if (video_url != null) builder.append(", video_url=").append(Internal.sanitize(video_url));
    if (video_poster_url != null) builder.append(", video_poster_url=").append(Internal.sanitize(video_poster_url));
    return builder.replace(0, 2, "ActivityRecommendInfo{").append('}').toString();
  }

  /**
   * The mutable counterpart used by callers and by decode; its public fields are not checked until
   * build(), where the constructor rejects nulls in fields 1–9.
   */
  public static final class Builder extends Message.Builder<ActivityRecommendInfo, Builder> {
    public String activity_id;

    public String title;

    public String image;

    public String short_description;

    public String button_text;

    public List<String> avatar_list;

    public String game_icon;

    public String label;

    public String banner_title;

    public String video_url;

    public String video_poster_url;

    /**
     * Fields 1–9 start as empty strings and avatar_list as an empty mutable list, so build()
     * succeeds even when no setter is called; the video fields stay null, meaning absent.
     */
    public Builder() {
      activity_id = "";
      title = "";
      image = "";
      short_description = "";
      button_text = "";
      avatar_list = Internal.newMutableList();
      game_icon = "";
      label = "";
      banner_title = "";
    }

    /**
     * Setters accept null, so a null here fails only later, inside build().
     */
    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder button_text(String button_text) {
      this.button_text = button_text;
      return this;
    }

    /**
     * Rejects null elements at once but keeps the caller's list object itself; the immutable copy
     * is made in the constructor.
     */
    public Builder avatar_list(List<String> avatar_list) {
      Internal.checkElementsNotNull(avatar_list);
      this.avatar_list = avatar_list;
      return this;
    }

    public Builder game_icon(String game_icon) {
      this.game_icon = game_icon;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder banner_title(String banner_title) {
      this.banner_title = banner_title;
      return this;
    }

    public Builder video_url(String video_url) {
      this.video_url = video_url;
      return this;
    }

    public Builder video_poster_url(String video_poster_url) {
      this.video_poster_url = video_poster_url;
      return this;
    }

    /**
     * Hands the collected unknown fields to the full constructor, which does all the validation.
     */
    @Override
    public ActivityRecommendInfo build() {
      return new ActivityRecommendInfo(activity_id, title, image, short_description, button_text, avatar_list, game_icon, label, banner_title, video_url, video_poster_url, super.buildUnknownFields());
    }
  }

  /**
   * A length-delimited proto3 adapter; the type URL follows the type.googleapis.com form used when
   * a message is packed in google.protobuf.Any.
   */
  private static final class ProtoAdapter_ActivityRecommendInfo extends ProtoAdapter<ActivityRecommendInfo> {
    public ProtoAdapter_ActivityRecommendInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityRecommendInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityRecommendInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityRecommendInfo value) {
      // Must match encode exactly, because the size is used as the length prefix when this message
      // is nested. Fields 1–9 count only when they differ from "": for example, activity_id "ab"
      // adds 4 bytes, which are one key byte for tag 1, one length byte and two data bytes.
      int size = 0;
      if (!Objects.equals(value.activity_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.activity_id);
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
      if (!Objects.equals(value.image, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.image);
      if (!Objects.equals(value.short_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.short_description);
      if (!Objects.equals(value.button_text, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.button_text);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.avatar_list);
      if (!Objects.equals(value.game_icon, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.game_icon);
      if (!Objects.equals(value.label, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.label);
      if (!Objects.equals(value.banner_title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.banner_title);
      // The video fields are passed even when null; Wire's adapter counts null as 0 bytes, while
      // an empty string still counts, because presence matters for these fields.
      size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.video_url);
      size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.video_poster_url);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ActivityRecommendInfo value) throws IOException {
      // Writes the fields in tag order under the same skip rules as encodedSize, then appends the
      // unknown fields as they are, so tags this class does not know survive a decode/encode round
      // trip.
      if (!Objects.equals(value.activity_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_id);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (!Objects.equals(value.image, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.short_description);
      if (!Objects.equals(value.button_text, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.button_text);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.avatar_list);
      if (!Objects.equals(value.game_icon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.game_icon);
      if (!Objects.equals(value.label, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.label);
      if (!Objects.equals(value.banner_title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.banner_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.video_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.video_poster_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityRecommendInfo decode(ProtoReader reader) throws IOException {
      // Starts from Builder defaults, so tags missing from the input keep "" or null; a singular
      // tag seen twice keeps its last value, while each tag-6 entry appends to avatar_list.
      // readUnknownField skips tags it does not recognise, and endMessageAndGetUnknownFields
      // returns them; it needs the token from beginMessage.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.button_text(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.avatar_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.game_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.label(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.banner_title(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.video_poster_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ActivityRecommendInfo redact(ActivityRecommendInfo value) {
      // No field here is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
