/*
 * Describes a topic by title, reference id and an unsigned numeric type as an immutable proto3
 * message, with the nested adapter converting it to and from wire bytes. All three fields use
 * proto3 identity rules: empty strings and a zero type are left out when encoding, and decode back
 * to those same defaults. Unknown tags read while decoding stay on the message and are written
 * again after the known fields. redact() rebuilds the message without them.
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

public final class OpsTopicTag  extends Message<OpsTopicTag, OpsTopicTag.Builder> {
  public static final ProtoAdapter<OpsTopicTag> ADAPTER = new ProtoAdapter_OpsTopicTag();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "refId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ref_id;

  /**
   * Stored as a Java int but carried as uint32: a wire value of 4294967295 reads back as -1, and
   * -1 is written as that unsigned value.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int type;

  public OpsTopicTag(String title, String ref_id, int type) {
    this(title, ref_id, type, ByteString.EMPTY);
  }

  /**
   * title and ref_id must be non-null; type is a primitive, so it has no null case, and 0 serves
   * as its absent value.
   */
  public OpsTopicTag(String title, String ref_id, int type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (ref_id == null) {
      throw new IllegalArgumentException("ref_id == null");
    }
    this.ref_id = ref_id;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.ref_id = ref_id;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpsTopicTag)) return false;
    OpsTopicTag o = (OpsTopicTag) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(ref_id, o.ref_id)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (ref_id != null ? ref_id.hashCode() : 0);
      // Integer.hashCode of an int is the int itself, so type mixes in directly.
      result = result * 37 + Integer.hashCode(type);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (ref_id != null) builder.append(", ref_id=").append(Internal.sanitize(ref_id));
    // Always printed because a primitive cannot be null; a default tag prints OpsTopicTag{title=,
    // ref_id=, type=0}.
    builder.append(", type=").append(type);
    return builder.replace(0, 2, "OpsTopicTag{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<OpsTopicTag, Builder> {
    public String title;

    public String ref_id;

    public int type;

    public Builder() {
      title = "";
      ref_id = "";
      type = 0;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder ref_id(String ref_id) {
      this.ref_id = ref_id;
      return this;
    }

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    @Override
    public OpsTopicTag build() {
      return new OpsTopicTag(title, ref_id, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OpsTopicTag extends ProtoAdapter<OpsTopicTag> {
    public ProtoAdapter_OpsTopicTag() {
      super(FieldEncoding.LENGTH_DELIMITED, OpsTopicTag.class, "type.googleapis.com/com.tencent.ehe.protocol.OpsTopicTag", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(OpsTopicTag value) {
      int size = 0;
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title);
      if (!Objects.equals(value.ref_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ref_id);
      // Objects.equals boxes type to an Integer before comparing it with 0, so only a nonzero type
      // is sized; encode() repeats the same three checks so its bytes match this size.
      if (!Objects.equals(value.type, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, OpsTopicTag value) throws IOException {
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ref_id);
      if (!Objects.equals(value.type, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpsTopicTag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag() gives -1; a repeated tag overwrites the earlier value through
      // the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ref_id(ProtoAdapter.STRING.decode(reader)); break;
          // The decoded Integer is unboxed into the int setter.
          case 3: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaches the raw bytes of every tag that went to the default branch, so they re-encode
      // after the known fields.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public OpsTopicTag redact(OpsTopicTag value) {
      // Known fields stay as they are; only the unknown-field bytes are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
