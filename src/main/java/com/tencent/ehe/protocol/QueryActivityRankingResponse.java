/*
 * Carries the ranking rows for an activity as one repeated proto3 message field and converts it to
 * and from protobuf bytes. The constructor stores an unmodifiable copy of the list, newBuilder
 * hands out a mutable copy, and build() sends the builder's list back through the constructor. The
 * adapter writes each row as its own field-1 record and rebuilds the list in the order the records
 * arrive. Tags this type does not know are kept and written out again.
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
import java.util.List;

import okio.ByteString;

/**
 * 活动排行榜
 */
public final class QueryActivityRankingResponse extends Message<QueryActivityRankingResponse, QueryActivityRankingResponse.Builder> {
  public static final ProtoAdapter<QueryActivityRankingResponse> ADAPTER = new ProtoAdapter_QueryActivityRankingResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 活动榜单行
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ActivityRankingRow#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ActivityRankingRow> rows;

  public QueryActivityRankingResponse(List<ActivityRankingRow> rows) {
    this(rows, ByteString.EMPTY);
  }

  public QueryActivityRankingResponse(List<ActivityRankingRow> rows, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The copy means later changes to the caller's or builder's list do not reach this message.
    this.rows = com.squareup.wire.internal.Internal.immutableCopyOf("rows", rows);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so adding rows to the returned builder leaves this message unchanged.
    builder.rows = com.squareup.wire.internal.Internal.copyOf(rows);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryActivityRankingResponse)) return false;
    QueryActivityRankingResponse o = (QueryActivityRankingResponse) other;
    // Rows are compared in order with list equality, and unknown fields also count.
    return unknownFields().equals(o.unknownFields())
        && rows.equals(o.rows);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + rows.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no rows the buffer stays empty. replace then clamps its end to length 0, so the result
    // is QueryActivityResponse-style QueryActivityRankingResponse{}.
    if (!rows.isEmpty()) builder.append(", rows=").append(rows);
    return builder.replace(0, 2, "QueryActivityRankingResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryActivityRankingResponse, Builder> {
    public List<ActivityRankingRow> rows;

    public Builder() {
      // Starts as an empty mutable list so decode can append rows directly without going through
      // the setter.
      rows = com.squareup.wire.internal.Internal.newMutableList();
    }

    /**
     * 活动榜单行
     */
    public Builder rows(List<ActivityRankingRow> rows) {
      // Null elements are rejected here. The list itself is stored by reference until build()
      // copies it.
      com.squareup.wire.internal.Internal.checkElementsNotNull(rows);
      this.rows = rows;
      return this;
    }

    @Override
    public QueryActivityRankingResponse build() {
      return new QueryActivityRankingResponse(rows, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryActivityRankingResponse extends ProtoAdapter<QueryActivityRankingResponse> {
    public ProtoAdapter_QueryActivityRankingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryActivityRankingResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.QueryActivityRankingResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(QueryActivityRankingResponse value) {
      int size = 0;
      // An empty list adds zero bytes. Otherwise each row adds its own key, length prefix and
      // encoded body.
      size += ActivityRankingRow.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rows);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, QueryActivityRankingResponse value) throws IOException {
      ActivityRankingRow.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rows);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryActivityRankingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record decodes one row and appends it, so rows keep wire order and
          // duplicates are kept.
          case 1: builder.rows.add(ActivityRankingRow.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public QueryActivityRankingResponse redact(QueryActivityRankingResponse value) {
      Builder builder = value.newBuilder();
      // Each row is redacted by the row adapter before the unknown fields are cleared.
      com.squareup.wire.internal.Internal.redactElements(builder.rows, ActivityRankingRow.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
