/*
 * Defines an immutable proto3 message of three fields and its Wire codec: an optional nested
 * BaseRequest, an opaque state byte string and a has_next flag. A Builder collects the values. Its
 * state starts at ByteString.EMPTY, so build() passes the constructor's null check unless
 * state(null) was called. The adapter decodes tag by tag into a Builder, encodes only fields that
 * differ from their defaults and carries unknown tags through unchanged. Equality and the cached
 * hash code cover the unknown fields as well as the three known ones.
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

public final class GetExchangeMallItemRecordListRequest extends Message<GetExchangeMallItemRecordListRequest, GetExchangeMallItemRecordListRequest.Builder> {
  /**
   * Shared codec passed to the Message superclass; all reading, writing, sizing and redaction of
   * this type goes through it.
   */
  public static final ProtoAdapter<GetExchangeMallItemRecordListRequest> ADAPTER = new ProtoAdapter_GetExchangeMallItemRecordListRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * The constructor rejects null here. The empty ByteString is treated as unset and is not
   * written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  /**
   * Defaults to false, and false is never put on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "hasNext"
  )
  public final boolean has_next;

  /**
   * Convenience form for a request with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public GetExchangeMallItemRecordListRequest(BaseRequest base_request, ByteString state,
      boolean has_next) {
    this(base_request, state, has_next, ByteString.EMPTY);
  }

  public GetExchangeMallItemRecordListRequest(BaseRequest base_request, ByteString state,
      boolean has_next, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // base_request may be null and is then simply not encoded. state must be non-null, which the
    // Builder default provides.
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    this.has_next = has_next;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.state = state;
    builder.has_next = has_next;
    // Unknown fields are copied into the builder so a rebuilt request still re-emits tags this
    // class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetExchangeMallItemRecordListRequest)) return false;
    GetExchangeMallItemRecordListRequest o = (GetExchangeMallItemRecordListRequest) other;
    // Unknown fields are compared first. Requests with equal known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request)
        && com.squareup.wire.internal.Internal.equals(state, o.state)
        && com.squareup.wire.internal.Internal.equals(has_next, o.has_next);
  }

  @Override
  public int hashCode() {
    // Uses the hashCode cache field inherited from Message, where 0 means "not computed". A real
    // hash of 0 is recomputed on every call. The cache is sound because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + Boolean.hashCode(has_next);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (state != null) builder.append(", state=").append(state);
    builder.append(", has_next=").append(has_next);
    // state is never null and has_next is always appended, so the buffer always starts with ", ".
    // replace(0, 2, ...) turns that separator into the type name and opening brace.
    return builder.replace(0, 2, "GetExchangeMallItemRecordListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetExchangeMallItemRecordListRequest extends ProtoAdapter<GetExchangeMallItemRecordListRequest> {
    public ProtoAdapter_GetExchangeMallItemRecordListRequest() {
      // LENGTH_DELIMITED because an embedded message is written with a length prefix. The type URL
      // names the message when packed into google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetExchangeMallItemRecordListRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetExchangeMallItemRecordListRequest", Syntax.PROTO_3, null);
    }

    @Override
    public GetExchangeMallItemRecordListRequest decode(ProtoReader reader) throws IOException {
      GetExchangeMallItemRecordListRequest.Builder builder = new GetExchangeMallItemRecordListRequest.Builder();
      // The token must be passed back to endMessageAndGetUnknownFields after nextTag returns -1.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        // If a tag appears more than once, the setter runs again and the last value wins.
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.has_next(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read and buffered so they can be written back by encode.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, GetExchangeMallItemRecordListRequest value) throws IOException {
      // Fields at their defaults (null, empty bytes, false) are skipped. A request with no
      // base_request, empty state and has_next false writes nothing except its unknown fields.
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.state);
      if (!Objects.equals(value.has_next, false)) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_next);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetExchangeMallItemRecordListRequest value) {
      // This must match encode's conditions exactly, or a length prefix computed from it would be
      // wrong. With only has_next=true the result is 2 bytes: key 3 << 3 | 0 = 24, then varint 1.
      int size = 0;
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      if (!Objects.equals(value.state, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.state);
      if (!Objects.equals(value.has_next, false)) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_next);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public GetExchangeMallItemRecordListRequest redact(GetExchangeMallItemRecordListRequest value) {
      Builder builder = value.newBuilder();
      // Only base_request can carry redacted content. state and has_next are kept, and unknown
      // fields are dropped since they cannot be inspected.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable builder with public fields and chaining setters that accept any value. A null state is
   * reported only when build() reaches the constructor.
   */
  public static final class Builder extends Message.Builder<GetExchangeMallItemRecordListRequest, Builder> {
    public BaseRequest base_request;

    public ByteString state;

    public boolean has_next;

    public Builder() {
      // These defaults equal the values encode omits, so an untouched builder yields the empty
      // request.
      state = ByteString.EMPTY;
      has_next = false;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder state(ByteString state) {
      this.state = state;
      return this;
    }

    public Builder has_next(boolean has_next) {
      this.has_next = has_next;
      return this;
    }

    @Override
    public GetExchangeMallItemRecordListRequest build() {
      // buildUnknownFields() returns the bytes collected through addUnknownFields, including those
      // read by decode.
      return new GetExchangeMallItemRecordListRequest(base_request, state, has_next, super.buildUnknownFields());
    }
  }
}
