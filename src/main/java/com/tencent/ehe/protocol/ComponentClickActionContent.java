/*
 * Holds a proto3 message describing a click on a component: component type, reference id, optional
 * page id, click position, screen size and optional press interval. It converts to and from the
 * protobuf wire format through the nested adapter. The component type, reference id, position and
 * screen fields are left out of the encoding when they hold their identity value
 * (COMPONENT_TYPE_UNKNOWN, "" or 0). page_id and press_interval are nullable objects. They are
 * passed to the adapter without that check, so an explicit "" or 0 is still written. The Builder
 * defaults match the omitted identity values, so a message decoded with those tags absent equals
 * one built with those defaults.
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

public final class ComponentClickActionContent extends Message<ComponentClickActionContent, ComponentClickActionContent.Builder> {
  public static final ProtoAdapter<ComponentClickActionContent> ADAPTER = new ProtoAdapter_ComponentClickActionContent();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_ID = "";

  public static final Integer DEFAULT_PRESS_INTERVAL = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ComponentType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "componentType"
  )
  public final ComponentType component_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "refId"
  )
  public final String ref_id;

  /**
   * Unlike ref_id this field has no OMIT_IDENTITY label and may be null, which lets a reader tell
   * an unset page id from an empty one.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "pageId"
  )
  public final String page_id;

  /**
   * UINT32 values are held in a Java int, so a negative int here stands for a value of 2^31 or
   * more; the same applies to the other three coordinate and size fields.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "clickPosX"
  )
  public final int click_pos_x;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "clickPosY"
  )
  public final int click_pos_y;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "screenWidth"
  )
  public final int screen_width;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "screenHeight"
  )
  public final int screen_height;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "pressInterval"
  )
  public final Integer press_interval;

  public ComponentClickActionContent(ComponentType component_type, String ref_id, String page_id,
      int click_pos_x, int click_pos_y, int screen_width, int screen_height, Integer press_interval) {
    this(component_type, ref_id, page_id, click_pos_x, click_pos_y, screen_width, screen_height, press_interval, ByteString.EMPTY);
  }

  public ComponentClickActionContent(ComponentType component_type, String ref_id, String page_id,
      int click_pos_x, int click_pos_y, int screen_width, int screen_height, Integer press_interval,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only component_type and ref_id are required non-null; page_id and press_interval may be
    // null.
    if (component_type == null) {
      throw new IllegalArgumentException("component_type == null");
    }
    this.component_type = component_type;
    if (ref_id == null) {
      throw new IllegalArgumentException("ref_id == null");
    }
    this.ref_id = ref_id;
    this.page_id = page_id;
    this.click_pos_x = click_pos_x;
    this.click_pos_y = click_pos_y;
    this.screen_width = screen_width;
    this.screen_height = screen_height;
    this.press_interval = press_interval;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.component_type = component_type;
    builder.ref_id = ref_id;
    builder.page_id = page_id;
    builder.click_pos_x = click_pos_x;
    builder.click_pos_y = click_pos_y;
    builder.screen_width = screen_width;
    builder.screen_height = screen_height;
    builder.press_interval = press_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ComponentClickActionContent)) return false;
    ComponentClickActionContent o = (ComponentClickActionContent) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(component_type, o.component_type)
        && Internal.equals(ref_id, o.ref_id)
        && Internal.equals(page_id, o.page_id)
        && Internal.equals(click_pos_x, o.click_pos_x)
        && Internal.equals(click_pos_y, o.click_pos_y)
        && Internal.equals(screen_width, o.screen_width)
        && Internal.equals(screen_height, o.screen_height)
        && Internal.equals(press_interval, o.press_interval);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, with 0 meaning "not yet computed"; a real hash of
    // 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (component_type != null ? component_type.hashCode() : 0);
      result = result * 37 + (ref_id != null ? ref_id.hashCode() : 0);
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      // Integer.hashCode returns the value itself, so e.g. click_pos_x 5 adds 5 after the
      // multiply.
      result = result * 37 + Integer.hashCode(click_pos_x);
      result = result * 37 + Integer.hashCode(click_pos_y);
      result = result * 37 + Integer.hashCode(screen_width);
      result = result * 37 + Integer.hashCode(screen_height);
      result = result * 37 + (press_interval != null ? press_interval.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // component_type is never null after construction, so the leading ", " always exists for the
    // replace below; null optional fields are skipped while the four ints are always printed.
    if (component_type != null) builder.append(", component_type=").append(component_type);
    if (ref_id != null) builder.append(", ref_id=").append(Internal.sanitize(ref_id));
    if (page_id != null) builder.append(", page_id=").append(Internal.sanitize(page_id));
    builder.append(", click_pos_x=").append(click_pos_x);
    builder.append(", click_pos_y=").append(click_pos_y);
    builder.append(", screen_width=").append(screen_width);
    builder.append(", screen_height=").append(screen_height);
    if (press_interval != null) builder.append(", press_interval=").append(press_interval);
    return builder.replace(0, 2, "ComponentClickActionContent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ComponentClickActionContent, Builder> {
    public ComponentType component_type;

    public String ref_id;

    public String page_id;

    public int click_pos_x;

    public int click_pos_y;

    public int screen_width;

    public int screen_height;

    public Integer press_interval;

    public Builder() {
      // These match the identity values the encoder omits; page_id and press_interval stay null,
      // so both are absent unless set.
      component_type = ComponentType.COMPONENT_TYPE_UNKNOWN;
      ref_id = "";
      click_pos_x = 0;
      click_pos_y = 0;
      screen_width = 0;
      screen_height = 0;
    }

    public Builder component_type(ComponentType component_type) {
      this.component_type = component_type;
      return this;
    }

    public Builder ref_id(String ref_id) {
      this.ref_id = ref_id;
      return this;
    }

    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    public Builder click_pos_x(int click_pos_x) {
      this.click_pos_x = click_pos_x;
      return this;
    }

    public Builder click_pos_y(int click_pos_y) {
      this.click_pos_y = click_pos_y;
      return this;
    }

    public Builder screen_width(int screen_width) {
      this.screen_width = screen_width;
      return this;
    }

    public Builder screen_height(int screen_height) {
      this.screen_height = screen_height;
      return this;
    }

    public Builder press_interval(Integer press_interval) {
      this.press_interval = press_interval;
      return this;
    }

    @Override
    public ComponentClickActionContent build() {
      return new ComponentClickActionContent(component_type, ref_id, page_id, click_pos_x, click_pos_y, screen_width, screen_height, press_interval, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ComponentClickActionContent extends ProtoAdapter<ComponentClickActionContent> {
    public ProtoAdapter_ComponentClickActionContent() {
      super(FieldEncoding.LENGTH_DELIMITED, ComponentClickActionContent.class, "type.googleapis.com/com.tencent.ehe.protocol.ComponentClickActionContent", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ComponentClickActionContent value) {
      // Must mirror encode field by field. For example, click_pos_x 300 costs 3 bytes: one key
      // byte for tag 4 plus a two-byte varint. A value of 0 costs nothing.
      return (Objects.equals(value.component_type, ComponentType.COMPONENT_TYPE_UNKNOWN) ? 0 : ComponentType.ADAPTER.encodedSizeWithTag(1, value.component_type))
          + (Objects.equals(value.ref_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.ref_id))
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_id)
          + (Objects.equals(value.click_pos_x, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(4, value.click_pos_x))
          + (Objects.equals(value.click_pos_y, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(5, value.click_pos_y))
          + (Objects.equals(value.screen_width, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(6, value.screen_width))
          + (Objects.equals(value.screen_height, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(7, value.screen_height))
          + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.press_interval)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ComponentClickActionContent value)
        throws IOException {
      // Known fields are written in ascending tag order, then the preserved unknown bytes.
      if (!Objects.equals(value.component_type, ComponentType.COMPONENT_TYPE_UNKNOWN)) ComponentType.ADAPTER.encodeWithTag(writer, 1, value.component_type);
      if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ref_id);
      // No default check here, so a non-null empty page_id still produces a tag 3 entry.
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_id);
      if (!Objects.equals(value.click_pos_x, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.click_pos_x);
      if (!Objects.equals(value.click_pos_y, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.click_pos_y);
      if (!Objects.equals(value.screen_width, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.screen_width);
      if (!Objects.equals(value.screen_height, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.screen_height);
      // Written without a zero check, so press_interval 0 is encoded and decodes back as 0 rather
      // than null.
      ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.press_interval);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ComponentClickActionContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // An enum number this build does not know throws EnumConstantNotFoundException. The
              // raw number is then stored as an unknown varint under tag 1 so it survives
              // re-encoding, while component_type keeps its previous builder value.
              builder.component_type(ComponentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.ref_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.click_pos_x(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.click_pos_y(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.screen_width(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.screen_height(ProtoAdapter.UINT32.decode(reader)); break;
          // Any decoded value, including 0, makes press_interval non-null, so presence on the wire
          // is kept.
          case 8: builder.press_interval(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Adds the bytes of every tag the switch passed to readUnknownField, collected since
      // beginMessage.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ComponentClickActionContent redact(ComponentClickActionContent value) {
      // Keeps all known fields, including coordinates and ids, and clears only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
