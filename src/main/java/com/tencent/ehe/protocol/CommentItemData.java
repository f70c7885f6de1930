/*
 * Wire message that bundles one optional game, one optional comment, two required strings and an
 * ordered list of evaluations. The long constructor is the only place that checks title and desc
 * and stores the list, so the Builder, decode and redact all end up there through build(). The
 * adapter decodes into a Builder and encodes straight from the message's fields, and its
 * encodedSize must skip exactly the fields encode skips. equals and hashCode both fold in the
 * unknown-field bytes, and the hash is cached in the inherited hashCode field once computed.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

/**
 * Proto3 message grouping a game, a comment, a title, a description and a list of evaluations.
 * Only the list is REPEATED. The other fields are OMIT_IDENTITY and are left off the wire at their
 * zero value.
 */
public final class CommentItemData extends Message<CommentItemData, CommentItemData.Builder> {
    /**
     * Every constructor passes this adapter to super, so encoding, decoding and redacting any
     * instance go through ProtoAdapter_CommentItemData below.
     */
    public static final ProtoAdapter<CommentItemData> ADAPTER = new ProtoAdapter_CommentItemData();
    private static final long serialVersionUID = 0L;
    /**
     * Nested message that is null when absent. On the wire only null is skipped, never an empty
     * message.
     */
    @WireField(
            adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 1
    )
    public final GameInfo game;
    /**
     * Decoded through CommentInfo.ADAPTER, so a tag 2 record with no content still builds, with
     * content "".
     */
    @WireField(
            adapter = "com.tencent.ehe.protocol.CommentInfo#ADAPTER",
            jsonName = "commentInfo",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 2
    )
    public final CommentInfo comment_info;
    /**
     * Never null after construction. "" is the zero value and is left off the wire, so it
     * round-trips as "".
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 3
    )
    public final String title;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 4
    )
    public final String desc;
    /**
     * Holds the list that Internal.immutableCopyOf returns in the constructor. An absent tag 5
     * gives an empty list, never null.
     */
    @WireField(
            adapter = "com.tencent.ehe.protocol.EvaluationInfo#ADAPTER",
            jsonName = "evaluationList",
            label = WireField.Label.REPEATED,
            tag = 5
    )
    public final List<EvaluationInfo> evaluation_list;

    /**
     * Delegates with empty unknown fields, so the null checks and list handling live only in the
     * longer constructor.
     */
    public CommentItemData(GameInfo game, CommentInfo comment_info, String title, String desc, List<EvaluationInfo> evaluation_list) {
        this(game, comment_info, title, desc, evaluation_list, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        equalityCheck:
        {
            // Comparing a message with itself skips every field check and falls through to result
            // = true.
            if (other != this) {
                if (!(other instanceof CommentItemData)) {
                    result = false;
                    break equalityCheck;
                }

                fieldsMatch:
                {
                    CommentItemData that = (CommentItemData) other;
                    // Unknown fields count toward equality. The list is compared with its own
                    // equals, so the same evaluations in a different order make the messages
                    // unequal.
                    if (this.unknownFields().equals(that.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.game, that.game) && com.squareup.wire.internal.Internal.equals(this.comment_info, that.comment_info) && com.squareup.wire.internal.Internal.equals(this.title, that.title) && com.squareup.wire.internal.Internal.equals(this.desc, that.desc) && this.evaluation_list.equals(that.evaluation_list)) {
                        break fieldsMatch;
                    }

                    result = false;
                    break equalityCheck;
                }
            }

            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Read the cached value first. Only a 0 here triggers the fold below.
        int result = this.hashCode;
        if (result == 0) {
            // Same caching scheme as CommentInfo, where 0 means not yet computed. The fold order
            // is unknown fields, game, comment_info, title, desc, then the list.
            result = this.unknownFields().hashCode() * 37;
            GameInfo gameInfo = this.game;
            // Each step multiplies by 37 before adding, so for example a running value of 3 and a
            // game hash of 4 give 3 * 37 + 4 = 115 at the next step.
            result += (gameInfo != null ? gameInfo.hashCode() : 0);
            int scaled = result * 37;
            CommentInfo commentInfo = this.comment_info;
            result = scaled + (commentInfo != null ? commentInfo.hashCode() : 0);
            scaled = result * 37;
            String text = this.title;
            result = scaled + (text != null ? text.hashCode() : 0);
            scaled = result * 37;
            text = this.desc;
            // The list's own hashCode is used, so element order changes the hash, which keeps it
            // consistent with equals.
            result = (scaled + (text != null ? text.hashCode() : 0)) * 37 + this.evaluation_list.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested messages are printed with their own toString. Null entries are omitted rather
        // than printed as null.
        if (this.game != null) {
            builder.append(", game=").append(this.game);
        }

        if (this.comment_info != null) {
            builder.append(", comment_info=").append(this.comment_info);
        }

        // Strings go through Internal.sanitize before being appended.
        if (this.title != null) {
            builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(this.title));
        }

        if (this.desc != null) {
            builder.append(", desc=").append(com.squareup.wire.internal.Internal.sanitize(this.desc));
        }

        // An empty list is left out of the output entirely.
        if (!this.evaluation_list.isEmpty()) {
            builder.append(", evaluation_list=").append(this.evaluation_list);
        }

        // title is never null after construction, so ", title=" is always present and the replace
        // always strips a real ", ".
        return builder.replace(0, 2, "CommentItemData{").append('}').toString();
    }

    /**
     * title is checked before desc, so when both are null the exception names title.
     */
    public CommentItemData(GameInfo game, CommentInfo comment_info, String title, String desc, List<EvaluationInfo> evaluation_list, ByteString unknownFields) {
        // super runs before the checks, so a null title or desc throws after the adapter and
        // unknown fields are already passed up.
        super(ADAPTER, unknownFields);
        this.game = game;
        this.comment_info = comment_info;
        if (title == null) {
            throw new IllegalArgumentException("title == null");
        } else {
            this.title = title;
            if (desc == null) {
                throw new IllegalArgumentException("desc == null");
            } else {
                this.desc = desc;
                // The name argument labels the list in any error that immutableCopyOf reports.
                this.evaluation_list = com.squareup.wire.internal.Internal.immutableCopyOf("evaluation_list", evaluation_list);
            }
        }
    }

    @Override
    public CommentItemData.Builder newBuilder() {
        CommentItemData.Builder builder = new CommentItemData.Builder();
        builder.game = this.game;
        builder.comment_info = this.comment_info;
        builder.title = this.title;
        builder.desc = this.desc;
        // The builder gets its own mutable list from Internal.copyOf, so adding to
        // builder.evaluation_list does not touch this message's list.
        builder.evaluation_list = com.squareup.wire.internal.Internal.copyOf(this.evaluation_list);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CommentItemData, CommentItemData.Builder> {
        public GameInfo game;
        public CommentInfo comment_info;
        /**
         * The "" defaults let build() succeed without title or desc. Only an explicit null makes
         * it throw.
         */
        public String title = "";
        public String desc = "";
        /**
         * Starts mutable because decode appends to this list directly instead of calling the
         * setter.
         */
        public List<EvaluationInfo> evaluation_list = com.squareup.wire.internal.Internal.newMutableList();

        public CommentItemData.Builder game(GameInfo game) {
            this.game = game;
            return this;
        }

        public CommentItemData.Builder comment_info(CommentInfo comment_info) {
            this.comment_info = comment_info;
            return this;
        }

        public CommentItemData.Builder title(String title) {
            this.title = title;
            return this;
        }

        public CommentItemData.Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public CommentItemData.Builder evaluation_list(List<EvaluationInfo> evaluation_list) {
            // Null elements are rejected when the list is set. The list is then kept by reference,
            // so changes made to it before build() still show up in the message.
            com.squareup.wire.internal.Internal.checkElementsNotNull(evaluation_list);
            this.evaluation_list = evaluation_list;
            return this;
        }

        public CommentItemData build() {
            // Validation happens only here, so a title(null) or desc(null) call fails at build()
            // with IllegalArgumentException rather than at the setter.
            return new CommentItemData(this.game, this.comment_info, this.title, this.desc, this.evaluation_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentItemData extends ProtoAdapter<CommentItemData> {
        public ProtoAdapter_CommentItemData() {
            // LENGTH_DELIMITED because a parent embeds this message as a length-prefixed value,
            // with the type URL naming it.
            super(FieldEncoding.LENGTH_DELIMITED, CommentItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.CommentItemData", Syntax.PROTO_3, null);
        }

        public int encodedSize(CommentItemData value) {
            int size = 0;
            // A non-null but empty GameInfo is still written as tag 1. Only null is skipped.
            if (!Objects.equals(value.game, (Object) null)) {
                // The first counted field assigns rather than adds, since size is still 0.
                size = 0 + GameInfo.ADAPTER.encodedSizeWithTag(1, value.game);
            }

            if (!Objects.equals(value.comment_info, (Object) null)) {
                // This size comes from CommentInfo's own encodedSize, so the prefix written here
                // is only correct while that method matches CommentInfo's encode.
                size += CommentInfo.ADAPTER.encodedSizeWithTag(2, value.comment_info);
            }

            // Skipping "" keeps an unset title at 0 bytes, the same rule encode applies.
            if (!Objects.equals(value.title, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title);
            }

            if (!Objects.equals(value.desc, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc);
            }

            // This must agree with encode. The repeated adapter counts one tagged entry per
            // element, so an empty list adds 0 bytes.
            return size + EvaluationInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.evaluation_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CommentItemData value) throws IOException {
            if (!Objects.equals(value.game, (Object) null)) {
                GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game);
            }

            if (!Objects.equals(value.comment_info, (Object) null)) {
                CommentInfo.ADAPTER.encodeWithTag(writer, 2, value.comment_info);
            }

            if (!Objects.equals(value.title, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            }

            if (!Objects.equals(value.desc, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc);
            }

            // Each element is written as its own tag 5 record, in list order. An empty list writes
            // nothing.
            EvaluationInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.evaluation_list);
            writer.writeBytes(value.unknownFields());
        }

        public CommentItemData decode(ProtoReader reader) throws IOException {
            CommentItemData.Builder builder = new CommentItemData.Builder();
            // The token pairs with endMessageAndGetUnknownFields below. Tags passed to
            // readUnknownField are collected and returned there.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // A second tag 1 replaces the earlier game rather than merging into
                            // it. Tags 2 to 4 behave the same way.
                            builder.game(GameInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.comment_info(CommentInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            // Each tag 5 record appends one element, so wire order becomes list
                            // order. Unlike the scalar tags, an earlier value is never
                            // overwritten.
                            builder.evaluation_list.add(EvaluationInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are kept, not dropped, so encode writes them back
                            // out after the known fields.
                            reader.readUnknownField(tag);
                    }
                }

                builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                // title and desc default to "", so a stream missing tags 3 or 4 still builds
                // without throwing.
                return builder.build();
            }
        }

        /**
         * Nested game and comment_info are redacted through their own adapters, so the comment's
         * users are redacted too. Unknown fields are dropped.
         */
        public CommentItemData redact(CommentItemData value) {
            CommentItemData.Builder builder = value.newBuilder();
            // Nested messages are redacted only when present, since the adapters are not called on
            // null here.
            if (builder.game != null) {
                builder.game = GameInfo.ADAPTER.redact(builder.game);
            }

            if (builder.comment_info != null) {
                builder.comment_info = CommentInfo.ADAPTER.redact(builder.comment_info);
            }

            // Each element of the builder's list is replaced by its redacted form, which needs the
            // mutable list that newBuilder supplies.
            com.squareup.wire.internal.Internal.redactElements(builder.evaluation_list, EvaluationInfo.ADAPTER);
            builder.clearUnknownFields();
            // build() runs the constructor checks again, and they pass because redaction leaves
            // title and desc unchanged.
            return builder.build();
        }
    }
}
