/*
 * Defines an immutable request for one page of points billing history: an optional BaseRequest
 * (tag 1), an int page_index (tag 2) and a non-null ByteString state (tag 3), plus its Wire
 * ProtoAdapter. Following proto3 rules, page_index 0 and an empty state are treated as unset and
 * are never written, and decoding leaves the Builder defaults of 0 and ByteString.EMPTY in place
 * when those tags are missing, so default values survive a round trip. Unknown tags are kept on
 * decode and appended on encode. Redaction touches only the nested BaseRequest and the unknown
 * bytes.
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

public final class GetPointsBillingHistoryRequest extends Message<GetPointsBillingHistoryRequest, GetPointsBillingHistoryRequest.Builder> {
    /**
     * Shared codec passed to Message by every constructor call.
     */
    public static final ProtoAdapter<GetPointsBillingHistoryRequest> ADAPTER = new ProtoAdapter_GetPointsBillingHistoryRequest();

    private static final long serialVersionUID = 0L;

    private static final class ProtoAdapter_GetPointsBillingHistoryRequest extends ProtoAdapter<GetPointsBillingHistoryRequest> {
        public ProtoAdapter_GetPointsBillingHistoryRequest() {
            // Length-delimited for embedding, type URL for use inside a google.protobuf.Any,
            // proto3 so identity values are omitted.
            super(FieldEncoding.LENGTH_DELIMITED, GetPointsBillingHistoryRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetPointsBillingHistoryRequest", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetPointsBillingHistoryRequest value) {
            // For example, with base_request null, page_index 5 and a 3-byte state, the size is 2
            // (tag byte plus one-byte varint) plus 5 (tag, length, three bytes) plus the unknown
            // bytes; a negative page_index is sign-extended to a 10-byte varint, so -1 costs 11
            // bytes.
            return (!Objects.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0) + (!Objects.equals(value.page_index, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page_index) : 0) + (!Objects.equals(value.state, ByteString.EMPTY) ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.state) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPointsBillingHistoryRequest value) throws IOException {
            if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
            // Identity values are skipped: page_index 0 and an empty state produce no bytes,
            // matching the zero contributions in encodedSize.
            if (!Objects.equals(value.page_index, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page_index);
            if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.state);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPointsBillingHistoryRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; a tag that appears more than once keeps its last
            // value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1:
                    builder.base_request(BaseRequest.ADAPTER.decode(reader));
                    break;
                case 2:
                    // INT32 decodes to a boxed Integer, which intValue unboxes for the primitive
                    // field.
                    builder.page_index(ProtoAdapter.INT32.decode(reader).intValue());
                    break;
                case 3:
                    builder.state(ProtoAdapter.BYTES.decode(reader));
                    break;
                default:
                    // Unrecognised tags are consumed and retained by the reader, then attached to
                    // the builder after the loop.
                    reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetPointsBillingHistoryRequest redact(GetPointsBillingHistoryRequest value) {
            // Only base_request is redacted; page_index and state are copied as they are, and all
            // unknown bytes are dropped.
            Builder builder = value.newBuilder();
            if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @WireField(
        tag = 1,
        adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "baseRequest"
    )
    public final BaseRequest base_request;

    /**
     * Zero is the identity value, so a first-page index of 0 is never sent and is read back as 0
     * when absent.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pageIndex"
    )
    public final int page_index;

    /**
     * Never null after construction; an empty ByteString stands for "no state" and is not encoded.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final ByteString state;

    public GetPointsBillingHistoryRequest(BaseRequest base_request, int page_index, ByteString state) {
        this(base_request, page_index, state, ByteString.EMPTY);
    }

    public GetPointsBillingHistoryRequest(BaseRequest base_request, int page_index, ByteString state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_request = base_request;
        this.page_index = page_index;
        // Rejects null so that encode and equals never meet a null state; calling
        // Builder.state(null) and then build() fails here with IllegalArgumentException.
        if (state == null) {
            throw new IllegalArgumentException("state == null");
        }
        this.state = state;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_request = base_request;
        // Copies the primitive and the immutable ByteString as they are, so the builder starts
        // from exactly this message's values.
        builder.page_index = page_index;
        builder.state = state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPointsBillingHistoryRequest)) return false;
        GetPointsBillingHistoryRequest o = (GetPointsBillingHistoryRequest) other;
        // Compares all three fields and the unknown bytes; page_index is boxed for
        // Internal.equals, which then compares values.
        return !(!unknownFields().equals(o.unknownFields()) || !Internal.equals(base_request, o.base_request) || !Internal.equals(page_index, o.page_index) || !Internal.equals(state, o.state));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
            // Integer.hashCode returns the int itself, so page_index enters the mix directly.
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
        // page_index is printed even when 0, and state is always non-null, so the output always
        // ends with page_index and state; base_request appears only when set, and replace strips
        // the ", " from whichever piece comes first.
        builder.append(", page_index=").append(page_index);
        if (state != null) builder.append(", state=").append(state);
        return builder.replace(0, 2, "GetPointsBillingHistoryRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPointsBillingHistoryRequest, Builder> {
        public BaseRequest base_request;

        public int page_index;

        public ByteString state;

        public Builder() {
            // Defaults match the proto3 identity values, so fields the caller never sets are
            // omitted on encode and pass the constructor's null check.
            page_index = 0;
            state = ByteString.EMPTY;
        }

        public Builder base_request(BaseRequest base_request) {
            this.base_request = base_request;
            return this;
        }

        public Builder page_index(int page_index) {
            this.page_index = page_index;
            return this;
        }

        /**
         * Accepts null without complaint; the check happens only in the message constructor when
         * build() runs.
         */
        public Builder state(ByteString state) {
            this.state = state;
            return this;
        }

        @Override
        public GetPointsBillingHistoryRequest build() {
            return new GetPointsBillingHistoryRequest(base_request, page_index, state, super.buildUnknownFields());
        }
    }
}
