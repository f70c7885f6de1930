package com.tencent.trpcprotocol.ehe.common.base;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.envoyproxy.pgv.validate.Validate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BasePb {
    private static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor noParamRequestDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable noParamRequestTable;
    private static final Descriptors.Descriptor noDataResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable noDataResponseTable;
    private static final Descriptors.Descriptor baseRequestDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable baseRequestTable;
    private static final Descriptors.Descriptor baseResponseDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable baseResponseTable;
    private static final Descriptors.Descriptor statInfoDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable statInfoTable;
    private static final Descriptors.Descriptor appSignDescriptor;

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    private static final GeneratedMessageV3.FieldAccessorTable appSignTable;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\nbase.proto\u0012\u000ftrpc.ehe.common\u001a\u001atrpc/common/validate.proto\"\u0010\n\u000eNoParamRequest\"\u0010\n\u000eNoDataResponse\"\u00ab\u0004\n\u000bBaseRequest\u0012\u0018\n\u0003uin\u0018\u0001 \u0001(\tB\u000b\u00faB\br\u0006\u00d0\u0001\u0001\u00f0\u0001\u0001\u0012\r\n\u0005scene\u0018\u0002 \u0001(\r\u0012\r\n\u0005token\u0018\u0003 \u0001(\t\u0012\u001c\n\u0007qimei36\u0018\u0004 \u0001(\tB\u000b\u00faB\br\u0006\u00d0\u0001\u0001\u00f0\u0001\u0001\u0012\u0012\n\nos_version\u0018\u0005 \u0001(\t\u0012\r\n\u0005brand\u0018\u0006 \u0001(\t\u0012\r\n\u0005model\u0018\u0007 \u0001(\t\u0012\u0014\n\fnetwork_type\u0018\b \u0001(\t\u0012\n\n\u0002ip\u0018\t \u0001(\t\u0012\u001f\n\nchannel_id\u0018\n \u0001(\tB\u000b\u00faB\br\u0006\u00d0\u0001\u0001\u00f0\u0001\u0001\u0012\u0018\n\u0010mini_sdk_version\u0018\u000b \u0001(\t\u0012\u0013\n\u000bapp_version\u0018\f \u0001(\t\u0012\u001e\n\tdevice_id\u0018\r \u0001(\tB\u000b\u00faB\br\u0006\u00d0\u0001\u0001\u00f0\u0001\u0001\u0012\u001b\n\u0013disable_personalise\u0018\u000e \u0001(\b\u0012\u0014\n\fversion_code\u0018\u000f \u0001(\r\u0012/\n\bplatform\u0018\u0010 \u0001(\u000e2\u001d.trpc.ehe.common.PlatformType\u00128\n\u000bversion_env\u0018\u0011 \u0001(\u000e2#.trpc.ehe.common.VersionEnvironment\u0012\u000f\n\u0007pkg_env\u0018\u0012 \u0001(\t\u0012\u0010\n\bbuild_no\u0018\u0013 \u0001(\r\u0012\u0019\n\u0011base_version_code\u0018\u0014 \u0001(\r\u0012&\n\u0004sign\u0018\u0015 \u0001(\u000b2\u0018.trpc.ehe.common.AppSign\"1\n\fBaseResponse\u0012\u0010\n\bret_code\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007err_msg\u0018\u0002 \u0001(\t\"3\n\bStatInfo\u0012\u000f\n\u0007exp_ids\u0018\u0001 \u0001(\t\u0012\u0016\n\u000erecommend_stat\u0018\u0002 \u0001(\t\".\n\u0007AppSign\u0012\u0010\n\bapk_sign\u0018\u0001 \u0001(\t\u0012\u0011\n\tcert_sign\u0018\u0002 \u0001(\t*?\n\fPlatformType\u0012\u000b\n\u0007ANDROID\u0010\0\u0012\u0007\n\u0003IOS\u0010\u0001\u0012\u0019\n\fALL_PLATFORM\u0010\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001*\u00f9\u0001\n\fEheChannelID\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\u0017\n\u0012EHE_YYB_CHANNEL_ID\u0010\u0091N\u0012\u001c\n\u0016EHE_OFFIWEB_CHANNEL_ID\u0010\u00a1\u009c\u0001\u0012\u0018\n\u0012EHE_IOS_CHANNEL_ID\u0010\u00b1\u00ea\u0001\u0012\u0019\n\u0013EHE_VIVO_CHANNEL_ID\u0010\u00c1\u00b8\u0002\u0012\u0019\n\u0013EHE_OPPO_CHANNEL_ID\u0010\u00d1\u0086\u0003\u0012\u001b\n\u0015EHE_XIAOMI_CHANNEL_ID\u0010\u00f1\u00a2\u0004\u0012\u001b\n\u0015EHE_YINGYH_CHANNEL_ID\u0010\u00a1\u008d\u0006\u0012\u001b\n\u0015EHE_LENOVO_CHANNEL_ID\u0010\u00c1\u00a9\u0007*L\n\u0012VersionEnvironment\u0012\u0011\n\rVER_ENV_DEBUG\u0010\0\u0012\u000e\n\nVER_ENV_DB\u0010\u0001\u0012\u0013\n\u000fVER_ENV_RELEASE\u0010\u0002*\u00f0\u0003\n\u000eBaseReturnCode\u0012\u000b\n\u0007SUCCESS\u0010\0\u0012\u0012\n\rERROR_UNKNOWN\u0010\u00f4\u0003\u0012\u0015\n\u000fERROR_NON_LOGIN\u0010\u00c1\u00b8\u0002\u0012\u0018\n\u0012ERROR_LOGIN_FAILED\u0010\u00c2\u00b8\u0002\u0012#\n\u001dERROR_REGISTER_TOO_FREQUENTLY\u0010\u00c3\u00b8\u0002\u0012\u001b\n\u0015ERROR_PACKAGE_ILLEGAL\u0010\u00c4\u00b8\u0002\u0012\u001e\n\u0018ERROR_AUTH_TOKEN_EXPIRED\u0010\u00a9\u00c0\u0002\u0012$\n\u001eERROR_AUTH_TOKEN_UIN_NOT_MATCH\u0010\u00aa\u00c0\u0002\u0012*\n$ERROR_AUTH_TOKEN_DEVICE_ID_NOT_MATCH\u0010\u00ab\u00c0\u0002\u0012$\n\u001eERROR_AUTH_TOKEN_DECODE_FAILED\u0010\u00ac\u00c0\u0002\u0012%\n\u001fERROR_AUTH_TOKEN_FAILED_UNKNOWN\u0010\u00ad\u00c0\u0002\u0012\u0012\n\fSYSTEM_ERROR\u0010\u0090\u00c8\u0002\u0012\u001f\n\u0019ERROR_INVALID_INPUT_PARAM\u0010\u0091\u00c8\u0002\u0012\u001c\n\u0016ERROR_REPEAT_OPERATION\u0010\u0092\u00c8\u0002\u0012\u001a\n\u0014ERROR_DATA_NOT_EXIST\u0010\u0093\u00c8\u0002\u0012\u001c\n\u0016ERROR_BUSINESS_PROCESS\u0010\u0094\u00c8\u00022\t\n\u0007BaseSrvB^\n(com.tencent.trpcprotocol.ehe.common.baseB\u0006BasePbP\0Z(git.example/trpcprotocol/ehe/common_baseb\u0006proto3"}, new Descriptors.FileDescriptor[]{Validate.getDescriptor()});
        Descriptors.Descriptor descriptor = getFileDescriptor().getMessageTypes().get(0);
        noParamRequestDescriptor = descriptor;
        noParamRequestTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[0]);
        Descriptors.Descriptor descriptor2 = getFileDescriptor().getMessageTypes().get(1);
        noDataResponseDescriptor = descriptor2;
        noDataResponseTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[0]);
        Descriptors.Descriptor descriptor3 = getFileDescriptor().getMessageTypes().get(2);
        baseRequestDescriptor = descriptor3;
        baseRequestTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{new String("Uin"), new String("Scene"), new String("Token"), new String("Qimei36"), new String("OsVersion"), new String("Brand"), new String("Model"), new String("NetworkType"), new String("Ip"), new String("ChannelId"), new String("MiniSdkVersion"), new String("AppVersion"), new String("DeviceId"), new String("DisablePersonalise"), new String("VersionCode"), new String("Platform"), new String("VersionEnv"), new String("PkgEnv"), new String("BuildNo"), new String("BaseVersionCode"), new String("Sign")});
        Descriptors.Descriptor descriptor4 = getFileDescriptor().getMessageTypes().get(3);
        baseResponseDescriptor = descriptor4;
        baseResponseTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{new String("RetCode"), new String("ErrMsg")});
        Descriptors.Descriptor descriptor5 = getFileDescriptor().getMessageTypes().get(4);
        statInfoDescriptor = descriptor5;
        statInfoTable = new GeneratedMessageV3.FieldAccessorTable(descriptor5, new String[]{new String("ExpIds"), new String("RecommendStat")});
        Descriptors.Descriptor descriptor6 = getFileDescriptor().getMessageTypes().get(5);
        appSignDescriptor = descriptor6;
        appSignTable = new GeneratedMessageV3.FieldAccessorTable(descriptor6, new String[]{new String("ApkSign"), new String("CertSign")});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(Validate.rules);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, newInstance);
        Validate.getDescriptor();
    }

    public static final class NoParamRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private static final NoParamRequest DEFAULT_INSTANCE = new NoParamRequest();
        private static final Parser<NoParamRequest> PARSER = new AbstractParser<NoParamRequest>() {
            @Override
            public NoParamRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = NoParamRequest.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        private NoParamRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private NoParamRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new NoParamRequest();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return noParamRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return noParamRequestTable.ensureFieldAccessorsInitialized(NoParamRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = this.unknownFields.getSerializedSize() + 0;
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NoParamRequest)) {
                return super.equals(obj);
            }
            NoParamRequest other = (NoParamRequest) obj;
            if (this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            int hash2 = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static NoParamRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NoParamRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NoParamRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NoParamRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NoParamRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NoParamRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NoParamRequest parseFrom(InputStream input) throws IOException {
            return (NoParamRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NoParamRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (NoParamRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NoParamRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NoParamRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static NoParamRequest parseFrom(CodedInputStream input) throws IOException {
            return (NoParamRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NoParamRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (NoParamRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NoParamRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static NoParamRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NoParamRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<NoParamRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public NoParamRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return noParamRequestTable.ensureFieldAccessorsInitialized(NoParamRequest.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return noParamRequestDescriptor;
            }

            @Override
            public NoParamRequest getDefaultInstanceForType() {
                return NoParamRequest.getDefaultInstance();
            }

            @Override
            public NoParamRequest build() {
                NoParamRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public NoParamRequest buildPartial() {
                NoParamRequest result = new NoParamRequest(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof NoParamRequest) {
                    return mergeFrom((NoParamRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(NoParamRequest other) {
                if (other == NoParamRequest.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0 || !super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class NoDataResponse extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private static final NoDataResponse DEFAULT_INSTANCE = new NoDataResponse();
        private static final Parser<NoDataResponse> PARSER = new AbstractParser<NoDataResponse>() {
            @Override
            public NoDataResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = NoDataResponse.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        private NoDataResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private NoDataResponse() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new NoDataResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return noDataResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return noDataResponseTable.ensureFieldAccessorsInitialized(NoDataResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = this.unknownFields.getSerializedSize() + 0;
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NoDataResponse)) {
                return super.equals(obj);
            }
            NoDataResponse other = (NoDataResponse) obj;
            if (this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            int hash2 = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static NoDataResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NoDataResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NoDataResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NoDataResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NoDataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NoDataResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NoDataResponse parseFrom(InputStream input) throws IOException {
            return (NoDataResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NoDataResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (NoDataResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NoDataResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NoDataResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static NoDataResponse parseFrom(CodedInputStream input) throws IOException {
            return (NoDataResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NoDataResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (NoDataResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NoDataResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static NoDataResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NoDataResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<NoDataResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public NoDataResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return noDataResponseTable.ensureFieldAccessorsInitialized(NoDataResponse.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return noDataResponseDescriptor;
            }

            @Override
            public NoDataResponse getDefaultInstanceForType() {
                return NoDataResponse.getDefaultInstance();
            }

            @Override
            public NoDataResponse build() {
                NoDataResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public NoDataResponse buildPartial() {
                NoDataResponse result = new NoDataResponse(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof NoDataResponse) {
                    return mergeFrom((NoDataResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(NoDataResponse other) {
                if (other == NoDataResponse.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0 || !super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface BaseRequestOrBuilder extends MessageOrBuilder {
    }

    public static final class BaseRequest extends GeneratedMessageV3 implements BaseRequestOrBuilder {
        public static final int UIN_FIELD_NUMBER = 1;
        public static final int SCENE_FIELD_NUMBER = 2;
        public static final int TOKEN_FIELD_NUMBER = 3;
        public static final int QIMEI36_FIELD_NUMBER = 4;
        public static final int OS_VERSION_FIELD_NUMBER = 5;
        public static final int BRAND_FIELD_NUMBER = 6;
        public static final int MODEL_FIELD_NUMBER = 7;
        public static final int NETWORK_TYPE_FIELD_NUMBER = 8;
        public static final int IP_FIELD_NUMBER = 9;
        public static final int CHANNEL_ID_FIELD_NUMBER = 10;
        public static final int MINI_SDK_VERSION_FIELD_NUMBER = 11;
        public static final int APP_VERSION_FIELD_NUMBER = 12;
        public static final int DEVICE_ID_FIELD_NUMBER = 13;
        public static final int DISABLE_PERSONALISE_FIELD_NUMBER = 14;
        public static final int VERSION_CODE_FIELD_NUMBER = 15;
        public static final int PLATFORM_FIELD_NUMBER = 16;
        public static final int VERSION_ENV_FIELD_NUMBER = 17;
        public static final int PKG_ENV_FIELD_NUMBER = 18;
        public static final int BUILD_NO_FIELD_NUMBER = 19;
        public static final int BASE_VERSION_CODE_FIELD_NUMBER = 20;
        public static final int SIGN_FIELD_NUMBER = 21;
        private static final long serialVersionUID = 0;
        private int baseVersionCode_;
        private int buildNo_;
        private boolean disablePersonalise_;
        private int platform_;
        private int scene_;
        private AppSign sign_;
        private int versionCode_;
        private int versionEnv_;
        private volatile Object uin_;
        private volatile Object token_;
        private volatile Object qimei36_;
        private volatile Object osVersion_;
        private volatile Object brand_;
        private volatile Object model_;
        private volatile Object networkType_;
        private volatile Object ip_;
        private volatile Object channelId_;
        private volatile Object miniSdkVersion_;
        private volatile Object appVersion_;
        private volatile Object deviceId_;
        private volatile Object pkgEnv_;
        private byte memoizedIsInitialized;
        private static final BaseRequest DEFAULT_INSTANCE = new BaseRequest();
        private static final Parser<BaseRequest> PARSER = new AbstractParser<BaseRequest>() {
            @Override
            public BaseRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                BaseRequestBuilder builder = BaseRequest.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        private BaseRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private BaseRequest() {
            this.memoizedIsInitialized = (byte) -1;
            this.uin_ = "";
            this.token_ = "";
            this.qimei36_ = "";
            this.osVersion_ = "";
            this.brand_ = "";
            this.model_ = "";
            this.networkType_ = "";
            this.ip_ = "";
            this.channelId_ = "";
            this.miniSdkVersion_ = "";
            this.appVersion_ = "";
            this.deviceId_ = "";
            this.platform_ = 0;
            this.versionEnv_ = 0;
            this.pkgEnv_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new BaseRequest();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return baseRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return baseRequestTable.ensureFieldAccessorsInitialized(BaseRequest.class, BaseRequestBuilder.class);
        }

        public String getUin() {
            Object ref = this.uin_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.uin_ = s;
            return s;
        }

        public ByteString getUinBytes() {
            Object ref = this.uin_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.uin_ = b;
            return b;
        }

        public int getScene() {
            return this.scene_;
        }

        public String getToken() {
            Object ref = this.token_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.token_ = s;
            return s;
        }

        public ByteString getTokenBytes() {
            Object ref = this.token_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.token_ = b;
            return b;
        }

        public String getQimei36() {
            Object ref = this.qimei36_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.qimei36_ = s;
            return s;
        }

        public ByteString getQimei36Bytes() {
            Object ref = this.qimei36_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.qimei36_ = b;
            return b;
        }

        public String getOsVersion() {
            Object ref = this.osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.osVersion_ = s;
            return s;
        }

        public ByteString getOsVersionBytes() {
            Object ref = this.osVersion_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.osVersion_ = b;
            return b;
        }

        public String getBrand() {
            Object ref = this.brand_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.brand_ = s;
            return s;
        }

        public ByteString getBrandBytes() {
            Object ref = this.brand_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.brand_ = b;
            return b;
        }

        public String getModel() {
            Object ref = this.model_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.model_ = s;
            return s;
        }

        public ByteString getModelBytes() {
            Object ref = this.model_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.model_ = b;
            return b;
        }

        public String getNetworkType() {
            Object ref = this.networkType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.networkType_ = s;
            return s;
        }

        public ByteString getNetworkTypeBytes() {
            Object ref = this.networkType_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.networkType_ = b;
            return b;
        }

        public String getIp() {
            Object ref = this.ip_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.ip_ = s;
            return s;
        }

        public ByteString getIpBytes() {
            Object ref = this.ip_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ip_ = b;
            return b;
        }

        public String getChannelId() {
            Object ref = this.channelId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.channelId_ = s;
            return s;
        }

        public ByteString getChannelIdBytes() {
            Object ref = this.channelId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.channelId_ = b;
            return b;
        }

        public String getMiniSdkVersion() {
            Object ref = this.miniSdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.miniSdkVersion_ = s;
            return s;
        }

        public ByteString getMiniSdkVersionBytes() {
            Object ref = this.miniSdkVersion_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.miniSdkVersion_ = b;
            return b;
        }

        public String getAppVersion() {
            Object ref = this.appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.appVersion_ = s;
            return s;
        }

        public ByteString getAppVersionBytes() {
            Object ref = this.appVersion_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appVersion_ = b;
            return b;
        }

        public String getDeviceId() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.deviceId_ = s;
            return s;
        }

        public ByteString getDeviceIdBytes() {
            Object ref = this.deviceId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceId_ = b;
            return b;
        }

        public boolean getDisablePersonalise() {
            return this.disablePersonalise_;
        }

        public int getVersionCode() {
            return this.versionCode_;
        }

        public int getPlatformValue() {
            return this.platform_;
        }

        public PlatformType getPlatform() {
            PlatformType result = PlatformType.valueOf(this.platform_);
            return result == null ? PlatformType.UNRECOGNIZED : result;
        }

        public int getVersionEnvValue() {
            return this.versionEnv_;
        }

        public VersionEnvironment getVersionEnv() {
            VersionEnvironment result = VersionEnvironment.valueOf(this.versionEnv_);
            return result == null ? VersionEnvironment.UNRECOGNIZED : result;
        }

        public String getPkgEnv() {
            Object ref = this.pkgEnv_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.pkgEnv_ = s;
            return s;
        }

        public ByteString getPkgEnvBytes() {
            Object ref = this.pkgEnv_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pkgEnv_ = b;
            return b;
        }

        public int getBuildNo() {
            return this.buildNo_;
        }

        public int getBaseVersionCode() {
            return this.baseVersionCode_;
        }

        public boolean hasSign() {
            return this.sign_ != null;
        }

        public AppSign getSign() {
            return this.sign_ == null ? AppSign.getDefaultInstance() : this.sign_;
        }

        public AppSignOrBuilder getSignOrBuilder() {
            return getSign();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!isStringEmpty(this.uin_)) {
                GeneratedMessageV3.writeString(output, 1, this.uin_);
            }
            if (this.scene_ != 0) {
                output.writeUInt32(2, this.scene_);
            }
            if (!isStringEmpty(this.token_)) {
                GeneratedMessageV3.writeString(output, 3, this.token_);
            }
            if (!isStringEmpty(this.qimei36_)) {
                GeneratedMessageV3.writeString(output, 4, this.qimei36_);
            }
            if (!isStringEmpty(this.osVersion_)) {
                GeneratedMessageV3.writeString(output, 5, this.osVersion_);
            }
            if (!isStringEmpty(this.brand_)) {
                GeneratedMessageV3.writeString(output, 6, this.brand_);
            }
            if (!isStringEmpty(this.model_)) {
                GeneratedMessageV3.writeString(output, 7, this.model_);
            }
            if (!isStringEmpty(this.networkType_)) {
                GeneratedMessageV3.writeString(output, 8, this.networkType_);
            }
            if (!isStringEmpty(this.ip_)) {
                GeneratedMessageV3.writeString(output, 9, this.ip_);
            }
            if (!isStringEmpty(this.channelId_)) {
                GeneratedMessageV3.writeString(output, 10, this.channelId_);
            }
            if (!isStringEmpty(this.miniSdkVersion_)) {
                GeneratedMessageV3.writeString(output, 11, this.miniSdkVersion_);
            }
            if (!isStringEmpty(this.appVersion_)) {
                GeneratedMessageV3.writeString(output, 12, this.appVersion_);
            }
            if (!isStringEmpty(this.deviceId_)) {
                GeneratedMessageV3.writeString(output, 13, this.deviceId_);
            }
            if (this.disablePersonalise_) {
                output.writeBool(14, this.disablePersonalise_);
            }
            if (this.versionCode_ != 0) {
                output.writeUInt32(15, this.versionCode_);
            }
            if (this.platform_ != PlatformType.ANDROID.getNumber()) {
                output.writeEnum(16, this.platform_);
            }
            if (this.versionEnv_ != VersionEnvironment.VER_ENV_DEBUG.getNumber()) {
                output.writeEnum(17, this.versionEnv_);
            }
            if (!isStringEmpty(this.pkgEnv_)) {
                GeneratedMessageV3.writeString(output, 18, this.pkgEnv_);
            }
            if (this.buildNo_ != 0) {
                output.writeUInt32(19, this.buildNo_);
            }
            if (this.baseVersionCode_ != 0) {
                output.writeUInt32(20, this.baseVersionCode_);
            }
            if (this.sign_ != null) {
                output.writeMessage(21, getSign());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!isStringEmpty(this.uin_)) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.uin_);
            }
            if (this.scene_ != 0) {
                size2 += CodedOutputStream.computeUInt32Size(2, this.scene_);
            }
            if (!isStringEmpty(this.token_)) {
                size2 += GeneratedMessageV3.computeStringSize(3, this.token_);
            }
            if (!isStringEmpty(this.qimei36_)) {
                size2 += GeneratedMessageV3.computeStringSize(4, this.qimei36_);
            }
            if (!isStringEmpty(this.osVersion_)) {
                size2 += GeneratedMessageV3.computeStringSize(5, this.osVersion_);
            }
            if (!isStringEmpty(this.brand_)) {
                size2 += GeneratedMessageV3.computeStringSize(6, this.brand_);
            }
            if (!isStringEmpty(this.model_)) {
                size2 += GeneratedMessageV3.computeStringSize(7, this.model_);
            }
            if (!isStringEmpty(this.networkType_)) {
                size2 += GeneratedMessageV3.computeStringSize(8, this.networkType_);
            }
            if (!isStringEmpty(this.ip_)) {
                size2 += GeneratedMessageV3.computeStringSize(9, this.ip_);
            }
            if (!isStringEmpty(this.channelId_)) {
                size2 += GeneratedMessageV3.computeStringSize(10, this.channelId_);
            }
            if (!isStringEmpty(this.miniSdkVersion_)) {
                size2 += GeneratedMessageV3.computeStringSize(11, this.miniSdkVersion_);
            }
            if (!isStringEmpty(this.appVersion_)) {
                size2 += GeneratedMessageV3.computeStringSize(12, this.appVersion_);
            }
            if (!isStringEmpty(this.deviceId_)) {
                size2 += GeneratedMessageV3.computeStringSize(13, this.deviceId_);
            }
            if (this.disablePersonalise_) {
                size2 += CodedOutputStream.computeBoolSize(14, this.disablePersonalise_);
            }
            if (this.versionCode_ != 0) {
                size2 += CodedOutputStream.computeUInt32Size(15, this.versionCode_);
            }
            if (this.platform_ != PlatformType.ANDROID.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(16, this.platform_);
            }
            if (this.versionEnv_ != VersionEnvironment.VER_ENV_DEBUG.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(17, this.versionEnv_);
            }
            if (!isStringEmpty(this.pkgEnv_)) {
                size2 += GeneratedMessageV3.computeStringSize(18, this.pkgEnv_);
            }
            if (this.buildNo_ != 0) {
                size2 += CodedOutputStream.computeUInt32Size(19, this.buildNo_);
            }
            if (this.baseVersionCode_ != 0) {
                size2 += CodedOutputStream.computeUInt32Size(20, this.baseVersionCode_);
            }
            if (this.sign_ != null) {
                size2 += CodedOutputStream.computeMessageSize(21, getSign());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BaseRequest)) {
                return super.equals(obj);
            }
            BaseRequest other = (BaseRequest) obj;
            if (!(getUin().equals(other.getUin())) || getScene() != other.getScene() || !getToken().equals(other.getToken()) || !getQimei36().equals(other.getQimei36()) || !getOsVersion().equals(other.getOsVersion()) || !getBrand().equals(other.getBrand()) || !getModel().equals(other.getModel()) || !getNetworkType().equals(other.getNetworkType()) || !getIp().equals(other.getIp()) || !getChannelId().equals(other.getChannelId()) || !getMiniSdkVersion().equals(other.getMiniSdkVersion()) || !getAppVersion().equals(other.getAppVersion()) || !getDeviceId().equals(other.getDeviceId()) || getDisablePersonalise() != other.getDisablePersonalise() || getVersionCode() != other.getVersionCode() || this.platform_ != other.platform_ || this.versionEnv_ != other.versionEnv_ || !getPkgEnv().equals(other.getPkgEnv()) || getBuildNo() != other.getBuildNo() || getBaseVersionCode() != other.getBaseVersionCode() || hasSign() != other.hasSign()) {
                return false;
            }
            if ((!hasSign() || getSign().equals(other.getSign())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = (53 * ((37 * hash) + 1)) + getUin().hashCode();
            hash = (53 * ((37 * hash) + 2)) + getScene();
            hash = (53 * ((37 * hash) + 3)) + getToken().hashCode();
            hash = (53 * ((37 * hash) + 4)) + getQimei36().hashCode();
            hash = (53 * ((37 * hash) + 5)) + getOsVersion().hashCode();
            hash = (53 * ((37 * hash) + 6)) + getBrand().hashCode();
            hash = (53 * ((37 * hash) + 7)) + getModel().hashCode();
            hash = (53 * ((37 * hash) + 8)) + getNetworkType().hashCode();
            hash = (53 * ((37 * hash) + 9)) + getIp().hashCode();
            hash = (53 * ((37 * hash) + 10)) + getChannelId().hashCode();
            hash = (53 * ((37 * hash) + 11)) + getMiniSdkVersion().hashCode();
            hash = (53 * ((37 * hash) + 12)) + getAppVersion().hashCode();
            hash = (53 * ((37 * hash) + 13)) + getDeviceId().hashCode();
            hash = (53 * ((37 * hash) + 14)) + Internal.hashBoolean(getDisablePersonalise());
            hash = (53 * ((37 * hash) + 15)) + getVersionCode();
            hash = (53 * ((37 * hash) + 16)) + this.platform_;
            hash = (53 * ((37 * hash) + 17)) + this.versionEnv_;
            hash = (53 * ((37 * hash) + 18)) + getPkgEnv().hashCode();
            hash = (53 * ((37 * hash) + 19)) + getBuildNo();
            int hashCode = (53 * ((37 * hash) + 20)) + getBaseVersionCode();
            if (hasSign()) {
                hashCode = (53 * ((37 * hashCode) + 21)) + getSign().hashCode();
            }
            int hash3 = (29 * hashCode) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static BaseRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BaseRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BaseRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BaseRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseRequest parseFrom(InputStream input) throws IOException {
            return (BaseRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BaseRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (BaseRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BaseRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BaseRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BaseRequest parseFrom(CodedInputStream input) throws IOException {
            return (BaseRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BaseRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (BaseRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public BaseRequestBuilder newBuilderForType() {
            return newBuilder();
        }

        public static BaseRequestBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static BaseRequestBuilder newBuilder(BaseRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public BaseRequestBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new BaseRequestBuilder() : new BaseRequestBuilder().mergeFrom(this);
        }

        @Override
        protected BaseRequestBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new BaseRequestBuilder(parent);
        }

        public static BaseRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BaseRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<BaseRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public BaseRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class BaseRequestBuilder extends GeneratedMessageV3.Builder<BaseRequestBuilder> implements BaseRequestOrBuilder {
            private int baseVersionCode;
            private int buildNo;
            private boolean disablePersonalise;
            private int platform;
            private int scene;
            private SingleFieldBuilderV3<AppSign, AppSign.Builder, AppSignOrBuilder> signBuilder;
            private AppSign sign;
            private int versionCode;
            private int versionEnv;
            private Object uin;
            private Object token;
            private Object qimei36;
            private Object osVersion;
            private Object brand;
            private Object model;
            private Object networkType;
            private Object ip;
            private Object channelId;
            private Object miniSdkVersion;
            private Object appVersion;
            private Object deviceId;
            private Object pkgEnv;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return baseRequestTable.ensureFieldAccessorsInitialized(BaseRequest.class, BaseRequestBuilder.class);
            }

            private BaseRequestBuilder() {
                this.uin = "";
                this.token = "";
                this.qimei36 = "";
                this.osVersion = "";
                this.brand = "";
                this.model = "";
                this.networkType = "";
                this.ip = "";
                this.channelId = "";
                this.miniSdkVersion = "";
                this.appVersion = "";
                this.deviceId = "";
                this.platform = 0;
                this.versionEnv = 0;
                this.pkgEnv = "";
            }

            private BaseRequestBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.uin = "";
                this.token = "";
                this.qimei36 = "";
                this.osVersion = "";
                this.brand = "";
                this.model = "";
                this.networkType = "";
                this.ip = "";
                this.channelId = "";
                this.miniSdkVersion = "";
                this.appVersion = "";
                this.deviceId = "";
                this.platform = 0;
                this.versionEnv = 0;
                this.pkgEnv = "";
            }

            @Override
            public BaseRequestBuilder clear() {
                super.clear();
                this.uin = "";
                this.scene = 0;
                this.token = "";
                this.qimei36 = "";
                this.osVersion = "";
                this.brand = "";
                this.model = "";
                this.networkType = "";
                this.ip = "";
                this.channelId = "";
                this.miniSdkVersion = "";
                this.appVersion = "";
                this.deviceId = "";
                this.disablePersonalise = false;
                this.versionCode = 0;
                this.platform = 0;
                this.versionEnv = 0;
                this.pkgEnv = "";
                this.buildNo = 0;
                this.baseVersionCode = 0;
                if (this.signBuilder == null) {
                    this.sign = null;
                } else {
                    this.sign = null;
                    this.signBuilder = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return baseRequestDescriptor;
            }

            @Override
            public BaseRequest getDefaultInstanceForType() {
                return BaseRequest.getDefaultInstance();
            }

            @Override
            public BaseRequest build() {
                BaseRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public BaseRequest buildPartial() {
                SingleFieldBuilderV3<AppSign, AppSign.Builder, AppSignOrBuilder> singleFieldBuilderV3 = this.signBuilder;
                BaseRequest result = new BaseRequest(this);
                result.uin_ = this.uin;
                result.scene_ = this.scene;
                result.token_ = this.token;
                result.qimei36_ = this.qimei36;
                result.osVersion_ = this.osVersion;
                result.brand_ = this.brand;
                result.model_ = this.model;
                result.networkType_ = this.networkType;
                result.ip_ = this.ip;
                result.channelId_ = this.channelId;
                result.miniSdkVersion_ = this.miniSdkVersion;
                result.appVersion_ = this.appVersion;
                result.deviceId_ = this.deviceId;
                result.disablePersonalise_ = this.disablePersonalise;
                result.versionCode_ = this.versionCode;
                result.platform_ = this.platform;
                result.versionEnv_ = this.versionEnv;
                result.pkgEnv_ = this.pkgEnv;
                result.buildNo_ = this.buildNo;
                result.baseVersionCode_ = this.baseVersionCode;
                if (singleFieldBuilderV3 == null) {
                    result.sign_ = this.sign;
                } else {
                    result.sign_ = singleFieldBuilderV3.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public BaseRequestBuilder clone() {
                return (BaseRequestBuilder) super.clone();
            }

            @Override
            public BaseRequestBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (BaseRequestBuilder) super.setField(field, value);
            }

            @Override
            public BaseRequestBuilder clearField(Descriptors.FieldDescriptor field) {
                return (BaseRequestBuilder) super.clearField(field);
            }

            @Override
            public BaseRequestBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (BaseRequestBuilder) super.clearOneof(oneof);
            }

            @Override
            public BaseRequestBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (BaseRequestBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public BaseRequestBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (BaseRequestBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public BaseRequestBuilder mergeFrom(Message other) {
                if (other instanceof BaseRequest) {
                    return mergeFrom((BaseRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public BaseRequestBuilder mergeFrom(BaseRequest other) {
                if (other == BaseRequest.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUin().isEmpty()) {
                    this.uin = other.uin_;
                    onChanged();
                }
                if (other.getScene() != 0) {
                    setScene(other.getScene());
                }
                if (!other.getToken().isEmpty()) {
                    this.token = other.token_;
                    onChanged();
                }
                if (!other.getQimei36().isEmpty()) {
                    this.qimei36 = other.qimei36_;
                    onChanged();
                }
                if (!other.getOsVersion().isEmpty()) {
                    this.osVersion = other.osVersion_;
                    onChanged();
                }
                if (!other.getBrand().isEmpty()) {
                    this.brand = other.brand_;
                    onChanged();
                }
                if (!other.getModel().isEmpty()) {
                    this.model = other.model_;
                    onChanged();
                }
                if (!other.getNetworkType().isEmpty()) {
                    this.networkType = other.networkType_;
                    onChanged();
                }
                if (!other.getIp().isEmpty()) {
                    this.ip = other.ip_;
                    onChanged();
                }
                if (!other.getChannelId().isEmpty()) {
                    this.channelId = other.channelId_;
                    onChanged();
                }
                if (!other.getMiniSdkVersion().isEmpty()) {
                    this.miniSdkVersion = other.miniSdkVersion_;
                    onChanged();
                }
                if (!other.getAppVersion().isEmpty()) {
                    this.appVersion = other.appVersion_;
                    onChanged();
                }
                if (!other.getDeviceId().isEmpty()) {
                    this.deviceId = other.deviceId_;
                    onChanged();
                }
                if (other.getDisablePersonalise()) {
                    setDisablePersonalise(other.getDisablePersonalise());
                }
                if (other.getVersionCode() != 0) {
                    setVersionCode(other.getVersionCode());
                }
                if (other.platform_ != 0) {
                    setPlatformValue(other.getPlatformValue());
                }
                if (other.versionEnv_ != 0) {
                    setVersionEnvValue(other.getVersionEnvValue());
                }
                if (!other.getPkgEnv().isEmpty()) {
                    this.pkgEnv = other.pkgEnv_;
                    onChanged();
                }
                if (other.getBuildNo() != 0) {
                    setBuildNo(other.getBuildNo());
                }
                if (other.getBaseVersionCode() != 0) {
                    setBaseVersionCode(other.getBaseVersionCode());
                }
                if (other.hasSign()) {
                    mergeSign(other.getSign());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public BaseRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.uin = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.scene = input.readUInt32();
                                break;
                            case 26:
                                this.token = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.qimei36 = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.osVersion = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.brand = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.model = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.networkType = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.ip = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.channelId = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.miniSdkVersion = input.readStringRequireUtf8();
                                break;
                            case 98:
                                this.appVersion = input.readStringRequireUtf8();
                                break;
                            case 106:
                                this.deviceId = input.readStringRequireUtf8();
                                break;
                            case 112:
                                this.disablePersonalise = input.readBool();
                                break;
                            case 120:
                                this.versionCode = input.readUInt32();
                                break;
                            case 128:
                                this.platform = input.readEnum();
                                break;
                            case 136:
                                this.versionEnv = input.readEnum();
                                break;
                            case 146:
                                this.pkgEnv = input.readStringRequireUtf8();
                                break;
                            case 152:
                                this.buildNo = input.readUInt32();
                                break;
                            case 160:
                                this.baseVersionCode = input.readUInt32();
                                break;
                            case 170:
                                input.readMessage(getSignFieldBuilder().getBuilder(), extensionRegistry);
                                break;
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            public BaseRequestBuilder setToken(String value) {
                this.token = value;
                onChanged();
                return this;
            }

            public BaseRequestBuilder setScene(int value) {
                this.scene = value;
                onChanged();
                return this;
            }

            public BaseRequestBuilder setDisablePersonalise(boolean value) {
                this.disablePersonalise = value;
                onChanged();
                return this;
            }

            public BaseRequestBuilder setVersionCode(int value) {
                this.versionCode = value;
                onChanged();
                return this;
            }

            public BaseRequestBuilder setPlatformValue(int value) {
                this.platform = value;
                onChanged();
                return this;
            }

            public BaseRequestBuilder setVersionEnvValue(int value) {
                this.versionEnv = value;
                onChanged();
                return this;
            }

            public BaseRequestBuilder setBuildNo(int value) {
                this.buildNo = value;
                onChanged();
                return this;
            }

            public BaseRequestBuilder setBaseVersionCode(int value) {
                this.baseVersionCode = value;
                onChanged();
                return this;
            }

            public AppSign getSign() {
                SingleFieldBuilderV3<AppSign, AppSign.Builder, AppSignOrBuilder> singleFieldBuilderV3 = this.signBuilder;
                if (singleFieldBuilderV3 == null) {
                    AppSign appSign = this.sign;
                    return appSign == null ? AppSign.getDefaultInstance() : appSign;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public BaseRequestBuilder mergeSign(AppSign value) {
                SingleFieldBuilderV3<AppSign, AppSign.Builder, AppSignOrBuilder> singleFieldBuilderV3 = this.signBuilder;
                if (singleFieldBuilderV3 == null) {
                    AppSign appSign = this.sign;
                    if (appSign != null) {
                        this.sign = AppSign.newBuilder(appSign).mergeFrom(value).buildPartial();
                    } else {
                        this.sign = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                return this;
            }

            private SingleFieldBuilderV3<AppSign, AppSign.Builder, AppSignOrBuilder> getSignFieldBuilder() {
                if (this.signBuilder == null) {
                    this.signBuilder = new SingleFieldBuilderV3<>(getSign(), getParentForChildren(), isClean());
                    this.sign = null;
                }
                return this.signBuilder;
            }

            @Override
            public final BaseRequestBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (BaseRequestBuilder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final BaseRequestBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (BaseRequestBuilder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface BaseResponseOrBuilder extends MessageOrBuilder {
    }

    public static final class BaseResponse extends GeneratedMessageV3 implements BaseResponseOrBuilder {
        public static final int RET_CODE_FIELD_NUMBER = 1;
        public static final int ERR_MSG_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int retCode_;
        private volatile Object errMsg_;
        private byte memoizedIsInitialized;
        private static final BaseResponse DEFAULT_INSTANCE = new BaseResponse();
        private static final Parser<BaseResponse> PARSER = new AbstractParser<BaseResponse>() {
            @Override
            public BaseResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                BaseResponseBuilder builder = BaseResponse.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        private BaseResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private BaseResponse() {
            this.memoizedIsInitialized = (byte) -1;
            this.errMsg_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new BaseResponse();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return baseResponseDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return baseResponseTable.ensureFieldAccessorsInitialized(BaseResponse.class, BaseResponseBuilder.class);
        }

        public int getRetCode() {
            return this.retCode_;
        }

        public String getErrMsg() {
            Object ref = this.errMsg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.errMsg_ = s;
            return s;
        }

        public ByteString getErrMsgBytes() {
            Object ref = this.errMsg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.errMsg_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.retCode_ != 0) {
                output.writeInt32(1, this.retCode_);
            }
            if (!isStringEmpty(this.errMsg_)) {
                GeneratedMessageV3.writeString(output, 2, this.errMsg_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.retCode_ != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, this.retCode_);
            }
            if (!isStringEmpty(this.errMsg_)) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.errMsg_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BaseResponse)) {
                return super.equals(obj);
            }
            BaseResponse other = (BaseResponse) obj;
            if (getRetCode() == other.getRetCode() && getErrMsg().equals(other.getErrMsg()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((53 * ((37 * ((53 * ((37 * (779 + getDescriptor().hashCode())) + 1)) + getRetCode())) + 2)) + getErrMsg().hashCode()) * 29;
            int hash2 = hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static BaseResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (BaseResponse) PARSER.parseFrom(data);
        }

        public static BaseResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (BaseResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (BaseResponse) PARSER.parseFrom(data);
        }

        public static BaseResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (BaseResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (BaseResponse) PARSER.parseFrom(data);
        }

        public static BaseResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (BaseResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseResponse parseFrom(InputStream input) throws IOException {
            return (BaseResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BaseResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (BaseResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BaseResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BaseResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BaseResponse parseFrom(CodedInputStream input) throws IOException {
            return (BaseResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BaseResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (BaseResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public BaseResponseBuilder newBuilderForType() {
            return newBuilder();
        }

        public static BaseResponseBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static BaseResponseBuilder newBuilder(BaseResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public BaseResponseBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new BaseResponseBuilder() : new BaseResponseBuilder().mergeFrom(this);
        }

        @Override
        protected BaseResponseBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new BaseResponseBuilder(parent);
        }

        public static BaseResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BaseResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<BaseResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public BaseResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class BaseResponseBuilder extends GeneratedMessageV3.Builder<BaseResponseBuilder> implements BaseResponseOrBuilder {
            private int retCode;
            private Object errMsg;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return baseResponseTable.ensureFieldAccessorsInitialized(BaseResponse.class, BaseResponseBuilder.class);
            }

            private BaseResponseBuilder() {
                this.errMsg = "";
            }

            private BaseResponseBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.errMsg = "";
            }

            @Override
            public BaseResponseBuilder clear() {
                super.clear();
                this.retCode = 0;
                this.errMsg = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return baseResponseDescriptor;
            }

            @Override
            public BaseResponse getDefaultInstanceForType() {
                return BaseResponse.getDefaultInstance();
            }

            @Override
            public BaseResponse build() {
                BaseResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public BaseResponse buildPartial() {
                BaseResponse result = new BaseResponse(this);
                result.retCode_ = this.retCode;
                result.errMsg_ = this.errMsg;
                onBuilt();
                return result;
            }

            @Override
            public BaseResponseBuilder clone() {
                return (BaseResponseBuilder) super.clone();
            }

            @Override
            public BaseResponseBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (BaseResponseBuilder) super.setField(field, value);
            }

            @Override
            public BaseResponseBuilder clearField(Descriptors.FieldDescriptor field) {
                return (BaseResponseBuilder) super.clearField(field);
            }

            @Override
            public BaseResponseBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (BaseResponseBuilder) super.clearOneof(oneof);
            }

            @Override
            public BaseResponseBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (BaseResponseBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public BaseResponseBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (BaseResponseBuilder) super.addRepeatedField(field, value);
            }

            @Override
            public BaseResponseBuilder mergeFrom(Message other) {
                if (other instanceof BaseResponse) {
                    return mergeFrom((BaseResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public BaseResponseBuilder mergeFrom(BaseResponse other) {
                if (other == BaseResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.getRetCode() != 0) {
                    setRetCode(other.getRetCode());
                }
                if (!other.getErrMsg().isEmpty()) {
                    this.errMsg = other.errMsg_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public BaseResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.retCode = input.readInt32();
                        } else if (tag == 18) {
                            this.errMsg = input.readStringRequireUtf8();
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            public BaseResponseBuilder setRetCode(int value) {
                this.retCode = value;
                onChanged();
                return this;
            }

            @Override
            public final BaseResponseBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (BaseResponseBuilder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final BaseResponseBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (BaseResponseBuilder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class StatInfo extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final int EXP_IDS_FIELD_NUMBER = 1;
        public static final int RECOMMEND_STAT_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private volatile Object expIds_;
        private volatile Object recommendStat_;
        private byte memoizedIsInitialized;
        private static final StatInfo DEFAULT_INSTANCE = new StatInfo();
        private static final Parser<StatInfo> PARSER = new AbstractParser<StatInfo>() {
            @Override
            public StatInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = StatInfo.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        private StatInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private StatInfo() {
            this.memoizedIsInitialized = (byte) -1;
            this.expIds_ = "";
            this.recommendStat_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new StatInfo();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return statInfoDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return statInfoTable.ensureFieldAccessorsInitialized(StatInfo.class, Builder.class);
        }

        public String getExpIds() {
            Object ref = this.expIds_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.expIds_ = s;
            return s;
        }

        public ByteString getExpIdsBytes() {
            Object ref = this.expIds_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.expIds_ = b;
            return b;
        }

        public String getRecommendStat() {
            Object ref = this.recommendStat_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.recommendStat_ = s;
            return s;
        }

        public ByteString getRecommendStatBytes() {
            Object ref = this.recommendStat_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.recommendStat_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!isStringEmpty(this.expIds_)) {
                GeneratedMessageV3.writeString(output, 1, this.expIds_);
            }
            if (!isStringEmpty(this.recommendStat_)) {
                GeneratedMessageV3.writeString(output, 2, this.recommendStat_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!isStringEmpty(this.expIds_)) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.expIds_);
            }
            if (!isStringEmpty(this.recommendStat_)) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.recommendStat_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StatInfo)) {
                return super.equals(obj);
            }
            StatInfo other = (StatInfo) obj;
            if (getExpIds().equals(other.getExpIds()) && getRecommendStat().equals(other.getRecommendStat()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((53 * ((37 * ((53 * ((37 * (779 + getDescriptor().hashCode())) + 1)) + getExpIds().hashCode())) + 2)) + getRecommendStat().hashCode()) * 29;
            int hash2 = hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static StatInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StatInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StatInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StatInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StatInfo parseFrom(InputStream input) throws IOException {
            return (StatInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StatInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StatInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StatInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static StatInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StatInfo parseFrom(CodedInputStream input) throws IOException {
            return (StatInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StatInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StatInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StatInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static StatInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StatInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<StatInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public StatInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private Object expIds;
            private Object recommendStat;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return statInfoTable.ensureFieldAccessorsInitialized(StatInfo.class, Builder.class);
            }

            private Builder() {
                this.expIds = "";
                this.recommendStat = "";
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.expIds = "";
                this.recommendStat = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                this.expIds = "";
                this.recommendStat = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return statInfoDescriptor;
            }

            @Override
            public StatInfo getDefaultInstanceForType() {
                return StatInfo.getDefaultInstance();
            }

            @Override
            public StatInfo build() {
                StatInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public StatInfo buildPartial() {
                StatInfo result = new StatInfo(this);
                result.expIds_ = this.expIds;
                result.recommendStat_ = this.recommendStat;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof StatInfo) {
                    return mergeFrom((StatInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(StatInfo other) {
                if (other == StatInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getExpIds().isEmpty()) {
                    this.expIds = other.expIds_;
                    onChanged();
                }
                if (!other.getRecommendStat().isEmpty()) {
                    this.recommendStat = other.recommendStat_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.expIds = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.recommendStat = input.readStringRequireUtf8();
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface AppSignOrBuilder extends MessageOrBuilder {
    }

    public static final class AppSign extends GeneratedMessageV3 implements AppSignOrBuilder {
        public static final int APK_SIGN_FIELD_NUMBER = 1;
        public static final int CERT_SIGN_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private volatile Object apkSign_;
        private volatile Object certSign_;
        private byte memoizedIsInitialized;
        private static final AppSign DEFAULT_INSTANCE = new AppSign();
        private static final Parser<AppSign> PARSER = new AbstractParser<AppSign>() {
            @Override
            public AppSign parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = AppSign.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        private AppSign(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private AppSign() {
            this.memoizedIsInitialized = (byte) -1;
            this.apkSign_ = "";
            this.certSign_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new AppSign();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return appSignDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return appSignTable.ensureFieldAccessorsInitialized(AppSign.class, Builder.class);
        }

        public String getApkSign() {
            Object ref = this.apkSign_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.apkSign_ = s;
            return s;
        }

        public ByteString getApkSignBytes() {
            Object ref = this.apkSign_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.apkSign_ = b;
            return b;
        }

        public String getCertSign() {
            Object ref = this.certSign_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.certSign_ = s;
            return s;
        }

        public ByteString getCertSignBytes() {
            Object ref = this.certSign_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.certSign_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!isStringEmpty(this.apkSign_)) {
                GeneratedMessageV3.writeString(output, 1, this.apkSign_);
            }
            if (!isStringEmpty(this.certSign_)) {
                GeneratedMessageV3.writeString(output, 2, this.certSign_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!isStringEmpty(this.apkSign_)) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.apkSign_);
            }
            if (!isStringEmpty(this.certSign_)) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.certSign_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AppSign)) {
                return super.equals(obj);
            }
            AppSign other = (AppSign) obj;
            if (getApkSign().equals(other.getApkSign()) && getCertSign().equals(other.getCertSign()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((53 * ((37 * ((53 * ((37 * (779 + getDescriptor().hashCode())) + 1)) + getApkSign().hashCode())) + 2)) + getCertSign().hashCode()) * 29;
            int hash2 = hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static AppSign parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppSign parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppSign parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppSign parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppSign parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppSign parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppSign parseFrom(InputStream input) throws IOException {
            return (AppSign) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AppSign parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AppSign) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppSign parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AppSign parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AppSign parseFrom(CodedInputStream input) throws IOException {
            return (AppSign) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AppSign parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AppSign) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AppSign prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static AppSign getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppSign> parser() {
            return PARSER;
        }

        @Override
        public Parser<AppSign> getParserForType() {
            return PARSER;
        }

        @Override
        public AppSign getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AppSignOrBuilder {
            private Object apkSign;
            private Object certSign;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return appSignTable.ensureFieldAccessorsInitialized(AppSign.class, Builder.class);
            }

            private Builder() {
                this.apkSign = "";
                this.certSign = "";
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.apkSign = "";
                this.certSign = "";
            }

            @Override
            public Builder clear() {
                super.clear();
                this.apkSign = "";
                this.certSign = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return appSignDescriptor;
            }

            @Override
            public AppSign getDefaultInstanceForType() {
                return AppSign.getDefaultInstance();
            }

            @Override
            public AppSign build() {
                AppSign result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public AppSign buildPartial() {
                AppSign result = new AppSign(this);
                result.apkSign_ = this.apkSign;
                result.certSign_ = this.certSign;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AppSign) {
                    return mergeFrom((AppSign) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(AppSign other) {
                if (other == AppSign.getDefaultInstance()) {
                    return this;
                }
                if (!other.getApkSign().isEmpty()) {
                    this.apkSign = other.apkSign_;
                    onChanged();
                }
                if (!other.getCertSign().isEmpty()) {
                    this.certSign = other.certSign_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.apkSign = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.certSign = input.readStringRequireUtf8();
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public enum BaseReturnCode implements ProtocolMessageEnum {
        SUCCESS(0),
        ERROR_UNKNOWN(500),
        ERROR_NON_LOGIN(40001),
        ERROR_LOGIN_FAILED(40002),
        ERROR_REGISTER_TOO_FREQUENTLY(40003),
        ERROR_PACKAGE_ILLEGAL(40004),
        ERROR_AUTH_TOKEN_EXPIRED(41001),
        ERROR_AUTH_TOKEN_UIN_NOT_MATCH(41002),
        ERROR_AUTH_TOKEN_DEVICE_ID_NOT_MATCH(41003),
        ERROR_AUTH_TOKEN_DECODE_FAILED(41004),
        ERROR_AUTH_TOKEN_FAILED_UNKNOWN(41005),
        SYSTEM_ERROR(42000),
        ERROR_INVALID_INPUT_PARAM(42001),
        ERROR_REPEAT_OPERATION(42002),
        ERROR_DATA_NOT_EXIST(42003),
        ERROR_BUSINESS_PROCESS(42004),
        UNRECOGNIZED(-1);
        
        public static final int ERROR_AUTH_TOKEN_DECODE_FAILED_VALUE = 41004;
        public static final int ERROR_AUTH_TOKEN_DEVICE_ID_NOT_MATCH_VALUE = 41003;
        public static final int ERROR_AUTH_TOKEN_EXPIRED_VALUE = 41001;
        public static final int ERROR_AUTH_TOKEN_FAILED_UNKNOWN_VALUE = 41005;
        public static final int ERROR_AUTH_TOKEN_UIN_NOT_MATCH_VALUE = 41002;
        public static final int ERROR_BUSINESS_PROCESS_VALUE = 42004;
        public static final int ERROR_DATA_NOT_EXIST_VALUE = 42003;
        public static final int ERROR_INVALID_INPUT_PARAM_VALUE = 42001;
        public static final int ERROR_LOGIN_FAILED_VALUE = 40002;
        public static final int ERROR_NON_LOGIN_VALUE = 40001;
        public static final int ERROR_PACKAGE_ILLEGAL_VALUE = 40004;
        public static final int ERROR_REGISTER_TOO_FREQUENTLY_VALUE = 40003;
        public static final int ERROR_REPEAT_OPERATION_VALUE = 42002;
        public static final int ERROR_UNKNOWN_VALUE = 500;
        public static final int SUCCESS_VALUE = 0;
        public static final int SYSTEM_ERROR_VALUE = 42000;
        private static final Internal.EnumLiteMap<BaseReturnCode> internalValueMap = new Internal.EnumLiteMap<BaseReturnCode>() {
            @Override
            public BaseReturnCode findValueByNumber(int number) {
                return BaseReturnCode.forNumber(number);
            }
        };
        private static final BaseReturnCode[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static BaseReturnCode valueOf(int value2) {
            return forNumber(value2);
        }

        public static BaseReturnCode forNumber(int value2) {
            if (value2 == 0) {
                return SUCCESS;
            }
            if (value2 == 500) {
                return ERROR_UNKNOWN;
            }
            switch (value2) {
                case 40001:
                    return ERROR_NON_LOGIN;
                case ERROR_LOGIN_FAILED_VALUE /* 40002 */:
                    return ERROR_LOGIN_FAILED;
                case ERROR_REGISTER_TOO_FREQUENTLY_VALUE /* 40003 */:
                    return ERROR_REGISTER_TOO_FREQUENTLY;
                case ERROR_PACKAGE_ILLEGAL_VALUE /* 40004 */:
                    return ERROR_PACKAGE_ILLEGAL;
                default:
                    switch (value2) {
                        case ERROR_AUTH_TOKEN_EXPIRED_VALUE /* 41001 */:
                            return ERROR_AUTH_TOKEN_EXPIRED;
                        case ERROR_AUTH_TOKEN_UIN_NOT_MATCH_VALUE /* 41002 */:
                            return ERROR_AUTH_TOKEN_UIN_NOT_MATCH;
                        case ERROR_AUTH_TOKEN_DEVICE_ID_NOT_MATCH_VALUE /* 41003 */:
                            return ERROR_AUTH_TOKEN_DEVICE_ID_NOT_MATCH;
                        case ERROR_AUTH_TOKEN_DECODE_FAILED_VALUE /* 41004 */:
                            return ERROR_AUTH_TOKEN_DECODE_FAILED;
                        case ERROR_AUTH_TOKEN_FAILED_UNKNOWN_VALUE /* 41005 */:
                            return ERROR_AUTH_TOKEN_FAILED_UNKNOWN;
                        default:
                            switch (value2) {
                                case SYSTEM_ERROR_VALUE /* 42000 */:
                                    return SYSTEM_ERROR;
                                case ERROR_INVALID_INPUT_PARAM_VALUE /* 42001 */:
                                    return ERROR_INVALID_INPUT_PARAM;
                                case ERROR_REPEAT_OPERATION_VALUE /* 42002 */:
                                    return ERROR_REPEAT_OPERATION;
                                case ERROR_DATA_NOT_EXIST_VALUE /* 42003 */:
                                    return ERROR_DATA_NOT_EXIST;
                                case ERROR_BUSINESS_PROCESS_VALUE /* 42004 */:
                                    return ERROR_BUSINESS_PROCESS;
                                default:
                                    return null;
                            }
                    }
            }
        }

        public static Internal.EnumLiteMap<BaseReturnCode> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return BasePb.getFileDescriptor().getEnumTypes().get(3);
        }

        public static BaseReturnCode valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        BaseReturnCode(int value2) {
            this.value = value2;
        }
    }

    public enum VersionEnvironment implements ProtocolMessageEnum {
        VER_ENV_DEBUG(0),
        VER_ENV_DB(1),
        VER_ENV_RELEASE(2),
        UNRECOGNIZED(-1);
        
        public static final int VER_ENV_DB_VALUE = 1;
        public static final int VER_ENV_DEBUG_VALUE = 0;
        public static final int VER_ENV_RELEASE_VALUE = 2;
        private static final Internal.EnumLiteMap<VersionEnvironment> internalValueMap = new Internal.EnumLiteMap<VersionEnvironment>() {
            @Override
            public VersionEnvironment findValueByNumber(int number) {
                return VersionEnvironment.forNumber(number);
            }
        };
        private static final VersionEnvironment[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static VersionEnvironment valueOf(int value2) {
            return forNumber(value2);
        }

        public static VersionEnvironment forNumber(int value2) {
            if (value2 == 0) {
                return VER_ENV_DEBUG;
            }
            if (value2 == 1) {
                return VER_ENV_DB;
            }
            if (value2 != 2) {
                return null;
            }
            return VER_ENV_RELEASE;
        }

        public static Internal.EnumLiteMap<VersionEnvironment> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return BasePb.getFileDescriptor().getEnumTypes().get(2);
        }

        public static VersionEnvironment valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        VersionEnvironment(int value2) {
            this.value = value2;
        }
    }

    public enum EheChannelID implements ProtocolMessageEnum {
        UNKNOWN(0),
        EHE_YYB_CHANNEL_ID(10001),
        EHE_OFFIWEB_CHANNEL_ID(20001),
        EHE_IOS_CHANNEL_ID(30001),
        EHE_VIVO_CHANNEL_ID(40001),
        EHE_OPPO_CHANNEL_ID(50001),
        EHE_XIAOMI_CHANNEL_ID(70001),
        EHE_YINGYH_CHANNEL_ID(100001),
        EHE_LENOVO_CHANNEL_ID(120001),
        UNRECOGNIZED(-1);
        
        public static final int EHE_IOS_CHANNEL_ID_VALUE = 30001;
        public static final int EHE_LENOVO_CHANNEL_ID_VALUE = 120001;
        public static final int EHE_OFFIWEB_CHANNEL_ID_VALUE = 20001;
        public static final int EHE_OPPO_CHANNEL_ID_VALUE = 50001;
        public static final int EHE_VIVO_CHANNEL_ID_VALUE = 40001;
        public static final int EHE_XIAOMI_CHANNEL_ID_VALUE = 70001;
        public static final int EHE_YINGYH_CHANNEL_ID_VALUE = 100001;
        public static final int EHE_YYB_CHANNEL_ID_VALUE = 10001;
        public static final int UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<EheChannelID> internalValueMap = new Internal.EnumLiteMap<EheChannelID>() {
            @Override
            public EheChannelID findValueByNumber(int number) {
                return EheChannelID.forNumber(number);
            }
        };
        private static final EheChannelID[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static EheChannelID valueOf(int value2) {
            return forNumber(value2);
        }

        public static EheChannelID forNumber(int value2) {
            if (value2 == 0) {
                return UNKNOWN;
            }
            if (value2 == 10001) {
                return EHE_YYB_CHANNEL_ID;
            }
            if (value2 == 20001) {
                return EHE_OFFIWEB_CHANNEL_ID;
            }
            if (value2 == 30001) {
                return EHE_IOS_CHANNEL_ID;
            }
            if (value2 == 40001) {
                return EHE_VIVO_CHANNEL_ID;
            }
            if (value2 == 50001) {
                return EHE_OPPO_CHANNEL_ID;
            }
            if (value2 == 70001) {
                return EHE_XIAOMI_CHANNEL_ID;
            }
            if (value2 == 100001) {
                return EHE_YINGYH_CHANNEL_ID;
            }
            if (value2 != 120001) {
                return null;
            }
            return EHE_LENOVO_CHANNEL_ID;
        }

        public static Internal.EnumLiteMap<EheChannelID> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return BasePb.getFileDescriptor().getEnumTypes().get(1);
        }

        public static EheChannelID valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        EheChannelID(int value2) {
            this.value = value2;
        }
    }

    public enum PlatformType implements ProtocolMessageEnum {
        ANDROID(0),
        IOS(1),
        ALL_PLATFORM(-1),
        UNRECOGNIZED(-1);
        
        public static final int ALL_PLATFORM_VALUE = -1;
        public static final int ANDROID_VALUE = 0;
        public static final int IOS_VALUE = 1;
        private static final Internal.EnumLiteMap<PlatformType> internalValueMap = new Internal.EnumLiteMap<PlatformType>() {
            @Override
            public PlatformType findValueByNumber(int number) {
                return PlatformType.forNumber(number);
            }
        };
        private static final PlatformType[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static PlatformType valueOf(int value2) {
            return forNumber(value2);
        }

        public static PlatformType forNumber(int value2) {
            if (value2 == -1) {
                return ALL_PLATFORM;
            }
            if (value2 == 0) {
                return ANDROID;
            }
            if (value2 != 1) {
                return null;
            }
            return IOS;
        }

        public static Internal.EnumLiteMap<PlatformType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return BasePb.getFileDescriptor().getEnumTypes().get(0);
        }

        public static PlatformType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        PlatformType(int value2) {
            this.value = value2;
        }
    }
}
