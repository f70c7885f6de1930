/*
 * Defines four protobuf message types (UserSummary, UserProfile, InviteCodeInfo, UserLoginInfo)
 * and two enums (PendantType, AvatarType), all bound to one schema built at class load from the
 * proto text below. Bytes reach a message through its PARSER, which runs a private constructor
 * that reads tags into fields and keeps any tags it does not know in an unknown-field set. A
 * message can also be assembled in its Builder, whose buildPartial copies the staged values into a
 * new immutable message. writeTo and getSerializedSize emit only fields that differ from their
 * defaults, and equals and hashCode cover the same fields plus the unknown ones. The outer class
 * holds the shared static descriptors and accessor tables, which its final static block fills by
 * position in the schema, while each message keeps its own DEFAULT_INSTANCE and PARSER.
 */
package com.tencent.trpcprotocol.ehe.common.user_info;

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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.tencent.trpcprotocol.ehe.common.DynamicPbMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the schema state that every nested type reads: the file descriptor, plus one descriptor
 * and one reflection accessor table per message. The static block at the bottom fills these in.
 * Touching any nested type first initializes this class, and its static initializers run in
 * textual order, so descriptor is assigned before that block reads it.
 */
public final class UserInfo {
    /**
     * The order of declarations in this text fixes the indexes used elsewhere. PendantType is enum
     * 0 and AvatarType is enum 1; the messages are UserSummary 0, UserProfile 1, InviteCodeInfo 2
     * and UserLoginInfo 3. Reordering or inserting a declaration would shift those indexes and
     * bind Java classes to the wrong descriptors. The field numbers here must also agree with the
     * tag constants in each parsing constructor and with the numbers passed to writeTo.
     */
    private static Descriptors.FileDescriptor descriptor = DynamicPbMessage.file("ehe/common/user_info.proto", "trpc.ehe.common",
            "enum PendantType { PENDANT_TYPE_PENGUIN_AVATAR = 0; PENDANT_TYPE_YELLOW_AVATAR = 1; PENDANT_TYPE_CUSTOM_AVATAR = 2; } " +
            "enum AvatarType { AVATAR_TYPE_UNKNOWN = 0; AVATAR_TYPE_FROM_WX = 1; AVATAR_TYPE_PRESET = 2; } " +
            "message UserSummary { string uin = 1; string nickname = 2; string avatar = 3; PendantType pendant_type = 4; } " +
            "message UserProfile { string uin = 1; string open_id = 2; string union_id = 3; string nickname = 4; string avatar = 5; " +
            "PendantType pendant_type = 6; string display_id = 7; uint64 registered_duration = 8; } " +
            "message InviteCodeInfo { string invite_code = 1; int32 used_count = 2; int32 max_use_count = 3; } " +
            "message UserLoginInfo { string token = 1; string open_id = 2; string union_id = 3; string uin = 4; string device_id = 5; " +
            "int32 device_type = 6; int32 client_version = 7; int64 expired_at = 8; int64 last_update_time = 9; string login_ip = 10; " +
            "int64 app_version_number = 11; string source_channel = 12; } ");
    /**
     * Descriptor and accessor-table pairs, one pair per message. They are final and assigned only
     * in the static block at the end of this class, so they stay null until that block has run.
     */
    private static final Descriptors.Descriptor internal_static_trpc_ehe_common_user_info_UserSummary_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_common_user_info_UserSummary_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_trpc_ehe_common_user_info_UserProfile_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_common_user_info_UserProfile_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_trpc_ehe_common_user_info_InviteCodeInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_common_user_info_InviteCodeInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_trpc_ehe_common_user_info_UserLoginInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_trpc_ehe_common_user_info_UserLoginInfo_fieldAccessorTable;

    /**
     * Root descriptor from which the enums pick their EnumDescriptor by index and the static block
     * picks each message descriptor by index.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Immutable message with an invite code string (field 1) and two int32 counters (fields 2 and
     * 3). Instances come either from the parsing constructor, through PARSER, or from
     * Builder.buildPartial. After construction only two things change: the lazy String/ByteString
     * swap and the memoized size and hash, and none of these alter the encoded content.
     */
    public static final class InviteCodeInfo extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final int INVITE_CODE_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. Parsing stores a String; getInviteCodeBytes swaps
         * in the UTF-8 bytes and getInviteCode swaps them back. volatile makes the swapped
         * reference visible across threads. Both forms carry the same text, so concurrent getters
         * at worst repeat the conversion.
         */
        private volatile Object inviteCode_;
        public static final int USED_COUNT_FIELD_NUMBER = 2;
        private int usedCount_;
        public static final int MAX_USE_COUNT_FIELD_NUMBER = 3;
        private int maxUseCount_;
        /**
         * -1 means not yet checked and 1 means checked and initialized; isInitialized fills it in
         * on first use.
         */
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0;
        /**
         * Shared empty message: empty code and zero counts. toBuilder and mergeInviteCodeInfo
         * compare against it by identity to skip needless work.
         */
        private static final InviteCodeInfo DEFAULT_INSTANCE;
        /**
         * Stateless parser that delegates to the private parsing constructor. Every static
         * parseFrom and parseDelimitedFrom overload goes through it.
         */
        private static final Parser<InviteCodeInfo> PARSER;

        /**
         * Used only by Builder.buildPartial, which assigns every field right after this call. The
         * base class takes the builder's unknown fields at this point.
         */
        private InviteCodeInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte)-1;
        }

        /**
         * Sets the string to empty rather than null so getters and writeTo never face null. The
         * int fields rely on Java's zero defaults, which match the protobuf defaults.
         */
        private InviteCodeInfo() {
            this.memoizedIsInitialized = (byte)-1;
            this.inviteCode_ = "";
        }

        /**
         * Hook the base class uses to create an empty instance. It returns a new object each time,
         * never DEFAULT_INSTANCE.
         */
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new InviteCodeInfo();
        }

        
        /**
         * Returns the tags kept during parsing, or those copied from a builder. Either way the set
         * is immutable once the message exists.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until the end of input. A tag is the field number shifted left three bits,
         * ORed with the wire type. So 10 = (1<<3)|2 is field 1 as length-delimited text, and 16 =
         * (2<<3)|0 and 24 = (3<<3)|0 are fields 2 and 3 as varints. A repeated field overwrites
         * the earlier value, so the last occurrence wins.
         */
        private InviteCodeInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any bytes are read, so it fails here rather than
            // partway through parseUnknownField.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                // Collects tags this message does not declare so that writeTo can write them back
                // unchanged and equals can compare them.
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                boolean done;
                int tag;
                try {
                    // Reads fields until tag 0 or a field that cannot be kept as unknown.
                    for(done = false; !done; ) {
                        tag = input.readTag();
                        // readTag returns 0 at the end of the input, or at the current length
                        // limit when this message is nested, which ends the loop normally.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // malformed UTF-8, so any string stored here is valid text.
                            this.inviteCode_ = input.readStringRequireUtf8();
                        } else if (tag == 16) {
                            // A negative int32 arrives as a ten-byte sign-extended varint, and
                            // readInt32 truncates it back to 32 bits.
                            this.usedCount_ = input.readInt32();
                        } else if (tag == 24) {
                            this.maxUseCount_ = input.readInt32();
                        } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly filled message lets Builder.mergeFrom recover the
                    // fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures are wrapped so that callers of parsePartialFrom see one
                    // exception type, still carrying the unfinished message.
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    // Runs on both success and failure, so even an unfinished message has a
                    // non-null, immutable unknown-field set.
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        
        /**
         * Reads the outer static field, which the outer static block sets to message type index 2.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_InviteCodeInfo_descriptor;
        }

        
        /**
         * Backs reflective get and set through field descriptors. ensureFieldAccessorsInitialized
         * binds the accessor methods on the first call and only returns the table on later calls.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_InviteCodeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(InviteCodeInfo.class, Builder.class);
        }

        /**
         * A ByteString reaches this field only after getInviteCodeBytes, or writeTo through it,
         * has swapped one in. It is decoded once and the String is cached back, so later calls
         * return the same object.
         */
        public String getInviteCode() {
            Object ref = this.inviteCode_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.inviteCode_ = s;
                return s;
            }
        }

        /**
         * Encodes the String as UTF-8 once and caches the ByteString, so writeTo and
         * getSerializedSize do not re-encode it on each call. The empty default encodes to an
         * empty ByteString, and that is how writeTo tells an unset field.
         */
        public ByteString getInviteCodeBytes() {
            Object ref = this.inviteCode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.inviteCode_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public int getUsedCount() {
            return this.usedCount_;
        }

        public int getMaxUseCount() {
            return this.maxUseCount_;
        }

        /**
         * No field in this message is required, so the first call stores 1 and returns true, and
         * later calls return true from the cache. build() checks this result before returning a
         * message.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields in field-number order and skips any that hold a default (empty text or 0),
         * so an all-default message writes only its unknown fields. Example: code "AB", used 3,
         * max 0 writes tag 10, length 2 and the two bytes, then tag 16 and value 3, for six bytes
         * in all. getSerializedSize must apply the same skip rules, or length-prefixed output
         * would not match the bytes written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // The emptiness test also leaves the cached ByteString in the field, which writeString
            // then reuses without encoding again.
            if (!this.getInviteCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.inviteCode_);
            }

            if (this.usedCount_ != 0) {
                output.writeInt32(2, this.usedCount_);
            }

            if (this.maxUseCount_ != 0) {
                output.writeInt32(3, this.maxUseCount_);
            }

            // Unknown fields kept from parsing are written after the known ones, so tags this code
            // does not declare survive a parse-and-write round trip.
            this.unknownFields.writeTo(output);
        }

        /**
         * Computes the byte count that writeTo will produce and caches it in memoizedSize, which
         * starts at -1. A string costs one tag byte, a varint length and its UTF-8 bytes, so "AB"
         * costs 1+1+2 = 4. An int32 costs a tag byte plus its varint: 3 costs 2 bytes, while -1
         * costs 11 because negatives are sign-extended to ten bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getInviteCodeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.inviteCode_);
                }

                if (this.usedCount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.usedCount_);
                }

                if (this.maxUseCount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.maxUseCount_);
                }

                size += this.unknownFields.getSerializedSize();
                // Caching is sound because the fields do not change after construction; the
                // String/ByteString swap leaves the encoded bytes the same.
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Compares the fields one by one, decoding strings first so that a String and a ByteString
         * holding the same text count as equal, then compares the unknown fields. An object of
         * another class is passed to the base implementation rather than rejected here.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof InviteCodeInfo)) {
                return super.equals(obj);
            } else {
                InviteCodeInfo other = (InviteCodeInfo)obj;
                if (!this.getInviteCode().equals(other.getInviteCode())) {
                    return false;
                } else if (this.getUsedCount() != other.getUsedCount()) {
                    return false;
                } else if (this.getMaxUseCount() != other.getMaxUseCount()) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        /**
         * Mixes in the descriptor, then each field's number followed by its value, then the
         * unknown fields; int overflow simply wraps. The first steps are 779*37 plus the
         * descriptor hash, then *37+1 for field 1, then *53 plus the code's String hash. A
         * computed value of 0 cannot be told apart from "not computed", so such a hash is
         * recalculated on each call, giving the same result.
         */
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779;
                hash = hash * 37 + getDescriptor().hashCode();
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getInviteCode().hashCode();
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getUsedCount();
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getMaxUseCount();
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * The in-memory overloads (ByteBuffer, ByteString, byte[]) parse the whole input with
         * PARSER and throw InvalidProtocolBufferException on malformed data. The registry variants
         * pass the registry on to parseUnknownField.
         */
        public static InviteCodeInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (InviteCodeInfo)PARSER.parseFrom(data);
        }

        public static InviteCodeInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (InviteCodeInfo)PARSER.parseFrom(data, extensionRegistry);
        }

        public static InviteCodeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (InviteCodeInfo)PARSER.parseFrom(data);
        }

        public static InviteCodeInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (InviteCodeInfo)PARSER.parseFrom(data, extensionRegistry);
        }

        public static InviteCodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (InviteCodeInfo)PARSER.parseFrom(data);
        }

        public static InviteCodeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (InviteCodeInfo)PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException, which rethrows an underlying
         * IOException as itself instead of the protocol-buffer wrapper.
         */
        public static InviteCodeInfo parseFrom(InputStream input) throws IOException {
            return (InviteCodeInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static InviteCodeInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (InviteCodeInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow each other on one stream. It returns null when the stream is already at its end.
         * Example: prefix 6 followed by the six-byte encoding of code "AB", used 3.
         */
        public static InviteCodeInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (InviteCodeInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static InviteCodeInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (InviteCodeInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position up to a 0 tag or the limit the caller has set
         * on the stream.
         */
        public static InviteCodeInfo parseFrom(CodedInputStream input) throws IOException {
            return (InviteCodeInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static InviteCodeInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (InviteCodeInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        
        /**
         * Instance factory required by the Message interface. It ignores this instance's values
         * and returns a blank builder.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from DEFAULT_INSTANCE, whose toBuilder returns a blank Builder without merging.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default fields and its unknown fields into a blank builder;
         * see mergeInviteCodeInfo for the rules.
         */
        public static Builder newBuilder(InviteCodeInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeInviteCodeInfo(prototype);
        }

        
        /**
         * The identity check skips the merge for the shared empty instance. Any other message is
         * copied into a fresh Builder, and this message is left unchanged.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeInviteCodeInfo(this);
        }

        
        /**
         * Creates a builder tied to a parent builder, so that edits made through onChanged can
         * reach the parent.
         */
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static InviteCodeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<InviteCodeInfo> parser() {
            return PARSER;
        }

        
        public Parser<InviteCodeInfo> getParserForType() {
            return PARSER;
        }

        
        public InviteCodeInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            // DEFAULT_INSTANCE must exist before any newBuilder call and PARSER before any
            // parseFrom call; both are set here when the class initializes.
            DEFAULT_INSTANCE = new InviteCodeInfo();
            PARSER = new AbstractParser<InviteCodeInfo>() {
                @Override
                public InviteCodeInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Each call builds a new message. The parser keeps no state of its own, so one
                    // instance is shared by all callers.
                    return new InviteCodeInfo(input, extensionRegistry);
                }
            };
        }

        /**
         * Mutable staging copies of the three fields. buildPartial copies them into a new message,
         * so later edits to the builder do not affect messages already built.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            /**
             * Starts empty, like the message default. It can also hold a ByteString taken by
             * reference from a merged message.
             */
            private Object inviteCode_ = "";
            private int usedCount_;
            private int maxUseCount_;

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_InviteCodeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(InviteCodeInfo.class, Builder.class);
            }

            
            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (InviteCodeInfo.alwaysUseFieldBuilders) {
                }

            }

            
            public Descriptors.Descriptor getDescriptorForType() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_InviteCodeInfo_descriptor;
            }

            
            public InviteCodeInfo getDefaultInstanceForType() {
                return InviteCodeInfo.getDefaultInstance();
            }

            
            /**
             * Throws UninitializedMessageException when isInitialized is false; because no field
             * is required, it returns the buildPartial result.
             */
            public InviteCodeInfo build() {
                InviteCodeInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            
            /**
             * Passes the current values to a new message; string fields share the same immutable
             * String or ByteString reference. onBuilt lets the base builder record that a message
             * was produced, which matters when a parent builder is watching.
             */
            public InviteCodeInfo buildPartial() {
                InviteCodeInfo result = new InviteCodeInfo(this);
                result.inviteCode_ = this.inviteCode_;
                result.usedCount_ = this.usedCount_;
                result.maxUseCount_ = this.maxUseCount_;
                this.onBuilt();
                return result;
            }

            /**
             * Narrows the return type; the copying itself is done by the base builder.
             */
            public Builder clone() {
                return (Builder)super.clone();
            }

            /**
             * Descriptor-based setters are forwarded to the base builder, which goes through the
             * accessor table. They are overridden only to return this Builder type.
             */
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A message of the same type takes the direct field-by-field path. Any other Message
             * goes through the base class's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof InviteCodeInfo) {
                    return this.mergeInviteCodeInfo((InviteCodeInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only fields that are non-default in other, so a merge can set a field but
             * never clear it. Example: this builder has used 5 and max 0, and other has used 0 and
             * max 10; afterwards used is 5 and max is 10. Unknown fields are added to the existing
             * ones, not replaced.
             */
            public Builder mergeInviteCodeInfo(InviteCodeInfo other) {
                // Merging the shared empty instance changes nothing, so the method returns early
                // without marking the builder changed.
                if (other == InviteCodeInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getInviteCode().isEmpty()) {
                        // Takes the raw reference, String or ByteString. getInviteCode has already
                        // decoded it once to test emptiness, which also left a String in the
                        // field.
                        this.inviteCode_ = other.inviteCode_;
                        this.onChanged();
                    }

                    if (other.getUsedCount() != 0) {
                        this.setUsedCount(other.getUsedCount());
                    }

                    if (other.getMaxUseCount() != 0) {
                        this.setMaxUseCount(other.getMaxUseCount());
                    }

                    // Runs even when every known field was default, so unknown fields alone still
                    // carry over.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Parses a whole message and merges it into this builder. On a parse error the partly
             * read message is still merged in the finally block before the exception propagates,
             * so the builder can hold some fields from the failed input. unwrapIOException
             * rethrows the original IOException when the cause was I/O rather than bad data.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                InviteCodeInfo parsedMessage = null;

                try {
                    parsedMessage = (InviteCodeInfo)InviteCodeInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Can be null when the failure came before the constructor attached a message;
                    // the null check in finally covers that case.
                    parsedMessage = (InviteCodeInfo)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeInviteCodeInfo(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Any int32 is accepted, including negatives. 0 equals the default, so writeTo will
             * leave it out.
             */
            public Builder setUsedCount(int value) {
                this.usedCount_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Same rules as setUsedCount; no relation between the two counters is enforced here.
             */
            public Builder setMaxUseCount(int value) {
                this.maxUseCount_ = value;
                this.onChanged();
                return this;
            }

            
            /**
             * Declared final and overridden only for the Builder return type; the new fields are
             * merged into the existing set.
             */
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            
            /**
             * Replaces the whole unknown-field set, unlike mergeUnknownFields, which adds to it.
             */
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

        }
    }

    /**
     * Profile message with five text fields (1–5), a pendant-type enum (6), a display id (7) and
     * an unsigned 64-bit registration duration (8). Parsing, lazy string swapping,
     * default-skipping writeTo and the memoized size and hash all follow the same pattern as
     * InviteCodeInfo.
     */
    public static final class UserProfile extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final int UIN_FIELD_NUMBER = 1;
        private volatile Object uin_;
        public static final int OPEN_ID_FIELD_NUMBER = 2;
        private volatile Object openId_;
        public static final int UNION_ID_FIELD_NUMBER = 3;
        private volatile Object unionId_;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        private volatile Object nickname_;
        public static final int AVATAR_FIELD_NUMBER = 5;
        private volatile Object avatar_;
        public static final int PENDANT_TYPE_FIELD_NUMBER = 6;
        /**
         * Raw enum number rather than a PendantType, so numbers outside 0–2 read from the wire are
         * kept and written back unchanged. getPendantType reports such numbers as UNRECOGNIZED.
         */
        private int pendantType_;
        public static final int DISPLAY_ID_FIELD_NUMBER = 7;
        private volatile Object displayId_;
        public static final int REGISTERED_DURATION_FIELD_NUMBER = 8;
        /**
         * Holds a uint64 in a signed long. Values at or above 2^63 read as negative here, but
         * encode back to the same bytes.
         */
        private long registeredDuration_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0;
        private static final UserProfile DEFAULT_INSTANCE;
        private static final Parser<UserProfile> PARSER;

        private UserProfile(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte)-1;
        }

        /**
         * All six strings start empty and the pendant type starts at 0, the number of
         * PENDANT_TYPE_PENGUIN_AVATAR. These are exactly the defaults that writeTo omits.
         */
        private UserProfile() {
            this.memoizedIsInitialized = (byte)-1;
            this.uin_ = "";
            this.openId_ = "";
            this.unionId_ = "";
            this.nickname_ = "";
            this.avatar_ = "";
            this.pendantType_ = 0;
            this.displayId_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserProfile();
        }

        
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Fields 1–5 and 7 are length-delimited text with tags 10, 18, 26, 34, 42 and 58, each
         * n*8+2. Field 6 is a varint enum (tag 48 = 6*8) and field 8 a varint (tag 64 = 8*8).
         * Null-registry, unknown-field and unfinished-message handling are the same as in
         * InviteCodeInfo.
         */
        private UserProfile(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                boolean done;
                int tag;
                try {
                    // Reads fields until tag 0 or a field that cannot be kept as unknown.
                    for(done = false; !done; ) {
                        tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.uin_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.openId_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.unionId_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.nickname_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.avatar_ = input.readStringRequireUtf8();
                        } else if (tag == 48) {
                            // Stores the number without checking it against PendantType, so an
                            // unlisted value such as 7 is kept in this field rather than moved to
                            // the unknown fields.
                            this.pendantType_ = input.readEnum();
                        } else if (tag == 58) {
                            this.displayId_ = input.readStringRequireUtf8();
                        } else if (tag == 64) {
                            // Reads a varint of up to ten bytes as an unsigned 64-bit value and
                            // keeps its bit pattern in the long.
                            this.registeredDuration_ = input.readUInt64();
                        } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        
        /**
         * Message type index 1, bound by the outer static block.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_UserProfile_descriptor;
        }

        
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_UserProfile_fieldAccessorTable.ensureFieldAccessorsInitialized(UserProfile.class, Builder.class);
        }

        /**
         * Decodes a cached ByteString once and stores the String back, as in getInviteCode; this
         * is field 1.
         */
        public String getUin() {
            Object ref = this.uin_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.uin_ = s;
                return s;
            }
        }

        /**
         * Encodes to UTF-8 once and caches the bytes; writeTo calls this both to test emptiness
         * and to supply the bytes.
         */
        public ByteString getUinBytes() {
            Object ref = this.uin_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.uin_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Field 2, with the same lazy String/ByteString swap.
         */
        public String getOpenId() {
            Object ref = this.openId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.openId_ = s;
                return s;
            }
        }

        /**
         * Cached UTF-8 form of field 2, used by writeTo and getSerializedSize.
         */
        public ByteString getOpenIdBytes() {
            Object ref = this.openId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.openId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Field 3, decoded on demand and cached as a String.
         */
        public String getUnionId() {
            Object ref = this.unionId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.unionId_ = s;
                return s;
            }
        }

        public ByteString getUnionIdBytes() {
            Object ref = this.unionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.unionId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Field 4; an empty result means the field was absent or sent empty, and the two cannot be
         * told apart.
         */
        public String getNickname() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.nickname_ = s;
                return s;
            }
        }

        public ByteString getNicknameBytes() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.nickname_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Field 5, with the same caching; an empty string is also the default.
         */
        public String getAvatar() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.avatar_ = s;
                return s;
            }
        }

        public ByteString getAvatarBytes() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.avatar_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Returns the raw number, including numbers PendantType does not list; use it when the
         * exact wire value matters.
         */
        public int getPendantTypeValue() {
            return this.pendantType_;
        }

        /**
         * valueOf returns null for numbers outside 0–2, and that null is turned into UNRECOGNIZED,
         * so callers never receive null. Example: raw 2 gives PENDANT_TYPE_CUSTOM_AVATAR, and raw
         * 5 gives UNRECOGNIZED.
         */
        public PendantType getPendantType() {
            PendantType result = PendantType.valueOf(this.pendantType_);
            return result == null ? PendantType.UNRECOGNIZED : result;
        }

        /**
         * Field 7, decoded once and cached; its tag is 58 = (7<<3)|2.
         */
        public String getDisplayId() {
            Object ref = this.displayId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.displayId_ = s;
                return s;
            }
        }

        public ByteString getDisplayIdBytes() {
            Object ref = this.displayId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.displayId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * May be negative when the unsigned value is 2^63 or more; Long.toUnsignedString shows the
         * intended figure.
         */
        public long getRegisteredDuration() {
            return this.registeredDuration_;
        }

        /**
         * No required fields, so the first call stores 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields 1 to 8 in order, skipping empty strings, pendant type 0 and duration 0.
         * Example: uin "42" with pendant type 1 writes tag 10, length 2 and the two bytes, then
         * tag 48 and value 1, for six bytes in all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getUinBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.uin_);
            }

            if (!this.getOpenIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.openId_);
            }

            if (!this.getUnionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.unionId_);
            }

            if (!this.getNicknameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.nickname_);
            }

            if (!this.getAvatarBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.avatar_);
            }

            // Compares against the number of PENDANT_TYPE_PENGUIN_AVATAR, which is 0, the enum
            // default. UNRECOGNIZED is not involved here, so getNumber does not throw.
            if (this.pendantType_ != PendantType.PENDANT_TYPE_PENGUIN_AVATAR.getNumber()) {
                output.writeEnum(6, this.pendantType_);
            }

            if (!this.getDisplayIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.displayId_);
            }

            if (this.registeredDuration_ != 0L) {
                // Written as an unsigned varint; a negative long, meaning a value of 2^63 or more,
                // takes ten bytes.
                output.writeUInt64(8, this.registeredDuration_);
            }

            // Unknown fields follow the known ones, exactly as parsing collected them.
            this.unknownFields.writeTo(output);
        }

        /**
         * Applies the same skip rules as writeTo. Example: uin "42" costs 1+1+2 = 4, pendant type
         * 1 costs 2, and duration 300 costs one tag byte plus a two-byte varint, 3 in all. That
         * totals 9 before unknown fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getUinBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.uin_);
                }

                if (!this.getOpenIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.openId_);
                }

                if (!this.getUnionIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.unionId_);
                }

                if (!this.getNicknameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.nickname_);
                }

                if (!this.getAvatarBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.avatar_);
                }

                if (this.pendantType_ != PendantType.PENDANT_TYPE_PENGUIN_AVATAR.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(6, this.pendantType_);
                }

                if (!this.getDisplayIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(7, this.displayId_);
                }

                if (this.registeredDuration_ != 0L) {
                    size += CodedOutputStream.computeUInt64Size(8, this.registeredDuration_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Strings are compared as decoded text. pendantType_ is compared as a raw number, so two
         * different unlisted numbers make messages unequal even though both read as UNRECOGNIZED.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof UserProfile)) {
                return super.equals(obj);
            } else {
                UserProfile other = (UserProfile)obj;
                if (!this.getUin().equals(other.getUin())) {
                    return false;
                } else if (!this.getOpenId().equals(other.getOpenId())) {
                    return false;
                } else if (!this.getUnionId().equals(other.getUnionId())) {
                    return false;
                } else if (!this.getNickname().equals(other.getNickname())) {
                    return false;
                } else if (!this.getAvatar().equals(other.getAvatar())) {
                    return false;
                } else if (this.pendantType_ != other.pendantType_) {
                    return false;
                } else if (!this.getDisplayId().equals(other.getDisplayId())) {
                    return false;
                } else if (this.getRegisteredDuration() != other.getRegisteredDuration()) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        /**
         * Field numbers 1 to 8 are mixed in before their values, and the unknown fields come last.
         * The raw enum number is used rather than the constant, which keeps the hash consistent
         * with equals.
         */
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779;
                hash = hash * 37 + getDescriptor().hashCode();
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getUin().hashCode();
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getOpenId().hashCode();
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getUnionId().hashCode();
                hash = hash * 37 + 4;
                hash = hash * 53 + this.getNickname().hashCode();
                hash = hash * 37 + 5;
                hash = hash * 53 + this.getAvatar().hashCode();
                hash = hash * 37 + 6;
                hash = hash * 53 + this.pendantType_;
                hash = hash * 37 + 7;
                hash = hash * 53 + this.getDisplayId().hashCode();
                hash = hash * 37 + 8;
                // Internal.hashLong folds the upper and lower 32 bits together with XOR, so the
                // full unsigned range contributes to the hash.
                hash = hash * 53 + Internal.hashLong(this.getRegisteredDuration());
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * In-memory overloads parse the whole input through PARSER and throw
         * InvalidProtocolBufferException on malformed data or invalid UTF-8 in any string field.
         */
        public static UserProfile parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (UserProfile)PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserProfile)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UserProfile)PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserProfile)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserProfile parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UserProfile)PARSER.parseFrom(data);
        }

        public static UserProfile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserProfile)PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads rethrow an underlying IOException as itself instead of the
         * protocol-buffer wrapper.
         */
        public static UserProfile parseFrom(InputStream input) throws IOException {
            return (UserProfile)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserProfile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserProfile)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes; it returns null when the stream
         * is already at its end.
         */
        public static UserProfile parseDelimitedFrom(InputStream input) throws IOException {
            return (UserProfile)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserProfile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserProfile)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserProfile parseFrom(CodedInputStream input) throws IOException {
            return (UserProfile)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserProfile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserProfile)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserProfile prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeUserProfile(prototype);
        }

        
        /**
         * The shared empty instance gives a blank Builder; any other message is merged into a new
         * one, which copies only its non-default fields.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeUserProfile(this);
        }

        
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static UserProfile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserProfile> parser() {
            return PARSER;
        }

        
        public Parser<UserProfile> getParserForType() {
            return PARSER;
        }

        
        public UserProfile getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            // Creates the shared empty instance and the stateless parser when the class
            // initializes, before any factory method can need them.
            DEFAULT_INSTANCE = new UserProfile();
            PARSER = new AbstractParser<UserProfile>() {
                @Override
                public UserProfile parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new UserProfile(input, extensionRegistry);
                }
            };
        }

        /**
         * Staging copies of all eight fields, with the pendant type held as a raw int just as in
         * the message. buildPartial hands them to a new UserProfile.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private Object uin_ = "";
            private Object openId_ = "";
            private Object unionId_ = "";
            private Object nickname_ = "";
            private Object avatar_ = "";
            /**
             * 0 matches the message default, PENDANT_TYPE_PENGUIN_AVATAR.
             */
            private int pendantType_ = 0;
            private Object displayId_ = "";
            private long registeredDuration_;

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_UserProfile_fieldAccessorTable.ensureFieldAccessorsInitialized(UserProfile.class, Builder.class);
            }

            
            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserProfile.alwaysUseFieldBuilders) {
                }

            }

            
            public Descriptors.Descriptor getDescriptorForType() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_UserProfile_descriptor;
            }

            
            public UserProfile getDefaultInstanceForType() {
                return UserProfile.getDefaultInstance();
            }

            
            public UserProfile build() {
                UserProfile result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            
            /**
             * Copies all eight values; string references are shared, which is sound because String
             * and ByteString are immutable. onBuilt notifies any watching parent.
             */
            public UserProfile buildPartial() {
                UserProfile result = new UserProfile(this);
                result.uin_ = this.uin_;
                result.openId_ = this.openId_;
                result.unionId_ = this.unionId_;
                result.nickname_ = this.nickname_;
                result.avatar_ = this.avatar_;
                result.pendantType_ = this.pendantType_;
                result.displayId_ = this.displayId_;
                result.registeredDuration_ = this.registeredDuration_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UserProfile) {
                    return this.mergeUserProfile((UserProfile)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies each field that is non-default in other and then adds other's unknown fields.
             * Example: this builder has nickname "a" and duration 10, and other has nickname ""
             * and duration 20; afterwards nickname is "a" and duration is 20.
             */
            public Builder mergeUserProfile(UserProfile other) {
                if (other == UserProfile.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getUin().isEmpty()) {
                        this.uin_ = other.uin_;
                        this.onChanged();
                    }

                    if (!other.getOpenId().isEmpty()) {
                        this.openId_ = other.openId_;
                        this.onChanged();
                    }

                    if (!other.getUnionId().isEmpty()) {
                        this.unionId_ = other.unionId_;
                        this.onChanged();
                    }

                    if (!other.getNickname().isEmpty()) {
                        this.nickname_ = other.nickname_;
                        this.onChanged();
                    }

                    if (!other.getAvatar().isEmpty()) {
                        this.avatar_ = other.avatar_;
                        this.onChanged();
                    }

                    // Reads other.pendantType_ directly and passes the raw int, so unlisted
                    // numbers carry over too. Because 0 counts as unset, a merge cannot switch the
                    // builder back to PENDANT_TYPE_PENGUIN_AVATAR; only setPendantTypeValue(0)
                    // can.
                    if (other.pendantType_ != 0) {
                        this.setPendantTypeValue(other.getPendantTypeValue());
                    }

                    if (!other.getDisplayId().isEmpty()) {
                        this.displayId_ = other.displayId_;
                        this.onChanged();
                    }

                    // A duration that reads as negative is still non-zero, so values of 2^63 or
                    // more are merged like any other.
                    if (other.getRegisteredDuration() != 0L) {
                        this.setRegisteredDuration(other.getRegisteredDuration());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Parses and merges. On a parse error the unfinished message is still merged before
             * the exception escapes, so the builder may keep fields read before the fault.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserProfile parsedMessage = null;

                try {
                    parsedMessage = (UserProfile)UserProfile.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserProfile)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeUserProfile(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Accepts any int without checking it against PendantType. An unlisted number is
             * stored and serialized as given, and reads back as UNRECOGNIZED.
             */
            public Builder setPendantTypeValue(int value) {
                this.pendantType_ = value;
                this.onChanged();
                return this;
            }

            /**
             * The long is treated as unsigned on the wire; to send a value above Long.MAX_VALUE,
             * pass its bit pattern.
             */
            public Builder setRegisteredDuration(long value) {
                this.registeredDuration_ = value;
                this.onChanged();
                return this;
            }

            
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

        }
    }

    /**
     * Compact user record: uin, nickname and avatar as fields 1–3 and the pendant type as field 4.
     * It and its Builder both implement UserSummaryOrBuilder, so code can accept either one under
     * that single type.
     */
    public static final class UserSummary extends GeneratedMessageV3 implements UserSummaryOrBuilder {
        public static final int UIN_FIELD_NUMBER = 1;
        private volatile Object uin_;
        public static final int NICKNAME_FIELD_NUMBER = 2;
        private volatile Object nickname_;
        public static final int AVATAR_FIELD_NUMBER = 3;
        private volatile Object avatar_;
        public static final int PENDANT_TYPE_FIELD_NUMBER = 4;
        private int pendantType_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0;
        private static final UserSummary DEFAULT_INSTANCE;
        private static final Parser<UserSummary> PARSER;

        private UserSummary(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte)-1;
        }

        /**
         * Three empty strings and pendant type 0, matching the defaults that writeTo leaves out.
         */
        private UserSummary() {
            this.memoizedIsInitialized = (byte)-1;
            this.uin_ = "";
            this.nickname_ = "";
            this.avatar_ = "";
            this.pendantType_ = 0;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserSummary();
        }

        
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Tags 10, 18 and 26 are text fields 1–3 (n*8+2), and tag 32 = 4*8 is the varint enum in
         * field 4. Everything else goes to the unknown fields, and the error handling matches
         * InviteCodeInfo.
         */
        private UserSummary(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                boolean done;
                int tag;
                try {
                    // Reads fields until tag 0 or a field that cannot be kept as unknown.
                    for(done = false; !done; ) {
                        tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.uin_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.nickname_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.avatar_ = input.readStringRequireUtf8();
                        } else if (tag == 32) {
                            // The raw number is stored unchecked, so numbers outside 0–2 survive
                            // parsing and later writing.
                            this.pendantType_ = input.readEnum();
                        } else if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        
        /**
         * Message type index 0, the first message in the schema text.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_UserSummary_descriptor;
        }

        
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_UserSummary_fieldAccessorTable.ensureFieldAccessorsInitialized(UserSummary.class, Builder.class);
        }

        /**
         * Decodes a cached ByteString once and stores the String back; later calls return that
         * String directly.
         */
        public String getUin() {
            Object ref = this.uin_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.uin_ = s;
                return s;
            }
        }

        /**
         * Encodes to UTF-8 once and caches the bytes for writeTo and getSerializedSize.
         */
        public ByteString getUinBytes() {
            Object ref = this.uin_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.uin_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getNickname() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.nickname_ = s;
                return s;
            }
        }

        public ByteString getNicknameBytes() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.nickname_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getAvatar() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.avatar_ = s;
                return s;
            }
        }

        public ByteString getAvatarBytes() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.avatar_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Raw wire number, including numbers PendantType does not list.
         */
        public int getPendantTypeValue() {
            return this.pendantType_;
        }

        /**
         * A null from valueOf, meaning a number outside 0–2, becomes UNRECOGNIZED; raw 1 gives
         * PENDANT_TYPE_YELLOW_AVATAR.
         */
        public PendantType getPendantType() {
            PendantType result = PendantType.valueOf(this.pendantType_);
            return result == null ? PendantType.UNRECOGNIZED : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields 1–4 in order and skips empty strings and pendant type 0. Example: nickname
         * "Li" with pendant type 2 writes tag 18, length 2 and the two bytes, then tag 32 and
         * value 2, for six bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getUinBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.uin_);
            }

            if (!this.getNicknameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.nickname_);
            }

            if (!this.getAvatarBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.avatar_);
            }

            // Compares with 0, the number of PENDANT_TYPE_PENGUIN_AVATAR, so the default pendant
            // type is never written.
            if (this.pendantType_ != PendantType.PENDANT_TYPE_PENGUIN_AVATAR.getNumber()) {
                output.writeEnum(4, this.pendantType_);
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Follows writeTo's rules and caches the total in memoizedSize. Example: avatar "x.png"
         * costs 1+1+5 = 7, and pendant type 1 costs 2.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getUinBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.uin_);
                }

                if (!this.getNicknameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.nickname_);
                }

                if (!this.getAvatarBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.avatar_);
                }

                if (this.pendantType_ != PendantType.PENDANT_TYPE_PENGUIN_AVATAR.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(4, this.pendantType_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Compares decoded text, the raw pendant number and the unknown fields. A non-UserSummary
         * object is passed to the base implementation.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof UserSummary)) {
                return super.equals(obj);
            } else {
                UserSummary other = (UserSummary)obj;
                if (!this.getUin().equals(other.getUin())) {
                    return false;
                } else if (!this.getNickname().equals(other.getNickname())) {
                    return false;
                } else if (!this.getAvatar().equals(other.getAvatar())) {
                    return false;
                } else if (this.pendantType_ != other.pendantType_) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        /**
         * Mixes the descriptor, then field numbers 1 to 4 each followed by its value, then the
         * unknown fields, and caches the result in memoizedHashCode.
         */
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779;
                hash = hash * 37 + getDescriptor().hashCode();
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getUin().hashCode();
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getNickname().hashCode();
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getAvatar().hashCode();
                hash = hash * 37 + 4;
                hash = hash * 53 + this.pendantType_;
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * In-memory overloads parse the whole input through PARSER and report malformed data as
         * InvalidProtocolBufferException.
         */
        public static UserSummary parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (UserSummary)PARSER.parseFrom(data);
        }

        public static UserSummary parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserSummary)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSummary parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UserSummary)PARSER.parseFrom(data);
        }

        public static UserSummary parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserSummary)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSummary parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UserSummary)PARSER.parseFrom(data);
        }

        public static UserSummary parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserSummary)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSummary parseFrom(InputStream input) throws IOException {
            return (UserSummary)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserSummary parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserSummary)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Expects a varint length before the message bytes and returns null when the stream is
         * already at its end.
         */
        public static UserSummary parseDelimitedFrom(InputStream input) throws IOException {
            return (UserSummary)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserSummary parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserSummary)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserSummary parseFrom(CodedInputStream input) throws IOException {
            return (UserSummary)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserSummary parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserSummary)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserSummary prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeUserSummary(prototype);
        }

        
        /**
         * Returns a blank Builder for the shared empty instance; otherwise it merges this
         * message's non-default fields into a new one.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeUserSummary(this);
        }

        
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static UserSummary getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserSummary> parser() {
            return PARSER;
        }

        
        public Parser<UserSummary> getParserForType() {
            return PARSER;
        }

        
        public UserSummary getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new UserSummary();
            PARSER = new AbstractParser<UserSummary>() {
                @Override
                public UserSummary parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new UserSummary(input, extensionRegistry);
                }
            };
        }

        /**
         * Staging copies of the four fields; it shares the marker interface with the message so
         * either can be passed where that interface is expected.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserSummaryOrBuilder {
            private Object uin_ = "";
            private Object nickname_ = "";
            private Object avatar_ = "";
            private int pendantType_ = 0;

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_UserSummary_fieldAccessorTable.ensureFieldAccessorsInitialized(UserSummary.class, Builder.class);
            }

            
            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserSummary.alwaysUseFieldBuilders) {
                }

            }

            
            public Descriptors.Descriptor getDescriptorForType() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_UserSummary_descriptor;
            }

            
            public UserSummary getDefaultInstanceForType() {
                return UserSummary.getDefaultInstance();
            }

            
            public UserSummary build() {
                UserSummary result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            
            /**
             * Copies the four values into a new message, sharing the immutable string references.
             */
            public UserSummary buildPartial() {
                UserSummary result = new UserSummary(this);
                result.uin_ = this.uin_;
                result.nickname_ = this.nickname_;
                result.avatar_ = this.avatar_;
                result.pendantType_ = this.pendantType_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UserSummary) {
                    return this.mergeUserSummary((UserSummary)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies non-default fields from other and adds its unknown fields; an empty nickname
             * in other leaves this builder's nickname as it is.
             */
            public Builder mergeUserSummary(UserSummary other) {
                if (other == UserSummary.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getUin().isEmpty()) {
                        this.uin_ = other.uin_;
                        this.onChanged();
                    }

                    if (!other.getNickname().isEmpty()) {
                        this.nickname_ = other.nickname_;
                        this.onChanged();
                    }

                    if (!other.getAvatar().isEmpty()) {
                        this.avatar_ = other.avatar_;
                        this.onChanged();
                    }

                    // 0 counts as unset, so merging never resets this builder to
                    // PENDANT_TYPE_PENGUIN_AVATAR; unlisted numbers are copied as raw ints.
                    if (other.pendantType_ != 0) {
                        this.setPendantTypeValue(other.getPendantTypeValue());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Parses and merges; a partly parsed message is merged before the exception
             * propagates.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserSummary parsedMessage = null;

                try {
                    parsedMessage = (UserSummary)UserSummary.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserSummary)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeUserSummary(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Stores any int unchecked; numbers outside 0–2 later read back as UNRECOGNIZED.
             */
            public Builder setPendantTypeValue(int value) {
                this.pendantType_ = value;
                this.onChanged();
                return this;
            }

            
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            
            /**
             * Replaces the unknown fields wholesale rather than adding to them.
             */
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

        }
    }

    /**
     * Login record with seven text fields (token, open id, union id, uin, device id, login IP,
     * source channel), two int32 fields and three int64 fields, numbered 1–12. Its Builder's merge
     * method is named mergeLoginInfo, and newBuilder(prototype), toBuilder and mergeFrom all go
     * through it.
     */
    public static final class UserLoginInfo extends GeneratedMessageV3 implements UserLoginInfoOrBuilder {
        public static final int TOKEN_FIELD_NUMBER = 1;
        private volatile Object token_;
        public static final int OPEN_ID_FIELD_NUMBER = 2;
        private volatile Object openId_;
        public static final int UNION_ID_FIELD_NUMBER = 3;
        private volatile Object unionId_;
        public static final int UIN_FIELD_NUMBER = 4;
        private volatile Object uin_;
        public static final int DEVICE_ID_FIELD_NUMBER = 5;
        private volatile Object deviceId_;
        public static final int DEVICE_TYPE_FIELD_NUMBER = 6;
        /**
         * Plain int32 fields. 0 means unset on the wire, and negative values take ten bytes when
         * written.
         */
        private int deviceType_;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 7;
        private int clientVersion_;
        public static final int EXPIRED_AT_FIELD_NUMBER = 8;
        /**
         * Signed 64-bit values. 0 is omitted from the output, and a negative value costs ten
         * varint bytes; this code assigns no unit to them.
         */
        private long expiredAt_;
        public static final int LAST_UPDATE_TIME_FIELD_NUMBER = 9;
        private long lastUpdateTime_;
        public static final int LOGIN_IP_FIELD_NUMBER = 10;
        /**
         * Kept as text; no format is checked when it is parsed or set.
         */
        private volatile Object loginIp_;
        public static final int APP_VERSION_NUMBER_FIELD_NUMBER = 11;
        private long appVersionNumber_;
        public static final int SOURCE_CHANNEL_FIELD_NUMBER = 12;
        private volatile Object sourceChannel_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0;
        private static final UserLoginInfo DEFAULT_INSTANCE;
        private static final Parser<UserLoginInfo> PARSER;

        private UserLoginInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte)-1;
        }

        /**
         * The seven strings start empty; the five numeric fields rely on Java zero defaults, which
         * match the protobuf defaults.
         */
        private UserLoginInfo() {
            this.memoizedIsInitialized = (byte)-1;
            this.token_ = "";
            this.openId_ = "";
            this.unionId_ = "";
            this.uin_ = "";
            this.deviceId_ = "";
            this.loginIp_ = "";
            this.sourceChannel_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserLoginInfo();
        }

        
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Dispatches with a switch on the tag. Strings are at 10, 18, 26, 34, 42, 82 and 98
         * (fields 1–5, 10 and 12, wire type 2). The int32 varints are at 48 and 56 (fields 6 and
         * 7), and the int64 varints at 64, 72 and 88 (fields 8, 9 and 11). Example: field 12 gives
         * (12<<3)|2 = 98.
         */
        private UserLoginInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                boolean done;
                int tag;
                try {
                    // Reads fields until tag 0 or a field that cannot be kept as unknown.
                    for(done = false; !done; ) {
                        tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // readStringRequireUtf8 rejects malformed UTF-8, so the token is
                                // always valid text once parsed.
                                this.token_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.openId_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.unionId_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.uin_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.deviceId_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                // readInt32 truncates a sign-extended ten-byte varint back to 32
                                // bits.
                                this.deviceType_ = input.readInt32();
                                break;
                            case 56:
                                this.clientVersion_ = input.readInt32();
                                break;
                            case 64:
                                // readInt64 takes the full varint, so negative values come back
                                // intact.
                                this.expiredAt_ = input.readInt64();
                                break;
                            case 72:
                                this.lastUpdateTime_ = input.readInt64();
                                break;
                            case 82:
                                this.loginIp_ = input.readStringRequireUtf8();
                                break;
                            case 88:
                                this.appVersionNumber_ = input.readInt64();
                                break;
                            case 98:
                                this.sourceChannel_ = input.readStringRequireUtf8();
                                break;
                            // Any other tag is kept as an unknown field, including a known number
                            // sent with a different wire type, such as field 1 as a varint (tag
                            // 8). A false return, meaning an end-group tag, stops the loop.
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        
        /**
         * Message type index 3, the last message in the schema text.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_UserLoginInfo_descriptor;
        }

        
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserInfo.internal_static_trpc_ehe_common_user_info_UserLoginInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(UserLoginInfo.class, Builder.class);
        }

        /**
         * Decodes a cached ByteString once and keeps the String; the same pattern applies to each
         * text getter below.
         */
        public String getToken() {
            Object ref = this.token_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.token_ = s;
                return s;
            }
        }

        /**
         * Encodes to UTF-8 once and caches the bytes; writeTo uses this both to test emptiness and
         * to write the field.
         */
        public ByteString getTokenBytes() {
            Object ref = this.token_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.token_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getOpenId() {
            Object ref = this.openId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.openId_ = s;
                return s;
            }
        }

        public ByteString getOpenIdBytes() {
            Object ref = this.openId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.openId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getUnionId() {
            Object ref = this.unionId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.unionId_ = s;
                return s;
            }
        }

        public ByteString getUnionIdBytes() {
            Object ref = this.unionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.unionId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getUin() {
            Object ref = this.uin_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.uin_ = s;
                return s;
            }
        }

        public ByteString getUinBytes() {
            Object ref = this.uin_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.uin_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getDeviceId() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.deviceId_ = s;
                return s;
            }
        }
        
        public ByteString getDeviceIdBytes() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.deviceId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Raw int32 value; this code attaches no meaning to particular numbers.
         */
        public int getDeviceType() {
            return this.deviceType_;
        }

        public int getClientVersion() {
            return this.clientVersion_;
        }

        /**
         * Returns 0 when field 8 was absent or zero on the wire; the two cases cannot be told
         * apart.
         */
        public long getExpiredAt() {
            return this.expiredAt_;
        }

        public long getLastUpdateTime() {
            return this.lastUpdateTime_;
        }

        /**
         * Field 10 (tag 82), decoded and cached like the other text fields.
         */
        public String getLoginIp() {
            Object ref = this.loginIp_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.loginIp_ = s;
                return s;
            }
        }
        
        public ByteString getLoginIpBytes() {
            Object ref = this.loginIp_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.loginIp_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public long getAppVersionNumber() {
            return this.appVersionNumber_;
        }

        public String getSourceChannel() {
            Object ref = this.sourceChannel_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.sourceChannel_ = s;
                return s;
            }
        }
        
        public ByteString getSourceChannelBytes() {
            Object ref = this.sourceChannel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sourceChannel_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * No required fields, so the first call stores 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields 1 to 12 in number order, skipping empty strings and zero numbers. All
         * twelve field numbers are below 16, so every tag fits in one byte, up to 98 for field 12.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getTokenBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.token_);
            }

            if (!this.getOpenIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.openId_);
            }

            if (!this.getUnionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.unionId_);
            }

            if (!this.getUinBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.uin_);
            }

            if (!this.getDeviceIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.deviceId_);
            }

            // A negative device type is written as a ten-byte sign-extended varint, the same form
            // readInt32 expects.
            if (this.deviceType_ != 0) {
                output.writeInt32(6, this.deviceType_);
            }

            if (this.clientVersion_ != 0) {
                output.writeInt32(7, this.clientVersion_);
            }

            // int64 values are written as plain varints, so a negative value costs ten bytes and a
            // small positive one fewer.
            if (this.expiredAt_ != 0L) {
                output.writeInt64(8, this.expiredAt_);
            }

            if (this.lastUpdateTime_ != 0L) {
                output.writeInt64(9, this.lastUpdateTime_);
            }

            if (!this.getLoginIpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.loginIp_);
            }

            if (this.appVersionNumber_ != 0L) {
                output.writeInt64(11, this.appVersionNumber_);
            }

            if (!this.getSourceChannelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.sourceChannel_);
            }

            // Unknown fields are written last, unchanged from parsing or from the builder.
            this.unknownFields.writeTo(output);
        }

        /**
         * Follows writeTo's skip rules and caches the total. Example: a 32-character ASCII token
         * costs 1+1+32 = 34, device type 2 costs 2, and expiredAt 1 costs 2, for 38 before the
         * other fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getTokenBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.token_);
                }

                if (!this.getOpenIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.openId_);
                }

                if (!this.getUnionIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.unionId_);
                }

                if (!this.getUinBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.uin_);
                }

                if (!this.getDeviceIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.deviceId_);
                }

                if (this.deviceType_ != 0) {
                    size += CodedOutputStream.computeInt32Size(6, this.deviceType_);
                }

                if (this.clientVersion_ != 0) {
                    size += CodedOutputStream.computeInt32Size(7, this.clientVersion_);
                }

                // computeInt64Size counts varint bytes, from 1 for values 0–127 up to 10 for
                // negatives, plus one tag byte.
                if (this.expiredAt_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(8, this.expiredAt_);
                }

                if (this.lastUpdateTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(9, this.lastUpdateTime_);
                }

                if (!this.getLoginIpBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(10, this.loginIp_);
                }

                if (this.appVersionNumber_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(11, this.appVersionNumber_);
                }

                if (!this.getSourceChannelBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(12, this.sourceChannel_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Compares decoded strings and numeric values in field order and stops at the first
         * difference; the unknown fields must match too.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof UserLoginInfo)) {
                return super.equals(obj);
            } else {
                UserLoginInfo other = (UserLoginInfo)obj;
                if (!this.getToken().equals(other.getToken())) {
                    return false;
                } else if (!this.getOpenId().equals(other.getOpenId())) {
                    return false;
                } else if (!this.getUnionId().equals(other.getUnionId())) {
                    return false;
                } else if (!this.getUin().equals(other.getUin())) {
                    return false;
                } else if (!this.getDeviceId().equals(other.getDeviceId())) {
                    return false;
                } else if (this.getDeviceType() != other.getDeviceType()) {
                    return false;
                } else if (this.getClientVersion() != other.getClientVersion()) {
                    return false;
                } else if (this.getExpiredAt() != other.getExpiredAt()) {
                    return false;
                } else if (this.getLastUpdateTime() != other.getLastUpdateTime()) {
                    return false;
                } else if (!this.getLoginIp().equals(other.getLoginIp())) {
                    return false;
                } else if (this.getAppVersionNumber() != other.getAppVersionNumber()) {
                    return false;
                } else if (!this.getSourceChannel().equals(other.getSourceChannel())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        /**
         * Mixes each field number 1 to 12 before its value; the three long fields go through
         * Internal.hashLong.
         */
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779;
                hash = hash * 37 + getDescriptor().hashCode();
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getToken().hashCode();
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getOpenId().hashCode();
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getUnionId().hashCode();
                hash = hash * 37 + 4;
                hash = hash * 53 + this.getUin().hashCode();
                hash = hash * 37 + 5;
                hash = hash * 53 + this.getDeviceId().hashCode();
                hash = hash * 37 + 6;
                hash = hash * 53 + this.getDeviceType();
                hash = hash * 37 + 7;
                hash = hash * 53 + this.getClientVersion();
                hash = hash * 37 + 8;
                // hashLong XORs the high and low 32 bits, so two timestamps differing only in
                // their upper bits still hash apart.
                hash = hash * 53 + Internal.hashLong(this.getExpiredAt());
                hash = hash * 37 + 9;
                hash = hash * 53 + Internal.hashLong(this.getLastUpdateTime());
                hash = hash * 37 + 10;
                hash = hash * 53 + this.getLoginIp().hashCode();
                hash = hash * 37 + 11;
                hash = hash * 53 + Internal.hashLong(this.getAppVersionNumber());
                hash = hash * 37 + 12;
                hash = hash * 53 + this.getSourceChannel().hashCode();
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * In-memory overloads parse the whole input with PARSER and throw
         * InvalidProtocolBufferException on malformed data.
         */
        public static UserLoginInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (UserLoginInfo)PARSER.parseFrom(data);
        }

        public static UserLoginInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserLoginInfo)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UserLoginInfo)PARSER.parseFrom(data);
        }

        public static UserLoginInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserLoginInfo)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UserLoginInfo)PARSER.parseFrom(data);
        }

        public static UserLoginInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UserLoginInfo)PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginInfo parseFrom(InputStream input) throws IOException {
            return (UserLoginInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserLoginInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserLoginInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Length-prefixed read: a varint byte count followed by the message, with null returned
         * when the stream is already at its end.
         */
        public static UserLoginInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (UserLoginInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserLoginInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserLoginInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserLoginInfo parseFrom(CodedInputStream input) throws IOException {
            return (UserLoginInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserLoginInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UserLoginInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype's non-default fields through mergeLoginInfo into a blank builder.
         */
        public static Builder newBuilder(UserLoginInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeLoginInfo(prototype);
        }

        
        /**
         * The shared empty instance yields a blank Builder; otherwise this message is copied in
         * through mergeLoginInfo.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeLoginInfo(this);
        }

        
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static UserLoginInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserLoginInfo> parser() {
            return PARSER;
        }

        
        public Parser<UserLoginInfo> getParserForType() {
            return PARSER;
        }

        
        public UserLoginInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            // The shared empty instance and the stateless parser are both ready once this class
            // has initialized.
            DEFAULT_INSTANCE = new UserLoginInfo();
            PARSER = new AbstractParser<UserLoginInfo>() {
                @Override
                public UserLoginInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new UserLoginInfo(input, extensionRegistry);
                }
            };
        }

        /**
         * Staging copies of all twelve fields; buildPartial moves them into a new UserLoginInfo.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserLoginInfoOrBuilder {
            private Object token_ = "";
            private Object openId_ = "";
            private Object unionId_ = "";
            private Object uin_ = "";
            private Object deviceId_ = "";
            /**
             * Numeric fields start at Java's zero defaults, which equal the protobuf defaults.
             */
            private int deviceType_;
            private int clientVersion_;
            private long expiredAt_;
            private long lastUpdateTime_;
            private Object loginIp_ = "";
            private long appVersionNumber_;
            private Object sourceChannel_ = "";

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_UserLoginInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(UserLoginInfo.class, Builder.class);
            }

            
            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserLoginInfo.alwaysUseFieldBuilders) {
                }

            }

            
            public Descriptors.Descriptor getDescriptorForType() {
                return UserInfo.internal_static_trpc_ehe_common_user_info_UserLoginInfo_descriptor;
            }

            
            public UserLoginInfo getDefaultInstanceForType() {
                return UserLoginInfo.getDefaultInstance();
            }

            
            public UserLoginInfo build() {
                UserLoginInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            
            /**
             * Copies all twelve values; the string references are shared because both String and
             * ByteString are immutable.
             */
            public UserLoginInfo buildPartial() {
                UserLoginInfo result = new UserLoginInfo(this);
                result.token_ = this.token_;
                result.openId_ = this.openId_;
                result.unionId_ = this.unionId_;
                result.uin_ = this.uin_;
                result.deviceId_ = this.deviceId_;
                result.deviceType_ = this.deviceType_;
                result.clientVersion_ = this.clientVersion_;
                result.expiredAt_ = this.expiredAt_;
                result.lastUpdateTime_ = this.lastUpdateTime_;
                result.loginIp_ = this.loginIp_;
                result.appVersionNumber_ = this.appVersionNumber_;
                result.sourceChannel_ = this.sourceChannel_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A UserLoginInfo goes through mergeLoginInfo; any other Message type goes through the
             * base class's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof UserLoginInfo) {
                    return this.mergeLoginInfo((UserLoginInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies each field that is non-default in other and adds other's unknown fields.
             * Example: this builder has token "t1" and expiredAt 100, and other has token "",
             * expiredAt 200 and device type 3. Afterwards the builder holds token "t1", expiredAt
             * 200 and device type 3.
             */
            public Builder mergeLoginInfo(UserLoginInfo other) {
                if (other == UserLoginInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getToken().isEmpty()) {
                        this.token_ = other.token_;
                        this.onChanged();
                    }

                    if (!other.getOpenId().isEmpty()) {
                        this.openId_ = other.openId_;
                        this.onChanged();
                    }

                    if (!other.getUnionId().isEmpty()) {
                        this.unionId_ = other.unionId_;
                        this.onChanged();
                    }

                    if (!other.getUin().isEmpty()) {
                        this.uin_ = other.uin_;
                        this.onChanged();
                    }

                    if (!other.getDeviceId().isEmpty()) {
                        this.deviceId_ = other.deviceId_;
                        this.onChanged();
                    }

                    // A zero device type in other is treated as unset and does not overwrite this
                    // builder's value.
                    if (other.getDeviceType() != 0) {
                        this.setDeviceType(other.getDeviceType());
                    }

                    if (other.getClientVersion() != 0) {
                        this.setClientVersion(other.getClientVersion());
                    }

                    if (other.getExpiredAt() != 0L) {
                        this.setExpiredAt(other.getExpiredAt());
                    }

                    if (other.getLastUpdateTime() != 0L) {
                        this.setLastUpdateTime(other.getLastUpdateTime());
                    }

                    if (!other.getLoginIp().isEmpty()) {
                        this.loginIp_ = other.loginIp_;
                        this.onChanged();
                    }

                    if (other.getAppVersionNumber() != 0L) {
                        this.setAppVersionNumber(other.getAppVersionNumber());
                    }

                    if (!other.getSourceChannel().isEmpty()) {
                        this.sourceChannel_ = other.sourceChannel_;
                        this.onChanged();
                    }

                    // Unknown fields carry over even when every known field in other was default.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Parses and merges; on a parse error the unfinished message is merged first, so the
             * builder can be left holding part of the failed input.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserLoginInfo parsedMessage = null;

                try {
                    parsedMessage = (UserLoginInfo)UserLoginInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserLoginInfo)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeLoginInfo(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Stores any long; 0 matches the default and is left out when written.
             */
            public Builder setAppVersionNumber(long value) {
                this.appVersionNumber_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Stores any int; negative values are written as ten-byte varints.
             */
            public Builder setClientVersion(int value) {
                this.clientVersion_ = value;
                this.onChanged();
                return this;
            }

            public Builder setDeviceType(int value) {
                this.deviceType_ = value;
                this.onChanged();
                return this;
            }

            /**
             * No range or ordering against lastUpdateTime is enforced here; the value is written
             * as given.
             */
            public Builder setExpiredAt(long value) {
                this.expiredAt_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Stores any long; 0 is treated as unset by writeTo and by mergeLoginInfo.
             */
            public Builder setLastUpdateTime(long value) {
                this.lastUpdateTime_ = value;
                this.onChanged();
                return this;
            }

            
            /**
             * Overridden only for the Builder return type; the new fields are added to those
             * already present.
             */
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

        }
    }

    /**
     * Enum behind the pendant_type fields of UserSummary and UserProfile. The constants are
     * declared in the schema's order, so ordinal() equals the descriptor index. UNRECOGNIZED (-1)
     * stands for any wire number not listed and has no descriptor of its own.
     */
    public static enum PendantType implements ProtocolMessageEnum {
        PENDANT_TYPE_PENGUIN_AVATAR(0),
        PENDANT_TYPE_YELLOW_AVATAR(1),
        PENDANT_TYPE_CUSTOM_AVATAR(2),
        UNRECOGNIZED(-1);

        /**
         * Plain int copies of the numbers, usable in switch labels and with setPendantTypeValue.
         */
        public static final int PENDANT_TYPE_PENGUIN_AVATAR_VALUE = 0;
        public static final int PENDANT_TYPE_YELLOW_AVATAR_VALUE = 1;
        public static final int PENDANT_TYPE_CUSTOM_AVATAR_VALUE = 2;
        /**
         * Number-to-constant lookup exposed through internalGetValueMap; like forNumber, it
         * returns null for unlisted numbers.
         */
        private static final Internal.EnumLiteMap<PendantType> internalValueMap = new Internal.EnumLiteMap<PendantType>() {
            public PendantType findValueByNumber(int number) {
                return PendantType.forNumber(number);
            }
        };
        /**
         * Cached values() array, indexed by descriptor index in valueOf(EnumValueDescriptor). It
         * also holds UNRECOGNIZED at index 3, which no descriptor index in this enum reaches.
         */
        private static final PendantType[] VALUES = values();
        private final int value;

        /**
         * Throws for UNRECOGNIZED because -1 is not a wire value. The message classes work from
         * the raw int, so an unlisted number never reaches this method there.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        /**
         * Deprecated alias of forNumber; the message getters still call it and map its null to
         * UNRECOGNIZED.
         */
        @Deprecated
        public static PendantType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0, 1 and 2 to their constants and returns null for anything else, including -1; it
         * never returns UNRECOGNIZED.
         */
        public static PendantType forNumber(int value) {
            switch(value) {
                case 0:
                    return PENDANT_TYPE_PENGUIN_AVATAR;
                case 1:
                    return PENDANT_TYPE_YELLOW_AVATAR;
                case 2:
                    return PENDANT_TYPE_CUSTOM_AVATAR;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PendantType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Looks up the descriptor by ordinal, which works because the first three constants match
         * the schema order; ordinal 1 gives PENDANT_TYPE_YELLOW_AVATAR's descriptor.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
                return getDescriptor().getValues().get(this.ordinal());
            }
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Index 0 because PendantType is the first enum in the schema text.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return UserInfo.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Rejects descriptors that belong to another enum. An index of -1 maps to UNRECOGNIZED;
         * any other index selects from VALUES, so index 2 gives PENDANT_TYPE_CUSTOM_AVATAR.
         */
        public static PendantType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                // Depends on VALUES following descriptor order, which holds as long as the
                // declaration order matches the schema text.
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }

        /**
         * Stores the wire number; it stays fixed for each constant.
         */
        private PendantType(int value) {
            this.value = value;
        }
    }

    /**
     * Second enum in the schema, with numbers 0 to 2 and the same UNRECOGNIZED handling and
     * ordinal-to-descriptor mapping as PendantType.
     */
    public static enum AvatarType implements ProtocolMessageEnum {
        AVATAR_TYPE_UNKNOWN(0),
        AVATAR_TYPE_FROM_WX(1),
        AVATAR_TYPE_PRESET(2),
        UNRECOGNIZED(-1);

        public static final int AVATAR_TYPE_UNKNOWN_VALUE = 0;
        public static final int AVATAR_TYPE_FROM_WX_VALUE = 1;
        public static final int AVATAR_TYPE_PRESET_VALUE = 2;
        /**
         * Returns null for numbers outside 0–2, just as forNumber does.
         */
        private static final Internal.EnumLiteMap<AvatarType> internalValueMap = new Internal.EnumLiteMap<AvatarType>() {
            public AvatarType findValueByNumber(int number) {
                return AvatarType.forNumber(number);
            }
        };
        private static final AvatarType[] VALUES = values();
        private final int value;

        /**
         * Throws for UNRECOGNIZED; the listed constants return 0, 1 or 2.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static AvatarType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0, 1 and 2 to constants and returns null otherwise; UNRECOGNIZED is never returned.
         */
        public static AvatarType forNumber(int value) {
            switch(value) {
                case 0:
                    return AVATAR_TYPE_UNKNOWN;
                case 1:
                    return AVATAR_TYPE_FROM_WX;
                case 2:
                    return AVATAR_TYPE_PRESET;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AvatarType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Ordinal lookup, valid because the first three constants are declared in schema order.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
                return getDescriptor().getValues().get(this.ordinal());
            }
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Index 1 because AvatarType is the second enum in the schema text; moving it would bind
         * this enum to the wrong descriptor.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return UserInfo.getDescriptor().getEnumTypes().get(1);
        }

        /**
         * Rejects descriptors from another enum; index -1 gives UNRECOGNIZED, and other indexes
         * select from VALUES.
         */
        public static AvatarType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }

        private AvatarType(int value) {
            this.value = value;
        }
    }

    /**
     * Empty marker shared by UserLoginInfo and its Builder. It adds no accessors beyond
     * MessageOrBuilder, so field values must be read through the concrete types or through
     * descriptors.
     */
    public interface UserLoginInfoOrBuilder extends MessageOrBuilder {}

    /**
     * Empty marker shared by UserSummary and its Builder, with the same limits as
     * UserLoginInfoOrBuilder.
     */
    public interface UserSummaryOrBuilder extends MessageOrBuilder {}

    static {
        // Binds each message descriptor by its position in the schema text: UserSummary 0,
        // UserProfile 1, InviteCodeInfo 2, UserLoginInfo 3. This block runs after descriptor is
        // assigned at the top, because static initializers run in textual order.
        internal_static_trpc_ehe_common_user_info_UserSummary_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        // An accessor table takes one name per field in field-number order.
        // ensureFieldAccessorsInitialized later uses these names to find accessor methods for
        // reflective access, so the array length and order must track the schema's fields.
        internal_static_trpc_ehe_common_user_info_UserSummary_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_trpc_ehe_common_user_info_UserSummary_descriptor, new String[]{"", "Nickname", "Avatar", "PendantType"});
        internal_static_trpc_ehe_common_user_info_UserProfile_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        // Eight entries, one for each UserProfile field from 1 to 8.
        internal_static_trpc_ehe_common_user_info_UserProfile_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_trpc_ehe_common_user_info_UserProfile_descriptor, new String[]{"", "OpenId", "UnionId", "Nickname", "Avatar", "PendantType", "DisplayId", "RegisteredDuration"});
        internal_static_trpc_ehe_common_user_info_InviteCodeInfo_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
        // Three entries matching InviteCodeInfo's fields 1 to 3 and its getters getInviteCode,
        // getUsedCount and getMaxUseCount.
        internal_static_trpc_ehe_common_user_info_InviteCodeInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_trpc_ehe_common_user_info_InviteCodeInfo_descriptor, new String[]{"InviteCode", "UsedCount", "MaxUseCount"});
        internal_static_trpc_ehe_common_user_info_UserLoginInfo_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
        // Twelve entries, one for each UserLoginInfo field from 1 to 12 in order.
        internal_static_trpc_ehe_common_user_info_UserLoginInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_trpc_ehe_common_user_info_UserLoginInfo_descriptor, new String[]{"Token", "OpenId", "UnionId", "", "DeviceId", "DeviceType", "ClientVersion", "ExpiredAt", "LastUpdateTime", "LoginIp", "AppVersionNumber", "SourceChannel"});
    }
}
