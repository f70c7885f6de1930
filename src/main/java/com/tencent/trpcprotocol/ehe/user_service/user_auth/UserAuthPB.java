/*
 * Defines the auth messages of the user service as typed wrappers over protobuf DynamicMessage,
 * all resting on one FileDescriptor built at class load from schema text, with BasePb's descriptor
 * as its dependency. Each message class keeps an empty default instance of its type, found by name
 * in that descriptor, and reads or writes fields by their schema names through the shared
 * DynamicPbMessage base. Request classes are only built here, through newBuilder and setters.
 * Response classes are only read, through parser, parseFrom and getters, and RefreshTokenResponse
 * nests two Token messages and a LoginUserType.
 */
package com.tencent.trpcprotocol.ehe.user_service.user_auth;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.tencent.trpcprotocol.ehe.common.DynamicPbMessage;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of ehe/user_service/user_auth.proto (package trpc.ehe.user_service): login user types, tokens, and the
 * logout and token refresh requests and replies. Field numbers follow the Wire twins in com.tencent.ehe.protocol where
 * those exist.
 */
public final class UserAuthPB {
    /**
     * The schema text fixes every message name, field name and number. Each get, set, message and
     * enumValue call below passes these exact field names, and each type() lookup passes these
     * exact message names, so renaming one here means renaming it there too. BasePb's descriptor
     * is passed because the request and response messages refer to .trpc.ehe.common.BaseRequest
     * and BaseResponse.
     */
    private static final Descriptors.FileDescriptor descriptor = DynamicPbMessage.file("ehe/user_service/user_auth.proto", "trpc.ehe.user_service",
            "enum LoginUserType { ANONYMOUS = 0; WX = 1; WX_GUEST = 2; QQ = 3; QQ_CLIENT = 4; } " +
            "message Token { string value = 1; int64 expired_at = 2; } " +
            "message LogoutRequest { .trpc.ehe.common.BaseRequest base_request = 1; } " +
            "message LogoutResponse { .trpc.ehe.common.BaseResponse base_response = 1; } " +
            "message LogoutUserRequest { .trpc.ehe.common.BaseRequest base_request = 1; } " +
            "message LogoutUserResponse { .trpc.ehe.common.BaseResponse base_response = 1; } " +
            "message RefreshTokenRequest { .trpc.ehe.common.BaseRequest base_request = 1; LoginUserType type = 2; } " +
            "message RefreshTokenResponse { .trpc.ehe.common.BaseResponse base_response = 1; LoginUserType type = 2; Token ehe_token = 3; Token access_token = 4; } ",
            BasePb.getFileDescriptor());

    private UserAuthPB() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Finds a message type of this file by its simple name; the protobuf lookup returns null for a
     * name the schema text does not declare.
     */
    private static Descriptors.Descriptor type(String name) {
        return descriptor.findMessageTypeByName(name);
    }

    /**
     * Mirrors the schema's LoginUserType: the numbers 0 to 4 on the constants match the schema
     * text, and UNRECOGNIZED carries -1, which the schema does not declare.
     */
    public enum LoginUserType implements Internal.EnumLite {
        ANONYMOUS(0),
        WX(1),
        WX_GUEST(2),
        QQ(3),
        QQ_CLIENT(4),
        UNRECOGNIZED(-1);

        private final int value;

        LoginUserType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            // Both directions go through DynamicPbMessage: this method hands it the constant with
            // its stored number, and forNumber hands it the enum class.
            return DynamicPbMessage.number(this, value);
        }

        public static LoginUserType forNumber(int value) {
            return DynamicPbMessage.forNumber(LoginUserType.class, value);
        }
    }

    /**
     * A token is a string value plus an int64 expired_at; RefreshTokenResponse carries two of
     * them.
     */
    public static final class Token extends DynamicPbMessage<Token, Token.Builder> {
        /**
         * The empty Token of this schema; newBuilder starts from it, and the response getters pass
         * it to message() for the token fields.
         */
        private static final Token DEFAULT_INSTANCE = new Token(DynamicMessage.getDefaultInstance(type("Token")));

        private Token(DynamicMessage data) {
            // Hands the base class this type's message and builder constructors so it can wrap
            // DynamicMessage data as Token and Token.Builder; every message class below does the
            // same.
            super(data, Token::new, Builder::new);
        }

        public static Token getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Builders can only be made through the base class, which got Builder::new from the
            // constructor, because the Builder constructor is private.
            return DEFAULT_INSTANCE.newBuilderForType();
        }

        public String getValue() {
            return (String) get("value");
        }

        public ByteString getValueBytes() {
            // Encodes the string as UTF-8 on each call, so "ab" gives 2 bytes, while the single
            // character "é" also gives 2 bytes.
            return ByteString.copyFromUtf8(getValue());
        }

        public long getExpiredAt() {
            // The schema's int64 comes back boxed as a Long and is unboxed here.
            return (Long) get("expired_at");
        }

        /**
         * Each setter returns what set() returns, the builder, so calls chain as
         * newBuilder().setValue(v).setExpiredAt(t).
         */
        public static final class Builder extends DynamicPbMessage.Builder<Token, Builder> {
            private Builder(DynamicMessage.Builder data, Token prototype) {
                super(data, prototype);
            }

            public Builder setValue(String value) {
                return set("value", value);
            }

            public Builder setExpiredAt(long value) {
                return set("expired_at", value);
            }
        }
    }

    /**
     * Carries only the common BaseRequest at field 1; LogoutUserRequest below has the same shape
     * under its own message name.
     */
    public static final class LogoutRequest extends DynamicPbMessage<LogoutRequest, LogoutRequest.Builder> {
        private static final LogoutRequest DEFAULT_INSTANCE = new LogoutRequest(DynamicMessage.getDefaultInstance(type("LogoutRequest")));

        private LogoutRequest(DynamicMessage data) {
            super(data, LogoutRequest::new, Builder::new);
        }

        public static LogoutRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.newBuilderForType();
        }

        public static final class Builder extends DynamicPbMessage.Builder<LogoutRequest, Builder> {
            private Builder(DynamicMessage.Builder data, LogoutRequest prototype) {
                super(data, prototype);
            }

            public Builder setBaseRequest(BasePb.BaseRequest value) {
                return set("base_request", value);
            }
        }
    }

    /**
     * Responses use DynamicPbMessage.Plain in place of a builder of their own and expose no
     * newBuilder, so here they come only from parsing or the default instance.
     */
    public static final class LogoutResponse extends DynamicPbMessage<LogoutResponse, DynamicPbMessage.Plain<LogoutResponse>> {
        private static final LogoutResponse DEFAULT_INSTANCE = new LogoutResponse(DynamicMessage.getDefaultInstance(type("LogoutResponse")));

        private LogoutResponse(DynamicMessage data) {
            super(data, LogoutResponse::new, Plain::new);
        }

        public static LogoutResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LogoutResponse> parser() {
            return parser(DEFAULT_INSTANCE);
        }

        public static LogoutResponse parseFrom(InputStream input) throws IOException {
            // Reads the whole stream as one LogoutResponse through parser(); an IOException passes
            // to the caller.
            return parser().parseFrom(input);
        }

        public BasePb.BaseResponse getBaseResponse() {
            // Reads base_response by its schema name; the second argument is BasePb's default
            // BaseResponse, of the type this getter returns.
            return message("base_response", BasePb.BaseResponse.getDefaultInstance());
        }
    }

    public static final class LogoutUserRequest extends DynamicPbMessage<LogoutUserRequest, LogoutUserRequest.Builder> {
        private static final LogoutUserRequest DEFAULT_INSTANCE = new LogoutUserRequest(DynamicMessage.getDefaultInstance(type("LogoutUserRequest")));

        private LogoutUserRequest(DynamicMessage data) {
            super(data, LogoutUserRequest::new, Builder::new);
        }

        public static LogoutUserRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.newBuilderForType();
        }

        public static final class Builder extends DynamicPbMessage.Builder<LogoutUserRequest, Builder> {
            private Builder(DynamicMessage.Builder data, LogoutUserRequest prototype) {
                super(data, prototype);
            }

            public Builder setBaseRequest(BasePb.BaseRequest value) {
                return set("base_request", value);
            }
        }
    }

    public static final class LogoutUserResponse extends DynamicPbMessage<LogoutUserResponse, DynamicPbMessage.Plain<LogoutUserResponse>> {
        private static final LogoutUserResponse DEFAULT_INSTANCE = new LogoutUserResponse(DynamicMessage.getDefaultInstance(type("LogoutUserResponse")));

        private LogoutUserResponse(DynamicMessage data) {
            super(data, LogoutUserResponse::new, Plain::new);
        }

        public static LogoutUserResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LogoutUserResponse> parser() {
            return parser(DEFAULT_INSTANCE);
        }

        public static LogoutUserResponse parseFrom(InputStream input) throws IOException {
            return parser().parseFrom(input);
        }

        public BasePb.BaseResponse getBaseResponse() {
            return message("base_response", BasePb.BaseResponse.getDefaultInstance());
        }
    }

    /**
     * Asks for fresh tokens for the login type in field 2, besides the common BaseRequest.
     */
    public static final class RefreshTokenRequest extends DynamicPbMessage<RefreshTokenRequest, RefreshTokenRequest.Builder> {
        private static final RefreshTokenRequest DEFAULT_INSTANCE = new RefreshTokenRequest(DynamicMessage.getDefaultInstance(type("RefreshTokenRequest")));

        private RefreshTokenRequest(DynamicMessage data) {
            super(data, RefreshTokenRequest::new, Builder::new);
        }

        public static RefreshTokenRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.newBuilderForType();
        }

        public static final class Builder extends DynamicPbMessage.Builder<RefreshTokenRequest, Builder> {
            private Builder(DynamicMessage.Builder data, RefreshTokenRequest prototype) {
                super(data, prototype);
            }

            public Builder setBaseRequest(BasePb.BaseRequest value) {
                return set("base_request", value);
            }

            /**
             * Passes the Java enum constant itself to set(), not its number.
             */
            public Builder setType(LoginUserType value) {
                return set("type", value);
            }
        }
    }

    /**
     * The reply repeats the login type and carries two Token messages, ehe_token at field 3 and
     * access_token at field 4.
     */
    public static final class RefreshTokenResponse extends DynamicPbMessage<RefreshTokenResponse, DynamicPbMessage.Plain<RefreshTokenResponse>> {
        private static final RefreshTokenResponse DEFAULT_INSTANCE = new RefreshTokenResponse(DynamicMessage.getDefaultInstance(type("RefreshTokenResponse")));

        private RefreshTokenResponse(DynamicMessage data) {
            super(data, RefreshTokenResponse::new, Plain::new);
        }

        public static RefreshTokenResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RefreshTokenResponse> parser() {
            return parser(DEFAULT_INSTANCE);
        }

        public static RefreshTokenResponse parseFrom(InputStream input) throws IOException {
            return parser().parseFrom(input);
        }

        public BasePb.BaseResponse getBaseResponse() {
            return message("base_response", BasePb.BaseResponse.getDefaultInstance());
        }

        public LoginUserType getType() {
            // Resolves the stored enum field into a LoginUserType through enumValue(), given the
            // enum class.
            return enumValue("type", LoginUserType.class);
        }

        public Token getEheToken() {
            // ehe_token and access_token are read the same way, each with Token's default instance
            // as the second argument.
            return message("ehe_token", Token.getDefaultInstance());
        }

        public Token getAccessToken() {
            return message("access_token", Token.getDefaultInstance());
        }
    }
}
