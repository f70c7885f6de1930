/*
 * Holds an immutable proto3 reply made of an optional base response, an ordered list of bill
 * groups and an opaque byte field, and converts it to and from the protobuf wire format through
 * the Wire library. The nested adapter decodes by filling a Builder tag by tag and then calling
 * build(). It encodes by writing the set fields in tag order, followed by any unknown-field bytes
 * kept from decoding. newBuilder() and Builder.build() move values between the immutable and
 * mutable forms, so a change means copying into a Builder and building again.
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
import java.util.Objects;

import okio.ByteString;

public final class GetPointsBillingHistoryResponse extends Message<GetPointsBillingHistoryResponse, GetPointsBillingHistoryResponse.Builder> {
  /**
   * Passed to the Message superclass by the constructor, which ties every instance to the nested
   * adapter below.
   */
  public static final ProtoAdapter<GetPointsBillingHistoryResponse> ADAPTER = new ProtoAdapter_GetPointsBillingHistoryResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Null means absent: OMIT_IDENTITY keeps a null value off the wire, and decoding a message with
   * no tag 1 leaves it null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.PointsBillGroup#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "pointsBillGroups"
  )
  public final List<PointsBillGroup> points_bill_groups;

  /**
   * Opaque bytes that this class never inspects; empty is the identity value, so empty state is
   * not written and decodes back as ByteString.EMPTY.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  /**
   * Form for messages built in code, carrying no unknown fields.
   */
  public GetPointsBillingHistoryResponse(BaseResponse base_response,
      List<PointsBillGroup> points_bill_groups, ByteString state) {
    this(base_response, points_bill_groups, state, ByteString.EMPTY);
  }

  public GetPointsBillingHistoryResponse(BaseResponse base_response,
      List<PointsBillGroup> points_bill_groups, ByteString state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.points_bill_groups = com.squareup.wire.internal.Internal.immutableCopyOf("points_bill_groups", points_bill_groups);
    // Null is rejected here; the Builder starts state at ByteString.EMPTY, so build() passes this
    // check unless state(null) was called explicitly.
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
  }

  @Override
  public Builder newBuilder() {
    // Carries over every field and the unknown bytes, so build() on an unedited Builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.points_bill_groups = com.squareup.wire.internal.Internal.copyOf(points_bill_groups);
    builder.state = state;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPointsBillingHistoryResponse)) return false;
    GetPointsBillingHistoryResponse o = (GetPointsBillingHistoryResponse) other;
    // Unknown fields count, so two messages with the same known fields but different unrecognized
    // tags are unequal; the list comparison depends on element order.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && points_bill_groups.equals(o.points_bill_groups)
        && com.squareup.wire.internal.Internal.equals(state, o.state);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // real result of 0 is recomputed on every call. Each field folds in as result * 37 + its hash:
    // an unknown-field hash of 1 and a null base_response give 37 after the second step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + points_bill_groups.hashCode();
      result = result * 37 + (state != null ? state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each set field is appended with a leading ", ", and replace(0, 2, ...) then swaps the first
    // separator for the class header. Because the constructor rejects null, state always appears,
    // even when it is empty.
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (!points_bill_groups.isEmpty()) builder.append(", points_bill_groups=").append(points_bill_groups);
    if (state != null) builder.append(", state=").append(state);
    return builder.replace(0, 2, "GetPointsBillingHistoryResponse{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields; decode writes into it and build() turns it into the
   * immutable message.
   */
  public static final class Builder extends Message.Builder<GetPointsBillingHistoryResponse, Builder> {
    public BaseResponse base_response;

    public List<PointsBillGroup> points_bill_groups;

    public ByteString state;

    public Builder() {
      // The list must be mutable because decode appends to points_bill_groups directly, one
      // element per tag-2 record; state starts empty so it passes the constructor's non-null
      // check.
      points_bill_groups = com.squareup.wire.internal.Internal.newMutableList();
      state = ByteString.EMPTY;
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder points_bill_groups(List<PointsBillGroup> points_bill_groups) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(points_bill_groups);
      // Keeps the caller's list object itself, so later adds through builder.points_bill_groups
      // also change the caller's list.
      this.points_bill_groups = points_bill_groups;
      return this;
    }

    public Builder state(ByteString state) {
      this.state = state;
      return this;
    }

    @Override
    public GetPointsBillingHistoryResponse build() {
      return new GetPointsBillingHistoryResponse(base_response, points_bill_groups, state, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetPointsBillingHistoryResponse extends ProtoAdapter<GetPointsBillingHistoryResponse> {
    public ProtoAdapter_GetPointsBillingHistoryResponse() {
      // LENGTH_DELIMITED because this message travels as a length-prefixed field when nested; the
      // type URL names it when it is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetPointsBillingHistoryResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetPointsBillingHistoryResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetPointsBillingHistoryResponse value) {
      // Must skip exactly the fields that encode skips, or a length computed from it would not
      // match the bytes written. Example: a 3-byte state costs 1 key byte (tag 3, wire type 2,
      // giving 26), 1 length byte and 3 data bytes, 5 in all; an empty list adds 0.
      int size = 0;
      if (!Objects.equals(value.base_response, null)) size += com.tencent.ehe.protocol.BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      size += com.tencent.ehe.protocol.PointsBillGroup.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points_bill_groups);
      if (!Objects.equals(value.state, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.state);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetPointsBillingHistoryResponse value) throws IOException {
      // Known fields go out in tag order, and then the unknown bytes captured on decode are
      // appended, so a round trip keeps tags this class does not know.
      if (!Objects.equals(value.base_response, null)) com.tencent.ehe.protocol.BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      com.tencent.ehe.protocol.PointsBillGroup.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points_bill_groups);
      if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.state);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPointsBillingHistoryResponse decode(ProtoReader reader) throws IOException {
      // Reads until nextTag() returns -1 at the end of this message. A repeated tag 1 or 3
      // overwrites the earlier value, while each tag-2 record adds one group in wire order.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.base_response(com.tencent.ehe.protocol.BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.points_bill_groups.add(com.tencent.ehe.protocol.PointsBillGroup.ADAPTER.decode(reader)); break;
          case 3: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          // An unrecognized tag is consumed and buffered by the reader instead of being dropped.
          default: reader.readUnknownField(tag);
        }
      }
      // The token from beginMessage closes this nesting level and returns the buffered unknown
      // bytes.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetPointsBillingHistoryResponse redact(GetPointsBillingHistoryResponse value) {
      // Works on a copy: base_response and each bill group are replaced by their redacted forms,
      // unknown fields are discarded, and state is kept as it is.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = com.tencent.ehe.protocol.BaseResponse.ADAPTER.redact(builder.base_response);
      com.squareup.wire.internal.Internal.redactElements(builder.points_bill_groups, com.tencent.ehe.protocol.PointsBillGroup.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
