/*
 * Immutable proto3 reply to a quest-accomplish request, carrying only an optional BaseResponse
 * message. The Builder collects it, and ProtoAdapter_AccomplishQuestResponse writes tag 1 only
 * when it is non-null. Decoding keeps unrecognised tags as unknown fields, so they survive a round
 * trip. Equality and the cached hash include those unknown fields.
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

public final class AccomplishQuestResponse extends Message<AccomplishQuestResponse, AccomplishQuestResponse.Builder> {
  /**
   * Shared codec, passed to Message by the constructor.
   */
  public static final ProtoAdapter<AccomplishQuestResponse> ADAPTER = new ProtoAdapter_AccomplishQuestResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      jsonName = "baseResponse",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseResponse base_response;

  public AccomplishQuestResponse(BaseResponse base_response) {
    this(base_response, ByteString.EMPTY);
  }

  /**
   * No null check is needed, since an absent response is a valid state.
   */
  public AccomplishQuestResponse(BaseResponse base_response, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
  }

  /**
   * Copies the field and unknown fields, so an unchanged builder builds an equal message.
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
    if (!(other instanceof AccomplishQuestResponse)) return false;
    AccomplishQuestResponse o = (AccomplishQuestResponse) other;
    // Unknown fields take part in equality, so identical responses with different retained bytes
    // differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response);
  }

  @Override
  public int hashCode() {
    // Caches in the inherited hashCode field, where 0 means not computed; a hash that really comes
    // out as 0 is recomputed on each call.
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
    // When base_response is null the builder is empty, and replace clamps its end to the length,
    // so the result is "AccomplishQuestResponse{}".
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    return builder.replace(0, 2, "AccomplishQuestResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccomplishQuestResponse, Builder> {
    public BaseResponse base_response;

    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    @Override
    public AccomplishQuestResponse build() {
      // Never throws for a null field, because the constructor does not reject one.
      return new AccomplishQuestResponse(base_response, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AccomplishQuestResponse extends ProtoAdapter<AccomplishQuestResponse> {
    public ProtoAdapter_AccomplishQuestResponse() {
      // Length-delimited proto3 message registered under its type URL.
      super(FieldEncoding.LENGTH_DELIMITED, AccomplishQuestResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.AccomplishQuestResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AccomplishQuestResponse value) {
      int size = 0;
      // Must agree with encode: a null response adds 0 bytes, so an empty message with no unknown
      // fields has size 0.
      if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AccomplishQuestResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccomplishQuestResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier value, since the setter overwrites it.
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // Other tags are buffered as unknown fields and attached after the loop.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AccomplishQuestResponse redact(AccomplishQuestResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
