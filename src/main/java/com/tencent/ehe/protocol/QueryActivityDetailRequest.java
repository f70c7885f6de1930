/*
 * Immutable proto3 request that names one activity by a uint64 id, together with its Wire adapter
 * and Builder. Zero is the proto3 default, so a request with id 0 encodes to nothing beyond its
 * unknown fields and decodes back to 0. Decoding fills a Builder, keeps every tag other than 1 as
 * an unknown field, and encode writes those bytes back after the id.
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

/**
 * 请求活动详细信息request
 */
public final class QueryActivityDetailRequest extends Message<QueryActivityDetailRequest, QueryActivityDetailRequest.Builder> {
  /**
   * Codec handed to the Message base class in both constructors.
   */
  public static final ProtoAdapter<QueryActivityDetailRequest> ADAPTER = new ProtoAdapter_QueryActivityDetailRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Unsigned on the wire but stored in a signed long, so values above Long.MAX_VALUE read as
   * negative. A sent 0 and a missing tag cannot be told apart.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityId"
  )
  public final long activity_id;

  public QueryActivityDetailRequest(long activity_id) {
    this(activity_id, ByteString.EMPTY);
  }

  /**
   * unknownFields are the skipped-tag bytes from decode, or whatever a Builder collected.
   */
  public QueryActivityDetailRequest(long activity_id, ByteString unknownFields) {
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
    if (!(other instanceof QueryActivityDetailRequest)) return false;
    QueryActivityDetailRequest o = (QueryActivityDetailRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_id, o.activity_id);
  }

  /**
   * Caches the result in the base class's hashCode field; a hash of exactly 0 is recomputed on
   * every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(activity_id);
      hashCode = result;
    }
    return result;
  }

  /**
   * The primitive id is always appended, so the output has the form
   * "QueryActivityDetailRequest{activity_id=42}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", activity_id=").append(activity_id);
    return builder.replace(0, 2, "QueryActivityDetailRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_QueryActivityDetailRequest extends ProtoAdapter<QueryActivityDetailRequest> {
    public ProtoAdapter_QueryActivityDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryActivityDetailRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.QueryActivityDetailRequest", Syntax.PROTO_3);
    }

    /**
     * Example: activity_id 1 costs one key byte plus one varint byte, 2 bytes in all. An id of 128
     * needs a two-byte varint, 3 bytes in all. A negative long uses the full 10-byte varint, 11
     * bytes in all.
     */
    @Override
    public int encodedSize(QueryActivityDetailRequest value) {
      int size = 0;
      if (!Objects.equals(value.activity_id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.activity_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QueryActivityDetailRequest value) throws IOException {
      if (!Objects.equals(value.activity_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.activity_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryActivityDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag returns -1. If tag 1 appears twice, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.activity_id = ProtoAdapter.UINT64.decode(reader); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * There is no nested message to redact, so this only strips the unknown fields and keeps
     * activity_id.
     */
    @Override
    public QueryActivityDetailRequest redact(QueryActivityDetailRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<QueryActivityDetailRequest, Builder> {
    public long activity_id;

    /**
     * Sets the proto3 default that decode leaves in place when tag 1 is absent.
     */
    public Builder() {
      activity_id = 0L;
    }

    public Builder activity_id(long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    @Override
    public QueryActivityDetailRequest build() {
      return new QueryActivityDetailRequest(activity_id, super.buildUnknownFields());
    }
  }
}
