/*
 * Holds one unsigned 64-bit activity id as an immutable proto3 message and converts it to and from
 * protobuf bytes. Builder collects the value, and the adapter in ADAPTER sizes, encodes, decodes
 * and redacts it. Decoding fills a Builder tag by tag and then calls build(), so decoded and
 * hand-built instances both pass through the same constructor. Fields with tags this type does not
 * know are kept on decode and written out again on encode.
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
 * 活动排行榜
 */
public final class QueryActivityRankingRequest extends Message<QueryActivityRankingRequest, QueryActivityRankingRequest.Builder> {
  public static final ProtoAdapter<QueryActivityRankingRequest> ADAPTER = new ProtoAdapter_QueryActivityRankingRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Proto3 default for activity_id. The adapter skips the field when it equals this value, so zero
   * and an absent field look the same on the wire.
   */
  public static final Long DEFAULT_ACTIVITY_ID = 0L;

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

  public QueryActivityRankingRequest(long activity_id) {
    this(activity_id, ByteString.EMPTY);
  }

  public QueryActivityRankingRequest(long activity_id, ByteString unknownFields) {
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
    if (!(other instanceof QueryActivityRankingRequest)) return false;
    QueryActivityRankingRequest o = (QueryActivityRankingRequest) other;
    // Unknown fields count toward equality, so two requests with the same activity_id but
    // different unread bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(activity_id, o.activity_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and zero means not yet computed. A
    // message whose real hash is zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(activity_id);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", activity_id=").append(activity_id);
    // The leading ", " before the first field is replaced with the class name, so activity_id 5
    // prints as QueryActivityRankingRequest{activity_id=5}.
    return builder.replace(0, 2, "QueryActivityRankingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryActivityRankingRequest, Builder> {
    public long activity_id;

    public Builder() {
      activity_id = 0L;
    }

    /**
     * 活动id
     */
    public Builder activity_id(long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    @Override
    public QueryActivityRankingRequest build() {
      return new QueryActivityRankingRequest(activity_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryActivityRankingRequest extends ProtoAdapter<QueryActivityRankingRequest> {
    public ProtoAdapter_QueryActivityRankingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryActivityRankingRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.QueryActivityRankingRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QueryActivityRankingRequest value) {
      int size = 0;
      // For 300, the size is one key byte (0x08, from field 1 with varint type) plus two varint
      // bytes, 3 in all. UINT64 reads the long as unsigned, so a negative id costs ten varint
      // bytes.
      if (!Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.activity_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QueryActivityRankingRequest value) throws IOException {
      if (!Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.activity_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryActivityRankingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If tag 1 appears twice, the last value read
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      // This must come after the loop. The token from beginMessage closes the message and returns
      // the bytes kept by readUnknownField.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QueryActivityRankingRequest redact(QueryActivityRankingRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
