/*
 * Holds six protocol-buffer message types, plus one map-entry type, for three request/response
 * pairs. One pair carries a single game id with a delete flag and two enum values and returns a
 * result number. One carries a list of game ids and returns a string-to-boolean map. One carries
 * paging numbers, a bytes value and enum filters and returns a list of game records with a
 * has-next flag. The outer static block builds one file descriptor and binds each message's
 * descriptor and reflection accessor table, which the nested classes then read. Every message
 * parses through its PARSER and stream constructor into immutable state, encodes back through
 * writeTo and getSerializedSize, and is assembled or merged in a nested Builder that shares lists
 * and maps with built messages and copies them before its next edit.
 */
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
import com.tencent.trpcprotocol.ehe.common.base.BasePb;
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

/**
 * Shared by all nested message classes: they read their descriptor and accessor table from the
 * static fields here, so this class's static block must finish before any message is parsed, built
 * or reflected on.
 */
public final class GameCollectionPb {

  /**
   * One descriptor and one reflection accessor table per message type, assigned once by the static
   * block below and read through each class's getDescriptor and internalGetFieldAccessorTable.
   */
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
  /**
   * Descriptor of the key/value entry type behind the map field of GamesCollectedResponse; the map
   * classes use it to build their prototype entry.
   */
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

  /**
   * Returns the file descriptor built in the static block; any call first triggers that block
   * through class initialization.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    // Builds the file descriptor from the serialized schema and links it against the validation,
    // game-info and base descriptors, so field types declared in those files resolve to their
    // message and enum descriptors.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(
        descriptorData,
        new Descriptors.FileDescriptor[] {
          Validate.getDescriptor(),
          GameInfoPb.getFileDescriptor(),
          BasePb.getFileDescriptor(),
        });
    // Message descriptors are picked by declaration position: 0 CollectionRequest, 1
    // CollectionResponse, 2 GamesCollectedRequest, 3 GamesCollectedResponse, 4
    // GetCollectedGamesRequest, 5 GetCollectedGamesResponse. If the schema's message order changes
    // without these indexes changing, a class would be bound to another message's descriptor.
    collectionRequestDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // The strings are camel-case field names in field order. The accessor table resolves them to
    // getX, setX, hasX and similar methods by reflection when ensureFieldAccessorsInitialized
    // first runs, so reflective access depends on those method names existing.
    collectionRequestFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        collectionRequestDescriptor,
        new String[] { "BaseRequest", "GameId", "Delete", "CollectedType", "GameType", });
    collectionResponseDescriptor =
      getDescriptor().getMessageTypes().get(1);
    collectionResponseFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        collectionResponseDescriptor,
        new String[] { "BaseResponse", "GameId", "Result", });
    gamesCollectedRequestDescriptor =
      getDescriptor().getMessageTypes().get(2);
    gamesCollectedRequestFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        gamesCollectedRequestDescriptor,
        new String[] { "BaseRequest", "GameIds", });
    gamesCollectedResponseDescriptor =
      getDescriptor().getMessageTypes().get(3);
    gamesCollectedResponseFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        gamesCollectedResponseDescriptor,
        new String[] { "BaseResponse", "CollectedMap", });
    // The map's entry type is nested inside GamesCollectedResponse rather than being a top-level
    // message, hence getNestedTypes; Key and Value name its two entry fields.
    gamesCollectedResponseEntryDescriptor =
      gamesCollectedResponseDescriptor.getNestedTypes().get(0);
    gamesCollectedResponseEntryFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        gamesCollectedResponseEntryDescriptor,
        new String[] { "Key", "Value", });
    getCollectedGamesRequestDescriptor =
      getDescriptor().getMessageTypes().get(4);
    getCollectedGamesRequestFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        getCollectedGamesRequestDescriptor,
        new String[] { "BaseRequest", "PageIndex", "PageCount", "State", "GameTypes", });
    getCollectedGamesResponseDescriptor =
      getDescriptor().getMessageTypes().get(5);
    getCollectedGamesResponseFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        getCollectedGamesResponseDescriptor,
        new String[] { "BaseResponse", "GameInfos", "State", "HasNext", });
    // A registry holding the validation rules extension is built and the descriptor is updated
    // with it, so options carrying those rules are read as typed extension values instead of
    // remaining unknown option fields.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(Validate.rules);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Calling each dependency's descriptor accessor makes sure those classes finish their own
    // static initialization together with this one.
    Validate.getDescriptor();
    GameInfoPb.getFileDescriptor();
    BasePb.getFileDescriptor();
  }

  /**
   * Paged listing result with an optional base response (field 1), repeated UserGameInfo records
   * (field 2), a bytes value named state (field 3) and a has-next flag (field 4). A built or
   * parsed instance does not change; its record list is read-only.
   */
  public 
      static final class GetCollectedGamesResponse extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used by Builder.buildPartial, which assigns every field right after this runs; the
     * superclass constructor takes the builder's unknown fields.
     */
    private GetCollectedGamesResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets defaults for the reference fields while leaving baseResponse_ null, which means absent;
     * it backs DEFAULT_INSTANCE, newInstance and the start of the stream constructor.
     */
    private 
        GetCollectedGamesResponse(
        
        ) {
      super();
      gameInfos_ = Collections.emptyList();
      state_ = ByteString.EMPTY;
    }
    /**
     * Reads tags until tag 0 (end of input) or an end-group tag. A tag is the field number shifted
     * left three bits OR the wire type, so 10 is field 1 length-delimited, 18 field 2
     * length-delimited, 26 field 3 length-delimited and 32 field 4 varint. Tags not listed here go
     * to unknownFields, which writeTo writes back out.
     */
    private GetCollectedGamesResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry fails here before any byte is read; the unknown-field and sub-message
      // paths below pass it on.
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 records that gameInfos_ has been replaced by a fresh ArrayList; until then it is the
      // shared empty list set by the no-arg constructor, which must not be added to.
      int mutable_bitField0_ = 0;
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
            // parseUnknownField skips the field and keeps its bytes in unknownFields; it returns
            // false only for a tag that closes a group, which ends this message.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // When field 1 occurs more than once, the later occurrence is merged into the
              // earlier one rather than replacing it, as protobuf requires for singular message
              // fields.
              BasePb.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ =
                  input.readMessage(BasePb.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              // The list is created on the first record only, so a response without records keeps
              // the shared empty list and costs no allocation.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                gameInfos_ = new ArrayList<GameInfoPb.UserGameInfo>();
                mutable_bitField0_ |= 0x00000001;
              }
              gameInfos_.add(
                  input.readMessage(GameInfoPb.UserGameInfo.parser(), extensionRegistry));
              break;
            }
            case 26: {

              // A repeated occurrence of field 3 or field 4 overwrites the earlier value, so the
              // last one on the wire wins.
              state_ = input.readBytes();
              break;
            }
            case 32: {

              hasNext_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, which lets Builder.mergeFrom
        // keep the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so callers always see InvalidProtocolBufferException,
        // again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message ends up with a read-only list
        // and built unknown fields.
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

    /**
     * ensureFieldAccessorsInitialized binds the reflective accessors for this class and its
     * Builder the first time and returns the same table afterwards.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameCollectionPb.getCollectedGamesResponseFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetCollectedGamesResponse.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
    /**
     * Null means field 1 was never set or read; getBaseResponse then returns the default instance,
     * so only hasBaseResponse tells an absent value from an empty one.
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

    public static final int GAME_INFOS_FIELD_NUMBER = 2;
    /**
     * Read-only list or the shared empty list; the getters hand it out directly, so callers get no
     * copy and cannot change a built message through it.
     */
    private List<GameInfoPb.UserGameInfo> gameInfos_;

    public List<GameInfoPb.UserGameInfo> getGameInfosList() {
      return gameInfos_;
    }

    /**
     * Same list object viewed through the read-only interface type; no copy is made.
     */
    public List<? extends GameInfoPb.UserGameInfoOrBuilder>
        getGameInfosOrBuilderList() {
      return gameInfos_;
    }

    public int getGameInfosCount() {
      return gameInfos_.size();
    }

    /**
     * Delegates to List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
     */
    public GameInfoPb.UserGameInfo getGameInfos(int index) {
      return gameInfos_.get(index);
    }

    public GameInfoPb.UserGameInfoOrBuilder getGameInfosOrBuilder(
        int index) {
      return gameInfos_.get(index);
    }

    public static final int STATE_FIELD_NUMBER = 3;
    /**
     * Empty by default and written only when non-empty, so an empty value and an absent one encode
     * to the same bytes.
     */
    private ByteString state_;

    public ByteString getState() {
      return state_;
    }

    public static final int HAS_NEXT_FIELD_NUMBER = 4;
    /**
     * false is the default and is never written, so a reader cannot tell an explicit false from a
     * missing field.
     */
    private boolean hasNext_;

    public boolean getHasNext() {
      return hasNext_;
    }

    /**
     * -1 means not yet checked. The method only ever stores 1, because no field is required, so
     * build() never rejects this type.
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
     * Fields are written in field-number order and only when not at their default. Each record
     * becomes its own field-2 entry. Unknown fields kept from parsing are appended last, so a
     * parse-then-write round trip keeps data this class does not know.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (baseResponse_ != null) {
        output.writeMessage(1, getBaseResponse());
      }
      for (int i = 0; i < gameInfos_.size(); i++) {
        output.writeMessage(2, gameInfos_.get(i));
      }
      if (!state_.isEmpty()) {
        output.writeBytes(3, state_);
      }
      if (hasNext_ != false) {
        output.writeBool(4, hasNext_);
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
          .computeMessageSize(1, getBaseResponse());
      }
      for (int i = 0; i < gameInfos_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, gameInfos_.get(i));
      }
      if (!state_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(3, state_);
      }
      if (hasNext_ != false) {
        size += CodedOutputStream
          .computeBoolSize(4, hasNext_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Other types fall back to the superclass. The base response is compared only when both sides
     * have one, so a message with an empty base response differs from one without. Unknown fields
     * are compared too, so equal known fields do not suffice.
     */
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

    /**
     * Cached in memoizedHashCode, where 0 means not computed, so a hash that comes out as 0 is
     * recomputed on each call. Each included field mixes in 37*h + its number, then 53*h + its
     * value's hash. The list is included only when non-empty, in line with equals.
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
      if (getGameInfosCount() > 0) {
        hash = (37 * hash) + GAME_INFOS_FIELD_NUMBER;
        hash = (53 * hash) + getGameInfosList().hashCode();
      }
      hash = (37 * hash) + STATE_FIELD_NUMBER;
      hash = (53 * hash) + getState().hashCode();
      hash = (37 * hash) + HAS_NEXT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasNext());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * In-memory overloads parse the whole input and report malformed data as
     * InvalidProtocolBufferException; AbstractParser also applies the initialization check, which
     * always passes here.
     */
    public static GetCollectedGamesResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetCollectedGamesResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetCollectedGamesResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, which rethrows the underlying IOException
     * rather than the protobuf wrapper.
     */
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
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
     * each other on one stream; at a clean end of stream it returns null instead of throwing.
     */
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
    /**
     * DEFAULT_INSTANCE.toBuilder() takes the fresh-builder branch, so this returns an empty
     * builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype in. Merging skips default values, so the builder ends
     * up holding exactly the prototype's non-default fields.
     */
    public static Builder newBuilder(GetCollectedGamesResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
    }
    /**
     * The default instance needs no merge. Any other instance is copied in through mergeResponse,
     * which shares its read-only record list until the builder edits it.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeResponse(this);
    }

    /**
     * Builder that reports its changes to a parent builder; used when this message is edited as a
     * nested field of another.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart for assembling and merging responses. Its record list is shared with
     * built messages and copied before the next write; bit 0 of bitField0_ marks that gameInfos_
     * is the builder's own ArrayList.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GameCollectionPb.getCollectedGamesResponseFieldAccessorTable
            .ensureFieldAccessorsInitialized(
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
      /**
       * When the library's alwaysUseFieldBuilders switch is on, the records move into a field
       * builder at construction; otherwise that happens only when the field builder is first
       * requested.
       */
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

      /**
       * buildPartial plus the initialization check, which always passes for this type, so it never
       * throws here.
       */
      @Override
      public GetCollectedGamesResponse build() {
        GetCollectedGamesResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GetCollectedGamesResponse buildPartial() {
        // Hands the builder's list to the result without copying: it is wrapped read-only and bit
        // 0 cleared, so the next change copies first. Example: merging two records into an empty
        // builder adopts that list; merging one more copies it and gives 3; build; merging one
        // more copies again and gives 4 while the built result still holds 3.
        GetCollectedGamesResponse result = new GetCollectedGamesResponse(this);
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.build();
        }
        if (gameInfosBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            gameInfos_ = Collections.unmodifiableList(gameInfos_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.gameInfos_ = gameInfos_;
        } else {
          result.gameInfos_ = gameInfosBuilder_.build();
        }
        result.state_ = state_;
        result.hasNext_ = hasNext_;
        // Marks the builder clean so that its next change notifies a parent builder again.
        onBuilt();
        return result;
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Same-type messages take the typed mergeResponse path; any other message goes through the
       * superclass's reflective merge, which matches fields by descriptor.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GetCollectedGamesResponse) {
          return mergeResponse((GetCollectedGamesResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges field by field: the base response is merged recursively, records are appended, and
       * state and hasNext overwrite only when the other side is non-default. Merging the default
       * instance returns at once through the identity check.
       */
      public Builder mergeResponse(GetCollectedGamesResponse other) {
        if (other == GetCollectedGamesResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        if (gameInfosBuilder_ == null) {
          // If this builder holds no records it adopts the other's read-only list and clears bit
          // 0, avoiding a copy; otherwise it copies into its own list first and then appends.
          // Example: this [a], other [b, c] gives [a, b, c].
          if (!other.gameInfos_.isEmpty()) {
            if (gameInfos_.isEmpty()) {
              gameInfos_ = other.gameInfos_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureGameInfosIsMutable();
              gameInfos_.addAll(other.gameInfos_);
            }
            onChanged();
          }
        } else {
          // Same rule when the records live in a field builder: an empty field builder is dropped
          // and the other list adopted, and a new field builder is created only if the library
          // switch requires one.
          if (!other.gameInfos_.isEmpty()) {
            if (gameInfosBuilder_.isEmpty()) {
              gameInfosBuilder_.dispose();
              gameInfosBuilder_ = null;
              gameInfos_ = other.gameInfos_;
              bitField0_ = (bitField0_ & ~0x00000001);
              gameInfosBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getGameInfosFieldBuilder() : null;
            } else {
              gameInfosBuilder_.addAllMessages(other.gameInfos_);
            }
          }
        }
        // Compared by identity with the shared empty constant, and a value from the other side
        // replaces this one. Example: this state x, other empty keeps x; other y gives y.
        if (other.getState() != ByteString.EMPTY) {
          setState(other.getState());
        }
        // A false flag is never merged in, so a builder whose hasNext is true keeps it when merged
        // with a response whose flag is false.
        if (other.getHasNext() != false) {
          setHasNext(other.getHasNext());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parses into a separate message first and merges it in the finally block. If parsing fails
       * midway, the fields read so far still land in this builder before the IOException is
       * rethrown.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        GetCollectedGamesResponse parsedResponse = null;
        try {
          parsedResponse = PARSER.parsePartialFrom(input, extensionRegistry);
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

      private BasePb.BaseResponse baseResponse_;
      /**
       * Nested builder for field 1; while non-null it holds the value instead of baseResponse_,
       * and buildPartial builds from it.
       */
      private SingleFieldBuilderV3<
          BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;

      /**
       * With a current value the two are merged field by field into a new message; with none the
       * given value is taken as is. Without a nested builder, onChanged notifies a parent builder.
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
       * Starts as the shared empty list; while bit 0 of bitField0_ is clear the list may be shared
       * and is copied before any write.
       */
      private List<GameInfoPb.UserGameInfo> gameInfos_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard: it copies only when bit 0 is clear and then sets the bit, so later
       * writes go straight to the copy.
       */
      private void ensureGameInfosIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          gameInfos_ = new ArrayList<GameInfoPb.UserGameInfo>(gameInfos_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Non-null once the records have moved into a field builder; from then on gameInfos_ is null
       * and every path checks this field first.
       */
      private RepeatedFieldBuilderV3<
          GameInfoPb.UserGameInfo, GameInfoPb.UserGameInfo.UserGameInfoBuilder, GameInfoPb.UserGameInfoOrBuilder> gameInfosBuilder_;

      // Moves the list into a field builder; the plain list is no longer used afterwards.
      private RepeatedFieldBuilderV3<
          GameInfoPb.UserGameInfo, GameInfoPb.UserGameInfo.UserGameInfoBuilder, GameInfoPb.UserGameInfoOrBuilder>
          getGameInfosFieldBuilder() {
        if (gameInfosBuilder_ == null) {
          // The mutability bit tells the field builder whether it owns the list or must copy
          // before editing; isClean lets it skip change notifications while this builder has no
          // unsaved changes.
          gameInfosBuilder_ = new RepeatedFieldBuilderV3<
              GameInfoPb.UserGameInfo, GameInfoPb.UserGameInfo.UserGameInfoBuilder, GameInfoPb.UserGameInfoOrBuilder>(
                  gameInfos_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          gameInfos_ = null;
        }
        return gameInfosBuilder_;
      }

      private ByteString state_ = ByteString.EMPTY;

      /**
       * Null is rejected with NullPointerException; an empty value is accepted and then simply not
       * written.
       */
      public Builder setState(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        state_ = value;
        onChanged();
        return this;
      }

      private boolean hasNext_ ;

      /**
       * Any value is stored, but only true is written; false equals the default and is left out.
       */
      public Builder setHasNext(boolean value) {

        hasNext_ = value;
        onChanged();
        return this;
      }

      /**
       * The overrides only narrow the return type to this Builder, so calls can be chained.
       */
      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    @Override
    public GetCollectedGamesResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared message with every field at its default; mergeResponse and toBuilder compare against
     * it by identity.
     */
    private static final GetCollectedGamesResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetCollectedGamesResponse();
    }

    public static GetCollectedGamesResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends here: parsePartialFrom runs the stream constructor, and
     * AbstractParser's parseFrom methods add the initialization check around it.
     */
    private static final Parser<GetCollectedGamesResponse>
        PARSER = new AbstractParser<GetCollectedGamesResponse>() {
      @Override
      public GetCollectedGamesResponse parsePartialFrom(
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

    /**
     * Lets the library create an empty instance reflectively, separate from DEFAULT_INSTANCE.
     */
    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetCollectedGamesResponse();
    }

  }

  /**
   * Paged query with an optional base request (field 1), page index and page count as int32
   * (fields 2 and 3), a bytes value named state (field 4) and repeated GameType filters (field 5)
   * kept as raw enum numbers.
   */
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
    /**
     * Tags: 10 base request, 16 page index, 24 page count, 34 state, and for field 5 both 40 (one
     * varint value per tag) and 42 (a packed length-delimited block). Both encodings of field 5
     * append to the same list, so input written either way reads the same.
     */
    private GetCollectedGamesRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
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
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              BasePb.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ =
                  input.readMessage(BasePb.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            case 16: {

              // A repeated occurrence overwrites the earlier value. int32 values arrive as
              // varints; a negative value is sign-extended to 10 bytes on the wire and decodes
              // back to the same int.
              pageIndex_ = input.readInt32();
              break;
            }
            case 24: {

              pageCount_ = input.readInt32();
              break;
            }
            case 34: {

              state_ = input.readBytes();
              break;
            }
            case 40: {
              // The raw number is stored even when GameType has no constant for it; the typed
              // getters later map such a number to UNRECOGNIZED.
              int rawValue = input.readEnum();
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                gameTypes_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              gameTypes_.add(rawValue);
              break;
            }
            case 42: {
              // Packed encoding: read values until the length-delimited block ends.
              int length = input.pushLimit(input.readRawVarint32());
              while(input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                  gameTypes_ = new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000001;
                }
                gameTypes_.add(rawValue);
              }
              // Restores the outer limit that pushLimit returned, so reading continues with the
              // rest of the message. Example: a block of length 3 holding 01 02 03 appends 1, 2
              // and 3.
              input.popLimit(length);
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
        // Runs on success and failure alike, leaving the enum list read-only even in a partial
        // message.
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
          .ensureFieldAccessorsInitialized(
              GetCollectedGamesRequest.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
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
    /**
     * Raw enum numbers, read-only after parsing or building; numbers without a constant survive
     * here and are written back unchanged.
     */
    private List<Integer> gameTypes_;
    /**
     * Maps a raw number to its GameType constant, or to UNRECOGNIZED when valueOf finds none.
     */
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

    /**
     * Returns a live adapter over the raw list that converts on every access, not a copied list.
     * Example: raw [n, 99] reads as [constant for n, UNRECOGNIZED] when 99 has no constant.
     */
    public List<GameInfoPb.GameType> getGameTypesList() {
      return new Internal.ListAdapter<
          Integer, GameInfoPb.GameType>(gameTypes_, gameTypes_converter_);
    }

    public int getGameTypesCount() {
      return gameTypes_.size();
    }

    /**
     * Converts only the requested element; the index rules of List.get apply.
     */
    public GameInfoPb.GameType getGameTypes(int index) {
      return gameTypes_converter_.convert(gameTypes_.get(index));
    }

    /**
     * Raw numbers as stored, including ones without a constant; use this when unknown values must
     * be kept.
     */
    public List<Integer> getGameTypesValueList() {
      return gameTypes_;
    }

    public int getGameTypesValue(int index) {
      return gameTypes_.get(index).intValue();
    }

    /**
     * Byte length of the packed field-5 payload without tag or length prefix. getSerializedSize
     * stores it and writeTo reads it for the length prefix.
     */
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

    /**
     * getSerializedSize returns early once memoizedSize is set, so the packed length stored on its
     * first run is the one used here; both come from the same unchanging list, so they agree.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes gameTypesMemoizedSerializedSize used for the packed length below.
      getSerializedSize();
      if (baseRequest_ != null) {
        output.writeMessage(1, getBaseRequest());
      }
      // Zero is skipped, so page 0 and an unset page encode identically. A negative value costs 11
      // bytes: 1 tag byte plus a 10-byte varint.
      if (pageIndex_ != 0) {
        output.writeInt32(2, pageIndex_);
      }
      if (pageCount_ != 0) {
        output.writeInt32(3, pageCount_);
      }
      if (!state_.isEmpty()) {
        output.writeBytes(4, state_);
      }
      // Field 5 is always written packed: tag 42 (field 5, wire type 2), the payload length, then
      // bare varints with no tag per value. An empty list writes nothing at all.
      if (getGameTypesList().size() > 0) {
        output.writeUInt32NoTag(42);
        output.writeUInt32NoTag(gameTypesMemoizedSerializedSize);
      }
      for (int i = 0; i < gameTypes_.size(); i++) {
        output.writeEnumNoTag(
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
      if (!state_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(4, state_);
      }
      {
        // Example for raw values [1, 2, 300]: dataSize = 1 + 1 + 2 = 4, since 300 needs two varint
        // bytes; add 1 tag byte and 1 length byte for 6 bytes in all.
        int dataSize = 0;
        for (int i = 0; i < gameTypes_.size(); i++) {
          dataSize += CodedOutputStream
            .computeEnumSizeNoTag(
              gameTypes_.get(i).intValue());
        }
        size += dataSize;
        if (!getGameTypesList().isEmpty()) {
          // One byte for tag 42, which fits in a single varint byte.
          size += 1;
          size += CodedOutputStream
              .computeUInt32SizeNoTag(dataSize);
        }
        // Stored even for an empty list, where it stays 0; writeTo writes no prefix in that case.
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
      // Raw numbers are compared, so two lists that both read as UNRECOGNIZED but hold different
      // unknown numbers are not equal.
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
      // Page index and page count are always mixed in, even at 0, while the enum list is mixed in
      // only when non-empty.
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
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetCollectedGamesRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetCollectedGamesRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetCollectedGamesRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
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
    /**
     * Builder whose enum list is shared with built messages and copied before the next write; bit
     * 0 of bitField0_ marks that gameTypes_ is the builder's own ArrayList.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return GameCollectionPb.getCollectedGamesRequestFieldAccessorTable
            .ensureFieldAccessorsInitialized(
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
      /**
       * The body is empty, so this type creates no field builders however the library switch is
       * set.
       */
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
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the scalar fields and hands the enum list over read-only, clearing bit 0 so the
       * builder copies before its next change and the built message keeps its values.
       */
      @Override
      public GetCollectedGamesRequest buildPartial() {
        GetCollectedGamesRequest result = new GetCollectedGamesRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.build();
        }
        result.pageIndex_ = pageIndex_;
        result.pageCount_ = pageCount_;
        result.state_ = state_;
        if (((bitField0_ & 0x00000001) != 0)) {
          gameTypes_ = Collections.unmodifiableList(gameTypes_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.gameTypes_ = gameTypes_;
        onBuilt();
        return result;
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GetCollectedGamesRequest) {
          return mergeRequest((GetCollectedGamesRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Non-zero page numbers and non-empty state overwrite; enum numbers are appended with
       * duplicates kept. Example: this [1], other [2, 2] gives [1, 2, 2].
       */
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
          // An empty builder list adopts the other's read-only list without copying;
          // ensureGameTypesIsMutable copies it on a later addGameTypes.
          if (gameTypes_.isEmpty()) {
            gameTypes_ = other.gameTypes_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureGameTypesIsMutable();
            gameTypes_.addAll(other.gameTypes_);
          }
          onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Fields read before a parse failure are merged in the finally block before the
        // IOException propagates.
        GetCollectedGamesRequest parsedRequest = null;
        try {
          parsedRequest = PARSER.parsePartialFrom(input, extensionRegistry);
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

      private BasePb.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;

      /**
       * Builds the given builder at once, so later edits to that builder do not reach this one;
       * with a nested builder present the value replaces the nested builder's message instead.
       */
      public Builder setBaseRequest(BasePb.BaseRequest.BaseRequestBuilder builderForValue) {
        if (baseRequestBuilder_ == null) {
          baseRequest_ = builderForValue.build();
          onChanged();
        } else {
          baseRequestBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * Merges field by field into the current value when one exists; otherwise the given message
       * becomes the value unchanged.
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
       * Any int is accepted, negatives included; no range check happens here, and 0 is not
       * written.
       */
      public Builder setPageIndex(int value) {

        pageIndex_ = value;
        onChanged();
        return this;
      }

      private int pageCount_ ;

      /**
       * Stored as given with no range check; a count of 0 equals the default and is not written.
       */
      public Builder setPageCount(int value) {

        pageCount_ = value;
        onChanged();
        return this;
      }

      private ByteString state_ = ByteString.EMPTY;

      public Builder setState(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        state_ = value;
        onChanged();
        return this;
      }

      private List<Integer> gameTypes_ = Collections.emptyList();
      /**
       * Copies the shared list into a new ArrayList only when bit 0 is clear, then sets the bit so
       * later adds skip the copy.
       */
      private void ensureGameTypesIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          gameTypes_ = new ArrayList<Integer>(gameTypes_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Stores the constant's number, so the list stays a list of raw ints; null is rejected with
       * NullPointerException before anything changes.
       */
      public Builder addGameTypes(GameInfoPb.GameType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGameTypesIsMutable();
        gameTypes_.add(value.getNumber());
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    @Override
    public GetCollectedGamesRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared message with all defaults, compared by identity in toBuilder and mergeRequest.
     */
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
      public GetCollectedGamesRequest parsePartialFrom(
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

  /**
   * Batch answer with an optional base response (field 1) and a string-to-boolean map (field 2),
   * carried on the wire as repeated key/value entry messages.
   */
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
      // Leaves collectedMap_ null; internalGetCollectedMap stands in an empty map until an entry
      // is read.
      super();
    }
    /**
     * Tag 18 is one map entry, a small message with key field 1 and value field 2, read with the
     * entry parser. A key seen twice keeps the value of its last entry, because put overwrites.
     */
    private GamesCollectedResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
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
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              BasePb.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ =
                  input.readMessage(BasePb.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                // The map field is created on the first entry, so a response without entries keeps
                // collectedMap_ null.
                collectedMap_ = MapField.newMapField(
                    GamesCollectedResponseDefaultEntry.defaultEntry);
                mutable_bitField0_ |= 0x00000001;
              }
              MapEntry<String, Boolean>
              entry =
                  input.readMessage(
                      GamesCollectedResponseDefaultEntry.defaultEntry.getParserForType(), extensionRegistry);
              collectedMap_.getMutableMap().put(
                  entry.getKey(), entry.getValue());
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

    /**
     * Lets reflective access reach the map by field number; 2 is the only map field, and any other
     * number throws RuntimeException.
     */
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
          .ensureFieldAccessorsInitialized(
              GamesCollectedResponse.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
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

    public static final int COLLECTED_MAP_FIELD_NUMBER = 2;
    /**
     * Prototype entry fixing the key type as string and the value type as bool along with their
     * defaults; parsing, sizing and writing all derive their entries from it.
     */
    private static final class GamesCollectedResponseDefaultEntry {
      static final MapEntry<
          String, Boolean> defaultEntry =
              MapEntry.newDefaultInstance(
                  gamesCollectedResponseEntryDescriptor,
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.BOOL,
                  Boolean.FALSE);
    }
    private MapField<
        String, Boolean> collectedMap_;
    /**
     * Null means no entry was read; an empty map field stands in, so callers never see null.
     */
    private MapField<String, Boolean>
    internalGetCollectedMap() {
      return collectedMap_ == null
          ? MapField.emptyMapField(GamesCollectedResponseDefaultEntry.defaultEntry)
          : collectedMap_;
    }

    public int getCollectedMapCount() {
      return internalGetCollectedMap().getMap().size();
    }

    /**
     * A null key throws NullPointerException rather than returning false.
     */
    public boolean containsCollectedMap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetCollectedMap().getMap(
          ).containsKey(key);
    }

    /**
     * Kept as an alias of getCollectedMapMap, which callers should use instead.
     */
    @Deprecated
    public Map<String, Boolean> getCollectedMap() {
      return getCollectedMapMap();
    }
    public Map<String, Boolean> getCollectedMapMap() {
      return internalGetCollectedMap().getMap();
    }
    /**
     * Example: with map {g1: true}, a call for g2 with default false returns false, while a call
     * for g1 returns true whatever default is passed. A null key throws NullPointerException.
     */
    public boolean getCollectedMapOrDefault(
        String key,
        boolean defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Boolean> map =
          internalGetCollectedMap().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * A missing key throws IllegalArgumentException instead of returning a default.
     */
    public boolean getCollectedMapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Boolean> map =
          internalGetCollectedMap().getMap();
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
        output.writeMessage(1, getBaseResponse());
      }
      // Writes one field-2 entry message per key, each holding that key and its value.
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
          .computeMessageSize(1, getBaseResponse());
      }
      // Builds a throwaway entry per key only to measure it. Example: key ab with value true makes
      // an entry of 4 bytes for the key (tag, length, two chars) and 2 for the value, 6 in all;
      // with tag and length byte field 2 adds 8.
      for (Map.Entry<String, Boolean> entry
           : internalGetCollectedMap().getMap().entrySet()) {
        MapEntry<String, Boolean>
        collectedMap__ = GamesCollectedResponseDefaultEntry.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream
            .computeMessageSize(2, collectedMap__);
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
      // MapField equality compares key/value contents, not insertion order.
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
      // The map is mixed in only when non-empty, in line with an empty map comparing equal to an
      // absent one.
      if (!internalGetCollectedMap().getMap().isEmpty()) {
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
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GamesCollectedResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GamesCollectedResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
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
    /**
     * Builder holding the map as a MapField that is shared with a built message and copied before
     * the next edit.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        MessageOrBuilder {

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
      /**
       * Reflective edits go through the same copy-on-write accessor as typed merges, so a built
       * message is never changed through this path.
       */
      @SuppressWarnings({"rawtypes"})
      @Override
      protected MapField internalGetMutableMapField(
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
          internalGetFieldAccessorTable() {
        return GameCollectionPb.gamesCollectedResponseFieldAccessorTable
            .ensureFieldAccessorsInitialized(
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
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GamesCollectedResponse buildPartial() {
        GamesCollectedResponse result = new GamesCollectedResponse(this);
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.build();
        }
        // The result shares the builder's MapField, now made immutable;
        // internalGetMutableCollectedMap sees that and copies before the builder changes anything,
        // so the built message never sees later edits.
        result.collectedMap_ = internalGetCollectedMap();
        result.collectedMap_.makeImmutable();
        onBuilt();
        return result;
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GamesCollectedResponse) {
          return mergeResponse((GamesCollectedResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Entries are merged key by key: keys from other overwrite equal keys here and the rest are
       * added. Example: {a: true} merged with {a: false, b: true} gives {a: false, b: true}.
       */
      public Builder mergeResponse(GamesCollectedResponse other) {
        if (other == GamesCollectedResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        internalGetMutableCollectedMap().mergeFrom(
            other.internalGetCollectedMap());
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Fields read before a parse failure still reach this builder through the finally block
        // before the IOException propagates.
        GamesCollectedResponse parsedResponse = null;
        try {
          parsedResponse = PARSER.parsePartialFrom(input, extensionRegistry);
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

      private BasePb.BaseResponse baseResponse_;
      private SingleFieldBuilderV3<
          BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;

      /**
       * Merges into an existing base response field by field, or adopts the given one when none is
       * set yet.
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

      private MapField<
          String, Boolean> collectedMap_;
      private MapField<String, Boolean>
      internalGetCollectedMap() {
        return collectedMap_ == null
            ? MapField.emptyMapField(GamesCollectedResponseDefaultEntry.defaultEntry)
            : collectedMap_;
      }
      // Returns a map field that may be modified, copying a shared one first.
      private MapField<String, Boolean>
      internalGetMutableCollectedMap() {
        // onChanged runs first because callers use the returned map to make changes, so a parent
        // builder learns of them.
        onChanged();
        if (collectedMap_ == null) {
          collectedMap_ = MapField.newMapField(
              GamesCollectedResponseDefaultEntry.defaultEntry);
        }
        if (!collectedMap_.isMutable()) {
          // An immutable map field, such as one handed to a built message, is copied here, so the
          // copy takes the changes and the built message keeps its contents.
          collectedMap_ = collectedMap_.copy();
        }
        return collectedMap_;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    @Override
    public GamesCollectedResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance with no base response and no map entries, compared by identity in toBuilder
     * and mergeResponse.
     */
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
      public GamesCollectedResponse parsePartialFrom(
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

  /**
   * Batch query with an optional base request (field 1) and repeated UTF-8 game id strings (field
   * 2).
   */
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
      // Shared empty lazy list; parsing and the builder replace it before adding anything.
      gameIds_ = LazyStringArrayList.EMPTY;
    }
    private GamesCollectedRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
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
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              BasePb.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ =
                  input.readMessage(BasePb.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              // Invalid UTF-8 fails the parse with InvalidProtocolBufferException rather than
              // being replaced by substitute characters.
              String s = input.readStringRequireUtf8();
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
          // An unmodifiable view over the parsed list; the list underneath is no longer reachable
          // for writing.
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
          .ensureFieldAccessorsInitialized(
              GamesCollectedRequest.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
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

    public static final int GAME_IDS_FIELD_NUMBER = 2;
    /**
     * Lazy list holding each id as a String or as UTF-8 bytes and converting on demand;
     * getGameIdsBytes returns the bytes form without decoding.
     */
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
        output.writeMessage(1, getBaseRequest());
      }
      for (int i = 0; i < gameIds_.size(); i++) {
        // getRaw passes whichever form is stored, so writing needs no String-to-bytes round trip.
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
          .computeMessageSize(1, getBaseRequest());
      }
      {
        // Example: ids ab and c give (1 + 2) + (1 + 1) = 5 bytes of length-prefixed data.
        int dataSize = 0;
        for (int i = 0; i < gameIds_.size(); i++) {
          dataSize += GeneratedMessageV3.computeStringSizeNoTag(gameIds_.getRaw(i));
        }
        size += dataSize;
        // Plus one tag byte per element, because tag 18 fits in one varint byte; for the two ids
        // above the total is 7.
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
      // Lists are compared element by element in order, so the same ids in another order are not
      // equal.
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
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GamesCollectedRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GamesCollectedRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GamesCollectedRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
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
          internalGetFieldAccessorTable() {
        return GameCollectionPb.gamesCollectedRequestFieldAccessorTable
            .ensureFieldAccessorsInitialized(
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
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GamesCollectedRequest buildPartial() {
        GamesCollectedRequest result = new GamesCollectedRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.build();
        }
        // Hands the list over as an unmodifiable view and clears bit 0, so the builder copies
        // before any later change.
        if (((bitField0_ & 0x00000001) != 0)) {
          gameIds_ = gameIds_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.gameIds_ = gameIds_;
        onBuilt();
        return result;
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GamesCollectedRequest) {
          return mergeRequest((GamesCollectedRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Ids are appended with duplicates kept. Example: [a] merged with [a, b] gives [a, a, b].
       */
      public Builder mergeRequest(GamesCollectedRequest other) {
        if (other == GamesCollectedRequest.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        if (!other.gameIds_.isEmpty()) {
          // An empty builder list adopts the other's read-only list; ensureGameIdsIsMutable copies
          // it before it is appended to.
          if (gameIds_.isEmpty()) {
            gameIds_ = other.gameIds_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureGameIdsIsMutable();
            gameIds_.addAll(other.gameIds_);
          }
          onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Fields read before a parse failure are merged in the finally block, then the IOException
        // is rethrown.
        GamesCollectedRequest parsedRequest = null;
        try {
          parsedRequest = PARSER.parsePartialFrom(input, extensionRegistry);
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

      private BasePb.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;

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
       * Starts as the shared empty lazy list; bit 0 clear means it may be shared and must be
       * copied before writing.
       */
      private LazyStringList gameIds_ = LazyStringArrayList.EMPTY;
      private void ensureGameIdsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          // The copy keeps each element in its stored form, String or bytes, so nothing is decoded
          // here.
          gameIds_ = new LazyStringArrayList(gameIds_);
          bitField0_ |= 0x00000001;
         }
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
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
      public GamesCollectedRequest parsePartialFrom(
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

  /**
   * Single-game answer with an optional base response (field 1), a game id string (field 2) and an
   * unsigned 32-bit result value (field 3).
   */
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
    /**
     * Tags: 10 base response, 18 game id, 24 result as a varint; later occurrences of 18 or 24
     * overwrite earlier ones, while 10 merges.
     */
    private CollectionResponse(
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
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              BasePb.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ =
                  input.readMessage(BasePb.BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              gameId_ = s;
              break;
            }
            case 24: {
              // uint32 is held in a Java int, so values above 2147483647 show up negative; for
              // example 4294967295 on the wire reads back as -1.
              int rawValue = input.readUInt32();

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
          .ensureFieldAccessorsInitialized(
              CollectionResponse.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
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

    public static final int GAME_ID_FIELD_NUMBER = 2;
    /**
     * Holds a String or its UTF-8 ByteString, and the getters replace it with whichever form they
     * produce. volatile makes each replacement visible whole to other threads; two threads racing
     * at worst both convert.
     */
    private volatile Object gameId_;

    /**
     * Decodes the bytes once and caches the String, so later calls return it directly.
     */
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

    /**
     * Encodes the String once and caches the bytes, which writeTo and getSerializedSize rely on.
     */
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
        output.writeMessage(1, getBaseResponse());
      }
      // getGameIdBytes both tests for emptiness and caches the bytes form, so writeString writes
      // gameId_ without encoding again.
      if (!getGameIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, gameId_);
      }
      // A negative int, meaning a result above 2147483647, is written by writeUInt32 as its
      // unsigned 32-bit value in 5 varint bytes.
      if (result_ != 0) {
        output.writeUInt32(3, result_);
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
          .computeMessageSize(1, getBaseResponse());
      }
      if (!getGameIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, gameId_);
      }
      if (result_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(3, result_);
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
      // Compares decoded strings, so one side holding a String and the other the same text as
      // bytes still compare equal.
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
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CollectionResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CollectionResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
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
          internalGetFieldAccessorTable() {
        return GameCollectionPb.collectionResponseFieldAccessorTable
            .ensureFieldAccessorsInitialized(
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
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CollectionResponse buildPartial() {
        // gameId_ is passed on in whichever form the builder holds; the result's getters convert
        // it when asked.
        CollectionResponse result = new CollectionResponse(this);
        if (baseResponseBuilder_ == null) {
          result.baseResponse_ = baseResponse_;
        } else {
          result.baseResponse_ = baseResponseBuilder_.build();
        }
        result.gameId_ = gameId_;
        result.result_ = result_;
        onBuilt();
        return result;
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof CollectionResponse) {
          return mergeResponse((CollectionResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A non-empty game id is copied in the form the other side stores, without decoding; a
       * non-zero result overwrites.
       */
      public Builder mergeResponse(CollectionResponse other) {
        if (other == CollectionResponse.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        if (!other.getGameId().isEmpty()) {
          gameId_ = other.gameId_;
          onChanged();
        }
        if (other.getResult() != 0) {
          setResult(other.getResult());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CollectionResponse parsedResponse = null;
        try {
          parsedResponse = PARSER.parsePartialFrom(input, extensionRegistry);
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

      private BasePb.BaseResponse baseResponse_;
      private SingleFieldBuilderV3<
          BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;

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

      private Object gameId_ = "";

      private int result_ ;

      /**
       * Any int is stored; 0 equals the default and is then not written.
       */
      public Builder setResult(int value) {

        result_ = value;
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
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
      public CollectionResponse parsePartialFrom(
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

  /**
   * Single-game change with an optional base request (field 1), a game id (field 2), a delete flag
   * (field 3) and two enum values (fields 4 and 5) kept as raw numbers.
   */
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
    /**
     * Tags: 10 base request, 18 game id, 24 delete flag, 32 and 40 for the two enums, all varints
     * except the first two. Enum numbers are stored raw, even without a matching constant.
     */
    private CollectionRequest(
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
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              BasePb.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ =
                  input.readMessage(BasePb.BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              gameId_ = s;
              break;
            }
            case 24: {

              delete_ = input.readBool();
              break;
            }
            case 32: {
              int rawValue = input.readEnum();

              collectedType_ = rawValue;
              break;
            }
            case 40: {
              int rawValue = input.readEnum();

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
          .ensureFieldAccessorsInitialized(
              CollectionRequest.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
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

    public static final int GAME_ID_FIELD_NUMBER = 2;
    /**
     * Holds a String or its UTF-8 bytes; the getters below convert and cache the requested form.
     */
    private volatile Object gameId_;

    /**
     * Decodes once and caches the String, so later calls return it without decoding.
     */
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

    /**
     * Encodes once and caches the bytes; writeTo and getSerializedSize call this to test for an
     * empty id.
     */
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
    /**
     * Raw enum number; getCollectedTypeValue returns it as is, while getCollectedType maps numbers
     * without a constant to UNRECOGNIZED.
     */
    private int collectedType_;

    public int getCollectedTypeValue() {
      return collectedType_;
    }

    public GameInfoPb.GameCollectedType getCollectedType() {
      GameInfoPb.GameCollectedType result = GameInfoPb.GameCollectedType.valueOf(collectedType_);
      return result == null ? GameInfoPb.GameCollectedType.UNRECOGNIZED : result;
    }

    public static final int GAME_TYPE_FIELD_NUMBER = 5;
    /**
     * Raw enum number; getGameType maps it like collectedType_, so unknown numbers read as
     * UNRECOGNIZED.
     */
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
        output.writeMessage(1, getBaseRequest());
      }
      // The bytes form cached by getGameIdBytes is what writeString then writes, so the id is
      // encoded at most once.
      if (!getGameIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, gameId_);
      }
      if (delete_ != false) {
        output.writeBool(3, delete_);
      }
      // Each enum is written only when its raw number differs from that of the constant it is
      // compared with; getSerializedSize applies the same tests, so size and output stay in step.
      if (collectedType_ != GameInfoPb.GameCollectedType.COLLECTED_REASON_UNKNOWN.getNumber()) {
        output.writeEnum(4, collectedType_);
      }
      if (gameType_ != GameInfoPb.GameType.GAME_TYPE_MINIGAME.getNumber()) {
        output.writeEnum(5, gameType_);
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
          .computeMessageSize(1, getBaseRequest());
      }
      if (!getGameIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, gameId_);
      }
      if (delete_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, delete_);
      }
      if (collectedType_ != GameInfoPb.GameCollectedType.COLLECTED_REASON_UNKNOWN.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(4, collectedType_);
      }
      if (gameType_ != GameInfoPb.GameType.GAME_TYPE_MINIGAME.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(5, gameType_);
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
      // Raw numbers are compared, so two unknown values that both read as UNRECOGNIZED still
      // differ.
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
      hash = (53 * hash) + Internal.hashBoolean(
          getDelete());
      // Raw enum numbers are hashed directly, in line with equals comparing raw numbers.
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
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CollectionRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CollectionRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CollectionRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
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
          internalGetFieldAccessorTable() {
        return GameCollectionPb.collectionRequestFieldAccessorTable
            .ensureFieldAccessorsInitialized(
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
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CollectionRequest buildPartial() {
        // Copies every field, gameId_ in its stored form; enums keep their raw numbers.
        CollectionRequest result = new CollectionRequest(this);
        if (baseRequestBuilder_ == null) {
          result.baseRequest_ = baseRequest_;
        } else {
          result.baseRequest_ = baseRequestBuilder_.build();
        }
        result.gameId_ = gameId_;
        result.delete_ = delete_;
        result.collectedType_ = collectedType_;
        result.gameType_ = gameType_;

        onBuilt();
        return result;
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof CollectionRequest) {
          return mergeRequest((CollectionRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A non-empty id and non-zero enum numbers are copied by raw value, so unknown numbers carry
       * over. A merge can set delete to true but never back to false.
       */
      public Builder mergeRequest(CollectionRequest other) {
        if (other == CollectionRequest.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        if (!other.getGameId().isEmpty()) {
          gameId_ = other.gameId_;
          onChanged();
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
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Fields read before a parse failure still merge into this builder before the IOException
        // propagates.
        CollectionRequest parsedRequest = null;
        try {
          parsedRequest = PARSER.parsePartialFrom(input, extensionRegistry);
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

      private BasePb.BaseRequest baseRequest_;
      private SingleFieldBuilderV3<
          BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;

      /**
       * Builds the given builder immediately, so later changes to that builder are not seen here.
       */
      public Builder setBaseRequest(BasePb.BaseRequest.BaseRequestBuilder builderForValue) {
        if (baseRequestBuilder_ == null) {
          baseRequest_ = builderForValue.build();
          onChanged();
        } else {
          baseRequestBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * Merges into an existing base request field by field, or adopts the given one when none is
       * set yet.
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

      private Object gameId_ = "";

      /**
       * Null throws NullPointerException; an empty id is accepted and then not written.
       */
      public Builder setGameId(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        gameId_ = value;
        onChanged();
        return this;
      }

      private boolean delete_ ;

      /**
       * Any value is stored, but only true is written; false equals the default.
       */
      public Builder setDelete(boolean value) {

        delete_ = value;
        onChanged();
        return this;
      }

      private int collectedType_ = 0;

      /**
       * Any int is stored without checking it against the enum; getCollectedType then reads a
       * number without a constant as UNRECOGNIZED.
       */
      public Builder setCollectedTypeValue(int value) {
        collectedType_ = value;
        onChanged();
        return this;
      }

      private int gameType_ = 0;

      /**
       * Any int is stored unchecked; getGameType reads a number without a constant as
       * UNRECOGNIZED.
       */
      public Builder setGameTypeValue(int value) {
        gameType_ = value;
        onChanged();
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
    }

    @Override
    public CollectionRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance with all defaults, compared by identity in toBuilder and mergeRequest.
     */
    private static final CollectionRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CollectionRequest();
    }

    public static CollectionRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parsing for this type ends here: parsePartialFrom runs the stream constructor, which stops
     * at tag 0 or at an end-group tag.
     */
    private static final Parser<CollectionRequest>
        PARSER = new AbstractParser<CollectionRequest>() {
      @Override
      public CollectionRequest parsePartialFrom(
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
