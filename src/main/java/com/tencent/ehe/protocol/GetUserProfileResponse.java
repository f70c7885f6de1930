/*
 * Proto3 response message pairing a base response with a user profile. Both are nested messages
 * that may be null and are left out of the encoding when they are. Instances come from the nested
 * Builder or from the private adapter's decode, which fills a Builder tag by tag, files
 * unrecognized tags as unknown fields and calls build(). encodedSize and encode apply the same
 * null tests in tag order and then append the unknown fields, so a decoded message re-encodes with
 * its unrecognized tags intact.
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

public final class GetUserProfileResponse extends Message<GetUserProfileResponse, GetUserProfileResponse.Builder> {
  public static final ProtoAdapter<GetUserProfileResponse> ADAPTER = new ProtoAdapter_GetUserProfileResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Null when tag 2 is absent from the decoded bytes, since the Builder starts it at null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.UserProfile#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userProfile"
  )
  public final UserProfile user_profile;

  public GetUserProfileResponse(BaseResponse base_response, UserProfile user_profile) {
    this(base_response, user_profile, ByteString.EMPTY);
  }

  public GetUserProfileResponse(BaseResponse base_response, UserProfile user_profile,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.user_profile = user_profile;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.user_profile = user_profile;
    // Copying the unknown fields lets a modified copy still carry tags this adapter could not
    // interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserProfileResponse)) return false;
    GetUserProfileResponse o = (GetUserProfileResponse) other;
    // Both fields go through Internal.equals, which accepts nulls, and the unknown fields must
    // match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(user_profile, o.user_profile);
  }

  @Override
  public int hashCode() {
    // Cached after the first call in Message's hashCode field; a computed value of 0 is recomputed
    // each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (user_profile != null ? user_profile.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (user_profile != null) builder.append(", user_profile=").append(user_profile);
    // Each present field adds a part prefixed with ", ", and replace(0, 2, ...) turns the first
    // prefix into the class header. For example, with only user_profile set the result is
    // "GetUserProfileResponse{user_profile=...}", and with neither field set it is
    // "GetUserProfileResponse{}".
    return builder.replace(0, 2, "GetUserProfileResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUserProfileResponse, Builder> {
    public BaseResponse base_response;

    public UserProfile user_profile;

    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder user_profile(UserProfile user_profile) {
      this.user_profile = user_profile;
      return this;
    }

    @Override
    public GetUserProfileResponse build() {
      return new GetUserProfileResponse(base_response, user_profile, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserProfileResponse extends ProtoAdapter<GetUserProfileResponse> {
    public ProtoAdapter_GetUserProfileResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserProfileResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetUserProfileResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetUserProfileResponse value) {
      // Must skip exactly what encode() skips, since this size becomes the length prefix when the
      // message is nested.
      return (!Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + (!Objects.equals(value.user_profile, null) ? UserProfile.ADAPTER.encodedSizeWithTag(2, value.user_profile) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserProfileResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.user_profile, null)) UserProfile.ADAPTER.encodeWithTag(writer, 2, value.user_profile);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserProfileResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag 1 or 2 keeps the last decoded value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.user_profile(UserProfile.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetUserProfileResponse redact(GetUserProfileResponse value) {
      // The builder holds its own field references, so replacing them with redacted copies and
      // clearing the unknown fields leaves the original message untouched.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.user_profile != null) builder.user_profile = UserProfile.ADAPTER.redact(builder.user_profile);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
