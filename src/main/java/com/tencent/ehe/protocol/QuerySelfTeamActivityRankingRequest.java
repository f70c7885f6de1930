/*
 * Immutable proto3 request naming an activity and a team by two unsigned 64-bit ids, plus a signed
 * 32-bit round, with a Wire adapter and a Builder. Each field defaults to zero, and zero fields
 * are left out when sizing and encoding, so a request built with all defaults encodes to only its
 * unknown bytes. Decoding fills a Builder tag by tag and builds through the four-argument
 * constructor. newBuilder() copies every field and the unknown bytes back, so callers can change
 * one field and rebuild. Unknown tags survive decoding, take part in equals and hashCode, and are
 * re-emitted after the known fields.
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

public final class QuerySelfTeamActivityRankingRequest extends Message<QuerySelfTeamActivityRankingRequest, QuerySelfTeamActivityRankingRequest.Builder> {
  public static final ProtoAdapter<QuerySelfTeamActivityRankingRequest> ADAPTER = new ProtoAdapter_QuerySelfTeamActivityRankingRequest();

  private static final long serialVersionUID = 0L;

  /**
   * A uint64 held in a signed long, so wire values above Long.MAX_VALUE read back as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityId"
  )
  public final long activity_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamId"
  )
  public final long team_id;

  /**
   * Signed int32: a negative round is encoded as a sign-extended ten-byte varint, not zigzag.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int round;

  /**
   * Convenience form that starts with no unknown fields.
   */
  public QuerySelfTeamActivityRankingRequest(long activity_id, long team_id, int round) {
    this(activity_id, team_id, round, ByteString.EMPTY);
  }

  public QuerySelfTeamActivityRankingRequest(long activity_id, long team_id, int round,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_id = activity_id;
    this.team_id = team_id;
    this.round = round;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_id = activity_id;
    builder.team_id = team_id;
    builder.round = round;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySelfTeamActivityRankingRequest)) return false;
    QuerySelfTeamActivityRankingRequest o = (QuerySelfTeamActivityRankingRequest) other;
    // Unknown bytes are compared first, so two requests with identical ids and round but different
    // preserved unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(team_id, o.team_id)
        && Internal.equals(round, o.round);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds each field in declaration order with multiplier 37; the result is cached in the base
      // field, and a total of zero is recomputed on every call.
      result = result * 37 + Long.hashCode(activity_id);
      result = result * 37 + Long.hashCode(team_id);
      result = result * 37 + Integer.hashCode(round);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", activity_id=").append(activity_id);
    builder.append(", team_id=").append(team_id);
    builder.append(", round=").append(round);
    return builder.replace(0, 2, "QuerySelfTeamActivityRankingRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_QuerySelfTeamActivityRankingRequest extends ProtoAdapter<QuerySelfTeamActivityRankingRequest> {
    public ProtoAdapter_QuerySelfTeamActivityRankingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QuerySelfTeamActivityRankingRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.QuerySelfTeamActivityRankingRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QuerySelfTeamActivityRankingRequest value) {
      // Each term is zero for a default field and otherwise tag plus varint; for example
      // activity_id 5, team_id 0 and round -1 give 2 + 0 + (1 + 10) = 13 bytes, plus any unknown
      // bytes.
      return (Objects.equals(value.activity_id, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.activity_id))
          + (Objects.equals(value.team_id, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.team_id))
          + (Objects.equals(value.round, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.round))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuerySelfTeamActivityRankingRequest value) throws IOException {
      // Fields are written in tag order with the same zero checks as encodedSize, so the bytes
      // written match the size reported; unknown bytes come last.
      if (!Objects.equals(value.activity_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.activity_id);
      if (!Objects.equals(value.team_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.team_id);
      if (!Objects.equals(value.round, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.round);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySelfTeamActivityRankingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order, and a repeated tag overwrites the earlier value; any tag
      // other than 1 to 3 is buffered as unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.team_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.round(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QuerySelfTeamActivityRankingRequest redact(QuerySelfTeamActivityRankingRequest value) {
      Builder builder = value.newBuilder();
      // None of the three fields is cleared; only the unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<QuerySelfTeamActivityRankingRequest, Builder> {
    public long activity_id;

    public long team_id;

    public int round;

    /**
     * Explicit zeros match the proto3 defaults that the encoder omits, so an untouched Builder
     * builds a message that encodes as empty.
     */
    public Builder() {
      activity_id = 0L;
      team_id = 0L;
      round = 0;
    }

    public Builder activity_id(long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder team_id(long team_id) {
      this.team_id = team_id;
      return this;
    }

    public Builder round(int round) {
      this.round = round;
      return this;
    }

    @Override
    public QuerySelfTeamActivityRankingRequest build() {
      return new QuerySelfTeamActivityRankingRequest(activity_id, team_id, round, super.buildUnknownFields());
    }
  }
}
