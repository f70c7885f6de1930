/*
 * Immutable proto3 message carrying one unsigned 64-bit activity id, with a Wire adapter that
 * converts it to and from bytes and a Builder for staged construction. Decoding runs through the
 * adapter into a Builder, whose build() calls the two-argument constructor. newBuilder() copies
 * the value and the unknown fields back out, so a message round-trips through the builder
 * unchanged. Unrecognised tags read from the wire are kept as unknown bytes, take part in equals
 * and hashCode, and are written back after the known field when encoding.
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

public final class QuerySelfActivityTeamRequest extends Message<QuerySelfActivityTeamRequest, QuerySelfActivityTeamRequest.Builder> {
  public static final ProtoAdapter<QuerySelfActivityTeamRequest> ADAPTER = new ProtoAdapter_QuerySelfActivityTeamRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Holds a uint64 in a signed long, so wire values above Long.MAX_VALUE read back as negative;
   * zero is the proto3 default and is left out of the encoding.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityId"
  )
  public final long activity_id;

  public QuerySelfActivityTeamRequest(long activity_id) {
    this(activity_id, ByteString.EMPTY);
  }

  public QuerySelfActivityTeamRequest(long activity_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_id = activity_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_id = activity_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySelfActivityTeamRequest)) return false;
    QuerySelfActivityTeamRequest o = (QuerySelfActivityTeamRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_id, o.activity_id);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the base class field, where zero means not yet computed, so a hash that
    // works out to zero is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(activity_id);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", activity_id=").append(activity_id);
    // Each field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the class name, giving for example
    // QuerySelfActivityTeamRequest{activity_id=7}.
    return builder.replace(0, 2, "QuerySelfActivityTeamRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_QuerySelfActivityTeamRequest extends ProtoAdapter<QuerySelfActivityTeamRequest> {
    public ProtoAdapter_QuerySelfActivityTeamRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QuerySelfActivityTeamRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.QuerySelfActivityTeamRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QuerySelfActivityTeamRequest value) {
      // Size is zero for the default id and otherwise tag plus varint; for example activity_id 5
      // takes one tag byte and one value byte, 2 bytes in all, plus any stored unknown bytes.
      return (Objects.equals(value.activity_id, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.activity_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuerySelfActivityTeamRequest value) throws IOException {
      if (!Objects.equals(value.activity_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.activity_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySelfActivityTeamRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until the message ends; a repeated tag 1 overwrites the earlier value, so the
      // last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QuerySelfActivityTeamRequest redact(QuerySelfActivityTeamRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown bytes are dropped; activity_id is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<QuerySelfActivityTeamRequest, Builder> {
    public long activity_id;

    public Builder() {
      activity_id = 0L;
    }

    public Builder activity_id(long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    @Override
    public QuerySelfActivityTeamRequest build() {
      return new QuerySelfActivityTeamRequest(activity_id, super.buildUnknownFields());
    }
  }
}
