/*
 * Defines an immutable proto3 message for one points bill entry: a PointsBillStyleType plus three
 * strings, along with any wire bytes the decoder did not recognise. Instances come from the
 * Builder, whose fields start at the proto3 defaults, or from the nested adapter's decode, which
 * fills a Builder tag by tag and then calls build(). The constructor rejects null for every field,
 * so a Builder setter given null only fails when build() runs. The adapter's encodedSize and
 * encode both skip fields equal to their defaults and then append the stored unknown bytes, so the
 * two must keep identical conditions.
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

public final class PointsBillRecord extends Message<PointsBillRecord, PointsBillRecord.Builder> {
  /**
   * Single shared codec for this message; the constructor hands it to the Message superclass.
   */
  public static final ProtoAdapter<PointsBillRecord> ADAPTER = new ProtoAdapter_PointsBillRecord();

  private static final long serialVersionUID = 0L;

  /**
   * Tags 1 to 4 are each field's wire identity; OMIT_IDENTITY matches the adapter, which writes
   * nothing for a field holding its default (TYPE_ADD_FALLBACK or an empty string).
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.PointsBillStyleType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "billStyleType"
  )
  public final PointsBillStyleType bill_style_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "shortDescription"
  )
  public final String short_description;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "displayTime"
  )
  public final String display_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "billDetail"
  )
  public final String bill_detail;

  /**
   * For records with no unrecognised wire data to carry; the null checks happen in the delegated
   * constructor.
   */
  public PointsBillRecord(PointsBillStyleType bill_style_type, String short_description,
      String display_time, String bill_detail) {
    this(bill_style_type, short_description, display_time, bill_detail, ByteString.EMPTY);
  }

  /**
   * Every creation path ends here, including Builder.build and decode; it throws
   * IllegalArgumentException naming the first null field it meets, checked in tag order.
   */
  public PointsBillRecord(PointsBillStyleType bill_style_type, String short_description,
      String display_time, String bill_detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (bill_style_type == null) {
      throw new IllegalArgumentException("bill_style_type == null");
    }
    this.bill_style_type = bill_style_type;
    if (short_description == null) {
      throw new IllegalArgumentException("short_description == null");
    }
    this.short_description = short_description;
    if (display_time == null) {
      throw new IllegalArgumentException("display_time == null");
    }
    this.display_time = display_time;
    if (bill_detail == null) {
      throw new IllegalArgumentException("bill_detail == null");
    }
    this.bill_detail = bill_detail;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so building an unchanged copy
   * yields an equal record; redact relies on this before clearing the unknown bytes.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bill_style_type = bill_style_type;
    builder.short_description = short_description;
    builder.display_time = display_time;
    builder.bill_detail = bill_detail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PointsBillRecord)) return false;
    PointsBillRecord o = (PointsBillRecord) other;
    // Unknown bytes take part in equality, so two records with the same four fields differ if one
    // was decoded with an extra unrecognised tag.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(bill_style_type, o.bill_style_type)
        && com.squareup.wire.internal.Internal.equals(short_description, o.short_description)
        && com.squareup.wire.internal.Internal.equals(display_time, o.display_time)
        && com.squareup.wire.internal.Internal.equals(bill_detail, o.bill_detail);
  }

  @Override
  public int hashCode() {
    // The cache is the inherited hashCode field, where 0 means not yet computed; a record whose
    // hash really is 0 is recomputed on every call. Each step multiplies the running result by 37
    // and adds the next field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bill_style_type != null ? bill_style_type.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + (display_time != null ? display_time.hashCode() : 0);
      result = result * 37 + (bill_detail != null ? bill_detail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (bill_style_type != null) {
      builder.append(", bill_style_type=");
      builder.append(bill_style_type);
    }
    if (short_description != null) {
      builder.append(", short_description=");
      builder.append(com.squareup.wire.internal.Internal.sanitize(short_description));
    }
    if (display_time != null) {
      builder.append(", display_time=");
      builder.append(com.squareup.wire.internal.Internal.sanitize(display_time));
    }
    if (bill_detail != null) {
      builder.append(", bill_detail=");
      builder.append(com.squareup.wire.internal.Internal.sanitize(bill_detail));
    }
    // Each appended piece starts with ", " and replace swaps those first two characters for the
    // class prefix; since the constructor rejects null, bill_style_type is always appended, giving
    // e.g. PointsBillRecord{bill_style_type=TYPE_ADD_FALLBACK, short_description=...}.
    return builder.replace(0, 2, "PointsBillRecord{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PointsBillRecord, Builder> {
    public PointsBillStyleType bill_style_type;

    public String short_description;

    public String display_time;

    public String bill_detail;

    /**
     * Starting at the proto3 defaults is what lets decode leave tags missing from the input at the
     * same values encode omits.
     */
    public Builder() {
      bill_style_type = PointsBillStyleType.TYPE_ADD_FALLBACK;
      short_description = "";
      display_time = "";
      bill_detail = "";
    }

    /**
     * Setters store values unchecked, null included; a null is only rejected when build() calls
     * the constructor.
     */
    public Builder bill_style_type(PointsBillStyleType bill_style_type) {
      this.bill_style_type = bill_style_type;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder display_time(String display_time) {
      this.display_time = display_time;
      return this;
    }

    public Builder bill_detail(String bill_detail) {
      this.bill_detail = bill_detail;
      return this;
    }

    @Override
    public PointsBillRecord build() {
      // Passes on the unknown bytes gathered by addUnknownField and addUnknownFields, so values
      // decode could not map survive into the record.
      return new PointsBillRecord(bill_style_type, short_description, display_time, bill_detail, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PointsBillRecord extends ProtoAdapter<PointsBillRecord> {
    public ProtoAdapter_PointsBillRecord() {
      // Length-delimited is the encoding for an embedded message; PROTO_3 makes default-valued
      // fields implicit on the wire.
      super(FieldEncoding.LENGTH_DELIMITED, PointsBillRecord.class, "type.googleapis.com/com.tencent.ehe.protocol.PointsBillRecord", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PointsBillRecord value) {
      int size = 0;
      // Each condition mirrors one in encode. Example: a record of all defaults with no unknown
      // bytes has size 0; one with only short_description "ab" has size 4 (one key byte, one
      // length byte, two data bytes).
      if (!Objects.equals(value.bill_style_type, PointsBillStyleType.TYPE_ADD_FALLBACK)) size += PointsBillStyleType.ADAPTER.encodedSizeWithTag(1, value.bill_style_type );
      if (!Objects.equals(value.short_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.short_description );
      if (!Objects.equals(value.display_time, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.display_time );
      if (!Objects.equals(value.bill_detail, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bill_detail );
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PointsBillRecord value) throws IOException {
      // Fields go out in tag order and are skipped when default; the unknown bytes kept by decode
      // are written last, unchanged, so unrecognised data round-trips.
      if (!Objects.equals(value.bill_style_type, PointsBillStyleType.TYPE_ADD_FALLBACK)) PointsBillStyleType.ADAPTER.encodeWithTag(writer, 1, value.bill_style_type);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short_description);
      if (!Objects.equals(value.display_time, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.display_time);
      if (!Objects.equals(value.bill_detail, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bill_detail);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PointsBillRecord decode(ProtoReader reader) throws IOException {
      // A fresh Builder means an absent tag keeps its default, and a tag seen twice keeps its last
      // value because each setter overwrites.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.bill_style_type(PointsBillStyleType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know, such as 7, is kept as a varint unknown
              // field under tag 1 instead of failing; bill_style_type stays at its current value,
              // and encode later writes the number back from the unknown bytes.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.short_description(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.display_time(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.bill_detail(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // The reader keeps the skipped field's bytes so endMessageAndGetUnknownFields can
            // return them.
            reader.readUnknownField(tag);
          }
        }
      }
      // Must come after the loop: the token from beginMessage closes this message's bounds and
      // yields the unknown bytes gathered for it.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PointsBillRecord redact(PointsBillRecord value) {
      Builder builder = value.newBuilder();
      // Only the unknown bytes are dropped; all four known fields are copied unchanged because
      // none is marked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
