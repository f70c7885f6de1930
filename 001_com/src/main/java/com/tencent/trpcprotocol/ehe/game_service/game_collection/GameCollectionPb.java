package com.tencent.trpcprotocol.ehe.game_service.game_collection;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.tencent.trpcprotocol.ehe.common.base.Base;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import io.envoyproxy.pgv.validate.Validate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class GameCollectionPb {

  private static final Descriptors.Descriptor
    collectionRequestDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable collectionRequestFieldAccessorTable;
  private static final Descriptors.Descriptor
    collectionResponseDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable collectionResponseFieldAccessorTable;
  private static final Descriptors.Descriptor
    gamesCollectedRequestDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable gamesCollectedRequestFieldAccessorTable;
  private static final Descriptors.Descriptor
    gamesCollectedResponseDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable gamesCollectedResponseFieldAccessorTable;
  private static final Descriptors.Descriptor
    gamesCollectedResponseEntryDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable gamesCollectedResponseEntryFieldAccessorTable;
  private static final Descriptors.Descriptor
    getCollectedGamesRequestDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable getCollectedGamesRequestFieldAccessorTable;
  private static final Descriptors.Descriptor
    getCollectedGamesResponseDescriptor;
  private static final 
      GeneratedMessageV3.FieldAccessorTable getCollectedGamesResponseFieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor7() {
    return descriptor7;
  }
  private static  Descriptors.FileDescriptor
      descriptor7;
  static {
    String[] descriptorData = {
      ""
    };
    descriptor7 = Descriptors.FileDescriptor
      .p(
        descriptorData,
        new Descriptors.FileDescriptor[] {
          Validate.getDescriptor(),
          GameInfoPb.getDescriptor6(),
          Base.getFileDescriptor(),
        });
    collectionRequestDescriptor =
      getDescriptor7().k().get(0);
    collectionRequestFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        collectionRequestDescriptor,
        new String[] { "BaseRequest", "GameId", "Delete", "CollectedType", "GameType", });
    collectionResponseDescriptor =
      getDescriptor7().k().get(1);
    collectionResponseFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        collectionResponseDescriptor,
        new String[] { "BaseResponse", "GameId", "Result", });
    gamesCollectedRequestDescriptor =
      getDescriptor7().k().get(2);
    gamesCollectedRequestFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        gamesCollectedRequestDescriptor,
        new String[] { "BaseRequest", "GameIds", });
    gamesCollectedResponseDescriptor =
      getDescriptor7().k().get(3);
    gamesCollectedResponseFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        gamesCollectedResponseDescriptor,
        new String[] { "BaseResponse", "CollectedMap", });
    gamesCollectedResponseEntryDescriptor =
      gamesCollectedResponseDescriptor.n().get(0);
    gamesCollectedResponseEntryFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        gamesCollectedResponseEntryDescriptor,
        new String[] { "Key", "Value", });
    getCollectedGamesRequestDescriptor =
      getDescriptor7().k().get(4);
    getCollectedGamesRequestFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        getCollectedGamesRequestDescriptor,
        new String[] { "BaseRequest", "PageIndex", "PageCount", "State", "GameTypes", });
    getCollectedGamesResponseDescriptor =
      getDescriptor7().k().get(5);
    getCollectedGamesResponseFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        getCollectedGamesResponseDescriptor,
        new String[] { "BaseResponse", "GameInfos", "State", "HasNext", });
    ExtensionRegistry registry =
        ExtensionRegistry.k();
    registry.f(Validate.rules);
    Descriptors.FileDescriptor
        .q(descriptor7, registry);
    Validate.getDescriptor();
    GameInfoPb.getDescriptor6();
    Base.getFileDescriptor();
  }

  public 
      static final class GetCollectedGamesResponse extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private GetCollectedGamesResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private 
        GetCollectedGamesResponse(
        
        ) {
      super();
      gameInfos_ = Collections.emptyList();
      state_ = ByteString.EMPTY;
    }
    private GetCollectedGamesResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.m();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.J();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Base.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ =
                  input.z(Base.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeBaseResponse(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                gameInfos_ = new ArrayList<GameInfoPb.UserGameInfo>();
                mutable_bitField0_ |= 0x00000001;
              }
              gameInfos_.add(
                  input.z(GameInfoPb.UserGameInfo.parser(), extensionRegistry));
              break;
            }
            case 26: {

              state_ = input.q();
              break;
            }
            case 32: {

              hasNext_ = input.p();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          gameInfos_ = Collections.unmodifiableList(gameInfos_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameCollectionPb.getCollectedGamesResponseDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameCollectionPb.getCollectedGamesResponseFieldAccessorTable
          .e(
              GetCollectedGamesResponse.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
    private Base.BaseResponse baseResponse_;

    public boolean hasBaseResponse() {
      return baseResponse_ != null;
    }

    public Base.BaseResponse getBaseResponse() {
      return baseResponse_ == null ? Base.BaseResponse.getDefaultInstance() : baseResponse_;
    }

    public Base.BaseResponseOrBuilder getBaseResponseOrBuilder() {
      return getBaseResponse();
    }

    public static final int GAME_INFOS_FIELD_NUMBER = 2;
    private List<GameInfoPb.UserGameInfo> gameInfos_;

    public List<GameInfoPb.UserGameInfo> getGameInfosList() {
      return gameInfos_;
    }

    public List<? extends GameInfoPb.UserGameInfoOrBuilder>
        getGameInfosOrBuilderList() {
      return gameInfos_;
    }

    public int getGameInfosCount() {
      return gameInfos_.size();
    }

    public GameInfoPb.UserGameInfo getGameInfos(int index) {
      return gameInfos_.get(index);
    }

    public GameInfoPb.UserGameInfoOrBuilder getGameInfosOrBuilder(
        int index) {
      return gameInfos_.get(index);
    }

    public static final int STATE_FIELD_NUMBER = 3;
    private ByteString state_;

    public ByteString getState() {
      return state_;
    }

    public static final int HAS_NEXT_FIELD_NUMBER = 4;
    private boolean hasNext_;

    public boolean getHasNext() {
      return hasNext_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseResponse_ != null) {
        output.K0(1, getBaseResponse());
      }
      for (int i = 0; i < gameInfos_.size(); i++) {
        output.K0(2, gameInfos_.get(i));
      }
      if (!state_.isEmpty()) {
        output.q0(3, state_);
      }
      if (hasNext_ != false) {
        output.m0(4, hasNext_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseResponse_ != null) {
        size += CodedOutputStream
          .G(1, getBaseResponse());
      }
      for (int i = 0; i < gameInfos_.size(); i++) {
        size += CodedOutputStream
          .G(2, gameInfos_.get(i));
      }
      if (!state_.isEmpty()) {
        size += CodedOutputStream
          .h(3, state_);
      }
      if (hasNext_ != false) {
        size += CodedOutputStream
          .e(4, hasNext_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetCollectedGamesResponse)) {
        return super.equals(obj);
      }
      GetCollectedGamesResponse other = (GetCollectedGamesResponse) obj;

      if (hasBaseResponse() != other.hasBaseResponse()) return false;
      if (hasBaseResponse()) {
        if (!getBaseResponse()
            .equals(other.getBaseResponse())) return false;
      }
      if (!getGameInfosList()
          .equals(other.getGameInfosList())) return false;
      if (!getState()
          .equals(other.getState())) return false;
      if (getHasNext()
          != other.getHasNext()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBaseResponse()) {
        hash = (37 * hash) + BASE_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getBaseResponse().hashCode();
      }
      if (getGameInfosCount() > 0) {
        hash = (37 * hash) + GAME_INFOS_FIELD_NUMBER;
        hash = (53 * hash) + getGameInfosList().hashCode();
      }
      hash = (37 * hash) + STATE_FIELD_NUMBER;
      hash = (53 * hash) + getState().hashCode();
      hash = (37 * hash) + HAS_NEXT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.d(
          getHasNext());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GetCollectedGamesResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static GetCollectedGamesResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.b(data);
    }
    public static GetCollectedGamesResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.a(data, extensionRegistry);
    }
    public static GetCollectedGamesResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.e(data, extensionRegistry);
    }
    public static GetCollectedGamesResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetCollectedGamesResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetCollectedGamesResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetCollectedGamesResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetCollectedGamesResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetCollectedGamesResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetCollectedGamesResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeResponse(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          G() {
        return GameCollectionPb.getCollectedGamesResponseFieldAccessorTable
            .e(
                GetCollectedGamesResponse.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getGameInfosFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GameCollectionPb.getCollectedGamesResponseDescriptor;
      }

      @Override
      public GetCollectedGamesResponse getDefaultInstanceForType() {
        return GetCollectedGamesResponse.getDefaultInstance();
      }

      @Override
      public GetCollectedGamesResponse build() {
        GetCollectedGamesResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.y(result);
        }
        return result;
      }

      @Override
      public GetCollectedGamesResponse buildPartial() {
        GetCollectedGamesResponse result = new GetCollectedGamesResponse(this);
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.b();
        }
        if (gameInfosBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            gameInfos_ = Collections.unmodifiableList(gameInfos_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.gameInfos_ = gameInfos_;
        } else {
          result.gameInfos_ = gameInfosBuilder_.d();
        }
        result.state_ = state_;
        result.hasNext_ = hasNext_;
        L();
        return result;
      }

      @Override
      public Builder c(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.c(field, value);
      }
      @Override
      public Builder a(Descriptors.FieldDescriptor field,
          Object value) {
        return super.a(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder k(Message other) {
        if (other instanceof GetCollectedGamesResponse) {
          return mergeResponse((GetCollectedGamesResponse)other);
        } else {
          super.k(other);
          return this;
        }
      }

      public Builder mergeResponse(GetCollectedGamesResponse other) {
        if (other == GetCollectedGamesResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        if (gameInfosBuilder_ == null) {
          if (!other.gameInfos_.isEmpty()) {
            if (gameInfos_.isEmpty()) {
              gameInfos_ = other.gameInfos_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureGameInfosIsMutable();
              gameInfos_.addAll(other.gameInfos_);
            }
            M();
          }
        } else {
          if (!other.gameInfos_.isEmpty()) {
            if (gameInfosBuilder_.i()) {
              gameInfosBuilder_.e();
              gameInfosBuilder_ = null;
              gameInfos_ = other.gameInfos_;
              bitField0_ = (bitField0_ & ~0x00000001);
              gameInfosBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getGameInfosFieldBuilder() : null;
            } else {
              gameInfosBuilder_.b(other.gameInfos_);
            }
          }
        }
        if (other.getState() != ByteString.EMPTY) {
          setState(other.getState());
        }
        if (other.getHasNext() != false) {
          setHasNext(other.getHasNext());
        }
        x(other.unknownFields);
        M();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetCollectedGamesResponse parsedResponse = null;
        try {
          parsedResponse = PARSER.i(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedResponse = (GetCollectedGamesResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedResponse != null) {
            mergeResponse(parsedResponse);
          }
        }
        return this;
      }
      private int bitField0_;

      private Base.BaseResponse baseResponse_;
      private SingleFieldBuilderV3<
          Base.BaseResponse, Base.BaseResponse.BaseResponseBuilder, Base.BaseResponseOrBuilder> baseResponseBuilder_;

      public Builder mergeBaseResponse(Base.BaseResponse value) {
        if (baseResponseBuilder_ == null) {
          if (baseResponse_ != null) {
            baseResponse_ =
              Base.BaseResponse.newBuilder(baseResponse_).mergeBaseResponse(value).buildPartial();
          } else {
            baseResponse_ = value;
          }
          M();
        } else {
          baseResponseBuilder_.e(value);
        }

        return this;
      }

      private List<GameInfoPb.UserGameInfo> gameInfos_ =
        Collections.emptyList();
      private void ensureGameInfosIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          gameInfos_ = new ArrayList<GameInfoPb.UserGameInfo>(gameInfos_);
          bitField0_ |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          GameInfoPb.UserGameInfo, GameInfoPb.UserGameInfo.UserGameInfoBuilder, GameInfoPb.UserGameInfoOrBuilder> gameInfosBuilder_;

      // Moves the list into a field builder; the plain list is no longer used afterwards.
      private RepeatedFieldBuilderV3<
          GameInfoPb.UserGameInfo, GameInfoPb.UserGameInfo.UserGameInfoBuilder, GameInfoPb.UserGameInfoOrBuilder>
          getGameInfosFieldBuilder() {
        if (gameInfosBuilder_ == null) {
          gameInfosBuilder_ = new RepeatedFieldBuilderV3<
              GameInfoPb.UserGameInfo, GameInfoPb.UserGameInfo.UserGameInfoBuilder, GameInfoPb.UserGameInfoOrBuilder>(
                  gameInfos_,
                  ((bitField0_ & 0x00000001) != 0),
                  E(),
                  J());
          gameInfos_ = null;
        }
        return gameInfosBuilder_;
      }

      private ByteString state_ = ByteString.EMPTY;

      public Builder setState(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        state_ = value;
        M();
        return this;
      }

      private boolean hasNext_ ;

      public Builder setHasNext(boolean value) {

        hasNext_ = value;
        M();
        return this;
      }

      @Override
      public final Builder x(
          final UnknownFieldSet unknownFields) {
        return super.x(unknownFields);
      }

      @Override
      public final Builder r(
          final UnknownFieldSet unknownFields) {
        return super.r(unknownFields);
      }
    }

    @Override
    public GetCollectedGamesResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final GetCollectedGamesResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetCollectedGamesResponse();
    }

    public static GetCollectedGamesResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<GetCollectedGamesResponse>
        PARSER = new AbstractParser<GetCollectedGamesResponse>() {
      @Override
      public GetCollectedGamesResponse i(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetCollectedGamesResponse(input, extensionRegistry);
      }
    };

    public static Parser<GetCollectedGamesResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetCollectedGamesResponse> getParserForType() {
      return PARSER;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetCollectedGamesResponse();
    }

  }

  public 
      static final class GetCollectedGamesRequest extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private GetCollectedGamesRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private 
        GetCollectedGamesRequest(
        
        ) {
      super();
      state_ = ByteString.EMPTY;
      gameTypes_ = Collections.emptyList();
    }
    private GetCollectedGamesRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.m();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.J();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Base.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ =
                  input.z(Base.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeBaseRequest(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            case 16: {

              pageIndex_ = input.x();
              break;
            }
            case 24: {

              pageCount_ = input.x();
              break;
            }
            case 34: {

              state_ = input.q();
              break;
            }
            case 40: {
              int rawValue = input.s();
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                gameTypes_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              gameTypes_.add(rawValue);
              break;
            }
            case 42: {
              // Packed encoding: read values until the length-delimited block ends.
              int length = input.o(input.B());
              while(input.d() > 0) {
                int rawValue = input.s();
                if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                  gameTypes_ = new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000001;
                }
                gameTypes_.add(rawValue);
              }
              input.n(length);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          gameTypes_ = Collections.unmodifiableList(gameTypes_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameCollectionPb.getCollectedGamesRequestDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameCollectionPb.getCollectedGamesRequestFieldAccessorTable
          .e(
              GetCollectedGamesRequest.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
    private Base.BaseRequest baseRequest_;

    public boolean hasBaseRequest() {
      return baseRequest_ != null;
    }

    public Base.BaseRequest getBaseRequest() {
      return baseRequest_ == null ? Base.BaseRequest.getDefaultInstance() : baseRequest_;
    }

    public Base.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      return getBaseRequest();
    }

    public static final int PAGE_INDEX_FIELD_NUMBER = 2;
    private int pageIndex_;

    public int getPageIndex() {
      return pageIndex_;
    }

    public static final int PAGE_COUNT_FIELD_NUMBER = 3;
    private int pageCount_;

    public int getPageCount() {
      return pageCount_;
    }

    public static final int STATE_FIELD_NUMBER = 4;
    private ByteString state_;

    public ByteString getState() {
      return state_;
    }

    public static final int GAME_TYPES_FIELD_NUMBER = 5;
    private List<Integer> gameTypes_;
    private static final Internal.ListAdapter.Converter<
        Integer, GameInfoPb.GameType> gameTypes_converter_ =
            new Internal.ListAdapter.Converter<
                Integer, GameInfoPb.GameType>() {
              @Override
              public GameInfoPb.GameType convert(Integer from) {
                GameInfoPb.GameType result = GameInfoPb.GameType.valueOf(from.intValue());
                return result == null ? GameInfoPb.GameType.UNRECOGNIZED : result;
              }
            };

    public List<GameInfoPb.GameType> getGameTypesList() {
      return new Internal.ListAdapter<
          Integer, GameInfoPb.GameType>(gameTypes_, gameTypes_converter_);
    }

    public int getGameTypesCount() {
      return gameTypes_.size();
    }

    public GameInfoPb.GameType getGameTypes(int index) {
      return gameTypes_converter_.convert(gameTypes_.get(index));
    }

    public List<Integer> getGameTypesValueList() {
      return gameTypes_;
    }

    public int getGameTypesValue(int index) {
      return gameTypes_.get(index).intValue();
    }

    private int gameTypesMemoizedSerializedSize;

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes gameTypesMemoizedSerializedSize used for the packed length below.
      getSerializedSize();
      if (baseRequest_ != null) {
        output.K0(1, getBaseRequest());
      }
      if (pageIndex_ != 0) {
        output.G0(2, pageIndex_);
      }
      if (pageCount_ != 0) {
        output.G0(3, pageCount_);
      }
      if (!state_.isEmpty()) {
        output.q0(4, state_);
      }
      if (getGameTypesList().size() > 0) {
        output.c1(42);
        output.c1(gameTypesMemoizedSerializedSize);
      }
      for (int i = 0; i < gameTypes_.size(); i++) {
        output.v0(
            gameTypes_.get(i).intValue());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseRequest_ != null) {
        size += CodedOutputStream
          .G(1, getBaseRequest());
      }
      if (pageIndex_ != 0) {
        size += CodedOutputStream
          .x(2, pageIndex_);
      }
      if (pageCount_ != 0) {
        size += CodedOutputStream
          .x(3, pageCount_);
      }
      if (!state_.isEmpty()) {
        size += CodedOutputStream
          .h(4, state_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < gameTypes_.size(); i++) {
          dataSize += CodedOutputStream
            .m(
              gameTypes_.get(i).intValue());
        }
        size += dataSize;
        if (!getGameTypesList().isEmpty()) {
          size += 1;
          size += CodedOutputStream
              .Z(dataSize);
        }
        gameTypesMemoizedSerializedSize = dataSize;
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetCollectedGamesRequest)) {
        return super.equals(obj);
      }
      GetCollectedGamesRequest other = (GetCollectedGamesRequest) obj;

      if (hasBaseRequest() != other.hasBaseRequest()) return false;
      if (hasBaseRequest()) {
        if (!getBaseRequest()
            .equals(other.getBaseRequest())) return false;
      }
      if (getPageIndex()
          != other.getPageIndex()) return false;
      if (getPageCount()
          != other.getPageCount()) return false;
      if (!getState()
          .equals(other.getState())) return false;
      if (!gameTypes_.equals(other.gameTypes_)) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBaseRequest()) {
        hash = (37 * hash) + BASE_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getBaseRequest().hashCode();
      }
      hash = (37 * hash) + PAGE_INDEX_FIELD_NUMBER;
      hash = (53 * hash) + getPageIndex();
      hash = (37 * hash) + PAGE_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getPageCount();
      hash = (37 * hash) + STATE_FIELD_NUMBER;
      hash = (53 * hash) + getState().hashCode();
      if (getGameTypesCount() > 0) {
        hash = (37 * hash) + GAME_TYPES_FIELD_NUMBER;
        hash = (53 * hash) + gameTypes_.hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GetCollectedGamesRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static GetCollectedGamesRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.b(data);
    }
    public static GetCollectedGamesRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.a(data, extensionRegistry);
    }
    public static GetCollectedGamesRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.e(data, extensionRegistry);
    }
    public static GetCollectedGamesRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetCollectedGamesRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetCollectedGamesRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetCollectedGamesRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetCollectedGamesRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetCollectedGamesRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetCollectedGamesRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeRequest(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeRequest(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          G() {
        return GameCollectionPb.getCollectedGamesRequestFieldAccessorTable
            .e(
                GetCollectedGamesRequest.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GameCollectionPb.getCollectedGamesRequestDescriptor;
      }

      @Override
      public GetCollectedGamesRequest getDefaultInstanceForType() {
        return GetCollectedGamesRequest.getDefaultInstance();
      }

      @Override
      public GetCollectedGamesRequest build() {
        GetCollectedGamesRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.y(result);
        }
        return result;
      }

      @Override
      public GetCollectedGamesRequest buildPartial() {
        GetCollectedGamesRequest result = new GetCollectedGamesRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.b();
        }
        result.pageIndex_ = pageIndex_;
        result.pageCount_ = pageCount_;
        result.state_ = state_;
        if (((bitField0_ & 0x00000001) != 0)) {
          gameTypes_ = Collections.unmodifiableList(gameTypes_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.gameTypes_ = gameTypes_;
        L();
        return result;
      }

      @Override
      public Builder c(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.c(field, value);
      }
      @Override
      public Builder a(Descriptors.FieldDescriptor field,
          Object value) {
        return super.a(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder k(Message other) {
        if (other instanceof GetCollectedGamesRequest) {
          return mergeRequest((GetCollectedGamesRequest)other);
        } else {
          super.k(other);
          return this;
        }
      }

      public Builder mergeRequest(GetCollectedGamesRequest other) {
        if (other == GetCollectedGamesRequest.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        if (other.getPageIndex() != 0) {
          setPageIndex(other.getPageIndex());
        }
        if (other.getPageCount() != 0) {
          setPageCount(other.getPageCount());
        }
        if (other.getState() != ByteString.EMPTY) {
          setState(other.getState());
        }
        if (!other.gameTypes_.isEmpty()) {
          if (gameTypes_.isEmpty()) {
            gameTypes_ = other.gameTypes_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureGameTypesIsMutable();
            gameTypes_.addAll(other.gameTypes_);
          }
          M();
        }
        x(other.unknownFields);
        M();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetCollectedGamesRequest parsedRequest = null;
        try {
          parsedRequest = PARSER.i(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedRequest = (GetCollectedGamesRequest) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedRequest != null) {
            mergeRequest(parsedRequest);
          }
        }
        return this;
      }
      private int bitField0_;

      private Base.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          Base.BaseRequest, Base.BaseRequest.BaseRequestBuilder, Base.BaseRequestOrBuilder> baseRequestBuilder_;

      public Builder setBaseRequest(Base.BaseRequest.BaseRequestBuilder builderForValue) {
        if (baseRequestBuilder_ == null) {
          baseRequest_ = builderForValue.build();
          M();
        } else {
          baseRequestBuilder_.g(builderForValue.build());
        }

        return this;
      }

      public Builder mergeBaseRequest(Base.BaseRequest value) {
        if (baseRequestBuilder_ == null) {
          if (baseRequest_ != null) {
            baseRequest_ =
              Base.BaseRequest.newBuilder(baseRequest_).mergeBaseRequest(value).buildPartial();
          } else {
            baseRequest_ = value;
          }
          M();
        } else {
          baseRequestBuilder_.e(value);
        }

        return this;
      }

      private int pageIndex_ ;

      public Builder setPageIndex(int value) {

        pageIndex_ = value;
        M();
        return this;
      }

      private int pageCount_ ;

      public Builder setPageCount(int value) {

        pageCount_ = value;
        M();
        return this;
      }

      private ByteString state_ = ByteString.EMPTY;

      public Builder setState(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        state_ = value;
        M();
        return this;
      }

      private List<Integer> gameTypes_ = Collections.emptyList();
      private void ensureGameTypesIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          gameTypes_ = new ArrayList<Integer>(gameTypes_);
          bitField0_ |= 0x00000001;
         }
      }

      public Builder addGameTypes(GameInfoPb.GameType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGameTypesIsMutable();
        gameTypes_.add(value.getNumber());
        M();
        return this;
      }

      @Override
      public final Builder x(
          final UnknownFieldSet unknownFields) {
        return super.x(unknownFields);
      }

      @Override
      public final Builder r(
          final UnknownFieldSet unknownFields) {
        return super.r(unknownFields);
      }
    }

    @Override
    public GetCollectedGamesRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final GetCollectedGamesRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetCollectedGamesRequest();
    }

    public static GetCollectedGamesRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<GetCollectedGamesRequest>
        PARSER = new AbstractParser<GetCollectedGamesRequest>() {
      @Override
      public GetCollectedGamesRequest i(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetCollectedGamesRequest(input, extensionRegistry);
      }
    };

    public static Parser<GetCollectedGamesRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetCollectedGamesRequest> getParserForType() {
      return PARSER;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetCollectedGamesRequest();
    }

  }

  public static final class GamesCollectedResponse extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private GamesCollectedResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private 
        GamesCollectedResponse(
        
        ) {
      super();
    }
    private GamesCollectedResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.m();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.J();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Base.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ =
                  input.z(Base.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeBaseResponse(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                collectedMap_ = MapField.o(
                    GamesCollectedResponseDefaultEntry.defaultEntry);
                mutable_bitField0_ |= 0x00000001;
              }
              MapEntry<String, Boolean>
              entry =
                  input.z(
                      GamesCollectedResponseDefaultEntry.defaultEntry.getParserForType(), extensionRegistry);
              collectedMap_.k().put(
                  entry.u(), entry.w());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameCollectionPb.gamesCollectedResponseDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 2:
          return internalGetCollectedMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameCollectionPb.gamesCollectedResponseFieldAccessorTable
          .e(
              GamesCollectedResponse.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
    private Base.BaseResponse baseResponse_;

    public boolean hasBaseResponse() {
      return baseResponse_ != null;
    }

    public Base.BaseResponse getBaseResponse() {
      return baseResponse_ == null ? Base.BaseResponse.getDefaultInstance() : baseResponse_;
    }

    public Base.BaseResponseOrBuilder getBaseResponseOrBuilder() {
      return getBaseResponse();
    }

    public static final int COLLECTED_MAP_FIELD_NUMBER = 2;
    private static final class GamesCollectedResponseDefaultEntry {
      static final MapEntry<
          String, Boolean> defaultEntry =
              MapEntry.z(
                  gamesCollectedResponseEntryDescriptor,
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.BOOL,
                  Boolean.FALSE);
    }
    private MapField<
        String, Boolean> collectedMap_;
    private MapField<String, Boolean>
    internalGetCollectedMap() {
      return collectedMap_ == null
          ? MapField.f(GamesCollectedResponseDefaultEntry.defaultEntry)
          : collectedMap_;
    }

    public int getCollectedMapCount() {
      return internalGetCollectedMap().h().size();
    }

    public boolean containsCollectedMap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetCollectedMap().h(
          ).containsKey(key);
    }

    @Deprecated
    public Map<String, Boolean> getCollectedMap() {
      return getCollectedMapMap();
    }
    public Map<String, Boolean> getCollectedMapMap() {
      return internalGetCollectedMap().h();
    }
    public boolean getCollectedMapOrDefault(
        String key,
        boolean defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Boolean> map =
          internalGetCollectedMap().h();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    public boolean getCollectedMapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Boolean> map =
          internalGetCollectedMap().h();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseResponse_ != null) {
        output.K0(1, getBaseResponse());
      }
      GeneratedMessageV3
        .serializeStringMapTo(
          output,
          internalGetCollectedMap(),
          GamesCollectedResponseDefaultEntry.defaultEntry,
          2);
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseResponse_ != null) {
        size += CodedOutputStream
          .G(1, getBaseResponse());
      }
      for (Map.Entry<String, Boolean> entry
           : internalGetCollectedMap().h().entrySet()) {
        MapEntry<String, Boolean>
        collectedMap__ = GamesCollectedResponseDefaultEntry.defaultEntry.newBuilderForType()
            .I(entry.getKey())
            .K(entry.getValue())
            .build();
        size += CodedOutputStream
            .G(2, collectedMap__);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GamesCollectedResponse)) {
        return super.equals(obj);
      }
      GamesCollectedResponse other = (GamesCollectedResponse) obj;

      if (hasBaseResponse() != other.hasBaseResponse()) return false;
      if (hasBaseResponse()) {
        if (!getBaseResponse()
            .equals(other.getBaseResponse())) return false;
      }
      if (!internalGetCollectedMap().equals(
          other.internalGetCollectedMap())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBaseResponse()) {
        hash = (37 * hash) + BASE_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getBaseResponse().hashCode();
      }
      if (!internalGetCollectedMap().h().isEmpty()) {
        hash = (37 * hash) + COLLECTED_MAP_FIELD_NUMBER;
        hash = (53 * hash) + internalGetCollectedMap().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GamesCollectedResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static GamesCollectedResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.b(data);
    }
    public static GamesCollectedResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.a(data, extensionRegistry);
    }
    public static GamesCollectedResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.e(data, extensionRegistry);
    }
    public static GamesCollectedResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GamesCollectedResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GamesCollectedResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GamesCollectedResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GamesCollectedResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GamesCollectedResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GamesCollectedResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeResponse(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @SuppressWarnings({"rawtypes"})
      @Override
      protected MapField H(
          int number) {
        switch (number) {
          case 2:
            return internalGetCollectedMap();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @SuppressWarnings({"rawtypes"})
      @Override
      protected MapField I(
          int number) {
        switch (number) {
          case 2:
            return internalGetMutableCollectedMap();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          G() {
        return GameCollectionPb.gamesCollectedResponseFieldAccessorTable
            .e(
                GamesCollectedResponse.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GameCollectionPb.gamesCollectedResponseDescriptor;
      }

      @Override
      public GamesCollectedResponse getDefaultInstanceForType() {
        return GamesCollectedResponse.getDefaultInstance();
      }

      @Override
      public GamesCollectedResponse build() {
        GamesCollectedResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.y(result);
        }
        return result;
      }

      @Override
      public GamesCollectedResponse buildPartial() {
        GamesCollectedResponse result = new GamesCollectedResponse(this);
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.b();
        }
        result.collectedMap_ = internalGetCollectedMap();
        result.collectedMap_.m();
        L();
        return result;
      }

      @Override
      public Builder c(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.c(field, value);
      }
      @Override
      public Builder a(Descriptors.FieldDescriptor field,
          Object value) {
        return super.a(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder k(Message other) {
        if (other instanceof GamesCollectedResponse) {
          return mergeResponse((GamesCollectedResponse)other);
        } else {
          super.k(other);
          return this;
        }
      }

      public Builder mergeResponse(GamesCollectedResponse other) {
        if (other == GamesCollectedResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        internalGetMutableCollectedMap().n(
            other.internalGetCollectedMap());
        x(other.unknownFields);
        M();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GamesCollectedResponse parsedResponse = null;
        try {
          parsedResponse = PARSER.i(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedResponse = (GamesCollectedResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedResponse != null) {
            mergeResponse(parsedResponse);
          }
        }
        return this;
      }

      private Base.BaseResponse baseResponse_;
      private SingleFieldBuilderV3<
          Base.BaseResponse, Base.BaseResponse.BaseResponseBuilder, Base.BaseResponseOrBuilder> baseResponseBuilder_;

      public Builder mergeBaseResponse(Base.BaseResponse value) {
        if (baseResponseBuilder_ == null) {
          if (baseResponse_ != null) {
            baseResponse_ =
              Base.BaseResponse.newBuilder(baseResponse_).mergeBaseResponse(value).buildPartial();
          } else {
            baseResponse_ = value;
          }
          M();
        } else {
          baseResponseBuilder_.e(value);
        }

        return this;
      }

      private MapField<
          String, Boolean> collectedMap_;
      private MapField<String, Boolean>
      internalGetCollectedMap() {
        return collectedMap_ == null
            ? MapField.f(GamesCollectedResponseDefaultEntry.defaultEntry)
            : collectedMap_;
      }
      // Returns a map field that may be modified, copying a shared one first.
      private MapField<String, Boolean>
      internalGetMutableCollectedMap() {
        M();
        if (collectedMap_ == null) {
          collectedMap_ = MapField.o(
              GamesCollectedResponseDefaultEntry.defaultEntry);
        }
        if (!collectedMap_.l()) {
          collectedMap_ = collectedMap_.e();
        }
        return collectedMap_;
      }

      @Override
      public final Builder x(
          final UnknownFieldSet unknownFields) {
        return super.x(unknownFields);
      }

      @Override
      public final Builder r(
          final UnknownFieldSet unknownFields) {
        return super.r(unknownFields);
      }
    }

    @Override
    public GamesCollectedResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final GamesCollectedResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GamesCollectedResponse();
    }

    public static GamesCollectedResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<GamesCollectedResponse>
        PARSER = new AbstractParser<GamesCollectedResponse>() {
      @Override
      public GamesCollectedResponse i(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GamesCollectedResponse(input, extensionRegistry);
      }
    };

    public static Parser<GamesCollectedResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<GamesCollectedResponse> getParserForType() {
      return PARSER;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GamesCollectedResponse();
    }

  }

  public static final class GamesCollectedRequest extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private GamesCollectedRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private 
        GamesCollectedRequest(
        
        ) {
      super();
      gameIds_ = LazyStringArrayList.h;
    }
    private GamesCollectedRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.m();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.J();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Base.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ =
                  input.z(Base.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeBaseRequest(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              String s = input.I();
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                gameIds_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              gameIds_.add(s);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          gameIds_ = gameIds_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameCollectionPb.gamesCollectedRequestDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameCollectionPb.gamesCollectedRequestFieldAccessorTable
          .e(
              GamesCollectedRequest.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
    private Base.BaseRequest baseRequest_;

    public boolean hasBaseRequest() {
      return baseRequest_ != null;
    }

    public Base.BaseRequest getBaseRequest() {
      return baseRequest_ == null ? Base.BaseRequest.getDefaultInstance() : baseRequest_;
    }

    public Base.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      return getBaseRequest();
    }

    public static final int GAME_IDS_FIELD_NUMBER = 2;
    private LazyStringList gameIds_;

    public ProtocolStringList
        getGameIdsList() {
      return gameIds_;
    }

    public int getGameIdsCount() {
      return gameIds_.size();
    }

    public String getGameIds(int index) {
      return gameIds_.get(index);
    }

    public ByteString
        getGameIdsBytes(int index) {
      return gameIds_.getByteString(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseRequest_ != null) {
        output.K0(1, getBaseRequest());
      }
      for (int i = 0; i < gameIds_.size(); i++) {
        GeneratedMessageV3.writeString(output, 2, gameIds_.getRaw(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseRequest_ != null) {
        size += CodedOutputStream
          .G(1, getBaseRequest());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < gameIds_.size(); i++) {
          dataSize += GeneratedMessageV3.computeStringSizeNoTag(gameIds_.getRaw(i));
        }
        size += dataSize;
        size += 1 * getGameIdsList().size();
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GamesCollectedRequest)) {
        return super.equals(obj);
      }
      GamesCollectedRequest other = (GamesCollectedRequest) obj;

      if (hasBaseRequest() != other.hasBaseRequest()) return false;
      if (hasBaseRequest()) {
        if (!getBaseRequest()
            .equals(other.getBaseRequest())) return false;
      }
      if (!getGameIdsList()
          .equals(other.getGameIdsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBaseRequest()) {
        hash = (37 * hash) + BASE_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getBaseRequest().hashCode();
      }
      if (getGameIdsCount() > 0) {
        hash = (37 * hash) + GAME_IDS_FIELD_NUMBER;
        hash = (53 * hash) + getGameIdsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GamesCollectedRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static GamesCollectedRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.b(data);
    }
    public static GamesCollectedRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.a(data, extensionRegistry);
    }
    public static GamesCollectedRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.e(data, extensionRegistry);
    }
    public static GamesCollectedRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GamesCollectedRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GamesCollectedRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GamesCollectedRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GamesCollectedRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GamesCollectedRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GamesCollectedRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeRequest(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeRequest(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          G() {
        return GameCollectionPb.gamesCollectedRequestFieldAccessorTable
            .e(
                GamesCollectedRequest.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GameCollectionPb.gamesCollectedRequestDescriptor;
      }

      @Override
      public GamesCollectedRequest getDefaultInstanceForType() {
        return GamesCollectedRequest.getDefaultInstance();
      }

      @Override
      public GamesCollectedRequest build() {
        GamesCollectedRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.y(result);
        }
        return result;
      }

      @Override
      public GamesCollectedRequest buildPartial() {
        GamesCollectedRequest result = new GamesCollectedRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.b();
        }
        if (((bitField0_ & 0x00000001) != 0)) {
          gameIds_ = gameIds_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.gameIds_ = gameIds_;
        L();
        return result;
      }

      @Override
      public Builder c(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.c(field, value);
      }
      @Override
      public Builder a(Descriptors.FieldDescriptor field,
          Object value) {
        return super.a(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder k(Message other) {
        if (other instanceof GamesCollectedRequest) {
          return mergeRequest((GamesCollectedRequest)other);
        } else {
          super.k(other);
          return this;
        }
      }

      public Builder mergeRequest(GamesCollectedRequest other) {
        if (other == GamesCollectedRequest.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        if (!other.gameIds_.isEmpty()) {
          if (gameIds_.isEmpty()) {
            gameIds_ = other.gameIds_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureGameIdsIsMutable();
            gameIds_.addAll(other.gameIds_);
          }
          M();
        }
        x(other.unknownFields);
        M();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GamesCollectedRequest parsedRequest = null;
        try {
          parsedRequest = PARSER.i(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedRequest = (GamesCollectedRequest) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedRequest != null) {
            mergeRequest(parsedRequest);
          }
        }
        return this;
      }
      private int bitField0_;

      private Base.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          Base.BaseRequest, Base.BaseRequest.BaseRequestBuilder, Base.BaseRequestOrBuilder> baseRequestBuilder_;

      public Builder mergeBaseRequest(Base.BaseRequest value) {
        if (baseRequestBuilder_ == null) {
          if (baseRequest_ != null) {
            baseRequest_ =
              Base.BaseRequest.newBuilder(baseRequest_).mergeBaseRequest(value).buildPartial();
          } else {
            baseRequest_ = value;
          }
          M();
        } else {
          baseRequestBuilder_.e(value);
        }

        return this;
      }

      private LazyStringList gameIds_ = LazyStringArrayList.h;
      private void ensureGameIdsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          gameIds_ = new LazyStringArrayList(gameIds_);
          bitField0_ |= 0x00000001;
         }
      }

      @Override
      public final Builder x(
          final UnknownFieldSet unknownFields) {
        return super.x(unknownFields);
      }

      @Override
      public final Builder r(
          final UnknownFieldSet unknownFields) {
        return super.r(unknownFields);
      }
    }

    @Override
    public GamesCollectedRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final GamesCollectedRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GamesCollectedRequest();
    }

    public static GamesCollectedRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<GamesCollectedRequest>
        PARSER = new AbstractParser<GamesCollectedRequest>() {
      @Override
      public GamesCollectedRequest i(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GamesCollectedRequest(input, extensionRegistry);
      }
    };

    public static Parser<GamesCollectedRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<GamesCollectedRequest> getParserForType() {
      return PARSER;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GamesCollectedRequest();
    }

  }

  public 
      static final class CollectionResponse extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private CollectionResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private 
        CollectionResponse(
        
        ) {
      super();
      gameId_ = "";
    }
    private CollectionResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.m();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.J();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Base.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ =
                  input.z(Base.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeBaseResponse(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              String s = input.I();

              gameId_ = s;
              break;
            }
            case 24: {
              int rawValue = input.K();

              result_ = rawValue;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameCollectionPb.collectionResponseDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameCollectionPb.collectionResponseFieldAccessorTable
          .e(
              CollectionResponse.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
    private Base.BaseResponse baseResponse_;

    public boolean hasBaseResponse() {
      return baseResponse_ != null;
    }

    public Base.BaseResponse getBaseResponse() {
      return baseResponse_ == null ? Base.BaseResponse.getDefaultInstance() : baseResponse_;
    }

    public Base.BaseResponseOrBuilder getBaseResponseOrBuilder() {
      return getBaseResponse();
    }

    public static final int GAME_ID_FIELD_NUMBER = 2;
    private volatile Object gameId_;

    public String getGameId() {
      Object ref = gameId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        gameId_ = s;
        return s;
      }
    }

    public ByteString
        getGameIdBytes() {
      Object ref = gameId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        gameId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RESULT_FIELD_NUMBER = 3;
    private int result_;

    public int getResult() {
      return result_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseResponse_ != null) {
        output.K0(1, getBaseResponse());
      }
      if (!getGameIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, gameId_);
      }
      if (result_ != 0) {
        output.b1(3, result_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseResponse_ != null) {
        size += CodedOutputStream
          .G(1, getBaseResponse());
      }
      if (!getGameIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, gameId_);
      }
      if (result_ != 0) {
        size += CodedOutputStream
          .Y(3, result_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CollectionResponse)) {
        return super.equals(obj);
      }
      CollectionResponse other = (CollectionResponse) obj;

      if (hasBaseResponse() != other.hasBaseResponse()) return false;
      if (hasBaseResponse()) {
        if (!getBaseResponse()
            .equals(other.getBaseResponse())) return false;
      }
      if (!getGameId()
          .equals(other.getGameId())) return false;
      if (getResult()
          != other.getResult()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBaseResponse()) {
        hash = (37 * hash) + BASE_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getBaseResponse().hashCode();
      }
      hash = (37 * hash) + GAME_ID_FIELD_NUMBER;
      hash = (53 * hash) + getGameId().hashCode();
      hash = (37 * hash) + RESULT_FIELD_NUMBER;
      hash = (53 * hash) + getResult();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CollectionResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static CollectionResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.b(data);
    }
    public static CollectionResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.a(data, extensionRegistry);
    }
    public static CollectionResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.e(data, extensionRegistry);
    }
    public static CollectionResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CollectionResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CollectionResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CollectionResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CollectionResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CollectionResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CollectionResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeResponse(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          G() {
        return GameCollectionPb.collectionResponseFieldAccessorTable
            .e(
                CollectionResponse.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GameCollectionPb.collectionResponseDescriptor;
      }

      @Override
      public CollectionResponse getDefaultInstanceForType() {
        return CollectionResponse.getDefaultInstance();
      }

      @Override
      public CollectionResponse build() {
        CollectionResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.y(result);
        }
        return result;
      }

      @Override
      public CollectionResponse buildPartial() {
        CollectionResponse result = new CollectionResponse(this);
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.b();
        }
        result.gameId_ = gameId_;
        result.result_ = result_;
        L();
        return result;
      }

      @Override
      public Builder c(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.c(field, value);
      }
      @Override
      public Builder a(Descriptors.FieldDescriptor field,
          Object value) {
        return super.a(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder k(Message other) {
        if (other instanceof CollectionResponse) {
          return mergeResponse((CollectionResponse)other);
        } else {
          super.k(other);
          return this;
        }
      }

      public Builder mergeResponse(CollectionResponse other) {
        if (other == CollectionResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        if (!other.getGameId().isEmpty()) {
          gameId_ = other.gameId_;
          M();
        }
        if (other.getResult() != 0) {
          setResult(other.getResult());
        }
        x(other.unknownFields);
        M();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CollectionResponse parsedResponse = null;
        try {
          parsedResponse = PARSER.i(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedResponse = (CollectionResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedResponse != null) {
            mergeResponse(parsedResponse);
          }
        }
        return this;
      }

      private Base.BaseResponse baseResponse_;
      private SingleFieldBuilderV3<
          Base.BaseResponse, Base.BaseResponse.BaseResponseBuilder, Base.BaseResponseOrBuilder> baseResponseBuilder_;

      public Builder mergeBaseResponse(Base.BaseResponse value) {
        if (baseResponseBuilder_ == null) {
          if (baseResponse_ != null) {
            baseResponse_ =
              Base.BaseResponse.newBuilder(baseResponse_).mergeBaseResponse(value).buildPartial();
          } else {
            baseResponse_ = value;
          }
          M();
        } else {
          baseResponseBuilder_.e(value);
        }

        return this;
      }

      private Object gameId_ = "";

      private int result_ ;

      public Builder setResult(int value) {

        result_ = value;
        M();
        return this;
      }

      @Override
      public final Builder x(
          final UnknownFieldSet unknownFields) {
        return super.x(unknownFields);
      }

      @Override
      public final Builder r(
          final UnknownFieldSet unknownFields) {
        return super.r(unknownFields);
      }
    }

    @Override
    public CollectionResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final CollectionResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CollectionResponse();
    }

    public static CollectionResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<CollectionResponse>
        PARSER = new AbstractParser<CollectionResponse>() {
      @Override
      public CollectionResponse i(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CollectionResponse(input, extensionRegistry);
      }
    };

    public static Parser<CollectionResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<CollectionResponse> getParserForType() {
      return PARSER;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new CollectionResponse();
    }

  }

  public 
      static final class CollectionRequest extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private CollectionRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private 
        CollectionRequest(
        
        ) {
      super();
      gameId_ = "";
      collectedType_ = 0;
      gameType_ = 0;
    }
    private CollectionRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.m();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.J();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Base.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ =
                  input.z(Base.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeBaseRequest(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              String s = input.I();

              gameId_ = s;
              break;
            }
            case 24: {

              delete_ = input.p();
              break;
            }
            case 32: {
              int rawValue = input.s();

              collectedType_ = rawValue;
              break;
            }
            case 40: {
              int rawValue = input.s();

              gameType_ = rawValue;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameCollectionPb.collectionRequestDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameCollectionPb.collectionRequestFieldAccessorTable
          .e(
              CollectionRequest.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
    private Base.BaseRequest baseRequest_;

    public boolean hasBaseRequest() {
      return baseRequest_ != null;
    }

    public Base.BaseRequest getBaseRequest() {
      return baseRequest_ == null ? Base.BaseRequest.getDefaultInstance() : baseRequest_;
    }

    public Base.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      return getBaseRequest();
    }

    public static final int GAME_ID_FIELD_NUMBER = 2;
    private volatile Object gameId_;

    public String getGameId() {
      Object ref = gameId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        gameId_ = s;
        return s;
      }
    }

    public ByteString
        getGameIdBytes() {
      Object ref = gameId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        gameId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DELETE_FIELD_NUMBER = 3;
    private boolean delete_;

    public boolean getDelete() {
      return delete_;
    }

    public static final int COLLECTED_TYPE_FIELD_NUMBER = 4;
    private int collectedType_;

    public int getCollectedTypeValue() {
      return collectedType_;
    }

    public GameInfoPb.GameCollectedType getCollectedType() {
      GameInfoPb.GameCollectedType result = GameInfoPb.GameCollectedType.valueOf(collectedType_);
      return result == null ? GameInfoPb.GameCollectedType.UNRECOGNIZED : result;
    }

    public static final int GAME_TYPE_FIELD_NUMBER = 5;
    private int gameType_;

    public int getGameTypeValue() {
      return gameType_;
    }

    public GameInfoPb.GameType getGameType() {
      GameInfoPb.GameType result = GameInfoPb.GameType.valueOf(gameType_);
      return result == null ? GameInfoPb.GameType.UNRECOGNIZED : result;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseRequest_ != null) {
        output.K0(1, getBaseRequest());
      }
      if (!getGameIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, gameId_);
      }
      if (delete_ != false) {
        output.m0(3, delete_);
      }
      if (collectedType_ != GameInfoPb.GameCollectedType.COLLECTED_REASON_UNKNOWN.getNumber()) {
        output.u0(4, collectedType_);
      }
      if (gameType_ != GameInfoPb.GameType.GAME_TYPE_MINIGAME.getNumber()) {
        output.u0(5, gameType_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseRequest_ != null) {
        size += CodedOutputStream
          .G(1, getBaseRequest());
      }
      if (!getGameIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, gameId_);
      }
      if (delete_ != false) {
        size += CodedOutputStream
          .e(3, delete_);
      }
      if (collectedType_ != GameInfoPb.GameCollectedType.COLLECTED_REASON_UNKNOWN.getNumber()) {
        size += CodedOutputStream
          .l(4, collectedType_);
      }
      if (gameType_ != GameInfoPb.GameType.GAME_TYPE_MINIGAME.getNumber()) {
        size += CodedOutputStream
          .l(5, gameType_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CollectionRequest)) {
        return super.equals(obj);
      }
      CollectionRequest other = (CollectionRequest) obj;

      if (hasBaseRequest() != other.hasBaseRequest()) return false;
      if (hasBaseRequest()) {
        if (!getBaseRequest()
            .equals(other.getBaseRequest())) return false;
      }
      if (!getGameId()
          .equals(other.getGameId())) return false;
      if (getDelete()
          != other.getDelete()) return false;
      if (collectedType_ != other.collectedType_) return false;
      if (gameType_ != other.gameType_) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBaseRequest()) {
        hash = (37 * hash) + BASE_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getBaseRequest().hashCode();
      }
      hash = (37 * hash) + GAME_ID_FIELD_NUMBER;
      hash = (53 * hash) + getGameId().hashCode();
      hash = (37 * hash) + DELETE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.d(
          getDelete());
      hash = (37 * hash) + COLLECTED_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + collectedType_;
      hash = (37 * hash) + GAME_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + gameType_;
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CollectionRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.d(data, extensionRegistry);
    }
    public static CollectionRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.b(data);
    }
    public static CollectionRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.a(data, extensionRegistry);
    }
    public static CollectionRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.e(data, extensionRegistry);
    }
    public static CollectionRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CollectionRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CollectionRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CollectionRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CollectionRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CollectionRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CollectionRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeRequest(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeRequest(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          G() {
        return GameCollectionPb.collectionRequestFieldAccessorTable
            .e(
                CollectionRequest.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return GameCollectionPb.collectionRequestDescriptor;
      }

      @Override
      public CollectionRequest getDefaultInstanceForType() {
        return CollectionRequest.getDefaultInstance();
      }

      @Override
      public CollectionRequest build() {
        CollectionRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.y(result);
        }
        return result;
      }

      @Override
      public CollectionRequest buildPartial() {
        CollectionRequest result = new CollectionRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.b();
        }
        result.gameId_ = gameId_;
        result.delete_ = delete_;
        result.collectedType_ = collectedType_;
        result.gameType_ = gameType_;

        L();
        return result;
      }

      @Override
      public Builder c(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.c(field, value);
      }
      @Override
      public Builder a(Descriptors.FieldDescriptor field,
          Object value) {
        return super.a(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder k(Message other) {
        if (other instanceof CollectionRequest) {
          return mergeRequest((CollectionRequest)other);
        } else {
          super.k(other);
          return this;
        }
      }

      public Builder mergeRequest(CollectionRequest other) {
        if (other == CollectionRequest.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        if (!other.getGameId().isEmpty()) {
          gameId_ = other.gameId_;
          M();
        }
        if (other.getDelete() != false) {
          setDelete(other.getDelete());
        }
        if (other.collectedType_ != 0) {
          setCollectedTypeValue(other.getCollectedTypeValue());
        }
        if (other.gameType_ != 0) {
          setGameTypeValue(other.getGameTypeValue());
        }
        x(other.unknownFields);
        M();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CollectionRequest parsedRequest = null;
        try {
          parsedRequest = PARSER.i(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedRequest = (CollectionRequest) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedRequest != null) {
            mergeRequest(parsedRequest);
          }
        }
        return this;
      }

      private Base.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          Base.BaseRequest, Base.BaseRequest.BaseRequestBuilder, Base.BaseRequestOrBuilder> baseRequestBuilder_;

      public Builder setBaseRequest(Base.BaseRequest.BaseRequestBuilder builderForValue) {
        if (baseRequestBuilder_ == null) {
          baseRequest_ = builderForValue.build();
          M();
        } else {
          baseRequestBuilder_.g(builderForValue.build());
        }

        return this;
      }

      public Builder mergeBaseRequest(Base.BaseRequest value) {
        if (baseRequestBuilder_ == null) {
          if (baseRequest_ != null) {
            baseRequest_ =
              Base.BaseRequest.newBuilder(baseRequest_).mergeBaseRequest(value).buildPartial();
          } else {
            baseRequest_ = value;
          }
          M();
        } else {
          baseRequestBuilder_.e(value);
        }

        return this;
      }

      private Object gameId_ = "";

      public Builder setGameId(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        gameId_ = value;
        M();
        return this;
      }

      private boolean delete_ ;

      public Builder setDelete(boolean value) {

        delete_ = value;
        M();
        return this;
      }

      private int collectedType_ = 0;

      public Builder setCollectedTypeValue(int value) {
        collectedType_ = value;
        M();
        return this;
      }

      private int gameType_ = 0;

      public Builder setGameTypeValue(int value) {
        gameType_ = value;
        M();
        return this;
      }

      @Override
      public final Builder x(
          final UnknownFieldSet unknownFields) {
        return super.x(unknownFields);
      }

      @Override
      public final Builder r(
          final UnknownFieldSet unknownFields) {
        return super.r(unknownFields);
      }
    }

    @Override
    public CollectionRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final CollectionRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CollectionRequest();
    }

    public static CollectionRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<CollectionRequest>
        PARSER = new AbstractParser<CollectionRequest>() {
      @Override
      public CollectionRequest i(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CollectionRequest(input, extensionRegistry);
      }
    };

    public static Parser<CollectionRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<CollectionRequest> getParserForType() {
      return PARSER;
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new CollectionRequest();
    }

  }

}
