package com.tencent.luggage.wxa.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class ConfigMessages {

    public static final class SignatureInfo2
            extends GeneratedMessageLite<SignatureInfo2, SignatureInfo2.SignatureInfoBuilder>
            implements SignatureInfoOrBuilder {
        private static final SignatureInfo2 DEFAULT_INSTANCE;
        private static volatile Parser<SignatureInfo2> PARSER;
        private byte _hellAccFlag_;
        private int bitField0_;
        private int ilinkProductId_;
        private String signature_ = "";
        private int signatureTimestamp_;

        static {
            SignatureInfo2 signatureInfo = new SignatureInfo2();
            DEFAULT_INSTANCE = signatureInfo;
            GeneratedMessageLite.registerDefaultInstance(SignatureInfo2.class, signatureInfo);
        }

        private SignatureInfo2() {
        }

        public static SignatureInfo2 parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SignatureInfoBuilder newBuilder() {
            return (SignatureInfoBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public int getIlinkProductId() {
            return this.ilinkProductId_;
        }

        private void setIlinkProductId(int value) {
            this.bitField0_ |= 1;
            this.ilinkProductId_ = value;
        }

        public int getSignatureTimestamp_() {
            return this.signatureTimestamp_;
        }

        private void setSignatureTimestamp_(int value) {
            this.bitField0_ |= 4;
            this.signatureTimestamp_ = value;
        }

        private void setSignature(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.signature_ = value;
        }

        public String getSignature() {
            return this.signature_;
        }

        public static final class SignatureInfoBuilder
                extends GeneratedMessageLite.Builder<SignatureInfo2, SignatureInfoBuilder>
                implements SignatureInfoOrBuilder {
            private SignatureInfoBuilder() {
                super(SignatureInfo2.DEFAULT_INSTANCE);
            }
            public SignatureInfoBuilder setIlinkProductId(int value) {
                copyOnWrite();
                ((SignatureInfo2) this.instance).setIlinkProductId(value);
                return this;
            }

            public SignatureInfoBuilder setSignature(String value) {
                copyOnWrite();
                ((SignatureInfo2) this.instance).setSignature(value);
                return this;
            }

            public SignatureInfoBuilder setSignatureTimestamp_(int value) {
                copyOnWrite();
                ((SignatureInfo2) this.instance).setSignatureTimestamp_(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SignatureInfo2();
                case NEW_BUILDER:
                    return new SignatureInfoBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0000\u0002\b\u0001\u0003\u000b\u0002", new Object[]{"bitField0_", "ilinkProductId_", "signature_", "signatureTimestamp_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SignatureInfo2> parser = PARSER;
                    if (parser == null) {
                        synchronized (SignatureInfo2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public static final class ClientInfo2
            extends GeneratedMessageLite<ClientInfo2, ClientInfo2.ClientInfoBuilder>
            implements ClientInfoOrBuilder {
        private static final ClientInfo2 DEFAULT_INSTANCE;
        private static volatile Parser<ClientInfo2> PARSER;
        private byte _hellAccFlag_;
        private int bitField0_;
        private String capath_ = "";
        private Internal.ProtobufList<String> logPath_ = GeneratedMessageLite.emptyProtobufList();
        private String deviceType_ = "";
        private String extBuffer_ = "";
        private boolean includeDevLog_;
        private int productId_;
        private String token_ = "";
        private long uin_;
        private int version_;
        private String username_ = "";

        static {
            ClientInfo2 clientInfoVar = new ClientInfo2();
            DEFAULT_INSTANCE = clientInfoVar;
            GeneratedMessageLite.registerDefaultInstance(ClientInfo2.class, clientInfoVar);
        }

        private ClientInfo2() {
        }

        public static ClientInfoBuilder newBuilder() {
            return (ClientInfoBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        private void setToken(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.token_ = value;
        }

        private void setIncludeDevLog(boolean value) {
            this.bitField0_ |= 2;
            this.includeDevLog_ = value;
        }

        private void ensureLogPathMutable() {
            if (!this.logPath_.isModifiable()) {
                this.logPath_ = GeneratedMessageLite.mutableCopy(this.logPath_);
            }
        }

        private void addAllLogPath(Iterable<String> values) {
            ensureLogPathMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.logPath_);
        }

        private void setExtBuffer(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.extBuffer_ = value;
        }

        private void setCapath(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.capath_ = value;
        }

        private void setUin(long value) {
            this.bitField0_ |= 16;
            this.uin_ = value;
        }

        private void setUsername(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.username_ = value;
        }

        public static final class ClientInfoBuilder
                extends GeneratedMessageLite.Builder<ClientInfo2, ClientInfoBuilder>
                implements ClientInfoOrBuilder {
            private ClientInfoBuilder() {
                super(ClientInfo2.DEFAULT_INSTANCE);
            }

            public ClientInfoBuilder setToken(String value) {
                copyOnWrite();
                ((ClientInfo2) this.instance).setToken(value);
                return this;
            }

            public ClientInfoBuilder setIncludeDevLog(boolean value) {
                copyOnWrite();
                ((ClientInfo2) this.instance).setIncludeDevLog(value);
                return this;
            }

            public ClientInfoBuilder addAllLogPath(Iterable<String> values) {
                copyOnWrite();
                ((ClientInfo2) this.instance).addAllLogPath(values);
                return this;
            }

            public ClientInfoBuilder setExtBuffer(String value) {
                copyOnWrite();
                ((ClientInfo2) this.instance).setExtBuffer(value);
                return this;
            }

            public ClientInfoBuilder setCapath(String value) {
                copyOnWrite();
                ((ClientInfo2) this.instance).setCapath(value);
                return this;
            }

            public ClientInfoBuilder setUin(long value) {
                copyOnWrite();
                ((ClientInfo2) this.instance).setUin(value);
                return this;
            }

            public ClientInfoBuilder setUsername(String value) {
                copyOnWrite();
                ((ClientInfo2) this.instance).setUsername(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClientInfo2();
                case NEW_BUILDER:
                    return new ClientInfoBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0001\u0000\u0001\b\u0000\u0002\u001a\u0003\u0007\u0001\u0004\b\u0002\u0005\b\u0003\u0006\u0003\u0004\u0007\b\u0005\b\b\u0006\t\u000b\u0007\n\u000b\b", new Object[]{"bitField0_", "token_", "logPath_", "includeDevLog_", "extBuffer_", "capath_", "uin_", "username_", "deviceType_", "version_", "productId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ClientInfo2> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientInfo2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public static final class DebugConfig extends GeneratedMessageLite<DebugConfig, DebugConfig.DebugConfigBuilder> implements DebugConfigOrBuilder {
        private static final DebugConfig DEFAULT_INSTANCE;
        private static volatile Parser<DebugConfig> PARSER;
        private byte _hellAccFlag_;
        private int bitField0_;
        private String debugIp_ = "";
        private int debugNet_;
        private String fileDir_ = "";
        private int selectDomain_;

        static {
            DebugConfig debugConfig = new DebugConfig();
            DEFAULT_INSTANCE = debugConfig;
            GeneratedMessageLite.registerDefaultInstance(DebugConfig.class, debugConfig);
        }

        private DebugConfig() {
        }

        private void setFileDir(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.fileDir_ = value;
        }

        private void setDebugIp(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.debugIp_ = value;
        }

        private void setDebugNet(int value) {
            this.bitField0_ |= 2;
            this.debugNet_ = value;
        }

        public static DebugConfigBuilder newBuilder() {
            return (DebugConfigBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        private void setSelectDomain(int value) {
            this.bitField0_ |= 8;
            this.selectDomain_ = value;
        }

        public static final class DebugConfigBuilder
                extends GeneratedMessageLite.Builder<DebugConfig, DebugConfigBuilder>
                implements DebugConfigOrBuilder {
            private DebugConfigBuilder() {
                super(DebugConfig.DEFAULT_INSTANCE);
            }

            public DebugConfigBuilder setFileDir(String value) {
                copyOnWrite();
                ((DebugConfig) this.instance).setFileDir(value);
                return this;
            }

            public DebugConfigBuilder setDebugIp(String value) {
                copyOnWrite();
                ((DebugConfig) this.instance).setDebugIp(value);
                return this;
            }

            public DebugConfigBuilder setDebugNet(int value) {
                copyOnWrite();
                ((DebugConfig) this.instance).setDebugNet(value);
                return this;
            }

            public DebugConfigBuilder setSelectDomain(int value) {
                copyOnWrite();
                ((DebugConfig) this.instance).setSelectDomain(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DebugConfig();
                case NEW_BUILDER:
                    return new DebugConfigBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\b\u0000\u0002\u000b\u0001\u0003\b\u0002\u0004\u000b\u0003", new Object[]{
                            "bitField0_", "fileDir_", "debugNet_", "debugIp_", "selectDomain_"
                    });
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DebugConfig> parser = DebugConfig.PARSER;
                    if (parser == null) {
                        synchronized (DebugConfig.class) {
                            parser = DebugConfig.PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                DebugConfig.PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
