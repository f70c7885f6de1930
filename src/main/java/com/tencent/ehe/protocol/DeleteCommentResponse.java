/*
 * A proto3 response message with a single optional field, a BaseResponse under tag 1. The nested
 * adapter writes that field only when it is non-null and then appends any unrecognised bytes.
 * Decoding fills a Builder, keeps unknown tags, and calls build(). redact returns a copy whose
 * nested response has been redacted and whose unknown fields are removed.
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

public final class DeleteCommentResponse extends Message<DeleteCommentResponse, DeleteCommentResponse.Builder> {
    public static final ProtoAdapter<DeleteCommentResponse> ADAPTER = new ProtoAdapter_DeleteCommentResponse();

    private static final long serialVersionUID = 0L;

    /**
     * OMIT_IDENTITY on a message field makes null the default, and null is left off the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "baseResponse"
    )
    public final BaseResponse base_response;

    public DeleteCommentResponse(BaseResponse base_response) {
        this(base_response, ByteString.EMPTY);
    }

    /**
     * The field is not checked, so null is a valid value meaning "no base response".
     */
    public DeleteCommentResponse(BaseResponse base_response, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_response = base_response;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_response = this.base_response;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Messages with the same base_response but different unknown bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeleteCommentResponse)) return false;
        DeleteCommentResponse o = (DeleteCommentResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_response, o.base_response);
    }

    /**
     * Computed once and stored in the inherited hashCode field; a null base_response adds 0 to the
     * result.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * With base_response null the builder is empty, and replace(0, 2, ...) clamps its end to the
     * length 0, which gives "DeleteCommentResponse{}". Otherwise the leading ", " is replaced by
     * the prefix.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_response != null) builder.append(", base_response=").append(base_response);
        return builder.replace(0, 2, "DeleteCommentResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DeleteCommentResponse, Builder> {
        public BaseResponse base_response;

        public Builder() {
        }

        public Builder base_response(BaseResponse base_response) {
            this.base_response = base_response;
            return this;
        }

        @Override
        public DeleteCommentResponse build() {
            return new DeleteCommentResponse(base_response, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DeleteCommentResponse extends ProtoAdapter<DeleteCommentResponse> {
        public ProtoAdapter_DeleteCommentResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteCommentResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.DeleteCommentResponse", Syntax.PROTO_3, null);
        }

        /**
         * Must agree with encode: a null base_response contributes 0 bytes, and the unknown bytes
         * add their raw length.
         */
        @Override
        public int encodedSize(DeleteCommentResponse value) {
            return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeleteCommentResponse value) throws IOException {
            if (!Objects.equals(value.base_response, null)) {
                BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Tag 1 is decoded as a nested BaseResponse, and a repeated tag 1 replaces the earlier
         * value. Every other tag is kept as unknown bytes until build().
         */
        @Override
        public DeleteCommentResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.base_response(BaseResponse.ADAPTER.decode(reader));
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
         * Redacts the nested response through BaseResponse.ADAPTER when it is present, and removes
         * the unknown fields before rebuilding.
         */
        @Override
        public DeleteCommentResponse redact(DeleteCommentResponse value) {
            Builder builder = value.newBuilder();
            if (builder.base_response != null) {
                builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
