/*
 * Defines the immutable reply to a points-balance query: an optional BaseResponse under tag 1 and
 * an optional PointsInfo under tag 2, together with its Wire ProtoAdapter. Each of encodedSize,
 * encode, equals, hashCode and toString handles the two fields in the same order, tag 1 before tag
 * 2, and then the retained unknown bytes. Decoding builds through a Builder and keeps unrecognised
 * tags, so they are written out again on re-encoding. Redaction delegates to the nested adapters
 * and discards unknown bytes.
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

public final class GetPointsBalanceResponse extends Message<GetPointsBalanceResponse, GetPointsBalanceResponse.Builder> {
    /**
     * Shared codec; every instance passes it to Message in the constructor below.
     */
    public static final ProtoAdapter<GetPointsBalanceResponse> ADAPTER = new ProtoAdapter_GetPointsBalanceResponse();

    private static final long serialVersionUID = 0L;

    private static final class ProtoAdapter_GetPointsBalanceResponse extends ProtoAdapter<GetPointsBalanceResponse> {
        public ProtoAdapter_GetPointsBalanceResponse() {
            // Length-delimited so the response can be embedded with a length prefix; the type URL
            // identifies it inside a google.protobuf.Any, and proto3 rules leave absent fields
            // unwritten.
            super(FieldEncoding.LENGTH_DELIMITED, GetPointsBalanceResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetPointsBalanceResponse", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetPointsBalanceResponse value) {
            // Each null field adds 0; a present one adds its tag, a length prefix and its nested
            // encoded size, and the unknown bytes are added as they are, matching encode exactly.
            return (!Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0) + (!Objects.equals(value.points_info, null) ? PointsInfo.ADAPTER.encodedSizeWithTag(2, value.points_info) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPointsBalanceResponse value) throws IOException {
            // Known fields are written in tag order, then the unknown bytes, so the output has the
            // layout that encodedSize counted.
            if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
            if (!Objects.equals(value.points_info, null)) PointsInfo.ADAPTER.encodeWithTag(writer, 2, value.points_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPointsBalanceResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message; a repeated tag overwrites
            // the value set before it.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1:
                    builder.base_response(BaseResponse.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.points_info(PointsInfo.ADAPTER.decode(reader));
                    break;
                default:
                    // Unknown tags are consumed so the loop can continue, and the reader keeps
                    // their bytes for endMessageAndGetUnknownFields.
                    reader.readUnknownField(tag);
                }
            }
            // Must follow the loop: the token from beginMessage ties the collected unknown fields
            // to this message and not to an enclosing one.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetPointsBalanceResponse redact(GetPointsBalanceResponse value) {
            Builder builder = value.newBuilder();
            // Each nested message is redacted by its own adapter only when present; unknown bytes
            // are then cleared because they cannot be checked field by field.
            if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
            if (builder.points_info != null) builder.points_info = PointsInfo.ADAPTER.redact(builder.points_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @WireField(
        tag = 1,
        adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "baseResponse"
    )
    public final BaseResponse base_response;

    @WireField(
        tag = 2,
        adapter = "com.tencent.ehe.protocol.PointsInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pointsInfo"
    )
    public final PointsInfo points_info;

    public GetPointsBalanceResponse(BaseResponse base_response, PointsInfo points_info) {
        // No unknown fields; either argument may be null, meaning that field is absent on the
        // wire.
        this(base_response, points_info, ByteString.EMPTY);
    }

    public GetPointsBalanceResponse(BaseResponse base_response, PointsInfo points_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_response = base_response;
        this.points_info = points_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies references only; the messages are immutable, so the builder and the original can
        // share them.
        builder.base_response = base_response;
        builder.points_info = points_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPointsBalanceResponse)) return false;
        GetPointsBalanceResponse o = (GetPointsBalanceResponse) other;
        // True only if both nested fields (compared null-aware) and the unknown bytes are equal.
        return !(!unknownFields().equals(o.unknownFields()) || !Internal.equals(base_response, o.base_response) || !Internal.equals(points_info, o.points_info));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Computed once and cached in the base class's hashCode field; a true hash of 0 is
        // indistinguishable from "not yet computed" and is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
            // Multiplying by 37 before each field makes the result depend on field order, so
            // swapping values between fields changes the hash.
            result = result * 37 + (points_info != null ? points_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_response != null) builder.append(", base_response=").append(base_response);
        if (points_info != null) builder.append(", points_info=").append(points_info);
        // The first appended piece starts with ", ", which replace overwrites with the class
        // prefix; with both fields present this gives GetPointsBalanceResponse{base_response=...,
        // points_info=...}, and with neither it gives GetPointsBalanceResponse{}.
        return builder.replace(0, 2, "GetPointsBalanceResponse{").append('}').toString();
    }

    /**
     * Both fields start null, which matches absent; build() does no validation.
     */
    public static final class Builder extends Message.Builder<GetPointsBalanceResponse, Builder> {
        public BaseResponse base_response;

        public PointsInfo points_info;

        public Builder() {
        }

        public Builder base_response(BaseResponse base_response) {
            this.base_response = base_response;
            return this;
        }

        public Builder points_info(PointsInfo points_info) {
            this.points_info = points_info;
            return this;
        }

        @Override
        public GetPointsBalanceResponse build() {
            // Each call takes the current field values and the unknown bytes accumulated so far.
            return new GetPointsBalanceResponse(base_response, points_info, super.buildUnknownFields());
        }
    }
}
