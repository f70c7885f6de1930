/*
 * Wire protobuf message that describes a shop item: two uint32 numbers held in Java ints (field 1
 * and field 5) and three strings (fields 2 to 4). The constructor refuses null strings. The
 * Builder starts every string at "" and every number at 0, so building with nothing set works, but
 * passing null to a string setter fails only at build. The nested adapter skips fields equal to
 * these defaults when writing, and decode starts from the same defaults, so a skipped field reads
 * back unchanged; unknown fields are kept for re-encoding.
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

/**
 * 商城商品信息
 */
public final class MallItem extends Message<MallItem, MallItem.Builder> {
  /**
   * Adapter handed to the superclass by both constructors, and used for every encode, decode and
   * redact of this type.
   */
  public static final ProtoAdapter<MallItem> ADAPTER = new ProtoAdapter_MallItem();

  private static final long serialVersionUID = 0L;

  /**
   * 商品id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "mallItemId"
  )
  public final int mall_item_id;

  /**
   * 商品名字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  /**
   * 商品图标
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String icon;

  /**
   * 商品简介
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "shortDescription"
  )
  public final String short_description;

  /**
   * 商品售价
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "pointCost"
  )
  public final int point_cost;

  public MallItem(int mall_item_id, String name, String icon, String short_description, int point_cost) {
    this(mall_item_id, name, icon, short_description, point_cost, ByteString.EMPTY);
  }

  /**
   * The int fields take any value; only the three strings are checked, each before it is assigned.
   */
  public MallItem(int mall_item_id, String name, String icon, String short_description, int point_cost,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mall_item_id = mall_item_id;
    // Strings must be non-null, with "" standing for absent; a null set on the Builder surfaces
    // here as IllegalArgumentException at build time.
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    if (icon == null) {
      throw new IllegalArgumentException("icon == null");
    }
    this.icon = icon;
    if (short_description == null) {
      throw new IllegalArgumentException("short_description == null");
    }
    this.short_description = short_description;
    this.point_cost = point_cost;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mall_item_id = mall_item_id;
    builder.name = name;
    builder.icon = icon;
    builder.short_description = short_description;
    builder.point_cost = point_cost;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MallItem)) return false;
    MallItem o = (MallItem) other;
    // Equality covers all five fields plus the unknown bytes, so two items with the same id but a
    // different name or cost are unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(Integer.valueOf(mall_item_id), Integer.valueOf(o.mall_item_id))
        && com.squareup.wire.internal.Internal.equals(name, o.name)
        && com.squareup.wire.internal.Internal.equals(icon, o.icon)
        && com.squareup.wire.internal.Internal.equals(short_description, o.short_description)
        && com.squareup.wire.internal.Internal.equals(Integer.valueOf(point_cost), Integer.valueOf(o.point_cost));
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field and recomputed whenever it is 0; each
    // step multiplies by 37 before adding the next field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(mall_item_id);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + Integer.hashCode(point_cost);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", mall_item_id=").append(mall_item_id);
    // Strings go through Internal.sanitize before being appended, and the leading ", " of the
    // first entry is replaced by MallItem{ below.
    if (name != null) builder.append(", name=").append(com.squareup.wire.internal.Internal.sanitize(name));
    if (icon != null) builder.append(", icon=").append(com.squareup.wire.internal.Internal.sanitize(icon));
    if (short_description != null) builder.append(", short_description=").append(com.squareup.wire.internal.Internal.sanitize(short_description));
    builder.append(", point_cost=").append(point_cost);
    return builder.replace(0, 2, "MallItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MallItem, Builder> {
    /**
     * 商品id
     */
    public int mall_item_id;

    /**
     * 商品名字
     */
    public String name;

    /**
     * 商品图标
     */
    public String icon;

    /**
     * 商品简介
     */
    public String short_description;

    /**
     * 商品售价
     */
    public int point_cost;

    /**
     * These defaults match what the adapter omits, so a decoded message with no fields equals new
     * Builder().build().
     */
    public Builder() {
      this.mall_item_id = 0;
      this.name = "";
      this.icon = "";
      this.short_description = "";
      this.point_cost = 0;
    }

    /**
     * 商品id
     */
    public Builder mall_item_id(int mall_item_id) {
      this.mall_item_id = mall_item_id;
      return this;
    }

    /**
     * 商品名字
     */
    public Builder name(String name) {
      // A null is not rejected here; it is only refused when build calls the constructor.
      this.name = name;
      return this;
    }

    /**
     * 商品图标
     */
    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    /**
     * 商品简介
     */
    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    /**
     * 商品售价
     */
    public Builder point_cost(int point_cost) {
      this.point_cost = point_cost;
      return this;
    }

    @Override
    public MallItem build() {
      return new MallItem(mall_item_id, name, icon, short_description, point_cost, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MallItem extends ProtoAdapter<MallItem> {
    public ProtoAdapter_MallItem() {
      super(FieldEncoding.LENGTH_DELIMITED, MallItem.class, "type.googleapis.com/com.tencent.ehe.protocol.MallItem", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MallItem value) {
      // Example: mall_item_id 7, name "ab", other fields at default: 1 key byte plus a 1-byte
      // varint for the id, and 1 key byte, a 1-byte length and 2 bytes for the name, 6 bytes plus
      // unknown bytes.
      return (Objects.equals(value.mall_item_id, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.mall_item_id))
          + (Objects.equals(value.name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.name))
          + (Objects.equals(value.icon, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon))
          + (Objects.equals(value.short_description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.short_description))
          + (Objects.equals(value.point_cost, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(5, value.point_cost))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MallItem value) throws IOException {
      // UINT32 writes the int as an unsigned varint, so a value above 2147483647 shows up as
      // negative in Java but is written as its unsigned value.
      if (!Objects.equals(value.mall_item_id, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mall_item_id);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (!Objects.equals(value.icon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.short_description);
      // Each skip here must match a term counted as 0 in encodedSize, or the length written ahead
      // of the message would be wrong.
      if (!Objects.equals(value.point_cost, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.point_cost);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MallItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag overwrites the earlier value, so the last
      // one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The unsigned value is read back into a Java int, which turns a large id negative
          // without changing its bits.
          case 1: builder.mall_item_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.point_cost(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown tags skipped by readUnknownField are collected through the token and stored on the
      // Builder, so encode writes them back.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public MallItem redact(MallItem value) {
      // Only the unknown fields are dropped; id, strings and cost stay as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
