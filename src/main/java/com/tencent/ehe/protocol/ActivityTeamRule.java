/*
 * Holds a team rule with a lower and an upper member limit as an immutable proto3 message, with a
 * mutable Builder and a binary adapter. decode reads tags into a fresh Builder, keeps any
 * unrecognised tags as raw bytes, and calls build(). encode writes each non-zero limit and then
 * those raw bytes, and encodedSize counts the same bytes so the writer can size the message
 * beforehand. The hash is computed once and cached in the inherited hashCode field.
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

/**
 * Proto3 message with two UINT32 member limits. Both are OMIT_IDENTITY, so 0 is never written, and
 * a limit of 0 decodes the same as a missing one.
 */
public final class ActivityTeamRule extends Message<ActivityTeamRule, ActivityTeamRule.Builder> {
  /**
   * This one adapter instance is passed to Message by every constructor, and encoding, decoding
   * and redaction all go through it.
   */
  public static final ProtoAdapter<ActivityTeamRule> ADAPTER = new ProtoAdapter_ActivityTeamRule();

  private static final long serialVersionUID = 0L;

  /**
   * encode and encodedSize compare the limits against these boxed defaults to decide what to omit,
   * so changing either value changes which limits are written.
   */
  public static final Integer DEFAULT_MEMBER_LOWER_LIMIT = 0;

  public static final Integer DEFAULT_MEMBER_MAX_LIMIT = 0;

  /**
   * UINT32 is held in an int, so wire values from 2^31 upward read as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "memberLowerLimit"
  )
  public final int member_lower_limit;

  /**
   * Tag 2 carries the upper limit and has the same int caveat as tag 1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "memberMaxLimit"
  )
  public final int member_max_limit;

  /**
   * Any int is accepted for either limit, and there is no comparison between them.
   */
  public ActivityTeamRule(int member_lower_limit, int member_max_limit) {
    this(member_lower_limit, member_max_limit, ByteString.EMPTY);
  }

  /**
   * The unknown bytes are stored as given and written back by encode, so fields this class does
   * not know survive a decode and encode round trip.
   */
  public ActivityTeamRule(int member_lower_limit, int member_max_limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.member_lower_limit = member_lower_limit;
    this.member_max_limit = member_max_limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.member_lower_limit = member_lower_limit;
    builder.member_max_limit = member_max_limit;
    // Unknown bytes are copied so that a message rebuilt from this builder still carries them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityTeamRule)) return false;
    ActivityTeamRule o = (ActivityTeamRule) other;
    // Unknown bytes take part in equality, so two rules with equal limits but different unknown
    // bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(member_lower_limit, o.member_lower_limit)
        && Internal.equals(member_max_limit, o.member_max_limit);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not computed. The fields are final, so the cache stays
    // valid.
    int result = hashCode;
    if (result == 0) {
      // Unknown bytes are hashed first and each limit is folded in with a factor of 37, so
      // swapping the two limits changes the hash.
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(member_lower_limit);
      result = result * 37 + Integer.hashCode(member_max_limit);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", member_lower_limit=").append(member_lower_limit);
    builder.append(", member_max_limit=").append(member_max_limit);
    // For example: ActivityTeamRule{member_lower_limit=2, member_max_limit=5}.
    return builder.replace(0, 2, "ActivityTeamRule{").append('}').toString();
  }

  /**
   * A fresh builder holds 0 for both limits, which matches the defaults, and neither field can be
   * null, so build() cannot fail on a missing value.
   */
  public static final class Builder extends Message.Builder<ActivityTeamRule, Builder> {
    public int member_lower_limit;

    public int member_max_limit;

    public Builder() {
      member_lower_limit = 0;
      member_max_limit = 0;
    }

    public Builder member_lower_limit(int member_lower_limit) {
      this.member_lower_limit = member_lower_limit;
      return this;
    }

    public Builder member_max_limit(int member_max_limit) {
      this.member_max_limit = member_max_limit;
      return this;
    }

    @Override
    public ActivityTeamRule build() {
      // buildUnknownFields returns whatever was added through addUnknownFields, from decode or
      // from newBuilder.
      return new ActivityTeamRule(member_lower_limit, member_max_limit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityTeamRule extends ProtoAdapter<ActivityTeamRule> {
    public ProtoAdapter_ActivityTeamRule() {
      // The type URL has the type.googleapis.com/<full name> form used for google.protobuf.Any and
      // must match the proto package and message name.
      super(FieldEncoding.LENGTH_DELIMITED, ActivityTeamRule.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityTeamRule", Syntax.PROTO_3, null);
    }

    /**
     * This must match encode field for field. For example, lower=3 and max=300 gives (1+1) + (1+2)
     * = 5 bytes, while both at 0 gives 0 bytes plus any unknown fields.
     */
    @Override
    public int encodedSize(ActivityTeamRule value) {
      int size = 0;
      if (!Objects.equals(value.member_lower_limit, DEFAULT_MEMBER_LOWER_LIMIT)) {
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.member_lower_limit);
      }
      if (!Objects.equals(value.member_max_limit, DEFAULT_MEMBER_MAX_LIMIT)) {
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.member_max_limit);
      }
      // Unknown bytes are counted at their stored length because encode writes them out unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ActivityTeamRule value) throws IOException {
      if (!Objects.equals(value.member_lower_limit, DEFAULT_MEMBER_LOWER_LIMIT)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.member_lower_limit);
      }
      if (!Objects.equals(value.member_max_limit, DEFAULT_MEMBER_MAX_LIMIT)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.member_max_limit);
      }
      // Unknown bytes always follow the known fields, so after a round trip they can end up in a
      // different position than in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityTeamRule decode(ProtoReader reader) throws IOException {
      ActivityTeamRule.Builder builder = new ActivityTeamRule.Builder();
      // The token must be handed back to endMessageAndGetUnknownFields so the reader closes this
      // message's bounds and returns the unknown fields collected inside them.
      long token2 = reader.beginMessage();
      int tag;
      // A repeated tag overwrites the earlier value, so the last one read wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:  {
            builder.member_lower_limit((Integer) ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 2:  {
            builder.member_max_limit((Integer) ProtoAdapter.UINT32.decode(reader));
            break;
          }
          default:  {
            // The skipped field is recorded by the reader, and endMessageAndGetUnknownFields below
            // returns it.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token2));
      return builder.build();
    }

    @Override
    public ActivityTeamRule redact(ActivityTeamRule value) {
      // Both limits are kept, and only the unknown-field bytes are dropped.
      ActivityTeamRule.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
