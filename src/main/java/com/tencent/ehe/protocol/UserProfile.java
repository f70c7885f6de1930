/*
 * Defines an immutable proto3 user-profile message with eight fields, plus Wire's builder and
 * binary adapter for it. Values are gathered in the nested Builder, which starts every field at
 * its DEFAULT_ constant. build() passes them to the full constructor, which rejects a null for any
 * object field. The adapter writes only fields that differ from those defaults, reads tags back
 * into a fresh Builder, and keeps unrecognised tags and unknown enum numbers as unknown-field
 * bytes, so re-encoding preserves them.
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

public final class UserProfile extends Message<UserProfile, UserProfile.Builder> {
  public static final ProtoAdapter<UserProfile> ADAPTER = new ProtoAdapter_UserProfile();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults serve two purposes: the Builder starts from them, and the adapter omits any
   * field equal to its default. A field set to an empty string, to PENDANT_TYPE_PENGUIN_AVATAR or
   * to 0 therefore never reaches the wire and decodes back as the same default.
   */
  public static final String DEFAULT_UIN = "";

  public static final String DEFAULT_OPEN_ID = "";

  public static final String DEFAULT_UNION_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final PendantType DEFAULT_PENDANT_TYPE = PendantType.PENDANT_TYPE_PENGUIN_AVATAR;

  public static final String DEFAULT_DISPLAY_ID = "";

  public static final Long DEFAULT_REGISTERED_DURATION = 0L;

  /**
   * 用户uin
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String uin;

  /**
   * 用户 openId
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "openId"
  )
  public final String open_id;

  /**
   * Tag 3 string, named "unionId" in JSON; like the other string fields it is non-null after
   * construction and left off the wire when empty.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "unionId"
  )
  public final String union_id;

  /**
   * 用户昵称
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String nickname;

  /**
   * 用户头像地址
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String avatar;

  /**
   * 用户头像框类型
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.PendantType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "pendantType"
  )
  public final PendantType pendant_type;

  /**
   * 用户id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "displayId"
  )
  public final String display_id;

  /**
   * 注册时长
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "registeredDuration"
  )
  public final long registered_duration;

  /**
   * Convenience form for callers with no unknown fields; it passes ByteString.EMPTY, so such a
   * message encodes nothing after its known fields.
   */
  public UserProfile(String uin, String open_id, String union_id, String nickname, String avatar,
      PendantType pendant_type, String display_id, long registered_duration) {
    this(uin, open_id, union_id, nickname, avatar, pendant_type, display_id, registered_duration, ByteString.EMPTY);
  }

  /**
   * Checks the object arguments in declaration order and throws IllegalArgumentException naming
   * the first null one, so a Builder with both open_id and avatar set to null reports only
   * open_id. registered_duration is a primitive and needs no check.
   */
  public UserProfile(String uin, String open_id, String union_id, String nickname, String avatar,
      PendantType pendant_type, String display_id, long registered_duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (uin == null) {
      throw new IllegalArgumentException("uin == null");
    }
    this.uin = uin;
    if (open_id == null) {
      throw new IllegalArgumentException("open_id == null");
    }
    this.open_id = open_id;
    if (union_id == null) {
      throw new IllegalArgumentException("union_id == null");
    }
    this.union_id = union_id;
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
    if (display_id == null) {
      throw new IllegalArgumentException("display_id == null");
    }
    this.display_id = display_id;
    this.registered_duration = registered_duration;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so newBuilder().build() gives an
   * equal message; redact relies on this copy before it clears the unknown part.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uin = uin;
    builder.open_id = open_id;
    builder.union_id = union_id;
    builder.nickname = nickname;
    builder.avatar = avatar;
    builder.pendant_type = pendant_type;
    builder.display_id = display_id;
    builder.registered_duration = registered_duration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first and must match exactly, so two profiles with identical
   * fields, one of them decoded from input carrying an extra tag, are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserProfile)) return false;
    UserProfile o = (UserProfile) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uin, o.uin)
        && Internal.equals(open_id, o.open_id)
        && Internal.equals(union_id, o.union_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(pendant_type, o.pendant_type)
        && Internal.equals(display_id, o.display_id)
        && Internal.equals(registered_duration, o.registered_duration);
  }

  /**
   * The result is cached in the inherited hashCode field, which works because every field is
   * final. 0 doubles as "not yet computed", so a profile whose hash really is 0 recomputes it on
   * each call. Each step multiplies by 37 and adds the next field's hash, starting from the
   * unknown bytes.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uin != null ? uin.hashCode() : 0);
      result = result * 37 + (open_id != null ? open_id.hashCode() : 0);
      result = result * 37 + (union_id != null ? union_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (pendant_type != null ? pendant_type.hashCode() : 0);
      result = result * 37 + (display_id != null ? display_id.hashCode() : 0);
      result = result * 37 + Long.hashCode(registered_duration);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", ", and the first two characters are then
   * replaced by "UserProfile{", so the output opens with "UserProfile{uin=" rather than a stray
   * comma. The buffer is never empty because registered_duration is always appended.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uin != null) builder.append(", uin=").append(Internal.sanitize(uin));
    if (open_id != null) builder.append(", open_id=").append(Internal.sanitize(open_id));
    if (union_id != null) builder.append(", union_id=").append(Internal.sanitize(union_id));
    if (nickname != null) builder.append(", nickname=").append(Internal.sanitize(nickname));
    if (avatar != null) builder.append(", avatar=").append(Internal.sanitize(avatar));
    if (pendant_type != null) builder.append(", pendant_type=").append(pendant_type);
    if (display_id != null) builder.append(", display_id=").append(Internal.sanitize(display_id));
    builder.append(", registered_duration=").append(registered_duration);
    return builder.replace(0, 2, "UserProfile{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields and setters accept anything, including null; validation
   * happens only when build() calls the constructor. Each setter returns the same Builder for
   * chaining, and a later call overwrites an earlier one, so in decode the last copy of a repeated
   * tag wins.
   */
  public static final class Builder extends Message.Builder<UserProfile, Builder> {
    public String uin;

    public String open_id;

    public String union_id;

    public String nickname;

    public String avatar;

    public PendantType pendant_type;

    public String display_id;

    public long registered_duration;

    public Builder() {
      uin = DEFAULT_UIN;
      open_id = DEFAULT_OPEN_ID;
      union_id = DEFAULT_UNION_ID;
      nickname = DEFAULT_NICKNAME;
      avatar = DEFAULT_AVATAR;
      pendant_type = DEFAULT_PENDANT_TYPE;
      display_id = DEFAULT_DISPLAY_ID;
      registered_duration = DEFAULT_REGISTERED_DURATION;
    }

    /**
     * 用户uin
     */
    public Builder uin(String uin) {
      this.uin = uin;
      return this;
    }

    /**
     * 用户 openId
     */
    public Builder open_id(String open_id) {
      this.open_id = open_id;
      return this;
    }

    public Builder union_id(String union_id) {
      this.union_id = union_id;
      return this;
    }

    /**
     * 用户昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 用户头像地址
     */
    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * 用户头像框类型
     */
    public Builder pendant_type(PendantType pendant_type) {
      this.pendant_type = pendant_type;
      return this;
    }

    /**
     * 用户id
     */
    public Builder display_id(String display_id) {
      this.display_id = display_id;
      return this;
    }

    /**
     * 注册时长
     */
    public Builder registered_duration(long registered_duration) {
      this.registered_duration = registered_duration;
      return this;
    }

    /**
     * Passes buildUnknownFields() along, so bytes collected through addUnknownField(s) during
     * decode or newBuilder end up on the message; throws IllegalArgumentException if any object
     * field was set to null.
     */
    @Override
    public UserProfile build() {
      return new UserProfile(uin, open_id, union_id, nickname, avatar, pendant_type,
          display_id, registered_duration, super.buildUnknownFields());
    }
  }

  /**
   * Registered as length-delimited proto3 with a type URL, so as a field of another message this
   * one is written as a length-prefixed block.
   */
  private static final class ProtoAdapter_UserProfile extends ProtoAdapter<UserProfile> {
    public ProtoAdapter_UserProfile() {
      super(FieldEncoding.LENGTH_DELIMITED, UserProfile.class, "type.googleapis.com/com.tencent.ehe.protocol.UserProfile", Syntax.PROTO_3, null);
    }

    /**
     * Must test exactly the same conditions as encode, or the computed size will not match the
     * bytes written. For a profile with only uin "abc" set, the result is one key byte, one length
     * byte and three bytes of text, 5 in all, plus the length of any unknown bytes.
     */
    @Override
    public int encodedSize(UserProfile value) {
      int size = 0;
      if (!Objects.equals(value.uin, DEFAULT_UIN)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uin);
      }
      if (!Objects.equals(value.open_id, DEFAULT_OPEN_ID)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.open_id);
      }
      if (!Objects.equals(value.union_id, DEFAULT_UNION_ID)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.union_id);
      }
      if (!Objects.equals(value.nickname, DEFAULT_NICKNAME)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname);
      }
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar);
      }
      if (!Objects.equals(value.pendant_type, DEFAULT_PENDANT_TYPE)) {
        size += PendantType.ADAPTER.encodedSizeWithTag(6, value.pendant_type);
      }
      if (!Objects.equals(value.display_id, DEFAULT_DISPLAY_ID)) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.display_id);
      }
      // The primitive is boxed for comparison with the Long default, so only 0 is skipped; 300
      // would add a key byte and a two-byte varint, 3 bytes.
      if (!Objects.equals(value.registered_duration, DEFAULT_REGISTERED_DURATION)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(8, value.registered_duration);
      }
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes present fields in ascending tag order, then copies the retained unknown bytes
     * unchanged after them.
     */
    @Override
    public void encode(ProtoWriter writer, UserProfile value) throws IOException {
      if (!Objects.equals(value.uin, DEFAULT_UIN)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uin);
      }
      if (!Objects.equals(value.open_id, DEFAULT_OPEN_ID)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.open_id);
      }
      if (!Objects.equals(value.union_id, DEFAULT_UNION_ID)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.union_id);
      }
      if (!Objects.equals(value.nickname, DEFAULT_NICKNAME)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
      }
      if (!Objects.equals(value.avatar, DEFAULT_AVATAR)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
      }
      if (!Objects.equals(value.pendant_type, DEFAULT_PENDANT_TYPE)) {
        PendantType.ADAPTER.encodeWithTag(writer, 6, value.pendant_type);
      }
      if (!Objects.equals(value.display_id, DEFAULT_DISPLAY_ID)) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.display_id);
      }
      if (!Objects.equals(value.registered_duration, DEFAULT_REGISTERED_DURATION)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.registered_duration);
      }
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Starts from a default Builder so absent tags keep their defaults, and reads tags until
     * nextTag returns -1 at the end of the message.
     */
    @Override
    public UserProfile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.uin(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.open_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.union_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.nickname(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.avatar(ProtoAdapter.STRING.decode(reader));
            break;
          }
          // A pendant number that PendantType does not know is not dropped. It is stored as an
          // unknown varint under tag 6, pendant_type keeps its previous value, and encode later
          // writes the number back out through unknownFields.
          case 6: {
            try {
              builder.pendant_type(PendantType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            builder.display_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 8: {
            builder.registered_duration(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          // Any other tag is consumed here and kept by the reader, which returns it from
          // endMessageAndGetUnknownFields below.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaches the unknown bytes the reader gathered before build() runs the constructor's null
      // checks.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Clears only the unknown bytes; no field here is marked as redacted, so every known value,
     * including uin and nickname, stays in the result.
     */
    @Override
    public UserProfile redact(UserProfile value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
