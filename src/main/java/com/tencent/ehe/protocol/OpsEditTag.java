/*
 * Defines a one-field proto3 message that carries a single string label, following the same Wire
 * pattern: an immutable instance, a Builder that defaults the label to "", and a private adapter.
 * The adapter writes tag 1 only when the label is non-empty and keeps unrecognised tags as unknown
 * bytes. Decoding runs from the reader into a Builder and then build(), which re-applies the
 * constructor's null check.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class OpsEditTag extends Message<OpsEditTag, OpsEditTag.Builder> {
  public static final ProtoAdapter<OpsEditTag> ADAPTER = new ProtoAdapter_OpsEditTag();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String label;

  /**
   * Shortcut for tags made in code, with no unknown fields.
   */
  public OpsEditTag(String label) {
    this(label, ByteString.EMPTY);
  }

  public OpsEditTag(String label, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null label is refused, so absence is expressed by "", which is also what decoding yields
    // when tag 1 is missing.
    if (label == null) {
      throw new IllegalArgumentException("label == null");
    }
    this.label = label;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.label = label;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OpsEditTag)) {
      return false;
    }
    OpsEditTag o = (OpsEditTag) other;
    // Unknown bytes count toward equality, so the same label with different extra tags is not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(this.label, o.label);
  }

  @Override
  public int hashCode() {
    // Cached lazily in the inherited field, where 0 means not computed yet, so a real hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (label != null) builder.append(", label=").append(com.squareup.wire.internal.Internal.sanitize(label));
    // Drops the leading ", " and prefixes the class name, so label "x" prints as
    // OpsEditTag{label=x}.
    return builder.replace(0, 2, "OpsEditTag{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OpsEditTag, Builder> {
    public String label;

    public Builder() {
      label = "";
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    @Override
    public OpsEditTag build() {
      return new OpsEditTag(label, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OpsEditTag extends ProtoAdapter<OpsEditTag> {
    public ProtoAdapter_OpsEditTag() {
      super(FieldEncoding.LENGTH_DELIMITED, OpsEditTag.class, "type.googleapis.com/com.tencent.ehe.protocol.OpsEditTag", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(OpsEditTag value) {
      int size = 0;
      // For example, label "new" costs 1 tag byte, 1 length byte and 3 bytes, for 5, while ""
      // costs nothing; the condition must match encode.
      if (!Objects.equals(value.label, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.label);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, OpsEditTag value) throws IOException {
      if (!Objects.equals(value.label, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpsEditTag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last label on the wire wins.
          case 1: builder.label(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public OpsEditTag redact(OpsEditTag value) {
      // Only unknown fields are removed; the label survives redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
