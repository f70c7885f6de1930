/*
 * Immutable proto3 response wrapping a single optional ActivityTeam, with a Wire adapter for byte
 * encoding and a Builder used by both decoding and newBuilder(). A null team means the field is
 * absent: it is skipped in sizing, encoding, hashing and toString, and a decoded message with no
 * tag 1 leaves it null. Encoding, decoding and redaction of the nested team are handed to
 * ActivityTeam.ADAPTER. Unrecognised tags are kept as unknown bytes that affect equality and are
 * re-emitted on encode.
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

public final class QuerySelfActivityTeamResponse extends Message<QuerySelfActivityTeamResponse, QuerySelfActivityTeamResponse.Builder> {
  public static final ProtoAdapter<QuerySelfActivityTeamResponse> ADAPTER = new ProtoAdapter_QuerySelfActivityTeamResponse();

  private static final long serialVersionUID = 0L;

  /**
   * A nullable reference: unlike the scalar fields there is no zero default, and null stands for
   * not present.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityTeam#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityTeamInfo"
  )
  public final ActivityTeam activity_team_info;

  public QuerySelfActivityTeamResponse(ActivityTeam activity_team_info) {
    this(activity_team_info, ByteString.EMPTY);
  }

  public QuerySelfActivityTeamResponse(ActivityTeam activity_team_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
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
    if (!(other instanceof QuerySelfActivityTeamResponse)) return false;
    QuerySelfActivityTeamResponse o = (QuerySelfActivityTeamResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_team_info, o.activity_team_info);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null team contributes 0 to the hash instead of throwing.
      result = result * 37 + (activity_team_info != null ? activity_team_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (activity_team_info != null) builder.append(", activity_team_info=").append(activity_team_info);
    // With no team set the builder is empty; replace clamps its end to the length, so the result
    // is QuerySelfActivityTeamResponse{}.
    return builder.replace(0, 2, "QuerySelfActivityTeamResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_QuerySelfActivityTeamResponse extends ProtoAdapter<QuerySelfActivityTeamResponse> {
    public ProtoAdapter_QuerySelfActivityTeamResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, QuerySelfActivityTeamResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.QuerySelfActivityTeamResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QuerySelfActivityTeamResponse value) {
      // The nested team is written length-delimited, so its size covers the tag, a length prefix
      // and ActivityTeam's own encoded size; encode skips the same null case, which keeps this
      // size equal to the bytes written.
      return (Objects.equals(value.activity_team_info, null) ? 0 : ActivityTeam.ADAPTER.encodedSizeWithTag(1, value.activity_team_info))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuerySelfActivityTeamResponse value) throws IOException {
      if (!Objects.equals(value.activity_team_info, null)) ActivityTeam.ADAPTER.encodeWithTag(writer, 1, value.activity_team_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySelfActivityTeamResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 decodes a whole ActivityTeam and replaces any earlier one instead of
          // merging with it.
          case 1: builder.activity_team_info(ActivityTeam.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QuerySelfActivityTeamResponse redact(QuerySelfActivityTeamResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested team through its own adapter before the unknown fields
      // are cleared; a null team stays null.
      if (builder.activity_team_info != null) builder.activity_team_info = ActivityTeam.ADAPTER.redact(builder.activity_team_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<QuerySelfActivityTeamResponse, Builder> {
    public ActivityTeam activity_team_info;

    /**
     * No defaults are assigned, so activity_team_info starts null and build() yields a response
     * without a team unless the setter is called.
     */
    public Builder() {
    }

    public Builder activity_team_info(ActivityTeam activity_team_info) {
      this.activity_team_info = activity_team_info;
      return this;
    }

    @Override
    public QuerySelfActivityTeamResponse build() {
      return new QuerySelfActivityTeamResponse(activity_team_info, super.buildUnknownFields());
    }
  }
}
