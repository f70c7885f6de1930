/*
 * Holds one component exposure record as an immutable proto3 message with a component type, a
 * reference ID and an optional page ID, and converts it to and from the wire format through the
 * nested adapter. Instances come from the constructors, from Builder.build() or from
 * ADAPTER.decode(), and every one of these paths ends in the four-argument constructor, which
 * rejects a null type or reference ID. To change a message, call newBuilder(), edit the copy and
 * rebuild it; newBuilder() copies the fields and unknown fields into a Builder. Tags the decoder
 * does not recognise are kept as unknown fields and written back out on encode.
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

public final class ComponentExposureActionContent extends Message<ComponentExposureActionContent, ComponentExposureActionContent.Builder> {
  /**
   * This single codec instance does encoding, decoding and redaction, and it is handed to every
   * message through the constructor.
   */
  public static final ProtoAdapter<ComponentExposureActionContent> ADAPTER = new ProtoAdapter_ComponentExposureActionContent();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_ID = "";

  /**
   * 组件类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ComponentType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "componentType"
  )
  public final ComponentType component_type;

  /**
   * 组件ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "refId"
  )
  public final String ref_id;

  /**
   * Unlike the two fields above, page_id has no identity label, so it may be null. The constructor
   * does not check it, and the adapter writes it whenever it is non-null, even when it is empty.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "pageId"
  )
  public final String page_id;

  public ComponentExposureActionContent(ComponentType component_type, String ref_id, String page_id) {
    this(component_type, ref_id, page_id, ByteString.EMPTY);
  }

  /**
   * Every other creation path ends here. A null component_type or ref_id throws
   * IllegalArgumentException, so a Builder whose setters were given null fails at build().
   */
  public ComponentExposureActionContent(ComponentType component_type, String ref_id, String page_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (component_type == null) {
      throw new IllegalArgumentException("component_type == null");
    }
    this.component_type = component_type;
    if (ref_id == null) {
      throw new IllegalArgumentException("ref_id == null");
    }
    this.ref_id = ref_id;
    this.page_id = page_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.component_type = component_type;
    builder.ref_id = ref_id;
    builder.page_id = page_id;
    // Unknown fields are carried over, so a rebuilt copy still re-encodes the bytes this class
    // could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ComponentExposureActionContent)) return false;
    ComponentExposureActionContent o = (ComponentExposureActionContent) other;
    // Unknown fields count toward equality, so two messages with the same three fields but
    // different unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(component_type, o.component_type)
        && Internal.equals(ref_id, o.ref_id)
        && Internal.equals(page_id, o.page_id);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message that really hashes to 0 is recomputed on every call. The fields are mixed with the
    // multiplier 37 in the same order equals compares them.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (component_type != null ? component_type.hashCode() : 0);
      result = result * 37 + (ref_id != null ? ref_id.hashCode() : 0);
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ". Because component_type and ref_id are never null after
    // construction, the buffer is never empty, and replace(0, 2, ...) swaps that leading ", " for
    // the class name and opening brace.
    if (component_type != null) builder.append(", component_type=").append(component_type);
    if (ref_id != null) builder.append(", ref_id=").append(Internal.sanitize(ref_id));
    if (page_id != null) builder.append(", page_id=").append(Internal.sanitize(page_id));
    return builder.replace(0, 2, "ComponentExposureActionContent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ComponentExposureActionContent, Builder> {
    public ComponentType component_type;

    public String ref_id;

    public String page_id;

    /**
     * Defaults are the proto3 identity values, so build() succeeds even if no setter is called;
     * only page_id starts as null.
     */
    public Builder() {
      component_type = ComponentType.COMPONENT_TYPE_UNKNOWN;
      ref_id = "";
    }

    /**
     * 组件类型
     */
    public Builder component_type(ComponentType component_type) {
      this.component_type = component_type;
      return this;
    }

    /**
     * 组件ID
     */
    public Builder ref_id(String ref_id) {
      this.ref_id = ref_id;
      return this;
    }

    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    @Override
    public ComponentExposureActionContent build() {
      return new ComponentExposureActionContent(component_type, ref_id, page_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ComponentExposureActionContent extends ProtoAdapter<ComponentExposureActionContent> {
    public ProtoAdapter_ComponentExposureActionContent() {
      super(FieldEncoding.LENGTH_DELIMITED, ComponentExposureActionContent.class, "type.googleapis.com/com.tencent.ehe.protocol.ComponentExposureActionContent", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ComponentExposureActionContent value) {
      // This must count exactly the bytes encode writes, using the same skip conditions field by
      // field, because the size becomes the length prefix when this message is nested. Identity
      // values (COMPONENT_TYPE_UNKNOWN and "") cost 0 bytes, and a null page_id also costs 0
      // through encodedSizeWithTag.
      return (Objects.equals(value.component_type, ComponentType.COMPONENT_TYPE_UNKNOWN) ? 0 : ComponentType.ADAPTER.encodedSizeWithTag(1, value.component_type))
          + (Objects.equals(value.ref_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.ref_id))
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ComponentExposureActionContent value) throws IOException {
      // Identity values are omitted. A message from a default Builder with page_id unset therefore
      // encodes to just its unknown fields, and decoding those bytes gives back the defaults.
      if (!Objects.equals(value.component_type, ComponentType.COMPONENT_TYPE_UNKNOWN)) ComponentType.ADAPTER.encodeWithTag(writer, 1, value.component_type);
      if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ref_id);
      // There is no identity check for page_id. A null value writes nothing, but an empty string
      // is written as tag 3 with length 0, which lets a reader tell empty apart from absent.
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ComponentExposureActionContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until this message ends. A tag that appears again overwrites the builder's
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.component_type(ComponentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.ref_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.page_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are buffered by the reader and handed over when the message ends.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ComponentExposureActionContent redact(ComponentExposureActionContent value) {
      // No field is marked as redacted, so all three values survive and only the unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
