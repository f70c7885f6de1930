/*
 * Holds a team as an immutable proto3 message: a numeric id, a code, a logo string, an optional
 * nested rule and a list of member scores, with a Builder and a Wire adapter for protobuf bytes.
 * The constructor and Builder.build() require team_code and logo to be non-null, while team_rule
 * may be null. The adapter leaves out a zero id, empty strings and a null rule, and writes one
 * tag-5 record per member. For nested values it relies on the ActivityTeamRule and
 * ActivityTeamMemberScore adapters for sizing, encoding, decoding and redaction, so changes to
 * those types carry through here.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

/**
 * 队伍结构
 */
public final class ActivityTeam extends Message<ActivityTeam, ActivityTeam.Builder> {
  /**
   * One adapter instance is shared by all ActivityTeam messages and passed to the superclass in
   * the constructor.
   */
  public static final ProtoAdapter<ActivityTeam> ADAPTER = new ProtoAdapter_ActivityTeam();

  private static final long serialVersionUID = 0L;

  /**
   * 队伍ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamId"
  )
  public final long team_id;

  /**
   * 队伍编码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamCode"
  )
  public final String team_code;

  /**
   * 队伍图片
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String logo;

  /**
   * 队伍规则
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.ActivityTeamRule#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamRule"
  )
  public final ActivityTeamRule team_rule;

  /**
   * 队伍成员
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.ehe.protocol.ActivityTeamMemberScore#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "teamMembers"
  )
  public final List<ActivityTeamMemberScore> team_members;

  /**
   * Convenience constructor for messages built in code, with no unknown fields.
   */
  public ActivityTeam(long team_id, String team_code, String logo, ActivityTeamRule team_rule,
      List<ActivityTeamMemberScore> team_members) {
    this(team_id, team_code, logo, team_rule, team_members, ByteString.EMPTY);
  }

  /**
   * team_id is primitive and team_rule is optional, so neither is null-checked. team_code and logo
   * throw IllegalArgumentException on null, in that order.
   */
  public ActivityTeam(long team_id, String team_code, String logo, ActivityTeamRule team_rule,
      List<ActivityTeamMemberScore> team_members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.team_id = team_id;
    if (team_code == null) {
      throw new IllegalArgumentException("team_code == null");
    }
    this.team_code = team_code;
    if (logo == null) {
      throw new IllegalArgumentException("logo == null");
    }
    this.logo = logo;
    this.team_rule = team_rule;
    this.team_members = Internal.immutableCopyOf("team_members", team_members);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.team_id = team_id;
    builder.team_code = team_code;
    builder.logo = logo;
    builder.team_rule = team_rule;
    builder.team_members = Internal.copyOf(team_members);
    // Unknown fields are carried over, so a message rebuilt after an edit still writes fields this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityTeam)) return false;
    ActivityTeam o = (ActivityTeam) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(team_id, o.team_id)
        && Internal.equals(team_code, o.team_code)
        && Internal.equals(logo, o.logo)
        && Internal.equals(team_rule, o.team_rule)
        && team_members.equals(o.team_members);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first call, except when the result is 0, which is recomputed
    // each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the upper and lower 32 bits of the id into the int hash.
      result = result * 37 + Long.hashCode(team_id);
      result = result * 37 + (team_code != null ? team_code.hashCode() : 0);
      result = result * 37 + (logo != null ? logo.hashCode() : 0);
      result = result * 37 + (team_rule != null ? team_rule.hashCode() : 0);
      result = result * 37 + team_members.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // team_id is always appended, so the text always starts with ", " and replace(0, 2, ...) below
    // is always valid. A null rule and an empty member list are left out of the text.
    builder.append(", team_id=").append(team_id);
    if (team_code != null) builder.append(", team_code=").append(Internal.sanitize(team_code));
    if (logo != null) builder.append(", logo=").append(Internal.sanitize(logo));
    if (team_rule != null) builder.append(", team_rule=").append(team_rule);
    if (!team_members.isEmpty()) builder.append(", team_members=").append(team_members);
    return builder.replace(0, 2, "ActivityTeam{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityTeam, Builder> {
    public long team_id;

    public String team_code;

    public String logo;

    public ActivityTeamRule team_rule;

    public List<ActivityTeamMemberScore> team_members;

    /**
     * team_rule stays null by default, meaning no rule. Members start as an empty mutable list,
     * which decode appends to.
     */
    public Builder() {
      team_id = 0L;
      team_code = "";
      logo = "";
      team_members = Internal.newMutableList();
    }

    /**
     * 队伍ID
     */
    public Builder team_id(long team_id) {
      this.team_id = team_id;
      return this;
    }

    /**
     * 队伍编码
     */
    public Builder team_code(String team_code) {
      this.team_code = team_code;
      return this;
    }

    /**
     * 队伍图片
     */
    public Builder logo(String logo) {
      this.logo = logo;
      return this;
    }

    /**
     * 队伍规则
     */
    public Builder team_rule(ActivityTeamRule team_rule) {
      this.team_rule = team_rule;
      return this;
    }

    /**
     * 队伍成员
     */
    public Builder team_members(List<ActivityTeamMemberScore> team_members) {
      // Null elements are rejected here. The list is stored as given, so changes the caller makes
      // to it before build() are seen.
      Internal.checkElementsNotNull(team_members);
      this.team_members = team_members;
      return this;
    }

    @Override
    public ActivityTeam build() {
      return new ActivityTeam(team_id, team_code, logo, team_rule, team_members, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityTeam extends ProtoAdapter<ActivityTeam> {
    public ProtoAdapter_ActivityTeam() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityTeam.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityTeam", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityTeam value) {
      int size = 0;
      // This test must match the one in encode. Example: team_id 1 costs one key byte plus one
      // varint byte, 2 bytes, while 0 adds nothing.
      if (!Objects.equals(Long.valueOf(value.team_id), Long.valueOf(0L))) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.team_id);
      if (!Objects.equals(value.team_code, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.team_code);
      if (!Objects.equals(value.logo, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.logo);
      // A null rule adds nothing. Otherwise the rule costs whatever the nested adapter reports for
      // it under tag 4.
      if (!Objects.equals(value.team_rule, null)) size += ActivityTeamRule.ADAPTER.encodedSizeWithTag(4, value.team_rule);
      // The repeated field has no guard: an empty list adds 0 bytes, and each member adds its own
      // tag-5 record.
      size += ActivityTeamMemberScore.ADAPTER.asRepeated().encodedSizeWithTag(5, value.team_members);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ActivityTeam value) throws IOException {
      if (!Objects.equals(Long.valueOf(value.team_id), Long.valueOf(0L))) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.team_id);
      if (!Objects.equals(value.team_code, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.team_code);
      if (!Objects.equals(value.logo, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.logo);
      if (!Objects.equals(value.team_rule, null)) ActivityTeamRule.ADAPTER.encodeWithTag(writer, 4, value.team_rule);
      // Members are written after the scalar fields and the rule, and before the unknown fields,
      // one record per element.
      ActivityTeamMemberScore.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.team_members);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityTeam decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The UINT64 value is decoded as a Long and unboxed. A repeated tag 1 overwrites the
          // earlier id.
          case 1: builder.team_id(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 2: builder.team_code(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.logo(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag-4 record replaces the earlier rule; the two are not merged.
          case 4: builder.team_rule(ActivityTeamRule.ADAPTER.decode(reader)); break;
          // Each tag-5 record appends one member, so the list keeps input order. This is the only
          // field that accumulates across records.
          case 5: builder.team_members.add(ActivityTeamMemberScore.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ActivityTeam redact(ActivityTeam value) {
      Builder builder = value.newBuilder();
      // The nested rule is redacted through its own adapter; a null rule is skipped.
      if (builder.team_rule != null) builder.team_rule = ActivityTeamRule.ADAPTER.redact(builder.team_rule);
      // Each member in the builder's list is replaced by its redacted form.
      Internal.redactElements(builder.team_members, ActivityTeamMemberScore.ADAPTER);
      // Unknown fields are dropped, while the id, code and logo are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
