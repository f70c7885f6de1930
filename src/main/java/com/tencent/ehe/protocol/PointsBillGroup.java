/*
 * Defines an immutable proto3 message that groups a list of PointsBillRecord messages under a
 * display date string, along with its Wire builder and binary adapter. Builder starts with "" and
 * an empty mutable list, and build() hands both plus buffered unknown fields to the full
 * constructor. That constructor rejects a null date and takes an immutable copy of the list.
 * ADAPTER, set in the static block at the end, writes each record as its own tag-2 entry and
 * decodes by appending records to the builder's list in arrival order. Redaction is delegated item
 * by item to PointsBillRecord's adapter.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class PointsBillGroup extends Message<PointsBillGroup, PointsBillGroup.Builder> {
    /**
     * Codec for this message, passed to the superclass by each constructor and assigned in the
     * static block below.
     */
    public static final ProtoAdapter<PointsBillGroup> ADAPTER;

    private static final long serialVersionUID = 0;

    /**
     * An empty date is the proto3 default and is omitted when encoding.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "displayDate",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String display_date;

    /**
     * Each record is encoded as a separate tag-2 field, and the list order is kept through encode
     * and decode.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.ehe.protocol.PointsBillRecord#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PointsBillRecord> items;

    public PointsBillGroup(String display_date, List<PointsBillRecord> items) {
        this(display_date, items, ByteString.EMPTY);
    }

    public PointsBillGroup(String display_date, List<PointsBillRecord> items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // A null date throws IllegalArgumentException; "" stands for no date.
        if (display_date == null) {
            throw new IllegalArgumentException("display_date == null");
        }
        this.display_date = display_date;
        // The list is copied into an immutable list, so changes to the caller's or builder's list
        // afterwards do not affect this message.
        this.items = Internal.immutableCopyOf("items", items);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.display_date = display_date;
        // Copied into a mutable list so the builder can be edited, or redacted in place, without
        // touching this message.
        builder.items = Internal.copyOf(items);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PointsBillGroup)) return false;
        PointsBillGroup o = (PointsBillGroup) other;
        // List equality is order-sensitive, and unknown fields are compared too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(display_date, o.display_date)
                && items.equals(o.items);
    }

    @Override
    public int hashCode() {
        // The hash is cached, with 0 meaning not yet computed. With unknown-field hash u, date
        // hash d and list hash l, the result is (u*37+d)*37+l.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (display_date != null ? display_date.hashCode() : 0);
            result = result * 37 + items.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // An empty item list is left out of the text. The leading ", " of the date part is
        // replaced by the prefix: ", display_date=x" becomes "PointsBillGroup{display_date=x}".
        StringBuilder builder = new StringBuilder();
        if (display_date != null) builder.append(", display_date=").append(Internal.sanitize(display_date));
        if (!items.isEmpty()) builder.append(", items=").append(items);
        return builder.replace(0, 2, "PointsBillGroup{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PointsBillGroup, Builder> {
        public String display_date;

        public List<PointsBillRecord> items;

        public Builder() {
            display_date = "";
            items = Internal.newMutableList();
        }

        public Builder display_date(String display_date) {
            this.display_date = display_date;
            return this;
        }

        public Builder items(List<PointsBillRecord> items) {
            // Null records are rejected, but the list is kept by reference, so changes to it
            // before build() still show up in the built message.
            Internal.checkElementsNotNull(items);
            this.items = items;
            return this;
        }

        @Override
        public PointsBillGroup build() {
            // A null date set through display_date() makes this throw in the constructor.
            return new PointsBillGroup(display_date, items, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PointsBillGroup extends ProtoAdapter<PointsBillGroup> {
        public ProtoAdapter_PointsBillGroup() {
            super(FieldEncoding.LENGTH_DELIMITED, PointsBillGroup.class, "type.googleapis.com/com.tencent.ehe.protocol.PointsBillGroup", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(PointsBillGroup value) {
            int size = 0;
            if (!Objects.equals(value.display_date, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.display_date);
            // The repeated adapter sums one tagged size per record, so an empty list adds nothing;
            // this must stay in step with encode.
            size += PointsBillRecord.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, PointsBillGroup value) throws IOException {
            if (!Objects.equals(value.display_date, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.display_date);
            PointsBillRecord.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PointsBillGroup decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // A repeated tag 1 keeps the last date, and unrecognised tags are buffered and
            // reattached after the loop.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    default:
                        reader.readUnknownField(tag);
                        break;
                    case 1:
                        builder.display_date(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 occurrence decodes one record and appends it, which relies on
                        // the builder's list being the mutable default.
                        builder.items.add(PointsBillRecord.ADAPTER.decode(reader));
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public PointsBillGroup redact(PointsBillGroup value) {
            Builder builder = value.newBuilder();
            // Each item in the builder's copy is replaced by its redacted form from
            // PointsBillRecord.ADAPTER, so the original message keeps its records. Unknown fields
            // are then dropped.
            Internal.redactElements(builder.items, PointsBillRecord.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_PointsBillGroup();
    }
}
