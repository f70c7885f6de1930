/*
 * Defines the immutable protobuf (proto3) response that wraps a single optional response header.
 * It is built through the nested Builder or a constructor. The private adapter encodes the header
 * under tag 1 only when it is non-null and keeps any other tags as unknown fields. Those unknown
 * fields count toward equality and hashing, and they are written back out after the header.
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

public final class DeleteEvaluationResponse extends Message<DeleteEvaluationResponse, DeleteEvaluationResponse.Builder> {
  /**
   * The instance passes this shared adapter to the Message superclass, and the adapter handles
   * every encode, decode and redact call for this type.
   */
  public static final ProtoAdapter<DeleteEvaluationResponse> ADAPTER = new ProtoAdapter_DeleteEvaluationResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  public DeleteEvaluationResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  /**
   * When the header is null, the encoded message contains only the unknown bytes, which may be
   * zero bytes for an empty response.
   */
  public DeleteEvaluationResponse(BaseResponse base_response, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
  }

  /**
   * The builder receives the same header reference and the unknown fields, so build() on an
   * unchanged builder gives an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteEvaluationResponse)) return false;
    DeleteEvaluationResponse o = (DeleteEvaluationResponse) other;
    // Two responses are equal only when both the header and any unrecognised trailing bytes match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning "not yet computed", so a value
    // that really hashes to 0 is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With a null header the builder is empty, and replace(0, 2, ...) still works because the end
    // index is clamped to the length, giving "DeleteEvaluationResponse{}".
    if (base_response != null) builder.append(", base_response=").append(base_response);
    return builder.replace(0, 2, "DeleteEvaluationResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteEvaluationResponse, Builder> {
    public BaseResponse base_response;

    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    @Override
    public DeleteEvaluationResponse build() {
      return new DeleteEvaluationResponse(base_response, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeleteEvaluationResponse extends ProtoAdapter<DeleteEvaluationResponse> {
    public ProtoAdapter_DeleteEvaluationResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteEvaluationResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.DeleteEvaluationResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DeleteEvaluationResponse value) {
      // This must match encode(): a null header adds 0 bytes and only the unknown-field bytes
      // remain.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteEvaluationResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteEvaluationResponse decode(ProtoReader reader) throws IOException {
      long token = reader.beginMessage();
      Builder builder = new Builder();
      while (true) {
        // The value -1 signals the end of the message; any header tag that appears more than once
        // leaves only the last decoded value.
        int field = reader.nextTag();
        if (field == -1) break;
        
        switch (field) {
        case 1:
          builder.base_response(BaseResponse.ADAPTER.decode(reader));
          break;

        default:
          // Any tag other than 1 is kept rather than dropped, so a newer peer's extra fields are
          // carried through on re-encode.
          reader.readUnknownField(field);
          break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DeleteEvaluationResponse redact(DeleteEvaluationResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the header through its own adapter and then drops the unknown
      // fields, because their content cannot be checked for sensitive data.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
