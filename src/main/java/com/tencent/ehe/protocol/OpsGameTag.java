/*
 * Holds a game's name and id as an immutable proto3 message and converts it to and from protobuf
 * wire bytes through the nested adapter. Values come from the constructors or from the Builder.
 * The Builder's build() goes through the same constructor, which rejects nulls, and newBuilder()
 * copies a message back into a Builder for edits. Decoding fills a Builder tag by tag and keeps
 * tags it does not recognise as unknown fields, so they survive a re-encode. redact() rebuilds the
 * message without those unknown fields.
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

public final class OpsGameTag  extends Message<OpsGameTag, OpsGameTag.Builder> {
  /**
   * The constructor passes this adapter to the Message superclass, so every instance encodes and
   * decodes through ProtoAdapter_OpsGameTag.
   */
  public static final ProtoAdapter<OpsGameTag> ADAPTER = new ProtoAdapter_OpsGameTag();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "gameName",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String game_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "gameId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String game_id;

  public OpsGameTag(String game_name, String game_id) {
    this(game_name, game_id, ByteString.EMPTY);
  }

  /**
   * Both strings must be non-null; an absent proto3 string is represented by "" rather than null,
   * which is also what the Builder starts with.
   */
  public OpsGameTag(String game_name, String game_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (game_name == null) {
      throw new IllegalArgumentException("game_name == null");
    }
    this.game_name = game_name;
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game_name = game_name;
    builder.game_id = game_id;
    // Carries unrecognised tags over so that a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpsGameTag)) return false;
    OpsGameTag o = (OpsGameTag) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game_name, o.game_name)
        && Internal.equals(game_id, o.game_id);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache in which 0 means not yet computed, so a message whose hash
    // really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game_name != null ? game_name.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game_name != null) builder.append(", game_name=").append(Internal.sanitize(game_name));
    if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
    // Each appended field starts with ", ", so replacing the first two characters with the type
    // name gives, for example, OpsGameTag{game_name=X, game_id=Y}.
    return builder.replace(0, 2, "OpsGameTag{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<OpsGameTag, Builder> {
    public String game_name;

    public String game_id;

    public Builder() {
      game_name = "";
      game_id = "";
    }

    public Builder game_name(String game_name) {
      this.game_name = game_name;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    @Override
    public OpsGameTag build() {
      return new OpsGameTag(game_name, game_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OpsGameTag extends ProtoAdapter<OpsGameTag> {
    public ProtoAdapter_OpsGameTag() {
      super(FieldEncoding.LENGTH_DELIMITED, OpsGameTag.class, "type.googleapis.com/com.tencent.ehe.protocol.OpsGameTag", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(OpsGameTag value) {
      int size = 0;
      // Proto3 leaves out fields equal to their default, so an empty string adds no bytes;
      // encode() must test the same conditions, or the computed size and the bytes actually
      // written would disagree.
      if (!Objects.equals(value.game_name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_name);
      if (!Objects.equals(value.game_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, OpsGameTag value) throws IOException {
      if (!Objects.equals(value.game_name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_name);
      if (!Objects.equals(value.game_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpsGameTag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; if a tag appears twice, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.game_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The reader buffers unknown tags and hands them back through
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public OpsGameTag redact(OpsGameTag value) {
      // Keeps both known strings and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
