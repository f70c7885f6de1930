/*
 * Immutable proto3 reply that carries one ActivityDetail, together with its Wire adapter and
 * Builder. decode reads tag 1 into a Builder and keeps every other tag as raw unknown bytes.
 * encode writes the detail only when it is non-null, then those bytes. A reply without tag 1
 * decodes to a null activity_detail_info rather than an empty object.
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

public final class QueryActivityDetailResponse extends Message<QueryActivityDetailResponse, QueryActivityDetailResponse.Builder> {
  /**
   * Codec handed to the Message base class in both constructors, used for encode, decode and
   * redact.
   */
  public static final ProtoAdapter<QueryActivityDetailResponse> ADAPTER = new ProtoAdapter_QueryActivityDetailResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Null when tag 1 was absent; callers must check for null before reading the detail.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityDetail#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "activityDetailInfo"
  )
  public final ActivityDetail activity_detail_info;

  public QueryActivityDetailResponse(ActivityDetail activity_detail_info) {
    this(activity_detail_info, ByteString.EMPTY);
  }

  /**
   * unknownFields are the skipped-tag bytes from decode, or whatever a Builder collected.
   */
  public QueryActivityDetailResponse(ActivityDetail activity_detail_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_detail_info = activity_detail_info;
  }

  /**
   * Copies the field and the unknown bytes, so building the untouched Builder yields an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_detail_info = activity_detail_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryActivityDetailResponse)) return false;
    QueryActivityDetailResponse o = (QueryActivityDetailResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_detail_info, o.activity_detail_info);
  }

  /**
   * Cached in the base class's hashCode field; a result of exactly 0 is recomputed on each call. A
   * null detail contributes 0, and the rest comes from ActivityDetail's own hash.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activity_detail_info != null ? activity_detail_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * When the detail is null nothing is appended, and replace on the empty builder yields
   * "QueryActivityDetailResponse{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (activity_detail_info != null) builder.append(", activity_detail_info=").append(activity_detail_info);
    return builder.replace(0, 2, "QueryActivityDetailResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_QueryActivityDetailResponse extends ProtoAdapter<QueryActivityDetailResponse> {
    public ProtoAdapter_QueryActivityDetailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryActivityDetailResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.QueryActivityDetailResponse", Syntax.PROTO_3);
    }

    /**
     * Must equal what encode writes. For example, an ActivityDetail of 200 bytes costs one key
     * byte, a two-byte length varint and the 200 bytes, so 203 in all.
     */
    @Override
    public int encodedSize(QueryActivityDetailResponse value) {
      int size = 0;
      if (!Objects.equals(value.activity_detail_info, null)) size += ActivityDetail.ADAPTER.encodedSizeWithTag(1, value.activity_detail_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QueryActivityDetailResponse value) throws IOException {
      if (!Objects.equals(value.activity_detail_info, null)) ActivityDetail.ADAPTER.encodeWithTag(writer, 1, value.activity_detail_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryActivityDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a second tag 1 replaces the first detail instead of
      // merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.activity_detail_info = ActivityDetail.ADAPTER.decode(reader); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Delegates to ActivityDetail's adapter to redact the nested message, then drops the unknown
     * fields.
     */
    @Override
    public QueryActivityDetailResponse redact(QueryActivityDetailResponse value) {
      Builder builder = value.newBuilder();
      if (builder.activity_detail_info != null) builder.activity_detail_info = ActivityDetail.ADAPTER.redact(builder.activity_detail_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable and unvalidated; build() accepts a null detail and carries over any collected unknown
   * fields.
   */
  public static final class Builder extends Message.Builder<QueryActivityDetailResponse, Builder> {
    public ActivityDetail activity_detail_info;

    public Builder() {
    }

    public Builder activity_detail_info(ActivityDetail activity_detail_info) {
      this.activity_detail_info = activity_detail_info;
      return this;
    }

    @Override
    public QueryActivityDetailResponse build() {
      return new QueryActivityDetailResponse(activity_detail_info, super.buildUnknownFields());
    }
  }
}
