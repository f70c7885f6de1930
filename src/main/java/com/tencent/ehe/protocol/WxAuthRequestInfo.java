/*
 * Defines an immutable proto3 message made of seven string fields, with a mutable Builder that
 * assembles it and a ProtoAdapter that converts it to bytes and back. Decoding fills a Builder
 * from tagged fields and calls build(), which passes every value through the constructor's null
 * checks. Encoding writes only the fields that differ from the empty string, then appends any
 * unknown bytes kept from an earlier decode. Because the constructor rejects nulls, every field of
 * a built instance is non-null, and equals, hashCode and toString rely on that.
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

public final class WxAuthRequestInfo extends Message<WxAuthRequestInfo, WxAuthRequestInfo.Builder> {
    /**
     * Single shared codec for this type. The constructor passes it to the superclass, so every
     * instance serializes through it.
     */
    public static final ProtoAdapter<WxAuthRequestInfo> ADAPTER = new ProtoAdapter_WxAuthRequestInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Tag 1 on the wire. OMIT_IDENTITY means the empty string, the proto3 default, is not written,
     * and a missing tag decodes back to the empty string. Tag numbers must stay fixed once bytes
     * are exchanged.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String code;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String country;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String language;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String state;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String url;
    /**
     * jsonName gives this field the key openId in JSON form. The binary form identifies it only by
     * tag 6.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "openId")
    public final String open_id;
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY)
    public final String transaction;
    public WxAuthRequestInfo(String code, String country, String language, String state, String url, String open_id, String transaction) {
        // For building from scratch: no unknown fields are attached.
        this(code, country, language, state, url, open_id, transaction, ByteString.EMPTY);
    }
    public WxAuthRequestInfo(String code, String country, String language, String state, String url, String open_id, String transaction, ByteString unknownFields) {
        // The superclass is set up before any checks run, and fields are checked in declaration
        // order. So if both code and url are null, the exception message is "code == null".
        super(ADAPTER, unknownFields);
        if (code == null) {
            throw new IllegalArgumentException("code == null");
        }
        this.code = code;
        if (country == null) {
            throw new IllegalArgumentException("country == null");
        }
        this.country = country;
        if (language == null) {
            throw new IllegalArgumentException("language == null");
        }
        this.language = language;
        if (state == null) {
            throw new IllegalArgumentException("state == null");
        }
        this.state = state;
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        this.url = url;
        if (open_id == null) {
            throw new IllegalArgumentException("open_id == null");
        }
        this.open_id = open_id;
        if (transaction == null) {
            throw new IllegalArgumentException("transaction == null");
        }
        this.transaction = transaction;
    }
    /**
     * Copies every field and the unknown bytes, so newBuilder().build() gives a message equal to
     * this one. redact depends on this copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.country = country;
        builder.language = language;
        builder.state = state;
        builder.url = url;
        builder.open_id = open_id;
        builder.transaction = transaction;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WxAuthRequestInfo)) return false;
        WxAuthRequestInfo o = (WxAuthRequestInfo) other;
        // Unknown fields take part in equality. Two messages with the same known fields but
        // different unrecognised bytes from decoding are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(country, o.country)
                && Internal.equals(language, o.language)
                && Internal.equals(state, o.state)
                && Internal.equals(url, o.url)
                && Internal.equals(open_id, o.open_id)
                && Internal.equals(transaction, o.transaction);
    }
    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means "not yet computed". A
        // message whose hash really is 0 is recomputed on each call but still returns the same
        // value. For all-empty fields, each String hash is 0, so the result is the unknown fields'
        // hash times 37 seven times, with int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (open_id != null ? open_id.hashCode() : 0);
            result = result * 37 + (transaction != null ? transaction.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    @Override
    public String toString() {
        // Each field is appended with a leading ", ", and the first two characters are then
        // replaced by the type name and an opening brace. With code "x" and the rest empty this
        // yields WxAuthRequestInfo{code=x, country=, language=, ...}. The replace works because
        // non-null fields guarantee at least one append.
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(Internal.sanitize(code));
        if (country != null) builder.append(", country=").append(Internal.sanitize(country));
        if (language != null) builder.append(", language=").append(Internal.sanitize(language));
        if (state != null) builder.append(", state=").append(Internal.sanitize(state));
        if (url != null) builder.append(", url=").append(Internal.sanitize(url));
        if (open_id != null) builder.append(", open_id=").append(Internal.sanitize(open_id));
        if (transaction != null) builder.append(", transaction=").append(Internal.sanitize(transaction));
        return builder.replace(0, 2, "WxAuthRequestInfo{").append('}').toString();
    }
    /**
     * Setters accept null without complaint. A null only surfaces as IllegalArgumentException when
     * build() calls the constructor.
     */
    public static final class Builder extends Message.Builder<WxAuthRequestInfo, Builder> {
        public String code;
        public String country;
        public String language;
        public String state;
        public String url;
        public String open_id;
        public String transaction;
        /**
         * Starting every field at the empty string lets two cases build successfully: a builder
         * with no setters called, and a decode that sees no tags.
         */
        public Builder() {
            code = "";
            country = "";
            language = "";
            state = "";
            url = "";
            open_id = "";
            transaction = "";
        }
        public Builder code(String code) {
            this.code = code;
            return this;
        }
        public Builder country(String country) {
            this.country = country;
            return this;
        }
        public Builder language(String language) {
            this.language = language;
            return this;
        }
        public Builder state(String state) {
            this.state = state;
            return this;
        }
        public Builder url(String url) {
            this.url = url;
            return this;
        }
        public Builder open_id(String open_id) {
            this.open_id = open_id;
            return this;
        }
        public Builder transaction(String transaction) {
            this.transaction = transaction;
            return this;
        }
        @Override
        public WxAuthRequestInfo build() {
            // Unknown bytes gathered through addUnknownFields, from newBuilder or decode, are
            // attached here.
            return new WxAuthRequestInfo(code, country, language, state, url, open_id, transaction, super.buildUnknownFields());
        }
    }
    private static final class ProtoAdapter_WxAuthRequestInfo extends ProtoAdapter<WxAuthRequestInfo> {
        public ProtoAdapter_WxAuthRequestInfo() {
            // LENGTH_DELIMITED is the wire type used when this message is embedded in another. The
            // type URL names the message, for example inside an Any.
            super(FieldEncoding.LENGTH_DELIMITED, WxAuthRequestInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.WxAuthRequestInfo", Syntax.PROTO_3, null);
        }
        @Override
        public WxAuthRequestInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
            // close this same message and collect the skipped bytes.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                // A tag seen twice overwrites the earlier value through its setter, so the last
                // occurrence wins.
                switch (tag) {
                    case 1:
                        builder.code(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.country(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.language(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.state(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.open_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.transaction(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept rather than dropped, so encoding the result
                        // reproduces them.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
        @Override
        public void encode(ProtoWriter writer, WxAuthRequestInfo value) throws IOException {
            // Empty strings are skipped to match OMIT_IDENTITY. Known fields go out in tag order,
            // followed by the retained unknown bytes.
            if (!Objects.equals(value.code, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code);
            if (!Objects.equals(value.country, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.country);
            if (!Objects.equals(value.language, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.language);
            if (!Objects.equals(value.state, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.state);
            if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.url);
            if (!Objects.equals(value.open_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.open_id);
            if (!Objects.equals(value.transaction, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.transaction);
            writer.writeBytes(value.unknownFields());
        }
        @Override
        public int encodedSize(WxAuthRequestInfo value) {
            int size = 0;
            // Uses the same skip conditions as encode. For code "abc" this term is 5 bytes: one
            // key byte for tag 1 with the length-delimited type, one length byte and three data
            // bytes. A condition changed in one method must be changed in the other.
            if (!Objects.equals(value.code, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code);
            if (!Objects.equals(value.country, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.country);
            if (!Objects.equals(value.language, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.language);
            if (!Objects.equals(value.state, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.state);
            if (!Objects.equals(value.url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.url);
            if (!Objects.equals(value.open_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.open_id);
            if (!Objects.equals(value.transaction, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.transaction);
            size += value.unknownFields().size();
            return size;
        }
        @Override
        public WxAuthRequestInfo redact(WxAuthRequestInfo value) {
            // No field is marked for redaction, so the copy keeps every known field and drops only
            // the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
