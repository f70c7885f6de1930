/*
 * Defines an immutable proto3 message for the Wire library that carries a reward's identifier,
 * title, short description, award type, three timestamps, a list of game entries and two optional
 * numbers, together with the adapter that serializes it. Instances come either from a Builder,
 * whose defaults are empty strings, zero and AWARD_KIND_UNKNOWN, or from
 * ProtoAdapter_Reward.decode, which fills a Builder tag by tag. Encoding skips each non-optional
 * scalar field that holds its default, and decoding restores that default from the Builder, so an
 * omitted field round-trips to the same value. Unknown tags met while decoding are kept as raw
 * bytes and written back out by encode.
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

public final class Reward extends Message<Reward, Reward.Builder> {
  /**
   * Shared adapter that both constructors hand to the superclass; encoding, decoding, sizing and
   * redaction all go through it.
   */
  public static final ProtoAdapter<Reward> ADAPTER = new ProtoAdapter_Reward();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_DURATION = 0L;

  public static final Long DEFAULT_USER_ID = 0L;

  /**
   * ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "rewardId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long reward_id;

  /**
   * Title
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  /**
   * 简短描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "shortDesc",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String short_desc;

  /**
   * 奖励类型
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.AwardType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final AwardType type;

  /**
   * Reward timestamp
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "rewardAt",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long reward_at;

  /**
   * Consumed timestamp
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "consumedAt",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long consumed_at;

  /**
   * Expired timestamp
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "expiredAt",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long expired_at;

  /**
   * 游戏信息
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.ehe.protocol.UserGameInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserGameInfo> games;

  /**
   * 使用时长
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long duration;

  /**
   * nullable
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "userId"
  )
  public final Long user_id;

  /**
   * Constructor for a message with no unknown fields; it delegates to the full constructor with an
   * empty byte string.
   */
  public Reward(long reward_id, String title, String short_desc, AwardType type,
      long reward_at, long consumed_at, long expired_at, List<UserGameInfo> games,
      Long duration, Long user_id) {
    this(reward_id, title, short_desc, type, reward_at, consumed_at, expired_at, games, duration, user_id, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build(); title, short_desc and type must be non-null or an
   * IllegalArgumentException is thrown, while duration and user_id may be null to mean absent.
   */
  public Reward(long reward_id, String title, String short_desc, AwardType type,
      long reward_at, long consumed_at, long expired_at, List<UserGameInfo> games,
      Long duration, Long user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.reward_id = reward_id;
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (short_desc == null) {
      throw new IllegalArgumentException("short_desc == null");
    }
    this.short_desc = short_desc;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.reward_at = reward_at;
    this.consumed_at = consumed_at;
    this.expired_at = expired_at;
    this.games = com.squareup.wire.internal.Internal.immutableCopyOf("games", games);
    this.duration = duration;
    this.user_id = user_id;
  }

  /**
   * Returns a Builder pre-filled with this message's values and its unknown-field bytes, so a
   * modified copy can be built without losing data this class did not recognise.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.reward_id = reward_id;
    builder.title = title;
    builder.short_desc = short_desc;
    builder.type = type;
    builder.reward_at = reward_at;
    builder.consumed_at = consumed_at;
    builder.expired_at = expired_at;
    builder.games = com.squareup.wire.internal.Internal.copyOf(games);
    builder.duration = duration;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Reward)) return false;
    Reward o = (Reward) other;
    // Unknown fields take part in equality, so two rewards with the same known values but
    // different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(reward_id, o.reward_id)
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(short_desc, o.short_desc)
        && com.squareup.wire.internal.Internal.equals(type, o.type)
        && com.squareup.wire.internal.Internal.equals(reward_at, o.reward_at)
        && com.squareup.wire.internal.Internal.equals(consumed_at, o.consumed_at)
        && com.squareup.wire.internal.Internal.equals(expired_at, o.expired_at)
        && games.equals(o.games)
        && com.squareup.wire.internal.Internal.equals(duration, o.duration)
        && com.squareup.wire.internal.Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message where 0 means not yet computed, so a hash
    // that happens to come out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + fieldHash; for example, an unknown-field hash h
      // and reward_id 1 give h * 37 + 1 at this step, because Long.hashCode(1) is 1.
      result = result * 37 + Long.hashCode(reward_id);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_desc != null ? short_desc.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + Long.hashCode(reward_at);
      result = result * 37 + Long.hashCode(consumed_at);
      result = result * 37 + Long.hashCode(expired_at);
      result = result * 37 + games.hashCode();
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", reward_id=").append(reward_id);
    if (title != null) builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(title));
    if (short_desc != null) builder.append(", short_desc=").append(com.squareup.wire.internal.Internal.sanitize(short_desc));
    if (type != null) builder.append(", type=").append(type);
    builder.append(", reward_at=").append(reward_at);
    builder.append(", consumed_at=").append(consumed_at);
    builder.append(", expired_at=").append(expired_at);
    // games is left out when empty, and duration and user_id when null, so absent values do not
    // appear in the text.
    if (!games.isEmpty()) builder.append(", games=").append(games);
    if (duration != null) builder.append(", duration=").append(duration);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    // reward_id is always appended first, so the text always starts with ", ", which this replace
    // turns into "Reward{"; for example ", reward_id=5, ..." becomes "Reward{reward_id=5, ...}".
    return builder.replace(0, 2, "Reward{").append('}').toString();
  }

  /**
   * Mutable builder whose public fields can be set directly or through chained setters; apart from
   * games, the setters store values unchecked, so a null title, short_desc or type is only
   * rejected when build() calls the constructor.
   */
  public static final class Builder extends Message.Builder<Reward, Builder> {
    public long reward_id;

    public String title;

    public String short_desc;

    public AwardType type;

    public long reward_at;

    public long consumed_at;

    public long expired_at;

    public List<UserGameInfo> games;

    public Long duration;

    public Long user_id;

    /**
     * These defaults equal the values encode omits, so a fresh builder builds a valid message and
     * a decode that finds no tags yields all-default fields; duration and user_id stay null.
     */
    public Builder() {
      reward_id = 0L;
      title = "";
      short_desc = "";
      type = AwardType.AWARD_KIND_UNKNOWN;
      reward_at = 0L;
      consumed_at = 0L;
      expired_at = 0L;
      games = com.squareup.wire.internal.Internal.newMutableList();
    }

    /**
     * ID
     */
    public Builder reward_id(long reward_id) {
      this.reward_id = reward_id;
      return this;
    }

    /**
     * Title
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 简短描述
     */
    public Builder short_desc(String short_desc) {
      this.short_desc = short_desc;
      return this;
    }

    /**
     * 奖励类型
     */
    public Builder type(AwardType type) {
      this.type = type;
      return this;
    }

    /**
     * Reward timestamp
     */
    public Builder reward_at(long reward_at) {
      this.reward_at = reward_at;
      return this;
    }

    /**
     * Consumed timestamp
     */
    public Builder consumed_at(long consumed_at) {
      this.consumed_at = consumed_at;
      return this;
    }

    /**
     * Expired timestamp
     */
    public Builder expired_at(long expired_at) {
      this.expired_at = expired_at;
      return this;
    }

    /**
     * 游戏信息
     */
    public Builder games(List<UserGameInfo> games) {
      // Rejects a list that contains null elements; the list itself is stored by reference, so
      // changes made to it before build() are seen.
      com.squareup.wire.internal.Internal.checkElementsNotNull(games);
      this.games = games;
      return this;
    }

    /**
     * 使用时长
     */
    public Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    /**
     * nullable
     */
    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public Reward build() {
      // Unknown fields gathered on the builder are packed into one byte string and attached to the
      // new message.
      return new Reward(reward_id, title, short_desc, type, reward_at, consumed_at, expired_at, games, duration, user_id, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes Reward in the protobuf wire format; encodedSize must count exactly what
   * encode writes, so both test the same conditions field by field.
   */
  private static final class ProtoAdapter_Reward extends ProtoAdapter<Reward> {
    public ProtoAdapter_Reward() {
      super(FieldEncoding.LENGTH_DELIMITED, Reward.class, "type.googleapis.com/com.tencent.ehe.protocol.Reward", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Reward value) {
      int size = 0;
      // For example, reward_id 1 adds 2 bytes (a one-byte tag plus a one-byte varint), while
      // reward_id 0 adds nothing because the default is not encoded.
      if (!Objects.equals(value.reward_id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.reward_id);
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
      if (!Objects.equals(value.short_desc, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.short_desc);
      if (!Objects.equals(value.type, AwardType.AWARD_KIND_UNKNOWN)) size += AwardType.ADAPTER.encodedSizeWithTag(4, value.type);
      if (!Objects.equals(value.reward_at, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.reward_at);
      if (!Objects.equals(value.consumed_at, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(6, value.consumed_at);
      if (!Objects.equals(value.expired_at, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(7, value.expired_at);
      size += UserGameInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.games);
      // duration and user_id are passed to the adapter without a default check, so an explicitly
      // set 0 is counted and later written, unlike the fields above that skip 0.
      size += ProtoAdapter.UINT64.encodedSizeWithTag(9, value.duration);
      size += ProtoAdapter.UINT64.encodedSizeWithTag(10, value.user_id);
      // Retained unknown bytes are written verbatim, so they add exactly their raw length.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Reward value) throws IOException {
      // Fields are written in tag order, each one skipped under the same test used in encodedSize.
      if (!Objects.equals(value.reward_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.reward_id);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (!Objects.equals(value.short_desc, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.short_desc);
      if (!Objects.equals(value.type, AwardType.AWARD_KIND_UNKNOWN)) AwardType.ADAPTER.encodeWithTag(writer, 4, value.type);
      if (!Objects.equals(value.reward_at, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.reward_at);
      if (!Objects.equals(value.consumed_at, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.consumed_at);
      if (!Objects.equals(value.expired_at, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.expired_at);
      UserGameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.games);
      ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.duration);
      ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.user_id);
      // Unknown fields kept from decoding are written after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Reward decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds and is later handed to
      // endMessageAndGetUnknownFields to close them.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 once the message's bytes are used up; a scalar tag seen twice
      // overwrites the earlier value, while each tag-8 entry is appended to games.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.reward_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.short_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              builder.type(AwardType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // An enum number that AwardType does not define leaves type unchanged and is kept as
              // a varint unknown field under tag 4, so re-encoding writes the number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.reward_at(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.consumed_at(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.expired_at(ProtoAdapter.UINT64.decode(reader)); break;
          // Appends straight to the mutable list the Builder constructor created, bypassing the
          // games() setter.
          case 8: builder.games.add(UserGameInfo.ADAPTER.decode(reader)); break;
          case 9: builder.duration(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed and held by the reader until
            // endMessageAndGetUnknownFields returns them below.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Reward redact(Reward value) {
      Builder builder = value.newBuilder();
      com.squareup.wire.internal.Internal.redactElements(builder.games, UserGameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
