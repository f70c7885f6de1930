/*
 * Returns one activity's team details as an immutable proto3 message with a single nested message
 * field, which may be null. Builder gathers the value and build() passes it to the constructor.
 * The adapter in ADAPTER writes the nested team only when it is present, and delegates its sizing,
 * encoding, decoding and redaction to the nested type's adapter. Tags this type does not know are
 * kept on decode and written out again on encode.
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
 * 活动组队信息
 */
public final class QueryActivityTeamResponse extends Message<QueryActivityTeamResponse, QueryActivityTeamResponse.Builder> {
  public static final ProtoAdapter<QueryActivityTeamResponse> ADAPTER = new ProtoAdapter_QueryActivityTeamResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 队伍信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityTeam#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityTeamInfo"
  )
  public final ActivityTeam activity_team_info;

  public QueryActivityTeamResponse(ActivityTeam activity_team_info) {
    this(activity_team_info, ByteString.EMPTY);
  }

  public QueryActivityTeamResponse(ActivityTeam activity_team_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // There is no null check. Null means no team info, and such a message is neither encoded nor
    // printed with that field.
    this.activity_team_info = activity_team_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_team_info = activity_team_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryActivityTeamResponse)) return false;
    QueryActivityTeamResponse o = (QueryActivityTeamResponse) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(activity_team_info, o.activity_team_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null team adds 0, so a message with no team hashes to its unknown fields times 37.
      result = result * 37 + (activity_team_info != null ? activity_team_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no team nothing is appended, and the clamped replace yields
    // QueryActivityTeamResponse{}.
    if (activity_team_info != null) builder.append(", activity_team_info=").append(activity_team_info);
    return builder.replace(0, 2, "QueryActivityTeamResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryActivityTeamResponse, Builder> {
    public ActivityTeam activity_team_info;

    /**
     * The team starts as null, so a builder with nothing set builds a message that has no team.
     */
    public Builder() {
    }

    /**
     * 队伍信息
     */
    public Builder activity_team_info(ActivityTeam activity_team_info) {
      this.activity_team_info = activity_team_info;
      return this;
    }

    @Override
    public QueryActivityTeamResponse build() {
      return new QueryActivityTeamResponse(activity_team_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryActivityTeamResponse extends ProtoAdapter<QueryActivityTeamResponse> {
    public ProtoAdapter_QueryActivityTeamResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryActivityTeamResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.QueryActivityTeamResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QueryActivityTeamResponse value) {
      int size = 0;
      // Objects.equals with null is true only for a null value. So a present team is always
      // written, even if all of its own fields are defaults, and costs a key byte, a length prefix
      // and its encoded body.
      if (!Objects.equals(value.activity_team_info, null)) size += ActivityTeam.ADAPTER.encodedSizeWithTag(1, value.activity_team_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QueryActivityTeamResponse value) throws IOException {
      if (!Objects.equals(value.activity_team_info, null)) ActivityTeam.ADAPTER.encodeWithTag(writer, 1, value.activity_team_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryActivityTeamResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the setter keeps only the last team decoded; earlier
          // ones are not merged in.
          case 1: builder.activity_team_info(ActivityTeam.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QueryActivityTeamResponse redact(QueryActivityTeamResponse value) {
      Builder builder = value.newBuilder();
      // The null test keeps null from reaching the nested adapter. A present team is replaced by
      // its own redacted copy before the unknown fields are cleared.
      if (builder.activity_team_info != null) builder.activity_team_info = ActivityTeam.ADAPTER.redact(builder.activity_team_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
