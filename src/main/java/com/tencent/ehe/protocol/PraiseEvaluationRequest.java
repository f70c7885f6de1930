/*
 * Immutable proto3 message asking to praise an evaluation, or to withdraw that praise when cancel
 * is true, together with the Wire adapter that converts it to and from bytes and a mutable
 * Builder. Callers either construct it directly or fill a Builder and call build. Decoding goes
 * through the same Builder, so fields absent from the input keep the Builder's defaults. Encoding
 * writes only non-default fields and then any unknown fields captured while decoding, so a message
 * that is read and rewritten keeps tags this class does not know.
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
 * 评论点赞的请求
 */
public final class PraiseEvaluationRequest extends Message<PraiseEvaluationRequest, PraiseEvaluationRequest.Builder> {
  /**
   * Codec handed to the Message base class in every constructor, so each instance encodes, decodes
   * and redacts through it.
   */
  public static final ProtoAdapter<PraiseEvaluationRequest> ADAPTER = new ProtoAdapter_PraiseEvaluationRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * Wire's uint64 is held in a signed long, so ids above Long.MAX_VALUE appear here as negative
   * numbers. Zero is never written, so a sent id of 0 and a missing id decode the same.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evaluationId"
  )
  public final long evaluation_id;

  /**
   * Written only when true; a decoded message without tag 3 gets false.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final boolean cancel;

  public PraiseEvaluationRequest(BaseRequest base_request, long evaluation_id, boolean cancel) {
    this(base_request, evaluation_id, cancel, ByteString.EMPTY);
  }

  /**
   * Keeps unknownFields as given; decode passes the bytes of the tags it skipped, so that encode
   * can write them back unchanged.
   */
  public PraiseEvaluationRequest(BaseRequest base_request, long evaluation_id, boolean cancel,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.evaluation_id = evaluation_id;
    this.cancel = cancel;
  }

  /**
   * Copies every field and the unknown bytes, so calling build() on the untouched Builder yields a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.evaluation_id = evaluation_id;
    builder.cancel = cancel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PraiseEvaluationRequest)) return false;
    PraiseEvaluationRequest o = (PraiseEvaluationRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(evaluation_id, o.evaluation_id)
        && Internal.equals(cancel, o.cancel);
  }

  /**
   * The result is cached in the base class's hashCode field, and 0 means "not computed yet", so a
   * message whose hash works out to exactly 0 recomputes it on every call. Unknown fields take
   * part, so two messages with equal fields but different skipped bytes usually hash apart.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + Long.hashCode(evaluation_id);
      result = result * 37 + Boolean.hashCode(cancel);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each part is appended with a leading ", ", and the first two characters are then replaced by
   * the class prefix. For example, evaluation_id 7, cancel true and no base_request give
   * "PraiseEvaluationRequest{evaluation_id=7, cancel=true}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    builder.append(", evaluation_id=").append(evaluation_id);
    builder.append(", cancel=").append(cancel);
    return builder.replace(0, 2, "PraiseEvaluationRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_PraiseEvaluationRequest extends ProtoAdapter<PraiseEvaluationRequest> {
    public ProtoAdapter_PraiseEvaluationRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PraiseEvaluationRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.PraiseEvaluationRequest", Syntax.PROTO_3);
    }

    /**
     * Must match exactly what encode writes, because the size is used for length prefixes.
     * Example: no base_request, evaluation_id 300 and cancel true give one key byte plus a
     * two-byte varint for tag 2, then one key byte plus one byte for tag 3, so 5 bytes before
     * unknown fields.
     */
    @Override
    public int encodedSize(PraiseEvaluationRequest value) {
      int size = 0;
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      if (!Objects.equals(value.evaluation_id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.evaluation_id);
      if (!Objects.equals(value.cancel, false)) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.cancel);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PraiseEvaluationRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.evaluation_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.evaluation_id);
      if (!Objects.equals(value.cancel, false)) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.cancel);
      // Unknown fields are written last, after the known tags, as the raw bytes collected during
      // decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PraiseEvaluationRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag that appears twice overwrites the
      // earlier value, so the last occurrence wins; the nested message is not merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request = BaseRequest.ADAPTER.decode(reader); break;
          case 2: builder.evaluation_id = ProtoAdapter.UINT64.decode(reader); break;
          case 3: builder.cancel = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Skips the field but records it, so it ends up in unknownFields instead of being
            // lost.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Redacts the nested base_request recursively and drops the unknown fields; evaluation_id and
     * cancel are kept unchanged.
     */
    @Override
    public PraiseEvaluationRequest redact(PraiseEvaluationRequest value) {
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart used both by callers and by decode. It does no validation, so build()
   * accepts a null base_request.
   */
  public static final class Builder extends Message.Builder<PraiseEvaluationRequest, Builder> {
    public BaseRequest base_request;

    public long evaluation_id;

    public boolean cancel;

    /**
     * Sets the proto3 defaults explicitly; decode relies on them for tags missing from the input.
     */
    public Builder() {
      evaluation_id = 0L;
      cancel = false;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder evaluation_id(long evaluation_id) {
      this.evaluation_id = evaluation_id;
      return this;
    }

    public Builder cancel(boolean cancel) {
      this.cancel = cancel;
      return this;
    }

    @Override
    public PraiseEvaluationRequest build() {
      return new PraiseEvaluationRequest(base_request, evaluation_id, cancel, super.buildUnknownFields());
    }
  }
}
