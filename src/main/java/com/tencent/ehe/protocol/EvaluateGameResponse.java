/*
 * Holds the reply to an evaluation submission as an immutable Wire proto3 message made of two
 * optional sub-messages, a BaseResponse and an EvaluationInfo. The Builder collects them and
 * build() passes them to the constructor. The nested adapter moves the message to and from
 * protobuf bytes by delegating each field to that type's own ADAPTER. Either field may be null:
 * encode then writes nothing for it, and decode leaves it null when its tag is missing.
 * Unrecognised tags survive a decode and re-encode as unknown fields appended after the known
 * ones.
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

/**
 * 提交评测
 */
public final class EvaluateGameResponse extends Message<EvaluateGameResponse, EvaluateGameResponse.Builder> {
  /**
   * A single codec instance is passed to the Message base on every construction; it holds encode,
   * encodedSize, decode and redact.
   */
  public static final ProtoAdapter<EvaluateGameResponse> ADAPTER = new ProtoAdapter_EvaluateGameResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * 提交后单条评测信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.EvaluationInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evaluationInfo"
  )
  public final EvaluationInfo evaluation_info;

  public EvaluateGameResponse(BaseResponse base_response, EvaluationInfo evaluation_info) {
    this(base_response, evaluation_info, ByteString.EMPTY);
  }

  /**
   * Neither field is checked, because null is how an absent sub-message is represented; encode and
   * encodedSize skip null fields.
   */
  public EvaluateGameResponse(BaseResponse base_response, EvaluationInfo evaluation_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.evaluation_info = evaluation_info;
  }

  @Override
  public Builder newBuilder() {
    // Copies both references and the unknown fields, so newBuilder().build() gives an equal
    // message.
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.evaluation_info = evaluation_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EvaluateGameResponse)) return false;
    EvaluateGameResponse o = (EvaluateGameResponse) other;
    // Equality covers unknown fields too, so otherwise identical responses differ if their
    // unrecognised tags differ.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(evaluation_info, o.evaluation_info);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the base class's hashCode field, and each null field contributes
    // 0. For example, with both fields null the result is the unknown-fields hash multiplied by 37
    // twice.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (evaluation_info != null ? evaluation_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (evaluation_info != null) builder.append(", evaluation_info=").append(evaluation_info);
    // With both fields null the builder is empty, and StringBuilder.replace clamps its end to the
    // length. The result is then "EvaluateGameResponse{}" rather than an exception.
    return builder.replace(0, 2, "EvaluateGameResponse{").append('}').toString();
  }

  /**
   * There is no explicit constructor, so both fields start null, which the adapter treats as
   * absent.
   */
  public static final class Builder extends Message.Builder<EvaluateGameResponse, Builder> {
    public BaseResponse base_response;

    public EvaluationInfo evaluation_info;

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder evaluation_info(EvaluationInfo evaluation_info) {
      this.evaluation_info = evaluation_info;
      return this;
    }

    @Override
    public EvaluateGameResponse build() {
      return new EvaluateGameResponse(base_response, evaluation_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EvaluateGameResponse extends ProtoAdapter<EvaluateGameResponse> {
    public ProtoAdapter_EvaluateGameResponse() {
      // Length-delimited proto3 message, embedded in any parent as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, EvaluateGameResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.EvaluateGameResponse", Syntax.PROTO_3, null);
    }

    @Override
    public EvaluateGameResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads tags until nextTag returns -1, and a repeated tag 1 or 2 replaces the earlier value,
      // so the last one wins. Other tags go to the unknown-field buffer.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.evaluation_info(EvaluationInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // The token from beginMessage closes this message and returns the unknown bytes gathered by
      // readUnknownField.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, EvaluateGameResponse value) throws IOException {
      // Only non-null sub-messages are written. The null checks in encodedSize must stay
      // identical, since that size is this message's length prefix when it is nested.
      if (!Objects.equals(value.base_response, null))
        BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.evaluation_info, null))
        EvaluationInfo.ADAPTER.encodeWithTag(writer, 2, value.evaluation_info);
      // The raw unknown bytes follow the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(EvaluateGameResponse value) {
      // Adds up exactly what encode writes: each present field with its tag, then the unknown
      // bytes.
      int size = 0;
      if (!Objects.equals(value.base_response, null))
        size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      if (!Objects.equals(value.evaluation_info, null))
        size += EvaluationInfo.ADAPTER.encodedSizeWithTag(2, value.evaluation_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public EvaluateGameResponse redact(EvaluateGameResponse value) {
      // Redacts each present sub-message with its own adapter and drops unknown fields; a null
      // field stays null.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.evaluation_info != null) builder.evaluation_info = EvaluationInfo.ADAPTER.redact(builder.evaluation_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
