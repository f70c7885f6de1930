package com.tencent.ilink.face;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class TdiMessages {

   public static final class AppIdList extends com.google.protobuf.GeneratedMessageLite <AppIdList, AppIdList.Builder> implements AppIdListOrBuilder {
      private AppIdList() {
      }
      private static volatile Parser<AppIdList> PARSER;
      private byte _hellAccFlag_;
      private Internal.ProtobufList<String> ilinkAppidList_ = emptyProtobufList();
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new AppIdList();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "ilinkAppidList_",
               };
               String info =
                  "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000" +
                  "\u0001\u001a";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<AppIdList> parser = PARSER;
               if (parser == null) {
                  synchronized (AppIdList.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<AppIdList>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final AppIdList DEFAULT_INSTANCE;
      static {
         AppIdList defaultInstance = new AppIdList();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(AppIdList.class, defaultInstance);
      }
      public static AppIdList fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static final class Builder extends GeneratedMessageLite.Builder<AppIdList, Builder> implements AppIdListOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class OAuthCode extends com.google.protobuf.GeneratedMessageLite <OAuthCode, OAuthCode.Builder> implements OAuthCodeOrBuilder {
      private OAuthCode() {
      }
      private static volatile Parser<OAuthCode> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private com.google.protobuf.ByteString oauthCode_ = com.google.protobuf.ByteString.EMPTY;
      private void setOauthCode(com.google.protobuf.ByteString value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000001;
         oauthCode_ = value;
      }
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new OAuthCode();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "oauthCode_",
               };
               String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000" +
                  "\u0001\n\u0000";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<OAuthCode> parser = PARSER;
               if (parser == null) {
                  synchronized (OAuthCode.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<OAuthCode>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final OAuthCode DEFAULT_INSTANCE;
      static {
         OAuthCode defaultInstance = new OAuthCode();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(OAuthCode.class, defaultInstance);
      }
      public static OAuthCode fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static OAuthCode getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static final class Builder extends GeneratedMessageLite.Builder<OAuthCode, Builder> implements OAuthCodeOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
         public Builder setOauthCode(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOauthCode(value);
            return this;
         }
      }
   }

   public static final class AppIdInfo extends com.google.protobuf.GeneratedMessageLite <AppIdInfo, AppIdInfo.Builder> implements AppIdInfoOrBuilder {
      private AppIdInfo() {
      }
      private static volatile Parser<AppIdInfo> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private String ilinkAppid_ = "";
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new AppIdInfo();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "ilinkAppid_",
               };
               String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000" +
                  "\u0001\b\u0000";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<AppIdInfo> parser = PARSER;
               if (parser == null) {
                  synchronized (AppIdInfo.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<AppIdInfo>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final AppIdInfo DEFAULT_INSTANCE;
      static {
         AppIdInfo defaultInstance = new AppIdInfo();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(AppIdInfo.class, defaultInstance);
      }
      public static AppIdInfo fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static final class Builder extends GeneratedMessageLite.Builder<AppIdInfo, Builder> implements AppIdInfoOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class TokenInfo extends com.google.protobuf.GeneratedMessageLite <TokenInfo, TokenInfo.Builder> implements TokenInfoOrBuilder {
      private TokenInfo() {
      }
      private static volatile Parser<TokenInfo> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private com.google.protobuf.ByteString token_ = com.google.protobuf.ByteString.EMPTY;
      private void setToken(com.google.protobuf.ByteString value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000001;
         token_ = value;
      }
      private int expireTimestamp_;
      private void setExpireTimestamp(int value) {
         bitField0_ |= 0x00000002;
         expireTimestamp_ = value;
      }
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new TokenInfo();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "token_",
                "expireTimestamp_",
               };
               String info =
                  "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000" +
                  "\u0001\n\u0000\u0002\u000b\u0001";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<TokenInfo> parser = PARSER;
               if (parser == null) {
                  synchronized (TokenInfo.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<TokenInfo>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final TokenInfo DEFAULT_INSTANCE;
      static {
         TokenInfo defaultInstance = new TokenInfo();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(TokenInfo.class, defaultInstance);
      }
      public static TokenInfo fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static TokenInfo getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static final class Builder extends GeneratedMessageLite.Builder<TokenInfo, Builder> implements TokenInfoOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
         public Builder setToken(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
         }
         public Builder setExpireTimestamp(int value) {
            copyOnWrite();
            instance.setExpireTimestamp(value);
            return this;
         }
      }
   }

   public static final class LoginInfo extends com.google.protobuf.GeneratedMessageLite <LoginInfo, LoginInfo.Builder> implements LoginInfoOrBuilder {
      private LoginInfo() {
      }
      private static volatile Parser<LoginInfo> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int loginStatus_ = -1;
      public LoginStatus getLoginStatus() {
         LoginStatus result = LoginStatus.fromNumber(loginStatus_);
         return result == null ? LoginStatus.kTdiLoginUnknown : result;
      }
      private int loginType_;
      private long uin_;
      public long getUin() {
         return uin_;
      }
      private String username_ = "";
      public String getUsername() {
         return username_;
      }
      private int loginScene_;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new LoginInfo();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "loginStatus_",
                LoginStatus.internalGetVerifier(),
                "loginType_",
                "uin_",
                "username_",
                "loginScene_",
                LoginScene.internalGetVerifier(),
               };
               String info =
                  "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000" +
                  "\u0001\f\u0000\u0002\u000b\u0001\u0003\u0003\u0002\u0004\b" +
                  "\u0003\u0005\f\u0004";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<LoginInfo> parser = PARSER;
               if (parser == null) {
                  synchronized (LoginInfo.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<LoginInfo>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final LoginInfo DEFAULT_INSTANCE;
      static {
         LoginInfo defaultInstance = new LoginInfo();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(LoginInfo.class, defaultInstance);
      }
      public static LoginInfo fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static LoginInfo getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static final class Builder extends GeneratedMessageLite.Builder<LoginInfo, Builder> implements LoginInfoOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class MsgInfo extends com.google.protobuf.GeneratedMessageLite <MsgInfo, MsgInfo.Builder> implements MsgInfoOrBuilder {
      private MsgInfo() {
      }
      private static volatile Parser<MsgInfo> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private long msgid_;
      private long createTime_;
      private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new MsgInfo();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "msgid_",
                "createTime_",
                "body_",
               };
               String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000" +
                  "\u0001\u0003\u0000\u0002\u0003\u0001\u0003\n\u0002";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<MsgInfo> parser = PARSER;
               if (parser == null) {
                  synchronized (MsgInfo.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<MsgInfo>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final MsgInfo DEFAULT_INSTANCE;
      static {
         MsgInfo defaultInstance = new MsgInfo();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(MsgInfo.class, defaultInstance);
      }
      public static MsgInfo fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static MsgInfo getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static final class Builder extends GeneratedMessageLite.Builder<MsgInfo, Builder> implements MsgInfoOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class Payload extends com.google.protobuf.GeneratedMessageLite <Payload, Payload.Builder> implements PayloadOrBuilder {
      private Payload() {
      }
      private static volatile Parser<Payload> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
      public com.google.protobuf.ByteString getBody() {
         return body_;
      }
      private void setBody(com.google.protobuf.ByteString value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000001;
         body_ = value;
      }
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new Payload();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "body_",
               };
               String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000" +
                  "\u0001\n\u0000";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<Payload> parser = PARSER;
               if (parser == null) {
                  synchronized (Payload.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<Payload>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final Payload DEFAULT_INSTANCE;
      static {
         Payload defaultInstance = new Payload();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(Payload.class, defaultInstance);
      }
      public static Payload fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static Payload getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static final class Builder extends GeneratedMessageLite.Builder<Payload, Builder> implements PayloadOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
         public Builder setBody(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
         }
      }
   }

   public static final class NetworkRequest extends com.google.protobuf.GeneratedMessageLite <NetworkRequest, NetworkRequest.Builder> implements NetworkRequestOrBuilder {
      private NetworkRequest() {
      }
      private static volatile Parser<NetworkRequest> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int cmdid_;
      public int getCmdid() {
         return cmdid_;
      }
      private void setCmdid(int value) {
         bitField0_ |= 0x00000001;
         cmdid_ = value;
      }
      private int cryptoAlgo_ = 1;
      private void setCryptoAlgo(CryptoType value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000002;
         cryptoAlgo_ = value.getNumber();
      }
      private int timeoutMs_;
      private void setTimeoutMs(int value) {
         bitField0_ |= 0x00000004;
         timeoutMs_ = value;
      }
      private String url_ = "";
      public String getUrl() {
         return url_;
      }
      private void setUrl(String value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000008;
         url_ = value;
      }
      private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
      public com.google.protobuf.ByteString getBody() {
         return body_;
      }
      private void setBody(com.google.protobuf.ByteString value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000010;
         body_ = value;
      }
      private int netType_ = 1;
      private void setNetType(NetType value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000020;
         netType_ = value.getNumber();
      }
      private int retryCount_;
      private boolean limitFlow_;
      private boolean limitFrequency_;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new NetworkRequest();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "cmdid_",
                "cryptoAlgo_",
                CryptoType.internalGetVerifier(),
                "timeoutMs_",
                "url_",
                "body_",
                "netType_",
                NetType.internalGetVerifier(),
                "retryCount_",
                "limitFlow_",
                "limitFrequency_",
               };
               String info =
                  "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000" +
                  "\u0001\u000b\u0000\u0002\f\u0001\u0003\u000b\u0002\u0004\b" +
                  "\u0003\u0005\n\u0004\u0006\f\u0005\u0007\u000b\u0006\b\u0007" +
                  "\u0007\t\u0007\b";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<NetworkRequest> parser = PARSER;
               if (parser == null) {
                  synchronized (NetworkRequest.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<NetworkRequest>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final NetworkRequest DEFAULT_INSTANCE;
      static {
         NetworkRequest defaultInstance = new NetworkRequest();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(NetworkRequest.class, defaultInstance);
      }
      public static NetworkRequest fromBytes(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static final class Builder extends GeneratedMessageLite.Builder<NetworkRequest, Builder> implements NetworkRequestOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
         public Builder setCmdid(int value) {
            copyOnWrite();
            instance.setCmdid(value);
            return this;
         }
         public Builder setCryptoAlgo(CryptoType value) {
            copyOnWrite();
            instance.setCryptoAlgo(value);
            return this;
         }
         public Builder setTimeoutMs(int value) {
            copyOnWrite();
            instance.setTimeoutMs(value);
            return this;
         }
         public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
         }
         public Builder setBody(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
         }
         public Builder setNetType(NetType value) {
            copyOnWrite();
            instance.setNetType(value);
            return this;
         }
      }
   }

   public static final class UserConfirmInfo extends com.google.protobuf.GeneratedMessageLite <UserConfirmInfo, UserConfirmInfo.Builder> implements UserConfirmInfoOrBuilder {
      private UserConfirmInfo() {
      }
      private static volatile Parser<UserConfirmInfo> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int status_;
      private long uin_;
      private String nickname_ = "";
      private String avatarUrl_ = "";
      private ByteString businessConfirmRespBuffer_ = ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new UserConfirmInfo();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "status_",
                TdiTypes.ConfirmStatus.internalGetVerifier(),
                "uin_",
                "nickname_",
                "avatarUrl_",
                "businessConfirmRespBuffer_",
               };
               String info =
                  "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000" +
                  "\u0001\f\u0000\u0002\u0003\u0001\u0003\b\u0002\u0004\b" +
                  "\u0003\u0005\n\u0004";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<UserConfirmInfo> parser = PARSER;
               if (parser == null) {
                  synchronized (UserConfirmInfo.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<UserConfirmInfo>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final UserConfirmInfo DEFAULT_INSTANCE;
      static {
         UserConfirmInfo defaultInstance = new UserConfirmInfo();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(UserConfirmInfo.class, defaultInstance);
      }
      public static UserConfirmInfo fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static UserConfirmInfo getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static final class Builder extends GeneratedMessageLite.Builder<UserConfirmInfo, Builder> implements UserConfirmInfoOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class FilePath extends com.google.protobuf.GeneratedMessageLite <FilePath, FilePath.Builder> implements FilePathOrBuilder {
      private FilePath() {
      }
      private static volatile Parser<FilePath> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private String path_ = "";
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new FilePath();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "path_",
               };
               String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000" +
                  "\u0001\b\u0000";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<FilePath> parser = PARSER;
               if (parser == null) {
                  synchronized (FilePath.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<FilePath>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final FilePath DEFAULT_INSTANCE;
      static {
         FilePath defaultInstance = new FilePath();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(FilePath.class, defaultInstance);
      }
      public static FilePath fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static FilePath getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static final class Builder extends GeneratedMessageLite.Builder<FilePath, Builder> implements FilePathOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class QrCodeVerifyInfo extends com.google.protobuf.GeneratedMessageLite <QrCodeVerifyInfo, QrCodeVerifyInfo.Builder> implements QrCodeVerifyInfoOrBuilder {
      private QrCodeVerifyInfo() {
      }
      private static volatile Parser<QrCodeVerifyInfo> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int qrcodeVerifyScene_;
      private ByteString confirmBusinessInfo_ = ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new QrCodeVerifyInfo();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "qrcodeVerifyScene_",
                "confirmBusinessInfo_",
               };
               String info =
                  "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000" +
                  "\u0001\u000b\u0000\u0002\n\u0001";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<QrCodeVerifyInfo> parser = PARSER;
               if (parser == null) {
                  synchronized (QrCodeVerifyInfo.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<QrCodeVerifyInfo>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final QrCodeVerifyInfo DEFAULT_INSTANCE;
      static {
         QrCodeVerifyInfo defaultInstance = new QrCodeVerifyInfo();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(QrCodeVerifyInfo.class, defaultInstance);
      }
      public static QrCodeVerifyInfo fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static final class Builder extends GeneratedMessageLite.Builder<QrCodeVerifyInfo, Builder> implements QrCodeVerifyInfoOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class LoginVerifyInfo extends com.google.protobuf.GeneratedMessageLite <LoginVerifyInfo, LoginVerifyInfo.Builder> implements LoginVerifyInfoOrBuilder {
      private LoginVerifyInfo() {
      }
      private static volatile Parser<LoginVerifyInfo> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int detailRet_;
      private int loginType_;
      private ByteString verifyBuffer_ = ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new LoginVerifyInfo();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "loginType_",
                "verifyBuffer_",
                "detailRet_",
               };
               String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000" +
                  "\u0001\u000b\u0000\u0002\n\u0001\u0003\u0004\u0002";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<LoginVerifyInfo> parser = PARSER;
               if (parser == null) {
                  synchronized (LoginVerifyInfo.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<LoginVerifyInfo>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final LoginVerifyInfo DEFAULT_INSTANCE;
      static {
         LoginVerifyInfo defaultInstance = new LoginVerifyInfo();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(LoginVerifyInfo.class, defaultInstance);
      }
      public static LoginVerifyInfo fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static LoginVerifyInfo getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static final class Builder extends GeneratedMessageLite.Builder<LoginVerifyInfo, Builder> implements LoginVerifyInfoOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class SessionRequest extends com.google.protobuf.GeneratedMessageLite <SessionRequest, SessionRequest.Builder> implements SessionRequestOrBuilder {
      private SessionRequest() {
      }
      private static volatile Parser<SessionRequest> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int retryCount_;
      private int sessionType_;
      private int timeoutMs_;
      private ByteString businessReq_ = ByteString.EMPTY;
      private ByteString authCode_ = businessReq_;
      private ByteString vendorid_ = businessReq_;
      private ByteString lkid_ = vendorid_;
      private ByteString securityInfo_ = vendorid_;
      private void setLkid(ByteString value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000040;
         lkid_ = value;
      }
      private void setSessionType(int value) {
         bitField0_ |= 0x00000010;
         sessionType_ = value;
      }
      private void setAuthCode(ByteString value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000004;
         authCode_ = value;
      }
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new SessionRequest();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "timeoutMs_",
                "businessReq_",
                "authCode_",
                "retryCount_",
                "sessionType_",
                "vendorid_",
                "lkid_",
                "securityInfo_",
               };
               String info =
                  "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000" +
                  "\u0001\u000b\u0000\u0002\n\u0001\u0003\n\u0002\u0004\u0004" +
                  "\u0003\u0005\u000b\u0004\u0006\n\u0005\u0007\n\u0006\b\n" +
                  "\u0007";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<SessionRequest> parser = PARSER;
               if (parser == null) {
                  synchronized (SessionRequest.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<SessionRequest>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final SessionRequest DEFAULT_INSTANCE;
      static {
         SessionRequest defaultInstance = new SessionRequest();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(SessionRequest.class, defaultInstance);
      }
      public static SessionRequest fromByteString(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }
      public static SessionRequest fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static final class Builder extends GeneratedMessageLite.Builder<SessionRequest, Builder> implements SessionRequestOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
         public Builder setAuthCode(ByteString value) {
            copyOnWrite();
            instance.setAuthCode(value);
            return this;
         }
         public Builder setLkid(ByteString value) {
            copyOnWrite();
            instance.setLkid(value);
            return this;
         }
         public Builder setSessionType(int value) {
            copyOnWrite();
            instance.setSessionType(value);
            return this;
         }
      }
   }

   public static final class BusinessResponse extends com.google.protobuf.GeneratedMessageLite <BusinessResponse, BusinessResponse.Builder> implements BusinessResponseOrBuilder {
      private BusinessResponse() {
      }
      private static volatile Parser<BusinessResponse> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int passType_;
      private int type_ = 1;
      private ByteString businessResp_ = ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new BusinessResponse();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "type_",
                TdiTypes.RequestType.internalGetVerifier(),
                "passType_",
                TdiTypes.PassType.internalGetVerifier(),
                "businessResp_",
               };
               String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000" +
                  "\u0001\f\u0000\u0002\f\u0001\u0003\n\u0002";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<BusinessResponse> parser = PARSER;
               if (parser == null) {
                  synchronized (BusinessResponse.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<BusinessResponse>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final BusinessResponse DEFAULT_INSTANCE;
      static {
         BusinessResponse defaultInstance = new BusinessResponse();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(BusinessResponse.class, defaultInstance);
      }
      public static BusinessResponse fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static BusinessResponse getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static final class Builder extends GeneratedMessageLite.Builder<BusinessResponse, Builder> implements BusinessResponseOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class BusinessRequest extends com.google.protobuf.GeneratedMessageLite <BusinessRequest, BusinessRequest.Builder> implements BusinessRequestOrBuilder {
      private BusinessRequest() {
      }
      private static volatile Parser<BusinessRequest> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int retryCount_;
      private int timeoutMs_;
      private int type_ = 1;
      private int businessType_ = -1;
      private ByteString businessReq_ = ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new BusinessRequest();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "timeoutMs_",
                "type_",
                TdiTypes.RequestType.internalGetVerifier(),
                "businessType_",
                TdiTypes.BusinessType.internalGetVerifier(),
                "businessReq_",
                "retryCount_",
               };
               String info =
                  "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000" +
                  "\u0001\u000b\u0000\u0002\f\u0001\u0003\f\u0002\u0004\n" +
                  "\u0003\u0005\u0004\u0004";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<BusinessRequest> parser = PARSER;
               if (parser == null) {
                  synchronized (BusinessRequest.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<BusinessRequest>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final BusinessRequest DEFAULT_INSTANCE;
      static {
         BusinessRequest defaultInstance = new BusinessRequest();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(BusinessRequest.class, defaultInstance);
      }
      public static BusinessRequest fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static final class Builder extends GeneratedMessageLite.Builder<BusinessRequest, Builder> implements BusinessRequestOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class FaceRecognizeResponse extends com.google.protobuf.GeneratedMessageLite <FaceRecognizeResponse, FaceRecognizeResponse.Builder> implements FaceRecognizeResponseOrBuilder {
      private FaceRecognizeResponse() {
      }
      private static volatile Parser<FaceRecognizeResponse> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int passType_;
      private ByteString wxbaseResp_ = ByteString.EMPTY;
      private ByteString wxpayResp_ = wxbaseResp_;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new FaceRecognizeResponse();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "wxbaseResp_",
                "wxpayResp_",
                "passType_",
                TdiTypes.PassType.internalGetVerifier(),
               };
               String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000" +
                  "\u0001\n\u0000\u0002\n\u0001\u0003\f\u0002";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<FaceRecognizeResponse> parser = PARSER;
               if (parser == null) {
                  synchronized (FaceRecognizeResponse.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<FaceRecognizeResponse>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final FaceRecognizeResponse DEFAULT_INSTANCE;
      static {
         FaceRecognizeResponse defaultInstance = new FaceRecognizeResponse();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(FaceRecognizeResponse.class, defaultInstance);
      }
      public static FaceRecognizeResponse fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static FaceRecognizeResponse getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static final class Builder extends GeneratedMessageLite.Builder<FaceRecognizeResponse, Builder> implements FaceRecognizeResponseOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class FaceRecognizeRequest extends com.google.protobuf.GeneratedMessageLite <FaceRecognizeRequest, FaceRecognizeRequest.Builder> implements FaceRecognizeRequestOrBuilder {
      private FaceRecognizeRequest() {
      }
      private static volatile Parser<FaceRecognizeRequest> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int retryCount_;
      private int timeoutMs_;
      private int recgType_ = 1;
      private int dataType_ = 1;
      private ByteString faceData_ = ByteString.EMPTY;
      private ByteString wxbaseReq_ = faceData_;
      private ByteString wxpayReq_ = wxbaseReq_;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new FaceRecognizeRequest();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "timeoutMs_",
                "recgType_",
                TdiTypes.RecognizeType.internalGetVerifier(),
                "dataType_",
                TdiTypes.FaceDataType.internalGetVerifier(),
                "faceData_",
                "wxbaseReq_",
                "wxpayReq_",
                "retryCount_",
               };
               String info =
                  "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000" +
                  "\u0001\u000b\u0000\u0002\f\u0001\u0003\f\u0002\u0004\n" +
                  "\u0003\u0005\n\u0004\u0006\n\u0005\u0007\u0004\u0006";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<FaceRecognizeRequest> parser = PARSER;
               if (parser == null) {
                  synchronized (FaceRecognizeRequest.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<FaceRecognizeRequest>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final FaceRecognizeRequest DEFAULT_INSTANCE;
      static {
         FaceRecognizeRequest defaultInstance = new FaceRecognizeRequest();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(FaceRecognizeRequest.class, defaultInstance);
      }
      public static FaceRecognizeRequest fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static final class Builder extends GeneratedMessageLite.Builder<FaceRecognizeRequest, Builder> implements FaceRecognizeRequestOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class ConfigData extends com.google.protobuf.GeneratedMessageLite <ConfigData, ConfigData.Builder> implements ConfigDataOrBuilder {
      private ConfigData() {
      }
      private static volatile Parser<ConfigData> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private ByteString configData_ = ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new ConfigData();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "configData_",
               };
               String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000" +
                  "\u0001\n\u0000";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<ConfigData> parser = PARSER;
               if (parser == null) {
                  synchronized (ConfigData.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<ConfigData>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final ConfigData DEFAULT_INSTANCE;
      static {
         ConfigData defaultInstance = new ConfigData();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(ConfigData.class, defaultInstance);
      }
      public static ConfigData fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static ConfigData getDefault() {
         return DEFAULT_INSTANCE;
      }
      public static final class Builder extends GeneratedMessageLite.Builder<ConfigData, Builder> implements ConfigDataOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class RecognizeConfigRequest extends com.google.protobuf.GeneratedMessageLite <RecognizeConfigRequest, RecognizeConfigRequest.Builder> implements RecognizeConfigRequestOrBuilder {
      private RecognizeConfigRequest() {
      }
      private static volatile Parser<RecognizeConfigRequest> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int retryCount_;
      private int timeoutMs_;
      private int recoType_ = 1;
      private ByteString envData_ = ByteString.EMPTY;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new RecognizeConfigRequest();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "timeoutMs_",
                "recoType_",
                TdiTypes.RecognizeType.internalGetVerifier(),
                "envData_",
                "retryCount_",
               };
               String info =
                  "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000" +
                  "\u0001\u000b\u0000\u0002\f\u0001\u0003\n\u0002\u0004\u0004" +
                  "\u0003";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<RecognizeConfigRequest> parser = PARSER;
               if (parser == null) {
                  synchronized (RecognizeConfigRequest.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<RecognizeConfigRequest>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final RecognizeConfigRequest DEFAULT_INSTANCE;
      static {
         RecognizeConfigRequest defaultInstance = new RecognizeConfigRequest();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(RecognizeConfigRequest.class, defaultInstance);
      }
      public static RecognizeConfigRequest fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, bytes);
      }
      public static final class Builder extends GeneratedMessageLite.Builder<RecognizeConfigRequest, Builder> implements RecognizeConfigRequestOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public static final class InitConfig extends com.google.protobuf.GeneratedMessageLite <InitConfig, InitConfig.Builder> implements InitConfigOrBuilder {
      private InitConfig() {
      }
      private static volatile Parser<InitConfig> PARSER;
      private byte _hellAccFlag_;
      private int bitField0_;
      private int ilinkProductId_;
      private LogConfig logConfig_;
      private String appDir_ = "";
      private String ilinkSn_ = "";
      private String ilinkId_ = "";
      private String ilinkToken_ = "";
      private String iosIdfa_ = "";
      private void setIlinkId(String value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000008;
         ilinkId_ = value;
      }
      private void setIlinkToken(String value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000010;
         ilinkToken_ = value;
      }
      private void setAppDir(String value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000001;
         appDir_ = value;
      }
      private void setIlinkSn(String value) {
         Objects.requireNonNull(value);
         bitField0_ |= 0x00000004;
         ilinkSn_ = value;
      }
      private void setIlinkProductId(int value) {
         bitField0_ |= 0x00000002;
         ilinkProductId_ = value;
      }
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new InitConfig();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "appDir_",
                "ilinkProductId_",
                "ilinkSn_",
                "ilinkId_",
                "ilinkToken_",
                "logConfig_",
                "iosIdfa_",
               };
               String info =
                  "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000" +
                  "\u0001\b\u0000\u0002\u0004\u0001\u0003\b\u0002\u0004\b" +
                  "\u0003\u0005\b\u0004\u0006\t\u0005\u0007\b\u0006";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<InitConfig> parser = PARSER;
               if (parser == null) {
                  synchronized (InitConfig.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<InitConfig>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final InitConfig DEFAULT_INSTANCE;
      static {
         InitConfig defaultInstance = new InitConfig();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(InitConfig.class, defaultInstance);
      }
      public static Builder newBuilder() {
         return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static final class Builder extends GeneratedMessageLite.Builder<InitConfig, Builder> implements InitConfigOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
         public Builder setAppDir(String value) {
            copyOnWrite();
            instance.setAppDir(value);
            return this;
         }
         public Builder setIlinkSn(String value) {
            copyOnWrite();
            instance.setIlinkSn(value);
            return this;
         }
         public Builder setIlinkId(String value) {
            copyOnWrite();
            instance.setIlinkId(value);
            return this;
         }
         public Builder setIlinkToken(String value) {
            copyOnWrite();
            instance.setIlinkToken(value);
            return this;
         }
         public Builder setIlinkProductId(int value) {
            copyOnWrite();
            instance.setIlinkProductId(value);
            return this;
         }
      }
   }

   public static final class LogConfig extends com.google.protobuf.GeneratedMessageLite <LogConfig, LogConfig.Builder> implements LogConfigOrBuilder {
      private LogConfig() {
      }
      private byte _hellAccFlag_;
      private int bitField0_;
      private boolean enableLog_;
      private boolean enableConsole_;
      private int logLevel_;
      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE: {
               return new LogConfig();
            }
            case NEW_BUILDER: {
               return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
               Object[] objects = new Object[] {
                "bitField0_",
                "enableLog_",
                "enableConsole_",
                "logLevel_",
               };
               String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000" +
                  "\u0001\u0007\u0000\u0002\u0007\u0001\u0003\u0004\u0002";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
               Parser<LogConfig> parser = PARSER;
               if (parser == null) {
                  synchronized (LogConfig.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new DefaultInstanceBasedParser<LogConfig>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
               return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED
:
            return null;
         }
         throw new UnsupportedOperationException();
      }
      private static final LogConfig DEFAULT_INSTANCE;
      static {
         LogConfig defaultInstance = new LogConfig();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(LogConfig.class, defaultInstance);
      }
      private static volatile Parser<LogConfig> PARSER;
      public static final class Builder extends GeneratedMessageLite.Builder<LogConfig, Builder> implements LogConfigOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }
      }
   }

   public enum CryptoType implements Internal.EnumLite {
      kIlinkNoCrypto(0), 
      kIlinkSession(1), 
      kIlinkHybridEcdh(2), 
      kIlinkEcdh(3), 
      ;

      private final int number;

		private CryptoType(int number) {
			this.number = number;
		}

      @Override
      public final int getNumber() { return number; }

      public static CryptoType fromNumber(int number) {
         switch (number) {
         case 0: return kIlinkNoCrypto;
         case 1: return kIlinkSession;
         case 2: return kIlinkHybridEcdh;
         case 3: return kIlinkEcdh;
         default: return null;
         }
      }

      private static final Internal.EnumLiteMap<
            CryptoType> internalValueMap =
              new Internal.EnumLiteMap<CryptoType>() {
                @Override
                public CryptoType findValueByNumber(int number) {
                  return CryptoType.fromNumber(number);
                }
              };

      public static Internal.EnumVerifier internalGetVerifier() {
         return CryptoTypeVerifier.INSTANCE;
      }

      private static final class CryptoTypeVerifier implements
         Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new CryptoTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return CryptoType.fromNumber(number) != null;
            }
          };
   }

   public enum NetType implements Internal.EnumLite {
      kIlinkShortlink(0), 
      kIlinkLonglink(1), 
      ;

      private final int number;

		private NetType(int number) {
			this.number = number;
		}

      @Override
      public final int getNumber() { return number; }

      public static NetType fromNumber(int number) {
         switch (number) {
         case 0: return kIlinkShortlink;
         case 1: return kIlinkLonglink;
         default: return null;
         }
      }

      private static final Internal.EnumLiteMap<
            NetType> internalValueMap =
              new Internal.EnumLiteMap<NetType>() {
                @Override
                public NetType findValueByNumber(int number) {
                  return NetType.fromNumber(number);
                }
              };

      public static Internal.EnumVerifier internalGetVerifier() {
         return NetTypeVerifier.INSTANCE;
      }

      private static final class NetTypeVerifier implements
         Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new NetTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              return NetType.fromNumber(number) != null;
            }
          };
   }

   public enum CancelType implements Internal.EnumLite {
      kTdiCancelUnknown(-1), 
      kTdiCancelAll(0), 
      kTdiCancelFaceRecognizeConfig(1), 
      kTdiCancelFaceRecognize(2), 
      kTdiCancelFaceExtVerify(3), 
      kTdiCancelFaceLogin(4), 
      kTdiCancelGetLoginQrCode(5), 
      kTdiCancelCheckLoginQrCode(6), 
      kTdiCancelQrCodeLogin(7), 
      kTdiCancelAutoLogin(8), 
      kTdiCancelLogout(9), 
      kTdiCancelGetAppPushToken(10), 
      kTdiCancelOAuthLogin(11), 
      kTdiCancelThirdAppLogin(12), 
      kTdiCancelVisitorLogin(13), 
      kTdiCancelPalmLogin(14), 
      ;

      private final int number;

		private CancelType(int number) {
			this.number = number;
		}

      @Override
      public final int getNumber() { return number; }

      @Deprecated
      public static CancelType forNumber(int value) {
         return fromNumber(value);
      }

      public static CancelType fromNumber(int number) {
         switch (number) {
         case -1: return kTdiCancelUnknown;
         case 0: return kTdiCancelAll;
         case 1: return kTdiCancelFaceRecognizeConfig;
         case 2: return kTdiCancelFaceRecognize;
         case 3: return kTdiCancelFaceExtVerify;
         case 4: return kTdiCancelFaceLogin;
         case 5: return kTdiCancelGetLoginQrCode;
         case 6: return kTdiCancelCheckLoginQrCode;
         case 7: return kTdiCancelQrCodeLogin;
         case 8: return kTdiCancelAutoLogin;
         case 9: return kTdiCancelLogout;
         case 10: return kTdiCancelGetAppPushToken;
         case 11: return kTdiCancelOAuthLogin;
         case 12: return kTdiCancelThirdAppLogin;
         case 13: return kTdiCancelVisitorLogin;
         case 14: return kTdiCancelPalmLogin;
         default: return null;
         }
      }

      private static final Internal.EnumLiteMap<
            CancelType> internalValueMap =
              new Internal.EnumLiteMap<CancelType>() {
                @Override
                public CancelType findValueByNumber(int number) {
                  return CancelType.fromNumber(number);
                }
              };

   }

   public enum LoginScene implements Internal.EnumLite {
      kTdiLoginSceneNone(0), 
      kTdiLoginSceneFace(1), 
      kTdiLoginSceneQrCode(2), 
      kTdiLoginSceneThirdApp(5), 
      kTdiLoginSceneOAuth(6), 
      kTdiLoginSceneVisitor(7), 
      ;

      private final int number;

		private LoginScene(int number) {
			this.number = number;
		}

      @Override
      public final int getNumber() { return number; }

      public static LoginScene fromNumber(int number) {
         switch (number) {
         case 0: return kTdiLoginSceneNone;
         case 1: return kTdiLoginSceneFace;
         case 2: return kTdiLoginSceneQrCode;
         case 5: return kTdiLoginSceneThirdApp;
         case 6: return kTdiLoginSceneOAuth;
         case 7: return kTdiLoginSceneVisitor;
         default: return null;
         }
      }

      private static final Internal.EnumLiteMap<
            LoginScene> internalValueMap =
              new Internal.EnumLiteMap<LoginScene>() {
                @Override
                public LoginScene findValueByNumber(int number) {
                  return LoginScene.fromNumber(number);
                }
              };

      public static Internal.EnumVerifier internalGetVerifier() {
         return LoginSceneVerifier.INSTANCE;
      }

      private static final class LoginSceneVerifier implements
         Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new LoginSceneVerifier();
            @Override
            public boolean isInRange(int number) {
              return LoginScene.fromNumber(number) != null;
            }
          };
   }

   public enum LoginStatus implements Internal.EnumLite {
      kTdiLoginUnknown(-1), 
      kTdiLoginSuccess(0), 
      kTdiRequireManualLogin(1), 
      kTdiRequireAutoLogin(2), 
      ;

      private final int number;

		private LoginStatus(int number) {
			this.number = number;
		}

      @Override
      public final int getNumber() { return number; }

      public static LoginStatus fromNumber(int number) {
         switch (number) {
         case -1: return kTdiLoginUnknown;
         case 0: return kTdiLoginSuccess;
         case 1: return kTdiRequireManualLogin;
         case 2: return kTdiRequireAutoLogin;
         default: return null;
         }
      }

      private static final Internal.EnumLiteMap<
            LoginStatus> internalValueMap =
              new Internal.EnumLiteMap<LoginStatus>() {
                @Override
                public LoginStatus findValueByNumber(int number) {
                  return LoginStatus.fromNumber(number);
                }
              };

      public static Internal.EnumVerifier internalGetVerifier() {
         return LoginStatusVerifier.INSTANCE;
      }

      private static final class LoginStatusVerifier implements
         Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new LoginStatusVerifier();
            @Override
            public boolean isInRange(int number) {
              return LoginStatus.fromNumber(number) != null;
            }
          };
   }

   public enum LoginType implements Internal.EnumLite {
      kTdiLoginTypeNone(0), 
      kTdiLoginTypeAuto(1), 
      kTdiLoginTypeFace(2), 
      kTdiLoginTypeQrCode(3), 
      kTdiLoginTypeOAuth(4), 
      kTdiLoginTypeThirdApp(5), 
      kTdiLoginTypeVisitor(6), 
      kTdiLoginTypePalm(7), 
      ;

      private final int number;

		private LoginType(int number) {
			this.number = number;
		}

      @Override
      public final int getNumber() { return number; }

      public static LoginType fromNumber(int number) {
         switch (number) {
         case 0: return kTdiLoginTypeNone;
         case 1: return kTdiLoginTypeAuto;
         case 2: return kTdiLoginTypeFace;
         case 3: return kTdiLoginTypeQrCode;
         case 4: return kTdiLoginTypeOAuth;
         case 5: return kTdiLoginTypeThirdApp;
         case 6: return kTdiLoginTypeVisitor;
         case 7: return kTdiLoginTypePalm;
         default: return null;
         }
      }

      private static final Internal.EnumLiteMap<
            LoginType> internalValueMap =
              new Internal.EnumLiteMap<LoginType>() {
                @Override
                public LoginType findValueByNumber(int number) {
                  return LoginType.fromNumber(number);
                }
              };

   }

}
