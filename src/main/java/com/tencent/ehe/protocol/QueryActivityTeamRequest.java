/*
 * Asks for an activity's team by activity id, team id and team code, as an immutable proto3
 * message with two unsigned 64-bit fields and one string. The adapter writes each field only when
 * it differs from its default. Decode fills a Builder whose fields start at those defaults, then
 * calls build(). team_code must never be null: Builder starts it at "" and the constructor rejects
 * null. So a null passed to the builder setter fails only when build() runs, not when it is set.
 * Tags this type does not know are kept and written back out unchanged.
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
public final class QueryActivityTeamRequest extends Message<QueryActivityTeamRequest, QueryActivityTeamRequest.Builder> {
  public static final ProtoAdapter<QueryActivityTeamRequest> ADAPTER = new ProtoAdapter_QueryActivityTeamRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ACTIVITY_ID = 0L;

  public static final Long DEFAULT_TEAM_ID = 0L;

  /**
   * The empty string is the proto3 default for team_code. An empty code is not written, and an
   * absent tag 3 decodes back to "".
   */
  public static final String DEFAULT_TEAM_CODE = "";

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
   * 组队 id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamId"
  )
  public final long team_id;

  /**
   * 队伍码
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "teamCode"
  )
  public final String team_code;

  public QueryActivityTeamRequest(long activity_id, long team_id, String team_code) {
    this(activity_id, team_id, team_code, ByteString.EMPTY);
  }

  public QueryActivityTeamRequest(long activity_id, long team_id, String team_code,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_id = activity_id;
    this.team_id = team_id;
    // A null code throws IllegalArgumentException. This also covers Builder.team_code(null)
    // followed by build().
    if (team_code == null) {
      throw new IllegalArgumentException("team_code == null");
    }
    this.team_code = team_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_id = activity_id;
    builder.team_id = team_id;
    builder.team_code = team_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryActivityTeamRequest)) return false;
    QueryActivityTeamRequest o = (QueryActivityTeamRequest) other;
    // All three fields and the unknown fields must match. The ids are compared by value after
    // boxing.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(activity_id, o.activity_id)
        && com.squareup.wire.internal.Internal.equals(team_id, o.team_id)
        && com.squareup.wire.internal.Internal.equals(team_code, o.team_code);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash starts from the unknown fields, and each field is folded in with multiplier 37 in
      // declaration order. Reordering these steps changes the hash values.
      result = result * 37 + Long.hashCode(activity_id);
      result = result * 37 + Long.hashCode(team_id);
      result = result * 37 + (team_code != null ? team_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", activity_id=").append(activity_id);
    builder.append(", team_id=").append(team_id);
    // Only the code goes through Internal.sanitize; the ids print as plain numbers. With ids 1 and
    // 2 and code x, the output is QueryActivityTeamRequest{activity_id=1, team_id=2, team_code=x}.
    if (team_code != null) builder.append(", team_code=").append(com.squareup.wire.internal.Internal.sanitize(team_code));
    return builder.replace(0, 2, "QueryActivityTeamRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryActivityTeamRequest, Builder> {
    public long activity_id;

    public long team_id;

    public String team_code;

    public Builder() {
      activity_id = 0L;
      team_id = 0L;
      // Starting at the proto3 defaults means a builder with nothing set builds a message that
      // encodes to no field bytes.
      team_code = "";
    }

    /**
     * 活动id
     */
    public Builder activity_id(long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    /**
     * 组队 id
     */
    public Builder team_id(long team_id) {
      this.team_id = team_id;
      return this;
    }

    /**
     * 队伍码
     */
    public Builder team_code(String team_code) {
      // No null check happens here. The constructor applies it when build() runs.
      this.team_code = team_code;
      return this;
    }

    @Override
    public QueryActivityTeamRequest build() {
      return new QueryActivityTeamRequest(activity_id, team_id, team_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryActivityTeamRequest extends ProtoAdapter<QueryActivityTeamRequest> {
    public ProtoAdapter_QueryActivityTeamRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryActivityTeamRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.QueryActivityTeamRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QueryActivityTeamRequest value) {
      int size = 0;
      if (!Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.activity_id);
      if (!Objects.equals(value.team_id, DEFAULT_TEAM_ID)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.team_id);
      // For activity_id 0, team_id 7 and team_code "ab": tag 1 is skipped. Tag 2 costs 2 bytes
      // (key 0x10 and value 7). Tag 3 costs 4 bytes (key 0x1A, length 2 and two text bytes). The
      // total is 6. The length counts UTF-8 bytes, so a non-ASCII character costs more than one.
      if (!Objects.equals(value.team_code, DEFAULT_TEAM_CODE)) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.team_code);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QueryActivityTeamRequest value) throws IOException {
      // Each default test must match the one in encodedSize, or the size computed would differ
      // from the bytes written.
      if (!Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.activity_id);
      if (!Objects.equals(value.team_id, DEFAULT_TEAM_ID)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.team_id);
      if (!Objects.equals(value.team_code, DEFAULT_TEAM_CODE)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.team_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryActivityTeamRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.team_id(ProtoAdapter.UINT64.decode(reader)); break;
          // STRING decoding gives a non-null string, so a decoded code always passes the
          // constructor's check.
          case 3: builder.team_code(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QueryActivityTeamRequest redact(QueryActivityTeamRequest value) {
      Builder builder = value.newBuilder();
      // None of the three fields is marked for redaction, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
