/*
 * Holds an immutable proto3 request made of an optional BaseRequest, a required string ref_id, a
 * signed page_index and an opaque state byte string, and converts it to and from bytes through the
 * Wire library. The nested Builder starts from proto3 defaults, and build() hands all fields to
 * the full constructor, which rejects a null ref_id or state; newBuilder() reverses this for
 * edits. The static ADAPTER encodes only the non-default fields, followed by the preserved unknown
 * fields. It decodes tag by tag into a fresh Builder, and redact returns a copy with the nested
 * request redacted and the unknown fields removed.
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
 * 获取话题详情列表
 */
public final class GetTopicDetailRequest extends Message<GetTopicDetailRequest, GetTopicDetailRequest.Builder> {
    /**
     * The single codec instance, handed to Message by the constructor and referenced by name from
     * other messages' field annotations.
     */
    public static final ProtoAdapter<GetTopicDetailRequest> ADAPTER = new ProtoAdapter_GetTopicDetailRequest();

    private static final long serialVersionUID = 0L;

    /**
     * 请求包
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
        jsonName = "baseRequest",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final BaseRequest base_request;

    /**
     * 话题Id
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "refId",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final String ref_id;

    /**
     * 列表位置
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "pageIndex",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final int page_index;

    /**
     * 下一页状态
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final ByteString state;

    public GetTopicDetailRequest(BaseRequest base_request, String ref_id, int page_index, ByteString state) {
        // Form for values with no unknown fields; it delegates so the null checks below still run.
        this(base_request, ref_id, page_index, state, ByteString.EMPTY);
    }

    public GetTopicDetailRequest(BaseRequest base_request, String ref_id, int page_index, ByteString state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // base_request may be null; encode then writes nothing for tag 1.
        this.base_request = base_request;
        // A Builder whose ref_id was set to null fails here at build() time, not when the setter
        // is called.
        if (ref_id == null) {
            throw new IllegalArgumentException("ref_id == null");
        }
        this.ref_id = ref_id;
        this.page_index = page_index;
        // state must be non-null; an absent value is ByteString.EMPTY instead, which is what the
        // Builder starts with and what encode leaves out.
        if (state == null) {
            throw new IllegalArgumentException("state == null");
        }
        // okio ByteString is immutable, so keeping the caller's instance cannot let later changes
        // leak in.
        this.state = state;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_request = base_request;
        builder.ref_id = ref_id;
        builder.page_index = page_index;
        builder.state = state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetTopicDetailRequest)) return false;
        GetTopicDetailRequest o = (GetTopicDetailRequest) other;
        // Unknown fields take part in equality; state is compared by content, so two separately
        // decoded equal byte strings match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_request, o.base_request)
                && Internal.equals(ref_id, o.ref_id)
                && Internal.equals(page_index, o.page_index)
                && Internal.equals(state, o.state);
    }

    @Override
    public int hashCode() {
        // hashCode is cached in Message with 0 meaning not computed; a true hash of 0 is simply
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
            result = result * 37 + (ref_id != null ? ref_id.hashCode() : 0);
            result = result * 37 + Integer.hashCode(page_index);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_request != null) builder.append(", base_request=").append(base_request);
        if (ref_id != null) builder.append(", ref_id=").append(Internal.sanitize(ref_id));
        builder.append(", page_index=").append(page_index);
        if (state != null) builder.append(", state=").append(state);
        // Each part starts with ", " and replace swaps the first two characters for the class name
        // and brace. page_index is always appended, so there are always characters to swap. ref_id
        // "t1" with page_index 2 gives text that starts with "GetTopicDetailRequest{ref_id=t1,
        // page_index=2".
        return builder.replace(0, 2, "GetTopicDetailRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetTopicDetailRequest, Builder> {
        public BaseRequest base_request;

        /**
         * 话题Id
         */
        public String ref_id;

        /**
         * 列表位置
         */
        public int page_index;

        /**
         * 下一页状态
         */
        public ByteString state;

        /**
         * Defaults match the proto3 identity values, so an untouched Builder builds a message that
         * encodes to zero bytes.
         */
        public Builder() {
            ref_id = "";
            page_index = 0;
            state = ByteString.EMPTY;
        }

        public Builder base_request(BaseRequest base_request) {
            this.base_request = base_request;
            return this;
        }

        /**
         * 话题Id
         */
        public Builder ref_id(String ref_id) {
            this.ref_id = ref_id;
            return this;
        }

        /**
         * 列表位置
         */
        public Builder page_index(int page_index) {
            this.page_index = page_index;
            return this;
        }

        /**
         * 下一页状态
         */
        public Builder state(ByteString state) {
            // Accepts null here; the check happens only in build(), through the constructor.
            this.state = state;
            return this;
        }

        @Override
        public GetTopicDetailRequest build() {
            // buildUnknownFields returns whatever addUnknownFields collected, for example during
            // decode.
            return new GetTopicDetailRequest(base_request, ref_id, page_index, state, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetTopicDetailRequest extends ProtoAdapter<GetTopicDetailRequest> {
        ProtoAdapter_GetTopicDetailRequest() {
            // LENGTH_DELIMITED because an embedded message is written with a length prefix; the
            // type URL and PROTO_3 syntax identify the message to Wire.
            super(FieldEncoding.LENGTH_DELIMITED, GetTopicDetailRequest.class,
                    "type.googleapis.com/com.tencent.ehe.protocol.GetTopicDetailRequest", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetTopicDetailRequest value) {
            // Must skip exactly the fields that encode skips, because this size becomes the length
            // prefix when the request is nested in another message.
            int size = value.unknownFields().size();
            if (null != value.base_request)
                size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
            if (!Objects.equals(value.ref_id, "")) size += ProtoAdapter.STRING
                    .encodedSizeWithTag(2, value.ref_id);
            // INT32 is signed: a negative page_index is sign-extended and takes ten bytes on the
            // wire, while 0 is left out.
            if (!Objects.equals(value.page_index, 0)) size += ProtoAdapter.INT32
                    .encodedSizeWithTag(3, value.page_index);
            // The empty byte string is the default and is skipped; content equality, not identity,
            // decides this.
            if (!Objects.equals(value.state, ByteString.EMPTY)) size += ProtoAdapter.BYTES
                    .encodedSizeWithTag(4, value.state);
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, GetTopicDetailRequest value
        ) throws IOException {
            if (!Objects.equals(value.base_request, null))
                BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
            if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING
                    .encodeWithTag(writer, 2, value.ref_id);
            if (!Objects.equals(value.page_index, 0)) ProtoAdapter.INT32
                    .encodeWithTag(writer, 3, value.page_index);
            if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES
                    .encodeWithTag(writer, 4, value.state);
            // Unknown fields go last, so tags kept from decoding are written back out unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetTopicDetailRequest decode(ProtoReader reader
        ) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close
            // this nesting level; nextTag returns -1 at the end of the message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence of
                        // tags 1 to 4 wins.
                        builder.base_request(BaseRequest.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.ref_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.page_index(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        // The state bytes are stored as read; nothing in this class looks inside
                        // them.
                        builder.state(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        // Bytes of any other tag are kept so they land in unknownFields and
                        // survive re-encoding.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetTopicDetailRequest redact(GetTopicDetailRequest value) {
            // Works on a copy from newBuilder, so the input is untouched; ref_id, page_index and
            // state pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER
                    .redact(builder.base_request);
            // Unknown fields are removed, since this adapter cannot redact bytes it does not
            // understand.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
