/*
 * Immutable proto3 message that wraps an optional nested ActivityTeam, with a Builder and a Wire
 * ProtoAdapter. The adapter hands the nested value to ActivityTeam.ADAPTER for sizing, encoding,
 * decoding and redaction. Unlike the string fields of sibling messages, a missing team is
 * represented by null: the constructor does not check it, and the adapter writes tag 1 only when
 * it is non-null.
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

public final class JoinActivityTeamResponse extends Message<JoinActivityTeamResponse, JoinActivityTeamResponse.Builder> {
  /**
   * All instances share this adapter. encodedSize and encode both skip a null team, so the
   * declared size matches the bytes written.
   */
  public static final ProtoAdapter<JoinActivityTeamResponse> ADAPTER = new ProtoAdapter_JoinActivityTeamResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityTeam#ADAPTER",
      jsonName = "activityTeamInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ActivityTeam activity_team_info;

  public JoinActivityTeamResponse(ActivityTeam activity_team_info) {
    this(activity_team_info, ByteString.EMPTY);
  }

  public JoinActivityTeamResponse(ActivityTeam activity_team_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // There is no null check here: null is the proto3 default for a message field and stands for
    // an absent team.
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
    if (!(other instanceof JoinActivityTeamResponse)) return false;
    JoinActivityTeamResponse o = (JoinActivityTeamResponse) other;
    // Equality requires both the team and the preserved unknown fields to match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_team_info, o.activity_team_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed lazily and cached. A null team contributes 0, and a total of 0 is
    // recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activity_team_info != null ? activity_team_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no team, nothing is appended, and replace on the empty builder just inserts the prefix,
    // giving JoinActivityTeamResponse{}. Otherwise the team's own toString follows
    // "activity_team_info=".
    if (activity_team_info != null) builder.append(", activity_team_info=").append(activity_team_info);
    return builder.replace(0, 2, "JoinActivityTeamResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinActivityTeamResponse, Builder> {
    public ActivityTeam activity_team_info;

    /**
     * There are no defaults to set: the team stays null until a setter or decode supplies one.
     */
    public Builder() {
    }

    public Builder activity_team_info(ActivityTeam activity_team_info) {
      this.activity_team_info = activity_team_info;
      return this;
    }

    @Override
    public JoinActivityTeamResponse build() {
      return new JoinActivityTeamResponse(activity_team_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinActivityTeamResponse extends ProtoAdapter<JoinActivityTeamResponse> {
    public ProtoAdapter_JoinActivityTeamResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinActivityTeamResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.JoinActivityTeamResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(JoinActivityTeamResponse value) {
      int size = 0;
      if (!Objects.equals(value.activity_team_info, null)) size += ActivityTeam.ADAPTER.encodedSizeWithTag(1, value.activity_team_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, JoinActivityTeamResponse value) throws IOException {
      if (!Objects.equals(value.activity_team_info, null)) ActivityTeam.ADAPTER.encodeWithTag(writer, 1, value.activity_team_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinActivityTeamResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested message is decoded by ActivityTeam's adapter. A second tag 1 goes through
          // the setter and replaces the first value.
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
    public JoinActivityTeamResponse redact(JoinActivityTeamResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the team through its own adapter, then drops this message's
      // unknown fields. A null team stays null.
      if (builder.activity_team_info != null) builder.activity_team_info = ActivityTeam.ADAPTER.redact(builder.activity_team_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
