/*
 * Immutable proto3 message for one rating rule: two rank bounds, a reward point count and six
 * string fields. A Builder starts from proto3 defaults (zero and empty string) and hands its
 * values to the full constructor, which rejects null strings. The nested adapter encodes each
 * field that differs from its default in tag order, then appends preserved unknown bytes. Decoding
 * runs the other way: it dispatches each tag into a Builder and then builds. Equality and hashing
 * cover every field plus the unknown bytes, and the hash is cached in the hashCode field inherited
 * from Message.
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

public final class ActivityRatingRuleItem extends Message<ActivityRatingRuleItem, ActivityRatingRuleItem.Builder> {
  /**
   * Single shared adapter: the constructor passes it to Message, so encoding, size and decoding of
   * every instance go through this one ProtoAdapter_ActivityRatingRuleItem.
   */
  public static final ProtoAdapter<ActivityRatingRuleItem> ADAPTER = new ProtoAdapter_ActivityRatingRuleItem();

  private static final long serialVersionUID = 0L;

  /**
   * Unsigned 32-bit on the wire but held in a signed int, so values above 2147483647 read back as
   * negative, e.g. 4294967295 becomes -1. OMIT_IDENTITY means a value of 0 is never written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "startRank"
  )
  public final int start_rank;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "endRank"
  )
  public final int end_rank;

  /**
   * Unsigned 64-bit held in a signed long, so wire values above Long.MAX_VALUE appear negative
   * here; 0 is omitted on encode.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rewardPoints"
  )
  public final long reward_points;

  /**
   * Like the other five string fields, this is never null once constructed, because the
   * constructor throws on null; the empty string is its default and is left off the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "ratingName"
  )
  public final String rating_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "ratingIconUrl"
  )
  public final String rating_icon_url;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "ratingTextColor"
  )
  public final String rating_text_color;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "backgroundGradientStartColor"
  )
  public final String background_gradient_start_color;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "backgroundGradientEndColor"
  )
  public final String background_gradient_end_color;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "dividerColor"
  )
  public final String divider_color;

  /**
   * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY, so
   * equals and hashCode see an empty unknown-field set.
   */
  public ActivityRatingRuleItem(int start_rank, int end_rank, long reward_points,
      String rating_name, String rating_icon_url, String rating_text_color,
      String background_gradient_start_color, String background_gradient_end_color,
      String divider_color) {
    this(start_rank, end_rank, reward_points, rating_name, rating_icon_url, rating_text_color, background_gradient_start_color, background_gradient_end_color, divider_color, ByteString.EMPTY);
  }

  /**
   * Primitive fields are assigned first, then each string is checked in declaration order. The
   * first null stops construction with an IllegalArgumentException naming that field. Builder
   * setters accept null, so a null set there only surfaces when build() reaches this check.
   */
  public ActivityRatingRuleItem(int start_rank, int end_rank, long reward_points,
      String rating_name, String rating_icon_url, String rating_text_color,
      String background_gradient_start_color, String background_gradient_end_color,
      String divider_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start_rank = start_rank;
    this.end_rank = end_rank;
    this.reward_points = reward_points;
    if (rating_name == null) {
      throw new IllegalArgumentException("rating_name == null");
    }
    this.rating_name = rating_name;
    if (rating_icon_url == null) {
      throw new IllegalArgumentException("rating_icon_url == null");
    }
    this.rating_icon_url = rating_icon_url;
    if (rating_text_color == null) {
      throw new IllegalArgumentException("rating_text_color == null");
    }
    this.rating_text_color = rating_text_color;
    if (background_gradient_start_color == null) {
      throw new IllegalArgumentException("background_gradient_start_color == null");
    }
    this.background_gradient_start_color = background_gradient_start_color;
    if (background_gradient_end_color == null) {
      throw new IllegalArgumentException("background_gradient_end_color == null");
    }
    this.background_gradient_end_color = background_gradient_end_color;
    if (divider_color == null) {
      throw new IllegalArgumentException("divider_color == null");
    }
    this.divider_color = divider_color;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder; changing the builder and
   * calling build() yields a new message and leaves this one as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start_rank = start_rank;
    builder.end_rank = end_rank;
    builder.reward_points = reward_points;
    builder.rating_name = rating_name;
    builder.rating_icon_url = rating_icon_url;
    builder.rating_text_color = rating_text_color;
    builder.background_gradient_start_color = background_gradient_start_color;
    builder.background_gradient_end_color = background_gradient_end_color;
    builder.divider_color = divider_color;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityRatingRuleItem)) return false;
    ActivityRatingRuleItem o = (ActivityRatingRuleItem) other;
    // Unknown bytes are compared first, so two messages with identical known fields still differ
    // if one carries extra undecoded fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(start_rank, o.start_rank)
        && Internal.equals(end_rank, o.end_rank)
        && Internal.equals(reward_points, o.reward_points)
        && Internal.equals(rating_name, o.rating_name)
        && Internal.equals(rating_icon_url, o.rating_icon_url)
        && Internal.equals(rating_text_color, o.rating_text_color)
        && Internal.equals(background_gradient_start_color, o.background_gradient_start_color)
        && Internal.equals(background_gradient_end_color, o.background_gradient_end_color)
        && Internal.equals(divider_color, o.divider_color);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed. A message whose real hash happens to be 0 is
    // recomputed on every call, with the same result. Each field folds in with multiplier 37, e.g.
    // for empty unknown fields (hash h), start_rank 1 and end_rank 5 the running value goes h,
    // then h*37+1, then (h*37+1)*37+5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(start_rank);
      result = result * 37 + Integer.hashCode(end_rank);
      result = result * 37 + Long.hashCode(reward_points);
      result = result * 37 + (rating_name != null ? rating_name.hashCode() : 0);
      result = result * 37 + (rating_icon_url != null ? rating_icon_url.hashCode() : 0);
      result = result * 37 + (rating_text_color != null ? rating_text_color.hashCode() : 0);
      result = result * 37 + (background_gradient_start_color != null ? background_gradient_start_color.hashCode() : 0);
      result = result * 37 + (background_gradient_end_color != null ? background_gradient_end_color.hashCode() : 0);
      result = result * 37 + (divider_color != null ? divider_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every field is appended with a leading ", ". The replace at the end swaps the first two
    // characters for the type prefix. For example ", start_rank=1, end_rank=5" becomes
    // "ActivityRatingRuleItem{start_rank=1, end_rank=5" before the closing brace is added.
    StringBuilder builder = new StringBuilder();
    builder.append(", start_rank=").append(start_rank);
    builder.append(", end_rank=").append(end_rank);
    builder.append(", reward_points=").append(reward_points);
    if (rating_name != null) builder.append(", rating_name=").append(Internal.sanitize(rating_name));
    if (rating_icon_url != null) builder.append(", rating_icon_url=").append(Internal.sanitize(rating_icon_url));
    if (rating_text_color != null) builder.append(", rating_text_color=").append(Internal.sanitize(rating_text_color));
    if (background_gradient_start_color != null) builder.append(", background_gradient_start_color=").append(Internal.sanitize(background_gradient_start_color));
    if (background_gradient_end_color != null) builder.append(", background_gradient_end_color=").append(Internal.sanitize(background_gradient_end_color));
    if (divider_color != null) builder.append(", divider_color=").append(Internal.sanitize(divider_color));
    return builder.replace(0, 2, "ActivityRatingRuleItem{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields, which decode fills tag by tag; build() is where the
   * null-string rule is enforced.
   */
  public static final class Builder extends Message.Builder<ActivityRatingRuleItem, Builder> {
    public int start_rank;

    public int end_rank;

    public long reward_points;

    public String rating_name;

    public String rating_icon_url;

    public String rating_text_color;

    public String background_gradient_start_color;

    public String background_gradient_end_color;

    public String divider_color;

    /**
     * Seeds every field with its proto3 default, so a builder that is never touched builds a
     * valid, all-default message whose encoded form is empty.
     */
    public Builder() {
      start_rank = 0;
      end_rank = 0;
      reward_points = 0L;
      rating_name = "";
      rating_icon_url = "";
      rating_text_color = "";
      background_gradient_start_color = "";
      background_gradient_end_color = "";
      divider_color = "";
    }

    public Builder start_rank(int start_rank) {
      this.start_rank = start_rank;
      return this;
    }

    public Builder end_rank(int end_rank) {
      this.end_rank = end_rank;
      return this;
    }

    public Builder reward_points(long reward_points) {
      this.reward_points = reward_points;
      return this;
    }

    /**
     * Stores null without complaint; build() then throws for this field.
     */
    public Builder rating_name(String rating_name) {
      this.rating_name = rating_name;
      return this;
    }

    public Builder rating_icon_url(String rating_icon_url) {
      this.rating_icon_url = rating_icon_url;
      return this;
    }

    public Builder rating_text_color(String rating_text_color) {
      this.rating_text_color = rating_text_color;
      return this;
    }

    public Builder background_gradient_start_color(String background_gradient_start_color) {
      this.background_gradient_start_color = background_gradient_start_color;
      return this;
    }

    public Builder background_gradient_end_color(String background_gradient_end_color) {
      this.background_gradient_end_color = background_gradient_end_color;
      return this;
    }

    public Builder divider_color(String divider_color) {
      this.divider_color = divider_color;
      return this;
    }

    @Override
    public ActivityRatingRuleItem build() {
      // Passes the unknown fields gathered through addUnknownFields, which both newBuilder and
      // decode call.
      return new ActivityRatingRuleItem(start_rank, end_rank, reward_points, rating_name, rating_icon_url, rating_text_color, background_gradient_start_color, background_gradient_end_color, divider_color, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityRatingRuleItem extends ProtoAdapter<ActivityRatingRuleItem> {
    public ProtoAdapter_ActivityRatingRuleItem() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another. The
      // string is its type URL, used when packing into Any.
      super(FieldEncoding.LENGTH_DELIMITED, ActivityRatingRuleItem.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityRatingRuleItem", Syntax.PROTO_3, null);
    }

    /**
     * Must skip exactly the same fields as encode, or a length prefix written from this size would
     * not match the bytes actually written.
     */
    @Override
    public int encodedSize(ActivityRatingRuleItem value) {
      int size = 0;
      // Objects.equals boxes both sides, so the literal's type matters. An int is compared against
      // Integer 0 here, while reward_points is compared against 0L. If reward_points were compared
      // with plain 0, a Long would never equal an Integer and zero would always be counted.
      if (!Objects.equals(value.start_rank, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.start_rank);
      if (!Objects.equals(value.end_rank, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.end_rank);
      if (!Objects.equals(value.reward_points, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.reward_points);
      if (!Objects.equals(value.rating_name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.rating_name);
      if (!Objects.equals(value.rating_icon_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.rating_icon_url);
      if (!Objects.equals(value.rating_text_color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.rating_text_color);
      if (!Objects.equals(value.background_gradient_start_color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.background_gradient_start_color);
      if (!Objects.equals(value.background_gradient_end_color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.background_gradient_end_color);
      if (!Objects.equals(value.divider_color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.divider_color);
      // Unknown fields are already encoded with their tags, so their raw byte length is added as
      // is.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Known fields go out in ascending tag order; the retained unknown bytes are written last,
     * unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, ActivityRatingRuleItem value) throws IOException {
      if (!Objects.equals(value.start_rank, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.start_rank);
      if (!Objects.equals(value.end_rank, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.end_rank);
      if (!Objects.equals(value.reward_points, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.reward_points);
      if (!Objects.equals(value.rating_name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rating_name);
      if (!Objects.equals(value.rating_icon_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rating_icon_url);
      if (!Objects.equals(value.rating_text_color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rating_text_color);
      if (!Objects.equals(value.background_gradient_start_color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.background_gradient_start_color);
      if (!Objects.equals(value.background_gradient_end_color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.background_gradient_end_color);
      if (!Objects.equals(value.divider_color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.divider_color);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Tags may arrive in any order. A repeated scalar tag overwrites the earlier value through the
     * setter, so the last occurrence wins. Fields that never appear keep the Builder's defaults.
     */
    @Override
    public ActivityRatingRuleItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage scopes reading to this message's bytes and must be passed back
      // to endMessageAndGetUnknownFields after the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The decoded unsigned value is stored as its 32-bit pattern, e.g. wire value 4294967295
          // unboxes to -1.
          case 1: builder.start_rank(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 2: builder.end_rank(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          case 3: builder.reward_points(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 4: builder.rating_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.rating_icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.rating_text_color(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.background_gradient_start_color(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.background_gradient_end_color(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.divider_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are not lost: endMessageAndGetUnknownFields returns them below, so they survive a
            // decode and re-encode round trip.
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaches the bytes gathered for unrecognised tags before building, so equals and
      // re-encoding include them.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * No field is marked redacted, so every known value is kept and only the unknown bytes are
     * dropped from the copy.
     */
    @Override
    public ActivityRatingRuleItem redact(ActivityRatingRuleItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
