package com.tencent.ilink.network;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class DefinitionSettingFunction {
  public enum RunningMode
      implements Internal.EnumLite {
    /**
     * kIlinkDeviceMode = 0;
     */
    kIlinkDeviceMode(0),
    /**
     * kIlinkAppMode = 1;
     */
    kIlinkAppMode(1),
    ;

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static RunningMode forNumber(int value) {
      switch (value) {
        case 0: return kIlinkDeviceMode;
        case 1: return kIlinkAppMode;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<
        RunningMode> internalValueMap =
          new Internal.EnumLiteMap<RunningMode>() {
            @Override
            public RunningMode findValueByNumber(int number) {
              return RunningMode.forNumber(number);
            }
          };

    public static Internal.EnumVerifier internalGetVerifier() {
      return RunningModeVerifier.INSTANCE;
    }

    private static final class RunningModeVerifier implements
         Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new RunningModeVerifier();
      @Override
      public boolean isInRange(int number) {
        return RunningMode.forNumber(number) != null;
      }
    }

    private final int value;

    private RunningMode(int value) {
      this.value = value;
    }
  }

  public enum SceneType
      implements Internal.EnumLite {
    /**
     * kC2CScene = 0;
     */
    kC2CScene(0),
    /**
     * kAppScene = 2;
     */
    kAppScene(2),
    ;

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static SceneType forNumber(int value) {
      switch (value) {
        case 0: return kC2CScene;
        case 2: return kAppScene;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<
        SceneType> internalValueMap =
          new Internal.EnumLiteMap<SceneType>() {
            @Override
            public SceneType findValueByNumber(int number) {
              return SceneType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier internalGetVerifier() {
      return SceneTypeVerifier.INSTANCE;
    }

    private static final class SceneTypeVerifier implements
         Internal.EnumVerifier {
      static final Internal.EnumVerifier INSTANCE = new SceneTypeVerifier();
      @Override
      public boolean isInRange(int number) {
        return SceneType.forNumber(number) != null;
      }
    }

    private final int value;

    private SceneType(int value) {
      this.value = value;
    }
  }

  public  static final class DeviceSettings extends
      GeneratedMessageLite<
          DeviceSettings, DeviceSettings.DeviceSettingsBuilder> implements
      DeviceSettingsOrBuilder {
    private DeviceSettings() {
      fileDir_ = "";
      debugIp_ = "";
    }
    private byte _hellAccFlag_;
    private int bitField0_;
    private String fileDir_;
    private void setFileDir(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      fileDir_ = value;
    }

    private int debugNet_;
    private void setDebugNet(int value) {
      bitField0_ |= 0x00000002;
      debugNet_ = value;
    }

    private String debugIp_;
    private void setDebugIp(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      debugIp_ = value;
    }

    private int selectDomain_;
    private void setSelectDomain(int value) {
      bitField0_ |= 0x00000008;
      selectDomain_ = value;
    }

    private int runningMode_;
    private void setRunningMode(RunningMode value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      runningMode_ = value.getNumber();
    }

    public static final class DeviceSettingsBuilder extends
        GeneratedMessageLite.Builder<
            DeviceSettings, DeviceSettingsBuilder> implements
        DeviceSettingsOrBuilder {
      // Construct using DeviceSettings.newBuilder()
      private DeviceSettingsBuilder() {
        super(DEFAULT_INSTANCE);
      }

      public DeviceSettingsBuilder setFileDir(
          String value) {
        copyOnWrite();
        instance.setFileDir(value);
        return this;
      }

      public DeviceSettingsBuilder setDebugNet(int value) {
        copyOnWrite();
        instance.setDebugNet(value);
        return this;
      }

      public DeviceSettingsBuilder setDebugIp(
          String value) {
        copyOnWrite();
        instance.setDebugIp(value);
        return this;
      }

      public DeviceSettingsBuilder setSelectDomain(int value) {
        copyOnWrite();
        instance.setSelectDomain(value);
        return this;
      }

      public DeviceSettingsBuilder setRunningMode(RunningMode value) {
        copyOnWrite();
        instance.setRunningMode(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeviceSettings();
        }
        case NEW_BUILDER: {
          return new DeviceSettingsBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "fileDir_",
              "debugNet_",
              "debugIp_",
              "selectDomain_",
              "runningMode_",
              RunningMode.internalGetVerifier(),
            };
            String info =
                "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\b"
                + "\u0000\u0002\u000b\u0001\u0003\b\u0002\u0004\u000b\u0003\u0005\f"
                + "\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeviceSettings> parser = PARSER;
          if (parser == null) {
            synchronized (DeviceSettings.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final DeviceSettings DEFAULT_INSTANCE;
    static {
      DeviceSettings defaultInstance = new DeviceSettings();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        DeviceSettings.class, defaultInstance);
    }

    private static volatile Parser<DeviceSettings> PARSER;

    public static DeviceSettingsBuilder newBuilder() {
      return (DeviceSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }
  }

  public  static final class SendFileRequest extends
      GeneratedMessageLite<
          SendFileRequest, SendFileRequest.SendFileRequestBuilder> implements
      SendFileRequestOrBuilder {
    private SendFileRequest() {
      taskIdent_ = "";
      filePath_ = "";
      thumbFilepath_ = "";
      fileData_ = ByteString.EMPTY;
      thumbFiledata_ = ByteString.EMPTY;
    }
    private byte _hellAccFlag_;
    private int bitField0_;
    private String taskIdent_;
    private void setTaskIdent(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      taskIdent_ = value;
    }

    private String filePath_;
    private void setFilePath(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      filePath_ = value;
    }

    private String thumbFilepath_;
    private void setThumbFilepath(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      thumbFilepath_ = value;
    }

    private int fileType_;
    private void setFileType(int value) {
      bitField0_ |= 0x00000002;
      fileType_ = value;
    }

    private int bizScene_;
    private void setBizScene(SceneType value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      bizScene_ = value.getNumber();
    }

    private int appType_;
    private void setAppType(int value) {
      bitField0_ |= 0x00000020;
      appType_ = value;
    }

    private boolean isStorageMode_;
    private void setIsStorageMode(boolean value) {
      bitField0_ |= 0x00000040;
      isStorageMode_ = value;
    }

    private ByteString fileData_;

    private ByteString thumbFiledata_;

    private int snsUploadVersion_;
    private void setSnsUploadVersion(int value) {
      bitField0_ |= 0x00000080;
      snsUploadVersion_ = value;
    }

    public static SendFileRequest fromByteString(ByteString data)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static SendFileRequestBuilder newBuilder() {
        return (SendFileRequestBuilder) DEFAULT_INSTANCE.createBuilder();
      }
    public static final class SendFileRequestBuilder extends
        GeneratedMessageLite.Builder<
            SendFileRequest, SendFileRequestBuilder> implements
        SendFileRequestOrBuilder {
      // Construct using SendFileRequest.newBuilder()
      private SendFileRequestBuilder() {
        super(DEFAULT_INSTANCE);
      }

      public SendFileRequestBuilder setTaskIdent(
          String value) {
        copyOnWrite();
        instance.setTaskIdent(value);
        return this;
      }

      public SendFileRequestBuilder setFilePath(
          String value) {
        copyOnWrite();
        instance.setFilePath(value);
        return this;
      }

      public SendFileRequestBuilder setThumbFilepath(
          String value) {
        copyOnWrite();
        instance.setThumbFilepath(value);
        return this;
      }

      public SendFileRequestBuilder setFileType(int value) {
        copyOnWrite();
        instance.setFileType(value);
        return this;
      }

      public SendFileRequestBuilder setBizScene(SceneType value) {
        copyOnWrite();
        instance.setBizScene(value);
        return this;
      }

      public SendFileRequestBuilder setAppType(int value) {
        copyOnWrite();
        instance.setAppType(value);
        return this;
      }

      public SendFileRequestBuilder setSnsUploadVersion(int value) {
        copyOnWrite();
        instance.setSnsUploadVersion(value);
        return this;
      }

      public SendFileRequestBuilder setIsStorageMode(boolean value) {
        copyOnWrite();
        instance.setIsStorageMode(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SendFileRequest();
        }
        case NEW_BUILDER: {
          return new SendFileRequestBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "taskIdent_",
              "fileType_",
              "filePath_",
              "thumbFilepath_",
              "bizScene_",
              SceneType.internalGetVerifier(),
              "appType_",
              "isStorageMode_",
              "snsUploadVersion_",
              "fileData_",
              "thumbFiledata_",
            };
            String info =
                "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\b\u0000\u0002"
                + "\u000b\u0001\u0003\b\u0002\u0004\b\u0003\u0005\f\u0004\u0006\u000b"
                + "\u0005\u0007\u0007\u0006\b\u000b\u0007\t\n\b\n\n\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SendFileRequest> parser = PARSER;
          if (parser == null) {
            synchronized (SendFileRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final SendFileRequest DEFAULT_INSTANCE;
    static {
      SendFileRequest defaultInstance = new SendFileRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SendFileRequest.class, defaultInstance);
    }

    private static volatile Parser<SendFileRequest> PARSER;

  }

  public  static final class FileDownloadInfo extends
      GeneratedMessageLite<
          FileDownloadInfo, FileDownloadInfo.FileDownloadInfoBuilder> implements
      FileDownloadInfoOrBuilder {
    private FileDownloadInfo() {
      taskIdent_ = "";
      filePath_ = "";
      fileUrl_ = "";
      aeskey_ = ByteString.EMPTY;
      fileid_ = ByteString.EMPTY;
    }
    private byte _hellAccFlag_;
    private int bitField0_;
    private String taskIdent_;

    private int fileType_;

    private String filePath_;

    private long fileSize_;

    private String fileUrl_;

    private ByteString aeskey_;

    private ByteString fileid_;

    public static FileDownloadInfo fromByteString(ByteString data)
          throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
      }

    public static final class FileDownloadInfoBuilder extends
        GeneratedMessageLite.Builder<
            FileDownloadInfo, FileDownloadInfoBuilder> implements
        FileDownloadInfoOrBuilder {
      private FileDownloadInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FileDownloadInfo();
        }
        case NEW_BUILDER: {
          return new FileDownloadInfoBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "taskIdent_",
              "fileType_",
              "filePath_",
              "fileSize_",
              "fileUrl_",
              "aeskey_",
              "fileid_",
            };
            String info =
                "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\b"
                + "\u0000\u0002\u000b\u0001\u0003\b\u0002\u0004\u0003\u0003\u0005\b\u0004"
                + "\u0006\n\u0005\u0007\n\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<FileDownloadInfo> parser = PARSER;
          if (parser == null) {
            synchronized (FileDownloadInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final FileDownloadInfo DEFAULT_INSTANCE;
    static {
      FileDownloadInfo defaultInstance = new FileDownloadInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FileDownloadInfo.class, defaultInstance);
    }

    private static volatile Parser<FileDownloadInfo> PARSER;

  }

  public  static final class FileUploadInfo extends
      GeneratedMessageLite<
          FileUploadInfo, FileUploadInfo.FileUploadInfoBuilder> implements
      FileUploadInfoOrBuilder {
    private FileUploadInfo() {
      taskIdent_ = "";
      fileUrl_ = "";
      thumbUrl_ = "";
      fileid_ = ByteString.EMPTY;
      aeskey_ = ByteString.EMPTY;
    }
    private byte _hellAccFlag_;
    private int bitField0_;
    private int errorCode_;
    /**
     * <code>optional int32 error_code = 1;</code>
     * @return The errorCode.
     */
    public int getErrorCode() {
      return errorCode_;
    }

    private String taskIdent_;
    /**
     * <code>optional string task_ident = 2;</code>
     * @return The taskIdent.
     */
    public String getTaskIdent() {
      return taskIdent_;
    }

    private long fileSize_;

    private String fileUrl_;
    /**
     * <code>optional string file_url = 4;</code>
     * @return The fileUrl.
     */
    public String getFileUrl() {
      return fileUrl_;
    }

    private String thumbUrl_;
    /**
     * <code>optional string thumb_url = 5;</code>
     * @return The thumbUrl.
     */
    public String getThumbUrl() {
      return thumbUrl_;
    }

    private ByteString aeskey_;

    private ByteString fileid_;

    public static final class FileUploadInfoBuilder extends
        GeneratedMessageLite.Builder<
            FileUploadInfo, FileUploadInfoBuilder> implements
        FileUploadInfoOrBuilder {
      private FileUploadInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FileUploadInfo();
        }
        case NEW_BUILDER: {
          return new FileUploadInfoBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "errorCode_",
              "taskIdent_",
              "fileSize_",
              "fileUrl_",
              "thumbUrl_",
              "fileid_",
              "aeskey_",
            };
            String info =
                "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004"
                + "\u0000\u0002\b\u0001\u0003\u0003\u0002\u0004\b\u0003\u0005\b\u0004"
                + "\u0006\n\u0005\u0007\n\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<FileUploadInfo> parser = PARSER;
          if (parser == null) {
            synchronized (FileUploadInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final FileUploadInfo DEFAULT_INSTANCE;
    static {
      FileUploadInfo defaultInstance = new FileUploadInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FileUploadInfo.class, defaultInstance);
    }

    public static FileUploadInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FileUploadInfo> PARSER;

    public static FileUploadInfo fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      FileUploadInfo res;
      res = parseFrom(DEFAULT_INSTANCE, data);
      return res;
    }
  }

  public  static final class TransferTaskInfo extends
      GeneratedMessageLite<
          TransferTaskInfo, TransferTaskInfo.TransferTaskInfoBuilder> implements
      TransferTaskInfoOrBuilder {
    private TransferTaskInfo() {
      taskIdent_ = "";
    }
    private byte _hellAccFlag_;
    private int bitField0_;
    private int errorCode_;

    private String taskIdent_;

    private long fileSize_;

    private long recvedBytes_;

    private long enQueuetime_;

    private long startTime_;

    private long endTime_;

    public static TransferTaskInfo fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      TransferTaskInfo res;
      res = parseFrom(DEFAULT_INSTANCE, data);
      return res;
    }

    public static final class TransferTaskInfoBuilder extends
        GeneratedMessageLite.Builder<
            TransferTaskInfo, TransferTaskInfoBuilder> implements
        TransferTaskInfoOrBuilder {
      private TransferTaskInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TransferTaskInfo();
        }
        case NEW_BUILDER: {
          return new TransferTaskInfoBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "errorCode_",
              "taskIdent_",
              "fileSize_",
              "recvedBytes_",
              "enQueuetime_",
              "startTime_",
              "endTime_",
            };
            String info =
                "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004"
                + "\u0000\u0002\b\u0001\u0003\u0003\u0002\u0004\u0003\u0003\u0005\u0003"
                + "\u0004\u0006\u0003\u0005\u0007\u0003\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<TransferTaskInfo> parser = PARSER;
          if (parser == null) {
            synchronized (TransferTaskInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TransferTaskInfo DEFAULT_INSTANCE;
    static {
      TransferTaskInfo defaultInstance = new TransferTaskInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        TransferTaskInfo.class, defaultInstance);
    }

    public static TransferTaskInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TransferTaskInfo> PARSER;

  }

}
