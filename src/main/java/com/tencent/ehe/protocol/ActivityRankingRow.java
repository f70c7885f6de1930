/*
 * Defines an immutable proto3 message for one row of an activity ranking, together with its Wire
 * adapter and a mutable Builder. The row holds a rank, a team id and score, reward points, six
 * display strings and an optional nested ActivityTeam. A message is made either through the
 * Builder, whose constructor preloads every default, or by the adapter's decode, which fills a
 * Builder tag by tag and then calls build. Encoding goes the other way: encodedSize and encode
 * skip every field still at its default (or a null team) and append the preserved unknown bytes
 * last, so those two methods must test the same conditions. newBuilder copies a message back into
 * a Builder, and redact uses that copy to drop unknown fields and redact the nested team.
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

public final class ActivityRankingRow extends Message<ActivityRankingRow, ActivityRankingRow.Builder> {
  public static final ProtoAdapter<ActivityRankingRow> ADAPTER = new ActivityRankingRowAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are the proto3 zero values. The Builder starts from them, and the adapter leaves
   * a field off the wire whenever it still equals its default.
   */
  public static final Integer DEFAULT_RANK = 0;

  public static final Long DEFAULT_TEAM_ID = 0L;

  public static final Integer DEFAULT_TEAM_SCORE = 0;

  public static final Long DEFAULT_REWARD_POINTS = 0L;

  public static final String DEFAULT_RATING_NAME = "";

  public static final String DEFAULT_RATING_ICON_URL = "";

  public static final String DEFAULT_RATING_TEXT_COLOR = "";

  public static final String DEFAULT_BACKGROUND_GRADIENT_START_COLOR = "";

  public static final String DEFAULT_BACKGROUND_GRADIENT_END_COLOR = "";

  public static final String DEFAULT_DIVIDER_COLOR = "";

  /**
   * Declared UINT32 but held in a signed Java int, so a wire value above 2147483647 reads back as
   * a negative number. A rank of 0 is never written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int rank;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "teamId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long team_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "teamScore",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int team_score;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "rewardPoints",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long reward_points;

  /**
   * After construction, strings can be empty but are never null. The empty string is the default
   * and is not written to the wire.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "ratingName",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String rating_name;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "ratingIconUrl",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String rating_icon_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "ratingTextColor",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String rating_text_color;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "backgroundGradientStartColor",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String background_gradient_start_color;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "backgroundGradientEndColor",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String background_gradient_end_color;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "dividerColor",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String divider_color;

  /**
   * This nested message has no default. Null means absent, and only a non-null team is written
   * out.
   */
  @WireField(
      tag = 11,
      adapter = "com.tencent.ehe.protocol.ActivityTeam#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ActivityTeam team;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public ActivityRankingRow(int rank, long team_id, int team_score, long reward_points,
      String rating_name, String rating_icon_url, String rating_text_color,
      String background_gradient_start_color, String background_gradient_end_color,
      String divider_color, ActivityTeam team) {
    this(rank, team_id, team_score, reward_points, rating_name, rating_icon_url, rating_text_color, background_gradient_start_color, background_gradient_end_color, divider_color, team, ByteString.EMPTY);
  }

  public ActivityRankingRow(int rank, long team_id, int team_score, long reward_points,
      String rating_name, String rating_icon_url, String rating_text_color,
      String background_gradient_start_color, String background_gradient_end_color,
      String divider_color, ActivityTeam team, ByteString unknownFields) {
    // The adapter and the unknown bytes go to the Message base class, where unknownFields(),
    // equals and hashCode later read them.
    super(ADAPTER, unknownFields);
    this.rank = rank;
    this.team_id = team_id;
    this.team_score = team_score;
    this.reward_points = reward_points;
    // Each string field is checked for null, so a Builder whose string was set to null fails in
    // build with an IllegalArgumentException naming that field. Scalar fields cannot be null, and
    // team is allowed to be.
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
    // team is stored without a null check, because null here means the field was never set.
    this.team = team;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes into a fresh Builder, so edits to the Builder
    // leave this immutable message unchanged.
    Builder builder = new Builder();
    builder.rank = rank;
    builder.team_id = team_id;
    builder.team_score = team_score;
    builder.reward_points = reward_points;
    builder.rating_name = rating_name;
    builder.rating_icon_url = rating_icon_url;
    builder.rating_text_color = rating_text_color;
    builder.background_gradient_start_color = background_gradient_start_color;
    builder.background_gradient_end_color = background_gradient_end_color;
    builder.divider_color = divider_color;
    builder.team = team;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityRankingRow)) return false;
    ActivityRankingRow o = (ActivityRankingRow) other;
    // Unknown fields take part in equality, so two rows with the same known values but different
    // unrecognised bytes are not equal. The primitive fields are boxed for Objects.equals and
    // compared by value.
    return unknownFields().equals(o.unknownFields())
        && Objects.equals(rank, o.rank)
        && Objects.equals(team_id, o.team_id)
        && Objects.equals(team_score, o.team_score)
        && Objects.equals(reward_points, o.reward_points)
        && Objects.equals(rating_name, o.rating_name)
        && Objects.equals(rating_icon_url, o.rating_icon_url)
        && Objects.equals(rating_text_color, o.rating_text_color)
        && Objects.equals(background_gradient_start_color, o.background_gradient_start_color)
        && Objects.equals(background_gradient_end_color, o.background_gradient_end_color)
        && Objects.equals(divider_color, o.divider_color)
        && Objects.equals(team, o.team);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed. A row
    // whose hash really is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Starts from the hash of the unknown bytes and folds in each field in declaration order
      // with multiplier 37. For example, a running result of 1 followed by rank 2 gives 1*37+2 =
      // 39.
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(rank);
      result = result * 37 + Long.hashCode(team_id);
      result = result * 37 + Integer.hashCode(team_score);
      result = result * 37 + Long.hashCode(reward_points);
      result = result * 37 + (rating_name != null ? rating_name.hashCode() : 0);
      result = result * 37 + (rating_icon_url != null ? rating_icon_url.hashCode() : 0);
      result = result * 37 + (rating_text_color != null ? rating_text_color.hashCode() : 0);
      result = result * 37 + (background_gradient_start_color != null ? background_gradient_start_color.hashCode() : 0);
      result = result * 37 + (background_gradient_end_color != null ? background_gradient_end_color.hashCode() : 0);
      result = result * 37 + (divider_color != null ? divider_color.hashCode() : 0);
      result = result * 37 + (team != null ? team.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part is written with a leading ", " so that the first one can be replaced at the end.
    StringBuilder builder = new StringBuilder();
    builder.append(", rank=").append(rank);
    builder.append(", team_id=").append(team_id);
    builder.append(", team_score=").append(team_score);
    builder.append(", reward_points=").append(reward_points);
    // String values pass through Wire's sanitize before they are appended. The null guards never
    // skip a string here, because the constructor rejects null strings.
    if (rating_name != null) builder.append(", rating_name=").append(com.squareup.wire.internal.Internal.sanitize(rating_name));
    if (rating_icon_url != null) builder.append(", rating_icon_url=").append(com.squareup.wire.internal.Internal.sanitize(rating_icon_url));
    if (rating_text_color != null) builder.append(", rating_text_color=").append(com.squareup.wire.internal.Internal.sanitize(rating_text_color));
    if (background_gradient_start_color != null) builder.append(", background_gradient_start_color=").append(com.squareup.wire.internal.Internal.sanitize(background_gradient_start_color));
    if (background_gradient_end_color != null) builder.append(", background_gradient_end_color=").append(com.squareup.wire.internal.Internal.sanitize(background_gradient_end_color));
    if (divider_color != null) builder.append(", divider_color=").append(com.squareup.wire.internal.Internal.sanitize(divider_color));
    if (team != null) builder.append(", team=").append(team);
    // Swaps the first two characters for the class name and an opening brace. For example, ",
    // rank=3, team_id=7" becomes "ActivityRankingRow{rank=3, team_id=7}" once the closing brace is
    // added.
    return builder.replace(0, 2, "ActivityRankingRow{").append('}').toString();
  }

  private static final class ActivityRankingRowAdapter extends ProtoAdapter<ActivityRankingRow> {
    public ActivityRankingRowAdapter() {
      // Length-delimited encoding lets this row be embedded as a field of another message. The
      // type URL and PROTO_3 syntax identify it to Wire.
      super(FieldEncoding.LENGTH_DELIMITED, ActivityRankingRow.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityRankingRow", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityRankingRow value) {
      // Must test exactly the same skip conditions as encode, since this size frames the bytes
      // that encode writes. For example, rank 5 costs one tag byte (1<<3 = 8) plus one varint
      // byte, 2 bytes in all, while rank 0 costs nothing.
      int size = 0;
      if (!Objects.equals(value.rank, DEFAULT_RANK)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.rank);
      if (!Objects.equals(value.team_id, DEFAULT_TEAM_ID)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.team_id);
      if (!Objects.equals(value.team_score, DEFAULT_TEAM_SCORE)) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.team_score);
      if (!Objects.equals(value.reward_points, DEFAULT_REWARD_POINTS)) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.reward_points);
      if (!Objects.equals(value.rating_name, DEFAULT_RATING_NAME)) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.rating_name);
      if (!Objects.equals(value.rating_icon_url, DEFAULT_RATING_ICON_URL)) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.rating_icon_url);
      if (!Objects.equals(value.rating_text_color, DEFAULT_RATING_TEXT_COLOR)) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.rating_text_color);
      if (!Objects.equals(value.background_gradient_start_color, DEFAULT_BACKGROUND_GRADIENT_START_COLOR)) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.background_gradient_start_color);
      if (!Objects.equals(value.background_gradient_end_color, DEFAULT_BACKGROUND_GRADIENT_END_COLOR)) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.background_gradient_end_color);
      if (!Objects.equals(value.divider_color, DEFAULT_DIVIDER_COLOR)) size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.divider_color);
      if (!Objects.equals(value.team, null)) size += ActivityTeam.ADAPTER.encodedSizeWithTag(11, value.team);
      // Unknown bytes are counted verbatim, matching writer.writeBytes in encode.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ActivityRankingRow value)
        throws IOException {
      // Fields are written in tag order and only when they differ from their default, so a row of
      // all defaults with no unknown bytes encodes to zero bytes.
      if (!Objects.equals(value.rank, DEFAULT_RANK)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.rank);
      if (!Objects.equals(value.team_id, DEFAULT_TEAM_ID)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.team_id);
      if (!Objects.equals(value.team_score, DEFAULT_TEAM_SCORE)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.team_score);
      if (!Objects.equals(value.reward_points, DEFAULT_REWARD_POINTS)) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.reward_points);
      if (!Objects.equals(value.rating_name, DEFAULT_RATING_NAME)) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rating_name);
      if (!Objects.equals(value.rating_icon_url, DEFAULT_RATING_ICON_URL)) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rating_icon_url);
      if (!Objects.equals(value.rating_text_color, DEFAULT_RATING_TEXT_COLOR)) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.rating_text_color);
      if (!Objects.equals(value.background_gradient_start_color, DEFAULT_BACKGROUND_GRADIENT_START_COLOR)) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.background_gradient_start_color);
      if (!Objects.equals(value.background_gradient_end_color, DEFAULT_BACKGROUND_GRADIENT_END_COLOR)) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.background_gradient_end_color);
      if (!Objects.equals(value.divider_color, DEFAULT_DIVIDER_COLOR)) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.divider_color);
      // The nested team is encoded by its own adapter as a length-delimited field, with its length
      // written ahead of its body.
      if (!Objects.equals(value.team, null)) ActivityTeam.ADAPTER.encodeWithTag(writer, 11, value.team);
      // The preserved unknown bytes go last, after every known field, so they survive a
      // decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityRankingRow decode(ProtoReader reader) throws IOException {
      // The Builder starts at the defaults, so any tag missing from the input keeps its zero
      // value.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. A tag that appears twice
      // overwrites the earlier value. That includes tag 11, where a later team replaces the
      // earlier one rather than merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rank(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.team_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.team_score(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.reward_points(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.rating_name(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.rating_icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.rating_text_color(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.background_gradient_start_color(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.background_gradient_end_color(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.divider_color(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.team(ActivityTeam.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read and buffered by the reader, not discarded.
            // endMessageAndGetUnknownFields later hands those bytes to the builder.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build runs the constructor's null checks. Strings decoded by the STRING adapter are
      // non-null, so decoded input passes them.
      return builder.build();
    }

    @Override
    public ActivityRankingRow redact(ActivityRankingRow value) {
      // Starts from a full copy and keeps the scalars and strings as they are. Only the nested
      // team goes through its own redact, and the unknown bytes are dropped.
      Builder builder = value.newBuilder();
      if (builder.team != null) builder.team = ActivityTeam.ADAPTER.redact(builder.team);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ActivityRankingRow, Builder> {
    /**
     * These public mutable fields mirror the message. They can be set directly or through the
     * chaining setters, and they are checked only when build runs.
     */
    public int rank;

    public long team_id;

    public int team_score;

    public long reward_points;

    public String rating_name;

    public String rating_icon_url;

    public String rating_text_color;

    public String background_gradient_start_color;

    public String background_gradient_end_color;

    public String divider_color;

    public ActivityTeam team;

    /**
     * Preloads every scalar and string default so that build succeeds even if no setter is called.
     * team stays null, meaning absent.
     */
    public Builder() {
      rank = DEFAULT_RANK;
      team_id = DEFAULT_TEAM_ID;
      team_score = DEFAULT_TEAM_SCORE;
      reward_points = DEFAULT_REWARD_POINTS;
      rating_name = DEFAULT_RATING_NAME;
      rating_icon_url = DEFAULT_RATING_ICON_URL;
      rating_text_color = DEFAULT_RATING_TEXT_COLOR;
      background_gradient_start_color = DEFAULT_BACKGROUND_GRADIENT_START_COLOR;
      background_gradient_end_color = DEFAULT_BACKGROUND_GRADIENT_END_COLOR;
      divider_color = DEFAULT_DIVIDER_COLOR;
    }

    public Builder rank(int rank) {
      this.rank = rank;
      return this;
    }

    public Builder team_id(long team_id) {
      this.team_id = team_id;
      return this;
    }

    public Builder team_score(int team_score) {
      this.team_score = team_score;
      return this;
    }

    public Builder reward_points(long reward_points) {
      this.reward_points = reward_points;
      return this;
    }

    /**
     * Accepts null, but a null string makes build throw an IllegalArgumentException.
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

    /**
     * Accepts null, which leaves the nested team absent in the built message and off the wire.
     */
    public Builder team(ActivityTeam team) {
      this.team = team;
      return this;
    }

    @Override
    public ActivityRankingRow build() {
      // Hands the unknown bytes gathered through addUnknownFields to the new message. The
      // constructor then enforces the non-null string rule.
      return new ActivityRankingRow(rank, team_id, team_score, reward_points, rating_name, rating_icon_url, rating_text_color, background_gradient_start_color, background_gradient_end_color, divider_color, team, super.buildUnknownFields());
    }
  }
}
