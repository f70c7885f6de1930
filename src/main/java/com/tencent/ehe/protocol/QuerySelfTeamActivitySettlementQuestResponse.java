/*
 * Wraps one optional settlement-quest info message as a reply and converts it to and from protobuf
 * bytes using Wire. Values are set on the Builder and frozen by build(); newBuilder() copies the
 * field and any retained unknown bytes back out for editing. The private adapter reads tags into a
 * Builder. Its size and write methods both omit the field when it is null, so the reported size
 * matches the output. Tags other than 1 are kept as raw bytes and written after the known field.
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
import java.util.Objects;

import okio.ByteString;

public final class QuerySelfTeamActivitySettlementQuestResponse extends Message<QuerySelfTeamActivitySettlementQuestResponse, QuerySelfTeamActivitySettlementQuestResponse.Builder> {
  /**
   * Shared codec passed to the superclass; every instance is sized, encoded, decoded and redacted
   * through it.
   */
  public static final ProtoAdapter<QuerySelfTeamActivitySettlementQuestResponse> ADAPTER = new ProtoAdapter_QuerySelfTeamActivitySettlementQuestResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivitySettlementQuestInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activitySettlementQuestInfo"
  )
  public final ActivitySettlementQuestInfo activity_settlement_quest_info;

  public QuerySelfTeamActivitySettlementQuestResponse(
      ActivitySettlementQuestInfo activity_settlement_quest_info) {
    // No unknown bytes when the message is built directly in code.
    this(activity_settlement_quest_info, ByteString.EMPTY);
  }

  public QuerySelfTeamActivitySettlementQuestResponse(
      ActivitySettlementQuestInfo activity_settlement_quest_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_settlement_quest_info = activity_settlement_quest_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_settlement_quest_info = activity_settlement_quest_info;
    // Carrying the unknown bytes over keeps them through an edit-and-rebuild round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySelfTeamActivitySettlementQuestResponse)) return false;
    QuerySelfTeamActivitySettlementQuestResponse o = (QuerySelfTeamActivitySettlementQuestResponse) other;
    // Unknown bytes count toward equality; Internal.equals lets a null field match only another
    // null field.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(activity_settlement_quest_info, o.activity_settlement_quest_info);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field, with 0 meaning not yet computed; a null field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activity_settlement_quest_info != null ? activity_settlement_quest_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (activity_settlement_quest_info != null) builder.append(", activity_settlement_quest_info=").append(activity_settlement_quest_info);
    // With a null field nothing is appended, and replace(0, 2, ...) on the empty buffer clamps the
    // end index and just inserts the prefix, giving
    // QuerySelfTeamActivitySettlementQuestResponse{}.
    return builder.replace(0, 2, "QuerySelfTeamActivitySettlementQuestResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QuerySelfTeamActivitySettlementQuestResponse, Builder> {
    public ActivitySettlementQuestInfo activity_settlement_quest_info;

    /**
     * Nothing to set: the field starts null, which is the proto3 default for a message field.
     */
    public Builder() {
    }

    public Builder activity_settlement_quest_info(
        ActivitySettlementQuestInfo activity_settlement_quest_info) {
      this.activity_settlement_quest_info = activity_settlement_quest_info;
      return this;
    }

    @Override
    public QuerySelfTeamActivitySettlementQuestResponse build() {
      // buildUnknownFields() supplies the bytes gathered by addUnknownFields during decode or
      // newBuilder.
      return new QuerySelfTeamActivitySettlementQuestResponse(activity_settlement_quest_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuerySelfTeamActivitySettlementQuestResponse extends ProtoAdapter<QuerySelfTeamActivitySettlementQuestResponse> {
    public ProtoAdapter_QuerySelfTeamActivitySettlementQuestResponse() {
      // A proto3 message written length-prefixed when nested; the type URL is its name inside
      // google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, QuerySelfTeamActivitySettlementQuestResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.QuerySelfTeamActivitySettlementQuestResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QuerySelfTeamActivitySettlementQuestResponse value) {
      int size = 0;
      // A null field takes no bytes; encode guards with the same check, so the two stay equal.
      if (!Objects.equals(value.activity_settlement_quest_info, null)) size += ActivitySettlementQuestInfo.ADAPTER.encodedSizeWithTag(1, value.activity_settlement_quest_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QuerySelfTeamActivitySettlementQuestResponse value) throws IOException {
      if (!Objects.equals(value.activity_settlement_quest_info, null)) ActivitySettlementQuestInfo.ADAPTER.encodeWithTag(writer, 1, value.activity_settlement_quest_info);
      // Unknown bytes are written last, already tagged, so fields this code does not know survive
      // re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySelfTeamActivitySettlementQuestResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks the message end; nextTag() returns -1 when the reader reaches it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, the setter keeps only the last value read.
          case 1: builder.activity_settlement_quest_info(ActivitySettlementQuestInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed and buffered rather than dropped.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Must come after the loop: it closes the message opened by beginMessage and yields the
      // buffered unknown bytes.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QuerySelfTeamActivitySettlementQuestResponse redact(
        QuerySelfTeamActivitySettlementQuestResponse value) {
      // Rebuilds from a copy, redacting the nested info when present and clearing unknown bytes;
      // the input message is not changed.
      Builder builder = value.newBuilder();
      if (builder.activity_settlement_quest_info != null) builder.activity_settlement_quest_info = ActivitySettlementQuestInfo.ADAPTER.redact(builder.activity_settlement_quest_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
