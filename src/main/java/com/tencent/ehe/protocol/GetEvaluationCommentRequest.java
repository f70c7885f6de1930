/*
 * Holds a proto3 request naming an evaluation by id, with a page number, an opaque byte state, an
 * optional base id and a nested BaseRequest, and encodes or decodes it through ADAPTER. Builder
 * starts from zero and empty defaults, and its build() goes through the full constructor, which
 * refuses a null state. Tags 1 to 4 are left off the wire when null, zero or empty. base_id is a
 * boxed Long without OMIT_IDENTITY, so null means unset and a set 0 is still written. decode fills
 * a new Builder, and redact strips unknown fields.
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

public final class GetEvaluationCommentRequest extends Message<GetEvaluationCommentRequest, GetEvaluationCommentRequest.Builder> {
  public static final ProtoAdapter<GetEvaluationCommentRequest> ADAPTER = new ProtoAdapter_GetEvaluationCommentRequest();

  public static final Long DEFAULT_BASE_ID = 0L;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      jsonName = "baseRequest",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseRequest base_request;

  /**
   * A uint64 kept in a signed long: a wire value of 2^63 or more reads back as a negative number,
   * for example 2^63 becomes Long.MIN_VALUE, and is written back as the same 64 bits.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "evaluationId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long evaluation_id;

  /**
   * As an int32, a negative page is sign-extended and takes a ten-byte varint after the tag.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int page;

  /**
   * Never null once built; an empty ByteString counts as absent, so an empty state and a missing
   * tag 4 decode to equal messages.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  /**
   * No zero check applies to this field in encode, so a base_id set to 0 is written, and only null
   * leaves tag 5 out.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "baseId"
  )
  public final Long base_id;

  public GetEvaluationCommentRequest(BaseRequest base_request, long evaluation_id, int page, ByteString state, Long base_id) {
    this(base_request, evaluation_id, page, state, base_id, ByteString.EMPTY);
  }

  public GetEvaluationCommentRequest(BaseRequest base_request, long evaluation_id, int page, ByteString state, Long base_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.evaluation_id = evaluation_id;
    this.page = page;
    // encode and encodedSize compare state only against ByteString.EMPTY, so they depend on this
    // check; Builder defaults state to ByteString.EMPTY, so this throws only after state(null).
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    this.base_id = base_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.evaluation_id = evaluation_id;
    builder.page = page;
    builder.state = state;
    builder.base_id = base_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetEvaluationCommentRequest)) return false;
    GetEvaluationCommentRequest o = (GetEvaluationCommentRequest) other;
    // Unknown fields are part of equality, so two requests that differ only in unrecognised tags
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(evaluation_id, o.evaluation_id)
        && Internal.equals(page, o.page)
        && Internal.equals(state, o.state)
        && Internal.equals(base_id, o.base_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      // Long.hashCode folds the high and low 32 bits of evaluation_id together.
      result = result * 37 + Long.hashCode(evaluation_id);
      result = result * 37 + Integer.hashCode(page);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (base_id != null ? base_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    // evaluation_id and page are always printed, even at 0, so the builder is never empty when
    // replace removes the leading ", ".
    builder.append(", evaluation_id=").append(evaluation_id);
    builder.append(", page=").append(page);
    if (state != null) builder.append(", state=").append(state);
    if (base_id != null) builder.append(", base_id=").append(base_id);
    return builder.replace(0, 2, "GetEvaluationCommentRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetEvaluationCommentRequest, Builder> {
    public BaseRequest base_request;

    public long evaluation_id;

    public int page;

    public ByteString state;

    public Long base_id;

    /**
     * These are the same zero values that encode compares against, so tags 2 to 4 left at their
     * defaults are not written.
     */
    public Builder() {
      evaluation_id = 0L;
      page = 0;
      state = ByteString.EMPTY;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder evaluation_id(long evaluation_id) {
      this.evaluation_id = evaluation_id;
      return this;
    }

    public Builder page(int page) {
      this.page = page;
      return this;
    }

    /**
     * Accepts null, but build() will then throw IllegalArgumentException from the constructor.
     */
    public Builder state(ByteString state) {
      this.state = state;
      return this;
    }

    public Builder base_id(Long base_id) {
      this.base_id = base_id;
      return this;
    }

    @Override
    public GetEvaluationCommentRequest build() {
      return new GetEvaluationCommentRequest(base_request, evaluation_id, page, state, base_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetEvaluationCommentRequest extends ProtoAdapter<GetEvaluationCommentRequest> {
    public ProtoAdapter_GetEvaluationCommentRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetEvaluationCommentRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetEvaluationCommentRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetEvaluationCommentRequest value) {
      // Each term must match a write in encode; tag 5 is sized with no null or zero check, leaving
      // a null base_id to ProtoAdapter.UINT64.
      return (!Objects.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + (!Objects.equals(value.evaluation_id, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.evaluation_id) : 0)
          + (!Objects.equals(value.page, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.page) : 0)
          + (!Objects.equals(value.state, ByteString.EMPTY) ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.state) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.base_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetEvaluationCommentRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.evaluation_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.evaluation_id);
      if (!Objects.equals(value.page, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page);
      if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.state);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.base_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetEvaluationCommentRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops only when reader.nextTag() returns -1. Tags other than 1 to 5 are passed to
      // reader.m and never reach the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          // The boxed results from UINT64 and INT32 are unwrapped here; if a tag repeats, the last
          // value read wins.
          case 2: builder.evaluation_id(ProtoAdapter.UINT64.decode(reader).longValue()); break;
          case 3: builder.page(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 4: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          // Kept boxed, so a tag 5 carrying 0 decodes to 0L rather than null, keeping "set to
          // zero" apart from "unset".
          case 5: builder.base_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields collected since beginMessage are attached before build(), so they are
      // written again on encode.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetEvaluationCommentRequest redact(GetEvaluationCommentRequest value) {
      Builder builder = value.newBuilder();
      // Only base_request is redacted; evaluation_id, page, state and base_id pass through
      // unchanged.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
