/*
 * Declares the query for today's play-game points on top of DynamicPbMessage. When the class
 * loads, the descriptor is built from proto text with the base file as a dependency. Each message
 * keeps a default instance over its type from that descriptor, and typed accessors read or write
 * fields by name. The request has a builder that sets only base_request. The response has a Plain
 * builder and a parser for reading it from a stream.
 */
package com.tencent.trpcprotocol.ehe.activity_service.activity_task;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Parser;
import com.tencent.trpcprotocol.ehe.common.DynamicPbMessage;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of ehe/activity_service/activity_task.proto (package trpc.ehe.activity_service): the query for the points
 * that playing can still earn today.
 */
public final class ActivityTaskPB {
    /**
     * Built once when the class loads. The base file must be passed so that
     * .trpc.ehe.common.BaseRequest and BaseResponse resolve. A malformed text or an unresolved
     * type makes file throw, which fails class initialisation.
     */
    private static final Descriptors.FileDescriptor descriptor = DynamicPbMessage.file("ehe/activity_service/activity_task.proto", "trpc.ehe.activity_service",
            "message QueryTodayPlayGamePointsReq { .trpc.ehe.common.BaseRequest base_request = 1; } " +
            "message QueryTodayPlayGamePointsRsp { .trpc.ehe.common.BaseResponse base_response = 1; int32 total_points = 2; int32 max_limit = 3; " +
            "int32 points_per_unit = 4; } ",
            BasePb.getFileDescriptor());

    private ActivityTaskPB() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.Descriptor type(String name) {
        // The name must match a message name in the proto text exactly.
        return descriptor.findMessageTypeByName(name);
    }

    public static final class QueryTodayPlayGamePointsReq extends DynamicPbMessage<QueryTodayPlayGamePointsReq, QueryTodayPlayGamePointsReq.Builder> {
        /**
         * Created during static initialisation; calling type first initialises the outer class, so
         * descriptor is ready.
         */
        private static final QueryTodayPlayGamePointsReq DEFAULT_INSTANCE = new QueryTodayPlayGamePointsReq(DynamicMessage.getDefaultInstance(type("QueryTodayPlayGamePointsReq")));

        private QueryTodayPlayGamePointsReq(DynamicMessage data) {
            super(data, QueryTodayPlayGamePointsReq::new, Builder::new);
        }

        public static QueryTodayPlayGamePointsReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Starts from an empty DynamicMessage builder of the request type, with
            // DEFAULT_INSTANCE as the prototype that build wraps its result with.
            return DEFAULT_INSTANCE.newBuilderForType();
        }

        public static final class Builder extends DynamicPbMessage.Builder<QueryTodayPlayGamePointsReq, Builder> {
            private Builder(DynamicMessage.Builder data, QueryTodayPlayGamePointsReq prototype) {
                super(data, prototype);
            }

            public Builder setBaseRequest(BasePb.BaseRequest value) {
                // Sets the field by its proto name; a name missing from the descriptor throws
                // IllegalArgumentException.
                return set("base_request", value);
            }
        }
    }

    public static final class QueryTodayPlayGamePointsRsp extends DynamicPbMessage<QueryTodayPlayGamePointsRsp, DynamicPbMessage.Plain<QueryTodayPlayGamePointsRsp>> {
        private static final QueryTodayPlayGamePointsRsp DEFAULT_INSTANCE = new QueryTodayPlayGamePointsRsp(DynamicMessage.getDefaultInstance(type("QueryTodayPlayGamePointsRsp")));

        private QueryTodayPlayGamePointsRsp(DynamicMessage data) {
            super(data, QueryTodayPlayGamePointsRsp::new, Plain::new);
        }

        public static QueryTodayPlayGamePointsRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<QueryTodayPlayGamePointsRsp> parser() {
            // Parses into a DynamicMessage of the response type and wraps it. Fields absent from
            // the input read as proto3 defaults.
            return parser(DEFAULT_INSTANCE);
        }

        public static QueryTodayPlayGamePointsRsp parseFrom(InputStream input) throws IOException {
            return parser().parseFrom(input);
        }

        public BasePb.BaseResponse getBaseResponse() {
            // An unset message field gives DynamicMessage's default instance, which message
            // converts to a BaseResponse.
            return message("base_response", BasePb.BaseResponse.getDefaultInstance());
        }

        public int getTotalPoints() {
            // DynamicMessage returns int32 fields as Integer, and 0 when unset, so the unboxing
            // cast holds for an empty response.
            return (Integer) get("total_points");
        }

        public int getMaxLimit() {
            return (Integer) get("max_limit");
        }

        public int getPointsPerUnit() {
            return (Integer) get("points_per_unit");
        }
    }
}
