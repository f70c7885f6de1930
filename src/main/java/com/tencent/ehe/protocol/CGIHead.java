/*
 * Holds a header message for the Wire protobuf library. It carries token and session bytes,
 * open_id, union_id and device_id strings, encryption, device and version numbers, and a channel
 * string. Instances are immutable and checked for nulls in the constructor. The Builder starts
 * every field except channel at its zero value, build() feeds the constructor, and newBuilder()
 * copies an instance back for changes. The nested adapter writes fields 1 to 9 only when they
 * differ from zero or empty, writes channel whenever it is non-null, and on decode fills a Builder
 * tag by tag while keeping unknown tags so they round-trip.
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

public final class CGIHead extends Message<CGIHead, CGIHead.Builder> {
    /**
     * A single codec shared by every CGIHead; each constructor passes it to the Message
     * superclass.
     */
    public static final ProtoAdapter<CGIHead> ADAPTER = new ProtoAdapter_CGIHead();

    private static final long serialVersionUID = 0L;

    /**
     * Empty value for channel; the Builder does not assign it, so channel stays null unless set,
     * and a null channel is left out of the encoding.
     */
    public static final String DEFAULT_CHANNEL = "";

    /**
     * Opaque bytes that are omitted from the encoding when empty; the constructor rejects null.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ByteString token;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "openId",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String open_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "unionId",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String union_id;

    /**
     * Like token, these bytes are skipped on the wire when empty and must not be null.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ByteString session;

    /**
     * A UINT32 held in a Java int, so decoded values above 2147483647 arrive negative; for
     * example, 4294967295 becomes -1.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            jsonName = "encryptType",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int encrypt_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "deviceId",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String device_id;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            jsonName = "deviceType",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int device_type;

    /**
     * Marked deprecated, yet still copied, compared, hashed, encoded when non-zero and decoded
     * from tag 8 like any other field.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            jsonName = "clientVersion",
            label = WireField.Label.OMIT_IDENTITY
    )
    @Deprecated
    public final int client_version;

    /**
     * A UINT64 held in a Java long, so values above Long.MAX_VALUE appear negative.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "appVersionNumber",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final long app_version_number;

    /**
     * This is the only field with neither identity omission nor a null check. Null is left out of
     * the encoding, while an empty string is still written as tag 10 with length 0, so empty and
     * absent stay distinguishable on the wire.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel;

    /**
     * Builds a header that carries no unknown fields.
     */
    public CGIHead(ByteString token, String open_id, String union_id, ByteString session, int encrypt_type,
            String device_id, int device_type, int client_version, long app_version_number, String channel) {
        this(token, open_id, union_id, session, encrypt_type, device_id, device_type, client_version,
                app_version_number, channel, ByteString.EMPTY);
    }

    /**
     * Throws IllegalArgumentException for a null token, open_id, union_id, session or device_id,
     * checked in that order, so the first null one is the one named. The primitives and channel,
     * which may be null, are stored unchecked.
     */
    public CGIHead(ByteString token, String open_id, String union_id, ByteString session, int encrypt_type,
            String device_id, int device_type, int client_version, long app_version_number, String channel,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (token == null) {
            throw new IllegalArgumentException("token == null");
        }
        this.token = token;
        if (open_id == null) {
            throw new IllegalArgumentException("open_id == null");
        }
        this.open_id = open_id;
        if (union_id == null) {
            throw new IllegalArgumentException("union_id == null");
        }
        this.union_id = union_id;
        if (session == null) {
            throw new IllegalArgumentException("session == null");
        }
        this.session = session;
        this.encrypt_type = encrypt_type;
        if (device_id == null) {
            throw new IllegalArgumentException("device_id == null");
        }
        this.device_id = device_id;
        this.device_type = device_type;
        this.client_version = client_version;
        this.app_version_number = app_version_number;
        this.channel = channel;
    }

    /**
     * Copies all ten fields and the unknown bytes, so an unmodified copy builds an equal header.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.token = token;
        builder.open_id = open_id;
        builder.union_id = union_id;
        builder.session = session;
        builder.encrypt_type = encrypt_type;
        builder.device_id = device_id;
        builder.device_type = device_type;
        builder.client_version = client_version;
        builder.app_version_number = app_version_number;
        builder.channel = channel;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGIHead)) return false;
        CGIHead o = (CGIHead) other;
        // All ten fields and the unknown-field bytes must match; two null channels count as equal,
        // but a null channel never equals an empty one.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(token, o.token)
                && Internal.equals(open_id, o.open_id)
                && Internal.equals(union_id, o.union_id)
                && Internal.equals(session, o.session)
                && Internal.equals(encrypt_type, o.encrypt_type)
                && Internal.equals(device_id, o.device_id)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(client_version, o.client_version)
                && Internal.equals(app_version_number, o.app_version_number)
                && Internal.equals(channel, o.channel);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field with 0 meaning not computed, so a
        // header whose hash is truly 0 is recomputed on each call. Each step multiplies by 37 and
        // adds the next field's hash.
        int result = hashCode;
        if (result != 0) return result;
        result = unknownFields().hashCode();
        result = result * 37 + (token != null ? token.hashCode() : 0);
        result = result * 37 + (open_id != null ? open_id.hashCode() : 0);
        result = result * 37 + (union_id != null ? union_id.hashCode() : 0);
        result = result * 37 + (session != null ? session.hashCode() : 0);
        result = result * 37 + Integer.hashCode(encrypt_type);
        result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
        result = result * 37 + Integer.hashCode(device_type);
        result = result * 37 + Integer.hashCode(client_version);
        // Long.hashCode folds the upper and lower 32 bits together, so a version number above 2^32
        // still changes the hash.
        result = result * 37 + Long.hashCode(app_version_number);
        result = result * 37 + (channel != null ? channel.hashCode() : 0);
        return hashCode = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (token != null) builder.append(", token=").append(token);
        if (open_id != null) builder.append(", open_id=").append(Internal.sanitize(open_id));
        if (union_id != null) builder.append(", union_id=").append(Internal.sanitize(union_id));
        if (session != null) builder.append(", session=").append(session);
        builder.append(", encrypt_type=").append(encrypt_type);
        if (device_id != null) builder.append(", device_id=").append(Internal.sanitize(device_id));
        builder.append(", device_type=").append(device_type);
        builder.append(", client_version=").append(client_version);
        builder.append(", app_version_number=").append(app_version_number);
        if (channel != null) builder.append(", channel=").append(Internal.sanitize(channel));
        // Each entry starts with ", ", which this replacement swaps for "CGIHead{". encrypt_type
        // is always appended, so there are always at least two characters to replace.
        return builder.replace(0, 2, "CGIHead{").append('}').toString();
    }

    /**
     * A mutable collector of field values read by build(); decode fills one as tags arrive.
     */
    public static final class Builder extends Message.Builder<CGIHead, Builder> {
        public ByteString token;

        public String open_id;

        public String union_id;

        public ByteString session;

        public int encrypt_type;

        public String device_id;

        public int device_type;

        public int client_version;

        public long app_version_number;

        public String channel;

        /**
         * Starts fields 1 to 9 at proto3 zero values so that the constructor's null checks pass
         * for unset fields; channel is left null.
         */
        public Builder() {
            token = ByteString.EMPTY;
            open_id = "";
            union_id = "";
            session = ByteString.EMPTY;
            encrypt_type = 0;
            device_id = "";
            device_type = 0;
            client_version = 0;
            app_version_number = 0L;
        }

        public Builder token(ByteString token) {
            this.token = token;
            return this;
        }

        public Builder open_id(String open_id) {
            this.open_id = open_id;
            return this;
        }

        public Builder union_id(String union_id) {
            this.union_id = union_id;
            return this;
        }

        public Builder session(ByteString session) {
            this.session = session;
            return this;
        }

        public Builder encrypt_type(int encrypt_type) {
            this.encrypt_type = encrypt_type;
            return this;
        }

        public Builder device_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder device_type(int device_type) {
            this.device_type = device_type;
            return this;
        }

        /**
         * Still needed by decode, which routes tag 8 through this setter.
         */
        @Deprecated
        public Builder client_version(int client_version) {
            this.client_version = client_version;
            return this;
        }

        public Builder app_version_number(long app_version_number) {
            this.app_version_number = app_version_number;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        @Override
        public CGIHead build() {
            // Carries over the unknown-field bytes accumulated by Message.Builder.
            return new CGIHead(token, open_id, union_id, session, encrypt_type, device_id, device_type, client_version,
                    app_version_number, channel, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CGIHead extends ProtoAdapter<CGIHead> {
        public ProtoAdapter_CGIHead() {
            // Sets length-delimited encoding, proto3 syntax and this message's type URL.
            super(FieldEncoding.LENGTH_DELIMITED, CGIHead.class, "type.googleapis.com/com.tencent.ehe.protocol.CGIHead", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(CGIHead value) {
            int size = 0;
            // Every term must use the same skip condition as encode, or a length prefix would
            // disagree with the bytes actually written. Example: open_id "abc" costs 5 bytes, made
            // up of one key byte, one length byte and three content bytes.
            size += Objects.equals(value.token, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(1, value.token);
            size += Objects.equals(value.open_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.open_id);
            size += Objects.equals(value.union_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.union_id);
            size += Objects.equals(value.session, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(4, value.session);
            size += Objects.equals(value.encrypt_type, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(5, value.encrypt_type);
            size += Objects.equals(value.device_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id);
            size += Objects.equals(value.device_type, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(7, value.device_type);
            size += Objects.equals(value.client_version, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(8, value.client_version);
            // The literal is 0L, not 0: Objects.equals boxes the field to a Long, and a Long never
            // equals an Integer 0, so a plain 0 would treat a zero version as non-default.
            size += Objects.equals(value.app_version_number, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(9, value.app_version_number);
            // Sized whenever channel is non-null; an empty channel still costs 2 bytes, one key
            // byte and one zero-length byte.
            size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.channel);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, CGIHead value) throws IOException {
            // Known fields are written in ascending tag order, each behind the same zero or empty
            // test used in encodedSize.
            if (!Objects.equals(value.token, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.token);
            if (!Objects.equals(value.open_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.open_id);
            if (!Objects.equals(value.union_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.union_id);
            if (!Objects.equals(value.session, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.session);
            if (!Objects.equals(value.encrypt_type, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.encrypt_type);
            if (!Objects.equals(value.device_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_id);
            if (!Objects.equals(value.device_type, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.device_type);
            if (!Objects.equals(value.client_version, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.client_version);
            if (!Objects.equals(value.app_version_number, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.app_version_number);
            // Written for any non-null channel, including an empty one, and followed by the
            // unknown bytes exactly as they were received.
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.channel);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CGIHead decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This local token is the reader's message bookmark, not the token field; it must be
            // handed back to endMessageAndGetUnknownFields.
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message; a repeated tag overwrites
            // the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.token(ProtoAdapter.BYTES.decode(reader)); break;
                    case 2: builder.open_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.union_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.session(ProtoAdapter.BYTES.decode(reader)); break;
                    case 5: builder.encrypt_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 8: builder.client_version(ProtoAdapter.UINT32.decode(reader)); break;
                    case 9: builder.app_version_number(ProtoAdapter.UINT64.decode(reader)); break;
                    case 10: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognized tags are consumed but recorded, so they can be re-emitted on
                    // encode.
                    default: reader.readUnknownField(tag);
                }
            }
            // Attaches the recorded unknown bytes. Decoded strings and bytes are never null here,
            // so build() passes the constructor's null checks.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public CGIHead redact(CGIHead value) {
            // Only the unknown fields are cleared; every known field, including the identifiers,
            // is kept as is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
