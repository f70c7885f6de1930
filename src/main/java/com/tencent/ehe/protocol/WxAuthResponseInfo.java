/*
 * Defines an immutable proto3 message of four string fields, with a Builder and a ProtoAdapter
 * that follow the same path as the request message. decode fills a Builder from tags 1 to 4 and
 * calls build(), the constructor rejects nulls, and encode skips empty strings and then appends
 * unknown bytes. open_id, state and transaction share names with fields of WxAuthRequestInfo but
 * sit at different tags there. Bytes must therefore be decoded with the adapter of the message
 * that wrote them.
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

public final class WxAuthResponseInfo extends Message<WxAuthResponseInfo, WxAuthResponseInfo.Builder> {
    /**
     * Shared codec handed to the superclass by every instance.
     */
    public static final ProtoAdapter<WxAuthResponseInfo> ADAPTER = new ProtoAdapter_WxAuthResponseInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Tag 1 here, whereas the request message carries open_id at tag 6. JSON form uses the key
     * openId.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "openId")
    public final String open_id;
    /**
     * Omitted from the bytes when empty. JSON form uses the key unionId.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "unionId")
    public final String union_id;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String state;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String transaction;
    public WxAuthResponseInfo(String open_id, String union_id, String state, String transaction) {
        this(open_id, union_id, state, transaction, ByteString.EMPTY);
    }
    public WxAuthResponseInfo(String open_id, String union_id, String state, String transaction, ByteString unknownFields) {
        // Fields are checked in declaration order, so the first null argument names the exception.
        // For example, union_id and state both null gives "union_id == null".
        super(ADAPTER, unknownFields);
        if (open_id == null) {
            throw new IllegalArgumentException("open_id == null");
        }
        this.open_id = open_id;
        if (union_id == null) {
            throw new IllegalArgumentException("union_id == null");
        }
        this.union_id = union_id;
        if (state == null) {
            throw new IllegalArgumentException("state == null");
        }
        this.state = state;
        if (transaction == null) {
            throw new IllegalArgumentException("transaction == null");
        }
        this.transaction = transaction;
    }
    /**
     * Copies all four fields and the unknown bytes, so building the copy yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.open_id = open_id;
        builder.union_id = union_id;
        builder.state = state;
        builder.transaction = transaction;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WxAuthResponseInfo)) return false;
        WxAuthResponseInfo o = (WxAuthResponseInfo) other;
        // Equality includes the unrecognised bytes kept from decoding, not only the four known
        // fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(open_id, o.open_id)
                && Internal.equals(union_id, o.union_id)
                && Internal.equals(state, o.state)
                && Internal.equals(transaction, o.transaction);
    }
    @Override
    public int hashCode() {
        // The cached value 0 doubles as "not computed", so a true hash of 0 is simply recomputed
        // each call. Each step multiplies by 37 and adds the next field's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (open_id != null ? open_id.hashCode() : 0);
            result = result * 37 + (union_id != null ? union_id.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (transaction != null ? transaction.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    @Override
    public String toString() {
        // Non-null fields mean all four entries always appear, for example
        // WxAuthResponseInfo{open_id=a, union_id=, state=, transaction=}. This also guarantees the
        // leading ", " exists for the replace.
        StringBuilder builder = new StringBuilder();
        if (open_id != null) builder.append(", open_id=").append(Internal.sanitize(open_id));
        if (union_id != null) builder.append(", union_id=").append(Internal.sanitize(union_id));
        if (state != null) builder.append(", state=").append(Internal.sanitize(state));
        if (transaction != null) builder.append(", transaction=").append(Internal.sanitize(transaction));
        return builder.replace(0, 2, "WxAuthResponseInfo{").append('}').toString();
    }
    /**
     * Setters do not check for null. build() is where a null field raises
     * IllegalArgumentException.
     */
    public static final class Builder extends Message.Builder<WxAuthResponseInfo, Builder> {
        public String open_id;
        public String union_id;
        public String state;
        public String transaction;
        /**
         * Empty-string defaults mean a decode that meets no tags still builds a valid message.
         */
        public Builder() {
            open_id = "";
            union_id = "";
            state = "";
            transaction = "";
        }
        public Builder open_id(String open_id) {
            this.open_id = open_id;
            return this;
        }
        public Builder union_id(String union_id) {
            this.union_id = union_id;
            return this;
        }
        public Builder state(String state) {
            this.state = state;
            return this;
        }
        public Builder transaction(String transaction) {
            this.transaction = transaction;
            return this;
        }
        @Override
        public WxAuthResponseInfo build() {
            // Attaches any unknown bytes collected by newBuilder or decode.
            return new WxAuthResponseInfo(open_id, union_id, state, transaction, super.buildUnknownFields());
        }
    }
    private static final class ProtoAdapter_WxAuthResponseInfo extends ProtoAdapter<WxAuthResponseInfo> {
        public ProtoAdapter_WxAuthResponseInfo() {
            // Length-delimited encoding and a type URL identify this message when it is embedded
            // or packed.
            super(FieldEncoding.LENGTH_DELIMITED, WxAuthResponseInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.WxAuthResponseInfo", Syntax.PROTO_3, null);
        }
        @Override
        public WxAuthResponseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token pairs with endMessageAndGetUnknownFields below and must be passed back
            // unchanged.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                // Repeated tags overwrite through the setter, so the last value read wins.
                switch (tag) {
                    case 1:
                        builder.open_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.union_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.state(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.transaction(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Skipped tags are buffered and reattached, so they survive a decode and
                        // re-encode.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
        @Override
        public void encode(ProtoWriter writer, WxAuthResponseInfo value) throws IOException {
            // Only non-empty fields are written, in tag order. The unknown bytes follow.
            if (!Objects.equals(value.open_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.open_id);
            if (!Objects.equals(value.union_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.union_id);
            if (!Objects.equals(value.state, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.state);
            if (!Objects.equals(value.transaction, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.transaction);
            writer.writeBytes(value.unknownFields());
        }
        @Override
        public int encodedSize(WxAuthResponseInfo value) {
            int size = 0;
            // Must use the same conditions as encode. For open_id "ab" this adds 4 bytes: a key
            // byte, a length byte and two data bytes.
            if (!Objects.equals(value.open_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.open_id);
            if (!Objects.equals(value.union_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.union_id);
            if (!Objects.equals(value.state, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.state);
            if (!Objects.equals(value.transaction, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.transaction);
            size += value.unknownFields().size();
            return size;
        }
        @Override
        public WxAuthResponseInfo redact(WxAuthResponseInfo value) {
            // No fields are marked for redaction, so only the unknown bytes are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
