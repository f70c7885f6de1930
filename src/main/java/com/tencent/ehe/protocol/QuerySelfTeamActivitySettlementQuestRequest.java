/*
 * Holds an activity id and a team id as a proto3 message, built either through a constructor or
 * through Builder and converted to and from bytes by the nested adapter. The adapter's encodedSize
 * and encode skip any id equal to 0 and then append the unknown-field bytes. decode starts from a
 * Builder whose ids are 0, fills the ids from tags 1 and 2, keeps any other tag as unknown bytes,
 * and calls build. newBuilder copies both ids and the unknown fields, so a copy changed through it
 * keeps bytes it cannot name.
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

/**
 * Request naming the activity and team whose settlement quest is queried. Both ids are UINT64
 * values carried in a long.
 */
public final class QuerySelfTeamActivitySettlementQuestRequest extends Message<QuerySelfTeamActivitySettlementQuestRequest, QuerySelfTeamActivitySettlementQuestRequest.Builder> {
  /**
   * The constructors pass this adapter to super, so the Message base class encodes and redacts
   * this request through it.
   */
  public static final ProtoAdapter<QuerySelfTeamActivitySettlementQuestRequest> ADAPTER = new ProtoAdapter_QuerySelfTeamActivitySettlementQuestRequest();

  private static final long serialVersionUID = 0L;

  /**
   * 活动id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityId"
  )
  public final long activity_id;

  /**
   * 团队id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamId"
  )
  public final long team_id;

  public QuerySelfTeamActivitySettlementQuestRequest(long activity_id, long team_id) {
    // With ByteString.EMPTY, a request built here equals one decoded from bytes that hold only
    // tags 1 and 2 with the same ids.
    this(activity_id, team_id, ByteString.EMPTY);
  }

  public QuerySelfTeamActivitySettlementQuestRequest(long activity_id, long team_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_id = activity_id;
    this.team_id = team_id;
  }

  @Override
  public Builder newBuilder() {
    // Building from an unchanged builder gives a request equal to this one, unknown fields
    // included.
    Builder builder = new Builder();
    builder.activity_id = activity_id;
    builder.team_id = team_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySelfTeamActivitySettlementQuestRequest)) return false;
    QuerySelfTeamActivitySettlementQuestRequest o = (QuerySelfTeamActivitySettlementQuestRequest) other;
    // Unknown fields take part in equality, so equal ids alone do not make two requests equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(activity_id, o.activity_id)
        && com.squareup.wire.internal.Internal.equals(team_id, o.team_id);
  }

  @Override
  public int hashCode() {
    // The hashCode field caches the result, and 0 means it has not been computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode XORs the high and low 32 bits, so an id of -1, all bits set, adds 0.
      result = result * 37 + Long.hashCode(activity_id);
      result = result * 37 + Long.hashCode(team_id);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", activity_id=").append(activity_id);
    builder.append(", team_id=").append(team_id);
    // Both ids are always appended, so replace(0, 2, ...) always removes a leading ", ".
    return builder.replace(0, 2, "QuerySelfTeamActivitySettlementQuestRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QuerySelfTeamActivitySettlementQuestRequest, Builder> {
    public long activity_id;

    public long team_id;

    /**
     * These zeros are the proto3 defaults, so decoding an empty input yields a request with both
     * ids equal to 0.
     */
    public Builder() {
      activity_id = 0L;
      team_id = 0L;
    }

    /**
     * 活动id
     */
    public Builder activity_id(long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    /**
     * 团队id
     */
    public Builder team_id(long team_id) {
      this.team_id = team_id;
      return this;
    }

    @Override
    public QuerySelfTeamActivitySettlementQuestRequest build() {
      // buildUnknownFields returns the bytes collected through addUnknownFields, which is how
      // decode keeps tags it skipped.
      return new QuerySelfTeamActivitySettlementQuestRequest(activity_id, team_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuerySelfTeamActivitySettlementQuestRequest extends ProtoAdapter<QuerySelfTeamActivitySettlementQuestRequest> {
    public ProtoAdapter_QuerySelfTeamActivitySettlementQuestRequest() {
      // LENGTH_DELIMITED is the wire type used when this message is nested in another. The string
      // is the type URL Wire uses when the message is packed in an Any.
      super(FieldEncoding.LENGTH_DELIMITED, QuerySelfTeamActivitySettlementQuestRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.QuerySelfTeamActivitySettlementQuestRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QuerySelfTeamActivitySettlementQuestRequest value) {
      int size = 0;
      // An id of 0 is not written. A request with id 0 and one without the field therefore encode
      // to the same bytes and decode the same way.
      if (!Objects.equals(value.activity_id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.activity_id);
      // Each field costs one key byte plus its varint length. A team_id of 5 adds 2 bytes. A
      // negative long, which is an unsigned value above the signed range, needs 10 varint bytes
      // and so adds 11.
      if (!Objects.equals(value.team_id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.team_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QuerySelfTeamActivitySettlementQuestRequest value) throws IOException {
      // Tags are written in ascending order, and the unknown-field bytes come last.
      if (!Objects.equals(value.activity_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.activity_id);
      if (!Objects.equals(value.team_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.team_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySelfTeamActivitySettlementQuestRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessageAndGetUnknownFields after the
      // loop. That call closes the message and returns the bytes of the skipped tags.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A UINT64 above 9223372036854775807 arrives as a negative long. For example,
          // 18446744073709551615 becomes -1. Long.toUnsignedString gives the unsigned form.
          case 1: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.team_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // The skipped field is kept rather than dropped, so encoding the decoded request
            // writes it back.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QuerySelfTeamActivitySettlementQuestRequest redact(QuerySelfTeamActivitySettlementQuestRequest value) {
      // This message has no nested messages, so redacting only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
