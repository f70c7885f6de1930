/*
 * Defines a proto3 request message on the Wire runtime that holds a request header, a game id
 * string, a page number, opaque paging-state bytes and an optional unsigned 64-bit base id. A
 * Builder collects the fields, and build() passes them to the full constructor, which rejects a
 * null game_id or state. The nested adapter writes the first four fields only when they differ
 * from their proto3 default. base_id is written whenever it is non-null, even when it is 0, while
 * a null base_id sends nothing.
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

/**
 * 获取评论列表请求
 */
public final class GetEvaluationRequest extends Message<GetEvaluationRequest, GetEvaluationRequest.Builder> {
    public static final ProtoAdapter<GetEvaluationRequest> ADAPTER = new ProtoAdapter_GetEvaluationRequest();

    public static final Long DEFAULT_BASE_ID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * 请求头
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "baseRequest"
    )
    public final BaseRequest base_request;

    /**
     * gameid
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "gameId"
    )
    public final String game_id;

    /**
     * 请求的页码
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int page;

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
     * 之前评论最后一次拉取时的base_id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "baseId"
    )
    public final Long base_id;

    public GetEvaluationRequest(BaseRequest base_request, String game_id, int page, ByteString state, Long base_id) {
        this(base_request, game_id, page, state, base_id, ByteString.EMPTY);
    }

    /**
     * game_id and state must be non-null. The Builder starts them at "" and ByteString.EMPTY, so
     * these exceptions arise only when a caller sets null explicitly. base_request and base_id may
     * be null, meaning absent.
     */
    public GetEvaluationRequest(BaseRequest base_request, String game_id, int page, ByteString state, Long base_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_request = base_request;
        if (game_id == null) {
            throw new IllegalArgumentException("game_id == null");
        }
        this.game_id = game_id;
        this.page = page;
        if (state == null) {
            throw new IllegalArgumentException("state == null");
        }
        this.state = state;
        this.base_id = base_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_request = base_request;
        builder.game_id = game_id;
        builder.page = page;
        builder.state = state;
        builder.base_id = base_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetEvaluationRequest)) return false;
        GetEvaluationRequest o = (GetEvaluationRequest) other;
        // Unknown fields take part in equality, and base_id compares null and 0 as different
        // values.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(base_request, o.base_request)
                && com.squareup.wire.internal.Internal.equals(game_id, o.game_id)
                && com.squareup.wire.internal.Internal.equals(page, o.page)
                && com.squareup.wire.internal.Internal.equals(state, o.state)
                && com.squareup.wire.internal.Internal.equals(base_id, o.base_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 triggers recomputation. base_id
        // contributes 0 when null, so a null base_id and one whose hash is 0 mix in the same way.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
            result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
            result = result * 37 + Integer.hashCode(page);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (base_id != null ? base_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // page is always appended, so a leading ", " always exists for replace to swap for the
        // class name.
        StringBuilder builder = new StringBuilder();
        if (base_request != null) builder.append(", base_request=").append(base_request);
        if (game_id != null) builder.append(", game_id=").append(com.squareup.wire.internal.Internal.sanitize(game_id));
        builder.append(", page=").append(page);
        if (state != null) builder.append(", state=").append(state);
        if (base_id != null) builder.append(", base_id=").append(base_id);
        return builder.replace(0, 2, "GetEvaluationRequest{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetEvaluationRequest, Builder> {
        public BaseRequest base_request;

        public String game_id;

        public int page;

        public ByteString state;

        public Long base_id;

        /**
         * base_id is left null, so a fresh Builder builds a request that encodes to zero bytes.
         * The other defaults are the proto3 identity values.
         */
        public Builder() {
            game_id = "";
            page = 0;
            state = ByteString.EMPTY;
        }

        /**
         * 请求头
         */
        public Builder base_request(BaseRequest base_request) {
            this.base_request = base_request;
            return this;
        }

        /**
         * gameid
         */
        public Builder game_id(String game_id) {
            // Accepts null, but build() then fails in the constructor.
            this.game_id = game_id;
            return this;
        }

        /**
         * 请求的页码
         */
        public Builder page(int page) {
            this.page = page;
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
         * 之前评论最后一次拉取时的base_id
         */
        public Builder base_id(Long base_id) {
            this.base_id = base_id;
            return this;
        }

        @Override
        public GetEvaluationRequest build() {
            return new GetEvaluationRequest(base_request, game_id, page, state, base_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetEvaluationRequest extends ProtoAdapter<GetEvaluationRequest> {
        public ProtoAdapter_GetEvaluationRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetEvaluationRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetEvaluationRequest", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetEvaluationRequest value) {
            int size = 0;
            if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
            if (!Objects.equals(value.game_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id);
            // For example, page 2 costs 2 bytes: key byte 24 for tag 3 plus one varint byte. A
            // negative page is sign-extended by INT32 into a ten-byte varint plus the key.
            if (!Objects.equals(value.page, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.page);
            if (!Objects.equals(value.state, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.state);
            // There is no default check here. The adapter counts 0 bytes for a null base_id, while
            // a non-null 0 still costs 2 bytes (key plus one varint byte).
            size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.base_id);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, GetEvaluationRequest value) throws IOException {
            if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
            if (!Objects.equals(value.game_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id);
            if (!Objects.equals(value.page, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page);
            if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.state);
            // encodeWithTag skips a null base_id but writes a 0, which keeps this line in step
            // with the size computed above.
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.base_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetEvaluationRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // A repeated tag overwrites the earlier value. Unknown tags are buffered and
            // reattached at the end, so re-encoding keeps them.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
                    case 2: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.page(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
                    // Decoding tag 5 leaves base_id non-null even when the value is 0, so a
                    // decoded and re-encoded request still carries the field.
                    case 5: builder.base_id(ProtoAdapter.UINT64.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetEvaluationRequest redact(GetEvaluationRequest value) {
            // Only base_request is redacted. game_id, page, state and base_id are copied
            // unchanged, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
