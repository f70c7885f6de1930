/*
 * Defines an immutable proto3 message describing a mall item (id, name, icon, two descriptions,
 * point cost, actual value, count, daily limit and an exchange address type) for the Wire library.
 * Instances come from the constructors or the nested Builder. The private adapter turns them into
 * bytes and back: encode writes each field only when it differs from its default, and decode fills
 * a Builder that starts from those same defaults. Bytes under tags the class does not recognise
 * are kept as unknown fields, so they survive a decode and re-encode.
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

public final class MallItemDetail extends Message<MallItemDetail, MallItemDetail.Builder> {
  /**
   * Single adapter instance passed to every message through super(ADAPTER, ...), so the base
   * Message can encode it; callers also use it to decode bytes into a MallItemDetail.
   */
  public static final ProtoAdapter<MallItemDetail> ADAPTER = new ProtoAdapter_MallItemDetail();

  private static final long serialVersionUID = 0L;

  /**
   * Declared uint32 on the wire but held in a Java int, so values above 2147483647 appear negative
   * here (3000000000 reads as -1294967296); the same holds for the uint32 fields with tags 6 to 9.
   * OMIT_IDENTITY means a value of 0 is never written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "mallItemId"
  )
  public final int mall_item_id;

  /**
   * OMIT_IDENTITY on a string means "" counts as unset and is not written, so a decoded message
   * cannot tell an absent name from an empty one; the same holds for tags 3 to 5.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String icon;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "shortDescription"
  )
  public final String short_description;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "fullDescription"
  )
  public final String full_description;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "pointCost"
  )
  public final int point_cost;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "actualValue"
  )
  public final int actual_value;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int count;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "dailyLimit"
  )
  public final int daily_limit;

  /**
   * Enum field whose identity value is STOCK_CONSUME_ADDRESS_TYPE_PHONE: the adapter skips writing
   * it when it equals that constant, and the Builder starts with it.
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.ehe.protocol.ExchangeMallAddressType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "exchangeMallAddressType"
  )
  public final ExchangeMallAddressType exchange_mall_address_type;

  /**
   * Convenience form for messages made in code, carrying no unknown fields.
   */
  public MallItemDetail(int mall_item_id, String name, String icon, String short_description,
      String full_description, int point_cost, int actual_value, int count,
      int daily_limit, ExchangeMallAddressType exchange_mall_address_type) {
    this(mall_item_id, name, icon, short_description, full_description, point_cost, actual_value, count, daily_limit, exchange_mall_address_type, ByteString.EMPTY);
  }

  public MallItemDetail(int mall_item_id, String name, String icon, String short_description,
      String full_description, int point_cost, int actual_value, int count,
      int daily_limit, ExchangeMallAddressType exchange_mall_address_type,
      ByteString unknownFields) {
    // The base class receives the adapter and the raw unknown bytes. Each reference field is then
    // rejected if null, in declaration order, so the exception names the first null argument; a
    // built message therefore never holds a null string or enum.
    super(ADAPTER, unknownFields);
    this.mall_item_id = mall_item_id;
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
    if (full_description == null) {
      throw new IllegalArgumentException("full_description == null");
    }
    this.full_description = full_description;
    this.point_cost = point_cost;
    this.actual_value = actual_value;
    this.count = count;
    this.daily_limit = daily_limit;
    if (exchange_mall_address_type == null) {
      throw new IllegalArgumentException("exchange_mall_address_type == null");
    }
    this.exchange_mall_address_type = exchange_mall_address_type;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder, so edits to the builder leave
    // this immutable message untouched; redact depends on this copy.
    Builder builder = new Builder();
    builder.mall_item_id = mall_item_id;
    builder.name = name;
    builder.icon = icon;
    builder.short_description = short_description;
    builder.full_description = full_description;
    builder.point_cost = point_cost;
    builder.actual_value = actual_value;
    builder.count = count;
    builder.daily_limit = daily_limit;
    builder.exchange_mall_address_type = exchange_mall_address_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MallItemDetail)) {
      return false;
    }
    MallItemDetail o = (MallItemDetail) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(this.mall_item_id, o.mall_item_id)
        && com.squareup.wire.internal.Internal.equals(this.name, o.name)
        && com.squareup.wire.internal.Internal.equals(this.icon, o.icon)
        && com.squareup.wire.internal.Internal.equals(this.short_description, o.short_description)
        && com.squareup.wire.internal.Internal.equals(this.full_description, o.full_description)
        && com.squareup.wire.internal.Internal.equals(this.point_cost, o.point_cost)
        && com.squareup.wire.internal.Internal.equals(this.actual_value, o.actual_value)
        && com.squareup.wire.internal.Internal.equals(this.count, o.count)
        && com.squareup.wire.internal.Internal.equals(this.daily_limit, o.daily_limit)
        && com.squareup.wire.internal.Internal.equals(this.exchange_mall_address_type, o.exchange_mall_address_type);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on every call. The fields folded in here, with
    // multiplier 37, must match those compared in equals.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(mall_item_id);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + (full_description != null ? full_description.hashCode() : 0);
      result = result * 37 + Integer.hashCode(point_cost);
      result = result * 37 + Integer.hashCode(actual_value);
      result = result * 37 + Integer.hashCode(count);
      result = result * 37 + Integer.hashCode(daily_limit);
      result = result * 37 + (exchange_mall_address_type != null ? exchange_mall_address_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part is written with a leading ", ", and the first two characters are replaced by the
    // class name at the end; for example, id 7 gives "MallItemDetail{mall_item_id=7, name=...}".
    builder.append(", mall_item_id=").append(mall_item_id);
    if (name != null) builder.append(", name=").append(com.squareup.wire.internal.Internal.sanitize(name));
    if (icon != null) builder.append(", icon=").append(com.squareup.wire.internal.Internal.sanitize(icon));
    if (short_description != null) builder.append(", short_description=").append(com.squareup.wire.internal.Internal.sanitize(short_description));
    if (full_description != null) builder.append(", full_description=").append(com.squareup.wire.internal.Internal.sanitize(full_description));
    builder.append(", point_cost=").append(point_cost);
    builder.append(", actual_value=").append(actual_value);
    builder.append(", count=").append(count);
    builder.append(", daily_limit=").append(daily_limit);
    if (exchange_mall_address_type != null) builder.append(", exchange_mall_address_type=").append(exchange_mall_address_type);
    return builder.replace(0, 2, "MallItemDetail{").append('}').toString();
  }

  /**
   * Mutable holder with no checks in its setters; a null string or enum is accepted here and only
   * rejected when build() calls the constructor.
   */
  public static final class Builder extends Message.Builder<MallItemDetail, Builder> {
    public int mall_item_id;

    public String name;

    public String icon;

    public String short_description;

    public String full_description;

    public int point_cost;

    public int actual_value;

    public int count;

    public int daily_limit;

    public ExchangeMallAddressType exchange_mall_address_type;

    /**
     * Starts every field at the proto3 default that the adapter omits when encoding, so fields
     * missing from decoded bytes end up with exactly these values.
     */
    public Builder() {
      mall_item_id = 0;
      name = "";
      icon = "";
      short_description = "";
      full_description = "";
      point_cost = 0;
      actual_value = 0;
      count = 0;
      daily_limit = 0;
      exchange_mall_address_type = ExchangeMallAddressType.STOCK_CONSUME_ADDRESS_TYPE_PHONE;
    }

    public Builder mall_item_id(int mall_item_id) {
      this.mall_item_id = mall_item_id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder full_description(String full_description) {
      this.full_description = full_description;
      return this;
    }

    public Builder point_cost(int point_cost) {
      this.point_cost = point_cost;
      return this;
    }

    public Builder actual_value(int actual_value) {
      this.actual_value = actual_value;
      return this;
    }

    public Builder count(int count) {
      this.count = count;
      return this;
    }

    public Builder daily_limit(int daily_limit) {
      this.daily_limit = daily_limit;
      return this;
    }

    public Builder exchange_mall_address_type(ExchangeMallAddressType exchange_mall_address_type) {
      this.exchange_mall_address_type = exchange_mall_address_type;
      return this;
    }

    @Override
    public MallItemDetail build() {
      // super.buildUnknownFields() supplies any bytes gathered through addUnknownField(s). Throws
      // IllegalArgumentException if a string or the enum was set to null.
      return new MallItemDetail(mall_item_id, name, icon, short_description, full_description, point_cost, actual_value, count, daily_limit, exchange_mall_address_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MallItemDetail extends ProtoAdapter<MallItemDetail> {
    public ProtoAdapter_MallItemDetail() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed block;
      // PROTO_3 makes Wire apply proto3 default-value rules to this type.
      super(FieldEncoding.LENGTH_DELIMITED, MallItemDetail.class, "type.googleapis.com/com.tencent.ehe.protocol.MallItemDetail", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(MallItemDetail value) {
      // Must mirror encode condition by condition, because the length prefix written for a nested
      // message comes from this size. For example, name "Pen" adds 1 tag byte, 1 length byte and 3
      // bytes, for 5, while mall_item_id 300 adds 1 tag byte and a 2-byte varint, for 3.
      int size = 0;
      if (!Objects.equals(value.mall_item_id, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.mall_item_id);
      if (!Objects.equals(value.name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name);
      if (!Objects.equals(value.icon, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon);
      if (!Objects.equals(value.short_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.short_description);
      if (!Objects.equals(value.full_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.full_description);
      if (!Objects.equals(value.point_cost, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.point_cost);
      if (!Objects.equals(value.actual_value, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.actual_value);
      if (!Objects.equals(value.count, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.count);
      if (!Objects.equals(value.daily_limit, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.daily_limit);
      if (!Objects.equals(value.exchange_mall_address_type, ExchangeMallAddressType.STOCK_CONSUME_ADDRESS_TYPE_PHONE)) size += ExchangeMallAddressType.ADAPTER.encodedSizeWithTag(10, value.exchange_mall_address_type);
      // Unknown bytes are counted as they are, because encode copies them verbatim after the known
      // fields.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MallItemDetail value) throws IOException {
      // Known fields go out in tag order, each skipped when it holds its default. Unknown fields
      // are appended last, so a round trip keeps them but may move them after the known tags.
      if (!Objects.equals(value.mall_item_id, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mall_item_id);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (!Objects.equals(value.icon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.short_description);
      if (!Objects.equals(value.full_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.full_description);
      if (!Objects.equals(value.point_cost, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.point_cost);
      if (!Objects.equals(value.actual_value, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.actual_value);
      if (!Objects.equals(value.count, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.count);
      if (!Objects.equals(value.daily_limit, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.daily_limit);
      if (!Objects.equals(value.exchange_mall_address_type, ExchangeMallAddressType.STOCK_CONSUME_ADDRESS_TYPE_PHONE)) ExchangeMallAddressType.ADAPTER.encodeWithTag(writer, 10, value.exchange_mall_address_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MallItemDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessageAndGetUnknownFields to close this
      // nesting level. A tag that appears twice overwrites the earlier value, because each case
      // just calls the setter.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mall_item_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.full_description(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.point_cost(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.actual_value(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.daily_limit(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: {
            try {
              builder.exchange_mall_address_type(ExchangeMallAddressType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this enum does not define is not dropped: it is stored as an
              // unknown varint under tag 10. The field keeps its default here, but re-encoding
              // writes the original number back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Skips this field's bytes and records them so endMessageAndGetUnknownFields can
            // return them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Decoded strings and enums are never null, and missing ones keep the Builder defaults, so
      // the constructor's null checks pass here.
      return builder.build();
    }

    @Override
    public MallItemDetail redact(MallItemDetail value) {
      // Redaction only drops unknown fields; no field of this message is marked as redacted, so
      // all known values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
