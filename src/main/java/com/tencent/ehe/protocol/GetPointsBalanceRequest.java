/*
 * Defines an immutable message that carries one optional nested BaseRequest as field 1, and the
 * Wire ProtoAdapter that sizes, writes, reads and redacts it. Decoding fills a Builder tag by tag
 * and keeps any unrecognised fields as raw bytes. Encoding writes those bytes back after the known
 * field, so a decode-then-encode round trip keeps data this class cannot interpret. Changes go
 * through newBuilder(), which copies the field and the retained unknown bytes into a mutable
 * Builder whose build() makes a new message.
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

public final class GetPointsBalanceRequest extends Message<GetPointsBalanceRequest, GetPointsBalanceRequest.Builder> {
    /**
     * Single shared codec for this type; each instance hands it to the superclass constructor.
     */
    public static final ProtoAdapter<GetPointsBalanceRequest> ADAPTER = new ProtoAdapter_GetPointsBalanceRequest();

    private static final long serialVersionUID = 0L;

    private static final class ProtoAdapter_GetPointsBalanceRequest extends ProtoAdapter<GetPointsBalanceRequest> {
        public ProtoAdapter_GetPointsBalanceRequest() {
            // Length-delimited because an embedded message is written with a length prefix; the
            // type URL names this message when it is packed into a google.protobuf.Any, and proto3
            // syntax means default values are left off the wire.
            super(FieldEncoding.LENGTH_DELIMITED, GetPointsBalanceRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetPointsBalanceRequest", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetPointsBalanceRequest value) {
            // Must agree byte for byte with encode: a null base_request adds nothing, otherwise
            // tag 1, a length prefix and the nested bytes, plus the unknown bytes copied as they
            // are.
            return (!Objects.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPointsBalanceRequest value) throws IOException {
            if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
            // Unknown fields go last, so tags this class does not know are written out again
            // unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPointsBalanceRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message starts, so the reader knows where it ends and
            // which unknown fields belong to it.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; if tag 1 appears twice, the
            // later value replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1:
                    builder.base_request(BaseRequest.ADAPTER.decode(reader));
                    break;
                default:
                    // Skipped here but kept by the reader, which hands it back through
                    // endMessageAndGetUnknownFields below.
                    reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetPointsBalanceRequest redact(GetPointsBalanceRequest value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested request, then drops all unknown fields, so no
            // uninspected raw bytes survive in the copy.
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

    public GetPointsBalanceRequest(BaseRequest base_request) {
        // Starts with no unknown fields; a null base_request means the field is absent and is not
        // encoded.
        this(base_request, ByteString.EMPTY);
    }

    public GetPointsBalanceRequest(BaseRequest base_request, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_request = base_request;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_request = base_request;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPointsBalanceRequest)) return false;
        GetPointsBalanceRequest o = (GetPointsBalanceRequest) other;
        // Equal only when the nested request and the retained unknown bytes both match, so two
        // requests that differ only in an unread field are not equal.
        return !(!unknownFields().equals(o.unknownFields()) || !Internal.equals(base_request, o.base_request));
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value held by the base class, where 0 means not computed yet; a
        // message whose real hash is 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_request != null) builder.append(", base_request=").append(base_request);
        // Each present field adds a ", name=value" piece, and replace swaps its leading two
        // characters for the prefix; with base_request null the buffer is empty, replace clamps
        // its end to length 0, and the result is GetPointsBalanceRequest{}.
        return builder.replace(0, 2, "GetPointsBalanceRequest{").append('}').toString();
    }

    /**
     * Mutable holder with no checks; build() snapshots the current field and the accumulated
     * unknown fields into a new message.
     */
    public static final class Builder extends Message.Builder<GetPointsBalanceRequest, Builder> {
        public BaseRequest base_request;

        public Builder() {
        }

        public Builder base_request(BaseRequest base_request) {
            this.base_request = base_request;
            return this;
        }

        @Override
        public GetPointsBalanceRequest build() {
            return new GetPointsBalanceRequest(base_request, super.buildUnknownFields());
        }
    }
}
