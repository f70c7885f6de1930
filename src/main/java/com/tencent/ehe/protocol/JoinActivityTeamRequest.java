/*
 * Immutable proto3 message that carries a single team code string, with a Builder for construction
 * and a nested Wire ProtoAdapter for binary encoding. Decoding goes through a fresh Builder and
 * build(), so decoded instances pass the same null check as hand-built ones. Unknown tags are kept
 * and written out again after the team code when encoding.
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

public final class JoinActivityTeamRequest extends Message<JoinActivityTeamRequest, JoinActivityTeamRequest.Builder> {
  /**
   * Every instance passes this adapter to the superclass. Its encodedSize and encode must agree on
   * when the team code is skipped.
   */
  public static final ProtoAdapter<JoinActivityTeamRequest> ADAPTER = new ProtoAdapter_JoinActivityTeamRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "teamCode",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String team_code;

  public JoinActivityTeamRequest(String team_code) {
    this(team_code, ByteString.EMPTY);
  }

  public JoinActivityTeamRequest(String team_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The Builder starts from an empty string, so null only arrives when team_code(null) is called
    // explicitly, and build() then throws IllegalArgumentException.
    if (team_code == null) {
      throw new IllegalArgumentException("team_code == null");
    }
    this.team_code = team_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.team_code = team_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinActivityTeamRequest)) return false;
    JoinActivityTeamRequest o = (JoinActivityTeamRequest) other;
    // Equality compares the preserved unknown fields as well as the team code.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(team_code, o.team_code);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached after its first computation. A hash that works out to 0 is recomputed on
    // every call, since 0 marks the cache as empty.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (team_code != null ? team_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (team_code != null) builder.append(", team_code=").append(Internal.sanitize(team_code));
    // The leading ", " of the first entry is replaced by the class prefix, so team code "X1"
    // prints as JoinActivityTeamRequest{team_code=X1}.
    return builder.replace(0, 2, "JoinActivityTeamRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinActivityTeamRequest, Builder> {
    public String team_code;

    public Builder() {
      this.team_code = "";
    }

    public Builder team_code(String team_code) {
      this.team_code = team_code;
      return this;
    }

    @Override
    public JoinActivityTeamRequest build() {
      return new JoinActivityTeamRequest(team_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinActivityTeamRequest extends ProtoAdapter<JoinActivityTeamRequest> {
    public ProtoAdapter_JoinActivityTeamRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinActivityTeamRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.JoinActivityTeamRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(JoinActivityTeamRequest value) {
      int size = 0;
      // An empty team code is the proto3 default and is not written, so in that case the size is
      // just the unknown-field bytes.
      if (!Objects.equals(value.team_code, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.team_code);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, JoinActivityTeamRequest value) throws IOException {
      if (!Objects.equals(value.team_code, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.team_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinActivityTeamRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads until nextTag reports -1. A repeated tag 1 keeps the last value, and any
      // other tag is stored as an unknown field rather than rejected.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.team_code(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public JoinActivityTeamRequest redact(JoinActivityTeamRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the team code itself survives redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
