/*
 * Holds the response envelope message for the Wire protobuf library. It carries a command number,
 * opaque payload bytes, an error code, an error message and session bytes. Instances are
 * immutable: the Builder collects values, build() passes them to the validating constructor, and
 * newBuilder() copies an instance back into a Builder for changes. The nested adapter converts
 * between instances and protobuf bytes. encode and encodedSize skip fields 1 to 4 when they hold
 * their zero or empty value but write field 5 whenever it is non-null, and decode fills a Builder
 * tag by tag while keeping unrecognized tags so they survive re-encoding.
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

/**
 * 公共回包
 */
public final class CGIBaseResponse extends Message<CGIBaseResponse, CGIBaseResponse.Builder> {
    /**
     * A single codec instance shared by every CGIBaseResponse; each constructor hands it to the
     * Message superclass.
     */
    public static final ProtoAdapter<CGIBaseResponse> ADAPTER = new ProtoAdapter_CGIBaseResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Empty value for session; the Builder does not assign it, so session stays null unless
     * session() is called.
     */
    public static final ByteString DEFAULT_SESSION = ByteString.EMPTY;

    /**
     * 协议号
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int cmd;

    /**
     * 业务回包
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            jsonName = "messageData",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ByteString message_data;

    /**
     * 错误码
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "errorCode",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int error_code;

    /**
     * 错误信息
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "errorMsg",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String error_msg;

    /**
     * Unlike fields 1 to 4, this field has no identity-omission label and no null check. Null
     * means absent and is not written, while an empty non-null value is still written as tag 5
     * with zero length.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString session;

    /**
     * Builds a response that carries no unknown fields.
     */
    public CGIBaseResponse(int cmd, ByteString message_data, int error_code, String error_msg, ByteString session) {
        this(cmd, message_data, error_code, error_msg, session, ByteString.EMPTY);
    }

    /**
     * Rejects a null message_data or error_msg with IllegalArgumentException; session may be null,
     * and cmd and error_code are primitives. The Builder defaults keep the two checked fields
     * non-null unless a setter was handed null.
     */
    public CGIBaseResponse(int cmd, ByteString message_data, int error_code, String error_msg, ByteString session, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cmd = cmd;
        if (message_data == null) {
            throw new IllegalArgumentException("message_data == null");
        }
        this.message_data = message_data;
        this.error_code = error_code;
        if (error_msg == null) {
            throw new IllegalArgumentException("error_msg == null");
        }
        this.error_msg = error_msg;
        this.session = session;
    }

    /**
     * Copies every field and the retained unknown bytes, so calling build() on an unmodified copy
     * yields an equal instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cmd = cmd;
        builder.message_data = message_data;
        builder.error_code = error_code;
        builder.error_msg = error_msg;
        builder.session = session;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGIBaseResponse)) return false;
        CGIBaseResponse o = (CGIBaseResponse) other;
        // Equality needs all five fields and the unknown-field bytes to match, so a message
        // decoded with extra unrecognized tags differs from one decoded without them.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cmd, o.cmd)
                && Internal.equals(message_data, o.message_data)
                && Internal.equals(error_code, o.error_code)
                && Internal.equals(error_msg, o.error_msg)
                && Internal.equals(session, o.session);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37
        // and adds the next field's hash, in declaration order.
        int result = hashCode;
        if (result != 0) return result;
        result = unknownFields().hashCode();
        result = result * 37 + Integer.hashCode(cmd);
        result = result * 37 + (message_data != null ? message_data.hashCode() : 0);
        result = result * 37 + Integer.hashCode(error_code);
        result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
        result = result * 37 + (session != null ? session.hashCode() : 0);
        return hashCode = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", cmd=").append(cmd);
        if (message_data != null) builder.append(", message_data=").append(message_data);
        builder.append(", error_code=").append(error_code);
        if (error_msg != null) builder.append(", error_msg=").append(Internal.sanitize(error_msg));
        if (session != null) builder.append(", session=").append(session);
        // Every piece starts with ", ". Replacing the first two characters turns ", cmd=7, ..."
        // into "CGIBaseResponse{cmd=7, ...}". cmd is always appended, so the text is never empty
        // at this point.
        return builder.replace(0, 2, "CGIBaseResponse{").append('}').toString();
    }

    /**
     * A mutable collector of field values that build() reads; decode also fills one of these as
     * tags arrive.
     */
    public static final class Builder extends Message.Builder<CGIBaseResponse, Builder> {
        /**
         * 协议号
         */
        public int cmd;

        /**
         * 业务回包
         */
        public ByteString message_data;

        /**
         * 错误码
         */
        public int error_code;

        /**
         * 错误信息
         */
        public String error_msg;

        public ByteString session;

        /**
         * Fields 1 to 4 start at their proto3 zero values, so an unset field still builds without
         * tripping the constructor's null checks; session stays null.
         */
        public Builder() {
            cmd = 0;
            message_data = ByteString.EMPTY;
            error_code = 0;
            error_msg = "";
        }

        /**
         * 协议号
         */
        public Builder cmd(int cmd) {
            this.cmd = cmd;
            return this;
        }

        /**
         * 业务回包
         */
        public Builder message_data(ByteString message_data) {
            this.message_data = message_data;
            return this;
        }

        /**
         * 错误码
         */
        public Builder error_code(int error_code) {
            this.error_code = error_code;
            return this;
        }

        /**
         * 错误信息
         */
        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder session(ByteString session) {
            this.session = session;
            return this;
        }

        /**
         * Attaches the unknown-field bytes gathered by Message.Builder, so they are kept on the
         * new instance.
         */
        @Override
        public CGIBaseResponse build() {
            return new CGIBaseResponse(cmd, message_data, error_code, error_msg, session, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CGIBaseResponse extends ProtoAdapter<CGIBaseResponse> {
        public ProtoAdapter_CGIBaseResponse() {
            // Sets length-delimited encoding, proto3 syntax and the type URL that identifies this
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, CGIBaseResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.CGIBaseResponse", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(CGIBaseResponse value) {
            int size = 0;
            // Each size term mirrors the matching condition in encode, and a mismatch would make a
            // length prefix disagree with the bytes actually written. Example: cmd 7 costs 2 bytes
            // (one key byte and one varint byte), while error_code -1 costs 11 bytes because INT32
            // writes negatives as a 10-byte varint.
            size += Objects.equals(value.cmd, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(1, value.cmd);
            size += Objects.equals(value.message_data, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(2, value.message_data);
            size += Objects.equals(value.error_code, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.error_code);
            size += Objects.equals(value.error_msg, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_msg);
            // There is no zero check here: a null session adds nothing, but an empty one still
            // counts its key byte and zero length.
            size += ProtoAdapter.BYTES.encodedSizeWithTag(5, value.session);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, CGIBaseResponse value) throws IOException {
            if (!Objects.equals(value.cmd, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.cmd);
            if (!Objects.equals(value.message_data, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.message_data);
            if (!Objects.equals(value.error_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.error_code);
            if (!Objects.equals(value.error_msg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_msg);
            // Written after fields 1 to 4 whenever it is non-null; the unknown-field bytes are
            // then appended unchanged.
            ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.session);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CGIBaseResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message. A tag that appears
            // twice overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.cmd(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.message_data(ProtoAdapter.BYTES.decode(reader)); break;
                    case 3: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.session(ProtoAdapter.BYTES.decode(reader)); break;
                    // An unrecognized tag is skipped but recorded by the reader, not dropped.
                    default: reader.readUnknownField(tag);
                }
            }
            // Needs the token returned by beginMessage, and returns the recorded unknown bytes for
            // build() to attach.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public CGIBaseResponse redact(CGIBaseResponse value) {
            // Only the unknown fields are removed; no field is marked for redaction, so all five
            // known values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
