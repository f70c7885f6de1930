/*
 * Pairs an optional ranking row with optional quest details in one proto3 message and handles its
 * Wire encoding. Both fields are nested messages and may be null, which is how absence is shown.
 * encode and encodedSize skip a null field, decode leaves a field null when its tag never appears,
 * and redact passes each present field to its own adapter. Unknown tags are kept as raw bytes and
 * written back after the known fields.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class ActivitySettlementQuestInfo extends Message<ActivitySettlementQuestInfo, ActivitySettlementQuestInfo.Builder> {
  public static final ProtoAdapter<ActivitySettlementQuestInfo> ADAPTER = new ProtoAdapter_ActivitySettlementQuestInfo();

  private static final long serialVersionUID = 0L;

  /**
   * A null row is left off the wire entirely; no default empty message takes its place.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityRankingRow#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ActivityRankingRow row;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.QuestInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "questInfo"
  )
  public final QuestInfo quest_info;

  public ActivitySettlementQuestInfo(ActivityRankingRow row, QuestInfo quest_info) {
    this(row, quest_info, ByteString.EMPTY);
  }

  /**
   * Neither field is checked, so a message with both fields null is valid and encodes to nothing
   * but its unknown fields.
   */
  public ActivitySettlementQuestInfo(ActivityRankingRow row, QuestInfo quest_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.row = row;
    this.quest_info = quest_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.row = row;
    builder.quest_info = quest_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivitySettlementQuestInfo)) return false;
    ActivitySettlementQuestInfo o = (ActivitySettlementQuestInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(row, o.row)
        && Internal.equals(quest_info, o.quest_info);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning "not yet computed"; each field is
    // folded in as result*37 plus its hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (row != null ? row.hashCode() : 0);
      result = result * 37 + (quest_info != null ? quest_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With both fields null nothing is appended, yet replace(0, 2, ...) on the empty builder still
    // gives "ActivitySettlementQuestInfo{}", because StringBuilder clamps the end index to the
    // length. Nested messages print through their own toString.
    StringBuilder builder = new StringBuilder();
    if (row != null) builder.append(", row=").append(row);
    if (quest_info != null) builder.append(", quest_info=").append(quest_info);
    return builder.replace(0, 2, "ActivitySettlementQuestInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivitySettlementQuestInfo, Builder> {
    public ActivityRankingRow row;

    public QuestInfo quest_info;

    /**
     * No defaults are set here, so both fields start null.
     */
    public Builder() {
    }

    public Builder row(ActivityRankingRow row) {
      this.row = row;
      return this;
    }

    public Builder quest_info(QuestInfo quest_info) {
      this.quest_info = quest_info;
      return this;
    }

    @Override
    public ActivitySettlementQuestInfo build() {
      return new ActivitySettlementQuestInfo(row, quest_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivitySettlementQuestInfo extends ProtoAdapter<ActivitySettlementQuestInfo> {
    public ProtoAdapter_ActivitySettlementQuestInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivitySettlementQuestInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivitySettlementQuestInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivitySettlementQuestInfo value) {
      int size = 0;
      // Objects.equals(x, null) is a plain null check; a nested message that is present costs its
      // tag, a length prefix and its own encoded size.
      if (!Objects.equals(value.row, null)) size += ActivityRankingRow.ADAPTER.encodedSizeWithTag(1, value.row);
      if (!Objects.equals(value.quest_info, null)) size += QuestInfo.ADAPTER.encodedSizeWithTag(2, value.quest_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ActivitySettlementQuestInfo value) throws IOException {
      if (!Objects.equals(value.row, null)) ActivityRankingRow.ADAPTER.encodeWithTag(writer, 1, value.row);
      if (!Objects.equals(value.quest_info, null)) QuestInfo.ADAPTER.encodeWithTag(writer, 2, value.quest_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivitySettlementQuestInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If tag 1 or 2 appears more than once, the later message replaces the earlier one instead
      // of merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.row(ActivityRankingRow.ADAPTER.decode(reader)); break;
          case 2: builder.quest_info(QuestInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ActivitySettlementQuestInfo redact(ActivitySettlementQuestInfo value) {
      // Redacts each nested message through its own adapter before dropping this message's unknown
      // fields, so every level of the copy is redacted.
      Builder builder = value.newBuilder();
      if (builder.row != null) builder.row = ActivityRankingRow.ADAPTER.redact(builder.row);
      if (builder.quest_info != null) builder.quest_info = QuestInfo.ADAPTER.redact(builder.quest_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
