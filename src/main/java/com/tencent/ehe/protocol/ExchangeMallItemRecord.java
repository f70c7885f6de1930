/*
 * Holds one exchange-mall record, with item and record numbers, name, icon, status, detail, award
 * and time strings, as an immutable proto3 message built on Wire. The Builder and the nested
 * adapter's decode both end in the full constructor, which rejects a null string or status.
 * encodedSize and encode share one rule: a field equal to its default (0, "" or
 * EXCHANGE_RECORD_STATUS_UNKNOWN) is left out. Tags they don't know are carried in unknownFields
 * and written back after the known ones.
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

public final class ExchangeMallItemRecord extends Message<ExchangeMallItemRecord, ExchangeMallItemRecord.Builder> {
    /**
     * One shared codec passed to the superclass; every size query, encode and decode for this type
     * goes through it.
     */
    public static final ProtoAdapter<ExchangeMallItemRecord> ADAPTER = new ProtoAdapter_ExchangeMallItemRecord();

    private static final long serialVersionUID = 0L;

    /**
     * UINT32 held in a Java int: numbers above Integer.MAX_VALUE appear as negative ints, so
     * 4294967295 reads back as -1 and is written out again as the same unsigned value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", jsonName = "mallItemId", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    public final int mall_item_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    public final String name;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 3)
    public final String icon;

    /**
     * Status numbers its adapter can't map never reach this field; decode keeps them in
     * unknownFields instead.
     */
    @WireField(adapter = "com.tencent.ehe.protocol.ExchangeRecordStatus#ADAPTER", label = WireField.Label.OMIT_IDENTITY, tag = 4)
    public final ExchangeRecordStatus status;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", jsonName = "mallRecordId", label = WireField.Label.OMIT_IDENTITY, tag = 5)
    public final int mall_record_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "exchangeDetail", label = WireField.Label.OMIT_IDENTITY, tag = 6)
    public final String exchange_detail;

    /**
     * Tags jump from 6 to 8; a tag 7 in the input falls to decode's default branch and is kept as
     * an unknown field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "awardResult", label = WireField.Label.OMIT_IDENTITY, tag = 8)
    public final String award_result;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "exchangeTime", label = WireField.Label.OMIT_IDENTITY, tag = 9)
    public final String exchange_time;

    public ExchangeMallItemRecord(int mall_item_id, String name, String icon, ExchangeRecordStatus status, int mall_record_id, String exchange_detail, String award_result, String exchange_time) {
        // Passes ByteString.EMPTY, so a record made here has no unknown fields.
        this(mall_item_id, name, icon, status, mall_record_id, exchange_detail, award_result, exchange_time, ByteString.EMPTY);
    }

    public ExchangeMallItemRecord(int mall_item_id, String name, String icon, ExchangeRecordStatus status, int mall_record_id, String exchange_detail, String award_result, String exchange_time, ByteString unknownFields) {
        // The two ints need no check; the objects are checked in parameter order, so with several
        // nulls the exception names the first, such as name before icon.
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
        if (status == null) {
            throw new IllegalArgumentException("status == null");
        }
        this.status = status;
        this.mall_record_id = mall_record_id;
        if (exchange_detail == null) {
            throw new IllegalArgumentException("exchange_detail == null");
        }
        this.exchange_detail = exchange_detail;
        if (award_result == null) {
            throw new IllegalArgumentException("award_result == null");
        }
        this.award_result = award_result;
        if (exchange_time == null) {
            throw new IllegalArgumentException("exchange_time == null");
        }
        this.exchange_time = exchange_time;
    }

    @Override
    public Builder newBuilder() {
        // Copies all eight fields and the unknown bytes, so building the copy unchanged gives an
        // equal record.
        Builder builder = new Builder();
        builder.mall_item_id = mall_item_id;
        builder.name = name;
        builder.icon = icon;
        builder.status = status;
        builder.mall_record_id = mall_record_id;
        builder.exchange_detail = exchange_detail;
        builder.award_result = award_result;
        builder.exchange_time = exchange_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExchangeMallItemRecord)) return false;
        ExchangeMallItemRecord o = (ExchangeMallItemRecord) other;
        // Unknown fields are compared first, so records with equal known fields but different
        // unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(mall_item_id, o.mall_item_id)
                && com.squareup.wire.internal.Internal.equals(name, o.name)
                && com.squareup.wire.internal.Internal.equals(icon, o.icon)
                && com.squareup.wire.internal.Internal.equals(status, o.status)
                && com.squareup.wire.internal.Internal.equals(mall_record_id, o.mall_record_id)
                && com.squareup.wire.internal.Internal.equals(exchange_detail, o.exchange_detail)
                && com.squareup.wire.internal.Internal.equals(award_result, o.award_result)
                && com.squareup.wire.internal.Internal.equals(exchange_time, o.exchange_time);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; zero means not yet computed, so a hash of
        // exactly 0 is worked out again on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + Integer.hashCode(mall_item_id);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + Integer.hashCode(mall_record_id);
            result = result * 37 + (exchange_detail != null ? exchange_detail.hashCode() : 0);
            result = result * 37 + (award_result != null ? award_result.hashCode() : 0);
            result = result * 37 + (exchange_time != null ? exchange_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both number fields are always appended, so the buffer always starts with ", " for the
        // final replace to swap for the class name and brace.
        builder.append(", mall_item_id=").append(mall_item_id);
        if (name != null) builder.append(", name=").append(com.squareup.wire.internal.Internal.sanitize(name));
        if (icon != null) builder.append(", icon=").append(com.squareup.wire.internal.Internal.sanitize(icon));
        // Status prints through the enum's own toString, which gives the constant name unless the
        // enum overrides it.
        if (status != null) builder.append(", status=").append(status);
        builder.append(", mall_record_id=").append(mall_record_id);
        if (exchange_detail != null) builder.append(", exchange_detail=").append(com.squareup.wire.internal.Internal.sanitize(exchange_detail));
        if (award_result != null) builder.append(", award_result=").append(com.squareup.wire.internal.Internal.sanitize(award_result));
        if (exchange_time != null) builder.append(", exchange_time=").append(com.squareup.wire.internal.Internal.sanitize(exchange_time));
        return builder.replace(0, 2, "ExchangeMallItemRecord{").append('}').toString();
    }

    private static final class ProtoAdapter_ExchangeMallItemRecord extends ProtoAdapter<ExchangeMallItemRecord> {
        public ProtoAdapter_ExchangeMallItemRecord() {
            super(FieldEncoding.LENGTH_DELIMITED, ExchangeMallItemRecord.class, "type.googleapis.com/com.tencent.ehe.protocol.ExchangeMallItemRecord", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ExchangeMallItemRecord value) {
            int size = 0;
            // Must skip exactly the fields encode skips, or a length prefix computed from this
            // size would not match the bytes written. Example: mall_item_id 300 costs 1 tag byte
            // plus a 2-byte varint, 3 in all; name "ab" costs 1 tag byte, 1 length byte and 2 data
            // bytes, 4 in all.
            if (!Objects.equals(value.mall_item_id, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.mall_item_id);
            if (!Objects.equals(value.name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name);
            if (!Objects.equals(value.icon, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon);
            // A status of EXCHANGE_RECORD_STATUS_UNKNOWN adds nothing, the same as a zero or empty
            // field.
            if (!Objects.equals(value.status, ExchangeRecordStatus.EXCHANGE_RECORD_STATUS_UNKNOWN)) size += ExchangeRecordStatus.ADAPTER.encodedSizeWithTag(4, value.status);
            if (!Objects.equals(value.mall_record_id, 0)) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.mall_record_id);
            if (!Objects.equals(value.exchange_detail, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.exchange_detail);
            if (!Objects.equals(value.award_result, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.award_result);
            if (!Objects.equals(value.exchange_time, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.exchange_time);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, ExchangeMallItemRecord value) throws
                IOException {
            // Fields go out in tag order 1 to 6, then 8 and 9; a reader meets them in that order,
            // though decode accepts any order.
            if (!Objects.equals(value.mall_item_id, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mall_item_id);
            if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            if (!Objects.equals(value.icon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon);
            if (!Objects.equals(value.status, ExchangeRecordStatus.EXCHANGE_RECORD_STATUS_UNKNOWN)) ExchangeRecordStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
            if (!Objects.equals(value.mall_record_id, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.mall_record_id);
            if (!Objects.equals(value.exchange_detail, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.exchange_detail);
            if (!Objects.equals(value.award_result, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.award_result);
            if (!Objects.equals(value.exchange_time, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.exchange_time);
            // Unknown fields come last, including a status number the enum adapter could not map,
            // which decode stored under tag 4.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ExchangeMallItemRecord decode(ProtoReader reader) throws
                IOException {
            // A fresh Builder holds every default, so tags absent from the input leave 0, "" or
            // EXCHANGE_RECORD_STATUS_UNKNOWN; a repeated tag keeps the last value.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.mall_item_id(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.icon(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // A status number the adapter can't map throws
                        // EnumConstantNotFoundException; the number is then kept as a varint
                        // unknown field under tag 4, and status keeps what the Builder held, the
                        // UNKNOWN default unless an earlier tag 4 set it. Example: if 99 has no
                        // constant, status stays EXCHANGE_RECORD_STATUS_UNKNOWN and encode writes
                        // tag 4 = 99 back out from unknownFields.
                        try {
                            builder.status(ExchangeRecordStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 5:
                        builder.mall_record_id(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.exchange_detail(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.award_result(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.exchange_time(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag, 7 among them, is buffered by the reader and gathered
                        // after the loop.
                        reader.readUnknownField(tag);
                }
            }
            // The token from beginMessage must be handed back here to close the message and
            // collect the buffered unknown bytes.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ExchangeMallItemRecord redact(ExchangeMallItemRecord value) {
            // Drops only unknown bytes, which also drops a status number the adapter couldn't map;
            // no known field is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ExchangeMallItemRecord, Builder> {
        public int mall_item_id;

        public String name;

        public String icon;

        public ExchangeRecordStatus status;

        public int mall_record_id;

        public String exchange_detail;

        public String award_result;

        public String exchange_time;

        /**
         * These defaults equal the values the adapter leaves out, so an untouched Builder builds a
         * record that encodes to zero bytes.
         */
        public Builder() {
            mall_item_id = 0;
            name = "";
            icon = "";
            status = ExchangeRecordStatus.EXCHANGE_RECORD_STATUS_UNKNOWN;
            mall_record_id = 0;
            exchange_detail = "";
            award_result = "";
            exchange_time = "";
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

        /**
         * Accepts null without complaint; the constructor rejects it once build() runs.
         */
        public Builder status(ExchangeRecordStatus status) {
            this.status = status;
            return this;
        }

        public Builder mall_record_id(int mall_record_id) {
            this.mall_record_id = mall_record_id;
            return this;
        }

        public Builder exchange_detail(String exchange_detail) {
            this.exchange_detail = exchange_detail;
            return this;
        }

        public Builder award_result(String award_result) {
            this.award_result = award_result;
            return this;
        }

        public Builder exchange_time(String exchange_time) {
            this.exchange_time = exchange_time;
            return this;
        }

        @Override
        public ExchangeMallItemRecord build() {
            // buildUnknownFields returns whatever addUnknownFields or addUnknownField gathered,
            // whether copied by newBuilder or collected during decode.
            return new ExchangeMallItemRecord(mall_item_id, name, icon, status, mall_record_id, exchange_detail, award_result, exchange_time, super.buildUnknownFields());
        }
    }
}
