/*
 * Defines a proto3 message on the Wire runtime that holds a response header, a 64-bit evaluation
 * id, a list of CommentInfo entries, opaque paging-state bytes and a has-next flag. Callers fill a
 * Builder and call build(), which passes every field to the full constructor, where the list is
 * frozen and a null state is rejected. The nested adapter converts instances to and from protobuf
 * bytes. Decoding feeds each tag into a fresh Builder, and encoding writes only the fields that
 * differ from their proto3 default. Tags the adapter does not recognise are kept and written back
 * out.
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
 * 获取评论详情列表应答
 */
public final class GetEvaluationCommentResponse extends Message<GetEvaluationCommentResponse, GetEvaluationCommentResponse.Builder> {
    public static final ProtoAdapter<GetEvaluationCommentResponse> ADAPTER = new ProtoAdapter_GetEvaluationCommentResponse();

    private static final long serialVersionUID = 0L;

    /**
     * response头
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "baseResponse"
    )
    public final BaseResponse base_response;

    /**
     * 当前评论的id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "evaluationId"
    )
    public final long evaluation_id;

    /**
     * 评论
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.ehe.protocol.CommentInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CommentInfo> comments;

    /**
     * 分页状态
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ByteString state;

    /**
     * 当前评论id后续是否还有更多评论
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "hasNext"
    )
    public final boolean has_next;

    public GetEvaluationCommentResponse(BaseResponse base_response, long evaluation_id, List<CommentInfo> comments, ByteString state, boolean has_next) {
        this(base_response, evaluation_id, comments, state, has_next, ByteString.EMPTY);
    }

    public GetEvaluationCommentResponse(BaseResponse base_response, long evaluation_id, List<CommentInfo> comments, ByteString state, boolean has_next, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_response = base_response;
        this.evaluation_id = evaluation_id;
        // The message keeps an immutable copy of the list, so later edits to the caller's list or
        // to a Builder's list do not reach it.
        this.comments = com.squareup.wire.internal.Internal.immutableCopyOf("comments", comments);
        // Only state is null-checked because the Builder starts it at ByteString.EMPTY, so this
        // exception comes only from an explicit null passed to Builder.state. A null base_response
        // is allowed and means the header is absent.
        if (state == null) {
            throw new IllegalArgumentException("state == null");
        }
        this.state = state;
        this.has_next = has_next;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_response = base_response;
        builder.evaluation_id = evaluation_id;
        // A mutable copy lets the Builder add or remove comments without touching this message's
        // immutable list.
        builder.comments = com.squareup.wire.internal.Internal.copyOf(comments);
        builder.state = state;
        builder.has_next = has_next;
        // Carrying the unknown fields over means a decode, edit and re-encode round trip keeps
        // tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetEvaluationCommentResponse)) return false;
        GetEvaluationCommentResponse o = (GetEvaluationCommentResponse) other;
        // Unknown fields count toward equality, so two messages with the same five fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
                && com.squareup.wire.internal.Internal.equals(evaluation_id, o.evaluation_id)
                && comments.equals(o.comments)
                && com.squareup.wire.internal.Internal.equals(state, o.state)
                && com.squareup.wire.internal.Internal.equals(has_next, o.has_next);
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached in the Message base class, where 0 means not yet computed. A
        // message whose hash really is 0 is therefore recomputed on each call. Caching works
        // because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
            result = result * 37 + Long.hashCode(evaluation_id);
            result = result * 37 + comments.hashCode();
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + Boolean.hashCode(has_next);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each part starts with a ", " separator, and the final replace swaps the first one for
        // the class name. For example, evaluation_id 7 with nothing else set gives
        // GetEvaluationCommentResponse{evaluation_id=7, has_next=false}. evaluation_id is always
        // appended, so there is always a separator to replace.
        StringBuilder builder = new StringBuilder();
        if (base_response != null) builder.append(", base_response=").append(base_response);
        builder.append(", evaluation_id=").append(evaluation_id);
        if (!comments.isEmpty()) builder.append(", comments=").append(comments);
        if (state != null) builder.append(", state=").append(state);
        builder.append(", has_next=").append(has_next);
        return builder.replace(0, 2, "GetEvaluationCommentResponse{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetEvaluationCommentResponse, Builder> {
        public BaseResponse base_response;

        public long evaluation_id;

        public List<CommentInfo> comments;

        public ByteString state;

        public boolean has_next;

        /**
         * The defaults are the proto3 identity values, so build() on a fresh Builder yields a
         * message that encodes to zero bytes.
         */
        public Builder() {
            evaluation_id = 0L;
            comments = com.squareup.wire.internal.Internal.newMutableList();
            state = ByteString.EMPTY;
            has_next = false;
        }

        /**
         * response头
         */
        public Builder base_response(BaseResponse base_response) {
            this.base_response = base_response;
            return this;
        }

        /**
         * 当前评论的id
         */
        public Builder evaluation_id(long evaluation_id) {
            this.evaluation_id = evaluation_id;
            return this;
        }

        /**
         * 评论
         */
        public Builder comments(List<CommentInfo> comments) {
            // Null elements are rejected here. The list itself is stored by reference, so later
            // edits to it are seen by this Builder.
            com.squareup.wire.internal.Internal.checkElementsNotNull(comments);
            this.comments = comments;
            return this;
        }

        /**
         * 分页状态
         */
        public Builder state(ByteString state) {
            this.state = state;
            return this;
        }

        /**
         * 当前评论id后续是否还有更多评论
         */
        public Builder has_next(boolean has_next) {
            this.has_next = has_next;
            return this;
        }

        @Override
        public GetEvaluationCommentResponse build() {
            return new GetEvaluationCommentResponse(base_response, evaluation_id, comments, state, has_next, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetEvaluationCommentResponse extends ProtoAdapter<GetEvaluationCommentResponse> {
        public ProtoAdapter_GetEvaluationCommentResponse() {
            // Declares the message as length-delimited and subject to proto3 rules, under which
            // zero, false, empty and absent values are not written.
            super(FieldEncoding.LENGTH_DELIMITED, GetEvaluationCommentResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetEvaluationCommentResponse", Syntax.PROTO_3, null);
        }

        /**
         * This must mirror encode condition for condition, because the size is used to frame the
         * message before its bytes are written. For example, evaluation_id 300 costs 3 bytes (one
         * key byte for tag 2 plus two varint bytes), and has_next true costs 2 bytes.
         */
        @Override
        public int encodedSize(GetEvaluationCommentResponse value) {
            int size = 0;
            if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
            if (!Objects.equals(value.evaluation_id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.evaluation_id);
            // Repeated fields have no default test: an empty list adds 0 bytes, and each comment
            // is sized as its own tag-3 entry.
            size += CommentInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.comments);
            if (!Objects.equals(value.state, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.state);
            if (!Objects.equals(value.has_next, false)) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_next);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, GetEvaluationCommentResponse value) throws IOException {
            if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
            if (!Objects.equals(value.evaluation_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.evaluation_id);
            CommentInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.comments);
            if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.state);
            if (!Objects.equals(value.has_next, false)) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_next);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetEvaluationCommentResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields.
            // Between the two calls, nextTag returns -1 when this message's bytes run out.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // If a scalar or message tag appears more than once, the later value replaces
                    // the earlier one through the Builder setter.
                    case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
                    case 2: builder.evaluation_id(ProtoAdapter.UINT64.decode(reader)); break;
                    // Each tag-3 entry appends one comment, so the list keeps wire order.
                    case 3: builder.comments.add(CommentInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
                    case 5: builder.has_next(ProtoAdapter.BOOL.decode(reader)); break;
                    // Unrecognised tags are read and buffered so the rebuilt message still holds
                    // them.
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetEvaluationCommentResponse redact(GetEvaluationCommentResponse value) {
            // Works on a copy of the message. base_response and each comment are redacted through
            // their own adapters and unknown fields are dropped. evaluation_id, state and has_next
            // pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
            com.squareup.wire.internal.Internal.redactElements(builder.comments, CommentInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
