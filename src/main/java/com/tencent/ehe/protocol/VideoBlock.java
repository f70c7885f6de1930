/*
 * Holds one immutable proto3 message with a poster string, a url string, and width and height
 * carried as unsigned 32-bit values in Java ints. ADAPTER turns it into bytes and back. Encoding
 * skips any field still at its default ("" or 0). Decoding fills a Builder tag by tag and then
 * calls build(). newBuilder() and redact() go through that same Builder. Unrecognised tags are
 * kept as unknown-field bytes, so they survive a decode and re-encode round trip.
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

public final class VideoBlock extends Message<VideoBlock, VideoBlock.Builder> {
    /**
     * One adapter instance serves every message; the constructor hands it to the superclass, so
     * each instance encodes through it.
     */
    public static final ProtoAdapter<VideoBlock> ADAPTER = new ProtoAdapter_VideoBlock();
    private static final long serialVersionUID = 0;
    /**
     * OMIT_IDENTITY means an empty string is never written, so an absent poster and an empty one
     * read back the same.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 1
    )
    public final String poster;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 2
    )
    public final String url;
    /**
     * Decoded through UINT32 and then intValue(), so the field keeps the 32 bits as a signed int;
     * wire values above Integer.MAX_VALUE show up here as negative numbers.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 3
    )
    public final int width;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 4
    )
    public final int height;

    public VideoBlock(String poster, String url, int width, int height) {
        this(poster, url, width, height, ByteString.EMPTY);
    }

    /**
     * poster and url must not be null, or an IllegalArgumentException is thrown; width and height
     * accept any int, and unknownFields holds raw bytes that are encoded back as they are.
     */
    public VideoBlock(String poster, String url, int width, int height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (poster == null) {
            throw new IllegalArgumentException("poster == null");
        } else {
            this.poster = poster;
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            } else {
                this.url = url;
                this.width = width;
                this.height = height;
            }
        }
    }

    /**
     * Copies every field and the unknown bytes, so calling build() straight away gives a message
     * equal to this one.
     */
    public VideoBlock.Builder newBuilder() {
        VideoBlock.Builder builder = new VideoBlock.Builder();
        builder.poster = this.poster;
        builder.url = this.url;
        builder.width = this.width;
        builder.height = this.height;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof VideoBlock)) {
            return false;
        } else {
            VideoBlock o = (VideoBlock)other;
            // Unknown fields count too, so two messages with the same four values but different
            // unknown bytes are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.poster, o.poster) && Internal.equals(this.url, o.url) && Internal.equals(this.width, o.width) && Internal.equals(this.height, o.height);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
        // hash that really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.poster != null ? this.poster.hashCode() : 0);
            result = result * 37 + (this.url != null ? this.url.hashCode() : 0);
            result = result * 37 + Integer.hashCode(this.width);
            result = result * 37 + Integer.hashCode(this.height);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.poster != null) {
            builder.append(", poster=").append(Internal.sanitize(this.poster));
        }

        if (this.url != null) {
            builder.append(", url=").append(Internal.sanitize(this.url));
        }

        builder.append(", width=").append(this.width);
        builder.append(", height=").append(this.height);

        // Each part starts with ", ", so replacing the first two characters turns, for example, ",
        // poster=a, url=b, width=1, height=2" into "VideoBlock{poster=a, url=b, width=1,
        // height=2}".
        return builder.replace(0, 2, "VideoBlock{").append('}').toString();
    }

    private static final class ProtoAdapter_VideoBlock extends ProtoAdapter<VideoBlock> {
        public ProtoAdapter_VideoBlock() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.VideoBlock", Syntax.PROTO_3, null);
        }

        /**
         * Must skip exactly the same fields as encode, or the length prefix written for this
         * message would not match the bytes that follow it.
         */
        public int encodedSize(VideoBlock value) {
            int size = 0;
            if (!Objects.equals(value.poster, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.poster);
            }

            if (!Objects.equals(value.url, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url);
            }

            // width is boxed to an Integer here and compared with 0, so a width of 0 adds no
            // bytes.
            if (!Objects.equals(value.width, 0)) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.width);
            }

            if (!Objects.equals(value.height, 0)) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.height);
            }

            size += value.unknownFields().size();
            return size;
        }

        public void encode(ProtoWriter writer, VideoBlock value) throws IOException {
            if (!Objects.equals(value.poster, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.poster);
            }

            if (!Objects.equals(value.url, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
            }

            if (!Objects.equals(value.width, 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.width);
            }

            if (!Objects.equals(value.height, 0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.height);
            }

            // Unknown bytes go out after the known fields, exactly as they were captured.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1 at the end of the message; if a tag appears twice,
         * the later value overwrites the earlier one in the builder.
         */
        public VideoBlock decode(ProtoReader reader) throws IOException {
            VideoBlock.Builder builder = new VideoBlock.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int nextTag;
                    if ((nextTag = reader.nextTag()) == -1) {
                        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                        return builder.build();
                    }

                    switch (nextTag) {
                        case 1:
                            builder.poster(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.width(ProtoAdapter.UINT32.decode(reader).intValue());
                            break;
                        case 4:
                            builder.height(ProtoAdapter.UINT32.decode(reader).intValue());
                            break;
                        default:
                            // Keeps the unrecognised field, so endMessageAndGetUnknownFields can
                            // hand it back when decoding finishes.
                            reader.readUnknownField(nextTag);
                    }
                }
            }
        }

        /**
         * Only the unknown fields are dropped; poster, url and the dimensions pass through
         * unchanged.
         */
        public VideoBlock redact(VideoBlock value) {
            VideoBlock.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<VideoBlock, VideoBlock.Builder> {
        /**
         * These defaults match the values the encoder leaves out, so a field missing from the
         * input decodes as "" or 0 and never as null.
         */
        public String poster = "";
        public String url = "";
        public int width = 0;
        public int height = 0;

        public Builder() {
        }

        /**
         * Accepts null, but build() then throws, because the constructor rejects a null poster.
         */
        public VideoBlock.Builder poster(String poster) {
            this.poster = poster;
            return this;
        }

        public VideoBlock.Builder url(String url) {
            this.url = url;
            return this;
        }

        public VideoBlock.Builder width(int width) {
            this.width = width;
            return this;
        }

        public VideoBlock.Builder height(int height) {
            this.height = height;
            return this;
        }

        public VideoBlock build() {
            // buildUnknownFields() collects whatever addUnknownFields gathered, from decode or
            // newBuilder.
            return new VideoBlock(this.poster, this.url, this.width, this.height, super.buildUnknownFields());
        }
    }
}
