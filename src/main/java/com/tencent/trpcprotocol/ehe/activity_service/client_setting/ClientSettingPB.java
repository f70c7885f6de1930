package com.tencent.trpcprotocol.ehe.activity_service.client_setting;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;

public final class ClientSettingPB {
  // Serialized descriptor of client_setting.proto, depending on ehe/common/base.proto
  private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\u0014client_setting.proto\u0012\u0019trpc.ehe.activity_service\u001a\u0015ehe/common/base.proto\"\u0088\u0001\n\u0007ExpItem\u0012\u000e\n\u0006exp_id\u0018\u0001 \u0001(\u0003\u0012>\n\u0006params\u0018\u0002 \u0003(\u000b2..trpc.ehe.activity_service.ExpItem.ParamsEntry\u001a-\n\u000bParamsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"H\n\u0012ClientExpConfigReq\u00122\n\fbase_request\u0018\u0001 \u0001(\u000b2\u001c.trpc.ehe.common.BaseRequest\"\u00f2\u0001\n\u0012ClientExpConfigRsp\u00124\n\rbase_response\u0018\u0001 \u0001(\u000b2\u001d.trpc.ehe.common.BaseResponse\u0012P\n\nlayer_exps\u0018\u0002 \u0003(\u000b2<.trpc.ehe.activity_service.ClientExpConfigRsp.LayerExpsEntry\u001aT\n\u000eLayerExpsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u00121\n\u0005value\u0018\u0002 \u0001(\u000b2\".trpc.ehe.activity_service.ExpItem:\u00028\u00012\u0083\u0001\n\rClientSetting\u0012r\n\u0012GetClientExpConfig\u0012-.trpc.ehe.activity_service.ClientExpConfigReq\u001a-.trpc.ehe.activity_service.ClientExpConfigRspB\u008f\u0001\n<com.tencent.trpcprotocol.ehe.activity_service.client_settingB\u000fClientSettingPBP\0Z<git.example/trpcprotocol/ehe/activity_service_client_settingb\u0006proto3" },
      new Descriptors.FileDescriptor[] { BasePb.getFileDescriptor() });

  private static final Descriptors.Descriptor internalStaticVar_trpc_ehe_activity_service_ExpItem_descriptor;

  private static final GeneratedMessageV3.FieldAccessorTable internalStaticVar_trpc_ehe_activity_service_ExpItem_fieldAccessorTable;

  private static final Descriptors.Descriptor internalStaticVar_trpc_ehe_activity_service_ExpItem_ParamsEntry_descriptor;

  private static final GeneratedMessageV3.FieldAccessorTable internalStaticVar_trpc_ehe_activity_service_ExpItem_ParamsEntry_fieldAccessorTable;

  private static final Descriptors.Descriptor internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_descriptor;

  private static final GeneratedMessageV3.FieldAccessorTable internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_fieldAccessorTable;

  private static final Descriptors.Descriptor internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_descriptor;

  private static final GeneratedMessageV3.FieldAccessorTable internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_fieldAccessorTable;

  private static final Descriptors.Descriptor internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_LayerExpsEntry_descriptor;

  private static final GeneratedMessageV3.FieldAccessorTable internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_LayerExpsEntry_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  static {
    internalStaticVar_trpc_ehe_activity_service_ExpItem_descriptor = getDescriptor().getMessageTypes().get(0);
    internalStaticVar_trpc_ehe_activity_service_ExpItem_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalStaticVar_trpc_ehe_activity_service_ExpItem_descriptor, new String[] { "ExpId", "Params" });
    internalStaticVar_trpc_ehe_activity_service_ExpItem_ParamsEntry_descriptor = internalStaticVar_trpc_ehe_activity_service_ExpItem_descriptor.getNestedTypes().get(0);
    internalStaticVar_trpc_ehe_activity_service_ExpItem_ParamsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalStaticVar_trpc_ehe_activity_service_ExpItem_ParamsEntry_descriptor, new String[] { "Key", "Value" });
    internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_descriptor = getDescriptor().getMessageTypes().get(1);
    internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_descriptor, new String[] { "BaseRequest" });
    internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_descriptor = getDescriptor().getMessageTypes().get(2);
    internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_descriptor, new String[] { "BaseResponse", "LayerExps" });
    internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_LayerExpsEntry_descriptor = internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_descriptor.getNestedTypes().get(0);
    internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_LayerExpsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_LayerExpsEntry_descriptor, new String[] { "Key", "Value" });
    BasePb.getFileDescriptor();
  }

  public static final class ClientExpConfigRsp extends GeneratedMessageV3 implements MessageOrBuilder {
    private ClientExpConfigRsp(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private ClientExpConfigRsp() {
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter param1UnusedPrivateParameter) {
      return new ClientExpConfigRsp();
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private ClientExpConfigRsp(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(param1ExtensionRegistryLite);
      boolean bool1 = false;
      boolean bool2 = false;
      UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
      try {
        while (!bool1) {
          int i = param1CodedInputStream.readTag();
          BasePb.BaseResponse.BaseResponseBuilder baseResponseBuilder;
          MapEntry<String, ExpItem> mapEntry;
          switch (i) {
            case 0:
              bool1 = true;
              continue;
            default:
              if (!parseUnknownField(param1CodedInputStream, builder, param1ExtensionRegistryLite, i))
                bool1 = true; 
              continue;
            case 10:
              baseResponseBuilder = null;
              if (this.baseResponse_ != null)
                baseResponseBuilder = this.baseResponse_.toBuilder(); 
              this.baseResponse_ = (BasePb.BaseResponse)param1CodedInputStream.readMessage(BasePb.BaseResponse.parser(), param1ExtensionRegistryLite);
              if (baseResponseBuilder != null) {
                baseResponseBuilder.mergeFrom(this.baseResponse_);
                this.baseResponse_ = baseResponseBuilder.buildPartial();
              } 
              continue;
            case 18:
              if (!(bool2 & true)) {
                this.layerExps_ = MapField.newMapField(LayerExpsEntryHolder.defaultEntry);
                bool2 |= true;
              } 
              mapEntry = param1CodedInputStream.readMessage(LayerExpsEntryHolder.defaultEntry.getParserForType(), param1ExtensionRegistryLite);
              this.layerExps_.getMutableMap().put(mapEntry.getKey(), mapEntry.getValue());
              continue;
          } 
        } 
      } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
        throw invalidProtocolBufferException.setUnfinishedMessage(this);
      } catch (IOException iOException) {
        throw (new InvalidProtocolBufferException(iOException))
          .setUnfinishedMessage(this);
      } finally {
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
      } 
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_descriptor;
    }

    protected MapField internalGetMapField(int param1Int) {
      switch (param1Int) {
        case 2:
          return internalGetLayerExps();
      } 
      throw new RuntimeException("Invalid map field number: " + param1Int);
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_fieldAccessorTable
        .ensureFieldAccessorsInitialized(ClientExpConfigRsp.class, ClientExpConfigRspBuilder.class);
    }

    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;

    private BasePb.BaseResponse baseResponse_;

    public boolean hasBaseResponse() {
      return (this.baseResponse_ != null);
    }

    public BasePb.BaseResponse getBaseResponse() {
      return (this.baseResponse_ == null) ? BasePb.BaseResponse.getDefaultInstance() : this.baseResponse_;
    }

    public BasePb.BaseResponseOrBuilder getBaseResponseOrBuilder() {
      return getBaseResponse();
    }

    public static final int LAYER_EXPS_FIELD_NUMBER = 2;

    private MapField<String, ExpItem> layerExps_;

    private MapField<String, ExpItem> internalGetLayerExps() {
      if (this.layerExps_ == null)
        return MapField.emptyMapField(LayerExpsEntryHolder.defaultEntry); 
      return this.layerExps_;
    }

    public int getLayerExpsCount() {
      return internalGetLayerExps().getMap().size();
    }

    public boolean containsLayerExps(String param1String) {
      Objects.requireNonNull(param1String);
      return internalGetLayerExps().getMap().containsKey(param1String);
    }

    @Deprecated
    public Map<String, ExpItem> getLayerExps() {
      return getLayerExpsMap();
    }

    public Map<String, ExpItem> getLayerExpsMap() {
      return internalGetLayerExps().getMap();
    }

    public ExpItem getLayerExpsOrDefault(String param1String, ExpItem param1ExpItem) {
      Objects.requireNonNull(param1String);
      Map<String, ExpItem> map = internalGetLayerExps().getMap();
      return map.containsKey(param1String) ? map.get(param1String) : param1ExpItem;
    }

    public ExpItem getLayerExpsOrThrow(String param1String) {
      Objects.requireNonNull(param1String);
      Map<String, ExpItem> map = internalGetLayerExps().getMap();
      if (!map.containsKey(param1String))
        throw new IllegalArgumentException(); 
      return map.get(param1String);
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
      byte b = this.memoizedIsInitialized;
      if (b == 1)
        return true; 
      if (b == 0)
        return false; 
      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream param1CodedOutputStream) throws IOException {
      if (this.baseResponse_ != null)
        param1CodedOutputStream.writeMessage(1, getBaseResponse()); 
      GeneratedMessageV3.serializeStringMapTo(param1CodedOutputStream, internalGetLayerExps(), LayerExpsEntryHolder.defaultEntry, 2);
      this.unknownFields.writeTo(param1CodedOutputStream);
    }

    public int getSerializedSize() {
      int i = this.memoizedSize;
      if (i != -1)
        return i; 
      i = 0;
      if (this.baseResponse_ != null)
        i += CodedOutputStream.computeMessageSize(1, getBaseResponse()); 
      for (Map.Entry<String, ExpItem> entry : (internalGetLayerExps().getMap()).entrySet()) {
        MapEntry<String, ExpItem> mapEntry = LayerExpsEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
        i += CodedOutputStream.computeMessageSize(2, mapEntry);
      } 
      i += this.unknownFields.getSerializedSize();
      this.memoizedSize = i;
      return i;
    }

    public boolean equals(Object param1Object) {
      if (param1Object == this)
        return true; 
      if (!(param1Object instanceof ClientExpConfigRsp))
        return super.equals(param1Object); 
      ClientExpConfigRsp clientExpConfigRsp = (ClientExpConfigRsp)param1Object;
      if (hasBaseResponse() != clientExpConfigRsp.hasBaseResponse())
        return false; 
      if (hasBaseResponse() && !getBaseResponse().equals(clientExpConfigRsp.getBaseResponse()))
        return false; 
      if (!internalGetLayerExps().equals(clientExpConfigRsp.internalGetLayerExps()))
        return false; 
      if (!this.unknownFields.equals(clientExpConfigRsp.unknownFields))
        return false; 
      return true;
    }

    public int hashCode() {
      int i = this.memoizedHashCode;
      if (i != 0)
        return i; 
      i = 779 + getDescriptor().hashCode();
      if (hasBaseResponse()) {
        i = 37 * i + 1;
        i = 53 * i + getBaseResponse().hashCode();
      } 
      if (!(internalGetLayerExps().getMap()).isEmpty()) {
        i = 37 * i + 2;
        i = 53 * i + internalGetLayerExps().hashCode();
      } 
      i = 29 * i + this.unknownFields.hashCode();
      this.memoizedHashCode = i;
      return i;
    }

    public static ClientExpConfigRsp parseFrom(ByteBuffer param1ByteBuffer) throws InvalidProtocolBufferException {
      return (ClientExpConfigRsp)PARSER.parseFrom(param1ByteBuffer);
    }

    public static ClientExpConfigRsp parseFrom(ByteBuffer param1ByteBuffer, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ClientExpConfigRsp)PARSER.parseFrom(param1ByteBuffer, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigRsp parseFrom(ByteString param1ByteString) throws InvalidProtocolBufferException {
      return (ClientExpConfigRsp)PARSER.parseFrom(param1ByteString);
    }

    public static ClientExpConfigRsp parseFrom(ByteString param1ByteString, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ClientExpConfigRsp)PARSER.parseFrom(param1ByteString, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigRsp parseFrom(byte[] param1ArrayOfbyte) throws InvalidProtocolBufferException {
      return (ClientExpConfigRsp)PARSER.parseFrom(param1ArrayOfbyte);
    }

    public static ClientExpConfigRsp parseFrom(byte[] param1ArrayOfbyte, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ClientExpConfigRsp)PARSER.parseFrom(param1ArrayOfbyte, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigRsp parseFrom(InputStream param1InputStream) throws IOException {
      return (ClientExpConfigRsp)GeneratedMessageV3.parseWithIOException(PARSER, param1InputStream);
    }

    public static ClientExpConfigRsp parseFrom(InputStream param1InputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ClientExpConfigRsp)GeneratedMessageV3.parseWithIOException(PARSER, param1InputStream, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigRsp parseDelimitedFrom(InputStream param1InputStream) throws IOException {
      return (ClientExpConfigRsp)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, param1InputStream);
    }

    public static ClientExpConfigRsp parseDelimitedFrom(InputStream param1InputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ClientExpConfigRsp)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, param1InputStream, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigRsp parseFrom(CodedInputStream param1CodedInputStream) throws IOException {
      return (ClientExpConfigRsp)GeneratedMessageV3.parseWithIOException(PARSER, param1CodedInputStream);
    }

    public static ClientExpConfigRsp parseFrom(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ClientExpConfigRsp)GeneratedMessageV3.parseWithIOException(PARSER, param1CodedInputStream, param1ExtensionRegistryLite);
    }

    public ClientExpConfigRspBuilder newBuilderForType() {
      return newBuilder();
    }

    public static ClientExpConfigRspBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static ClientExpConfigRspBuilder newBuilder(ClientExpConfigRsp param1ClientExpConfigRsp) {
      return DEFAULT_INSTANCE.toBuilder().mergeClientExpConfigRsp(param1ClientExpConfigRsp);
    }

    public ClientExpConfigRspBuilder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? new ClientExpConfigRspBuilder() : 
        (new ClientExpConfigRspBuilder()).mergeClientExpConfigRsp(this);
    }

    protected ClientExpConfigRspBuilder newBuilderForType(GeneratedMessageV3.BuilderParent param1BuilderParent) {
      ClientExpConfigRspBuilder builder = new ClientExpConfigRspBuilder(param1BuilderParent);
      return builder;
    }

    public static ClientExpConfigRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ClientExpConfigRsp> parser() {
      return PARSER;
    }

    public Parser<ClientExpConfigRsp> getParserForType() {
      return PARSER;
    }

    public ClientExpConfigRsp getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final ClientExpConfigRsp DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new ClientExpConfigRsp();
    }

    private static final Parser<ClientExpConfigRsp> PARSER = new AbstractParser<ClientExpConfigRsp>() {
        public ClientExpConfigRsp parsePartialFrom(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
          return new ClientExpConfigRsp(param1CodedInputStream, param1ExtensionRegistryLite);
        }
      };

    public static final class ClientExpConfigRspBuilder extends GeneratedMessageV3.Builder<ClientExpConfigRspBuilder> implements MessageOrBuilder {
      protected MapField internalGetMapField(int param2Int) {
        switch (param2Int) {
          case 2:
            return internalGetLayerExps();
        } 
        throw new RuntimeException("Invalid map field number: " + param2Int);
      }

      protected MapField internalGetMutableMapField(int param2Int) {
        switch (param2Int) {
          case 2:
            return internalGetMutableLayerExps();
        } 
        throw new RuntimeException("Invalid map field number: " + param2Int);
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_fieldAccessorTable
          .ensureFieldAccessorsInitialized(ClientExpConfigRsp.class, ClientExpConfigRspBuilder.class);
      }

      private ClientExpConfigRspBuilder() {
        maybeForceBuilderInitialization();
      }

      private ClientExpConfigRspBuilder(GeneratedMessageV3.BuilderParent param2BuilderParent) {
        super(param2BuilderParent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders);
      }

      public ClientExpConfigRspBuilder clear() {
        super.clear();
        if (this.baseResponseBuilder_ == null) {
          this.baseResponse_ = null;
        } else {
          this.baseResponse_ = null;
          this.baseResponseBuilder_ = null;
        } 
        internalGetMutableLayerExps().clear();
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_descriptor;
      }

      public ClientExpConfigRsp getDefaultInstanceForType() {
        return ClientExpConfigRsp.getDefaultInstance();
      }

      public ClientExpConfigRsp build() {
        ClientExpConfigRsp clientExpConfigRsp = buildPartial();
        if (!clientExpConfigRsp.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(clientExpConfigRsp); 
        return clientExpConfigRsp;
      }

      public ClientExpConfigRsp buildPartial() {
        ClientExpConfigRsp clientExpConfigRsp = new ClientExpConfigRsp(this);
        if (this.baseResponseBuilder_ == null) {
          clientExpConfigRsp.baseResponse_ = this.baseResponse_;
        } else {
          clientExpConfigRsp.baseResponse_ = this.baseResponseBuilder_.build();
        } 
        clientExpConfigRsp.layerExps_ = internalGetLayerExps();
        clientExpConfigRsp.layerExps_.makeImmutable();
        onBuilt();
        return clientExpConfigRsp;
      }

      public ClientExpConfigRspBuilder clone() {
        return super.clone();
      }

      public ClientExpConfigRspBuilder setField(Descriptors.FieldDescriptor param2FieldDescriptor, Object param2Object) {
        return super.setField(param2FieldDescriptor, param2Object);
      }

      public ClientExpConfigRspBuilder clearField(Descriptors.FieldDescriptor param2FieldDescriptor) {
        return super.clearField(param2FieldDescriptor);
      }

      public ClientExpConfigRspBuilder clearOneof(Descriptors.OneofDescriptor param2OneofDescriptor) {
        return super.clearOneof(param2OneofDescriptor);
      }

      public ClientExpConfigRspBuilder setRepeatedField(Descriptors.FieldDescriptor param2FieldDescriptor, int param2Int, Object param2Object) {
        return super.setRepeatedField(param2FieldDescriptor, param2Int, param2Object);
      }

      public ClientExpConfigRspBuilder addRepeatedField(Descriptors.FieldDescriptor param2FieldDescriptor, Object param2Object) {
        return super.addRepeatedField(param2FieldDescriptor, param2Object);
      }

      public ClientExpConfigRspBuilder mergeFrom(Message param2Message) {
        if (param2Message instanceof ClientExpConfigRsp)
          return mergeClientExpConfigRsp((ClientExpConfigRsp)param2Message); 
        super.mergeFrom(param2Message);
        return this;
      }

      public ClientExpConfigRspBuilder mergeClientExpConfigRsp(ClientExpConfigRsp param2ClientExpConfigRsp) {
        if (param2ClientExpConfigRsp == ClientExpConfigRsp.getDefaultInstance())
          return this; 
        if (param2ClientExpConfigRsp.hasBaseResponse())
          mergeBaseResponse(param2ClientExpConfigRsp.getBaseResponse()); 
        internalGetMutableLayerExps().mergeFrom(param2ClientExpConfigRsp.internalGetLayerExps());
        mergeUnknownFields(param2ClientExpConfigRsp.unknownFields);
        onChanged();
        return this;
      }

      public final ClientExpConfigRspBuilder mergeUnknownFields(UnknownFieldSet param2UnknownFieldSet) {
        return super.mergeUnknownFields(param2UnknownFieldSet);
      }

      public final ClientExpConfigRspBuilder setUnknownFields(UnknownFieldSet param2UnknownFieldSet) {
        return super.setUnknownFields(param2UnknownFieldSet);
      }

      public final boolean isInitialized() {
        return true;
      }

      public ClientExpConfigRspBuilder mergeFrom(CodedInputStream param2CodedInputStream, ExtensionRegistryLite param2ExtensionRegistryLite) throws IOException {
        ClientExpConfigRsp clientExpConfigRsp = null;
        try {
          clientExpConfigRsp = (ClientExpConfigRsp)ClientExpConfigRsp.PARSER.parsePartialFrom(param2CodedInputStream, param2ExtensionRegistryLite);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
          clientExpConfigRsp = (ClientExpConfigRsp)invalidProtocolBufferException.getUnfinishedMessage();
          throw invalidProtocolBufferException.unwrapIOException();
        } finally {
          if (clientExpConfigRsp != null)
            mergeClientExpConfigRsp(clientExpConfigRsp); 
        } 
        return this;
      }

      private BasePb.BaseResponse baseResponse_;

      private SingleFieldBuilderV3<BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;

      public ClientExpConfigRspBuilder mergeBaseResponse(BasePb.BaseResponse param2BaseResponse) {
        if (this.baseResponseBuilder_ == null) {
          if (this.baseResponse_ != null) {
            this.baseResponse_ = BasePb.BaseResponse.newBuilder(this.baseResponse_).mergeFrom(param2BaseResponse).buildPartial();
          } else {
            this.baseResponse_ = param2BaseResponse;
          } 
          onChanged();
        } else {
          this.baseResponseBuilder_.mergeFrom(param2BaseResponse);
        } 
        return this;
      }

      private MapField<String, ExpItem> layerExps_;

      private MapField<String, ExpItem> internalGetLayerExps() {
        if (this.layerExps_ == null)
          return MapField.emptyMapField(LayerExpsEntryHolder.defaultEntry); 
        return this.layerExps_;
      }

      private MapField<String, ExpItem> internalGetMutableLayerExps() {
        onChanged();
        if (this.layerExps_ == null)
          this.layerExps_ = MapField.newMapField(LayerExpsEntryHolder.defaultEntry); 
        if (!this.layerExps_.isMutable())
          this.layerExps_ = this.layerExps_.copy(); 
        return this.layerExps_;
      }
    }

    private static final class LayerExpsEntryHolder {
      static final MapEntry<String, ClientSettingPB.ExpItem> defaultEntry = MapEntry.newDefaultInstance(ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigRsp_LayerExpsEntry_descriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ClientSettingPB.ExpItem.getDefaultInstance());
    }
  }

  public static final class ClientExpConfigReq extends GeneratedMessageV3 implements MessageOrBuilder {
    private ClientExpConfigReq(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private ClientExpConfigReq() {
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter param1UnusedPrivateParameter) {
      return new ClientExpConfigReq();
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private ClientExpConfigReq(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(param1ExtensionRegistryLite);
      boolean bool = false;
      UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
      try {
        while (!bool) {
          int i = param1CodedInputStream.readTag();
          BasePb.BaseRequest.BaseRequestBuilder baseRequestBuilder;
          switch (i) {
            case 0:
              bool = true;
              continue;
            case 10:
              baseRequestBuilder = null;
              if (this.baseRequest_ != null)
                baseRequestBuilder = this.baseRequest_.toBuilder(); 
              this.baseRequest_ = (BasePb.BaseRequest)param1CodedInputStream.readMessage(BasePb.BaseRequest.parser(), param1ExtensionRegistryLite);
              if (baseRequestBuilder != null) {
                baseRequestBuilder.mergeFrom(this.baseRequest_);
                this.baseRequest_ = baseRequestBuilder.buildPartial();
              } 
              continue;
          } 
          if (!parseUnknownField(param1CodedInputStream, builder, param1ExtensionRegistryLite, i))
            bool = true; 
        } 
      } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
        throw invalidProtocolBufferException.setUnfinishedMessage(this);
      } catch (IOException iOException) {
        throw (new InvalidProtocolBufferException(iOException))
          .setUnfinishedMessage(this);
      } finally {
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
      } 
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_fieldAccessorTable
        .ensureFieldAccessorsInitialized(ClientExpConfigReq.class, ClientExpConfigReqBuilder.class);
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;

    private BasePb.BaseRequest baseRequest_;

    public boolean hasBaseRequest() {
      return (this.baseRequest_ != null);
    }

    public BasePb.BaseRequest getBaseRequest() {
      return (this.baseRequest_ == null) ? BasePb.BaseRequest.getDefaultInstance() : this.baseRequest_;
    }

    public BasePb.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      return getBaseRequest();
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
      byte b = this.memoizedIsInitialized;
      if (b == 1)
        return true; 
      if (b == 0)
        return false; 
      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream param1CodedOutputStream) throws IOException {
      if (this.baseRequest_ != null)
        param1CodedOutputStream.writeMessage(1, getBaseRequest()); 
      this.unknownFields.writeTo(param1CodedOutputStream);
    }

    public int getSerializedSize() {
      int i = this.memoizedSize;
      if (i != -1)
        return i; 
      i = 0;
      if (this.baseRequest_ != null)
        i += CodedOutputStream.computeMessageSize(1, getBaseRequest()); 
      i += this.unknownFields.getSerializedSize();
      this.memoizedSize = i;
      return i;
    }

    public boolean equals(Object param1Object) {
      if (param1Object == this)
        return true; 
      if (!(param1Object instanceof ClientExpConfigReq))
        return super.equals(param1Object); 
      ClientExpConfigReq clientExpConfigReq = (ClientExpConfigReq)param1Object;
      if (hasBaseRequest() != clientExpConfigReq.hasBaseRequest())
        return false; 
      if (hasBaseRequest() && !getBaseRequest().equals(clientExpConfigReq.getBaseRequest()))
        return false; 
      if (!this.unknownFields.equals(clientExpConfigReq.unknownFields))
        return false; 
      return true;
    }

    public int hashCode() {
      int i = this.memoizedHashCode;
      if (i != 0)
        return i; 
      i = 779 + getDescriptor().hashCode();
      if (hasBaseRequest()) {
        i = 37 * i + 1;
        i = 53 * i + getBaseRequest().hashCode();
      } 
      i = 29 * i + this.unknownFields.hashCode();
      this.memoizedHashCode = i;
      return i;
    }

    public static ClientExpConfigReq parseFrom(ByteBuffer param1ByteBuffer) throws InvalidProtocolBufferException {
      return (ClientExpConfigReq)PARSER.parseFrom(param1ByteBuffer);
    }

    public static ClientExpConfigReq parseFrom(ByteBuffer param1ByteBuffer, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ClientExpConfigReq)PARSER.parseFrom(param1ByteBuffer, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigReq parseFrom(ByteString param1ByteString) throws InvalidProtocolBufferException {
      return (ClientExpConfigReq)PARSER.parseFrom(param1ByteString);
    }

    public static ClientExpConfigReq parseFrom(ByteString param1ByteString, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ClientExpConfigReq)PARSER.parseFrom(param1ByteString, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigReq parseFrom(byte[] param1ArrayOfbyte) throws InvalidProtocolBufferException {
      return (ClientExpConfigReq)PARSER.parseFrom(param1ArrayOfbyte);
    }

    public static ClientExpConfigReq parseFrom(byte[] param1ArrayOfbyte, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ClientExpConfigReq)PARSER.parseFrom(param1ArrayOfbyte, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigReq parseFrom(InputStream param1InputStream) throws IOException {
      return (ClientExpConfigReq)GeneratedMessageV3.parseWithIOException(PARSER, param1InputStream);
    }

    public static ClientExpConfigReq parseFrom(InputStream param1InputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ClientExpConfigReq)GeneratedMessageV3.parseWithIOException(PARSER, param1InputStream, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigReq parseDelimitedFrom(InputStream param1InputStream) throws IOException {
      return (ClientExpConfigReq)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, param1InputStream);
    }

    public static ClientExpConfigReq parseDelimitedFrom(InputStream param1InputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ClientExpConfigReq)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, param1InputStream, param1ExtensionRegistryLite);
    }

    public static ClientExpConfigReq parseFrom(CodedInputStream param1CodedInputStream) throws IOException {
      return (ClientExpConfigReq)GeneratedMessageV3.parseWithIOException(PARSER, param1CodedInputStream);
    }

    public static ClientExpConfigReq parseFrom(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ClientExpConfigReq)GeneratedMessageV3.parseWithIOException(PARSER, param1CodedInputStream, param1ExtensionRegistryLite);
    }

    public ClientExpConfigReqBuilder newBuilderForType() {
      return newBuilder();
    }

    public static ClientExpConfigReqBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static ClientExpConfigReqBuilder newBuilder(ClientExpConfigReq param1ClientExpConfigReq) {
      return DEFAULT_INSTANCE.toBuilder().mergeClientExpConfigReq(param1ClientExpConfigReq);
    }

    public ClientExpConfigReqBuilder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? new ClientExpConfigReqBuilder() : 
        (new ClientExpConfigReqBuilder()).mergeClientExpConfigReq(this);
    }

    protected ClientExpConfigReqBuilder newBuilderForType(GeneratedMessageV3.BuilderParent param1BuilderParent) {
      ClientExpConfigReqBuilder builder = new ClientExpConfigReqBuilder(param1BuilderParent);
      return builder;
    }

    public static ClientExpConfigReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ClientExpConfigReq> parser() {
      return PARSER;
    }

    public Parser<ClientExpConfigReq> getParserForType() {
      return PARSER;
    }

    public ClientExpConfigReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final ClientExpConfigReq DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new ClientExpConfigReq();
    }

    private static final Parser<ClientExpConfigReq> PARSER = new AbstractParser<ClientExpConfigReq>() {
        public ClientExpConfigReq parsePartialFrom(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
          return new ClientExpConfigReq(param1CodedInputStream, param1ExtensionRegistryLite);
        }
      };

    public static final class ClientExpConfigReqBuilder extends GeneratedMessageV3.Builder<ClientExpConfigReqBuilder> implements MessageOrBuilder {
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_fieldAccessorTable
          .ensureFieldAccessorsInitialized(ClientExpConfigReq.class, ClientExpConfigReqBuilder.class);
      }

      private ClientExpConfigReqBuilder() {
        maybeForceBuilderInitialization();
      }

      private ClientExpConfigReqBuilder(GeneratedMessageV3.BuilderParent param2BuilderParent) {
        super(param2BuilderParent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders);
      }

      public ClientExpConfigReqBuilder clear() {
        super.clear();
        if (this.baseRequestBuilder_ == null) {
          this.baseRequest_ = null;
        } else {
          this.baseRequest_ = null;
          this.baseRequestBuilder_ = null;
        } 
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ClientExpConfigReq_descriptor;
      }

      public ClientExpConfigReq getDefaultInstanceForType() {
        return ClientExpConfigReq.getDefaultInstance();
      }

      public ClientExpConfigReq build() {
        ClientExpConfigReq clientExpConfigReq = buildPartial();
        if (!clientExpConfigReq.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(clientExpConfigReq); 
        return clientExpConfigReq;
      }

      public ClientExpConfigReq buildPartial() {
        ClientExpConfigReq clientExpConfigReq = new ClientExpConfigReq(this);
        if (this.baseRequestBuilder_ == null) {
          clientExpConfigReq.baseRequest_ = this.baseRequest_;
        } else {
          clientExpConfigReq.baseRequest_ = this.baseRequestBuilder_.build();
        } 
        onBuilt();
        return clientExpConfigReq;
      }

      public ClientExpConfigReqBuilder clone() {
        return super.clone();
      }

      public ClientExpConfigReqBuilder setField(Descriptors.FieldDescriptor param2FieldDescriptor, Object param2Object) {
        return super.setField(param2FieldDescriptor, param2Object);
      }

      public ClientExpConfigReqBuilder clearField(Descriptors.FieldDescriptor param2FieldDescriptor) {
        return super.clearField(param2FieldDescriptor);
      }

      public ClientExpConfigReqBuilder clearOneof(Descriptors.OneofDescriptor param2OneofDescriptor) {
        return super.clearOneof(param2OneofDescriptor);
      }

      public ClientExpConfigReqBuilder setRepeatedField(Descriptors.FieldDescriptor param2FieldDescriptor, int param2Int, Object param2Object) {
        return super.setRepeatedField(param2FieldDescriptor, param2Int, param2Object);
      }

      public ClientExpConfigReqBuilder addRepeatedField(Descriptors.FieldDescriptor param2FieldDescriptor, Object param2Object) {
        return super.addRepeatedField(param2FieldDescriptor, param2Object);
      }

      public ClientExpConfigReqBuilder mergeFrom(Message param2Message) {
        if (param2Message instanceof ClientExpConfigReq)
          return mergeClientExpConfigReq((ClientExpConfigReq)param2Message); 
        super.mergeFrom(param2Message);
        return this;
      }

      public ClientExpConfigReqBuilder mergeClientExpConfigReq(ClientExpConfigReq param2ClientExpConfigReq) {
        if (param2ClientExpConfigReq == ClientExpConfigReq.getDefaultInstance())
          return this; 
        if (param2ClientExpConfigReq.hasBaseRequest())
          mergeBaseRequest(param2ClientExpConfigReq.getBaseRequest()); 
        mergeUnknownFields(param2ClientExpConfigReq.unknownFields);
        onChanged();
        return this;
      }

      public final ClientExpConfigReqBuilder mergeUnknownFields(UnknownFieldSet param2UnknownFieldSet) {
        return super.mergeUnknownFields(param2UnknownFieldSet);
      }

      public final ClientExpConfigReqBuilder setUnknownFields(UnknownFieldSet param2UnknownFieldSet) {
        return super.setUnknownFields(param2UnknownFieldSet);
      }

      public final boolean isInitialized() {
        return true;
      }

      public ClientExpConfigReqBuilder mergeFrom(CodedInputStream param2CodedInputStream, ExtensionRegistryLite param2ExtensionRegistryLite) throws IOException {
        ClientExpConfigReq clientExpConfigReq = null;
        try {
          clientExpConfigReq = (ClientExpConfigReq)ClientExpConfigReq.PARSER.parsePartialFrom(param2CodedInputStream, param2ExtensionRegistryLite);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
          clientExpConfigReq = (ClientExpConfigReq)invalidProtocolBufferException.getUnfinishedMessage();
          throw invalidProtocolBufferException.unwrapIOException();
        } finally {
          if (clientExpConfigReq != null)
            mergeClientExpConfigReq(clientExpConfigReq); 
        } 
        return this;
      }

      private BasePb.BaseRequest baseRequest_;

      private SingleFieldBuilderV3<BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;

      public ClientExpConfigReqBuilder mergeBaseRequest(BasePb.BaseRequest param2BaseRequest) {
        if (this.baseRequestBuilder_ == null) {
          if (this.baseRequest_ != null) {
            this.baseRequest_ = BasePb.BaseRequest.newBuilder(this.baseRequest_).mergeFrom(param2BaseRequest).buildPartial();
          } else {
            this.baseRequest_ = param2BaseRequest;
          } 
          onChanged();
        } else {
          this.baseRequestBuilder_.mergeFrom(param2BaseRequest);
        } 
        return this;
      }
    }
  }

  public static final class ExpItem extends GeneratedMessageV3 implements MessageOrBuilder {
    private ExpItem(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private ExpItem() {
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter param1UnusedPrivateParameter) {
      return new ExpItem();
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private ExpItem(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(param1ExtensionRegistryLite);
      boolean bool1 = false;
      boolean bool2 = false;
      UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
      try {
        while (!bool1) {
          int i = param1CodedInputStream.readTag();
          MapEntry<String, String> mapEntry;
          switch (i) {
            case 0:
              bool1 = true;
              continue;
            case 8:
              this.expId_ = param1CodedInputStream.readInt64();
              continue;
            case 18:
              if (!(bool2 & true)) {
                this.params_ = MapField.newMapField(ParamsEntryHolder.defaultEntry);
                bool2 |= true;
              } 
              mapEntry = param1CodedInputStream.readMessage(ParamsEntryHolder.defaultEntry.getParserForType(), param1ExtensionRegistryLite);
              this.params_.getMutableMap().put(mapEntry.getKey(), mapEntry.getValue());
              continue;
          } 
          if (!parseUnknownField(param1CodedInputStream, builder, param1ExtensionRegistryLite, i))
            bool1 = true; 
        } 
      } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
        throw invalidProtocolBufferException.setUnfinishedMessage(this);
      } catch (IOException iOException) {
        throw (new InvalidProtocolBufferException(iOException))
          .setUnfinishedMessage(this);
      } finally {
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
      } 
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ExpItem_descriptor;
    }

    protected MapField internalGetMapField(int param1Int) {
      switch (param1Int) {
        case 2:
          return internalGetParams();
      } 
      throw new RuntimeException("Invalid map field number: " + param1Int);
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ExpItem_fieldAccessorTable
        .ensureFieldAccessorsInitialized(ExpItem.class, ExpItemBuilder.class);
    }

    public static final int EXP_ID_FIELD_NUMBER = 1;

    private long expId_;

    public long getExpId() {
      return this.expId_;
    }

    public static final int PARAMS_FIELD_NUMBER = 2;

    private MapField<String, String> params_;

    private MapField<String, String> internalGetParams() {
      if (this.params_ == null)
        return MapField.emptyMapField(ParamsEntryHolder.defaultEntry); 
      return this.params_;
    }

    public int getParamsCount() {
      return internalGetParams().getMap().size();
    }

    public boolean containsParams(String param1String) {
      Objects.requireNonNull(param1String);
      return internalGetParams().getMap().containsKey(param1String);
    }

    @Deprecated
    public Map<String, String> getParams() {
      return getParamsMap();
    }

    public Map<String, String> getParamsMap() {
      return internalGetParams().getMap();
    }

    public String getParamsOrDefault(String param1String1, String param1String2) {
      Objects.requireNonNull(param1String1);
      Map<String, String> map = internalGetParams().getMap();
      return map.containsKey(param1String1) ? map.get(param1String1) : param1String2;
    }

    public String getParamsOrThrow(String param1String) {
      Objects.requireNonNull(param1String);
      Map<String, String> map = internalGetParams().getMap();
      if (!map.containsKey(param1String))
        throw new IllegalArgumentException(); 
      return map.get(param1String);
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
      byte b = this.memoizedIsInitialized;
      if (b == 1)
        return true; 
      if (b == 0)
        return false; 
      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream param1CodedOutputStream) throws IOException {
      if (this.expId_ != 0L)
        param1CodedOutputStream.writeInt64(1, this.expId_); 
      GeneratedMessageV3.serializeStringMapTo(param1CodedOutputStream, internalGetParams(), ParamsEntryHolder.defaultEntry, 2);
      this.unknownFields.writeTo(param1CodedOutputStream);
    }

    public int getSerializedSize() {
      int i = this.memoizedSize;
      if (i != -1)
        return i; 
      i = 0;
      if (this.expId_ != 0L)
        i += CodedOutputStream.computeInt64Size(1, this.expId_); 
      for (Map.Entry<String, String> entry : (internalGetParams().getMap()).entrySet()) {
        MapEntry<String, String> mapEntry = ParamsEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
        i += CodedOutputStream.computeMessageSize(2, mapEntry);
      } 
      i += this.unknownFields.getSerializedSize();
      this.memoizedSize = i;
      return i;
    }

    public boolean equals(Object param1Object) {
      if (param1Object == this)
        return true; 
      if (!(param1Object instanceof ExpItem))
        return super.equals(param1Object); 
      ExpItem expItem = (ExpItem)param1Object;
      if (getExpId() != expItem.getExpId())
        return false; 
      if (!internalGetParams().equals(expItem.internalGetParams()))
        return false; 
      if (!this.unknownFields.equals(expItem.unknownFields))
        return false; 
      return true;
    }

    public int hashCode() {
      int i = this.memoizedHashCode;
      if (i != 0)
        return i; 
      i = 779 + getDescriptor().hashCode();
      i = 37 * i + 1;
      i = 53 * i + Internal.hashLong(getExpId());
      if (!(internalGetParams().getMap()).isEmpty()) {
        i = 37 * i + 2;
        i = 53 * i + internalGetParams().hashCode();
      } 
      i = 29 * i + this.unknownFields.hashCode();
      this.memoizedHashCode = i;
      return i;
    }

    public static ExpItem parseFrom(ByteBuffer param1ByteBuffer) throws InvalidProtocolBufferException {
      return (ExpItem)PARSER.parseFrom(param1ByteBuffer);
    }

    public static ExpItem parseFrom(ByteBuffer param1ByteBuffer, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ExpItem)PARSER.parseFrom(param1ByteBuffer, param1ExtensionRegistryLite);
    }

    public static ExpItem parseFrom(ByteString param1ByteString) throws InvalidProtocolBufferException {
      return (ExpItem)PARSER.parseFrom(param1ByteString);
    }

    public static ExpItem parseFrom(ByteString param1ByteString, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ExpItem)PARSER.parseFrom(param1ByteString, param1ExtensionRegistryLite);
    }

    public static ExpItem parseFrom(byte[] param1ArrayOfbyte) throws InvalidProtocolBufferException {
      return (ExpItem)PARSER.parseFrom(param1ArrayOfbyte);
    }

    public static ExpItem parseFrom(byte[] param1ArrayOfbyte, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
      return (ExpItem)PARSER.parseFrom(param1ArrayOfbyte, param1ExtensionRegistryLite);
    }

    public static ExpItem parseFrom(InputStream param1InputStream) throws IOException {
      return (ExpItem)GeneratedMessageV3.parseWithIOException(PARSER, param1InputStream);
    }

    public static ExpItem parseFrom(InputStream param1InputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ExpItem)GeneratedMessageV3.parseWithIOException(PARSER, param1InputStream, param1ExtensionRegistryLite);
    }

    public static ExpItem parseDelimitedFrom(InputStream param1InputStream) throws IOException {
      return (ExpItem)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, param1InputStream);
    }

    public static ExpItem parseDelimitedFrom(InputStream param1InputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ExpItem)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, param1InputStream, param1ExtensionRegistryLite);
    }

    public static ExpItem parseFrom(CodedInputStream param1CodedInputStream) throws IOException {
      return (ExpItem)GeneratedMessageV3.parseWithIOException(PARSER, param1CodedInputStream);
    }

    public static ExpItem parseFrom(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      return (ExpItem)GeneratedMessageV3.parseWithIOException(PARSER, param1CodedInputStream, param1ExtensionRegistryLite);
    }

    public ExpItemBuilder newBuilderForType() {
      return newBuilder();
    }

    public static ExpItemBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static ExpItemBuilder newBuilder(ExpItem param1ExpItem) {
      return DEFAULT_INSTANCE.toBuilder().mergeExpItem(param1ExpItem);
    }

    public ExpItemBuilder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? new ExpItemBuilder() : 
        (new ExpItemBuilder()).mergeExpItem(this);
    }

    protected ExpItemBuilder newBuilderForType(GeneratedMessageV3.BuilderParent param1BuilderParent) {
      ExpItemBuilder builder = new ExpItemBuilder(param1BuilderParent);
      return builder;
    }

    public static ExpItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ExpItem> parser() {
      return PARSER;
    }

    public Parser<ExpItem> getParserForType() {
      return PARSER;
    }

    public ExpItem getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final ExpItem DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new ExpItem();
    }

    private static final Parser<ExpItem> PARSER = new AbstractParser<ExpItem>() {
        public ClientSettingPB.ExpItem parsePartialFrom(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws InvalidProtocolBufferException {
          return new ClientSettingPB.ExpItem(param1CodedInputStream, param1ExtensionRegistryLite);
        }
      };

    public static final class ExpItemBuilder extends GeneratedMessageV3.Builder<ExpItemBuilder> implements MessageOrBuilder {
      protected MapField internalGetMapField(int param2Int) {
        switch (param2Int) {
          case 2:
            return internalGetParams();
        } 
        throw new RuntimeException("Invalid map field number: " + param2Int);
      }

      protected MapField internalGetMutableMapField(int param2Int) {
        switch (param2Int) {
          case 2:
            return internalGetMutableParams();
        } 
        throw new RuntimeException("Invalid map field number: " + param2Int);
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ExpItem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(ExpItem.class, ExpItemBuilder.class);
      }

      private ExpItemBuilder() {
        maybeForceBuilderInitialization();
      }

      private ExpItemBuilder(GeneratedMessageV3.BuilderParent param2BuilderParent) {
        super(param2BuilderParent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders);
      }

      public ExpItemBuilder clear() {
        super.clear();
        this.expId_ = 0L;
        internalGetMutableParams().clear();
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ExpItem_descriptor;
      }

      public ExpItem getDefaultInstanceForType() {
        return ExpItem.getDefaultInstance();
      }

      public ExpItem build() {
        ExpItem expItem = buildPartial();
        if (!expItem.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(expItem); 
        return expItem;
      }

      public ExpItem buildPartial() {
        ExpItem expItem = new ExpItem(this);
        expItem.expId_ = this.expId_;
        expItem.params_ = internalGetParams();
        expItem.params_.makeImmutable();
        onBuilt();
        return expItem;
      }

      public ExpItemBuilder clone() {
        return super.clone();
      }

      public ExpItemBuilder setField(Descriptors.FieldDescriptor param2FieldDescriptor, Object param2Object) {
        return super.setField(param2FieldDescriptor, param2Object);
      }

      public ExpItemBuilder clearField(Descriptors.FieldDescriptor param2FieldDescriptor) {
        return super.clearField(param2FieldDescriptor);
      }

      public ExpItemBuilder clearOneof(Descriptors.OneofDescriptor param2OneofDescriptor) {
        return super.clearOneof(param2OneofDescriptor);
      }

      public ExpItemBuilder setRepeatedField(Descriptors.FieldDescriptor param2FieldDescriptor, int param2Int, Object param2Object) {
        return super.setRepeatedField(param2FieldDescriptor, param2Int, param2Object);
      }

      public ExpItemBuilder addRepeatedField(Descriptors.FieldDescriptor param2FieldDescriptor, Object param2Object) {
        return super.addRepeatedField(param2FieldDescriptor, param2Object);
      }

      public ExpItemBuilder mergeFrom(Message param2Message) {
        if (param2Message instanceof ExpItem)
          return mergeExpItem((ExpItem)param2Message); 
        super.mergeFrom(param2Message);
        return this;
      }

      public ExpItemBuilder mergeExpItem(ExpItem param2ExpItem) {
        if (param2ExpItem == ExpItem.getDefaultInstance())
          return this; 
        if (param2ExpItem.getExpId() != 0L)
          setExpId(param2ExpItem.getExpId()); 
        internalGetMutableParams().mergeFrom(param2ExpItem.internalGetParams());
        mergeUnknownFields(param2ExpItem.unknownFields);
        onChanged();
        return this;
      }

      public final ExpItemBuilder mergeUnknownFields(UnknownFieldSet param2UnknownFieldSet) {
        return super.mergeUnknownFields(param2UnknownFieldSet);
      }

      public final ExpItemBuilder setUnknownFields(UnknownFieldSet param2UnknownFieldSet) {
        return super.setUnknownFields(param2UnknownFieldSet);
      }

      public final boolean isInitialized() {
        return true;
      }

      public ExpItemBuilder mergeFrom(CodedInputStream param2CodedInputStream, ExtensionRegistryLite param2ExtensionRegistryLite) throws IOException {
        ExpItem expItem = null;
        try {
          expItem = (ExpItem)ExpItem.PARSER.parsePartialFrom(param2CodedInputStream, param2ExtensionRegistryLite);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
          expItem = (ExpItem)invalidProtocolBufferException.getUnfinishedMessage();
          throw invalidProtocolBufferException.unwrapIOException();
        } finally {
          if (expItem != null)
            mergeExpItem(expItem); 
        } 
        return this;
      }

      private long expId_;

      public ExpItemBuilder setExpId(long param2Long) {
        this.expId_ = param2Long;
        onChanged();
        return this;
      }

      private MapField<String, String> params_;

      private MapField<String, String> internalGetParams() {
        if (this.params_ == null)
          return MapField.emptyMapField(ParamsEntryHolder.defaultEntry); 
        return this.params_;
      }

      private MapField<String, String> internalGetMutableParams() {
        onChanged();
        if (this.params_ == null)
          this.params_ = MapField.newMapField(ParamsEntryHolder.defaultEntry); 
        if (!this.params_.isMutable())
          this.params_ = this.params_.copy(); 
        return this.params_;
      }
    }

    private static final class ParamsEntryHolder {
      static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(ClientSettingPB.internalStaticVar_trpc_ehe_activity_service_ExpItem_ParamsEntry_descriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }
  }
}
