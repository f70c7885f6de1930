/*
 * Defines an immutable proto3 message holding a title string and an icon string, along with its
 * Wire builder and binary adapter. Builder starts both fields at "", and build() passes them plus
 * any buffered unknown fields to the full constructor, which rejects nulls. ADAPTER, assigned in
 * the static block at the end, encodes only non-empty strings and decodes by filling a fresh
 * Builder tag by tag. Because an absent string decodes back to "", a message with empty fields
 * round-trips to an equal message.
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

public final class ParagraphTitleBlock extends Message<ParagraphTitleBlock, ParagraphTitleBlock.Builder> {
    /**
     * Codec for this message, handed to the superclass by each constructor and assigned in the
     * static block at the bottom.
     */
    public static final ProtoAdapter<ParagraphTitleBlock> ADAPTER;

    private static final long serialVersionUID = 0;

    /**
     * The empty string is the proto3 default here and is left out of the encoded form.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String icon;

    public ParagraphTitleBlock(String title, String icon) {
        this(title, icon, ByteString.EMPTY);
    }

    /**
     * Null strings throw IllegalArgumentException; "" is used to mean unset.
     */
    public ParagraphTitleBlock(String title, String icon, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (title == null) {
            throw new IllegalArgumentException("title == null");
        }
        this.title = title;
        if (icon == null) {
            throw new IllegalArgumentException("icon == null");
        }
        this.icon = icon;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.icon = icon;
        // Unknown fields are carried into the builder, so a message rebuilt from it keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ParagraphTitleBlock)) return false;
        ParagraphTitleBlock o = (ParagraphTitleBlock) other;
        // Unknown fields are compared too, so equal titles and icons alone do not make two
        // messages equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(icon, o.icon);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited field, with 0 meaning not yet computed. With
        // unknown-field hash u, title hash t and icon hash i, the result is (u*37+t)*37+i.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Parts begin with ", ", which the replace turns into the class-name prefix. The title is
        // never null after construction, so ", title=a, icon=b" becomes
        // "ParagraphTitleBlock{title=a, icon=b}".
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(Internal.sanitize(title));
        if (icon != null) builder.append(", icon=").append(Internal.sanitize(icon));
        return builder.replace(0, 2, "ParagraphTitleBlock{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ParagraphTitleBlock, Builder> {
        public String title;

        public String icon;

        public Builder() {
            title = "";
            icon = "";
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        @Override
        public ParagraphTitleBlock build() {
            // A null passed to either setter is accepted there but makes this call throw, because
            // the constructor rejects nulls.
            return new ParagraphTitleBlock(title, icon, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ParagraphTitleBlock extends ProtoAdapter<ParagraphTitleBlock> {
        public ProtoAdapter_ParagraphTitleBlock() {
            super(FieldEncoding.LENGTH_DELIMITED, ParagraphTitleBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.ParagraphTitleBlock", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ParagraphTitleBlock value) {
            int size = 0;
            // Must match encode byte for byte. With an empty title and icon "x", only the tag-2
            // field is counted.
            if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title);
            if (!Objects.equals(value.icon, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, ParagraphTitleBlock value) throws IOException {
            if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (!Objects.equals(value.icon, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ParagraphTitleBlock decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // Tags may come in any order; a repeated tag keeps its last value, and unrecognised
            // tags are buffered and reattached after the loop.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    default:
                        reader.readUnknownField(tag);
                        break;
                    case 1:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.icon(ProtoAdapter.STRING.decode(reader));
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ParagraphTitleBlock redact(ParagraphTitleBlock value) {
            // Neither field is marked as redacted, so redaction only strips unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_ParagraphTitleBlock();
    }
}
