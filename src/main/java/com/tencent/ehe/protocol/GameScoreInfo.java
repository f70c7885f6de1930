/*
 * Immutable protobuf message holding a game id string, four integer counts and four float values,
 * with a Builder and a binary adapter. Decode reads tags into a Builder and builds; encode writes
 * each field only when it differs from its proto3 default (empty string or zero) and then appends
 * any unknown bytes retained from decoding. The constructor refuses a null game id, and the
 * Builder's empty-string default keeps that check from firing when the id is never set. Equality,
 * hashing and text output cover all nine fields and the unknown bytes.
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

public final class GameScoreInfo extends Message<GameScoreInfo, GameScoreInfo.Builder> {
  /**
   * Codec shared by all instances and passed to the Message superclass, so serialization calls on
   * an instance route through it.
   */
  public static final ProtoAdapter<GameScoreInfo> ADAPTER = new ProtoAdapter_GameScoreInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 游戏id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameId"
  )
  public final String game_id;

  /**
   * 评分人数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "scorerCount"
  )
  public final int scorer_count;

  /**
   * 推荐人数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "recommendCount"
  )
  public final int recommend_count;

  /**
   * 一般人数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "ordinaryCount"
  )
  public final int ordinary_count;

  /**
   * 不推荐人数
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "noRecommendCount"
  )
  public final int no_recommend_count;

  /**
   * 推荐百分比
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "recommendPercent"
  )
  public final float recommend_percent;

  /**
   * 一般百分比
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "ordinaryPercent"
  )
  public final float ordinary_percent;

  /**
   * 不推荐百分比
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "noRecommendPercent"
  )
  public final float no_recommend_percent;

  /**
   * 平均分
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "averageScore"
  )
  public final float average_score;

  public GameScoreInfo(String game_id, int scorer_count, int recommend_count,
      int ordinary_count, int no_recommend_count, float recommend_percent,
      float ordinary_percent, float no_recommend_percent, float average_score) {
    // Builds with no unknown fields; the null check on game_id still applies through the delegated
    // constructor.
    this(game_id, scorer_count, recommend_count, ordinary_count, no_recommend_count, recommend_percent, ordinary_percent, no_recommend_percent, average_score, ByteString.EMPTY);
  }

  public GameScoreInfo(String game_id, int scorer_count, int recommend_count,
      int ordinary_count, int no_recommend_count, float recommend_percent,
      float ordinary_percent, float no_recommend_percent, float average_score, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // game_id is the only reference field, and the only one checked. A Builder whose game_id was
    // set to null fails here when build() runs, with IllegalArgumentException.
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
    this.scorer_count = scorer_count;
    this.recommend_count = recommend_count;
    this.ordinary_count = ordinary_count;
    this.no_recommend_count = no_recommend_count;
    this.recommend_percent = recommend_percent;
    this.ordinary_percent = ordinary_percent;
    this.no_recommend_percent = no_recommend_percent;
    this.average_score = average_score;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so an untouched builder rebuilds an equal message.
    Builder builder = new Builder();
    builder.game_id = game_id;
    builder.scorer_count = scorer_count;
    builder.recommend_count = recommend_count;
    builder.ordinary_count = ordinary_count;
    builder.no_recommend_count = no_recommend_count;
    builder.recommend_percent = recommend_percent;
    builder.ordinary_percent = ordinary_percent;
    builder.no_recommend_percent = no_recommend_percent;
    builder.average_score = average_score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameScoreInfo)) return false;
    GameScoreInfo o = (GameScoreInfo) other;
    // Unknown bytes count toward equality, so messages that decode the same known fields but
    // carried different unrecognized tags differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game_id, o.game_id)
        && Internal.equals(scorer_count, o.scorer_count)
        && Internal.equals(recommend_count, o.recommend_count)
        && Internal.equals(ordinary_count, o.ordinary_count)
        && Internal.equals(no_recommend_count, o.no_recommend_count)
        && Internal.equals(recommend_percent, o.recommend_percent)
        && Internal.equals(ordinary_percent, o.ordinary_percent)
        && Internal.equals(no_recommend_percent, o.no_recommend_percent)
        && Internal.equals(average_score, o.average_score);
  }

  @Override
  public int hashCode() {
    // Hash cached in the inherited hashCode field, with zero meaning not yet computed; a true zero
    // hash is simply recomputed each call, with the same result since fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The null branch cannot be taken for a constructed instance, because the constructor
      // refuses a null game_id.
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + Integer.hashCode(scorer_count);
      result = result * 37 + Integer.hashCode(recommend_count);
      result = result * 37 + Integer.hashCode(ordinary_count);
      result = result * 37 + Integer.hashCode(no_recommend_count);
      // Float.hashCode works from the float's bit pattern, so 0.0F and -0.0F hash differently.
      result = result * 37 + Float.hashCode(recommend_percent);
      result = result * 37 + Float.hashCode(ordinary_percent);
      result = result * 37 + Float.hashCode(no_recommend_percent);
      result = result * 37 + Float.hashCode(average_score);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // game_id goes through Internal.sanitize rather than being appended raw.
    if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
    builder.append(", scorer_count=").append(scorer_count);
    builder.append(", recommend_count=").append(recommend_count);
    builder.append(", ordinary_count=").append(ordinary_count);
    builder.append(", no_recommend_count=").append(no_recommend_count);
    builder.append(", recommend_percent=").append(recommend_percent);
    builder.append(", ordinary_percent=").append(ordinary_percent);
    builder.append(", no_recommend_percent=").append(no_recommend_percent);
    builder.append(", average_score=").append(average_score);
    // Every append starts with a comma and space, and replacing those first two characters with
    // the class name gives e.g. GameScoreInfo{game_id=g1, scorer_count=3, ...}.
    return builder.replace(0, 2, "GameScoreInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameScoreInfo, Builder> {
    /**
     * Empty string, not null, so build() succeeds when game_id is never set; encode then omits tag
     * 1 because it equals this default.
     */
    public String game_id = "";

    /**
     * Numeric defaults are the proto3 zero values that encode skips, so unset counts and floats
     * are not written.
     */
    public int scorer_count = 0;

    public int recommend_count = 0;

    public int ordinary_count = 0;

    public int no_recommend_count = 0;

    public float recommend_percent = 0.0F;

    public float ordinary_percent = 0.0F;

    public float no_recommend_percent = 0.0F;

    public float average_score = 0.0F;

    /**
     * 游戏id
     */
    public Builder game_id(String game_id) {
      // No null check here; a null id is rejected only later, when build() reaches the
      // constructor.
      this.game_id = game_id;
      return this;
    }

    /**
     * 评分人数
     */
    public Builder scorer_count(int scorer_count) {
      this.scorer_count = scorer_count;
      return this;
    }

    /**
     * 推荐人数
     */
    public Builder recommend_count(int recommend_count) {
      this.recommend_count = recommend_count;
      return this;
    }

    /**
     * 一般人数
     */
    public Builder ordinary_count(int ordinary_count) {
      this.ordinary_count = ordinary_count;
      return this;
    }

    /**
     * 不推荐人数
     */
    public Builder no_recommend_count(int no_recommend_count) {
      this.no_recommend_count = no_recommend_count;
      return this;
    }

    /**
     * 推荐百分比
     */
    public Builder recommend_percent(float recommend_percent) {
      this.recommend_percent = recommend_percent;
      return this;
    }

    /**
     * 一般百分比
     */
    public Builder ordinary_percent(float ordinary_percent) {
      this.ordinary_percent = ordinary_percent;
      return this;
    }

    /**
     * 不推荐百分比
     */
    public Builder no_recommend_percent(float no_recommend_percent) {
      this.no_recommend_percent = no_recommend_percent;
      return this;
    }

    /**
     * 平均分
     */
    public Builder average_score(float average_score) {
      this.average_score = average_score;
      return this;
    }

    @Override
    public GameScoreInfo build() {
      // Passes the builder's unknown bytes so a decoded message keeps its unrecognized tags for
      // re-encoding.
      return new GameScoreInfo(game_id, scorer_count, recommend_count, ordinary_count, no_recommend_count, recommend_percent, ordinary_percent, no_recommend_percent, average_score, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameScoreInfo extends ProtoAdapter<GameScoreInfo> {
    public ProtoAdapter_GameScoreInfo() {
      // Length-delimited because a message is written as a length-prefixed block when nested; the
      // string is the type URL that names this message type.
      super(FieldEncoding.LENGTH_DELIMITED, GameScoreInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.GameScoreInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameScoreInfo value) {
      int size = 0;
      // Must skip exactly the same fields as encode, or the size disagrees with the bytes written.
      // Example: game_id "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
      if (!Objects.equals(value.game_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_id);
      // INT32 values are varints: a count of 3 costs 2 bytes with its tag, but a negative count is
      // sign-extended to a 10-byte varint, 11 with the tag.
      if (!Objects.equals(value.scorer_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.scorer_count);
      if (!Objects.equals(value.recommend_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.recommend_count);
      if (!Objects.equals(value.ordinary_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.ordinary_count);
      if (!Objects.equals(value.no_recommend_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.no_recommend_count);
      // FLOAT is a fixed 32-bit value, so each float written costs 5 bytes with its tag. The
      // default test boxes to Float, whose equals compares bit patterns, so -0.0F does not equal
      // 0.0F and is written, and NaN is written too.
      if (!Objects.equals(value.recommend_percent, 0.0F)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.recommend_percent);
      if (!Objects.equals(value.ordinary_percent, 0.0F)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.ordinary_percent);
      if (!Objects.equals(value.no_recommend_percent, 0.0F)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.no_recommend_percent);
      if (!Objects.equals(value.average_score, 0.0F)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.average_score);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GameScoreInfo value) throws IOException {
      // Fields go out in tag order with defaults left out, then the retained unknown bytes
      // verbatim; a reader treats a missing tag as its default.
      if (!Objects.equals(value.game_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id);
      if (!Objects.equals(value.scorer_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.scorer_count);
      if (!Objects.equals(value.recommend_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.recommend_count);
      if (!Objects.equals(value.ordinary_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ordinary_count);
      if (!Objects.equals(value.no_recommend_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.no_recommend_count);
      if (!Objects.equals(value.recommend_percent, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.recommend_percent);
      if (!Objects.equals(value.ordinary_percent, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.ordinary_percent);
      if (!Objects.equals(value.no_recommend_percent, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.no_recommend_percent);
      if (!Objects.equals(value.average_score, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.average_score);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameScoreInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message; a tag seen twice keeps
      // its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 never appears, the builder keeps its empty-string default, so build() does
          // not hit the null check.
          case 1: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.scorer_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.recommend_count(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.ordinary_count(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.no_recommend_count(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.recommend_percent(ProtoAdapter.FLOAT.decode(reader)); break;
          case 7: builder.ordinary_percent(ProtoAdapter.FLOAT.decode(reader)); break;
          case 8: builder.no_recommend_percent(ProtoAdapter.FLOAT.decode(reader)); break;
          case 9: builder.average_score(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // Unrecognized tags are buffered by the reader rather than dropped, then gathered
            // after the loop.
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
    public GameScoreInfo redact(GameScoreInfo value) {
      // No field is marked for redaction, so redaction only strips the unknown bytes and keeps the
      // id, counts and percentages.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
