/*
 * Carries a nickname, an avatar string and a PendantType together with an optional BaseRequest
 * header as an immutable proto3 message. The nested Builder collects values, and build passes them
 * to the constructor, which rejects null strings and a null pendant type. The nested ProtoAdapter
 * encodes, decodes and redacts instances. Empty strings, a null header and
 * PENDANT_TYPE_PENGUIN_AVATAR count as defaults and are not written, so missing fields decode back
 * to those values. Pendant numbers that PendantType cannot map are kept as unknown fields, so the
 * decode goes on instead of failing.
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

public final class UpdateUserProfileRequest extends Message<UpdateUserProfileRequest, UpdateUserProfileRequest.Builder> {
  /**
   * Single shared adapter, handed to Message by every constructor call.
   */
  public static final ProtoAdapter<UpdateUserProfileRequest> ADAPTER = new ProtoAdapter_UpdateUserProfileRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String avatar;

  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.PendantType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "pendantType"
  )
  public final PendantType pendant_type;

  /**
   * Use this when there are no preserved unknown bytes; it passes an empty ByteString on.
   */
  public UpdateUserProfileRequest(BaseRequest base_request, String nickname, String avatar,
      PendantType pendant_type) {
    this(base_request, nickname, avatar, pendant_type, ByteString.EMPTY);
  }

  /**
   * A null base_request means the header is absent and is allowed. A null nickname, avatar or
   * pendant_type throws IllegalArgumentException, so an unset pendant must be given as
   * PENDANT_TYPE_PENGUIN_AVATAR.
   */
  public UpdateUserProfileRequest(BaseRequest base_request, String nickname, String avatar,
      PendantType pendant_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    if (nickname == null) {
      throw new IllegalArgumentException("nickname == null");
    }
    this.nickname = nickname;
    if (avatar == null) {
      throw new IllegalArgumentException("avatar == null");
    }
    this.avatar = avatar;
    if (pendant_type == null) {
      throw new IllegalArgumentException("pendant_type == null");
    }
    this.pendant_type = pendant_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.nickname = nickname;
    builder.avatar = avatar;
    builder.pendant_type = pendant_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateUserProfileRequest)) return false;
    UpdateUserProfileRequest o = (UpdateUserProfileRequest) other;
    // Unknown fields take part in equality, so a message holding a saved unrecognised pendant
    // number differs from one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(pendant_type, o.pendant_type);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field, where 0 means not yet
    // computed. A null header contributes 0 at its step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (pendant_type != null ? pendant_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The header is printed only when set. Nickname and avatar pass through Internal.sanitize
    // first.
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (nickname != null) builder.append(", nickname=").append(Internal.sanitize(nickname));
    if (avatar != null) builder.append(", avatar=").append(Internal.sanitize(avatar));
    if (pendant_type != null) builder.append(", pendant_type=").append(pendant_type);
    return builder.replace(0, 2, "UpdateUserProfileRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateUserProfileRequest, Builder> {
    public BaseRequest base_request;

    public String nickname;

    public String avatar;

    public PendantType pendant_type;

    /**
     * base_request starts as null. PENDANT_TYPE_PENGUIN_AVATAR is the same value that encode
     * treats as the default for tag 4.
     */
    public Builder() {
      nickname = "";
      avatar = "";
      pendant_type = PendantType.PENDANT_TYPE_PENGUIN_AVATAR;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * A null passed here is accepted for now, but build will then throw IllegalArgumentException.
     */
    public Builder pendant_type(PendantType pendant_type) {
      this.pendant_type = pendant_type;
      return this;
    }

    @Override
    public UpdateUserProfileRequest build() {
      return new UpdateUserProfileRequest(base_request, nickname, avatar, pendant_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpdateUserProfileRequest extends ProtoAdapter<UpdateUserProfileRequest> {
    public ProtoAdapter_UpdateUserProfileRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateUserProfileRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.UpdateUserProfileRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UpdateUserProfileRequest value) {
      int size = 0;
      // Skip rules must match encode. For example, a request with only nickname "ab" set and no
      // unknown fields sizes to 4: one tag byte, one length byte and two characters.
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      if (!Objects.equals(value.nickname, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname);
      if (!Objects.equals(value.avatar, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar);
      if (!Objects.equals(value.pendant_type, PendantType.PENDANT_TYPE_PENGUIN_AVATAR)) size += PendantType.ADAPTER.encodedSizeWithTag(4, value.pendant_type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UpdateUserProfileRequest value) throws IOException {
      // The header is written as a nested length-delimited message under tag 1, and only when it
      // is present.
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.nickname, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      if (!Objects.equals(value.avatar, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
      if (!Objects.equals(value.pendant_type, PendantType.PENDANT_TYPE_PENGUIN_AVATAR)) PendantType.ADAPTER.encodeWithTag(writer, 4, value.pendant_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateUserProfileRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads tags until nextTag returns -1. A repeated tag replaces the earlier value.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              // The enum adapter throws EnumConstantNotFoundException for a number PendantType
              // does not define.
              builder.pendant_type(PendantType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is saved as a varint unknown field under tag 4, so re-encoding
              // writes it back. pendant_type keeps its prior value, which is the default unless an
              // earlier tag-4 entry set it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields read by the reader are added after any that the enum fallback already
      // saved.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UpdateUserProfileRequest redact(UpdateUserProfileRequest value) {
      Builder builder = value.newBuilder();
      // Only the header has its own redaction. Nickname, avatar and pendant are kept, and unknown
      // fields are dropped, including any saved pendant numbers.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
