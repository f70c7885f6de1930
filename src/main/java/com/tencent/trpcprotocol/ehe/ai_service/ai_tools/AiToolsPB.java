/*
 * Holds the descriptor for one protocol buffer file and four immutable message classes that read
 * their types from it. Two request classes carry a BasePb.BaseRequest at field 1 and two response
 * classes carry a BasePb.BaseResponse at field 1; AssociativeQuestionReq adds two strings,
 * UserSigRsp adds one string, and AssociativeQuestionRsp adds a repeated string list. Incoming
 * bytes go from a static parseFrom or parseDelimitedFrom overload to the class's PARSER, which
 * runs a private constructor that reads tags until a zero tag and keeps unrecognised fields in an
 * UnknownFieldSet. Outgoing bytes come from writeTo and getSerializedSize, which skip absent
 * sub-messages and empty singular strings and cache the size. Each Builder gathers values through
 * merges and turns them into a message with buildPartial or build. The static setup of AiToolsPB
 * must complete before any message class is used, since each class takes its descriptor and field
 * accessor table from fields set there.
 */
package com.tencent.trpcprotocol.ehe.ai_service.ai_tools;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import io.envoyproxy.pgv.validate.Validate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AiToolsPB {

  /**
   * Returns the file descriptor that all four message classes share; once class initialisation has
   * finished it is never null.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  // Built first: the message descriptors below are read from it.
  private static  Descriptors.FileDescriptor
      descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(new String[] { "" },
        new Descriptors.FileDescriptor[] {
          Validate.getDescriptor(),
          BasePb.getFileDescriptor(),
        });

  /**
   * The index must match this message's position in the file descriptor: 0 for UserSigReq, 1 for
   * UserSigRsp, 2 for AssociativeQuestionReq, 3 for AssociativeQuestionRsp. A mismatch would make
   * a class report another type's fields.
   */
  private static final Descriptors.Descriptor
    internal_static_ehe_ai_service_ai_tools_UserSigReq_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * Final but left unassigned here; the static block below assigns it, after all four descriptors
   * exist.
   */
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_ehe_ai_service_ai_tools_UserSigReq_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_ehe_ai_service_ai_tools_UserSigRsp_descriptor =
      getDescriptor().getMessageTypes().get(1);
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_ehe_ai_service_ai_tools_UserSigRsp_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_descriptor =
      getDescriptor().getMessageTypes().get(2);
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_descriptor =
      getDescriptor().getMessageTypes().get(3);
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_fieldAccessorTable;

  static {
    // The strings are camel-case field names in field order. FieldAccessorTable matches them to
    // accessor methods by reflection when ensureFieldAccessorsInitialized first runs, so a renamed
    // getter fails at that point and not here.
    internal_static_ehe_ai_service_ai_tools_UserSigReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ehe_ai_service_ai_tools_UserSigReq_descriptor,
        new String[] { "BaseRequest", });
    // Field order is BaseResponse (1), then Sign (2), matching the field numbers declared in
    // UserSigRsp.
    internal_static_ehe_ai_service_ai_tools_UserSigRsp_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ehe_ai_service_ai_tools_UserSigRsp_descriptor,
        new String[] { "BaseResponse", "Sign", });
    // Three entries, in the order of field numbers 1 to 3 declared in AssociativeQuestionReq.
    internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_descriptor,
        new String[] { "BaseRequest", "Question", "PkgName", });
    // The second entry is the repeated string field, reached through the list accessors in
    // AssociativeQuestionRsp.
    internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_descriptor,
        new String[] { "BaseResponse", "AssociativeQuestions", });
    // A registry that knows the Validate.rules extension, so that re-reading the descriptor's
    // options below parses validation rules as known extensions and not as unknown fields.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(Validate.rules);
    // Updates the already built descriptor in place. Code that reads option extensions from these
    // descriptors should only run after this call.
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touching both dependency descriptors makes sure their classes are initialised along with
    // this one.
    Validate.getDescriptor();
    BasePb.getFileDescriptor();
  }

  /**
   * Immutable message with a BaseRequest at field 1, a question string at field 2 and a pkgName
   * string at field 3. Instances come from PARSER, from a Builder, or from DEFAULT_INSTANCE.
   */
  public static final class AssociativeQuestionReq extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use AssociativeQuestionReq.newBuilder() to construct.
    private AssociativeQuestionReq(GeneratedMessageV3.Builder<?> builder) {
      // The superclass takes the builder's unknown fields; buildPartial fills in the declared
      // fields right after this call.
      super(builder);
    }
    /**
     * Used by DEFAULT_INSTANCE, newInstance and the parsing constructor. Both strings start empty,
     * so the getters never return null, and baseRequest_ stays null, meaning absent.
     */
    private AssociativeQuestionReq() {
      question_ = "";
      pkgName_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Called by the GeneratedMessageV3 machinery when it needs a fresh empty instance; it
      // returns one with the same defaults as DEFAULT_INSTANCE.
      return new AssociativeQuestionReq();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // The same descriptor object that AiToolsPB read at index 2.
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessors on first use and returns the cached table after that.
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AssociativeQuestionReq.class, Builder.class);
    }

    private AssociativeQuestionReq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the default constructor first, so any field missing from the input keeps its default.
      this();
      // A null registry fails with NullPointerException here, before any byte is read.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, OR-ed with the wire type; readTag
          // returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10.
            case 10: {
              BasePb.BaseRequest.BaseRequestBuilder subBuilder = null;
              // If field 1 occurs more than once, the new occurrence is merged into the earlier
              // one and does not replace it; two occurrences that each set a different BaseRequest
              // field give a BaseRequest with both set.
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ = input.readMessage(BasePb.BaseRequest.parser(),
                  extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            // 18 is field 2, length-delimited (2 << 3 | 2). Invalid UTF-8 makes
            // readStringRequireUtf8 throw InvalidProtocolBufferException, and a later occurrence
            // overwrites an earlier one.
            case 18: {
              String s = input.readStringRequireUtf8();

              question_ = s;
              break;
            }
            // 26 is field 3, length-delimited (3 << 3 | 2); as with field 2, the last occurrence
            // wins.
            case 26: {
              String s = input.readStringRequireUtf8();

              pkgName_ = s;
              break;
            }
            default: {
              // Tags this class does not declare are stored in unknownFields, so writeTo emits
              // them again. A false return, as for an end-group tag, stops the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so a caller such as
        // Builder.mergeFrom can keep the fields read so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is wrapped the same way, so this constructor only throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the message attached to an exception also has its
        // unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent; hasBaseRequest reports exactly this.
     */
    private BasePb.BaseRequest baseRequest_;
    public boolean hasBaseRequest() {
      return baseRequest_ != null;
    }
    public BasePb.BaseRequest getBaseRequest() {
      // Never returns null: when the field is absent it returns BaseRequest's default instance, so
      // use hasBaseRequest to tell absence from an empty value.
      return baseRequest_ == null ? BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
    }
    public BasePb.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      // The message serves as its own OrBuilder view, so this returns the same object as
      // getBaseRequest.
      return getBaseRequest();
    }

    public static final int QUESTION_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString with the same text; the getters below swap between the
     * two and cache the result, and volatile makes that swap visible to other threads.
     */
    private volatile Object question_;
    /**
     * Returns the cached String if present; otherwise decodes the ByteString as UTF-8 and stores
     * the String in its place.
     */
    public String getQuestion() {
      Object ref = question_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        question_ = s;
        return s;
      }
    }
    /**
     * Returns the cached ByteString if present; otherwise encodes the String as UTF-8 and stores
     * the bytes. Calling getQuestion and this method in turn re-converts on every call, since each
     * replaces the other's cached form.
     */
    public ByteString
        getQuestionBytes() {
      Object ref = question_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        question_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PKG_NAME_FIELD_NUMBER = 3;
    private volatile Object pkgName_;
    /**
     * Same lazy String and ByteString caching as getQuestion, applied to field 3.
     */
    public String getPkgName() {
      Object ref = pkgName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        pkgName_ = s;
        return s;
      }
    }
    /**
     * Same as getQuestionBytes, for field 3.
     */
    public ByteString
        getPkgNameBytes() {
      Object ref = pkgName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        pkgName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means not yet checked and 1 means initialised. No field here is required, so the check
     * always ends with true.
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

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in number order, 1 to 3, followed by the unknown fields. An absent
      // BaseRequest writes nothing.
      if (baseRequest_ != null) {
        output.writeMessage(1, getBaseRequest());
      }
      // Empty strings are left out, so they read back as the default. The check also leaves
      // question_ holding a ByteString, which writeString then writes without encoding again.
      // Example: question "" and pkgName "x" write only tag 26, length 1 and one byte.
      if (!getQuestionBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, question_);
      }
      if (!getPkgNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, pkgName_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize stays -1 until the first call. The message is immutable, so the cached size
      // stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (baseRequest_ != null) {
        // computeMessageSize counts the tag, the length prefix and the BaseRequest's own size.
        size += CodedOutputStream
          .computeMessageSize(1, getBaseRequest());
      }
      if (!getQuestionBytes().isEmpty()) {
        // computeStringSize counts tag, length prefix and UTF-8 bytes; a question of "hello" adds
        // 1 + 1 + 5 = 7.
        size += GeneratedMessageV3.computeStringSize(2, question_);
      }
      if (!getPkgNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, pkgName_);
      }
      // Unknown fields count too, since writeTo writes them.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity is a quick yes; other types fall back to the superclass comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AssociativeQuestionReq)) {
        return super.equals(obj);
      }
      AssociativeQuestionReq other = (AssociativeQuestionReq) obj;

      // Presence is compared first, so an absent BaseRequest is not equal to one set to the
      // default instance.
      if (hasBaseRequest() != other.hasBaseRequest()) return false;
      if (hasBaseRequest()) {
        if (!getBaseRequest()
            .equals(other.getBaseRequest())) return false;
      }
      // Comparing through getQuestion makes the result independent of whether either side holds a
      // String or a ByteString.
      if (!getQuestion()
          .equals(other.getQuestion())) return false;
      if (!getPkgName()
          .equals(other.getPkgName())) return false;
      // Messages with the same declared fields but different unknown fields are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not computed. A hash that works out to exactly 0 is recomputed on each call, which
      // costs time but gives the same value.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // The descriptor is mixed in, so messages of different types with matching field values hash
      // differently.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBaseRequest()) {
        hash = (37 * hash) + BASE_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getBaseRequest().hashCode();
      }
      // Both strings are always mixed in, even when empty, in step with equals, which always
      // compares them.
      hash = (37 * hash) + QUESTION_FIELD_NUMBER;
      hash = (53 * hash) + getQuestion().hashCode();
      hash = (37 * hash) + PKG_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getPkgName().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte-based overloads all go through PARSER and throw InvalidProtocolBufferException on
     * malformed or truncated input.
     */
    public static AssociativeQuestionReq parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AssociativeQuestionReq parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AssociativeQuestionReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AssociativeQuestionReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AssociativeQuestionReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AssociativeQuestionReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads use parseWithIOException, which lets the stream's own IOException
     * through without wrapping it.
     */
    public static AssociativeQuestionReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AssociativeQuestionReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length and then exactly that many bytes, so several messages can follow each
     * other on one stream; it returns null if the stream ends before the first byte.
     */
    public static AssociativeQuestionReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AssociativeQuestionReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * For callers that already hold a CodedInputStream; the stream's position moves past whatever
     * is read.
     */
    public static AssociativeQuestionReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AssociativeQuestionReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Builds from the default instance, which toBuilder turns into a fresh empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into an empty builder; because empty strings are skipped by the merge,
     * the result equals the prototype's field values.
     */
    public static Builder newBuilder(AssociativeQuestionReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromAssociativeQuestionReq(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a plain new Builder; any other
      // message is merged into one.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromAssociativeQuestionReq(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of AssociativeQuestionReq. Values come in through the merge methods and
     * the generic setField and addRepeatedField, and leave through buildPartial or build.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same table as the message uses, so reflective access on a builder and on a message
        // resolves the same fields.
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AssociativeQuestionReq.class, Builder.class);
      }

      // Construct using AssociativeQuestionReq.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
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
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionReq_descriptor;
      }

      @Override
      public AssociativeQuestionReq getDefaultInstanceForType() {
        return AssociativeQuestionReq.getDefaultInstance();
      }

      @Override
      public AssociativeQuestionReq build() {
        // isInitialized always returns true for this type, so build gives the same result as
        // buildPartial.
        AssociativeQuestionReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AssociativeQuestionReq buildPartial() {
        // Copies references, not contents; the strings are immutable and BaseRequest is a message,
        // so later merges on this builder replace fields and do not change the built result.
        AssociativeQuestionReq result = new AssociativeQuestionReq(this);
        // When a field builder is attached it holds the current value, and the plain baseRequest
        // field is ignored.
        if (baseRequestBuilder == null) {
          result.baseRequest_ = baseRequest;
        } else {
          result.baseRequest_ = baseRequestBuilder.build();
        }
        result.question_ = question_;
        result.pkgName_ = pkgName_;
        // Tells the superclass that a message was built from this builder's state.
        onBuilt();
        return result;
      }

      /**
       * The working value of field 1 when no field builder is attached; null means absent, the
       * same as in the message.
       */
      private BasePb.BaseRequest baseRequest;
      private SingleFieldBuilderV3<
        BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder,
        BasePb.BaseRequestOrBuilder> baseRequestBuilder;
      /**
       * If field 1 is unset the given value is taken as it is; if it is set the two are merged
       * field by field into a new BaseRequest, with set fields in value winning. With a field
       * builder attached the merge goes to it.
       */
      public Builder mergeBaseRequest(BasePb.BaseRequest value) {
        if (baseRequestBuilder == null) {
          if (baseRequest != null) {
            baseRequest =
              BasePb.BaseRequest.newBuilder(baseRequest).mergeFrom(value).buildPartial();
          } else {
            baseRequest = value;
          }
          // Only the plain-field path calls onChanged here; on the other path the field builder
          // reports the change.
          onChanged();
        } else {
          baseRequestBuilder.mergeFrom(value);
        }

        return this;
      }

      /**
       * Either a String or a ByteString; buildPartial hands whichever form is present to the
       * message.
       */
      private Object question_ = "";

      private Object pkgName_ = "";

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof AssociativeQuestionReq) {
          return mergeFromAssociativeQuestionReq((AssociativeQuestionReq) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFromAssociativeQuestionReq(AssociativeQuestionReq other) {
        // Compares by identity: merging the shared default instance changes nothing and skips
        // every notification.
        if (other == AssociativeQuestionReq.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        // Only non-empty strings overwrite. Example: a builder with question "a" merging one with
        // question "" keeps "a", while merging one with "b" ends with "b".
        if (!other.getQuestion().isEmpty()) {
          // Copies the raw field, so the String or ByteString form carries over without
          // conversion.
          question_ = other.question_;
          onChanged();
        }
        if (!other.getPkgName().isEmpty()) {
          pkgName_ = other.pkgName_;
          onChanged();
        }
        // Unknown fields from other are added to the builder's own, so they survive into the next
        // built message.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parses a complete message first and merges it afterwards, so the builder's fields are
       * replaced or merged by the same rules as mergeFromAssociativeQuestionReq.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AssociativeQuestionReq parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the partly read message attached by the parsing constructor is
          // recovered here.
          parsedMessage = (AssociativeQuestionReq) e.getUnfinishedMessage();
          // unwrapIOException rethrows the IOException that caused the failure when there is one,
          // otherwise the exception itself; the finally block runs first, so the builder keeps the
          // fields read before the error.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromAssociativeQuestionReq(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      /**
       * This override and the three after it only narrow the return type to Builder so that calls
       * chain; their behaviour is the superclass's.
       */
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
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
     * The shared empty message: null BaseRequest and empty strings. toBuilder and the merge
     * methods detect it by identity.
     */
    private static final AssociativeQuestionReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AssociativeQuestionReq();
    }

    public static AssociativeQuestionReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The only parser for this type; parsePartialFrom runs the stream constructor, and the
     * parseFrom helpers of AbstractParser add the initialisation check, which always passes here.
     */
    private static final Parser<AssociativeQuestionReq>
        PARSER = new AbstractParser<AssociativeQuestionReq>() {
      @Override
      public AssociativeQuestionReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AssociativeQuestionReq(input, extensionRegistry);
      }
    };

    /**
     * Gives other code, such as a message that contains this one, the same parser the static
     * methods use.
     */
    public static Parser<AssociativeQuestionReq> parser() {
      return PARSER;
    }

    @Override
    public Parser<AssociativeQuestionReq> getParserForType() {
      return PARSER;
    }

    @Override
    public AssociativeQuestionReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Immutable message with a BaseResponse at field 1 and a repeated string list at field 2, in
   * wire order.
   */
  public static final class AssociativeQuestionRsp extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use AssociativeQuestionRsp.newBuilder() to construct.
    private AssociativeQuestionRsp(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private AssociativeQuestionRsp() {
      // Starts on the shared empty list; the parsing constructor and the builder replace it before
      // adding anything, so the shared list is never added to.
      associativeQuestions_ = LazyStringArrayList.EMPTY;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new AssociativeQuestionRsp();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AssociativeQuestionRsp.class, Builder.class);
    }

    private AssociativeQuestionRsp(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 is set once associativeQuestions_ holds a fresh mutable list.
      int mutable_bitField0_ = 0;
      // Unknown tags are collected here and stored on the message in the finally block below.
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
            // Same handling as the request's field 1: a repeated field 1 is merged into the
            // BaseResponse read before it.
            case 10: {
              BasePb.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ = input.readMessage(BasePb.BaseResponse.parser(),
                  extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            // Each tag 18 appends one element, and elements keep wire order: tags 18 "a" then 18
            // "b" give ["a", "b"]. Unlike a singular string, a repeat here adds and does not
            // overwrite.
            case 18: {
              String s = input.readStringRequireUtf8();
              // The first element swaps the shared empty list for a fresh one that this message
              // owns; bit 0 keeps that from happening again.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                associativeQuestions_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              associativeQuestions_.add(s);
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
        // Runs even after a parse error. Only a freshly created list is wrapped; without any field
        // 2 the shared empty list stays in place.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          // The unmodifiable view stops callers of getAssociativeQuestionsList from changing the
          // message.
          associativeQuestions_ = associativeQuestions_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent; getBaseResponse then returns BaseResponse's default instance.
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

    public static final int ASSOCIATIVE_QUESTIONS_FIELD_NUMBER = 2;
    /**
     * Elements may be held as String or ByteString; get and getByteString convert as needed.
     */
    private LazyStringList associativeQuestions_;
    public ProtocolStringList
        getAssociativeQuestionsList() {
      // Returns the message's own list, not a copy; after parsing or building it is an
      // unmodifiable view or the shared empty list.
      return associativeQuestions_;
    }
    public int getAssociativeQuestionsCount() {
      return associativeQuestions_.size();
    }
    /**
     * Index out of range throws IndexOutOfBoundsException; the element is decoded to a String on
     * access.
     */
    public String getAssociativeQuestions(int index) {
      return associativeQuestions_.get(index);
    }
    public ByteString
        getAssociativeQuestionsBytes(int index) {
      // Returns the element as UTF-8 bytes, encoding it if it is held as a String.
      return associativeQuestions_.getByteString(index);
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
      // Every element is written with tag 18 in list order, empty strings included, so a list ["",
      // "x"] reads back with both entries. getRaw writes whichever form is held without
      // converting.
      for (int i = 0; i < associativeQuestions_.size(); i++) {
        GeneratedMessageV3.writeString(output, 2, associativeQuestions_.getRaw(i));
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
      {
        // Sums the length prefix and bytes of each element without its tag; the tags are added
        // just below.
        int dataSize = 0;
        for (int i = 0; i < associativeQuestions_.size(); i++) {
          dataSize += computeStringSizeNoTag(associativeQuestions_.getRaw(i));
        }
        size += dataSize;
        // Tag 18 is below 128, so its varint takes one byte per element. Example: ["ab", "c"]
        // gives dataSize (1 + 2) + (1 + 1) = 5, plus 2 tag bytes, so 7 bytes for field 2.
        size += 1 * getAssociativeQuestionsList().size();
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
      if (!(obj instanceof AssociativeQuestionRsp)) {
        return super.equals(obj);
      }
      AssociativeQuestionRsp other = (AssociativeQuestionRsp) obj;

      // As in the request types, presence of field 1 is compared before its value.
      if (hasBaseResponse() != other.hasBaseResponse()) return false;
      if (hasBaseResponse()) {
        if (!getBaseResponse()
            .equals(other.getBaseResponse())) return false;
      }
      // List equality is element by element and in order, so the same strings in another order are
      // not equal.
      if (!getAssociativeQuestionsList()
          .equals(other.getAssociativeQuestionsList())) return false;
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
      // The list is mixed in only when non-empty; two empty lists are equal, so skipping them
      // keeps hashCode consistent with equals.
      if (getAssociativeQuestionsCount() > 0) {
        hash = (37 * hash) + ASSOCIATIVE_QUESTIONS_FIELD_NUMBER;
        hash = (53 * hash) + getAssociativeQuestionsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AssociativeQuestionRsp parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AssociativeQuestionRsp parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AssociativeQuestionRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AssociativeQuestionRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AssociativeQuestionRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AssociativeQuestionRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AssociativeQuestionRsp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AssociativeQuestionRsp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Length-prefixed read, as for the request type; null when the stream has already ended.
     */
    public static AssociativeQuestionRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AssociativeQuestionRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AssociativeQuestionRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AssociativeQuestionRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder() {
      // A fresh empty Builder, since toBuilder of the default instance skips the merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AssociativeQuestionRsp prototype) {
      // Because the builder's list is empty, the merge shares the prototype's list and does not
      // copy it; the first change to the builder copies it.
      return DEFAULT_INSTANCE.toBuilder().mergeFromAssociativeQuestionRsp(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromAssociativeQuestionRsp(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of AssociativeQuestionRsp; its string list is copy-on-write, tracked by
     * bit 0 of bitField0_.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AssociativeQuestionRsp.class, Builder.class);
      }

      // Construct using AssociativeQuestionRsp.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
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
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_AssociativeQuestionRsp_descriptor;
      }

      @Override
      public AssociativeQuestionRsp getDefaultInstanceForType() {
        return AssociativeQuestionRsp.getDefaultInstance();
      }

      @Override
      public AssociativeQuestionRsp build() {
        // Always the same as buildPartial here, since isInitialized never returns false.
        AssociativeQuestionRsp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AssociativeQuestionRsp buildPartial() {
        // The superclass constructor takes the unknown fields; field 1 and the list are set next.
        AssociativeQuestionRsp result = new AssociativeQuestionRsp(this);
        if (baseResponseBuilder == null) {
          result.baseResponse_ = baseResponse;
        } else {
          result.baseResponse_ = baseResponseBuilder.build();
        }
        // If the builder owns a mutable list it is frozen into an unmodifiable view that the
        // message receives.
        if (((bitField0_ & 0x00000001) != 0)) {
          associativeQuestions_ = associativeQuestions_.getUnmodifiableView();
          // Clearing the bit means the next change to the builder copies the list first, so the
          // message built here keeps its contents.
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.associativeQuestions_ = associativeQuestions_;
        onBuilt();
        return result;
      }

      /**
       * Bit 0 set means associativeQuestions_ is a list this builder owns and may change in place;
       * clear means it is shared and must be copied before any change.
       */
      private int bitField0_;

      private BasePb.BaseResponse baseResponse;
      private SingleFieldBuilderV3<
        BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder,
        BasePb.BaseResponseOrBuilder> baseResponseBuilder;
      /**
       * Merges into field 1: taken as it is when unset, merged field by field into a new
       * BaseResponse when set, or passed to the attached field builder.
       */
      public Builder mergeBaseResponse(BasePb.BaseResponse value) {
        if (baseResponseBuilder == null) {
          if (baseResponse != null) {
            baseResponse =
              BasePb.BaseResponse.newBuilder(baseResponse).mergeFrom(value).buildPartial();
          } else {
            baseResponse = value;
          }
          onChanged();
        } else {
          baseResponseBuilder.mergeFrom(value);
        }

        return this;
      }

      /**
       * Starts shared and empty with bit 0 clear, so nothing is copied until something is added.
       */
      private LazyStringList associativeQuestions_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write step: when the bit is clear the current contents go into a new list the
       * builder owns. Example: a builder sharing ["a"] gets its own ["a"] before anything is
       * appended.
       */
      private void ensureAssociativeQuestionsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          associativeQuestions_ = new LazyStringArrayList(associativeQuestions_);
          bitField0_ |= 0x00000001;
         }
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof AssociativeQuestionRsp) {
          return mergeFromAssociativeQuestionRsp((AssociativeQuestionRsp) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFromAssociativeQuestionRsp(AssociativeQuestionRsp other) {
        if (other == AssociativeQuestionRsp.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        // An empty incoming list changes nothing and triggers no notification.
        if (!other.associativeQuestions_.isEmpty()) {
          if (associativeQuestions_.isEmpty()) {
            // With nothing of its own to keep, the builder shares the other message's list and
            // clears the bit, so a later change copies it and the other message is untouched.
            associativeQuestions_ = other.associativeQuestions_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureAssociativeQuestionsIsMutable();
            // Otherwise the other elements are appended after the builder's own: ["a"] merged with
            // ["b", "c"] gives ["a", "b", "c"].
            associativeQuestions_.addAll(other.associativeQuestions_);
          }
          onChanged();
        }
        // Unknown fields are merged whether or not the list changed.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AssociativeQuestionRsp parsedMessage = null;
        try {
          // Parse errors follow the same path as in the request builder: the partial message is
          // merged in the finally block before the exception leaves.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AssociativeQuestionRsp) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromAssociativeQuestionRsp(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Builder clone() {
        // Returns an independent builder; because the copy goes through a built message, the new
        // builder's list starts shared and is copied on its first change.
        return super.clone();
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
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
     * The shared empty response: no BaseResponse and the shared empty list.
     */
    private static final AssociativeQuestionRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AssociativeQuestionRsp();
    }

    public static AssociativeQuestionRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the stream constructor above; the list in any parsed message is
     * unmodifiable or the shared empty one.
     */
    private static final Parser<AssociativeQuestionRsp>
        PARSER = new AbstractParser<AssociativeQuestionRsp>() {
      @Override
      public AssociativeQuestionRsp parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AssociativeQuestionRsp(input, extensionRegistry);
      }
    };

    public static Parser<AssociativeQuestionRsp> parser() {
      return PARSER;
    }

    @Override
    public Parser<AssociativeQuestionRsp> getParserForType() {
      return PARSER;
    }

    @Override
    public AssociativeQuestionRsp getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Immutable message with a BaseResponse at field 1 and a sign string at field 2.
   */
  public static final class UserSigRsp extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use UserSigRsp.newBuilder() to construct.
    private UserSigRsp(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private UserSigRsp() {
      // Starts empty so getSign never returns null; baseResponse_ stays null until field 1 is read
      // or set.
      sign_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new UserSigRsp();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigRsp_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigRsp_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UserSigRsp.class, Builder.class);
    }

    private UserSigRsp(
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
            // Field 1 arrives as tag 10 (1 << 3 | 2); a repeat is merged into the earlier
            // BaseResponse.
            case 10: {
              BasePb.BaseResponse.BaseResponseBuilder subBuilder = null;
              if (baseResponse_ != null) {
                subBuilder = baseResponse_.toBuilder();
              }
              baseResponse_ = input.readMessage(BasePb.BaseResponse.parser(),
                  extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseResponse_);
                baseResponse_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 18 is field 2, length-delimited; the last occurrence wins and invalid UTF-8
            // fails the parse.
            case 18: {
              String s = input.readStringRequireUtf8();

              sign_ = s;
              break;
            }
            default: {
              // Undeclared tags are kept in unknownFields so they survive a write; a false return
              // ends the loop.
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
        // Runs on both success and failure, so the unfinished message attached to an exception
        // also has its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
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

    public static final int SIGN_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString with the same text; volatile makes the cached swap visible
     * across threads.
     */
    private volatile Object sign_;
    /**
     * Decodes and caches on first use after parsing or after getSignBytes; later calls return the
     * cached String.
     */
    public String getSign() {
      Object ref = sign_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sign_ = s;
        return s;
      }
    }
    /**
     * Encodes and caches as UTF-8 bytes; writeTo and getSerializedSize call it to test for
     * emptiness.
     */
    public ByteString
        getSignBytes() {
      Object ref = sign_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        sign_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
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
      // An empty sign is not written and reads back as empty, the same as if it were absent.
      if (!getSignBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, sign_);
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
      if (!getSignBytes().isEmpty()) {
        // Example: a sign of 10 ASCII characters adds 1 tag byte, 1 length byte and 10 data bytes,
        // 12 in all.
        size += GeneratedMessageV3.computeStringSize(2, sign_);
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
      if (!(obj instanceof UserSigRsp)) {
        return super.equals(obj);
      }
      UserSigRsp other = (UserSigRsp) obj;

      // An absent BaseResponse and one set to its default instance compare unequal.
      if (hasBaseResponse() != other.hasBaseResponse()) return false;
      if (hasBaseResponse()) {
        if (!getBaseResponse()
            .equals(other.getBaseResponse())) return false;
      }
      // Compares decoded text, so the held form of either side does not matter.
      if (!getSign()
          .equals(other.getSign())) return false;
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
      // The sign is always mixed in, matching equals, which always compares it.
      hash = (37 * hash) + SIGN_FIELD_NUMBER;
      hash = (53 * hash) + getSign().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Byte-based parsing through PARSER; malformed input throws InvalidProtocolBufferException.
     */
    public static UserSigRsp parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserSigRsp parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserSigRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserSigRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserSigRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserSigRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserSigRsp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static UserSigRsp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a length prefix first; null when the stream is already at its end.
     */
    public static UserSigRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static UserSigRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserSigRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static UserSigRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Builds an empty builder and merges the prototype into it.
     */
    public static Builder newBuilder(UserSigRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromUserSigRsp(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Identity check against the shared default instance, so only non-default messages pay for
      // the merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromUserSigRsp(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of UserSigRsp, filled through merges or the generic reflective setters.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigRsp_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UserSigRsp.class, Builder.class);
      }

      // Construct using UserSigRsp.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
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
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigRsp_descriptor;
      }

      @Override
      public UserSigRsp getDefaultInstanceForType() {
        return UserSigRsp.getDefaultInstance();
      }

      @Override
      public UserSigRsp build() {
        // isInitialized always returns true for this type, so this returns what buildPartial
        // returns.
        UserSigRsp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public UserSigRsp buildPartial() {
        // The sign is shared as an immutable String or ByteString, so later merges on this builder
        // do not reach the built message.
        UserSigRsp result = new UserSigRsp(this);
        if (baseResponseBuilder == null) {
          result.baseResponse_ = baseResponse;
        } else {
          result.baseResponse_ = baseResponseBuilder.build();
        }
        result.sign_ = sign_;
        onBuilt();
        return result;
      }

      private BasePb.BaseResponse baseResponse;
      private SingleFieldBuilderV3<
        BasePb.BaseResponse, BasePb.BaseResponse.BaseResponseBuilder,
        BasePb.BaseResponseOrBuilder> baseResponseBuilder;
      /**
       * Unset field 1 takes value as it is; a set one is merged field by field into a new
       * BaseResponse; an attached field builder takes the merge otherwise.
       */
      public Builder mergeBaseResponse(BasePb.BaseResponse value) {
        if (baseResponseBuilder == null) {
          if (baseResponse != null) {
            baseResponse =
              BasePb.BaseResponse.newBuilder(baseResponse).mergeFrom(value).buildPartial();
          } else {
            baseResponse = value;
          }
          onChanged();
        } else {
          baseResponseBuilder.mergeFrom(value);
        }

        return this;
      }

      /**
       * String or ByteString; starts empty so a built message never holds null.
       */
      private Object sign_ = "";

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof UserSigRsp) {
          return mergeFromUserSigRsp((UserSigRsp) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Skips entirely for the default instance; otherwise merges field 1, copies a non-empty
       * sign, and merges unknown fields.
       */
      public Builder mergeFromUserSigRsp(UserSigRsp other) {
        if (other == UserSigRsp.getDefaultInstance()) return this;
        if (other.hasBaseResponse()) {
          mergeBaseResponse(other.getBaseResponse());
        }
        // An empty sign in other leaves the builder's sign as it is.
        if (!other.getSign().isEmpty()) {
          sign_ = other.sign_;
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
        UserSigRsp parsedMessage = null;
        try {
          // parsePartialFrom returns a full message or throws with the partial one attached.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partial message is recovered so the finally block can merge what was read before
          // the error.
          parsedMessage = (UserSigRsp) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromUserSigRsp(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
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

    private static final UserSigRsp DEFAULT_INSTANCE;
    static {
      // The shared empty instance: no BaseResponse and an empty sign.
      DEFAULT_INSTANCE = new UserSigRsp();
    }

    public static UserSigRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser for UserSigRsp; other messages that contain one can reach it through parser().
     */
    private static final Parser<UserSigRsp>
        PARSER = new AbstractParser<UserSigRsp>() {
      @Override
      public UserSigRsp parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UserSigRsp(input, extensionRegistry);
      }
    };

    public static Parser<UserSigRsp> parser() {
      return PARSER;
    }

    @Override
    public Parser<UserSigRsp> getParserForType() {
      return PARSER;
    }

    @Override
    public UserSigRsp getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Immutable message whose only declared field is a BaseRequest at field 1; anything else on the
   * wire goes to its unknown fields.
   */
  public static final class UserSigReq extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use UserSigReq.newBuilder() to construct.
    private UserSigReq(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Nothing to set: the only declared field starts null, meaning absent.
     */
    private UserSigReq() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new UserSigReq();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigReq_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigReq_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UserSigReq.class, Builder.class);
    }

    private UserSigReq(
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
            // Tag 10 is field 1, length-delimited; a repeat is merged into the BaseRequest already
            // read.
            case 10: {
              BasePb.BaseRequest.BaseRequestBuilder subBuilder = null;
              if (baseRequest_ != null) {
                subBuilder = baseRequest_.toBuilder();
              }
              baseRequest_ = input.readMessage(BasePb.BaseRequest.parser(),
                  extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(baseRequest_);
                baseRequest_ = subBuilder.buildPartial();
              }

              break;
            }
            // Every tag other than 10 and 0 lands here, so fields this type does not declare are
            // kept and written back by writeTo.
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
        // Runs on success and on failure, so the unfinished message has its unknown fields even
        // when the parse stops early.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final int BASE_REQUEST_FIELD_NUMBER = 1;
    private BasePb.BaseRequest baseRequest_;
    public boolean hasBaseRequest() {
      return baseRequest_ != null;
    }
    public BasePb.BaseRequest getBaseRequest() {
      // Returns BaseRequest's default instance when absent; hasBaseRequest tells the two cases
      // apart.
      return baseRequest_ == null ? BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
    }
    public BasePb.BaseRequestOrBuilder getBaseRequestOrBuilder() {
      return getBaseRequest();
    }

    /**
     * -1 means unchecked and 1 means initialised; with no required field the answer is always
     * true.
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

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes field 1 only when present, then the unknown fields; a message with neither writes
      // zero bytes.
      if (baseRequest_ != null) {
        output.writeMessage(1, getBaseRequest());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // The size is the sub-message entry plus the unknown fields, cached in memoizedSize once
      // computed.
      if (baseRequest_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBaseRequest());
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
      if (!(obj instanceof UserSigReq)) {
        return super.equals(obj);
      }
      UserSigReq other = (UserSigReq) obj;

      // Presence is compared before value, so unset and set-to-default differ.
      if (hasBaseRequest() != other.hasBaseRequest()) return false;
      if (hasBaseRequest()) {
        if (!getBaseRequest()
            .equals(other.getBaseRequest())) return false;
      }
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
      // Field 1 is mixed in only when present, matching equals, which compares it only then.
      if (hasBaseRequest()) {
        hash = (37 * hash) + BASE_REQUEST_FIELD_NUMBER;
        hash = (53 * hash) + getBaseRequest().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All byte-based overloads go through PARSER; an empty input yields a message equal to the
     * default instance.
     */
    public static UserSigReq parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserSigReq parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserSigReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserSigReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserSigReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserSigReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserSigReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static UserSigReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Length-delimited read; null when the stream ends before any byte.
     */
    public static UserSigReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static UserSigReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserSigReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static UserSigReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UserSigReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFromUserSigReq(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance gets a plain new Builder; other instances are merged into one.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFromUserSigReq(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigReq_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UserSigReq.class, Builder.class);
      }

      // Construct using UserSigReq.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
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
        return AiToolsPB.internal_static_ehe_ai_service_ai_tools_UserSigReq_descriptor;
      }

      @Override
      public UserSigReq getDefaultInstanceForType() {
        return UserSigReq.getDefaultInstance();
      }

      /**
       * Matches buildPartial here, since the initialisation check always passes.
       */
      @Override
      public UserSigReq build() {
        UserSigReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public UserSigReq buildPartial() {
        // The superclass constructor carries the unknown fields over; only field 1 needs setting
        // afterwards.
        UserSigReq result = new UserSigReq(this);
        if (baseRequestBuilder == null) {
          result.baseRequest_ = baseRequest;
        } else {
          result.baseRequest_ = baseRequestBuilder.build();
        }
        onBuilt();
        return result;
      }

      private BasePb.BaseRequest baseRequest;
      private SingleFieldBuilderV3<
        BasePb.BaseRequest, BasePb.BaseRequest.BaseRequestBuilder,
        BasePb.BaseRequestOrBuilder> baseRequestBuilder;
      /**
       * Same merge rule as the other builders: take value when unset, merge field by field when
       * set, or pass to an attached field builder.
       */
      public Builder mergeBaseRequest(BasePb.BaseRequest value) {
        if (baseRequestBuilder == null) {
          if (baseRequest != null) {
            baseRequest =
              BasePb.BaseRequest.newBuilder(baseRequest).mergeFrom(value).buildPartial();
          } else {
            baseRequest = value;
          }
          onChanged();
        } else {
          baseRequestBuilder.mergeFrom(value);
        }

        return this;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof UserSigReq) {
          return mergeFromUserSigReq((UserSigReq) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * The identity check against the default instance skips all work, including the onChanged
       * call.
       */
      public Builder mergeFromUserSigReq(UserSigReq other) {
        if (other == UserSigReq.getDefaultInstance()) return this;
        if (other.hasBaseRequest()) {
          mergeBaseRequest(other.getBaseRequest());
        }
        // Unknown fields are merged even though this type declares only one field, so fields it
        // does not know still reach the next built message.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UserSigReq parsedMessage = null;
        try {
          // Parses a whole message and merges it into this builder when done.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On error the partial message is merged in the finally block before the unwrapped
          // exception leaves.
          parsedMessage = (UserSigReq) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFromUserSigReq(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Builder clone() {
        // Returns an independent builder with the same field 1 and unknown fields.
        return super.clone();
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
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

    private static final UserSigReq DEFAULT_INSTANCE;
    static {
      // The shared empty request with field 1 absent; toBuilder and the merge method detect it by
      // identity.
      DEFAULT_INSTANCE = new UserSigReq();
    }

    public static UserSigReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser for UserSigReq; parsePartialFrom runs the stream constructor above.
     */
    private static final Parser<UserSigReq>
        PARSER = new AbstractParser<UserSigReq>() {
      @Override
      public UserSigReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UserSigReq(input, extensionRegistry);
      }
    };

    public static Parser<UserSigReq> parser() {
      return PARSER;
    }

    @Override
    public Parser<UserSigReq> getParserForType() {
      return PARSER;
    }

    @Override
    public UserSigReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

}
