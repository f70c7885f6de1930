/*
 * Holds a reply carrying the caller's own ranking row, the score and reward points tied to the
 * next personal rating, and one row per round, and converts it to and from protobuf bytes with
 * Wire. Values are set on the nested Builder and frozen by build(), which passes them plus any
 * buffered unknown bytes to the full constructor; newBuilder() goes the other way for edits. The
 * private adapter decodes tag by tag into a Builder. It sizes and encodes with matching skip
 * rules, so the byte count it reports equals what it writes. Tags it does not know are kept as raw
 * bytes and written back after the known fields.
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

public final class QuerySelfTeamActivityRankingResponse extends Message<QuerySelfTeamActivityRankingResponse, QuerySelfTeamActivityRankingResponse.Builder> {
  /**
   * Single codec instance handed to the superclass on every construction; sizing, encoding,
   * decoding and redaction all go through it.
   */
  public static final ProtoAdapter<QuerySelfTeamActivityRankingResponse> ADAPTER = new ProtoAdapter_QuerySelfTeamActivityRankingResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 自己的行数
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityRankingRow#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ActivityRankingRow item;

  /**
   * 下一个个人评级所需的积分
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "nextRatingScore"
  )
  public final int next_rating_score;

  /**
   * 达到下一个个人评级给予的积分奖励
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "nextRatingRewardPoints"
  )
  public final int next_rating_reward_points;

  /**
   * 所有轮次的团队活动排名数据
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.ActivityRankingRow#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "roundItems"
  )
  public final List<ActivityRankingRow> round_items;

  /**
   * Convenience form with no unknown bytes, for values built in code rather than decoded.
   */
  public QuerySelfTeamActivityRankingResponse(ActivityRankingRow item, int next_rating_score,
      int next_rating_reward_points, List<ActivityRankingRow> round_items) {
    this(item, next_rating_score, next_rating_reward_points, round_items, ByteString.EMPTY);
  }

  public QuerySelfTeamActivityRankingResponse(ActivityRankingRow item, int next_rating_score,
      int next_rating_reward_points, List<ActivityRankingRow> round_items,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes; unknownFields() later returns them
    // for equals, hashCode, toString-free encoding and newBuilder.
    super(ADAPTER, unknownFields);
    this.item = item;
    this.next_rating_score = next_rating_score;
    this.next_rating_reward_points = next_rating_reward_points;
    // The list is stored as an immutable copy, so later changes to the caller's or a Builder's
    // list do not reach this message.
    this.round_items = com.squareup.wire.internal.Internal.immutableCopyOf("round_items", round_items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.item = item;
    builder.next_rating_score = next_rating_score;
    builder.next_rating_reward_points = next_rating_reward_points;
    // Gives the Builder its own mutable list, since the message's list cannot be changed; redact
    // relies on this when it rewrites elements in place.
    builder.round_items = com.squareup.wire.internal.Internal.copyOf(round_items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySelfTeamActivityRankingResponse)) return false;
    QuerySelfTeamActivityRankingResponse o = (QuerySelfTeamActivityRankingResponse) other;
    // Unknown bytes take part, so two messages with equal known values but different retained
    // unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(item, o.item)
        && com.squareup.wire.internal.Internal.equals(next_rating_score, o.next_rating_score)
        && com.squareup.wire.internal.Internal.equals(next_rating_reward_points, o.next_rating_reward_points)
        && round_items.equals(o.round_items);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field in the superclass where 0 means not yet computed; a hash that
    // really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + its hash, in the same order equals compares them; a
      // null item adds 0.
      result = result * 37 + (item != null ? item.hashCode() : 0);
      result = result * 37 + Integer.hashCode(next_rating_score);
      result = result * 37 + Integer.hashCode(next_rating_reward_points);
      result = result * 37 + round_items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " so the final line can turn the first two characters into the
    // class prefix.
    if (item != null) builder.append(", item=").append(item);
    builder.append(", next_rating_score=").append(next_rating_score);
    builder.append(", next_rating_reward_points=").append(next_rating_reward_points);
    if (!round_items.isEmpty()) builder.append(", round_items=").append(round_items);
    // Example: item null, scores 5 and 10, empty list gives
    // QuerySelfTeamActivityRankingResponse{next_rating_score=5, next_rating_reward_points=10}; the
    // score parts are always appended, so the buffer is never empty here.
    return builder.replace(0, 2, "QuerySelfTeamActivityRankingResponse{").append('}').toString();
  }

  /**
   * Mutable staging area; the public fields may be set directly or through the chained setters,
   * and each build() makes a separate immutable message.
   */
  public static final class Builder extends Message.Builder<QuerySelfTeamActivityRankingResponse, Builder> {
    public ActivityRankingRow item;

    public int next_rating_score;

    public int next_rating_reward_points;

    public List<ActivityRankingRow> round_items;

    /**
     * Starts from the proto3 defaults: zeros and an empty mutable list that decode appends to
     * directly.
     */
    public Builder() {
      next_rating_score = 0;
      next_rating_reward_points = 0;
      round_items = com.squareup.wire.internal.Internal.newMutableList();
    }

    /**
     * 自己的行数
     */
    public Builder item(ActivityRankingRow item) {
      this.item = item;
      return this;
    }

    /**
     * 下一个个人评级所需的积分
     */
    public Builder next_rating_score(int next_rating_score) {
      this.next_rating_score = next_rating_score;
      return this;
    }

    /**
     * 达到下一个个人评级给予的积分奖励
     */
    public Builder next_rating_reward_points(int next_rating_reward_points) {
      this.next_rating_reward_points = next_rating_reward_points;
      return this;
    }

    /**
     * 所有轮次的团队活动排名数据
     */
    public Builder round_items(List<ActivityRankingRow> round_items) {
      // Rejects a list holding a null element up front; the list itself is kept by reference until
      // build() copies it.
      com.squareup.wire.internal.Internal.checkElementsNotNull(round_items);
      this.round_items = round_items;
      return this;
    }

    @Override
    public QuerySelfTeamActivityRankingResponse build() {
      // buildUnknownFields() returns the bytes gathered through addUnknownFields, from decode or
      // newBuilder.
      return new QuerySelfTeamActivityRankingResponse(item, next_rating_score, next_rating_reward_points, round_items, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuerySelfTeamActivityRankingResponse extends ProtoAdapter<QuerySelfTeamActivityRankingResponse> {
    public ProtoAdapter_QuerySelfTeamActivityRankingResponse() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed byte run; the
      // type URL is the name used when packed into google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, QuerySelfTeamActivityRankingResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.QuerySelfTeamActivityRankingResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QuerySelfTeamActivityRankingResponse value) {
      int size = 0;
      // A null item and zero ints are proto3 defaults and take no bytes; encode applies the same
      // checks so the sizes agree.
      if (!Objects.equals(value.item, null)) size += ActivityRankingRow.ADAPTER.encodedSizeWithTag(1, value.item);
      // UINT32 carries the unsigned value in a Java int, so numbers above Integer.MAX_VALUE appear
      // negative here but are nonzero and still written.
      if (!Objects.equals(value.next_rating_score, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.next_rating_score);
      if (!Objects.equals(value.next_rating_reward_points, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.next_rating_reward_points);
      // Each row is sized with its own tag-4 key; an empty list adds 0.
      size += ActivityRankingRow.ADAPTER.asRepeated().encodedSizeWithTag(4, value.round_items);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QuerySelfTeamActivityRankingResponse value) throws IOException {
      if (!Objects.equals(value.item, null)) ActivityRankingRow.ADAPTER.encodeWithTag(writer, 1, value.item);
      if (!Objects.equals(value.next_rating_score, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.next_rating_score);
      if (!Objects.equals(value.next_rating_reward_points, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.next_rating_reward_points);
      ActivityRankingRow.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.round_items);
      // Unknown bytes go last, already carrying their tags, so a decode-then-encode keeps fields
      // this code does not know.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySelfTeamActivityRankingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message ends; nextTag() returns -1 once the reader reaches it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the setter keeps only the last row.
          case 1: builder.item(ActivityRankingRow.ADAPTER.decode(reader)); break;
          case 2: builder.next_rating_score(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.next_rating_reward_points(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-4 occurrence appends one row, so the order on the wire becomes the list
          // order.
          case 4: builder.round_items.add(ActivityRankingRow.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed and buffered by the reader rather than dropped.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Must follow the loop: this closes the message opened by beginMessage and returns the
      // buffered unknown bytes.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QuerySelfTeamActivityRankingResponse redact(QuerySelfTeamActivityRankingResponse value) {
      // Works on a copy via newBuilder, so the input message is left unchanged; the two ints are
      // kept as they are.
      Builder builder = value.newBuilder();
      if (builder.item != null) builder.item = ActivityRankingRow.ADAPTER.redact(builder.item);
      com.squareup.wire.internal.Internal.redactElements(builder.round_items, ActivityRankingRow.ADAPTER);
      // Unknown bytes are cleared, so the redacted copy carries only known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
