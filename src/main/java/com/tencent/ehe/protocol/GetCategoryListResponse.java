/*
 * Holds a proto3 response with an optional BaseResponse under tag 1 and a repeated list of
 * GameCategoryInfo under tag 2, and turns it into protobuf bytes and back through the shared
 * ADAPTER. Messages are made directly or through Builder, whose build() calls the full
 * constructor; decode fills a fresh Builder tag by tag and then builds. Tags it does not recognise
 * are kept as unknown fields, written back after the known fields on encode, and dropped by
 * redact.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GetCategoryListResponse extends Message<GetCategoryListResponse, GetCategoryListResponse.Builder> {
  public static final ProtoAdapter<GetCategoryListResponse> ADAPTER = new ProtoAdapter_GetCategoryListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      jsonName = "baseResponse",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.GameCategoryInfo#ADAPTER",
      jsonName = "categoryList",
      label = WireField.Label.REPEATED
  )
  public final List<GameCategoryInfo> category_list;

  public GetCategoryListResponse(BaseResponse base_response, List<GameCategoryInfo> category_list) {
    this(base_response, category_list, ByteString.EMPTY);
  }

  public GetCategoryListResponse(BaseResponse base_response, List<GameCategoryInfo> category_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.category_list = Internal.immutableCopyOf("category_list", category_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.category_list = Internal.copyOf(category_list);
    // Unknown fields are carried over too, so calling build() on an untouched builder gives a
    // message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCategoryListResponse)) return false;
    GetCategoryListResponse o = (GetCategoryListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && category_list.equals(o.category_list);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the hashCode field inherited from Message, and 0 means not yet
    // computed, so a message whose hash really works out to 0 is recomputed on every call; a null
    // base_response adds 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + category_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (!category_list.isEmpty()) builder.append(", category_list=").append(category_list);
    // Every part begins with ", ", and replace turns the first two characters into the class name
    // and brace; with no fields set the builder is empty, so replace(0, 2, ...) only inserts and
    // the result is "GetCategoryListResponse{}".
    return builder.replace(0, 2, "GetCategoryListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCategoryListResponse, Builder> {
    public BaseResponse base_response;

    public List<GameCategoryInfo> category_list;

    public Builder() {
      category_list = Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder category_list(List<GameCategoryInfo> category_list) {
      // Null elements are rejected up front, but the caller's list is kept by reference, so
      // changes the caller makes to it before build() show up in the built message.
      Internal.checkElementsNotNull(category_list);
      this.category_list = category_list;
      return this;
    }

    @Override
    public GetCategoryListResponse build() {
      return new GetCategoryListResponse(base_response, category_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCategoryListResponse extends ProtoAdapter<GetCategoryListResponse> {
    public ProtoAdapter_GetCategoryListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCategoryListResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetCategoryListResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetCategoryListResponse value) {
      // Must add up to exactly the bytes encode writes: the same null check for tag 1, the
      // repeated adapter for tag 2, and the raw size of the unknown fields.
      return (!Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + GameCategoryInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.category_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCategoryListResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      GameCategoryInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.category_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCategoryListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // Each occurrence of tag 2 appends one element in wire order, while a repeated tag 1
          // replaces base_response with the last one read.
          case 2: builder.category_list.add(GameCategoryInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields collected since beginMessage are attached before build(), so they survive a
      // decode and re-encode.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCategoryListResponse redact(GetCategoryListResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      Internal.redactElements(builder.category_list, GameCategoryInfo.ADAPTER);
      // base_response and each list element are redacted through their own adapters, and unknown
      // fields are dropped entirely.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
