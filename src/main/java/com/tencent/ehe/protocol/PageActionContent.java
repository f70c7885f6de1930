/*
 * Defines an immutable proto3 message holding a page id, the id of the page it was reached from,
 * and a string-to-string parameter map, along with its Wire builder and binary adapter. Messages
 * are made either through the constructors or through Builder, whose build() passes its fields and
 * any buffered unknown fields to the full constructor. ADAPTER, assigned in the static block at
 * the end, handles the wire form. Its decode fills a fresh Builder tag by tag and then builds. Its
 * encode and encodedSize both skip empty strings, so those two must be kept in step.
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
import java.util.Map;
import java.util.Objects;

import okio.ByteString;

public final class PageActionContent extends Message<PageActionContent, PageActionContent.Builder> {
    /**
     * Shared codec for this message; every constructor hands it to the superclass, and it is
     * assigned in the static block at the bottom of the class.
     */
    public static final ProtoAdapter<PageActionContent> ADAPTER;

    private static final long serialVersionUID = 0;

    /**
     * OMIT_IDENTITY marks the empty string as the proto3 default that is not written, which is why
     * the adapter compares against "" before encoding.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "pageId",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String page_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "fromPageId",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String from_page_id;

    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "pageParams"
    )
    public final Map<String, String> page_params;

    public PageActionContent(String page_id, String from_page_id, Map<String, String> page_params) {
        this(page_id, from_page_id, page_params, ByteString.EMPTY);
    }

    /**
     * Both strings must be non-null or an IllegalArgumentException is thrown; an unset field is
     * represented by "", which is what Builder starts with.
     */
    public PageActionContent(String page_id, String from_page_id, Map<String, String> page_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (page_id == null) {
            throw new IllegalArgumentException("page_id == null");
        }
        this.page_id = page_id;
        if (from_page_id == null) {
            throw new IllegalArgumentException("from_page_id == null");
        }
        this.from_page_id = from_page_id;
        // The map is copied into an immutable map, so later changes to the caller's or builder's
        // map do not reach this message.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_id = page_id;
        builder.from_page_id = from_page_id;
        // Copied back into a mutable map so edits made through the builder leave this message
        // unchanged.
        builder.page_params = Internal.copyOf(page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageActionContent)) return false;
        PageActionContent o = (PageActionContent) other;
        // Unknown fields take part in equality, so two messages with the same declared fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_id, o.page_id)
                && Internal.equals(from_page_id, o.from_page_id)
                && page_params.equals(o.page_params);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash: a
            // running value r and a page_id hash h give r*37+h.
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            result = result * 37 + (from_page_id != null ? from_page_id.hashCode() : 0);
            result = result * 37 + page_params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present part starts with ", ", and the final replace swaps the first two characters
        // for the class-name prefix. Because page_id is never null after construction, the buffer
        // always starts with that part: ", page_id=a" becomes "PageActionContent{page_id=a}".
        StringBuilder builder = new StringBuilder();
        if (page_id != null) builder.append(", page_id=").append(Internal.sanitize(page_id));
        if (from_page_id != null) builder.append(", from_page_id=").append(Internal.sanitize(from_page_id));
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        return builder.replace(0, 2, "PageActionContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PageActionContent, Builder> {
        public String page_id;

        public String from_page_id;

        public Map<String, String> page_params;

        public Builder() {
            page_id = "";
            from_page_id = "";
            page_params = Internal.newMutableMap();
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        public Builder from_page_id(String from_page_id) {
            this.from_page_id = from_page_id;
            return this;
        }

        public Builder page_params(Map<String, String> page_params) {
            // Null entries are rejected here, but the map itself is kept by reference until
            // build() copies it.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        @Override
        public PageActionContent build() {
            // A null set through page_id() or from_page_id() makes this throw, because the
            // constructor rejects null strings.
            return new PageActionContent(page_id, from_page_id, page_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PageActionContent extends ProtoAdapter<PageActionContent> {
        /**
         * Map adapter created on first use by page_paramsAdapter() and reused afterwards.
         */
        private ProtoAdapter<Map<String, String>> page_params;

        public ProtoAdapter_PageActionContent() {
            super(FieldEncoding.LENGTH_DELIMITED, PageActionContent.class, "type.googleapis.com/com.tencent.ehe.protocol.PageActionContent", Syntax.PROTO_3, null);
        }

        private ProtoAdapter<Map<String, String>> page_paramsAdapter() {
            ProtoAdapter<Map<String, String>> adapter = this.page_params;
            if(adapter == null) {
                adapter = newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
                this.page_params = adapter;
            }
            return adapter;
        }

        @Override
        public int encodedSize(PageActionContent value) {
            int size = 0;
            // Must add up exactly what encode writes: empty strings contribute no bytes, and the
            // map adapter counts one tag-3 entry per key, so an empty map adds nothing.
            if (!Objects.equals(value.page_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_id);
            if (!Objects.equals(value.from_page_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.from_page_id);
            size += this.page_paramsAdapter().encodedSizeWithTag(3, value.page_params);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, PageActionContent value) throws IOException {
            if (!Objects.equals(value.page_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_id);
            if (!Objects.equals(value.from_page_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.from_page_id);
            this.page_paramsAdapter().encodeWithTag(writer, 3, value.page_params);
            // Unknown fields are appended as raw bytes after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PageActionContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Fields may arrive in any order and may repeat. A repeated tag 1 or 2 keeps the last
            // value. Each tag-3 entry is merged with putAll, so a later entry with the same key
            // overwrites an earlier one. Absent strings stay at the builder default "".
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    default:
                        // Tags other than 1 to 3 are buffered by the reader and reattached to the
                        // message after the loop.
                        reader.readUnknownField(tag);
                        break;
                    case 1:
                        builder.page_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.from_page_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.page_params.putAll(this.page_paramsAdapter().decode(reader));
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public PageActionContent redact(PageActionContent value) {
            // No declared field is marked as redacted, so only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_PageActionContent();
    }
}
