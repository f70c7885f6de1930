/*
 * Holds one ad-free buff record as an immutable proto3 message: a buff kind, three unsigned 64-bit
 * numbers, an optional boxed fourth one, an optional identifier string and a list of UserGameInfo
 * targets. Values are staged in Builder, whose defaults match the proto3 zero values, and build()
 * hands them to the constructor. The nested adapter behind ADAPTER does all encoding, decoding and
 * redaction. Unknown tags met while decoding are kept as raw bytes and written back on encode, so
 * a decode and re-encode round trip keeps data this schema does not name.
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

public final class AdFreeBuffState extends Message<AdFreeBuffState, AdFreeBuffState.Builder> {
  /**
   * Shared codec for this type; both constructors pass it to Message, and other messages can name
   * it in their WireField annotations as the UserGameInfo one is named below.
   */
  public static final ProtoAdapter<AdFreeBuffState> ADAPTER = new ProtoAdapter_AdFreeBuffState();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_RELATIVE_EXPIRED_AT = 0L;

  public static final String DEFAULT_STATE_ID = "";

  /**
   * A null type throws in the constructor, while AD_FREE_BUFF_TYPE_UNKNOWN is legal and is the
   * value left out of the encoding.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.AdFreeBuffType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final AdFreeBuffType type;

  /**
   * Unsigned 64-bit on the wire but held in a signed long, so values above Long.MAX_VALUE read as
   * negative; zero is not written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long duration;

  /**
   * Same encoding rule as duration: unsigned value in a signed long, left out when zero.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rewardedAt"
  )
  public final long rewarded_at;

  /**
   * Same encoding rule as duration: unsigned value in a signed long, left out when zero.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "expiredAt"
  )
  public final long expired_at;

  /**
   * Boxed and without OMIT_IDENTITY, so null means absent and adds nothing to the output, while an
   * explicit 0 is still written.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "relativeExpiredAt"
  )
  public final Long relative_expired_at;

  /**
   * Each element is written as its own tag-6 record, and decoding appends them back in the order
   * read.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.UserGameInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserGameInfo> targets;

  /**
   * Nullable like relative_expired_at: null is left out, but an empty string is still written.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "stateId"
  )
  public final String state_id;

  public AdFreeBuffState(AdFreeBuffType type, long duration, long rewarded_at, long expired_at,
      Long relative_expired_at, List<UserGameInfo> targets, String state_id) {
    this(type, duration, rewarded_at, expired_at, relative_expired_at, targets, state_id, ByteString.EMPTY);
  }

  public AdFreeBuffState(AdFreeBuffType type, long duration, long rewarded_at, long expired_at,
      Long relative_expired_at, List<UserGameInfo> targets, String state_id, ByteString unknownFields) {
    // Only type is checked for null here; relative_expired_at and state_id may be null.
    super(ADAPTER, unknownFields);
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.duration = duration;
    this.rewarded_at = rewarded_at;
    this.expired_at = expired_at;
    this.relative_expired_at = relative_expired_at;
    // Keeps an immutable copy, so later edits to the caller's or a Builder's list cannot change
    // this message.
    this.targets = com.squareup.wire.internal.Internal.immutableCopyOf("targets", targets);
    this.state_id = state_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.duration = duration;
    builder.rewarded_at = rewarded_at;
    builder.expired_at = expired_at;
    builder.relative_expired_at = relative_expired_at;
    // A mutable copy, so adding to builder.targets leaves this message's list unchanged.
    builder.targets = com.squareup.wire.internal.Internal.copyOf(targets);
    builder.state_id = state_id;
    // Carries unknown fields over so a message rebuilt from this Builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdFreeBuffState)) return false;
    AdFreeBuffState o = (AdFreeBuffState) other;
    // Unknown fields count too, so two messages with equal known fields but different preserved
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(type, o.type)
        && com.squareup.wire.internal.Internal.equals(duration, o.duration)
        && com.squareup.wire.internal.Internal.equals(rewarded_at, o.rewarded_at)
        && com.squareup.wire.internal.Internal.equals(expired_at, o.expired_at)
        && com.squareup.wire.internal.Internal.equals(relative_expired_at, o.relative_expired_at)
        && targets.equals(o.targets)
        && com.squareup.wire.internal.Internal.equals(state_id, o.state_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field from Message where 0 means not yet computed, so a result that
    // happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result != 0) return result;
    result = unknownFields().hashCode();
    // Each field folds in as result * 37 + fieldHash in declaration order; it must cover the same
    // fields as equals.
    result = result * 37 + (type != null ? type.hashCode() : 0);
    result = result * 37 + Long.hashCode(duration);
    result = result * 37 + Long.hashCode(rewarded_at);
    result = result * 37 + Long.hashCode(expired_at);
    result = result * 37 + (relative_expired_at != null ? relative_expired_at.hashCode() : 0);
    result = result * 37 + targets.hashCode();
    result = result * 37 + (state_id != null ? state_id.hashCode() : 0);
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    // Every part starts with ", ", and the final replace swaps the first two characters for the
    // class name, e.g. ", type=AD_FREE_BUFF_TYPE_SINGLE_GAME, duration=5, ..." becomes
    // "AdFreeBuffState{type=AD_FREE_BUFF_TYPE_SINGLE_GAME, duration=5, ...}".
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    builder.append(", duration=").append(duration);
    builder.append(", rewarded_at=").append(rewarded_at);
    builder.append(", expired_at=").append(expired_at);
    if (relative_expired_at != null) builder.append(", relative_expired_at=").append(relative_expired_at);
    if (!targets.isEmpty()) builder.append(", targets=").append(targets);
    if (state_id != null) builder.append(", state_id=").append(com.squareup.wire.internal.Internal.sanitize(state_id));
    return builder.replace(0, 2, "AdFreeBuffState{").append('}').toString();
  }

  /**
   * Mutable staging object whose public fields can be set directly or through the chained setters;
   * apart from the element check in targets(), nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<AdFreeBuffState, Builder> {
    public AdFreeBuffType type;

    public long duration;

    public long rewarded_at;

    public long expired_at;

    public Long relative_expired_at;

    public List<UserGameInfo> targets;

    public String state_id;

    /**
     * Defaults match the values encode leaves out, so build() on a fresh Builder succeeds;
     * relative_expired_at and state_id start null.
     */
    public Builder() {
      type = AdFreeBuffType.AD_FREE_BUFF_TYPE_UNKNOWN;
      duration = 0L;
      rewarded_at = 0L;
      expired_at = 0L;
      targets = com.squareup.wire.internal.Internal.newMutableList();
    }

    /**
     * Accepts null, but build() then throws from the message constructor.
     */
    public Builder type(AdFreeBuffType type) {
      this.type = type;
      return this;
    }

    public Builder duration(long duration) {
      this.duration = duration;
      return this;
    }

    public Builder rewarded_at(long rewarded_at) {
      this.rewarded_at = rewarded_at;
      return this;
    }

    public Builder expired_at(long expired_at) {
      this.expired_at = expired_at;
      return this;
    }

    public Builder relative_expired_at(Long relative_expired_at) {
      this.relative_expired_at = relative_expired_at;
      return this;
    }

    /**
     * Rejects null elements now but keeps the caller's list itself, so edits to that list before
     * build() end up in the message.
     */
    public Builder targets(List<UserGameInfo> targets) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(targets);
      this.targets = targets;
      return this;
    }

    public Builder state_id(String state_id) {
      this.state_id = state_id;
      return this;
    }

    @Override
    public AdFreeBuffState build() {
      // The constructor re-checks type and copies targets; unknown fields gathered through
      // addUnknownField(s) are collected here.
      return new AdFreeBuffState(type, duration, rewarded_at, expired_at, relative_expired_at, targets, state_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdFreeBuffState extends ProtoAdapter<AdFreeBuffState> {
    ProtoAdapter_AdFreeBuffState() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte run; the
      // type URL and PROTO_3 describe the schema to Wire.
      super(FieldEncoding.LENGTH_DELIMITED, AdFreeBuffState.class, "type.googleapis.com/com.tencent.ehe.protocol.AdFreeBuffState", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AdFreeBuffState value) {
      int size = 0;
      // Must apply exactly the same skip rules as encode, because the byte count is used to size
      // the message before it is written; fields 1 to 4 count only when not at their default.
      if (!Objects.equals(value.type, AdFreeBuffType.AD_FREE_BUFF_TYPE_UNKNOWN)) size += AdFreeBuffType.ADAPTER.encodedSizeWithTag(1, value.type);
      if (!Objects.equals(value.duration, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.duration);
      if (!Objects.equals(value.rewarded_at, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.rewarded_at);
      if (!Objects.equals(value.expired_at, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.expired_at);
      // Fields 5 to 7 are counted whenever non-null, and a null value sizes to 0.
      size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.relative_expired_at);
      size += UserGameInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.targets);
      size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.state_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AdFreeBuffState value) throws IOException {
      // Writes fields in tag order with the same default checks as encodedSize.
      if (!Objects.equals(value.type, AdFreeBuffType.AD_FREE_BUFF_TYPE_UNKNOWN)) AdFreeBuffType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (!Objects.equals(value.duration, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.duration);
      if (!Objects.equals(value.rewarded_at, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.rewarded_at);
      if (!Objects.equals(value.expired_at, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.expired_at);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.relative_expired_at);
      UserGameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.targets);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.state_id);
      // Unknown fields go last, copied as raw bytes that already carry their tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdFreeBuffState decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage pairs with endMessageAndGetUnknownFields, and the loop stops
      // when nextTag returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number this code does not know throws; it is kept as a tag-1 varint
              // unknown field so it survives re-encoding, and type stays at its default, e.g. wire
              // value 7 leaves AD_FREE_BUFF_TYPE_UNKNOWN plus unknown field (1, 7).
              builder.type(AdFreeBuffType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a scalar tag repeats, the last value read wins.
          case 2: builder.duration(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.rewarded_at(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.expired_at(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.relative_expired_at(ProtoAdapter.UINT64.decode(reader)); break;
          // Appends to the list made in Builder(), so several tag-6 records add up in order.
          case 6: builder.targets.add(UserGameInfo.ADAPTER.decode(reader)); break;
          case 7: builder.state_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are skipped here and buffered by the reader for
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
    public AdFreeBuffState redact(AdFreeBuffState value) {
      Builder builder = value.newBuilder();
      // Redacts each target through UserGameInfo's adapter on the builder's copy of the list,
      // leaving value untouched; no field here is marked redacted, so the scalars pass through
      // unchanged.
      com.squareup.wire.internal.Internal.redactElements(builder.targets, UserGameInfo.ADAPTER);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
