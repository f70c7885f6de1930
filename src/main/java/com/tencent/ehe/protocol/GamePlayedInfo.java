/*
 * Immutable protobuf message carrying three 64-bit score values, with a Builder for construction
 * and a nested adapter for the binary wire format. Decoding fills a Builder tag by tag and then
 * builds the message. Encoding writes only the fields that differ from zero, followed by any
 * unrecognized bytes kept from an earlier decode. Equality, hashing and text output cover all
 * three fields plus those retained unknown bytes.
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

public final class GamePlayedInfo extends Message<GamePlayedInfo, GamePlayedInfo.Builder> {
  /**
   * Shared codec instance, also handed to the Message superclass in the constructor, so
   * serialization calls on an instance route through it.
   */
  public static final ProtoAdapter<GamePlayedInfo> ADAPTER = new ProtoAdapter_GamePlayedInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 获得分数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gainScore"
  )
  public final long gain_score;

  /**
   * 最大分数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "maxScore"
  )
  public final long max_score;

  /**
   * 每个任务的分值
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "scorePerTask"
  )
  public final long score_per_task;

  /**
   * Used for values built in code, which have no unknown fields to carry, so it passes an empty
   * byte string.
   */
  public GamePlayedInfo(long gain_score, long max_score, long score_per_task) {
    this(gain_score, max_score, score_per_task, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not recognize; keeping them lets a
   * decode-then-encode round trip reproduce fields it cannot interpret.
   */
  public GamePlayedInfo(long gain_score, long max_score, long score_per_task, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gain_score = gain_score;
    this.max_score = max_score;
    this.score_per_task = score_per_task;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so build() on an untouched builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.gain_score = gain_score;
    builder.max_score = max_score;
    builder.score_per_task = score_per_task;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GamePlayedInfo)) return false;
    GamePlayedInfo o = (GamePlayedInfo) other;
    // Unknown bytes take part in equality, so two messages with the same scores but different
    // retained unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gain_score, o.gain_score)
        && Internal.equals(max_score, o.max_score)
        && Internal.equals(score_per_task, o.score_per_task);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed; a
    // message whose hash really is zero is recomputed on every call, which gives the same answer
    // because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(gain_score);
      result = result * 37 + Long.hashCode(max_score);
      result = result * 37 + Long.hashCode(score_per_task);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", gain_score=").append(gain_score);
    builder.append(", max_score=").append(max_score);
    builder.append(", score_per_task=").append(score_per_task);
    // Each field is appended with a leading comma and space, and replacing the first two
    // characters turns that leading separator into the class name, e.g.
    // GamePlayedInfo{gain_score=5, max_score=10, score_per_task=1}.
    return builder.replace(0, 2, "GamePlayedInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GamePlayedInfo, Builder> {
    /**
     * Builder defaults are the proto3 zero values, so any field never set is one that encode
     * omits.
     */
    public long gain_score = 0L;

    public long max_score = 0L;

    public long score_per_task = 0L;

    /**
     * 获得分数
     */
    public Builder gain_score(long gain_score) {
      this.gain_score = gain_score;
      return this;
    }

    /**
     * 最大分数
     */
    public Builder max_score(long max_score) {
      this.max_score = max_score;
      return this;
    }

    /**
     * 每个任务的分值
     */
    public Builder score_per_task(long score_per_task) {
      this.score_per_task = score_per_task;
      return this;
    }

    @Override
    public GamePlayedInfo build() {
      // buildUnknownFields returns the bytes added through addUnknownFields, as decode does with
      // the reader's leftovers.
      return new GamePlayedInfo(gain_score, max_score, score_per_task, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GamePlayedInfo extends ProtoAdapter<GamePlayedInfo> {
    public ProtoAdapter_GamePlayedInfo() {
      // Length-delimited because a message is written as a length-prefixed block when nested; the
      // string is the type URL that names this message type.
      super(FieldEncoding.LENGTH_DELIMITED, GamePlayedInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.GamePlayedInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GamePlayedInfo value) {
      int size = 0;
      // Must skip exactly the fields encode skips, or the size will disagree with the bytes
      // written. Example: gain_score 5 costs 1 tag byte plus 1 varint byte, 2 in all, while a
      // negative value is sign-extended to a 10-byte varint, 11 with the tag.
      if (!Objects.equals(value.gain_score, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.gain_score);
      if (!Objects.equals(value.max_score, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.max_score);
      if (!Objects.equals(value.score_per_task, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.score_per_task);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GamePlayedInfo value) throws IOException {
      // Zero values are not written at all, as proto3 does for singular scalars, and a reader that
      // finds the tag missing falls back to 0. Fields go out in tag order, then the unknown bytes
      // verbatim.
      if (!Objects.equals(value.gain_score, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gain_score);
      if (!Objects.equals(value.max_score, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.max_score);
      if (!Objects.equals(value.score_per_task, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.score_per_task);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GamePlayedInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gain_score(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.max_score(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.score_per_task(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read and buffered by the reader rather than dropped; they are
            // collected after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage must be handed back here so that this message's read is closed
      // and its buffered unknown fields are returned.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GamePlayedInfo redact(GamePlayedInfo value) {
      // None of the three scores is marked for redaction, so redaction only clears the unknown
      // bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
