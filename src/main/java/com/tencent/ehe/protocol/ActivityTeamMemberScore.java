/*
 * Holds one team member's score record as an immutable proto3 message of ten scalar fields, and
 * converts it to and from the protobuf wire format through the Wire library. Instances come from
 * the constructors, from a Builder, or from the nested adapter's decode, which fills a Builder
 * that starts at the field defaults and then calls build. When encoding, any field equal to its
 * default is skipped, and unrecognised tags read during decode are kept as raw bytes and written
 * back after the known fields. Equality and the cached hash code include those unknown bytes.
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

public final class ActivityTeamMemberScore extends Message<ActivityTeamMemberScore, ActivityTeamMemberScore.Builder> {
  /**
   * Every instance hands this adapter to the Message superclass in its constructor, so it is the
   * one codec shared by all instances for encoding, decoding and redaction.
   */
  public static final ProtoAdapter<ActivityTeamMemberScore> ADAPTER = new ProtoAdapter_ActivityTeamMemberScore();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_* values are what encodedSize and encode compare against to decide whether to skip
   * a field. The Builder constructor repeats the same values as literals, so changing one here
   * also needs a matching change there.
   */
  public static final Long DEFAULT_TEAM_MEMBER_SCORE_ID = 0L;

  public static final Long DEFAULT_ACTIVITY_ID = 0L;

  public static final Long DEFAULT_TEAM_ID = 0L;

  public static final String DEFAULT_OPEN_ID = "";

  public static final String DEFAULT_UIN = "";

  public static final Integer DEFAULT_MAX_SCORE = 0;

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final String DEFAULT_DISPLAY_ID = "";

  public static final Long DEFAULT_AWARD_POINTS = 0L;

  /**
   * A uint64 held in a signed Java long, so wire values above Long.MAX_VALUE read back as negative
   * numbers. The same holds for activity_id, team_id and award_points.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamMemberScoreId"
  )
  public final long team_member_score_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityId"
  )
  public final long activity_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamId"
  )
  public final long team_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "openId"
  )
  public final String open_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String uin;

  /**
   * A uint32 held in a signed int, so wire values above Integer.MAX_VALUE read back as negative.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "maxScore"
  )
  public final int max_score;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String nickname;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String avatar;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "displayId"
  )
  public final String display_id;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "awardPoints"
  )
  public final long award_points;

  public ActivityTeamMemberScore(long team_member_score_id, long activity_id, long team_id,
      String open_id, String uin, int max_score, String nickname, String avatar, String display_id,
      long award_points) {
    // Equivalent to passing no unknown fields.
    this(team_member_score_id, activity_id, team_id, open_id, uin, max_score, nickname, avatar, display_id, award_points, ByteString.EMPTY);
  }

  public ActivityTeamMemberScore(long team_member_score_id, long activity_id, long team_id,
      String open_id, String uin, int max_score, String nickname, String avatar, String display_id,
      long award_points, ByteString unknownFields) {
    // The superclass is set up first, so a null string argument fails only after this call has
    // run.
    super(ADAPTER, unknownFields);
    this.team_member_score_id = team_member_score_id;
    this.activity_id = activity_id;
    this.team_id = team_id;
    // The null checks mean that every built instance has non-null strings, with "" standing for an
    // unset value. Primitive fields need no check.
    if (open_id == null) {
      throw new IllegalArgumentException("open_id == null");
    }
    this.open_id = open_id;
    if (uin == null) {
      throw new IllegalArgumentException("uin == null");
    }
    this.uin = uin;
    this.max_score = max_score;
    if (nickname == null) {
      throw new IllegalArgumentException("nickname == null");
    }
    this.nickname = nickname;
    if (avatar == null) {
      throw new IllegalArgumentException("avatar == null");
    }
    this.avatar = avatar;
    if (display_id == null) {
      throw new IllegalArgumentException("display_id == null");
    }
    this.display_id = display_id;
    this.award_points = award_points;
  }

  /**
   * Copies every field and the unknown bytes, so building the result without changes gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.team_member_score_id = team_member_score_id;
    builder.activity_id = activity_id;
    builder.team_id = team_id;
    builder.open_id = open_id;
    builder.uin = uin;
    builder.max_score = max_score;
    builder.nickname = nickname;
    builder.avatar = avatar;
    builder.display_id = display_id;
    builder.award_points = award_points;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityTeamMemberScore)) return false;
    ActivityTeamMemberScore o = (ActivityTeamMemberScore) other;
    // Unknown fields are compared first. Two messages with the same known fields but different
    // preserved unknown bytes are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(team_member_score_id, o.team_member_score_id)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(team_id, o.team_id)
        && Internal.equals(open_id, o.open_id)
        && Internal.equals(uin, o.uin)
        && Internal.equals(max_score, o.max_score)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(display_id, o.display_id)
        && Internal.equals(award_points, o.award_points);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. A message
    // whose hash really is 0 is recomputed on each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash. For example, with unknown-bytes
      // hash h and team_member_score_id 1, the result after this line is h*37+1, and int overflow
      // simply wraps.
      result = result * 37 + Long.hashCode(team_member_score_id);
      result = result * 37 + Long.hashCode(activity_id);
      result = result * 37 + Long.hashCode(team_id);
      result = result * 37 + (open_id != null ? open_id.hashCode() : 0);
      result = result * 37 + (uin != null ? uin.hashCode() : 0);
      result = result * 37 + Integer.hashCode(max_score);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (display_id != null ? display_id.hashCode() : 0);
      result = result * 37 + Long.hashCode(award_points);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part, including the first, starts with ", ". Unknown fields are not printed.
    builder.append(", team_member_score_id=").append(team_member_score_id);
    builder.append(", activity_id=").append(activity_id);
    builder.append(", team_id=").append(team_id);
    if (open_id != null) builder.append(", open_id=").append(Internal.sanitize(open_id));
    if (uin != null) builder.append(", uin=").append(Internal.sanitize(uin));
    builder.append(", max_score=").append(max_score);
    if (nickname != null) builder.append(", nickname=").append(Internal.sanitize(nickname));
    if (avatar != null) builder.append(", avatar=").append(Internal.sanitize(avatar));
    if (display_id != null) builder.append(", display_id=").append(Internal.sanitize(display_id));
    builder.append(", award_points=").append(award_points);
    // Swaps the leading ", " for the type name, which gives text such as
    // ActivityTeamMemberScore{team_member_score_id=1, activity_id=2, ...}.
    return builder.replace(0, 2, "ActivityTeamMemberScore{").append('}').toString();
  }

  /**
   * A mutable builder whose public fields start at the message defaults. The setters accept null
   * strings without checking, but build then throws IllegalArgumentException from the message
   * constructor.
   */
  public static final class Builder extends Message.Builder<ActivityTeamMemberScore, Builder> {
    public long team_member_score_id;

    public long activity_id;

    public long team_id;

    public String open_id;

    public String uin;

    public int max_score;

    public String nickname;

    public String avatar;

    public String display_id;

    public long award_points;

    public Builder() {
      team_member_score_id = 0L;
      activity_id = 0L;
      team_id = 0L;
      open_id = "";
      uin = "";
      max_score = 0;
      nickname = "";
      avatar = "";
      display_id = "";
      award_points = 0L;
    }

    public Builder team_member_score_id(long team_member_score_id) {
      this.team_member_score_id = team_member_score_id;
      return this;
    }

    public Builder activity_id(long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder team_id(long team_id) {
      this.team_id = team_id;
      return this;
    }

    public Builder open_id(String open_id) {
      this.open_id = open_id;
      return this;
    }

    public Builder uin(String uin) {
      this.uin = uin;
      return this;
    }

    public Builder max_score(int max_score) {
      this.max_score = max_score;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder display_id(String display_id) {
      this.display_id = display_id;
      return this;
    }

    public Builder award_points(long award_points) {
      this.award_points = award_points;
      return this;
    }

    @Override
    public ActivityTeamMemberScore build() {
      // Passes along any unknown fields gathered through addUnknownFields, for example those
      // copied by newBuilder or collected by decode.
      return new ActivityTeamMemberScore(team_member_score_id, activity_id, team_id, open_id, uin, max_score, nickname, avatar, display_id, award_points, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityTeamMemberScore extends ProtoAdapter<ActivityTeamMemberScore> {
    public ProtoAdapter_ActivityTeamMemberScore() {
      // Declares LENGTH_DELIMITED because the message is embedded in another as a length-prefixed
      // blob. It also gives the type URL and marks the message as proto3.
      super(FieldEncoding.LENGTH_DELIMITED, ActivityTeamMemberScore.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityTeamMemberScore", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityTeamMemberScore value) {
      // This method must skip exactly the fields that encode skips, or a caller that sizes a
      // buffer from it would get a count that does not match the bytes written. For example, a
      // message with only activity_id = 300 set gives 1 key byte plus 2 varint bytes, for a total
      // of 3.
      int size = 0;
      if (!Objects.equals(value.team_member_score_id, DEFAULT_TEAM_MEMBER_SCORE_ID)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.team_member_score_id);
      }
      if (!Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.activity_id);
      }
      if (!Objects.equals(value.team_id, DEFAULT_TEAM_ID)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.team_id);
      }
      if (!Objects.equals(value.open_id, DEFAULT_OPEN_ID)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.open_id);
      }
      if (!Objects.equals(value.uin, DEFAULT_UIN)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.uin);
      }
      if (!Objects.equals(value.max_score, DEFAULT_MAX_SCORE)) {
        size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.max_score);
      }
      if (!Objects.equals(value.nickname, DEFAULT_NICKNAME)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.nickname);
      }
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.avatar);
      }
      if (!Objects.equals(value.display_id, DEFAULT_DISPLAY_ID)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.display_id);
      }
      if (!Objects.equals(value.award_points, DEFAULT_AWARD_POINTS)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(10, value.award_points);
      }
      // Unknown fields are counted at their raw length, because encode writes them back verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ActivityTeamMemberScore value) throws IOException {
      // Fields are written in ascending tag order and default-valued fields are left out, so a
      // default-only message with no unknown fields encodes to zero bytes.
      if (!Objects.equals(value.team_member_score_id, DEFAULT_TEAM_MEMBER_SCORE_ID)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.team_member_score_id);
      }
      if (!Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.activity_id);
      }
      if (!Objects.equals(value.team_id, DEFAULT_TEAM_ID)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.team_id);
      }
      if (!Objects.equals(value.open_id, DEFAULT_OPEN_ID)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.open_id);
      }
      if (!Objects.equals(value.uin, DEFAULT_UIN)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uin);
      }
      if (!Objects.equals(value.max_score, DEFAULT_MAX_SCORE)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.max_score);
      }
      if (!Objects.equals(value.nickname, DEFAULT_NICKNAME)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.nickname);
      }
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.avatar);
      }
      if (!Objects.equals(value.display_id, DEFAULT_DISPLAY_ID)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.display_id);
      }
      if (!Objects.equals(value.award_points, DEFAULT_AWARD_POINTS)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.award_points);
      }
      // Unknown bytes always go after the known fields, so a re-encoded message may place them in
      // a different position than in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityTeamMemberScore decode(ProtoReader reader) throws IOException {
      // The builder starts at the defaults, so any field missing from the input keeps its default
      // value.
      ActivityTeamMemberScore.Builder builder = new ActivityTeamMemberScore.Builder();
      // This token pairs the beginMessage call with endMessageAndGetUnknownFields below, which
      // ends the same nested message.
      long token2 = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message. If a tag appears more than once, the later
      // value overwrites the earlier one.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:  {
            // The UINT64 adapter yields a boxed Long, and the setter unboxes it.
            builder.team_member_score_id((Long) ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 2:  {
            builder.activity_id((Long) ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 3:  {
            builder.team_id((Long) ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 4:  {
            builder.open_id((String) ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5:  {
            builder.uin((String) ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 6:  {
            // The UINT32 adapter yields an Integer, and the setter unboxes it.
            builder.max_score((Integer) ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 7:  {
            builder.nickname((String) ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 8:  {
            builder.avatar((String) ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 9:  {
            builder.display_id((String) ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 10:  {
            builder.award_points((Long) ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default:  {
            // The reader keeps each unrecognised field so it can be returned by
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Attaches every unknown field read in the loop, so encoding the built message carries them
      // forward.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token2));
      return builder.build();
    }

    @Override
    public ActivityTeamMemberScore redact(ActivityTeamMemberScore value) {
      // Keeps all known fields as they are and drops only the unknown bytes, since no field here
      // is marked for redaction.
      ActivityTeamMemberScore.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
