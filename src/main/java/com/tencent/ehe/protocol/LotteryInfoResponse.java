/*
 * Wire protobuf message for a lottery lookup result: an optional nested Lottery (field 1), three
 * int32 counters (fields 2 to 4) and a repeated QuestInfo list (field 5). The message is
 * immutable: its list is stored through Internal.immutableCopyOf, while newBuilder hands out a
 * list copy that can be edited. The nested adapter writes a singular field only when it is
 * non-null or non-zero, and it writes every list element. Decode fills a fresh Builder and appends
 * each tag-5 element in arrival order. Redaction recurses into the nested Lottery and each
 * QuestInfo through their own adapters.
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

/**
 * 抽奖信息
 */
public final class LotteryInfoResponse extends Message<LotteryInfoResponse, LotteryInfoResponse.Builder> {
  /**
   * Adapter used by both constructors and by all encoding, decoding and redaction of this type.
   */
  public static final ProtoAdapter<LotteryInfoResponse> ADAPTER = new ProtoAdapter_LotteryInfoResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 抽奖信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.Lottery#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Lottery lottery;

  /**
   * 用户剩余的可抽奖次数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "availableDrawingCount"
  )
  public final int available_drawing_count;

  /**
   * 用户已抽奖次数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "alreadyDrawingCount"
  )
  public final int already_drawing_count;

  /**
   * 用户已完成的秘境数量
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "completedQuestCount"
  )
  public final int completed_quest_count;

  /**
   * 秘境的完成情况
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.ehe.protocol.QuestInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<QuestInfo> quests;

  public LotteryInfoResponse(Lottery lottery, int available_drawing_count, int already_drawing_count,
      int completed_quest_count, List<QuestInfo> quests) {
    this(lottery, available_drawing_count, already_drawing_count, completed_quest_count, quests, ByteString.EMPTY);
  }

  public LotteryInfoResponse(Lottery lottery, int available_drawing_count, int already_drawing_count,
      int completed_quest_count, List<QuestInfo> quests, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lottery = lottery;
    this.available_drawing_count = available_drawing_count;
    this.already_drawing_count = already_drawing_count;
    this.completed_quest_count = completed_quest_count;
    // The list passes through Internal.immutableCopyOf, so a message built with a list does not
    // take that list object itself as its field.
    this.quests = com.squareup.wire.internal.Internal.immutableCopyOf("quests", quests);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lottery = lottery;
    builder.available_drawing_count = available_drawing_count;
    builder.already_drawing_count = already_drawing_count;
    builder.completed_quest_count = completed_quest_count;
    // The Builder gets its own list, because decode and callers add to builder.quests directly and
    // must not touch the source message.
    builder.quests = com.squareup.wire.internal.Internal.copyOf(quests);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryInfoResponse)) return false;
    LotteryInfoResponse o = (LotteryInfoResponse) other;
    // Lottery is compared with a null-tolerant equals, since an absent field is null; quests is
    // never null here, so its plain equals is used, and element order counts.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(lottery, o.lottery)
        && com.squareup.wire.internal.Internal.equals(Integer.valueOf(available_drawing_count), Integer.valueOf(o.available_drawing_count))
        && com.squareup.wire.internal.Internal.equals(Integer.valueOf(already_drawing_count), Integer.valueOf(o.already_drawing_count))
        && com.squareup.wire.internal.Internal.equals(Integer.valueOf(completed_quest_count), Integer.valueOf(o.completed_quest_count))
        && quests.equals(o.quests);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An absent lottery adds 0 before the next multiply; the hash is cached in the inherited
      // field, and 0 means "not computed yet".
      result = result * 37 + (lottery != null ? lottery.hashCode() : 0);
      result = result * 37 + Integer.hashCode(available_drawing_count);
      result = result * 37 + Integer.hashCode(already_drawing_count);
      result = result * 37 + Integer.hashCode(completed_quest_count);
      result = result * 37 + quests.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The null lottery and the empty list are left out of the text, while the counters always
    // print, even when 0.
    if (lottery != null) builder.append(", lottery=").append(lottery);
    builder.append(", available_drawing_count=").append(available_drawing_count);
    builder.append(", already_drawing_count=").append(already_drawing_count);
    builder.append(", completed_quest_count=").append(completed_quest_count);
    if (!quests.isEmpty()) builder.append(", quests=").append(quests);
    // The first field's leading ", " is swapped for the type name and brace, e.g.
    // LotteryInfoResponse{available_drawing_count=1, already_drawing_count=0,
    // completed_quest_count=0}.
    return builder.replace(0, 2, "LotteryInfoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LotteryInfoResponse, Builder> {
    /**
     * 抽奖信息
     */
    public Lottery lottery;

    /**
     * 用户剩余的可抽奖次数
     */
    public int available_drawing_count;

    /**
     * 用户已抽奖次数
     */
    public int already_drawing_count;

    /**
     * 用户已完成的秘境数量
     */
    public int completed_quest_count;

    /**
     * 秘境的完成情况
     */
    public List<QuestInfo> quests;

    public Builder() {
      this.available_drawing_count = 0;
      this.already_drawing_count = 0;
      this.completed_quest_count = 0;
      // The list starts empty and mutable, because decode appends to it with builder.quests.add;
      // lottery stays null, meaning absent.
      this.quests = com.squareup.wire.internal.Internal.newMutableList();
    }

    /**
     * 抽奖信息
     */
    public Builder lottery(Lottery lottery) {
      this.lottery = lottery;
      return this;
    }

    /**
     * 用户剩余的可抽奖次数
     */
    public Builder available_drawing_count(int available_drawing_count) {
      this.available_drawing_count = available_drawing_count;
      return this;
    }

    /**
     * 用户已抽奖次数
     */
    public Builder already_drawing_count(int already_drawing_count) {
      this.already_drawing_count = already_drawing_count;
      return this;
    }

    /**
     * 用户已完成的秘境数量
     */
    public Builder completed_quest_count(int completed_quest_count) {
      this.completed_quest_count = completed_quest_count;
      return this;
    }

    /**
     * 秘境的完成情况
     */
    public Builder quests(List<QuestInfo> quests) {
      // Null elements are refused here, before they can reach the message; the list is then stored
      // by reference until build.
      com.squareup.wire.internal.Internal.checkElementsNotNull(quests);
      this.quests = quests;
      return this;
    }

    @Override
    public LotteryInfoResponse build() {
      return new LotteryInfoResponse(lottery, available_drawing_count, already_drawing_count, completed_quest_count, quests, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LotteryInfoResponse extends ProtoAdapter<LotteryInfoResponse> {
    public ProtoAdapter_LotteryInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LotteryInfoResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.LotteryInfoResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LotteryInfoResponse value) {
      // Example: lottery null, available_drawing_count 2, other counters 0, no quests gives 1 key
      // byte plus a 1-byte varint, so 2 bytes plus unknown bytes; an empty list adds 0, and a
      // negative counter takes a 10-byte varint.
      return (Objects.equals(value.lottery, null) ? 0 : Lottery.ADAPTER.encodedSizeWithTag(1, value.lottery))
          + (Objects.equals(value.available_drawing_count, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.available_drawing_count))
          + (Objects.equals(value.already_drawing_count, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.already_drawing_count))
          + (Objects.equals(value.completed_quest_count, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(4, value.completed_quest_count))
          + QuestInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.quests)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LotteryInfoResponse value) throws IOException {
      // Fields are written in tag order, and each skip matches a term of encodedSize counted as 0.
      if (!Objects.equals(value.lottery, null)) Lottery.ADAPTER.encodeWithTag(writer, 1, value.lottery);
      if (!Objects.equals(value.available_drawing_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.available_drawing_count);
      if (!Objects.equals(value.already_drawing_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.already_drawing_count);
      if (!Objects.equals(value.completed_quest_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.completed_quest_count);
      // Each QuestInfo is written as its own length-delimited field 5, so the list round-trips
      // element by element.
      QuestInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.quests);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LotteryInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the earlier Lottery rather than merging with it.
          case 1: builder.lottery(Lottery.ADAPTER.decode(reader)); break;
          case 2: builder.available_drawing_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.already_drawing_count(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.completed_quest_count(ProtoAdapter.INT32.decode(reader)); break;
          // Each occurrence of tag 5 adds one element, so the list keeps wire order.
          case 5: builder.quests.add(QuestInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The bytes of unrecognised tags skipped above are collected here, so encode writes them
      // back unchanged.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LotteryInfoResponse redact(LotteryInfoResponse value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted by their own adapters, so a redacted response carries
      // redacted copies of the Lottery and of every QuestInfo.
      if (builder.lottery != null) builder.lottery = Lottery.ADAPTER.redact(builder.lottery);
      com.squareup.wire.internal.Internal.redactElements(builder.quests, QuestInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
