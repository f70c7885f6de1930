/*
 * A proto3 request message that carries an optional base request, a comment id held as a primitive
 * uint64, and an evaluation id and game id that may be null. Messages are assembled through the
 * Builder or decoded by the nested adapter, which fills a Builder and calls build(). Fields 1 and
 * 2 are left off the wire when they are null or zero. Fields 3 and 4 are always handed to their
 * adapters, so their presence depends on whether they are null rather than on their value.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class DeleteCommentRequest extends Message<DeleteCommentRequest, DeleteCommentRequest.Builder> {
    /**
     * Codec passed to the superclass by every constructor and used for this message's encoding.
     */
    public static final ProtoAdapter<DeleteCommentRequest> ADAPTER = new ProtoAdapter_DeleteCommentRequest();

    public static final Long DEFAULT_EVALUATION_ID = 0L;

    public static final String DEFAULT_GAME_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "baseRequest"
    )
    public final BaseRequest base_request;

    /**
     * A primitive with OMIT_IDENTITY, so 0 cannot be told apart from "not sent". As a uint64, a
     * negative Java long stands for a value above 2^63-1.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "commentId"
    )
    public final long comment_id;

    /**
     * Boxed and unlabelled, so null means absent, while an explicit 0 is still written with tag 3.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "evaluationId"
    )
    public final Long evaluation_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "gameId"
    )
    public final String game_id;

    public DeleteCommentRequest(BaseRequest base_request, long comment_id, Long evaluation_id, String game_id) {
        this(base_request, comment_id, evaluation_id, game_id, ByteString.EMPTY);
    }

    /**
     * No field is checked here, so any reference field may be null, and toString and hashCode
     * guard for that.
     */
    public DeleteCommentRequest(BaseRequest base_request, long comment_id, Long evaluation_id, String game_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_request = base_request;
        this.comment_id = comment_id;
        this.evaluation_id = evaluation_id;
        this.game_id = game_id;
    }

    /**
     * Copies each field across; base_request is shared by reference, which is harmless because
     * messages are immutable.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_request = this.base_request;
        builder.comment_id = this.comment_id;
        builder.evaluation_id = this.evaluation_id;
        builder.game_id = this.game_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Internal.equals boxes comment_id and compares it by value; the unknown bytes take part in
     * equality.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeleteCommentRequest)) return false;
        DeleteCommentRequest o = (DeleteCommentRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_request, o.base_request)
                && Internal.equals(comment_id, o.comment_id)
                && Internal.equals(evaluation_id, o.evaluation_id)
                && Internal.equals(game_id, o.game_id);
    }

    /**
     * Cached in the inherited hashCode field, with 0 meaning "not yet computed". Long.hashCode
     * folds the high and low 32 bits of comment_id together.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
            result = result * 37 + Long.hashCode(comment_id);
            result = result * 37 + (evaluation_id != null ? evaluation_id.hashCode() : 0);
            result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * comment_id is always appended, so there is always a leading ", " for replace to swap out.
     * For example, a request with only comment_id 7 prints as
     * "DeleteCommentRequest{comment_id=7}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_request != null) builder.append(", base_request=").append(base_request);
        builder.append(", comment_id=").append(comment_id);
        if (evaluation_id != null) builder.append(", evaluation_id=").append(evaluation_id);
        if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
        return builder.replace(0, 2, "DeleteCommentRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DeleteCommentRequest, Builder> {
        public BaseRequest base_request;

        public long comment_id;

        public Long evaluation_id;

        public String game_id;

        /**
         * comment_id starts at 0, which is the value encode leaves off the wire; the other fields
         * start as null.
         */
        public Builder() {
            comment_id = 0L;
        }

        public Builder base_request(BaseRequest base_request) {
            this.base_request = base_request;
            return this;
        }

        public Builder comment_id(long comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        public Builder evaluation_id(Long evaluation_id) {
            this.evaluation_id = evaluation_id;
            return this;
        }

        public Builder game_id(String game_id) {
            this.game_id = game_id;
            return this;
        }

        @Override
        public DeleteCommentRequest build() {
            return new DeleteCommentRequest(base_request, comment_id, evaluation_id, game_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DeleteCommentRequest extends ProtoAdapter<DeleteCommentRequest> {
        public ProtoAdapter_DeleteCommentRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteCommentRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.DeleteCommentRequest", Syntax.PROTO_3, null);
        }

        /**
         * Mirrors encode: base_request and comment_id add nothing when they are null or 0, and
         * fields 3 and 4 are sized by their adapters even when null, matching encode.
         */
        @Override
        public int encodedSize(DeleteCommentRequest value) {
            return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
                    + (Objects.equals(value.comment_id, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.comment_id))
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.evaluation_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.game_id)
                    + value.unknownFields().size();
        }

        /**
         * Tags are written in ascending order, followed by the unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, DeleteCommentRequest value) throws IOException {
            if (!Objects.equals(value.base_request, null)) {
                BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
            }
            if (!Objects.equals(value.comment_id, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.comment_id);
            }
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.evaluation_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.game_id);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1. When a tag repeats, the last value wins because each
         * case calls the setter again. Unrecognised tags are kept and attached before build().
         */
        @Override
        public DeleteCommentRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.base_request(BaseRequest.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.comment_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.evaluation_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.game_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Only the nested base_request is redacted, through its own adapter; the ids are kept and
         * the unknown fields are dropped.
         */
        @Override
        public DeleteCommentRequest redact(DeleteCommentRequest value) {
            Builder builder = value.newBuilder();
            if (builder.base_request != null) {
                builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
