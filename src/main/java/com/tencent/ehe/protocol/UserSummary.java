/*
 * Defines a smaller proto3 message holding a user's uin, nickname, avatar and pendant type, using
 * the same Wire pattern as the profile message. A Builder seeded with DEFAULT_ values feeds a
 * constructor that rejects null. The adapter skips default fields when writing and keeps unknown
 * tags and enum numbers when reading, so they survive re-encoding.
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
 * 用户相关信息
 */
public final class UserSummary extends Message<UserSummary, UserSummary.Builder> {
  public static final ProtoAdapter<UserSummary> ADAPTER = new ProtoAdapter_UserSummary();

  private static final long serialVersionUID = 0L;

  /**
   * Empty strings and PENDANT_TYPE_PENGUIN_AVATAR are both the Builder's starting values and the
   * values encode leaves off the wire.
   */
  public static final String DEFAULT_UIN = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final PendantType DEFAULT_PENDANT_TYPE = PendantType.PENDANT_TYPE_PENGUIN_AVATAR;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String uin;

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
   * Supplies ByteString.EMPTY as the unknown fields.
   */
  public UserSummary(String uin, String nickname, String avatar, PendantType pendant_type) {
    this(uin, nickname, avatar, pendant_type, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException for the first null among uin, nickname, avatar and
   * pendant_type, checked in that order.
   */
  public UserSummary(String uin, String nickname, String avatar, PendantType pendant_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (uin == null) {
      throw new IllegalArgumentException("uin == null");
    }
    this.uin = uin;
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

  /**
   * Copies the four fields and the unknown bytes, so newBuilder().build() yields an equal summary.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uin = uin;
    builder.nickname = nickname;
    builder.avatar = avatar;
    builder.pendant_type = pendant_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes take part in equality alongside the four fields.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserSummary)) return false;
    UserSummary o = (UserSummary) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uin, o.uin)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(pendant_type, o.pendant_type);
  }

  /**
   * Caches the 37-based hash in the inherited field, with 0 meaning not yet computed, so a true
   * hash of 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uin != null ? uin.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (pendant_type != null ? pendant_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * The leading ", " of the first entry is replaced by "UserSummary{"; uin is never null after
   * construction, so that first entry always exists.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uin != null) builder.append(", uin=").append(Internal.sanitize(uin));
    if (nickname != null) builder.append(", nickname=").append(Internal.sanitize(nickname));
    if (avatar != null) builder.append(", avatar=").append(Internal.sanitize(avatar));
    if (pendant_type != null) builder.append(", pendant_type=").append(pendant_type);
    return builder.replace(0, 2, "UserSummary{").append('}').toString();
  }

  /**
   * Setters accept null and overwrite earlier values; only build() enforces non-null.
   */
  public static final class Builder extends Message.Builder<UserSummary, Builder> {
    public String uin;

    public String nickname;

    public String avatar;

    public PendantType pendant_type;

    public Builder() {
      uin = DEFAULT_UIN;
      nickname = DEFAULT_NICKNAME;
      avatar = DEFAULT_AVATAR;
      pendant_type = DEFAULT_PENDANT_TYPE;
    }

    public Builder uin(String uin) {
      this.uin = uin;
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

    public Builder pendant_type(PendantType pendant_type) {
      this.pendant_type = pendant_type;
      return this;
    }

    @Override
    public UserSummary build() {
      return new UserSummary(uin, nickname, avatar, pendant_type, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited proto3 adapter registered under its type URL.
   */
  private static final class ProtoAdapter_UserSummary extends ProtoAdapter<UserSummary> {
    public ProtoAdapter_UserSummary() {
      super(FieldEncoding.LENGTH_DELIMITED, UserSummary.class, "type.googleapis.com/com.tencent.ehe.protocol.UserSummary", Syntax.PROTO_3, null);
    }

    /**
     * Mirrors encode's default checks exactly. A summary with only nickname "ab" set sizes to 1
     * key byte + 1 length byte + 2 bytes = 4, plus any unknown bytes.
     */
    @Override
    public int encodedSize(UserSummary value) {
      int size = 0;
      if (!Objects.equals(value.uin, DEFAULT_UIN)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uin);
      }
      if (!Objects.equals(value.nickname, DEFAULT_NICKNAME)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname);
      }
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar);
      }
      if (!Objects.equals(value.pendant_type, DEFAULT_PENDANT_TYPE)) {
        size += PendantType.ADAPTER.encodedSizeWithTag(4, value.pendant_type);
      }
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Tags go out in order 1 to 4, followed by the unknown bytes.
     */
    @Override
    public void encode(ProtoWriter writer, UserSummary value) throws IOException {
      if (!Objects.equals(value.uin, DEFAULT_UIN)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uin);
      }
      if (!Objects.equals(value.nickname, DEFAULT_NICKNAME)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      }
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
      }
      if (!Objects.equals(value.pendant_type, DEFAULT_PENDANT_TYPE)) {
        PendantType.ADAPTER.encodeWithTag(writer, 4, value.pendant_type);
      }
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads until nextTag returns -1; a repeated tag overwrites the earlier value in the Builder.
     */
    @Override
    public UserSummary decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.uin(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.nickname(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.avatar(ProtoAdapter.STRING.decode(reader));
            break;
          }
          // An unrecognised pendant number is saved as an unknown varint under tag 4 instead of
          // failing the decode, and pendant_type keeps its prior value.
          case 4: {
            try {
              builder.pendant_type(PendantType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Other tags are consumed and kept by the reader for the call below.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Merges the reader's unknown bytes, including those from unrecognised tags, before build()
      // runs the null checks.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Drops only the unknown bytes; all four fields are kept.
     */
    @Override
    public UserSummary redact(UserSummary value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
