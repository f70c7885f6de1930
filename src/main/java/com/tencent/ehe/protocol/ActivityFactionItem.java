/*
 * Holds one faction's standing in an activity as an immutable proto3 message: an enum type, an int
 * score, three text fields and a list of member scores. Builder and ADAPTER.decode both end in
 * build(), so the constructor's null checks on the enum and strings cover hand-built and decoded
 * messages alike. Decoding appends members to the Builder's list one tagged entry at a time.
 * Encoding writes each member back as its own tag 6 entry through the ActivityTeamMemberScore
 * adapter. Equality and hashing cover every field, the member list and the retained unknown bytes.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class ActivityFactionItem extends Message<ActivityFactionItem, ActivityFactionItem.Builder> {
  public static final ProtoAdapter<ActivityFactionItem> ADAPTER = new ProtoAdapter_ActivityFactionItem();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults to ACTIVITY_FACTION_TYPE_UNKNOWN, which is not written; a wire number with no
   * constant is kept in unknownFields instead of here.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityFactionType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "factionType"
  )
  public final ActivityFactionType faction_type;

  /**
   * Primitive int, so it needs no null check; 0 is the default and is left off the wire, so a
   * score of 0 and a missing score decode the same.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "factionScore"
  )
  public final int faction_score;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "factionScoreDescription"
  )
  public final String faction_score_description;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "factionName"
  )
  public final String faction_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "factionDescription"
  )
  public final String faction_description;

  /**
   * Repeated field: each element is its own tag 6 entry in list order, and an empty list writes
   * nothing.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.ActivityTeamMemberScore#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "factionMembers"
  )
  public final List<ActivityTeamMemberScore> faction_members;

  public ActivityFactionItem(ActivityFactionType faction_type, int faction_score, String faction_score_description, String faction_name, String faction_description, List<ActivityTeamMemberScore> faction_members) {
    this(faction_type, faction_score, faction_score_description, faction_name, faction_description, faction_members, ByteString.EMPTY);
  }

  /**
   * A null enum or string throws IllegalArgumentException naming the field; the score cannot be
   * null and is stored unchecked.
   */
  public ActivityFactionItem(ActivityFactionType faction_type, int faction_score, String faction_score_description, String faction_name, String faction_description, List<ActivityTeamMemberScore> faction_members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (faction_type == null) {
      throw new IllegalArgumentException("faction_type == null");
    }
    this.faction_type = faction_type;
    this.faction_score = faction_score;
    if (faction_score_description == null) {
      throw new IllegalArgumentException("faction_score_description == null");
    }
    this.faction_score_description = faction_score_description;
    if (faction_name == null) {
      throw new IllegalArgumentException("faction_name == null");
    }
    this.faction_name = faction_name;
    if (faction_description == null) {
      throw new IllegalArgumentException("faction_description == null");
    }
    this.faction_description = faction_description;
    this.faction_members = com.squareup.wire.internal.Internal.immutableCopyOf("faction_members", faction_members);
  }

  /**
   * Carries every field and the unknown bytes into a new Builder, so changes made there build a
   * new message and leave this one as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.faction_type = faction_type;
    builder.faction_score = faction_score;
    builder.faction_score_description = faction_score_description;
    builder.faction_name = faction_name;
    builder.faction_description = faction_description;
    builder.faction_members = com.squareup.wire.internal.Internal.copyOf(faction_members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ActivityFactionItem)) return false;
    ActivityFactionItem other = (ActivityFactionItem) o;
    return unknownFields().equals(other.unknownFields())
        && com.squareup.wire.internal.Internal.equals(faction_type, other.faction_type)
        && com.squareup.wire.internal.Internal.equals(faction_score, other.faction_score)
        && com.squareup.wire.internal.Internal.equals(faction_score_description, other.faction_score_description)
        && com.squareup.wire.internal.Internal.equals(faction_name, other.faction_name)
        && com.squareup.wire.internal.Internal.equals(faction_description, other.faction_description)
        && faction_members.equals(other.faction_members);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (faction_type != null ? faction_type.hashCode() : 0);
      // Integer.hashCode of an int is the int itself, so a score of 5 adds 5 at this step before
      // the next multiply by 37.
      result = result * 37 + Integer.hashCode(faction_score);
      result = result * 37 + (faction_score_description != null ? faction_score_description.hashCode() : 0);
      result = result * 37 + (faction_name != null ? faction_name.hashCode() : 0);
      result = result * 37 + (faction_description != null ? faction_description.hashCode() : 0);
      result = result * 37 + faction_members.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (faction_type != null) builder.append(", faction_type=").append(faction_type);
    // The score is printed even when 0, while members appear only when the list is non-empty;
    // faction_type is never null here, so the leading ", " that replace() removes is always
    // present.
    builder.append(", faction_score=").append(faction_score);
    if (faction_score_description != null) builder.append(", faction_score_description=").append(com.squareup.wire.internal.Internal.sanitize(faction_score_description));
    if (faction_name != null) builder.append(", faction_name=").append(com.squareup.wire.internal.Internal.sanitize(faction_name));
    if (faction_description != null) builder.append(", faction_description=").append(com.squareup.wire.internal.Internal.sanitize(faction_description));
    if (!faction_members.isEmpty()) builder.append(", faction_members=").append(faction_members);
    return builder.replace(0, 2, "ActivityFactionItem{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields that decode and callers may write directly; build()
   * applies the checks.
   */
  public static final class Builder extends Message.Builder<ActivityFactionItem, Builder> {
    public ActivityFactionType faction_type;

    public int faction_score;

    public String faction_score_description;

    public String faction_name;

    public String faction_description;

    public List<ActivityTeamMemberScore> faction_members;

    /**
     * Defaults match the proto3 identity values, so a message with no fields decodes to a valid
     * object; the member list starts empty and mutable because decode appends to it.
     */
    public Builder() {
      faction_type = ActivityFactionType.ACTIVITY_FACTION_TYPE_UNKNOWN;
      faction_score = 0;
      faction_score_description = "";
      faction_name = "";
      faction_description = "";
      faction_members = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder faction_type(ActivityFactionType faction_type) {
      this.faction_type = faction_type;
      return this;
    }

    public Builder faction_score(int faction_score) {
      this.faction_score = faction_score;
      return this;
    }

    public Builder faction_score_description(String faction_score_description) {
      this.faction_score_description = faction_score_description;
      return this;
    }

    public Builder faction_name(String faction_name) {
      this.faction_name = faction_name;
      return this;
    }

    public Builder faction_description(String faction_description) {
      this.faction_description = faction_description;
      return this;
    }

    /**
     * Checks the elements with Internal.checkElementsNotNull, then stores the given list itself
     * rather than a copy, so changes the caller makes to it before build() are seen.
     */
    public Builder faction_members(List<ActivityTeamMemberScore> faction_members) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(faction_members);
      this.faction_members = faction_members;
      return this;
    }

    @Override
    public ActivityFactionItem build() {
      return new ActivityFactionItem(faction_type, faction_score, faction_score_description, faction_name, faction_description, faction_members, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityFactionItem extends ProtoAdapter<ActivityFactionItem> {
    public ProtoAdapter_ActivityFactionItem() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityFactionItem.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityFactionItem", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityFactionItem value) {
      // Mirrors encode's skips field by field so the size matches the bytes written;
      // Objects.equals boxes the int score, so only a score of 0 is skipped. Example: score 5
      // alone costs 1 tag byte + 1 varint byte = 2, and a negative score takes 11, since int32
      // sign-extends to a ten-byte varint.
      return (Objects.equals(value.faction_type, ActivityFactionType.ACTIVITY_FACTION_TYPE_UNKNOWN) ? 0 : ActivityFactionType.ADAPTER.encodedSizeWithTag(1, value.faction_type))
          + (Objects.equals(value.faction_score, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.faction_score))
          + (Objects.equals(value.faction_score_description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.faction_score_description))
          + (Objects.equals(value.faction_name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.faction_name))
          + (Objects.equals(value.faction_description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.faction_description))
          + ActivityTeamMemberScore.ADAPTER.asRepeated().encodedSizeWithTag(6, value.faction_members)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityFactionItem value) throws IOException {
      if (!Objects.equals(value.faction_type, ActivityFactionType.ACTIVITY_FACTION_TYPE_UNKNOWN)) ActivityFactionType.ADAPTER.encodeWithTag(writer, 1, value.faction_type);
      if (!Objects.equals(value.faction_score, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.faction_score);
      if (!Objects.equals(value.faction_score_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.faction_score_description);
      if (!Objects.equals(value.faction_name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.faction_name);
      if (!Objects.equals(value.faction_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.faction_description);
      // Writes one tag 6 entry per member, each prefixed with that member's encoded length.
      ActivityTeamMemberScore.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.faction_members);
      // Unknown bytes go last, so unmapped enum numbers and undefined tags survive a decode and
      // re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityFactionItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.faction_type(ActivityFactionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmapped faction type number is stored as an unknown varint under tag 1 while
              // faction_type stays UNKNOWN, so the number is still emitted on re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.faction_score(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.faction_score_description(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.faction_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.faction_description(ProtoAdapter.STRING.decode(reader)); break;
          // Appends rather than replaces, so repeated tag 6 entries build up the list in wire
          // order; this relies on the Builder's starting list being mutable.
          case 6: builder.faction_members.add(ActivityTeamMemberScore.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Closes the span opened by beginMessage and attaches the skipped tags' bytes before build()
      // runs its null checks.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ActivityFactionItem redact(ActivityFactionItem value) {
      Builder builder = value.newBuilder();
      // Runs ActivityTeamMemberScore's redaction over each member in the Builder's list; the
      // faction's own fields have no redaction and are kept, and only the unknown bytes are
      // dropped.
      com.squareup.wire.internal.Internal.redactElements(builder.faction_members, ActivityTeamMemberScore.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
