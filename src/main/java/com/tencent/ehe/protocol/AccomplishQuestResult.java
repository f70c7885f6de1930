/*
 * Immutable proto3 message reporting the reward points actually granted for an accomplished quest,
 * held as a string. The Builder defaults the field to the empty string, which is also the value
 * the adapter treats as absent. An empty string therefore never reaches the wire, and decoding
 * restores it. Unknown tags are kept through a decode and re-encode, and the hash is cached after
 * its first computation.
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

public final class AccomplishQuestResult extends Message<AccomplishQuestResult, AccomplishQuestResult.Builder> {
  public static final ProtoAdapter<AccomplishQuestResult> ADAPTER = new ProtoAdapter_AccomplishQuestResult();

  private static final long serialVersionUID = 0L;

  /**
   * Compared in encodedSize and encode; an equal value is omitted from the output.
   */
  public static final String DEFAULT_REWARDED_POINTS = "";

  /**
   * 实际获得奖励积分
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "rewardedPoints",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String rewarded_points;

  public AccomplishQuestResult(String rewarded_points) {
    this(rewarded_points, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException on null points, which only happens if the builder setter was
   * given null.
   */
  public AccomplishQuestResult(String rewarded_points, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (rewarded_points == null) {
      throw new IllegalArgumentException("rewarded_points == null");
    }
    this.rewarded_points = rewarded_points;
  }

  /**
   * Copies the value and unknown fields so an unmodified builder builds an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rewarded_points = rewarded_points;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccomplishQuestResult)) return false;
    AccomplishQuestResult o = (AccomplishQuestResult) other;
    // Includes unknown fields, so equal points alone do not make two results equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rewarded_points, o.rewarded_points);
  }

  @Override
  public int hashCode() {
    // Lazily computed and stored in the inherited field. For example, the unknown fields' hash
    // times 37 plus the string's hash, then kept for later calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rewarded_points != null ? rewarded_points.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The leading ", " is replaced by the class prefix. Because points is never null after
    // construction, the output always has one entry, for example
    // "AccomplishQuestResult{rewarded_points=10}".
    StringBuilder builder = new StringBuilder();
    if (rewarded_points != null) builder.append(", rewarded_points=").append(Internal.sanitize(rewarded_points));
    return builder.replace(0, 2, "AccomplishQuestResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccomplishQuestResult, Builder> {
    public String rewarded_points;

    /**
     * The empty string matches DEFAULT_REWARDED_POINTS, so an unset result encodes to zero bytes.
     */
    public Builder() {
      rewarded_points = "";
    }

    /**
     * 实际获得奖励积分
     */
    public Builder rewarded_points(String rewarded_points) {
      this.rewarded_points = rewarded_points;
      return this;
    }

    @Override
    public AccomplishQuestResult build() {
      // Hands over the unknown fields gathered during decode or copied by newBuilder.
      return new AccomplishQuestResult(rewarded_points, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AccomplishQuestResult extends ProtoAdapter<AccomplishQuestResult> {
    public ProtoAdapter_AccomplishQuestResult() {
      // Length-delimited proto3 registration under the message's type URL.
      super(FieldEncoding.LENGTH_DELIMITED, AccomplishQuestResult.class, "type.googleapis.com/com.tencent.ehe.protocol.AccomplishQuestResult", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AccomplishQuestResult value) {
      int size = 0;
      // Mirrors encode's test. Example: points "10" takes 1 key byte, 1 length byte and 2 data
      // bytes, so 4; an empty string takes 0.
      if (!Objects.equals(value.rewarded_points, AccomplishQuestResult.DEFAULT_REWARDED_POINTS)) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rewarded_points);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AccomplishQuestResult value) throws IOException {
      // Writes tag 1 only for non-default points, then the retained unknown bytes.
      if (!Objects.equals(value.rewarded_points, AccomplishQuestResult.DEFAULT_REWARDED_POINTS)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rewarded_points);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccomplishQuestResult decode(ProtoReader reader) throws IOException {
      // A missing tag 1 leaves the Builder's empty-string default, so decoding the empty encoding
      // gives back an equal message.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rewarded_points(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags go to the reader's unknown-field buffer and are collected after the
          // loop.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AccomplishQuestResult redact(AccomplishQuestResult value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
