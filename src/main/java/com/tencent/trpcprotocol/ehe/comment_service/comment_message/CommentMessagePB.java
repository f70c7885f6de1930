/*
 * Defines the wire messages of a comment-message service: a paged request and response for full
 * messages, a brief request and response for message summaries, the full Message record with its
 * MessageContent payload, the short MessageSummary record, and the MessageType enum. The static
 * block builds the file descriptor once and takes one descriptor and one accessor table per
 * message type by position. Every nested class reads those shared statics, so touching any of them
 * first runs that block. Each message is immutable: the private parsing constructor behind PARSER
 * reads it, writeTo writes it after getSerializedSize has sized it, and changes go through a
 * Builder that merges, edits and then calls build or buildPartial. Responses embed the record
 * types, so parsing a GetMessagesResponse drives Message parses, which in turn drive
 * MessageContent, user and game parses.
 */
package com.tencent.trpcprotocol.ehe.comment_service.comment_message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ExtensionRegistryLite;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;
import com.tencent.trpcprotocol.ehe.common.user_info.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds the static descriptor and accessor-table fields that all nested message types share; the
 * nested classes reach these private statics directly because they are members of this outer
 * class.
 */
public final class CommentMessagePB {
  /**
   * Each descriptor below is paired with the accessor table declared right after it. All of them
   * are assigned once in the static block, by position in the file descriptor's message list,
   * before any nested class can read them.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    getMessagesResponseDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_comment_service_comment_message_GetMessagesResponse_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    getMessagesRequestDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_comment_service_comment_message_GetMessagesRequest_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    getBriefMessagesResponseDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesResponse_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    getBriefMessagesRequestDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesRequest_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    messageDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_comment_service_comment_message_Message_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    messageContentDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_comment_service_comment_message_MessageContent_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    messageSummaryDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_comment_service_comment_message_MessageSummary_fieldAccessorTable;

  /**
   * Entry point for every descriptor lookup in this file: message getDescriptor methods use the
   * statics set from it, and the enum reads its enum list straight from it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getFileDescriptor() {
    return descriptor;
  }
  /**
   * Set once during class initialization by the static block that follows and only read
   * afterwards.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema handed to the protobuf library; the library parses it and resolves its
    // cross-file references against the dependency descriptors passed alongside.
    String[] descriptorData = {
      "",
    };
    // Builds and cross-links the file descriptor. The three dependencies supply the base request
    // and response, user summary and game types that the messages here embed, and asking for their
    // descriptors initializes those classes before this one finishes.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(
        descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {
          GameInfoPb.getFileDescriptor(),
          UserInfo.getDescriptor(),
          BasePb.getFileDescriptor(),
        });
    // Message types are taken by index, so index 0 must stay the summary type, index 1 the content
    // type and so on through index 6; a mismatch would bind a class to another type's schema.
    messageSummaryDescriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // Accessor names are camel-cased field names in field order. The library pairs the i-th name
    // with the i-th field of the descriptor, so MessageId, SourceUser and Time have to follow the
    // summary's field order 1, 2, 3.
    internal_static_trpc_ehe_comment_service_comment_message_MessageSummary_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        messageSummaryDescriptor,
        new String[] { "MessageId", "SourceUser", "Time", });
    // Index 1 is the content type, whose four names match fields 1 to 4: the two ids and the two
    // strings.
    messageContentDescriptor =
      getFileDescriptor().getMessageTypes().get(1);
    internal_static_trpc_ehe_comment_service_comment_message_MessageContent_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        messageContentDescriptor,
        new String[] { "ContentId", "Content", "OriginContent", "OriginContentId", });
    // Index 2 is the full Message type; its seven names line up with field numbers 1 through 7 as
    // parsed in Message's constructor.
    messageDescriptor =
      getFileDescriptor().getMessageTypes().get(2);
    internal_static_trpc_ehe_comment_service_comment_message_Message_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        messageDescriptor,
        new String[] { "MessageId", "Time", "Fresh", "Type", "Content", "SourceUser", "Game", });
    // Index 3 is the brief request, whose only named field is the base request at field 1.
    getBriefMessagesRequestDescriptor =
      getFileDescriptor().getMessageTypes().get(3);
    internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        getBriefMessagesRequestDescriptor,
        new String[] { "BaseRequest", });
    // Index 4 is the brief response: base response, the int32 count, and the repeated summaries,
    // in field order.
    getBriefMessagesResponseDescriptor =
      getFileDescriptor().getMessageTypes().get(4);
    internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        getBriefMessagesResponseDescriptor,
        new String[] { "BaseResponse", "MessageCount", "Messages", });
    // Index 5 is the paged request with its base request and the two int32 paging values.
    getMessagesRequestDescriptor =
      getFileDescriptor().getMessageTypes().get(5);
    internal_static_trpc_ehe_comment_service_comment_message_GetMessagesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        getMessagesRequestDescriptor,
        new String[] { "BaseRequest", "PageIndex", "PageCount", });
    // Index 6 is the paged response: base response, repeated full messages and the boolean at
    // field 3.
    getMessagesResponseDescriptor =
      getFileDescriptor().getMessageTypes().get(6);
    internal_static_trpc_ehe_comment_service_comment_message_GetMessagesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        getMessagesResponseDescriptor,
        new String[] { "BaseResponse", "Messages", "HasNext", });
    // These calls only touch the dependency classes again and return descriptors that are already
    // built at this point.
    GameInfoPb.getFileDescriptor();
    UserInfo.getDescriptor();
    BasePb.getFileDescriptor();
  }

  /**
   * One page of full records: an optional base response at field 1, repeated Message records at
   * field 2 in wire order, and a boolean at field 3 read through getHasNext.
   */
  public static final class GetMessagesResponse extends
      GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which then copies each field across; the base class takes the
     * builder's unknown fields here.
     */
    private GetMessagesResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts the repeated field on the shared empty list so no getter ever sees null; both
     * DEFAULT_INSTANCE and the parsing constructor begin from this state.
     */
    private GetMessagesResponse() {
      messages_ = Collections.emptyList();
    }

    /**
     * Lets the base class obtain a blank instance for its reflective code paths; the parameter
     * only distinguishes the signature.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetMessagesResponse();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads fields until the input ends. A tag is (field number << 3) | wire type, so 10 is field
     * 1 length-delimited, 18 is field 2 length-delimited and 24 is field 3 varint. Tags outside
     * these are kept in unknownFields so they are written back out unchanged.
     */
    private GetMessagesResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 records whether this parse has replaced messages_ with its own ArrayList; it drives
      // both the allocation on the first element and the sealing of the list in finally.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which is the normal way out of the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // A second occurrence of field 1 is merged into the first instead of replacing it:
              // the earlier value becomes a builder, the new value is merged on top, and the
              // result is rebuilt partially.
              BasePb.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ = input.readMessage(BasePb.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              // The list is allocated only on the first element, so a response with no records
              // keeps the shared empty list. Each tag 18 appends one parsed record, so three
              // occurrences give a list of three in wire order.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                messages_ = new ArrayList<Message>();
                mutable_bitField0_ |= 0x00000001;
              }
              messages_.add(
                  input.readMessage(Message.parser(), extensionRegistry));
              break;
            }
            case 24: {

              // A repeated occurrence of field 3 just overwrites the earlier value; the last one
              // on the wire wins.
              hasNext_ = input.readBool();
              break;
            }
            default: {
              // parseUnknownField stores the field and returns true; it returns false on an
              // end-group tag, which also ends this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // setUnfinishedMessage attaches this partly filled object, so a caller can inspect what
        // was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped so the parsing constructor only ever throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure: the list is sealed unmodifiable only if this parse
        // created it, and unknown fields are built so the unfinished message attached above is
        // still usable.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          messages_ = Collections.unmodifiableList(messages_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Reads the outer static, so the first call initializes CommentMessagePB and its descriptors.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommentMessagePB.getMessagesResponseDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the accessor names to methods of this class and its
      // Builder on first use; later calls return the same ready table.
      return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetMessagesResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetMessagesResponse.class, Builder.class);
    }

    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
    /**
     * Null means field 1 was absent. getBaseResponse hides that by returning the default instance,
     * so presence must be checked with hasBaseResponse, not by comparing the getter's result with
     * null.
     */
    private BasePb.BaseResponse baseResponse_;
    public boolean hasBaseResponse() {
      return baseResponse_ != null;
    }
    public BasePb.BaseResponse getBaseResponse() {
      return baseResponse_ == null ? BasePb.BaseResponse.getDefaultInstance() : baseResponse_;
    }
    public BasePb.BaseResponseOrBuilder getBaseResponseOrBuilder() {
      return getBaseResponse();
    }

    public static final int MESSAGES_FIELD_NUMBER = 2;
    /**
     * Holds nested CommentMessagePB.Message records: inside this outer class that name shadows the
     * imported library Message type, and MessageOrBuilder below likewise names the nested
     * interface. After construction the list is the shared empty list or an unmodifiable one.
     */
    private List<Message> messages_;
    public List<Message> getMessagesList() {
      return messages_;
    }
    /**
     * Returns the same list object as getMessagesList, typed through the nested read interface.
     */
    public List<? extends MessageOrBuilder> 
        getMessagesOrBuilderList() {
      return messages_;
    }
    public int getMessagesCount() {
      return messages_.size();
    }
    /**
     * Index must be within 0 to getMessagesCount() - 1; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public Message getMessages(int index) {
      return messages_.get(index);
    }
    public MessageOrBuilder getMessagesOrBuilder(
        int index) {
      return messages_.get(index);
    }

    public static final int HAS_NEXT_FIELD_NUMBER = 3;
    /**
     * Defaults to false, and false is never written by writeTo, so a receiver cannot tell an
     * explicit false from an absent field.
     */
    private boolean hasNext_;
    public boolean getHasNext() {
      return hasNext_;
    }

    /**
     * -1 means not yet checked, 1 true, 0 false. This type declares no required fields, so the
     * first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields go out in field-number order and only when they differ from their defaults: an absent
     * base response, an empty list and a false flag cost no bytes, so a fresh instance writes only
     * its unknown fields. Each record is written as its own field-2 entry.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseResponse_ != null) {
        output.writeMessage(1, getBaseResponse());
      }
      for (int i = 0; i < messages_.size(); i++) {
        output.writeMessage(2, messages_.get(i));
      }
      if (hasNext_ != false) {
        output.writeBool(3, hasNext_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo branch for branch and caches the total in memoizedSize, where -1 means not
     * computed; any change to one must be matched in the other, because an enclosing message
     * writes this number as the length prefix. Example: only the flag set to true gives
     * computeBoolSize(3, true) = 1 tag byte + 1 value byte = 2.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseResponse_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBaseResponse());
      }
      for (int i = 0; i < messages_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, messages_.get(i));
      }
      if (hasNext_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, hasNext_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Identity first; an object of another type goes to the base class's comparison. The base
     * response counts as equal only when both sides have it and the values are equal, or both lack
     * it, so an explicitly set default base response does not equal an absent one.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetMessagesResponse)) {
        return super.equals(obj);
      }
      GetMessagesResponse other = (GetMessagesResponse) obj;

      if (hasBaseResponse() != other.hasBaseResponse()) return false;
      if (hasBaseResponse()) {
        if (!getBaseResponse()
            .equals(other.getBaseResponse())) return false;
      }
      if (!getMessagesList()
          .equals(other.getMessagesList())) return false;
      if (getHasNext()
          != other.getHasNext()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not computed. Starting from 41 it mixes in the
     * descriptor hash, then per contributing field 37*hash + field number followed by 53*hash +
     * value hash, and ends with 29*hash + unknown fields. An absent base response and an empty
     * list are skipped, matching how equals treats them.
     */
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
      if (getMessagesCount() > 0) {
        hash = (37 * hash) + MESSAGES_FIELD_NUMBER;
        hash = (53 * hash) + getMessagesList().hashCode();
      }
      hash = (37 * hash) + HAS_NEXT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasNext());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER and treats the whole input as one message; the
     * in-memory variants report malformed bytes as InvalidProtocolBufferException.
     */
    public static GetMessagesResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetMessagesResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMessagesResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetMessagesResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMessagesResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetMessagesResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants let I/O errors surface as IOException rather than wrapping them.
     */
    public static GetMessagesResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetMessagesResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other in one stream; at a clean end of stream it returns null instead of a
     * message.
     */
    public static GetMessagesResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetMessagesResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the coded stream's current position to its end or current limit; the stream stays
     * owned by the caller.
     */
    public static GetMessagesResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetMessagesResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, whose toBuilder skips merging and returns an empty
     * Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields into a fresh builder through mergeFromResponse;
     * the prototype's list is shared until the builder first changes it.
     */
    public static Builder newBuilder(GetMessagesResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromResponse(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips the merge; any other message is merged
     * in, which lets the builder share this message's unmodifiable list instead of copying it.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromResponse(this);
    }

    /**
     * Builder attached to a parent builder, used when this message is edited as a nested field so
     * that changes are reported to the parent.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the response. Its state lives in its own fields until buildPartial
     * copies it into a new message. The list is copy-on-write: bit 0 of bitField0_ tells whether
     * messages_ is a private ArrayList this builder may change in place.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        com.google.protobuf.MessageOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetMessagesResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetMessagesResponse.class, Builder.class);
      }

      // Construct using CommentMessagePB.GetMessagesResponse.newBuilder()
      private Builder() {
        // Creates the repeated-field builder up front only when the library's
        // alwaysUseFieldBuilders switch is on; otherwise the plain list path is used throughout.
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getMessagesFieldBuilder();
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommentMessagePB.getMessagesResponseDescriptor;
      }

      @Override
      public GetMessagesResponse getDefaultInstanceForType() {
        return GetMessagesResponse.getDefaultInstance();
      }

      @Override
      public GetMessagesResponse build() {
        // isInitialized always returns true for this type, so build never throws here and yields
        // what buildPartial yields.
        GetMessagesResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands the current list to the result. If it is the builder's private ArrayList it is first
       * wrapped unmodifiable and bit 0 is cleared, so the next edit copies it and later builder
       * changes cannot reach the built message.
       */
      @Override
      public GetMessagesResponse buildPartial() {
        GetMessagesResponse result = new GetMessagesResponse(this);
        // With no nested field builder the stored value is used as is; otherwise the field builder
        // produces it.
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.build();
        }
        if (messagesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            messages_ = Collections.unmodifiableList(messages_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.messages_ = messages_;
        } else {
          result.messages_ = messagesBuilder_.build();
        }
        result.hasNext_ = hasNext_;
        // onBuilt marks the builder clean, so a parent builder is notified again on the next
        // change.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Typed merge when the argument is a GetMessagesResponse; any other message type goes to the
       * base class's reflective merge.
       */
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof GetMessagesResponse) {
          return mergeFromResponse((GetMessagesResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges without clearing anything: the base response is merged, records are appended, and
       * the flag is copied only when true, so a merge cannot turn a set flag back to false.
       * Example: this builder holds 2 records with the flag true and the other holds 3 with it
       * false; the result holds 5 records, this builder's first, with the flag still true.
       */
      public Builder mergeFromResponse(GetMessagesResponse other) {
        // Identity shortcut for the default instance; an equal but distinct empty message still
        // runs the steps below with no effect.
        if (other == GetMessagesResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        if (messagesBuilder_ == null) {
          if (!other.messages_.isEmpty()) {
            // With no records of its own yet, the builder adopts the other message's list object
            // and clears bit 0, deferring any copy until the next change.
            if (messages_.isEmpty()) {
              messages_ = other.messages_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the current list is copied into a private ArrayList first, then the
              // other message's records are appended.
              ensureMessagesIsMutable();
              messages_.addAll(other.messages_);
            }
            onChanged();
          }
        } else {
          if (!other.messages_.isEmpty()) {
            // Field-builder path: an empty field builder is disposed and replaced by adopting the
            // other list, and a new field builder is created only if the global switch asks for
            // it.
            if (messagesBuilder_.isEmpty()) {
              messagesBuilder_.dispose();
              messagesBuilder_ = null;
              messages_ = other.messages_;
              bitField0_ = (bitField0_ & ~0x00000001);
              messagesBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getMessagesFieldBuilder() : null;
            } else {
              messagesBuilder_.addAllMessages(other.messages_);
            }
          }
        }
        // False is the default, so only a true value is copied across.
        if (other.getHasNext() != false) {
          setHasNext(other.getHasNext());
        }
        // Unknown fields from both sides are combined, so data neither side understands is kept.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parses a complete message first and merges it afterwards. On a parse error the partly read
       * message is still merged in the finally block before the exception propagates, so the
       * builder keeps the fields that came before the bad bytes; unwrapIOException rethrows an
       * underlying I/O error in its original form.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetMessagesResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GetMessagesResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromResponse(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set means messages_ is a private ArrayList; clear means it may be shared with a
       * built message or be the empty singleton, and must be copied before any change.
       */
      private int bitField0_;

      private BasePb.BaseResponse baseResponse_;
      private SingleFieldBuilderV3<
          BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;
       /**
        * With no current value the argument is stored as is. With one, both are merged through a
        * fresh BaseResponse builder, so what the argument sets wins and what it leaves unset keeps
        * the old value; a nested field builder, when present, does the merge instead.
        */
       public Builder mergeBaseResponse(BasePb.BaseResponse value) {
        if (baseResponseBuilder_ == null) {
          if (baseResponse_ != null) {
            baseResponse_ =
              BasePb.BaseResponse.newBuilder(baseResponse_).mergeFrom(value).buildPartial();
          } else {
            baseResponse_ = value;
          }
          onChanged();
        } else {
          baseResponseBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Starts as the shared empty list; it becomes null once getMessagesFieldBuilder hands it to
       * the field builder.
       */
      private List<Message> messages_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard. Example: after buildPartial clears bit 0 on a 3-element list, the
       * next append first copies those 3 records into a new ArrayList, leaving the built message's
       * list untouched.
       */
      private void ensureMessagesIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          messages_ = new ArrayList<Message>(messages_);
          bitField0_ |= 0x00000001;
        }
      }

      private RepeatedFieldBuilderV3<
          Message, Message.Builder, MessageOrBuilder> messagesBuilder_;

      /**
       * Moves the list into a RepeatedFieldBuilderV3, telling it whether the list is already
       * private, then nulls messages_; from then on the records are reached only through
       * messagesBuilder_.
       */
      private RepeatedFieldBuilderV3<
          Message, Message.Builder, MessageOrBuilder>
          getMessagesFieldBuilder() {
        if (messagesBuilder_ == null) {
          messagesBuilder_ = new RepeatedFieldBuilderV3<
              Message, Message.Builder, MessageOrBuilder>(
                  messages_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          messages_ = null;
        }
        return messagesBuilder_;
      }

      private boolean hasNext_;
      /**
       * Accepts either value; onChanged marks the builder dirty and notifies a parent builder if
       * there is one.
       */
      public Builder setHasNext(boolean value) {
        
        hasNext_ = value;
        onChanged();
        return this;
      }

      /**
       * These overrides forward to the base class and only narrow the return type, so chained
       * calls stay on this Builder.
       */
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty message returned by getDefaultInstance and by getters of enclosing messages
     * when their field is absent; builders compare against it by identity to skip merging.
     */
    private static final GetMessagesResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetMessagesResponse();
    }

    public static GetMessagesResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * All parsing goes through the private parsing constructor; the library's parseFrom wrappers
     * add the end-of-input and initialization checks around this method.
     */
    private static final Parser<GetMessagesResponse>
        PARSER = new com.google.protobuf.AbstractParser<GetMessagesResponse>() {
      @Override
      public GetMessagesResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetMessagesResponse(input, extensionRegistry);
      }
    };

    public static Parser<GetMessagesResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetMessagesResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public GetMessagesResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Request for one page of full records: an optional base request at field 1 and two int32
   * values, the page index at field 2 and the page count at field 3. No range is enforced in this
   * class, so zero or negative values pass through unchanged.
   */
  public static final class GetMessagesRequest extends
      GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
    private static final long serialVersionUID = 0L;

    private GetMessagesRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * With no strings or lists there is nothing to set: the base request starts null and both page
     * values start at zero.
     */
    private GetMessagesRequest() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetMessagesRequest();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Same tag scheme as the other messages: 10 is field 1 length-delimited, 16 is field 2 varint
     * and 24 is field 3 varint. A negative int32 arrives as a ten-byte sign-extended varint and
     * readInt32 truncates it back to 32 bits.
     */
    private GetMessagesRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // A repeated base request is merged into the earlier one rather than replacing it.
              BasePb.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ = input.readMessage(BasePb.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            case 16: {

              // A later occurrence of the same field simply overwrites this value.
              pageIndex_ = input.readInt32();
              break;
            }
            case 24: {

              pageCount_ = input.readInt32();
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommentMessagePB.getMessagesRequestDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetMessagesRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetMessagesRequest.class, Builder.class);
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
    /**
     * Null means field 1 was absent; getBaseRequest then returns the shared default instance.
     */
    private BasePb.BaseRequest baseRequest_;
    public boolean hasBaseRequest() {
      return baseRequest_ != null;
    }
    public BasePb.BaseRequest getBaseRequest() {
      return baseRequest_ == null ? BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
    }
    public BasePb.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      return getBaseRequest();
    }

    public static final int PAGE_INDEX_FIELD_NUMBER = 2;
    /**
     * Zero is both the default and a legal value; since zero is never written, a receiver cannot
     * tell page index 0 from an absent index.
     */
    private int pageIndex_;
    public int getPageIndex() {
      return pageIndex_;
    }

    public static final int PAGE_COUNT_FIELD_NUMBER = 3;
    private int pageCount_;
    public int getPageCount() {
      return pageCount_;
    }

    /**
     * No required fields exist, so the first call caches 1 and the check always passes.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Example: page index 2 and page count 20 with no base request produce four bytes, tag 0x10
     * then 2, tag 0x18 then 20.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseRequest_ != null) {
        output.writeMessage(1, getBaseRequest());
      }
      if (pageIndex_ != 0) {
        output.writeInt32(2, pageIndex_);
      }
      if (pageCount_ != 0) {
        output.writeInt32(3, pageCount_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: a page count of 300 needs a two-byte varint, so its field costs 3 bytes; a page
     * index of -1 costs 11, one tag byte plus ten value bytes. Must stay in step with writeTo.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseRequest_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBaseRequest());
      }
      if (pageIndex_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, pageIndex_);
      }
      if (pageCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, pageCount_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Page values are compared as plain ints; the base request follows the same
     * presence-then-value rule as the other messages.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetMessagesRequest)) {
        return super.equals(obj);
      }
      GetMessagesRequest other = (GetMessagesRequest) obj;

      if (hasBaseRequest() != other.hasBaseRequest()) return false;
      if (hasBaseRequest()) {
        if (!getBaseRequest()
            .equals(other.getBaseRequest())) return false;
      }
      if (getPageIndex()
          != other.getPageIndex()) return false;
      if (getPageCount()
          != other.getPageCount()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Page values are added raw: hash = 53*(37*hash + 2) + pageIndex, then likewise for field 3,
     * and both are mixed in even when zero.
     */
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
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload parses the whole input as one GetMessagesRequest through PARSER.
     */
    public static GetMessagesRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetMessagesRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMessagesRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetMessagesRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMessagesRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetMessagesRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMessagesRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetMessagesRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Length-prefixed variant for streams carrying several requests back to back; returns null at
     * a clean end of stream.
     */
    public static GetMessagesRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetMessagesRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetMessagesRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetMessagesRequest parseFrom(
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
    /**
     * Copies the prototype's non-zero values and present base request into a fresh builder.
     */
    public static Builder newBuilder(GetMessagesRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromRequest(prototype);
    }
    /**
     * The default instance holds nothing, so it gets a plain empty builder without a merge.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromRequest(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Holds the three request fields; with no repeated field there is no bit field, and
     * buildPartial copies each value straight across.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        com.google.protobuf.MessageOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetMessagesRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetMessagesRequest.class, Builder.class);
      }

      // Construct using CommentMessagePB.GetMessagesRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Nothing to create here: this type has no repeated field, so the switch changes nothing.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommentMessagePB.getMessagesRequestDescriptor;
      }

      @Override
      public GetMessagesRequest getDefaultInstanceForType() {
        return GetMessagesRequest.getDefaultInstance();
      }

      @Override
      public GetMessagesRequest build() {
        // Cannot throw for this type, since isInitialized always returns true.
        GetMessagesRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GetMessagesRequest buildPartial() {
        // Plain value copies; the base request comes from the nested field builder when one
        // exists.
        GetMessagesRequest result = new GetMessagesRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.build();
        }
        result.pageIndex_ = pageIndex_;
        result.pageCount_ = pageCount_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof GetMessagesRequest) {
          return mergeFromRequest((GetMessagesRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies page values only when non-zero, so a merge cannot reset one to 0; clearing needs a
       * direct setPageIndex(0). Example: builder index 4 merged with index 0 and count 10 ends
       * with index 4 and count 10.
       */
      public Builder mergeFromRequest(GetMessagesRequest other) {
        if (other == GetMessagesRequest.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        if (other.getPageIndex() != 0) {
          setPageIndex(other.getPageIndex());
        }
        if (other.getPageCount() != 0) {
          setPageCount(other.getPageCount());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parse-then-merge: on a malformed input the fields read before the error are merged in the
       * finally block, then the exception propagates to the caller.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetMessagesRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GetMessagesRequest) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromRequest(parsedMessage);
          }
        }
        return this;
      }

      private BasePb.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;
       /**
        * Stores the argument when empty; otherwise merges it over the current value through a
        * fresh BaseRequest builder, so the argument's set fields win.
        */
       public Builder mergeBaseRequest(BasePb.BaseRequest value) {
        if (baseRequestBuilder_ == null) {
          if (baseRequest_ != null) {
            baseRequest_ =
              BasePb.BaseRequest.newBuilder(baseRequest_).mergeFrom(value).buildPartial();
          } else {
            baseRequest_ = value;
          }
          onChanged();
        } else {
          baseRequestBuilder_.mergeFrom(value);
        }

        return this;
      }

      private int pageIndex_ ;
      /**
       * Stores the value unchecked; a negative value is kept and later serialized as a ten-byte
       * varint.
       */
      public Builder setPageIndex(int value) {
        
        pageIndex_ = value;
        onChanged();
        return this;
      }

      private int pageCount_ ;
      /**
       * Stores the value unchecked; zero means the field is omitted on the wire.
       */
      public Builder setPageCount(int value) {
        
        pageCount_ = value;
        onChanged();
        return this;
      }

      /**
       * Forwarding overrides that only narrow the return type to this Builder.
       */
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty request used as the identity marker in merges and as the starting point of
     * newBuilder.
     */
    private static final GetMessagesRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetMessagesRequest();
    }

    public static GetMessagesRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Creates each request by running the private parsing constructor on the given stream.
     */
    private static final Parser<GetMessagesRequest>
        PARSER = new com.google.protobuf.AbstractParser<GetMessagesRequest>() {
      @Override
      public GetMessagesRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetMessagesRequest(input, extensionRegistry);
      }
    };

    public static Parser<GetMessagesRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetMessagesRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public GetMessagesRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Brief listing: an optional base response at field 1, an int32 at field 2 read through
   * getMessageCount, and repeated MessageSummary records at field 3. getMessageCount is its own
   * wire value, and this class neither derives it from nor checks it against getMessagesCount, the
   * list size.
   */
  public static final class GetBriefMessagesResponse extends
      GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
    private static final long serialVersionUID = 0L;

    private GetBriefMessagesResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts the summary list on the shared empty list so getters never return null.
     */
    private GetBriefMessagesResponse() {
      messages_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetBriefMessagesResponse();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    private GetBriefMessagesResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 tracks whether this parse has allocated its own summary list.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // 10 is field 1 length-delimited, 16 is field 2 varint and 26 is field 3
          // length-delimited, one summary per occurrence.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              BasePb.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ = input.readMessage(BasePb.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 16: {

              messageCount_ = input.readInt32();
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                // Allocated on the first summary only, so a response with none keeps the shared
                // empty list.
                messages_ = new ArrayList<MessageSummary>();
                mutable_bitField0_ |= 0x00000001;
              }
              messages_.add(
                  input.readMessage(MessageSummary.parser(), extensionRegistry));
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // I/O failures are wrapped so the constructor reports every failure as
        // InvalidProtocolBufferException with the partial message attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Seals the list only when this parse created it, on both success and failure.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          messages_ = Collections.unmodifiableList(messages_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommentMessagePB.getBriefMessagesResponseDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetBriefMessagesResponse.class, Builder.class);
    }

    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
    private BasePb.BaseResponse baseResponse_;
    public boolean hasBaseResponse() {
      return baseResponse_ != null;
    }
    public BasePb.BaseResponse getBaseResponse() {
      return baseResponse_ == null ? BasePb.BaseResponse.getDefaultInstance() : baseResponse_;
    }
    public BasePb.BaseResponseOrBuilder getBaseResponseOrBuilder() {
      return getBaseResponse();
    }

    public static final int MESSAGE_COUNT_FIELD_NUMBER = 2;
    /**
     * Whatever int the sender wrote; zero is both the default and unsent.
     */
    private int messageCount_;
    public int getMessageCount() {
      return messageCount_;
    }

    public static final int MESSAGES_FIELD_NUMBER = 3;
    private List<MessageSummary> messages_;
    public List<MessageSummary> getMessagesList() {
      return messages_;
    }
    public List<? extends MessageSummaryOrBuilder> 
        getMessagesOrBuilderList() {
      return messages_;
    }
    /**
     * Size of the summary list, distinct from getMessageCount. Example: a response with count 12
     * and 3 summaries returns 12 from getMessageCount and 3 here.
     */
    public int getMessagesCount() {
      return messages_.size();
    }
    public MessageSummary getMessages(int index) {
      return messages_.get(index);
    }
    public MessageSummaryOrBuilder getMessagesOrBuilder(
        int index) {
      return messages_.get(index);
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

    /**
     * Writes field 1, then a non-zero count, then each summary as its own field-3 entry, so the
     * output stays in field-number order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseResponse_ != null) {
        output.writeMessage(1, getBaseResponse());
      }
      if (messageCount_ != 0) {
        output.writeInt32(2, messageCount_);
      }
      for (int i = 0; i < messages_.size(); i++) {
        output.writeMessage(3, messages_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: a count of 12 and no other fields costs 2 bytes, tag 0x10 plus a one-byte varint;
     * each summary adds its tag, its length prefix and its own size.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseResponse_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBaseResponse());
      }
      if (messageCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, messageCount_);
      }
      for (int i = 0; i < messages_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, messages_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * The count and the list are compared independently, so equal lists with different counts make
     * the messages unequal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetBriefMessagesResponse)) {
        return super.equals(obj);
      }
      GetBriefMessagesResponse other = (GetBriefMessagesResponse) obj;

      if (hasBaseResponse() != other.hasBaseResponse()) return false;
      if (hasBaseResponse()) {
        if (!getBaseResponse()
            .equals(other.getBaseResponse())) return false;
      }
      if (getMessageCount()
          != other.getMessageCount()) return false;
      if (!getMessagesList()
          .equals(other.getMessagesList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * The count is always mixed in, even when zero; the list only when non-empty, matching
     * writeTo's omission of an empty list.
     */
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
      hash = (37 * hash) + MESSAGE_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getMessageCount();
      if (getMessagesCount() > 0) {
        hash = (37 * hash) + MESSAGES_FIELD_NUMBER;
        hash = (53 * hash) + getMessagesList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload parses the whole input as one brief response through PARSER.
     */
    public static GetBriefMessagesResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetBriefMessagesResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetBriefMessagesResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetBriefMessagesResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetBriefMessagesResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetBriefMessagesResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetBriefMessagesResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetBriefMessagesResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes; returns null at a clean end of
     * stream.
     */
    public static GetBriefMessagesResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetBriefMessagesResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetBriefMessagesResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetBriefMessagesResponse parseFrom(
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
    /**
     * Fresh builder plus mergeFromResponse, so the prototype's summary list is shared until the
     * first change.
     */
    public static Builder newBuilder(GetBriefMessagesResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromResponse(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromResponse(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Builder for the brief response; bit 0 of bitField0_ marks the summary list as a private
     * ArrayList that may be changed in place.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        com.google.protobuf.MessageOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetBriefMessagesResponse.class, Builder.class);
      }

      // Construct using CommentMessagePB.GetBriefMessagesResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Pre-creates the summary field builder only under the library's global switch.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getMessagesFieldBuilder();
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommentMessagePB.getBriefMessagesResponseDescriptor;
      }

      @Override
      public GetBriefMessagesResponse getDefaultInstanceForType() {
        return GetBriefMessagesResponse.getDefaultInstance();
      }

      @Override
      public GetBriefMessagesResponse build() {
        GetBriefMessagesResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Seals a private summary list before handing it over and clears bit 0, so later builder
       * edits copy it first.
       */
      @Override
      public GetBriefMessagesResponse buildPartial() {
        GetBriefMessagesResponse result = new GetBriefMessagesResponse(this);
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.build();
        }
        result.messageCount_ = messageCount_;
        if (messagesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            messages_ = Collections.unmodifiableList(messages_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.messages_ = messages_;
        } else {
          result.messages_ = messagesBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof GetBriefMessagesResponse) {
          return mergeFromResponse((GetBriefMessagesResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Non-zero count overwrites, summaries are appended, and the base response is merged.
       * Example: a builder with count 5 and 2 summaries merged with count 0 and 1 summary ends
       * with count 5 and 3 summaries.
       */
      public Builder mergeFromResponse(GetBriefMessagesResponse other) {
        if (other == GetBriefMessagesResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        if (other.getMessageCount() != 0) {
          setMessageCount(other.getMessageCount());
        }
        if (messagesBuilder_ == null) {
          if (!other.messages_.isEmpty()) {
            // Adopts the other list object when this builder has none yet, deferring the copy
            // until a change.
            if (messages_.isEmpty()) {
              messages_ = other.messages_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureMessagesIsMutable();
              messages_.addAll(other.messages_);
            }
            onChanged();
          }
        } else {
          if (!other.messages_.isEmpty()) {
            // An empty field builder is dropped so the other list can be adopted instead of copied
            // element by element.
            if (messagesBuilder_.isEmpty()) {
              messagesBuilder_.dispose();
              messagesBuilder_ = null;
              messages_ = other.messages_;
              bitField0_ = (bitField0_ & ~0x00000001);
              messagesBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getMessagesFieldBuilder() : null;
            } else {
              messagesBuilder_.addAllMessages(other.messages_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parse-then-merge; a partial message read before an error is merged before the exception
       * propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetBriefMessagesResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GetBriefMessagesResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromResponse(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set means messages_ is private and mutable; clear means it may be shared and must be
       * copied before any change.
       */
      private int bitField0_;

      private BasePb.BaseResponse baseResponse_;
      private SingleFieldBuilderV3<
          BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;
       /**
        * Stores the argument when empty, otherwise merges it over the current base response so the
        * argument's set fields win.
        */
       public Builder mergeBaseResponse(BasePb.BaseResponse value) {
        if (baseResponseBuilder_ == null) {
          if (baseResponse_ != null) {
            baseResponse_ =
              BasePb.BaseResponse.newBuilder(baseResponse_).mergeFrom(value).buildPartial();
          } else {
            baseResponse_ = value;
          }
          onChanged();
        } else {
          baseResponseBuilder_.mergeFrom(value);
        }

        return this;
      }

      private int messageCount_ ;
      /**
       * Stores any int, unchecked against the list size.
       */
      public Builder setMessageCount(int value) {
        
        messageCount_ = value;
        onChanged();
        return this;
      }

      private List<MessageSummary> messages_ =
        Collections.emptyList();
      /**
       * Copies a shared or empty list into a new ArrayList before the first change and sets bit 0.
       */
      private void ensureMessagesIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          messages_ = new ArrayList<MessageSummary>(messages_);
          bitField0_ |= 0x00000001;
        }
      }

      private RepeatedFieldBuilderV3<
          MessageSummary, MessageSummary.Builder, MessageSummaryOrBuilder> messagesBuilder_;

      /**
       * Transfers the list to a RepeatedFieldBuilderV3 and nulls messages_, after which only the
       * field builder holds the summaries.
       */
      private RepeatedFieldBuilderV3<
          MessageSummary, MessageSummary.Builder, MessageSummaryOrBuilder>
          getMessagesFieldBuilder() {
        if (messagesBuilder_ == null) {
          messagesBuilder_ = new RepeatedFieldBuilderV3<
              MessageSummary, MessageSummary.Builder, MessageSummaryOrBuilder>(
                  messages_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          messages_ = null;
        }
        return messagesBuilder_;
      }

      /**
       * Forwarding overrides that only narrow the return type.
       */
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty brief response, also the identity checked at the start of mergeFromResponse.
     */
    private static final GetBriefMessagesResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetBriefMessagesResponse();
    }

    public static GetBriefMessagesResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Runs the private parsing constructor for each parse.
     */
    private static final Parser<GetBriefMessagesResponse>
        PARSER = new com.google.protobuf.AbstractParser<GetBriefMessagesResponse>() {
      @Override
      public GetBriefMessagesResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetBriefMessagesResponse(input, extensionRegistry);
      }
    };

    public static Parser<GetBriefMessagesResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetBriefMessagesResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public GetBriefMessagesResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Brief query carrying only an optional base request at field 1; any other field it receives is
   * kept in unknownFields.
   */
  public static final class GetBriefMessagesRequest extends
      GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
    private static final long serialVersionUID = 0L;

    private GetBriefMessagesRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private GetBriefMessagesRequest() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetBriefMessagesRequest();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Only tag 10 (field 1, length-delimited) is recognized; everything else goes to
     * parseUnknownField.
     */
    private GetBriefMessagesRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // A repeated base request is merged into the earlier one rather than replacing it.
              BasePb.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ = input.readMessage(BasePb.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Unknown fields are built even on failure, keeping the partial message attached to the
        // exception consistent.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommentMessagePB.getBriefMessagesRequestDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetBriefMessagesRequest.class, Builder.class);
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
    /**
     * Null means absent; getBaseRequest substitutes the default instance.
     */
    private BasePb.BaseRequest baseRequest_;
    public boolean hasBaseRequest() {
      return baseRequest_ != null;
    }
    public BasePb.BaseRequest getBaseRequest() {
      return baseRequest_ == null ? BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
    }
    public BasePb.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      return getBaseRequest();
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

    /**
     * With no base request only unknown fields are written, so a fresh instance serializes to zero
     * bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseRequest_ != null) {
        output.writeMessage(1, getBaseRequest());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached after the first call; with no base request and no unknown fields the size is 0.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseRequest_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBaseRequest());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares presence of the base request, then its value, then unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GetBriefMessagesRequest)) {
        return super.equals(obj);
      }
      GetBriefMessagesRequest other = (GetBriefMessagesRequest) obj;

      if (hasBaseRequest() != other.hasBaseRequest()) return false;
      if (hasBaseRequest()) {
        if (!getBaseRequest()
            .equals(other.getBaseRequest())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * With no base request the result is 29*(779 + descriptor hash) + unknownFields.hashCode(),
     * 779 being 19*41.
     */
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
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload parses the whole input as one brief request through PARSER.
     */
    public static GetBriefMessagesRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetBriefMessagesRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetBriefMessagesRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetBriefMessagesRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetBriefMessagesRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetBriefMessagesRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetBriefMessagesRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetBriefMessagesRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Length-prefixed variant; returns null at a clean end of stream.
     */
    public static GetBriefMessagesRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetBriefMessagesRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetBriefMessagesRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GetBriefMessagesRequest parseFrom(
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
    /**
     * Fresh builder plus a merge of the prototype's base request and unknown fields.
     */
    public static Builder newBuilder(GetBriefMessagesRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromRequest(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromRequest(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Builder with a single embedded field; there is no repeated field and hence no bit field.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        com.google.protobuf.MessageOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_GetBriefMessagesRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetBriefMessagesRequest.class, Builder.class);
      }

      // Construct using CommentMessagePB.GetBriefMessagesRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Empty under either setting, since there is no repeated field to pre-create.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommentMessagePB.getBriefMessagesRequestDescriptor;
      }

      @Override
      public GetBriefMessagesRequest getDefaultInstanceForType() {
        return GetBriefMessagesRequest.getDefaultInstance();
      }

      @Override
      public GetBriefMessagesRequest build() {
        GetBriefMessagesRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the base request, taking it from the nested field builder when that slot is
       * non-null.
       */
      @Override
      public GetBriefMessagesRequest buildPartial() {
        GetBriefMessagesRequest result = new GetBriefMessagesRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof GetBriefMessagesRequest) {
          return mergeFromRequest((GetBriefMessagesRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges a present base request and the unknown fields; an absent base request leaves the
       * builder's own value unchanged.
       */
      public Builder mergeFromRequest(GetBriefMessagesRequest other) {
        if (other == GetBriefMessagesRequest.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parse-then-merge with the partial result merged before an error propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetBriefMessagesRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GetBriefMessagesRequest) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromRequest(parsedMessage);
          }
        }
        return this;
      }

      private BasePb.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;
       /**
        * Stores the argument when empty, otherwise merges it over the current value through a
        * fresh BaseRequest builder.
        */
       public Builder mergeBaseRequest(BasePb.BaseRequest value) {
        if (baseRequestBuilder_ == null) {
          if (baseRequest_ != null) {
            baseRequest_ =
              BasePb.BaseRequest.newBuilder(baseRequest_).mergeFrom(value).buildPartial();
          } else {
            baseRequest_ = value;
          }
          onChanged();
        } else {
          baseRequestBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Forwarding overrides that only narrow the return type.
       */
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty brief request, used as the merge shortcut identity.
     */
    private static final GetBriefMessagesRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetBriefMessagesRequest();
    }

    public static GetBriefMessagesRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse constructs a new request from the stream.
     */
    private static final Parser<GetBriefMessagesRequest>
        PARSER = new com.google.protobuf.AbstractParser<GetBriefMessagesRequest>() {
      @Override
      public GetBriefMessagesRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetBriefMessagesRequest(input, extensionRegistry);
      }
    };

    public static Parser<GetBriefMessagesRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<GetBriefMessagesRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public GetBriefMessagesRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read interface implemented by Message and its Builder; it adds nothing to the library
   * interface, and inside this outer class its name shadows the imported
   * com.google.protobuf.MessageOrBuilder.
   */
  public interface MessageOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
  }

  /**
   * Full record: uint64 id at field 1, uint64 time at field 2, boolean at field 3, MessageType
   * number at field 4, and embedded content, source user and game at fields 5, 6 and 7.
   */
  public static final class Message extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;

    private Message(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * type_ holds the raw enum number, not the constant, so numbers outside MessageType survive
     * parsing and reserialization.
     */
    private Message() {
      type_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new Message();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags here are 8, 16, 24 and 32 for the varint fields 1 to 4, and 42, 50 and 58 for the
     * length-delimited embedded fields 5 to 7.
     */
    private Message(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {

              // uint64 values are stored in a signed long, so values at or above 2^63 read back as
              // negative; for example 2^64 - 1 becomes -1.
              messageId_ = input.readUInt64();
              break;
            }
            case 16: {

              time_ = input.readUInt64();
              break;
            }
            case 24: {

              fresh_ = input.readBool();
              break;
            }
            case 32: {
              // The number is stored without checking it against MessageType: 9 stays 9 here, and
              // only getType turns it into UNRECOGNIZED.
              int rawValue = input.readEnum();

              type_ = rawValue;
              break;
            }
            case 42: {
              // A repeated content field is merged through mergeFromContent rather than replaced,
              // so later non-empty parts win.
              MessageContent.Builder subBuilder = null;
              if (content_ != null) {
                subBuilder = content_.toBuilder();
              }
              content_ = input.readMessage(MessageContent.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFromContent(content_);
                content_ = subBuilder.buildPartial();
              }

              break;
            }
            case 50: {
              // A repeated source user is merged through the user type's own merge method.
              UserInfo.UserSummary.Builder subBuilder = null;
              if (sourceUser_ != null) {
                subBuilder = sourceUser_.toBuilder();
              }
              sourceUser_ = input.readMessage(UserInfo.UserSummary.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeUserSummary(sourceUser_);
                sourceUser_ = subBuilder.buildPartial();
              }

              break;
            }
            case 58: {
              // A repeated game field is merged into the earlier value in the same way.
              GameInfoPb.GameInfo.Builder subBuilder = null;
              if (game_ != null) {
                subBuilder = game_.toBuilder();
              }
              game_ = input.readMessage(GameInfoPb.GameInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(game_);
                game_ = subBuilder.buildPartial();
              }

              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommentMessagePB.messageDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_Message_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Message.class, Builder.class);
    }

    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    /**
     * Unsigned on the wire, signed in Java; compare and sort with Long.compareUnsigned if values
     * can exceed 2^63 - 1.
     */
    private long messageId_;
    public long getMessageId() {
      return messageId_;
    }

    public static final int TIME_FIELD_NUMBER = 2;
    private long time_;
    public long getTime() {
      return time_;
    }

    public static final int FRESH_FIELD_NUMBER = 3;
    /**
     * False is the default and is never written.
     */
    private boolean fresh_;
    public boolean getFresh() {
      return fresh_;
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    private int type_;
    /**
     * Returns the raw number, including numbers MessageType does not know.
     */
    public int getTypeValue() {
      return type_;
    }
    /**
     * Maps through forNumber and turns null into UNRECOGNIZED. Example: type_ 3 gives
     * MESSAGE_TYPE_COMMENT, type_ 9 gives UNRECOGNIZED while getTypeValue still returns 9.
     */
    public MessageType getType() {
      @SuppressWarnings("deprecation")
      MessageType result = MessageType.valueOf(type_);
      return result == null ? MessageType.UNRECOGNIZED : result;
    }

    public static final int CONTENT_FIELD_NUMBER = 5;
    /**
     * Null means absent; getContent then returns the shared empty content instance.
     */
    private MessageContent content_;
    public boolean hasContent() {
      return content_ != null;
    }
    public MessageContent getContent() {
      return content_ == null ? MessageContent.getDefaultInstance() : content_;
    }
    public MessageContentOrBuilder getContentOrBuilder() {
      return getContent();
    }

    public static final int SOURCE_USER_FIELD_NUMBER = 6;
    /**
     * Null means absent; getSourceUser substitutes the user type's default instance.
     */
    private UserInfo.UserSummary sourceUser_;
    public boolean hasSourceUser() {
      return sourceUser_ != null;
    }
    public UserInfo.UserSummary getSourceUser() {
      return sourceUser_ == null ? UserInfo.UserSummary.getDefaultInstance() : sourceUser_;
    }
    public UserInfo.UserSummaryOrBuilder getSourceUserOrBuilder() {
      return getSourceUser();
    }

    public static final int GAME_FIELD_NUMBER = 7;
    /**
     * Null means absent; getGame substitutes the game type's default instance.
     */
    private GameInfoPb.GameInfo game_;
    public boolean hasGame() {
      return game_ != null;
    }
    public GameInfoPb.GameInfo getGame() {
      return game_ == null ? GameInfoPb.GameInfo.getDefaultInstance() : game_;
    }
    public GameInfoPb.GameInfoOrBuilder getGameOrBuilder() {
      return getGame();
    }

    /**
     * No required fields, so the first check caches 1 and always passes.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Example: id 1, time 0, flag true and type 2 with nothing else encodes as 08 01 18 01 20 02,
     * six bytes; time is left out because 0 is its default.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (messageId_ != 0L) {
        output.writeUInt64(1, messageId_);
      }
      if (time_ != 0L) {
        output.writeUInt64(2, time_);
      }
      if (fresh_ != false) {
        output.writeBool(3, fresh_);
      }
      // Skips the enum only for number 0; an unrecognized number such as 9 is still written, so it
      // round-trips.
      if (type_ != MessageType.MESSAGE_TYPE_UNKNOWN.getNumber()) {
        output.writeEnum(4, type_);
      }
      if (content_ != null) {
        output.writeMessage(5, getContent());
      }
      if (sourceUser_ != null) {
        output.writeMessage(6, getSourceUser());
      }
      if (game_ != null) {
        output.writeMessage(7, getGame());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: an id of 300 costs 3 bytes, one tag byte plus a two-byte varint; embedded fields
     * add tag, length prefix and their own size. Must mirror writeTo.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (messageId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(1, messageId_);
      }
      if (time_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(2, time_);
      }
      if (fresh_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, fresh_);
      }
      if (type_ != MessageType.MESSAGE_TYPE_UNKNOWN.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(4, type_);
      }
      if (content_ != null) {
        size += CodedOutputStream
          .computeMessageSize(5, getContent());
      }
      if (sourceUser_ != null) {
        size += CodedOutputStream
          .computeMessageSize(6, getSourceUser());
      }
      if (game_ != null) {
        size += CodedOutputStream
          .computeMessageSize(7, getGame());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * The type is compared by raw number, so two records with different unknown numbers are
     * unequal even though getType returns UNRECOGNIZED for both.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Message)) {
        return super.equals(obj);
      }
      Message other = (Message) obj;

      if (getMessageId()
          != other.getMessageId()) return false;
      if (getTime()
          != other.getTime()) return false;
      if (getFresh()
          != other.getFresh()) return false;
      if (type_ != other.type_) return false;
      if (hasContent() != other.hasContent()) return false;
      if (hasContent()) {
        if (!getContent()
            .equals(other.getContent())) return false;
      }
      if (hasSourceUser() != other.hasSourceUser()) return false;
      if (hasSourceUser()) {
        if (!getSourceUser()
            .equals(other.getSourceUser())) return false;
      }
      if (hasGame() != other.hasGame()) return false;
      if (hasGame()) {
        if (!getGame()
            .equals(other.getGame())) return false;
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Longs are folded through Internal.hashLong and the boolean through Internal.hashBoolean; the
     * raw type number is added directly, and embedded fields only when present.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + MESSAGE_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getMessageId());
      hash = (37 * hash) + TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getTime());
      hash = (37 * hash) + FRESH_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getFresh());
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + type_;
      if (hasContent()) {
        hash = (37 * hash) + CONTENT_FIELD_NUMBER;
        hash = (53 * hash) + getContent().hashCode();
      }
      if (hasSourceUser()) {
        hash = (37 * hash) + SOURCE_USER_FIELD_NUMBER;
        hash = (53 * hash) + getSourceUser().hashCode();
      }
      if (hasGame()) {
        hash = (37 * hash) + GAME_FIELD_NUMBER;
        hash = (53 * hash) + getGame().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload parses the whole input as one Message through PARSER.
     */
    public static Message parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Message parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Message parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Message parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Message parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Message parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Length-prefixed variant; returns null at a clean end of stream.
     */
    public static Message parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Message parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Message parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Message parseFrom(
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
    /**
     * Fresh builder plus mergeFromMessage, so only the prototype's non-default fields are copied.
     */
    public static Builder newBuilder(Message prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }
    /**
     * The default instance gets a plain empty builder without a merge.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromMessage(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Scalars are kept directly; each embedded field has a value slot and a SingleFieldBuilderV3
     * slot, and buildPartial takes the field builder's result whenever that slot is non-null.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_Message_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Message.class, Builder.class);
      }

      // Construct using CommentMessagePB.Message.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Empty under either setting; nothing is pre-created for this type.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommentMessagePB.messageDescriptor;
      }

      @Override
      public Message getDefaultInstanceForType() {
        return Message.getDefaultInstance();
      }

      @Override
      public Message build() {
        // Cannot throw for this type, since isInitialized always returns true.
        Message result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Message buildPartial() {
        // Copies the four scalars, then resolves each embedded field from its value slot or its
        // field builder.
        Message result = new Message(this);
        result.messageId_ = messageId_;
        result.time_ = time_;
        result.fresh_ = fresh_;
        result.type_ = type_;
        if (contentBuilder_ == null) {
          result.content_ = content_;
        } else {
          result.content_ = contentBuilder_.build();
        }
        if (sourceUserBuilder_ == null) {
          result.sourceUser_ = sourceUser_;
        } else {
          result.sourceUser_ = sourceUserBuilder_.build();
        }
        if (gameBuilder_ == null) {
          result.game_ = game_;
        } else {
          result.game_ = gameBuilder_.build();
        }
        // Marks the builder clean so a parent builder hears about the next change.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof Message) {
          return mergeFromMessage((Message)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies scalars only when they differ from their defaults and merges embedded fields only
       * when present, so a merge cannot clear anything. Example: a builder with time 50 merged
       * with time 0 and the flag true keeps time 50 and sets the flag.
       */
      public Builder mergeFromMessage(Message other) {
        if (other == Message.getDefaultInstance()) return this;
        if (other.getMessageId() != 0L) {
          setMessageId(other.getMessageId());
        }
        if (other.getTime() != 0L) {
          setTime(other.getTime());
        }
        if (other.getFresh() != false) {
          setFresh(other.getFresh());
        }
        // Reads the raw number, so an unrecognized type such as 9 is carried over through
        // setTypeValue rather than lost.
        if (other.type_ != 0) {
          setTypeValue(other.getTypeValue());
        }
        if (other.hasContent()) {
          mergeContent(other.getContent());
        }
        if (other.hasSourceUser()) {
          mergeSourceUser(other.getSourceUser());
        }
        if (other.hasGame()) {
          mergeGame(other.getGame());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parse-then-merge; fields read before a malformed byte are merged in before the exception
       * propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Message parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Message) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromMessage(parsedMessage);
          }
        }
        return this;
      }

      private long messageId_ ;
      /**
       * Stores any long; negative values stand for uint64 values at or above 2^63 on the wire.
       */
      public Builder setMessageId(long value) {
        
        messageId_ = value;
        onChanged();
        return this;
      }

      private long time_ ;
      /**
       * Stores any long; zero means the field is omitted when written.
       */
      public Builder setTime(long value) {
        
        time_ = value;
        onChanged();
        return this;
      }

      private boolean fresh_ ;
      /**
       * Stores either value; only true is ever written.
       */
      public Builder setFresh(boolean value) {
        
        fresh_ = value;
        onChanged();
        return this;
      }

      private int type_ = 0;
      /**
       * Accepts any int without checking MessageType; for example setTypeValue(9) builds a record
       * whose getType is UNRECOGNIZED.
       */
      public Builder setTypeValue(int value) {
        type_ = value;
        onChanged();
        return this;
      }

      private MessageContent content_;
      private SingleFieldBuilderV3<
          MessageContent, MessageContent.Builder, MessageContentOrBuilder> contentBuilder_;
       /**
        * Stores the argument when empty; otherwise merges through
        * MessageContent.Builder.mergeFromContent, so non-empty strings and non-zero ids in the
        * argument replace the current ones and everything else is kept.
        */
       public Builder mergeContent(MessageContent value) {
        if (contentBuilder_ == null) {
          if (content_ != null) {
            content_ =
              MessageContent.newBuilder(content_).mergeFromContent(value).buildPartial();
          } else {
            content_ = value;
          }
          onChanged();
        } else {
          contentBuilder_.mergeFrom(value);
        }

        return this;
      }

      private UserInfo.UserSummary sourceUser_;
      private SingleFieldBuilderV3<
          UserInfo.UserSummary, UserInfo.UserSummary.Builder, UserInfo.UserSummaryOrBuilder> sourceUserBuilder_;
       /**
        * Stores the argument when empty; otherwise merges it over the current source user through
        * the user type's merge method.
        */
       public Builder mergeSourceUser(UserInfo.UserSummary value) {
        if (sourceUserBuilder_ == null) {
          if (sourceUser_ != null) {
            sourceUser_ =
              UserInfo.UserSummary.newBuilder(sourceUser_).mergeUserSummary(value).buildPartial();
          } else {
            sourceUser_ = value;
          }
          onChanged();
        } else {
          sourceUserBuilder_.mergeFrom(value);
        }

        return this;
      }

      private GameInfoPb.GameInfo game_;
      private SingleFieldBuilderV3<
          GameInfoPb.GameInfo, GameInfoPb.GameInfo.Builder, GameInfoPb.GameInfoOrBuilder> gameBuilder_;
       /**
        * Stores the argument when empty; otherwise merges it over the current game through a fresh
        * game builder.
        */
       public Builder mergeGame(GameInfoPb.GameInfo value) {
        if (gameBuilder_ == null) {
          if (game_ != null) {
            game_ =
              GameInfoPb.GameInfo.newBuilder(game_).mergeFrom(value).buildPartial();
          } else {
            game_ = value;
          }
          onChanged();
        } else {
          gameBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Forwarding overrides that only narrow the return type.
       */
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty record returned for absent Message fields and used as the merge identity.
     */
    private static final Message DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Message();
    }

    public static Message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse runs the private parsing constructor on the stream.
     */
    private static final Parser<Message>
        PARSER = new com.google.protobuf.AbstractParser<Message>() {
      @Override
      public Message parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Message(input, extensionRegistry);
      }
    };

    public static Parser<Message> parser() {
      return PARSER;
    }

    @Override
    public Parser<Message> getParserForType() {
      return PARSER;
    }

    @Override
    public Message getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read interface of MessageContent and its Builder; it adds nothing to the library interface.
   */
  public interface MessageContentOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
  }

  /**
   * Content payload: uint64 content id at field 1, UTF-8 strings at fields 2 and 3, and a uint64
   * id at field 4.
   */
  public static final class MessageContent extends
      GeneratedMessageV3 implements
      MessageContentOrBuilder {
    private static final long serialVersionUID = 0L;

    private MessageContent(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Both strings start empty so the getters never return null.
     */
    private MessageContent() {
      content_ = "";
      originContent_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new MessageContent();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags are 8 for field 1, 18 and 26 for the two strings, and 32 for field 4.
     */
    private MessageContent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {

              contentId_ = input.readUInt64();
              break;
            }
            case 18: {
              // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException,
              // so only decoded Strings are stored from the wire.
              String s = input.readStringRequireUtf8();

              content_ = s;
              break;
            }
            case 26: {
              // Same UTF-8 check for field 3; a later occurrence overwrites the earlier string.
              String s = input.readStringRequireUtf8();

              originContent_ = s;
              break;
            }
            case 32: {

              originContentId_ = input.readUInt64();
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommentMessagePB.messageContentDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_MessageContent_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MessageContent.class, Builder.class);
    }

    public static final int CONTENT_ID_FIELD_NUMBER = 1;
    private long contentId_;
    public long getContentId() {
      return contentId_;
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; each getter converts to the form it returns and
     * caches that form back. volatile makes the swapped reference visible to other threads, and
     * both forms hold the same text, so a racing reader sees one valid form or the other.
     */
    private volatile Object content_;
    /**
     * Example: after getContentBytes has cached a ByteString, the next call here decodes it once
     * and stores the String again.
     */
    public String getContent() {
      Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        content_ = s;
        return s;
      }
    }
    /**
     * Encodes the String to UTF-8 once and caches the bytes, so repeated writes do not re-encode.
     */
    public ByteString
        getContentBytes() {
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ORIGIN_CONTENT_FIELD_NUMBER = 3;
    private volatile Object originContent_;
    /**
     * Same String-or-bytes caching as getContent, for field 3.
     */
    public String getOriginContent() {
      Object ref = originContent_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        originContent_ = s;
        return s;
      }
    }
    /**
     * Same encode-and-cache step as getContentBytes, for field 3.
     */
    public ByteString
        getOriginContentBytes() {
      Object ref = originContent_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        originContent_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ORIGIN_CONTENT_ID_FIELD_NUMBER = 4;
    private long originContentId_;
    /**
     * Unsigned on the wire, signed in Java, like the other uint64 ids.
     */
    public long getOriginContentId() {
      return originContentId_;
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

    /**
     * getContentBytes runs before writeString, so content_ already holds a ByteString when it is
     * written and the text is encoded at most once; empty strings are left out.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (contentId_ != 0L) {
        output.writeUInt64(1, contentId_);
      }
      if (!getContentBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, content_);
      }
      if (!getOriginContentBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, originContent_);
      }
      if (originContentId_ != 0L) {
        output.writeUInt64(4, originContentId_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: a content of "hi" costs 4 bytes, tag 0x12, length 2 and two bytes of text; empty
     * strings add nothing. Must mirror writeTo.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (contentId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(1, contentId_);
      }
      if (!getContentBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, content_);
      }
      if (!getOriginContentBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, originContent_);
      }
      if (originContentId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(4, originContentId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Strings are compared after decoding, so a cached ByteString and an equal String compare as
     * equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof MessageContent)) {
        return super.equals(obj);
      }
      MessageContent other = (MessageContent) obj;

      if (getContentId()
          != other.getContentId()) return false;
      if (!getContent()
          .equals(other.getContent())) return false;
      if (!getOriginContent()
          .equals(other.getOriginContent())) return false;
      if (getOriginContentId()
          != other.getOriginContentId()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Both strings are hashed as decoded Strings and always mixed in, even when empty, together
     * with both ids.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + CONTENT_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getContentId());
      hash = (37 * hash) + CONTENT_FIELD_NUMBER;
      hash = (53 * hash) + getContent().hashCode();
      hash = (37 * hash) + ORIGIN_CONTENT_FIELD_NUMBER;
      hash = (53 * hash) + getOriginContent().hashCode();
      hash = (37 * hash) + ORIGIN_CONTENT_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getOriginContentId());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload parses the whole input as one MessageContent through PARSER.
     */
    public static MessageContent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MessageContent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageContent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MessageContent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageContent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MessageContent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageContent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MessageContent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Length-prefixed variant; returns null at a clean end of stream.
     */
    public static MessageContent parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static MessageContent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static MessageContent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MessageContent parseFrom(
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
    /**
     * Fresh builder plus mergeFromContent, which copies only non-empty strings and non-zero ids.
     */
    public static Builder newBuilder(MessageContent prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromContent(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromContent(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Builder for the content payload; buildPartial copies the two string slots as whatever String
     * or ByteString they hold.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageContentOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_MessageContent_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MessageContent.class, Builder.class);
      }

      // Construct using CommentMessagePB.MessageContent.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Empty under either setting; this type has no repeated or embedded field.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommentMessagePB.messageContentDescriptor;
      }

      @Override
      public MessageContent getDefaultInstanceForType() {
        return MessageContent.getDefaultInstance();
      }

      @Override
      public MessageContent build() {
        MessageContent result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public MessageContent buildPartial() {
        // Copies all four slots directly; no field builders are involved for this type.
        MessageContent result = new MessageContent(this);
        result.contentId_ = contentId_;
        result.content_ = content_;
        result.originContent_ = originContent_;
        result.originContentId_ = originContentId_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof MessageContent) {
          return mergeFromContent((MessageContent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies ids only when non-zero and strings only when non-empty. Example: a builder with
       * content "a" merged with content "" and origin content "b" ends with content "a" and origin
       * content "b".
       */
      public Builder mergeFromContent(MessageContent other) {
        if (other == MessageContent.getDefaultInstance()) return this;
        if (other.getContentId() != 0L) {
          setContentId(other.getContentId());
        }
        if (!other.getContent().isEmpty()) {
          // Copies the other message's stored object as is, keeping whichever String or ByteString
          // form it has cached and avoiding a conversion.
          content_ = other.content_;
          onChanged();
        }
        if (!other.getOriginContent().isEmpty()) {
          originContent_ = other.originContent_;
          onChanged();
        }
        if (other.getOriginContentId() != 0L) {
          setOriginContentId(other.getOriginContentId());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parse-then-merge; a partial payload read before an error is merged before the exception
       * propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        MessageContent parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MessageContent) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromContent(parsedMessage);
          }
        }
        return this;
      }

      private long contentId_ ;
      /**
       * Stores any long; zero means field 1 is omitted.
       */
      public Builder setContentId(long value) {
        
        contentId_ = value;
        onChanged();
        return this;
      }

      /**
       * Holds a String or a ByteString, matching what mergeFromContent copies over.
       */
      private Object content_ = "";

      private Object originContent_ = "";

      private long originContentId_ ;
      /**
       * Stores any long; zero means field 4 is omitted.
       */
      public Builder setOriginContentId(long value) {
        
        originContentId_ = value;
        onChanged();
        return this;
      }

      /**
       * Forwarding overrides that only narrow the return type.
       */
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty payload with both strings empty and both ids zero.
     */
    private static final MessageContent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MessageContent();
    }

    public static MessageContent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse runs the private parsing constructor on the stream.
     */
    private static final Parser<MessageContent>
        PARSER = new com.google.protobuf.AbstractParser<MessageContent>() {
      @Override
      public MessageContent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MessageContent(input, extensionRegistry);
      }
    };

    public static Parser<MessageContent> parser() {
      return PARSER;
    }

    @Override
    public Parser<MessageContent> getParserForType() {
      return PARSER;
    }

    @Override
    public MessageContent getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read interface of MessageSummary and its Builder; it adds nothing to the library interface.
   */
  public interface MessageSummaryOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
  }

  /**
   * Short record: uint64 id at field 1, embedded source user at field 2, uint64 time at field 3.
   * Field numbers differ from Message, where time is field 2 and the source user field 6, so bytes
   * of one type must not be parsed as the other.
   */
  public static final class MessageSummary extends
      GeneratedMessageV3 implements
      MessageSummaryOrBuilder {
    private static final long serialVersionUID = 0L;

    private MessageSummary(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private MessageSummary() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new MessageSummary();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags are 8 for the id, 18 for the length-delimited source user and 24 for the time.
     */
    private MessageSummary(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {

              messageId_ = input.readUInt64();
              break;
            }
            case 18: {
              // A repeated source user is merged into the earlier one through the user type's
              // merge method.
              UserInfo.UserSummary.Builder subBuilder = null;
              if (sourceUser_ != null) {
                subBuilder = sourceUser_.toBuilder();
              }
              sourceUser_ = input.readMessage(UserInfo.UserSummary.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeUserSummary(sourceUser_);
                sourceUser_ = subBuilder.buildPartial();
              }

              break;
            }
            case 24: {

              // uint64 into a signed long; values at or above 2^63 read back as negative.
              time_ = input.readUInt64();
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommentMessagePB.messageSummaryDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_MessageSummary_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MessageSummary.class, Builder.class);
    }

    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    private long messageId_;
    public long getMessageId() {
      return messageId_;
    }

    public static final int SOURCE_USER_FIELD_NUMBER = 2;
    /**
     * Null means absent; getSourceUser substitutes the user type's default instance.
     */
    private UserInfo.UserSummary sourceUser_;
    public boolean hasSourceUser() {
      return sourceUser_ != null;
    }
    public UserInfo.UserSummary getSourceUser() {
      return sourceUser_ == null ? UserInfo.UserSummary.getDefaultInstance() : sourceUser_;
    }
    public UserInfo.UserSummaryOrBuilder getSourceUserOrBuilder() {
      return getSourceUser();
    }

    public static final int TIME_FIELD_NUMBER = 3;
    private long time_;
    public long getTime() {
      return time_;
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

    /**
     * Example: id 5 and time 7 with no source user encode as 08 05 18 07, four bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (messageId_ != 0L) {
        output.writeUInt64(1, messageId_);
      }
      if (sourceUser_ != null) {
        output.writeMessage(2, getSourceUser());
      }
      if (time_ != 0L) {
        output.writeUInt64(3, time_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached after the first call; an empty summary with no unknown fields sizes to 0.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (messageId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(1, messageId_);
      }
      if (sourceUser_ != null) {
        size += CodedOutputStream
          .computeMessageSize(2, getSourceUser());
      }
      if (time_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(3, time_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares the id, the source user's presence then value, the time, and unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof MessageSummary)) {
        return super.equals(obj);
      }
      MessageSummary other = (MessageSummary) obj;

      if (getMessageId()
          != other.getMessageId()) return false;
      if (hasSourceUser() != other.hasSourceUser()) return false;
      if (hasSourceUser()) {
        if (!getSourceUser()
            .equals(other.getSourceUser())) return false;
      }
      if (getTime()
          != other.getTime()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Both longs are always mixed in through Internal.hashLong; the source user only when present.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + MESSAGE_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getMessageId());
      if (hasSourceUser()) {
        hash = (37 * hash) + SOURCE_USER_FIELD_NUMBER;
        hash = (53 * hash) + getSourceUser().hashCode();
      }
      hash = (37 * hash) + TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getTime());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload parses the whole input as one MessageSummary through PARSER.
     */
    public static MessageSummary parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MessageSummary parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageSummary parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MessageSummary parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageSummary parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MessageSummary parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MessageSummary parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MessageSummary parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Length-prefixed variant; returns null at a clean end of stream.
     */
    public static MessageSummary parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static MessageSummary parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static MessageSummary parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MessageSummary parseFrom(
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
    /**
     * Fresh builder plus mergeFromSummary, copying only non-default fields.
     */
    public static Builder newBuilder(MessageSummary prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromSummary(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromSummary(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Builder for the summary; the source user has a value slot and an optional field-builder
     * slot.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageSummaryOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommentMessagePB.internal_static_trpc_ehe_comment_service_comment_message_MessageSummary_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MessageSummary.class, Builder.class);
      }

      // Construct using CommentMessagePB.MessageSummary.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommentMessagePB.messageSummaryDescriptor;
      }

      @Override
      public MessageSummary getDefaultInstanceForType() {
        return MessageSummary.getDefaultInstance();
      }

      @Override
      public MessageSummary build() {
        MessageSummary result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public MessageSummary buildPartial() {
        // Copies the id and time and resolves the source user from its value slot or field
        // builder.
        MessageSummary result = new MessageSummary(this);
        result.messageId_ = messageId_;
        if (sourceUserBuilder_ == null) {
          result.sourceUser_ = sourceUser_;
        } else {
          result.sourceUser_ = sourceUserBuilder_.build();
        }
        result.time_ = time_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof MessageSummary) {
          return mergeFromSummary((MessageSummary)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies the id and time only when non-zero and merges a present source user. Example: a
       * builder with time 9 merged with id 4 and time 0 ends with id 4 and time 9.
       */
      public Builder mergeFromSummary(MessageSummary other) {
        if (other == MessageSummary.getDefaultInstance()) return this;
        if (other.getMessageId() != 0L) {
          setMessageId(other.getMessageId());
        }
        if (other.hasSourceUser()) {
          mergeSourceUser(other.getSourceUser());
        }
        if (other.getTime() != 0L) {
          setTime(other.getTime());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parse-then-merge; fields read before a malformed byte are kept.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        MessageSummary parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MessageSummary) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromSummary(parsedMessage);
          }
        }
        return this;
      }

      private long messageId_ ;
      /**
       * Stores any long; negative values stand for uint64 values at or above 2^63.
       */
      public Builder setMessageId(long value) {
        
        messageId_ = value;
        onChanged();
        return this;
      }

      private UserInfo.UserSummary sourceUser_;
      private SingleFieldBuilderV3<
          UserInfo.UserSummary, UserInfo.UserSummary.Builder, UserInfo.UserSummaryOrBuilder> sourceUserBuilder_;
       /**
        * Stores the argument when empty; otherwise merges it over the current source user.
        */
       public Builder mergeSourceUser(UserInfo.UserSummary value) {
        if (sourceUserBuilder_ == null) {
          if (sourceUser_ != null) {
            sourceUser_ =
              UserInfo.UserSummary.newBuilder(sourceUser_).mergeUserSummary(value).buildPartial();
          } else {
            sourceUser_ = value;
          }
          onChanged();
        } else {
          sourceUserBuilder_.mergeFrom(value);
        }

        return this;
      }

      private long time_ ;
      /**
       * Stores any long; zero means field 3 is omitted.
       */
      public Builder setTime(long value) {
        
        time_ = value;
        onChanged();
        return this;
      }

      /**
       * Forwarding overrides that only narrow the return type.
       */
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty summary used for absent fields and as the merge identity.
     */
    private static final MessageSummary DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MessageSummary();
    }

    public static MessageSummary getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse runs the private parsing constructor on the stream.
     */
    private static final Parser<MessageSummary>
        PARSER = new com.google.protobuf.AbstractParser<MessageSummary>() {
      @Override
      public MessageSummary parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MessageSummary(input, extensionRegistry);
      }
    };

    public static Parser<MessageSummary> parser() {
      return PARSER;
    }

    @Override
    public Parser<MessageSummary> getParserForType() {
      return PARSER;
    }

    @Override
    public MessageSummary getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Six known numbers, 0 to 5, plus UNRECOGNIZED, which has no wire number and represents any
   * number outside that set once decoded through getType.
   */
  public enum MessageType
      implements ProtocolMessageEnum {
    MESSAGE_TYPE_UNKNOWN(0),
    MESSAGE_TYPE_APPROVED(1),
    MESSAGE_TYPE_REPLY(2),
    MESSAGE_TYPE_COMMENT(3),
    MESSAGE_TYPE_EVALUATION(4),
    MESSAGE_TYPE_SYSTEM(5),
    UNRECOGNIZED(-1),
    ;

    public static final int MESSAGE_TYPE_UNKNOWN_VALUE = 0;
    public static final int MESSAGE_TYPE_APPROVED_VALUE = 1;
    public static final int MESSAGE_TYPE_REPLY_VALUE = 2;
    public static final int MESSAGE_TYPE_COMMENT_VALUE = 3;
    public static final int MESSAGE_TYPE_EVALUATION_VALUE = 4;
    public static final int MESSAGE_TYPE_SYSTEM_VALUE = 5;


    /**
     * Throws for UNRECOGNIZED, so code that must write an unknown type has to use the raw number,
     * as Message does with type_.
     */
    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static MessageType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null rather than UNRECOGNIZED for numbers outside 0 to 5, for example -1 or 6;
     * callers such as getType do the mapping.
     */
    public static MessageType forNumber(int value) {
      switch (value) {
        case 0: return MESSAGE_TYPE_UNKNOWN;
        case 1: return MESSAGE_TYPE_APPROVED;
        case 2: return MESSAGE_TYPE_REPLY;
        case 3: return MESSAGE_TYPE_COMMENT;
        case 4: return MESSAGE_TYPE_EVALUATION;
        case 5: return MESSAGE_TYPE_SYSTEM;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<MessageType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Number-to-constant lookup for the library, backed by forNumber and so also null for unknown
     * numbers.
     */
    private static final Internal.EnumLiteMap<
        MessageType> internalValueMap =
          new Internal.EnumLiteMap<MessageType>() {
            @Override
            public MessageType findValueByNumber(int number) {
              return MessageType.forNumber(number);
            }
          };

    /**
     * Indexes the descriptor's values by ordinal, so the first six constants must stay in the
     * descriptor's value order; UNRECOGNIZED comes last and is rejected before the lookup.
     */
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * The enum is taken at index 0 of the file's enum list.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return CommentMessagePB.getFileDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values() so valueOf(desc) does not allocate a new array on each call.
     */
    private static final MessageType[] VALUES = values();

    /**
     * Rejects descriptors of other enums; index -1 maps to UNRECOGNIZED and any other index picks
     * the constant at that position, for example index 3 gives MESSAGE_TYPE_COMMENT.
     */
    public static MessageType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * The wire number given in the declaration; -1 for UNRECOGNIZED, which getNumber never
     * returns.
     */
    private final int value;

    private MessageType(int value) {
      this.value = value;
    }

  }

}
