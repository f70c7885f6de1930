/*
 * Pairs an optional BaseResponse header with an optional UserProfile as an immutable proto3
 * message, where null in either field means absent. The Builder holds the values until build,
 * which passes them straight to the constructor without checks. The nested ProtoAdapter writes
 * each present field as a nested length-delimited message, reads them back, and redacts both
 * through their own adapters. Unknown tags met while decoding are kept and written out again after
 * the known fields.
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

public final class UpdateUserProfileResponse extends Message<UpdateUserProfileResponse, UpdateUserProfileResponse.Builder> {
  /**
   * Shared adapter, passed to Message by the constructor and used for encoding, decoding and
   * redaction.
   */
  public static final ProtoAdapter<UpdateUserProfileResponse> ADAPTER = new ProtoAdapter_UpdateUserProfileResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.UserProfile#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userInfo"
  )
  public final UserProfile user_info;

  /**
   * Use this when there are no preserved unknown bytes; either argument may be null.
   */
  public UpdateUserProfileResponse(BaseResponse base_response, UserProfile user_info) {
    this(base_response, user_info, ByteString.EMPTY);
  }

  /**
   * There are no null checks here, since both fields are optional nested messages.
   */
  public UpdateUserProfileResponse(BaseResponse base_response, UserProfile user_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.user_info = user_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.user_info = user_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateUserProfileResponse)) return false;
    UpdateUserProfileResponse o = (UpdateUserProfileResponse) other;
    // Unknown fields are compared first, then both nested messages by their own equals. Two null
    // fields count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(user_info, o.user_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. Each null field adds 0 after the running
    // value is multiplied by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are printed, each prefixed with ", ".
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    // With both fields null the buffer is empty; replace then just inserts the prefix, giving
    // "UpdateUserProfileResponse{}".
    return builder.replace(0, 2, "UpdateUserProfileResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateUserProfileResponse, Builder> {
    public BaseResponse base_response;

    public UserProfile user_info;

    /**
     * Both fields start as null, so build with no setters gives a message that encodes to zero
     * bytes if it has no unknown fields.
     */
    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder user_info(UserProfile user_info) {
      this.user_info = user_info;
      return this;
    }

    @Override
    public UpdateUserProfileResponse build() {
      // build does no checks, so any combination of null fields is accepted.
      return new UpdateUserProfileResponse(base_response, user_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpdateUserProfileResponse extends ProtoAdapter<UpdateUserProfileResponse> {
    public ProtoAdapter_UpdateUserProfileResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateUserProfileResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.UpdateUserProfileResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UpdateUserProfileResponse value) {
      int size = 0;
      // Counts only non-null fields and must match encode. With both null and no unknown fields
      // the size is 0.
      if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      if (!Objects.equals(value.user_info, null)) size += UserProfile.ADAPTER.encodedSizeWithTag(2, value.user_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UpdateUserProfileResponse value) throws IOException {
      // Writes tag 1 and then tag 2, each only when present, followed by the preserved unknown
      // bytes.
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.user_info, null)) UserProfile.ADAPTER.encodeWithTag(writer, 2, value.user_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateUserProfileResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Loops until nextTag returns -1. A later tag-1 or tag-2 entry replaces the earlier value
      // through the setter rather than merging with it.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.user_info(UserProfile.ADAPTER.decode(reader)); break;
          default: {
            // The reader keeps the bytes of unrecognised tags, and they are attached once the
            // message ends.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UpdateUserProfileResponse redact(UpdateUserProfileResponse value) {
      Builder builder = value.newBuilder();
      // Each present nested message is redacted through its own adapter. Unknown fields are then
      // cleared before rebuilding.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.user_info != null) builder.user_info = UserProfile.ADAPTER.redact(builder.user_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
