/*
 * Defines an immutable proto3 message whose only field is an optional nested BaseResponse,
 * together with the Wire ProtoAdapter that encodes and decodes it. decode collects fields into a
 * Builder and then calls build. encode writes tag 1 only when the field is set, followed by any
 * unknown fields kept from decoding. redact returns a copy with the nested response redacted and
 * the unknown fields removed.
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

public final class FeedbackResponse extends Message<FeedbackResponse, FeedbackResponse.Builder> {
  public static final ProtoAdapter<FeedbackResponse> ADAPTER = new ProtoAdapter_FeedbackResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Convenience form with no unknown fields; no argument is validated.
   */
  public FeedbackResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  public FeedbackResponse(BaseResponse base_response, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null base_response is accepted and means the field is absent.
    this.base_response = base_response;
  }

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
    if (!(other instanceof FeedbackResponse)) return false;
    FeedbackResponse o = (FeedbackResponse) other;
    // Retained unknown bytes count toward equality, as well as base_response.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning "not yet computed".
    // Caching is valid because every field is final.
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
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // When base_response is null the StringBuilder is empty. replace(0, 2, ...) then clamps its
    // end to length 0 and just inserts the prefix, giving "FeedbackResponse{}".
    return builder.replace(0, 2, "FeedbackResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FeedbackResponse, Builder> {
    public BaseResponse base_response;

    /**
     * Nothing to preset, because base_response starting as null already matches the proto3 default
     * that decode produces when tag 1 is missing.
     */
    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    @Override
    public FeedbackResponse build() {
      return new FeedbackResponse(base_response, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedbackResponse extends ProtoAdapter<FeedbackResponse> {
    public ProtoAdapter_FeedbackResponse() {
      super(
          FieldEncoding.LENGTH_DELIMITED, 
          FeedbackResponse.class, 
          "type.googleapis.com/com.tencent.ehe.protocol.FeedbackResponse", 
          Syntax.PROTO_3, 
          null
      );
    }

    @Override
    public int encodedSize(FeedbackResponse value) {
      // The nested size from encodedSizeWithTag includes its tag and length prefix. The null check
      // must match encode's so the size agrees with the bytes written.
      int size = 0;
      if (!Objects.equals(value.base_response, null)) {
        size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, FeedbackResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) {
        BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedbackResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads until nextTag returns -1. A repeated tag 1 replaces the earlier value rather than
      // merging with it.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            builder.base_response(BaseResponse.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unknown tags are skipped here but captured by the reader, then attached through
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FeedbackResponse redact(FeedbackResponse value) {
      Builder builder = value.newBuilder();
      // The nested response is redacted by its own adapter before unknown fields are cleared. A
      // null field is left null.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
