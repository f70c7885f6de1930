/*
 * Carries a category's id and name strings and converts them to and from proto3 bytes. The
 * constructor requires both fields to be non-null but allows them to be empty, and the adapter
 * omits either field from the output when it equals the empty string. Decoding starts from a
 * Builder whose fields default to empty strings, so a missing tag decodes as "" instead of
 * tripping the null checks. Unrecognised tags are retained during decoding and appended after the
 * known fields on encode.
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

public final class GameCategoryInfo extends Message<GameCategoryInfo, GameCategoryInfo.Builder> {
  public static final ProtoAdapter<GameCategoryInfo> ADAPTER = new ProtoAdapter_GameCategoryInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  public GameCategoryInfo(String id, String name) {
    this(id, name, ByteString.EMPTY);
  }

  /**
   * The two-argument constructor and Builder.build() both route here, so id and name are never
   * null on any instance; a Builder given null for either fails at build() with
   * IllegalArgumentException.
   */
  public GameCategoryInfo(String id, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
    this.id = id;
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameCategoryInfo)) return false;
    GameCategoryInfo o = (GameCategoryInfo) other;
    // Unknown fields take part in equality, so two categories with the same id and name compare
    // unequal if only one was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both strings are non-null, so the id part always supplies the leading ", " that the replace
    // below strips.
    if (id != null) builder.append(", id=").append(Internal.sanitize(id));
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    return builder.replace(0, 2, "GameCategoryInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameCategoryInfo, Builder> {
    public String id;

    public String name;

    public Builder() {
      id = "";
      name = "";
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public GameCategoryInfo build() {
      return new GameCategoryInfo(id, name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameCategoryInfo extends ProtoAdapter<GameCategoryInfo> {
    public ProtoAdapter_GameCategoryInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GameCategoryInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.GameCategoryInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameCategoryInfo value) {
      // Example: an empty id with a non-empty name contributes only the size of tag 2; both empty
      // with no unknown fields gives 0, matching encode writing nothing.
      return (!Objects.equals(value.id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (!Objects.equals(value.name, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameCategoryInfo value) throws IOException {
      if (!Objects.equals(value.id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameCategoryInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, because the setter simply replaces the
          // field.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameCategoryInfo redact(GameCategoryInfo value) {
      // There are no nested messages to redact, so the only change is dropping unknown fields; id
      // and name are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
