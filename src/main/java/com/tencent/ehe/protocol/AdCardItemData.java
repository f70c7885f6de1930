/*
 * Defines a proto3 message holding one ad card type, which the nested adapter encodes and decodes
 * through the Wire runtime. Instances have a single final field and are made through the nested
 * Builder, which the adapter also fills while decoding; newBuilder starts a builder from an
 * existing message. The adapter leaves the field out when it holds the zero value
 * AD_CARD_TYPE_UNKNOWN. Unknown fields are carried along so they survive a decode and re-encode,
 * and equals, hashCode and toString take them into account.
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

public final class AdCardItemData extends Message<AdCardItemData, AdCardItemData.Builder> {
  /**
   * Single codec instance that every constructor passes to the superclass, so each message can
   * serialize itself.
   */
  public static final ProtoAdapter<AdCardItemData> ADAPTER = new ProtoAdapter_AdCardItemData();

  private static final long serialVersionUID = 0L;

  /**
   * OMIT_IDENTITY means the zero constant AD_CARD_TYPE_UNKNOWN is never written, so a decoded
   * message with no tag 1 gets that constant from the Builder default.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.AdCardType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "adType"
  )
  public final AdCardType ad_type;

  public AdCardItemData(AdCardType ad_type) {
    this(ad_type, ByteString.EMPTY);
  }

  public AdCardItemData(AdCardType ad_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is refused rather than mapped to the default; the Builder starts at
    // AD_CARD_TYPE_UNKNOWN, so only an explicit ad_type(null) reaches this check.
    if (ad_type == null) {
      throw new IllegalArgumentException("ad_type == null");
    }
    this.ad_type = ad_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ad_type = ad_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdCardItemData)) return false;
    AdCardItemData o = (AdCardItemData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ad_type, o.ad_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ad_type != null ? ad_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ad_type != null) builder.append(", ad_type=").append(ad_type);
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the class
    // prefix, giving for example AdCardItemData{ad_type=AD_CARD_TYPE_BIG_PIC}.
    return builder.replace(0, 2, "AdCardItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdCardItemData, Builder> {
    public AdCardType ad_type;

    public Builder() {
      ad_type = AdCardType.AD_CARD_TYPE_UNKNOWN;
    }

    public Builder ad_type(AdCardType ad_type) {
      this.ad_type = ad_type;
      return this;
    }

    @Override
    public AdCardItemData build() {
      return new AdCardItemData(ad_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdCardItemData extends ProtoAdapter<AdCardItemData> {
    public ProtoAdapter_AdCardItemData() {
      super(FieldEncoding.LENGTH_DELIMITED, AdCardItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.AdCardItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AdCardItemData value) {
      int size = 0;
      // This must skip exactly what encode skips, or the length prefix written for an enclosing
      // message would not match the bytes emitted.
      if (!Objects.equals(value.ad_type, AdCardType.AD_CARD_TYPE_UNKNOWN)) size += AdCardType.ADAPTER.encodedSizeWithTag(1, value.ad_type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AdCardItemData value) throws IOException {
      if (!Objects.equals(value.ad_type, AdCardType.AD_CARD_TYPE_UNKNOWN)) AdCardType.ADAPTER.encodeWithTag(writer, 1, value.ad_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdCardItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              builder.ad_type(AdCardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number outside 0 to 2 leaves ad_type at its default and stores the raw
              // number, for example 7, as an unknown varint under tag 1, so re-encoding writes it
              // back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognized tags are read here and collected by the reader, then attached below
            // through endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AdCardItemData redact(AdCardItemData value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; ad_type carries no redaction marking, so it is
      // kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
