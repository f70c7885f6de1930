/*
 * Immutable proto3 message holding two strings, tag_id (tag 1) and name (tag 2), encoded with the
 * Wire library. Unlike the message-typed fields in the other files, neither string may be null:
 * the Builder starts both at "" and the constructor throws on null, so "" stands for an unset
 * field. The nested ADAPTER omits empty strings when sizing and writing, and fills a Builder when
 * reading. Unrecognized fields are kept as unknownFields for re-encoding.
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

public final class TagInfo extends Message<TagInfo, TagInfo.Builder> {
  public static final ProtoAdapter<TagInfo> ADAPTER = new ProtoAdapter_TagInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "tagId"
  )
  public final String tag_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  public TagInfo(String tag_id, String name) {
    this(tag_id, name, ByteString.EMPTY);
  }

  public TagInfo(String tag_id, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is rejected here, so a Builder whose setter was given null fails at build() with
    // IllegalArgumentException instead of producing a message.
    if (tag_id == null) {
      throw new IllegalArgumentException("tag_id == null");
    }
    this.tag_id = tag_id;
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tag_id = tag_id;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TagInfo)) return false;
    TagInfo o = (TagInfo) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(tag_id, o.tag_id)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tag_id != null ? tag_id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Internal.sanitize escapes characters in the values so that they don't blur the
    // comma-and-brace layout of the output.
    if (tag_id != null) builder.append(", tag_id=").append(Internal.sanitize(tag_id));
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    return builder.replace(0, 2, "TagInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_TagInfo extends ProtoAdapter<TagInfo> {
    public ProtoAdapter_TagInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TagInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.TagInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TagInfo value) {
      // An empty string costs nothing here, matching encode. For example, tag_id "" with name set
      // gives only name's tagged size plus the unknown-field bytes.
      return (Objects.equals(value.tag_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag_id))
          + (Objects.equals(value.name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.name))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TagInfo value)
        throws IOException {
      // Proto3 leaves default values off the wire, so an empty string is written as absent and
      // decodes back to "" from the Builder default.
      if (!Objects.equals(value.tag_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_id);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TagInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Fields missing from the input keep the Builder's "" defaults, and a repeated tag replaces
      // the earlier string.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.tag_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TagInfo redact(TagInfo value) {
      // Both strings are kept unchanged; only unknown fields are removed from the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<TagInfo, Builder> {
    public String tag_id;

    public String name;

    public Builder() {
      // These "" defaults let build() succeed when a setter is never called.
      tag_id = "";
      name = "";
    }

    public Builder tag_id(String tag_id) {
      this.tag_id = tag_id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public TagInfo build() {
      return new TagInfo(tag_id, name, super.buildUnknownFields());
    }
  }
}
