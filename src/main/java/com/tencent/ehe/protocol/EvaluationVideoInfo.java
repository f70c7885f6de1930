/*
 * Holds a video's url string, poster string and pixel width and height as an immutable proto3
 * message built on the Wire library. Instances come from the Builder, whose build() calls the full
 * constructor, or from the nested adapter's decode, which fills a Builder from tags 1 to 4.
 * encodedSize and encode walk the same fields in the same order and skip default values. Tags the
 * adapter doesn't know ride along in unknownFields, so a decode-then-encode round trip keeps them.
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

public final class EvaluationVideoInfo extends Message<EvaluationVideoInfo, EvaluationVideoInfo.Builder> {
    /**
     * One shared codec, handed to the superclass constructor; every size query, encode and decode
     * for this type goes through it.
     */
    public static final ProtoAdapter<EvaluationVideoInfo> ADAPTER = new ProtoAdapter_EvaluationVideoInfo();

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    public final String url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    public final String poster;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, tag = 3)
    public final int width;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, tag = 4)
    public final int height;

    /**
     * Passes ByteString.EMPTY, so an instance made here carries no unknown fields and equals one
     * decoded from bytes that hold only tags 1 to 4.
     */
    public EvaluationVideoInfo(String url, String poster, int width, int height) {
        this(url, poster, width, height, ByteString.EMPTY);
    }

    public EvaluationVideoInfo(String url, String poster, int width, int height,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Null is rejected here and not in the Builder, so a Builder whose url or poster was set
        // to null fails only when build() runs.
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        this.url = url;
        if (poster == null) {
            throw new IllegalArgumentException("poster == null");
        }
        this.poster = poster;
        this.width = width;
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown bytes, so building the copy unchanged gives an
        // instance equal to this one; later Builder edits never touch this object.
        Builder builder = new Builder();
        builder.url = url;
        builder.poster = poster;
        builder.width = width;
        builder.height = height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EvaluationVideoInfo)) return false;
        EvaluationVideoInfo o = (EvaluationVideoInfo) other;
        // Unknown fields are compared as well, so two messages with the same url, poster, width
        // and height but different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(url, o.url)
                && com.squareup.wire.internal.Internal.equals(poster, o.poster)
                && com.squareup.wire.internal.Internal.equals(width, o.width)
                && com.squareup.wire.internal.Internal.equals(height, o.height);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; zero means not yet computed, so a hash
        // that really comes out as 0 is worked out again on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + Integer.hashCode(width);
            result = result * 37 + Integer.hashCode(height);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part starts with ", " and the final replace swaps those first two characters for
        // the class name and brace; width and height are always appended, so there are always two
        // characters to replace.
        StringBuilder builder = new StringBuilder();
        if (url != null) builder.append(", url=").append(com.squareup.wire.internal.Internal.sanitize(url));
        if (poster != null) builder.append(", poster=").append(com.squareup.wire.internal.Internal.sanitize(poster));
        builder.append(", width=").append(width);
        builder.append(", height=").append(height);
        return builder.replace(0, 2, "EvaluationVideoInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_EvaluationVideoInfo extends ProtoAdapter<EvaluationVideoInfo> {
        public ProtoAdapter_EvaluationVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationVideoInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.EvaluationVideoInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(EvaluationVideoInfo value) {
            int size = 0;
            // Must skip exactly the fields encode skips, or a length prefix computed from this
            // size would not match the bytes written. Example: url "abc" costs 1 tag byte, 1
            // length byte and 3 data bytes, 5 in all; width 640 costs 1 tag byte plus a 2-byte
            // varint.
            if (!Objects.equals(value.url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url);
            if (!Objects.equals(value.poster, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.poster);
            if (!Objects.equals(value.width, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.width);
            if (!Objects.equals(value.height, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.height);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, EvaluationVideoInfo value) throws
                IOException {
            if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            if (!Objects.equals(value.poster, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.poster);
            if (!Objects.equals(value.width, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.width);
            if (!Objects.equals(value.height, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.height);
            // Unknown fields are written after all known tags, whatever their position in the
            // input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EvaluationVideoInfo decode(ProtoReader reader) throws
                IOException {
            // A fresh Builder starts at "" and 0, so a tag absent from the input keeps its proto3
            // default; a tag seen twice keeps the last value read.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.poster(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.width(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.height(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Skipped tags are buffered by the reader and collected below by
                        // endMessageAndGetUnknownFields, which needs the token from beginMessage.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public EvaluationVideoInfo redact(EvaluationVideoInfo value) {
            // Only unknown bytes are dropped; no field is marked for redaction, so all four values
            // come back unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<EvaluationVideoInfo, Builder> {
        public String url;

        public String poster;

        public int width;

        public int height;

        /**
         * These defaults are the very values the adapter omits, so an untouched Builder builds a
         * message that encodes to zero bytes.
         */
        public Builder() {
            url = "";
            poster = "";
            width = 0;
            height = 0;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder poster(String poster) {
            this.poster = poster;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public EvaluationVideoInfo build() {
            return new EvaluationVideoInfo(url, poster, width, height, super.buildUnknownFields());
        }
    }
}
