/*
 * Defines six protobuf messages for a time-balance query and a recharge query. Each message is
 * immutable and has a nested builder, and all of them share static descriptor state. A caller
 * fills a builder through setters or merges and calls build() to get a frozen message, which
 * writeTo and getSerializedSize turn into wire bytes. In the other direction, each type's static
 * parseFrom methods hand bytes to its PARSER, which runs a fresh builder through
 * mergeFrom(CodedInputStream) and returns buildPartial(). ZennoRioTimeBalanceInfo holds a repeated
 * list of BusyTime entries and is itself nested in GetZennoRioTimeBalanceResponse, so merging and
 * parsing recurse through those builders. Every type reads its descriptor and accessor table from
 * static fields of ZennoRioAssetPB, which the static block at the end fills once; messages cache
 * their size and hash after the first computation.
 */
package com.tencent.trpcprotocol.ehe.asset_service.cloud_game_asset;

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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import io.envoyproxy.pgv.validate.Validate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class ZennoRioAssetPB {
	/**
	 * Request message with an optional nested BaseRequest as field 1 and a pkg name string as
	 * field 2. Instances are created only through Builder, PARSER or the default instance, and
	 * have no setters once built.
	 */
	public static final class GetZennoRioTimeBalanceRequest extends
			GeneratedMessageV3 implements
			MessageOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use GetZennoRioTimeBalanceRequest.newBuilder() to construct.
		private GetZennoRioTimeBalanceRequest(
				GeneratedMessageV3.Builder<?> builder) {
			// Takes the unknown-field set from the builder through the superclass; the field
			// values themselves are assigned afterwards by Builder.buildPartial, not here.
			super(builder);
		}

		/**
		 * Used for DEFAULT_INSTANCE and by newInstance. pkgName_ starts as an empty String so
		 * getters and writeTo never see null, while baseRequest_ stays null, which means unset.
		 */
		private GetZennoRioTimeBalanceRequest() {
			pkgName_ = "";
		}

		/**
		 * Fields read during parsing that this type does not recognize live here; writeTo re-emits
		 * them and equals and hashCode include them.
		 */
		@java.lang.Override public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Reads a static field of the outer class, so the first call depends on the
		 * ZennoRioAssetPB static block having filled it.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return ZennoRioAssetPB.zennoRioTimeBalanceRequestDescriptor;
		}

		@java.lang.Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			// ensureFieldAccessorsInitialized binds the accessor names in the table to this class
			// and its Builder on first reflective use; later calls get the already-bound table.
			return ZennoRioAssetPB.zennoRioTimeBalanceRequestAccessorTable
					.ensureFieldAccessorsInitialized(
					GetZennoRioTimeBalanceRequest.class, Builder.class);
		}

		/**
		 * Field numbers are used by hashCode to keep different fields with equal values from
		 * hashing alike.
		 */
		public static final int BASE_REQUEST_FIELD_NUMBER = 1;
		/**
		 * null means the field is unset. hasBaseRequest tests exactly that, while getBaseRequest
		 * substitutes the default instance so callers never receive null.
		 */
		private com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequest baseRequest_;
		/**
		 * @return Whether the baseRequest field is set.
		 */
		public boolean hasBaseRequest() {
			return baseRequest_ != null;
		}
		/**
		 * @return The baseRequest.
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequest getBaseRequest() {
			// An unset field and a field set to an empty BaseRequest both return equal messages
			// here; only hasBaseRequest tells the two apart.
			return baseRequest_ == null ? com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
		}
		/**
		 * @return The baseRequest.
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequestOrBuilder getBaseRequestOrBuilder() {
			// An immutable message serves as its own read view, so the plain getter result is
			// returned.
			return getBaseRequest();
		}

		public static final int PKG_NAME_FIELD_NUMBER = 2;
		/**
		 * Holds either a String or a ByteString standing for the same UTF-8 text. It is volatile
		 * so that the form cached by one getter becomes visible to other threads.
		 */
		private volatile Object pkgName_;
		/**
		 * @return The pkgName.
		 */
		public String getPkgName() {
			// Reads the field once into a local, so the type check and the cast always see the
			// same object even if another thread swaps the cached form in between.
			Object ref = pkgName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
					(ByteString) ref;
				// Decodes once and stores the String, so later calls skip decoding. Two threads
				// racing here both decode and store equal strings.
				String s = bs.toStringUtf8();
				pkgName_ = s;
				return s;
			}
		}
		/**
		 * @return The bytes for pkgName.
		 */
		public ByteString
				getPkgNameBytes() {
			Object ref = pkgName_;
			if (ref instanceof String) {
				// Encodes once and caches the ByteString. After this, the next getPkgName call
				// decodes again, so alternating the two getters flips the cached form each time.
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				pkgName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not. No field
		 * here is required, so the first check always stores 1 and returns true.
		 */
		private byte memoizedIsInitialized = -1;
		@java.lang.Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@java.lang.Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Fields are written in field-number order, and only when they are not at their proto3
			// default; an unset message or an empty string costs no bytes.
			if (baseRequest_ != null) {
				output.writeMessage(1, getBaseRequest());
			}
			// isStringEmpty accepts either stored form, so testing for emptiness does not force a
			// String/ByteString conversion.
			if (!GeneratedMessageV3.isStringEmpty(pkgName_)) {
				GeneratedMessageV3.writeString(output, 2, pkgName_);
			}
			// Unknown fields go last, so bytes this type did not recognize when parsing pass
			// through unchanged on re-serialization.
			unknownFields.writeTo(output);
		}

		@java.lang.Override
		public int getSerializedSize() {
			// memoizedSize is -1 until first computed. The cached value stays valid because a
			// built message offers no way to change its fields.
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			// Must match writeTo field for field, because callers size buffers and length prefixes
			// from it. For example, a pkg name of "abc" adds 1 tag byte, 1 length byte and 3 text
			// bytes, so 5.
			if (baseRequest_ != null) {
				size += CodedOutputStream
						.computeMessageSize(1, getBaseRequest());
			}
			if (!GeneratedMessageV3.isStringEmpty(pkgName_)) {
				size += GeneratedMessageV3.computeStringSize(2, pkgName_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@java.lang.Override
		public boolean equals(final Object obj) {
			// Identity is checked first to skip field comparison for the same object.
			if (obj == this) {
				return true;
			}
			// Objects of any other type go to the superclass, which compares them through
			// descriptors and reflection.
			if (!(obj instanceof GetZennoRioTimeBalanceRequest)) {
				return super.equals(obj);
			}
			GetZennoRioTimeBalanceRequest other = (GetZennoRioTimeBalanceRequest) obj;

			// Presence is compared before content, so an unset base request never equals one set
			// to an empty BaseRequest, even though both getters return equal objects.
			if (hasBaseRequest() != other.hasBaseRequest()) return false;
			if (hasBaseRequest()) {
				if (!getBaseRequest()
						.equals(other.getBaseRequest())) return false;
			}
			// Texts compare by value whether each side stores a String or a ByteString, because
			// getPkgName decodes as needed.
			if (!getPkgName()
					.equals(other.getPkgName())) return false;
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@java.lang.Override
		public int hashCode() {
			// A cached value of 0 counts as "not yet computed"; a hash that really comes out as 0
			// is recomputed on each call but is still correct.
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			// The hash starts at 41 and mixes the descriptor with 19. Each field then adds its
			// number times 37 and its value times 53, and unknown fields finish with 29; after the
			// first step, hash = 779 + descriptor hash.
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			// The message field is mixed in only when present, which matches equals; the pkg name
			// is always mixed in, even when empty.
			if (hasBaseRequest()) {
				hash = (37 * hash) + BASE_REQUEST_FIELD_NUMBER;
				hash = (53 * hash) + getBaseRequest().hashCode();
			}
			hash = (37 * hash) + PKG_NAME_FIELD_NUMBER;
			hash = (53 * hash) + getPkgName().hashCode();
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static GetZennoRioTimeBalanceRequest parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			// Byte-based overloads hand the data to PARSER. AbstractParser throws
			// InvalidProtocolBufferException for malformed bytes and also when the result is not
			// initialized.
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(InputStream input)
				throws IOException {
			// Stream overloads go through parseWithIOException, so an IOException from the stream
			// reaches the caller as itself instead of wrapped as a parse error.
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		/**
		 * The delimited form reads a varint length and then exactly that many bytes, so several
		 * messages can follow one another on one stream; it returns null when the stream is
		 * already at its end.
		 */
		public static GetZennoRioTimeBalanceRequest parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeBalanceRequest parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeBalanceRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@java.lang.Override
		public Builder newBuilderForType() {
			return newBuilder();
		}
		public static Builder newBuilder() {
			// DEFAULT_INSTANCE is the receiver, so toBuilder takes its cheap branch and returns an
			// empty Builder without merging.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(GetZennoRioTimeBalanceRequest prototype) {
			// Copies the prototype by merging it into an empty builder. mergeRequest skips only
			// default values, so the copy serializes the same as the prototype.
			return DEFAULT_INSTANCE.toBuilder().mergeRequest(prototype);
		}
		@java.lang.Override
		public Builder toBuilder() {
			// A new Builder already holds all defaults, so the default instance needs no merge.
			// Any other message is merged into a fresh builder and is left unchanged itself.
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeRequest(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			// Used when this message is nested inside a parent builder; the parent passed in is
			// notified through onChanged whenever this builder's content changes.
			Builder builder = new Builder(parent);
			return builder;
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			// Reflection hook that returns a fresh instance in default state.
			return new GetZennoRioTimeBalanceRequest();
		}

		/**
		 * Protobuf type {@code trpc.ehe.asset_service.GetZennoRioTimeBalanceRequest}
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				MessageOrBuilder {
			/**
			 * Builders use the same accessor table as their message, bound to both classes at
			 * once.
			 */
			@java.lang.Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ZennoRioAssetPB.zennoRioTimeBalanceRequestAccessorTable
						.ensureFieldAccessorsInitialized(
						GetZennoRioTimeBalanceRequest.class, Builder.class);
			}

			// Construct using GetZennoRioTimeBalanceRequest.newBuilder()
			private Builder() {
			}

			/**
			 * A builder made with a parent reports its changes to that parent, which lets nested
			 * builders keep the outer builder's state current.
			 */
			private Builder(
					BuilderParent parent) {
				super(parent);
			}
			@java.lang.Override
			public Builder clear() {
				super.clear();
				// Both branches null the stored value. When a field builder exists it is dropped
				// rather than cleared, so a nested builder handed out earlier no longer feeds this
				// one.
				if (baseRequestBuilder_ == null) {
					baseRequest_ = null;
				} else {
					baseRequest_ = null;
					baseRequestBuilder_ = null;
				}
				// The pkg name returns to an empty String, its proto3 default.
				pkgName_ = "";

				return this;
			}

			@java.lang.Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return ZennoRioAssetPB.zennoRioTimeBalanceRequestDescriptor;
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceRequest getDefaultInstanceForType() {
				return GetZennoRioTimeBalanceRequest.getDefaultInstance();
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceRequest build() {
				// Same as buildPartial plus an initialization check, which cannot fail for this
				// type because it has no required fields.
				GetZennoRioTimeBalanceRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceRequest buildPartial() {
				// Copies the builder's current values into a new message. Only immutable values
				// are shared, so the builder stays usable and later edits to it do not reach the
				// returned message.
				GetZennoRioTimeBalanceRequest result = new GetZennoRioTimeBalanceRequest(this);
				if (baseRequestBuilder_ == null) {
					result.baseRequest_ = baseRequest_;
				} else {
					// With a nested field builder active, its build() freezes the nested value for
					// the result.
					result.baseRequest_ = baseRequestBuilder_.build();
				}
				result.pkgName_ = pkgName_;
				// onBuilt resets the builder's change tracking, so the next change notifies the
				// parent builder again.
				onBuilt();
				return result;
			}

			@java.lang.Override
			public Builder clone() {
				return super.clone();
			}
			/**
			 * These overrides only narrow the return type to Builder for chaining; the superclass
			 * does the work reflectively through the accessor table.
			 */
			@java.lang.Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@java.lang.Override
			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@java.lang.Override
			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@java.lang.Override
			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@java.lang.Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@java.lang.Override
			public Builder mergeFrom(Message other) {
				// Same-type merges take the typed path; other message types go through the
				// reflective merge of the superclass.
				if (other instanceof GetZennoRioTimeBalanceRequest) {
					return mergeRequest((GetZennoRioTimeBalanceRequest)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeRequest(GetZennoRioTimeBalanceRequest other) {
				// Merging the shared default instance would change nothing, so it returns at once.
				if (other == GetZennoRioTimeBalanceRequest.getDefaultInstance()) return this;
				// A nested value already present is merged into field by field rather than
				// replaced.
				if (other.hasBaseRequest()) {
					mergeBaseRequest(other.getBaseRequest());
				}
				// Only non-empty text overwrites, so an empty pkg name in other never clears this
				// builder's value; for example, "a" merged with "" stays "a".
				if (!other.getPkgName().isEmpty()) {
					// The other message's stored form, String or ByteString, is taken directly
					// without decoding it.
					pkgName_ = other.pkgName_;
					onChanged();
				}
				// Unknown fields of both sides are combined, so neither side's unrecognized data
				// is lost.
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@java.lang.Override
			public final boolean isInitialized() {
				// A builder of this type always counts as initialized, because it has no required
				// fields.
				return true;
			}

			@java.lang.Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// The registry must be non-null even though this type declares no extensions.
				if (extensionRegistry == null) {
          throw new NullPointerException();
        }
				try {
					boolean done = false;
					while (!done) {
						// readTag returns 0 at the end of the input, which ends the loop. Every
						// other tag is (field number << 3) | wire type.
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
              								// 10 = 1 << 3 | 2, which is field 1 as
              								// length-delimited data. The nested request is parsed
              								// straight into the nested builder, so a repeated
              								// field 1 merges into the earlier one.
              								case 10: {
                  input.readMessage(
                      getBaseRequestFieldBuilder().getBuilder(),
                      extensionRegistry);
                  break;
                } 								case 18: {
                  // 18 = 2 << 3 | 2, the pkg name. readStringRequireUtf8 throws on invalid UTF-8,
                  // and a later occurrence replaces an earlier one.
                  pkgName_ = input.readStringRequireUtf8();

                  break;
                } 								default: {
                  // Unrecognized tags are kept as unknown fields. parseUnknownField returns false
                  // for an end-group tag, which also stops the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; 
                  }
                  break;
                } 							}
					}
				} catch (InvalidProtocolBufferException e) {
					// unwrapIOException rethrows the underlying IOException when the parse error
					// only wrapped one, so callers see the original cause type.
					throw e.unwrapIOException();
				} finally {
					// onChanged runs even when parsing fails, so a parent builder still learns
					// about the fields read before the error.
					onChanged();
				} 				return this;
			}

			/**
			 * The nested value lives in one of two forms: a plain message here, or the field
			 * builder below. Once the field builder exists, this field stays null and the field
			 * builder owns the value.
			 */
			private BasePb.BaseRequest baseRequest_;
			private SingleFieldBuilderV3<
					BasePb.BaseRequest, BasePb.BaseRequest.Builder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;
			/**
			 * @return The baseRequest.
			 */
			public BasePb.BaseRequest getBaseRequest() {
				// Without a field builder, an unset value reads as the default instance; with one,
				// the field builder's current message is returned.
				if (baseRequestBuilder_ == null) {
					return baseRequest_ == null ? BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
				} else {
					return baseRequestBuilder_.getMessage();
				}
			}
			public Builder setBaseRequest(BasePb.BaseRequest value) {
				// Null is rejected only on the plain path; when a field builder exists, setMessage
				// receives the value.
				if (baseRequestBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					baseRequest_ = value;
					onChanged();
				} else {
					baseRequestBuilder_.setMessage(value);
				}
				return this;
			}
			public Builder mergeBaseRequest(BasePb.BaseRequest value) {
				if (baseRequestBuilder_ == null) {
					if (baseRequest_ != null) {
						// With a value already present, it is copied into a builder, the new value
						// is merged over it, and the result is frozen, so fields set in value win
						// and the others keep their old contents.
						baseRequest_ =
								BasePb.BaseRequest.newBuilder(baseRequest_).mergeFrom(value).buildPartial();
					} else {
						// With nothing present yet, value is adopted as it is without copying,
						// since messages are immutable.
						baseRequest_ = value;
					}
					onChanged();
				} else {
					baseRequestBuilder_.mergeFrom(value);
				}

				return this;
			}
			private SingleFieldBuilderV3<
					BasePb.BaseRequest, BasePb.BaseRequest.Builder, BasePb.BaseRequestOrBuilder>
			getBaseRequestFieldBuilder() {
				// The field builder is created lazily from the current value, the parent link used
				// for change notices, and the builder's current change state.
				if (baseRequestBuilder_ == null) {
					baseRequestBuilder_ = new SingleFieldBuilderV3<BasePb.BaseRequest, BasePb.BaseRequest.Builder, BasePb.BaseRequestOrBuilder>(
							getBaseRequest(),
							getParentForChildren(),
							isClean());
					// Nulled so that only the field builder holds the value from now on; the
					// getters and buildPartial switch to the field-builder branch.
					baseRequest_ = null;
				}
				return baseRequestBuilder_;
			}

			/**
			 * String or ByteString, like the message field. setPkgName and parsing store a String,
			 * while mergeRequest may store a ByteString.
			 */
			private Object pkgName_ = "";
			public String getPkgName() {
				Object ref = pkgName_;
				if (ref instanceof String) {
					return (String) ref;
				}
				// Reached only when a ByteString is stored; it is decoded and the String cached
				// for later calls.
				String s = ((ByteString) ref).toStringUtf8();
				pkgName_ = s;
				return s;
			}
			/**
			 * @param value The pkgName to set.
			 * @return This builder for chaining.
			 */
			public Builder setPkgName(
					String value) {
				// Null is rejected up front, so the stored form is never null.
				if (value == null) {
					throw new NullPointerException();
				}

				pkgName_ = value;
				onChanged();
				return this;
			}

			@java.lang.Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				// Declared final with the narrowed return type; delegates to the superclass.
				return super.setUnknownFields(unknownFields);
			}

			@java.lang.Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * A shared, immutable empty message. getDefaultInstance, newBuilder and the getters of any
		 * unset fields that hold this type all return it.
		 */
		private static final GetZennoRioTimeBalanceRequest DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new GetZennoRioTimeBalanceRequest();
		}

		public static GetZennoRioTimeBalanceRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Parses by filling a fresh builder. On failure, the thrown exception carries whatever was
		 * read so far through setUnfinishedMessage, so a caller can inspect the partial message.
		 */
		private static final Parser<GetZennoRioTimeBalanceRequest>
				PARSER = new AbstractParser<GetZennoRioTimeBalanceRequest>() {
			@java.lang.Override
			public GetZennoRioTimeBalanceRequest parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				Builder builder = newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// Every failure becomes InvalidProtocolBufferException: uninitialized-message
					// errors are converted, and plain IO errors are wrapped, each with the partial
					// message attached.
					throw e.setUnfinishedMessage(builder.buildPartial());
				} catch (UninitializedMessageException e) {
					throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e)
							.setUnfinishedMessage(builder.buildPartial());
				}
				// buildPartial skips the initialization check; AbstractParser's public parseFrom
				// methods apply that check afterwards.
				return builder.buildPartial();
			}
		};

		public static Parser<GetZennoRioTimeBalanceRequest> parser() {
			return PARSER;
		}

		@java.lang.Override
		public Parser<GetZennoRioTimeBalanceRequest> getParserForType() {
			return PARSER;
		}

		@java.lang.Override
		public GetZennoRioTimeBalanceRequest getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Time-balance payload with three int32 values, five int64 values, one string and a repeated
	 * list of BusyTime entries. It is nested as field 3 of GetZennoRioTimeBalanceResponse.
	 */
	public static final class ZennoRioTimeBalanceInfo extends
			GeneratedMessageV3 implements
			ZennoRioTimeBalanceInfoOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use ZennoRioTimeBalanceInfo.newBuilder() to construct.
		private ZennoRioTimeBalanceInfo(
				GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * busyTimes_ starts as the shared immutable empty list; built and parsed messages get
		 * their list from the builder instead.
		 */
		private ZennoRioTimeBalanceInfo() {
			exitableScenes_ = "";
			busyTimes_ = java.util.Collections.emptyList();
		}

		/**
		 * Unknown fields from parsing are kept and written back by writeTo.
		 */
		@java.lang.Override public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Resolved from the outer class's static field, which the static block sets as message
		 * type 1.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return ZennoRioAssetPB.zennoRioTimeBalanceInfoDescriptor;
		}

		@java.lang.Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return ZennoRioAssetPB.zennoRioTimeBalanceInfoAccessorTable
					.ensureFieldAccessorsInitialized(
					ZennoRioTimeBalanceInfo.class, Builder.class);
		}

		public static final int TODAY_LEFT_TIME_FIELD_NUMBER = 1;
		/**
		 * Scalar fields have no presence tracking, so 0 and "never set" cannot be told apart, and
		 * neither is written to the wire.
		 */
		private int todayLeftTime_;
		/**
		 * <code>int32 today_left_time = 1;</code>
		 * @return The todayLeftTime.
		 */
		public int getTodayLeftTime() {
			return todayLeftTime_;
		}

		public static final int HARD_LEFT_TIME_FIELD_NUMBER = 2;
		private int hardLeftTime_;
		/**
		 * <code>int32 hard_left_time = 2;</code>
		 * @return The hardLeftTime.
		 */
		public int getHardLeftTime() {
			return hardLeftTime_;
		}

		public static final int EXITABLE_SCENES_FIELD_NUMBER = 3;
		/**
		 * String or ByteString, converted lazily and cached by the two getters below, in the same
		 * way as pkg name in the request.
		 */
		private volatile Object exitableScenes_;
		/**
		 * <code>string exitable_scenes = 3;</code>
		 * @return The exitableScenes.
		 */
		public String getExitableScenes() {
			// Reads the field once into a local, so the check and the cast agree even while
			// another thread swaps the cached form.
			Object ref = exitableScenes_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
					(ByteString) ref;
				String s = bs.toStringUtf8();
				exitableScenes_ = s;
				return s;
			}
		}
		/**
		 * <code>string exitable_scenes = 3;</code>
		 * @return The bytes for exitableScenes.
		 */
		public ByteString
				getExitableScenesBytes() {
			// Encoding caches the bytes, so the next text read decodes again; alternating calls
			// switch the stored form each time.
			Object ref = exitableScenes_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				exitableScenes_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int LIMIT_TIME_FIELD_NUMBER = 4;
		private int limitTime_;
		/**
		 * <code>int32 limit_time = 4;</code>
		 * @return The limitTime.
		 */
		public int getLimitTime() {
			return limitTime_;
		}

		public static final int EHE_CARD_END_TIME_FIELD_NUMBER = 5;
		/**
		 * Plain int64 value; zero is the default and is omitted on the wire like the other
		 * scalars.
		 */
		private long eheCardEndTime_;
		/**
		 * <code>int64 ehe_card_end_time = 5;</code>
		 * @return The eheCardEndTime.
		 */
		public long getEheCardEndTime() {
			return eheCardEndTime_;
		}

		public static final int SERVER_TIME_FIELD_NUMBER = 6;
		private long serverTime_;
		/**
		 * <code>int64 server_time = 6;</code>
		 * @return The serverTime.
		 */
		public long getServerTime() {
			return serverTime_;
		}

		public static final int NEXT_DAY_START_TIME_FIELD_NUMBER = 7;
		private long nextDayStartTime_;
		/**
		 * <code>int64 next_day_start_time = 7;</code>
		 * @return The nextDayStartTime.
		 */
		public long getNextDayStartTime() {
			return nextDayStartTime_;
		}

		public static final int GAIN_TIME_FIELD_NUMBER = 8;
		private long gainTime_;
		/**
		 * <code>int64 gain_time = 8;</code>
		 * @return The gainTime.
		 */
		public long getGainTime() {
			return gainTime_;
		}

		public static final int BUSY_TIMES_FIELD_NUMBER = 9;
		/**
		 * Set from the builder in buildPartial. The list getters return this same object without
		 * copying it.
		 */
		private List<BusyTime> busyTimes_;
		/**
		 * <code>repeated .trpc.ehe.asset_service.BusyTime busy_times = 9;</code>
		 */
		public List<BusyTime> getBusyTimesList() {
			return busyTimes_;
		}
		/**
		 * <code>repeated .trpc.ehe.asset_service.BusyTime busy_times = 9;</code>
		 */
		public List<? extends BusyTimeOrBuilder> getBusyTimesOrBuilderList() {
			return busyTimes_;
		}
		/**
		 * <code>repeated .trpc.ehe.asset_service.BusyTime busy_times = 9;</code>
		 */
		public int getBusyTimesCount() {
			// Zero for a message without entries, since the list is never null.
			return busyTimes_.size();
		}
		/**
		 * <code>repeated .trpc.ehe.asset_service.BusyTime busy_times = 9;</code>
		 */
		public BusyTime getBusyTimes(int index) {
			// Throws IndexOutOfBoundsException for any index outside 0 to count - 1.
			return busyTimes_.get(index);
		}
		/**
		 * <code>repeated .trpc.ehe.asset_service.BusyTime busy_times = 9;</code>
		 */
		public BusyTimeOrBuilder getBusyTimesOrBuilder(
				int index) {
			// A message is its own read view, so the same entry is returned as by getBusyTimes.
			return busyTimes_.get(index);
		}

		public static final int TIME_NOW_FIELD_NUMBER = 10;
		private long timeNow_;
		/**
		 * <code>int64 time_now = 10;</code>
		 * @return The timeNow.
		 */
		public long getTimeNow() {
			return timeNow_;
		}

		/**
		 * No field is required, so the first check stores 1 and every call returns true.
		 */
		private byte memoizedIsInitialized = -1;
		@java.lang.Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@java.lang.Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Each scalar is written only when it is non-zero. For example, int32 -1 takes a
			// 1-byte tag plus a 10-byte varint, while 0 writes nothing.
			if (todayLeftTime_ != 0) {
				output.writeInt32(1, todayLeftTime_);
			}
			if (hardLeftTime_ != 0) {
				output.writeInt32(2, hardLeftTime_);
			}
			// The text is skipped when empty, whichever form is stored.
			if (!GeneratedMessageV3.isStringEmpty(exitableScenes_)) {
				GeneratedMessageV3.writeString(output, 3, exitableScenes_);
			}
			if (limitTime_ != 0) {
				output.writeInt32(4, limitTime_);
			}
			if (eheCardEndTime_ != 0L) {
				output.writeInt64(5, eheCardEndTime_);
			}
			if (serverTime_ != 0L) {
				output.writeInt64(6, serverTime_);
			}
			if (nextDayStartTime_ != 0L) {
				output.writeInt64(7, nextDayStartTime_);
			}
			if (gainTime_ != 0L) {
				output.writeInt64(8, gainTime_);
			}
			// Each BusyTime entry becomes its own field-9 record in list order, so a reader
			// rebuilds the list in the same order; an empty list writes nothing.
			for (int i = 0; i < busyTimes_.size(); i++) {
				output.writeMessage(9, busyTimes_.get(i));
			}
			if (timeNow_ != 0L) {
				output.writeInt64(10, timeNow_);
			}
			unknownFields.writeTo(output);
		}

		@java.lang.Override
		public int getSerializedSize() {
			// Returns the cached size when set; -1 means not yet computed.
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			// computeInt32Size counts the tag plus the varint: todayLeftTime 300 costs 1 + 2 = 3
			// bytes, and any negative value costs 1 + 10 = 11.
			if (todayLeftTime_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(1, todayLeftTime_);
			}
			if (hardLeftTime_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(2, hardLeftTime_);
			}
			if (!GeneratedMessageV3.isStringEmpty(exitableScenes_)) {
				size += GeneratedMessageV3.computeStringSize(3, exitableScenes_);
			}
			if (limitTime_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(4, limitTime_);
			}
			// int64 sizes follow the same varint rule; for example, 1 costs 2 bytes including the
			// tag.
			if (eheCardEndTime_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(5, eheCardEndTime_);
			}
			if (serverTime_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(6, serverTime_);
			}
			if (nextDayStartTime_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(7, nextDayStartTime_);
			}
			if (gainTime_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(8, gainTime_);
			}
			// Each entry adds its tag, a length prefix and its own size, which BusyTime caches on
			// first use.
			for (int i = 0; i < busyTimes_.size(); i++) {
				size += CodedOutputStream
						.computeMessageSize(9, busyTimes_.get(i));
			}
			if (timeNow_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(10, timeNow_);
			}
			// The unknown-field bytes are added last, matching their position in writeTo.
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@java.lang.Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof ZennoRioTimeBalanceInfo)) {
				return super.equals(obj);
			}
			ZennoRioTimeBalanceInfo other = (ZennoRioTimeBalanceInfo) obj;

			// Scalars compare directly, because there is no presence to check.
			if (getTodayLeftTime()
					!= other.getTodayLeftTime()) return false;
			if (getHardLeftTime()
					!= other.getHardLeftTime()) return false;
			if (!getExitableScenes()
					.equals(other.getExitableScenes())) return false;
			if (getLimitTime()
					!= other.getLimitTime()) return false;
			if (getEheCardEndTime()
					!= other.getEheCardEndTime()) return false;
			if (getServerTime()
					!= other.getServerTime()) return false;
			if (getNextDayStartTime()
					!= other.getNextDayStartTime()) return false;
			if (getGainTime()
					!= other.getGainTime()) return false;
			// List equality depends on order: [A, B] differs from [B, A] even with equal entries.
			if (!getBusyTimesList()
					.equals(other.getBusyTimesList())) return false;
			if (getTimeNow()
					!= other.getTimeNow()) return false;
			// Unknown fields also take part, so two messages with equal known fields but different
			// unknown data are unequal.
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@java.lang.Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			hash = (37 * hash) + TODAY_LEFT_TIME_FIELD_NUMBER;
			// An int value enters the hash as itself, scaled by 53.
			hash = (53 * hash) + getTodayLeftTime();
			hash = (37 * hash) + HARD_LEFT_TIME_FIELD_NUMBER;
			hash = (53 * hash) + getHardLeftTime();
			hash = (37 * hash) + EXITABLE_SCENES_FIELD_NUMBER;
			hash = (53 * hash) + getExitableScenes().hashCode();
			hash = (37 * hash) + LIMIT_TIME_FIELD_NUMBER;
			hash = (53 * hash) + getLimitTime();
			hash = (37 * hash) + EHE_CARD_END_TIME_FIELD_NUMBER;
			// hashLong folds a long into an int by XOR of its high and low halves; for example, 1L
			// << 32 hashes to 1.
			hash = (53 * hash) + Internal.hashLong(
					getEheCardEndTime());
			hash = (37 * hash) + SERVER_TIME_FIELD_NUMBER;
			hash = (53 * hash) + Internal.hashLong(
					getServerTime());
			hash = (37 * hash) + NEXT_DAY_START_TIME_FIELD_NUMBER;
			hash = (53 * hash) + Internal.hashLong(
					getNextDayStartTime());
			hash = (37 * hash) + GAIN_TIME_FIELD_NUMBER;
			hash = (53 * hash) + Internal.hashLong(
					getGainTime());
			// The list is mixed in only when non-empty, while scalars are mixed in even at 0.
			if (getBusyTimesCount() > 0) {
				hash = (37 * hash) + BUSY_TIMES_FIELD_NUMBER;
				hash = (53 * hash) + getBusyTimesList().hashCode();
			}
			hash = (37 * hash) + TIME_NOW_FIELD_NUMBER;
			hash = (53 * hash) + Internal.hashLong(
					getTimeNow());
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static ZennoRioTimeBalanceInfo parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static ZennoRioTimeBalanceInfo parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static ZennoRioTimeBalanceInfo parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static ZennoRioTimeBalanceInfo parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@java.lang.Override
		public Builder newBuilderForType() {
			return newBuilder();
		}
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(ZennoRioTimeBalanceInfo prototype) {
			// Copies the prototype through mergeInfo into an empty builder; since only zero
			// scalars and empty values are skipped, the copy serializes the same.
			return DEFAULT_INSTANCE.toBuilder().mergeInfo(prototype);
		}
		@java.lang.Override
		public Builder toBuilder() {
			// The default instance yields an empty builder without merging; any other message is
			// merged into a fresh builder.
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeInfo(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			// A builder with a parent reports changes upward, which is how this type's builder
			// stays tied to the response builder that holds it.
			Builder builder = new Builder(parent);
			return builder;
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			return new ZennoRioTimeBalanceInfo();
		}

		/**
		 * Protobuf type {@code trpc.ehe.asset_service.ZennoRioTimeBalanceInfo}
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				ZennoRioTimeBalanceInfoOrBuilder {
			@java.lang.Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ZennoRioAssetPB.zennoRioTimeBalanceInfoAccessorTable
						.ensureFieldAccessorsInitialized(
						ZennoRioTimeBalanceInfo.class, Builder.class);
			}

			// Construct using ZennoRioTimeBalanceInfo.newBuilder()
			private Builder() {
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
			}
			@java.lang.Override
			public Builder clear() {
				// Every scalar returns to its proto3 default, 0 or an empty String.
				super.clear();
				todayLeftTime_ = 0;

				hardLeftTime_ = 0;

				exitableScenes_ = "";

				limitTime_ = 0;

				eheCardEndTime_ = 0L;

				serverTime_ = 0L;

				nextDayStartTime_ = 0L;

				gainTime_ = 0L;

				// On the plain path the builder goes back to the shared empty list. An existing
				// field builder is cleared and kept, and busyTimes_ stays null because the field
				// builder owns the entries.
				if (busyTimesBuilder_ == null) {
					busyTimes_ = java.util.Collections.emptyList();
				} else {
					busyTimes_ = null;
					busyTimesBuilder_.clear();
				}
				// The ownership bit is dropped, since the builder no longer owns a private list.
				bitField0_ = (bitField0_ & ~0x00000001);
				timeNow_ = 0L;

				return this;
			}

			@java.lang.Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return ZennoRioAssetPB.zennoRioTimeBalanceInfoDescriptor;
			}

			@java.lang.Override
			public ZennoRioTimeBalanceInfo getDefaultInstanceForType() {
				return ZennoRioTimeBalanceInfo.getDefaultInstance();
			}

			@java.lang.Override
			public ZennoRioTimeBalanceInfo build() {
				// Cannot fail for this type, because isInitialized is always true.
				ZennoRioTimeBalanceInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@java.lang.Override
			public ZennoRioTimeBalanceInfo buildPartial() {
				// Scalars and the text are copied by value; only the list needs special handling
				// below.
				ZennoRioTimeBalanceInfo result = new ZennoRioTimeBalanceInfo(this);
				result.todayLeftTime_ = todayLeftTime_;
				result.hardLeftTime_ = hardLeftTime_;
				result.exitableScenes_ = exitableScenes_;
				result.limitTime_ = limitTime_;
				result.eheCardEndTime_ = eheCardEndTime_;
				result.serverTime_ = serverTime_;
				result.nextDayStartTime_ = nextDayStartTime_;
				result.gainTime_ = gainTime_;
				if (busyTimesBuilder_ == null) {
					// A private ArrayList (bit 0 set) is wrapped unmodifiable and the bit cleared,
					// so the next add copies into a new list and never alters the list handed to
					// the message.
					if (((bitField0_ & 0x00000001) != 0)) {
						busyTimes_ = java.util.Collections.unmodifiableList(busyTimes_);
						bitField0_ = (bitField0_ & ~0x00000001);
					}
					// Without the bit, the list is already shared or empty and is passed on as it
					// is.
					result.busyTimes_ = busyTimes_;
				} else {
					// With a field builder, its build() returns the list of built entries.
					result.busyTimes_ = busyTimesBuilder_.build();
				}
				result.timeNow_ = timeNow_;
				// Resets change tracking so the next edit notifies the parent builder again.
				onBuilt();
				return result;
			}

			@java.lang.Override
			public Builder clone() {
				return super.clone();
			}
			/**
			 * Reflective overrides only narrow the return type; the superclass uses the accessor
			 * table.
			 */
			@java.lang.Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@java.lang.Override
			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@java.lang.Override
			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@java.lang.Override
			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@java.lang.Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@java.lang.Override
			public Builder mergeFrom(Message other) {
				// Same-type messages use the typed mergeInfo; others fall back to reflection.
				if (other instanceof ZennoRioTimeBalanceInfo) {
					return mergeInfo((ZennoRioTimeBalanceInfo)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeInfo(ZennoRioTimeBalanceInfo other) {
				// Merging the default instance changes nothing, so it returns at once.
				if (other == ZennoRioTimeBalanceInfo.getDefaultInstance()) return this;
				// Scalars overwrite only when other's value is non-zero, so a merge can change a
				// value but never reset it to 0. This todayLeftTime 30 merged with 0 stays 30;
				// merged with 45 it becomes 45.
				if (other.getTodayLeftTime() != 0) {
					setTodayLeftTime(other.getTodayLeftTime());
				}
				if (other.getHardLeftTime() != 0) {
					setHardLeftTime(other.getHardLeftTime());
				}
				// Non-empty text replaces this builder's text, in whichever form other stores it.
				if (!other.getExitableScenes().isEmpty()) {
					exitableScenes_ = other.exitableScenes_;
					onChanged();
				}
				if (other.getLimitTime() != 0) {
					setLimitTime(other.getLimitTime());
				}
				if (other.getEheCardEndTime() != 0L) {
					setEheCardEndTime(other.getEheCardEndTime());
				}
				if (other.getServerTime() != 0L) {
					setServerTime(other.getServerTime());
				}
				if (other.getNextDayStartTime() != 0L) {
					setNextDayStartTime(other.getNextDayStartTime());
				}
				if (other.getGainTime() != 0L) {
					setGainTime(other.getGainTime());
				}
				// On the plain-list path, lists are concatenated, not replaced.
				if (busyTimesBuilder_ == null) {
					if (!other.busyTimes_.isEmpty()) {
						// If this list is empty, other's list is shared instead of copied and the
						// bit stays clear, so a later add copies first and other's list is never
						// modified.
						if (busyTimes_.isEmpty()) {
							busyTimes_ = other.busyTimes_;
							bitField0_ = (bitField0_ & ~0x00000001);
						} else {
							// Otherwise the list is made private if needed and appended to; for
							// example, [A] merged with [B, C] gives [A, B, C].
							ensureBusyTimesIsMutable();
							busyTimes_.addAll(other.busyTimes_);
						}
						onChanged();
					}
				} else {
					if (!other.busyTimes_.isEmpty()) {
						// An empty field builder is disposed and other's list adopted directly. A
						// new field builder is made only when alwaysUseFieldBuilders is set;
						// otherwise the plain path is used until one is requested.
						if (busyTimesBuilder_.isEmpty()) {
							busyTimesBuilder_.dispose();
							busyTimesBuilder_ = null;
							busyTimes_ = other.busyTimes_;
							bitField0_ = (bitField0_ & ~0x00000001);
							busyTimesBuilder_ = 
									GeneratedMessageV3.alwaysUseFieldBuilders ?
											getBusyTimesFieldBuilder() : null;
						} else {
							// A non-empty field builder appends other's entries after its own.
							busyTimesBuilder_.addAllMessages(other.busyTimes_);
						}
					}
				}
				if (other.getTimeNow() != 0L) {
					setTimeNow(other.getTimeNow());
				}
				// Unknown fields of both sides are combined.
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@java.lang.Override
			public final boolean isInitialized() {
				return true;
			}

			@java.lang.Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// The registry is required even though this type declares no extensions.
				if (extensionRegistry == null) {
          throw new NullPointerException();
        }
				try {
					boolean done = false;
					while (!done) {
						// A 0 tag means end of input. Other tags pack the field number and wire
						// type as number << 3 | type.
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
              								// Tags 8, 16, 32 to 64 and 80 are varint fields 1, 2,
              								// 4 to 8 and 10; for example, 40 = 5 << 3 | 0. Tag 26
              								// is field 3, length-delimited text.
              								case 8: {
                  // readInt32 keeps the low 32 bits of the varint; a repeated tag overwrites the
                  // earlier value.
                  todayLeftTime_ = input.readInt32();

                  break;
                } 								case 16: {
                  hardLeftTime_ = input.readInt32();

                  break;
                } 								case 26: {
                  // Invalid UTF-8 throws here rather than being stored.
                  exitableScenes_ = input.readStringRequireUtf8();

                  break;
                } 								case 32: {
                  limitTime_ = input.readInt32();

                  break;
                } 								case 40: {
                  // readInt64 takes the whole varint, up to 10 bytes on the wire.
                  eheCardEndTime_ = input.readInt64();

                  break;
                } 								case 48: {
                  serverTime_ = input.readInt64();

                  break;
                } 								case 56: {
                  nextDayStartTime_ = input.readInt64();

                  break;
                } 								case 64: {
                  gainTime_ = input.readInt64();

                  break;
                } 								case 74: {
                  // 74 = 9 << 3 | 2. Each occurrence is parsed as a separate BusyTime and
                  // appended, so entries accumulate in wire order instead of merging.
                  BusyTime m =
                      input.readMessage(
                          BusyTime.parser(),
                          extensionRegistry);
                  if (busyTimesBuilder_ == null) {
                    // The list is made private before the add, so a list shared with a message or
                    // the empty list is never changed.
                    ensureBusyTimesIsMutable();
                    busyTimes_.add(m);
                  } else {
                    busyTimesBuilder_.addMessage(m);
                  }
                  break;
                } 								case 80: {
                  timeNow_ = input.readInt64();

                  break;
                } 								default: {
                  // Unrecognized tags are kept as unknown fields; an end-group tag makes
                  // parseUnknownField return false and stops the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; 
                  }
                  break;
                } 							}
					}
				} catch (InvalidProtocolBufferException e) {
					// Rethrows the wrapped IOException, if any, so callers see the original
					// failure type.
					throw e.unwrapIOException();
				} finally {
					// Runs on both success and failure, so the parent learns of any fields already
					// read.
					onChanged();
				} 				return this;
			}
			/**
			 * Bit 0x1 is set only while busyTimes_ is a private ArrayList this builder may change.
			 * When it is clear, the list may be shared with a message or be the immutable empty
			 * list, and it must be copied before any add.
			 */
			private int bitField0_;

			private int todayLeftTime_ ;
			/**
			 * <code>int32 today_left_time = 1;</code>
			 * @param value The todayLeftTime to set.
			 * @return This builder for chaining.
			 */
			public Builder setTodayLeftTime(int value) {

				// Any int is accepted, including 0, which then means "not sent" on the wire.
				todayLeftTime_ = value;
				// Notifies the parent builder, if any, that this builder changed.
				onChanged();
				return this;
			}

			private int hardLeftTime_ ;
			/**
			 * <code>int32 hard_left_time = 2;</code>
			 * @param value The hardLeftTime to set.
			 * @return This builder for chaining.
			 */
			public Builder setHardLeftTime(int value) {

				hardLeftTime_ = value;
				onChanged();
				return this;
			}

			/**
			 * String or ByteString; filled by mergeInfo and by parsing, and reset to "" by clear.
			 */
			private Object exitableScenes_ = "";

			private int limitTime_ ;
			/**
			 * <code>int32 limit_time = 4;</code>
			 * @param value The limitTime to set.
			 * @return This builder for chaining.
			 */
			public Builder setLimitTime(int value) {

				// Stored as is; negative values are legal but cost 10 varint bytes when written.
				limitTime_ = value;
				onChanged();
				return this;
			}

			private long eheCardEndTime_ ;
			/**
			 * <code>int64 ehe_card_end_time = 5;</code>
			 * @param value The eheCardEndTime to set.
			 * @return This builder for chaining.
			 */
			public Builder setEheCardEndTime(long value) {

				// Any long is accepted; 0 is the default and is not written.
				eheCardEndTime_ = value;
				onChanged();
				return this;
			}

			private long serverTime_ ;
			/**
			 * <code>int64 server_time = 6;</code>
			 * @param value The serverTime to set.
			 * @return This builder for chaining.
			 */
			public Builder setServerTime(long value) {

				serverTime_ = value;
				onChanged();
				return this;
			}

			private long nextDayStartTime_ ;
			/**
			 * <code>int64 next_day_start_time = 7;</code>
			 * @param value The nextDayStartTime to set.
			 * @return This builder for chaining.
			 */
			public Builder setNextDayStartTime(long value) {

				nextDayStartTime_ = value;
				onChanged();
				return this;
			}

			private long gainTime_ ;
			/**
			 * <code>int64 gain_time = 8;</code>
			 * @param value The gainTime to set.
			 * @return This builder for chaining.
			 */
			public Builder setGainTime(long value) {

				gainTime_ = value;
				onChanged();
				return this;
			}

			/**
			 * Starts as the immutable empty list; the first add replaces it with a private copy.
			 */
			private List<BusyTime> busyTimes_ =
					java.util.Collections.emptyList();
			private void ensureBusyTimesIsMutable() {
				// Copy-on-write: the copy happens once per ownership period, and the bit is then
				// set so later adds reuse the same ArrayList.
				if (!((bitField0_ & 0x00000001) != 0)) {
					busyTimes_ = new ArrayList<BusyTime>(busyTimes_);
					bitField0_ |= 0x00000001;
				}
			}

			/**
			 * Null until getBusyTimesFieldBuilder runs; once set, it holds the entries in place of
			 * busyTimes_.
			 */
			private RepeatedFieldBuilderV3<
					BusyTime, BusyTime.BusyTimeBuilder, BusyTimeOrBuilder> busyTimesBuilder_;

			private RepeatedFieldBuilderV3<
					BusyTime, BusyTime.BusyTimeBuilder, BusyTimeOrBuilder>
			getBusyTimesFieldBuilder() {
				if (busyTimesBuilder_ == null) {
					// Hands over the current list and whether this builder owns it, so
					// RepeatedFieldBuilderV3 knows if it must copy before changing it; the parent
					// link and current change state are passed too.
					busyTimesBuilder_ = new RepeatedFieldBuilderV3<
							BusyTime, BusyTime.BusyTimeBuilder, BusyTimeOrBuilder>(
							busyTimes_,
							((bitField0_ & 0x00000001) != 0),
							getParentForChildren(),
							isClean());
					// Nulled so the field builder alone holds the entries; all list code then
					// takes the field-builder branch.
					busyTimes_ = null;
				}
				return busyTimesBuilder_;
			}

			private long timeNow_ ;
			/**
			 * <code>int64 time_now = 10;</code>
			 * @param value The timeNow to set.
			 * @return This builder for chaining.
			 */
			public Builder setTimeNow(long value) {

				// Setting 0 removes the value from the wire form, since zeros are not written.
				timeNow_ = value;
				onChanged();
				return this;
			}

			@java.lang.Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@java.lang.Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * Shared empty instance; getZennoRioTimeBalance in the response returns it when the field
		 * is unset.
		 */
		private static final ZennoRioTimeBalanceInfo DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new ZennoRioTimeBalanceInfo();
		}

		public static ZennoRioTimeBalanceInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<ZennoRioTimeBalanceInfo>
				PARSER = new AbstractParser<ZennoRioTimeBalanceInfo>() {
			@java.lang.Override
			public ZennoRioTimeBalanceInfo parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// A fresh builder per parse, so concurrent parses share no state through PARSER.
				Builder builder = newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// The partial message read before the error is attached to the exception.
					throw e.setUnfinishedMessage(builder.buildPartial());
				} catch (UninitializedMessageException e) {
					throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e)
							.setUnfinishedMessage(builder.buildPartial());
				}
				// Returned without an initialization check; the public parse methods apply one
				// afterwards.
				return builder.buildPartial();
			}
		};

		public static Parser<ZennoRioTimeBalanceInfo> parser() {
			return PARSER;
		}

		@java.lang.Override
		public Parser<ZennoRioTimeBalanceInfo> getParserForType() {
			return PARSER;
		}

		@java.lang.Override
		public ZennoRioTimeBalanceInfo getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Read view shared by the message and its builder. It declares no methods beyond
	 * MessageOrBuilder, so the field getters are reachable only on the concrete types.
	 */
	public interface ZennoRioTimeBalanceInfoOrBuilder extends
			MessageOrBuilder {
	}
	/**
	 * Protobuf type {@code trpc.ehe.asset_service.BusyTime}
	 */
	public static final class BusyTime extends
			GeneratedMessageV3 implements
			BusyTimeOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use BusyTime.newBuilder() to construct.
		private BusyTime(
				GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * Both values default to 0, the Java field default, so this constructor sets nothing.
		 */
		private BusyTime() {
		}

		@java.lang.Override public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			// Bound by the static block as message type 2.
			return ZennoRioAssetPB.busyTimeDescriptor;
		}

		@java.lang.Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			// The table is bound to BusyTime and BusyTimeBuilder together on first reflective use.
			return ZennoRioAssetPB.busyTimeAccessorTable
					.ensureFieldAccessorsInitialized(
					BusyTime.class, BusyTimeBuilder.class);
		}

		public static final int BEGIN_FIELD_NUMBER = 1;
		/**
		 * A plain int64 with zero default; nothing here checks begin against end or restricts
		 * their range.
		 */
		private long begin_;
		/**
		 * <code>int64 begin = 1;</code>
		 * @return The begin.
		 */
		public long getBegin() {
			return begin_;
		}

		public static final int END_FIELD_NUMBER = 2;
		private long end_;
		/**
		 * <code>int64 end = 2;</code>
		 * @return The end.
		 */
		public long getEnd() {
			return end_;
		}

		private byte memoizedIsInitialized = -1;
		@java.lang.Override
		public final boolean isInitialized() {
			// Always ends at 1 and true, since BusyTime has no required fields.
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@java.lang.Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// With both values 0 the entry serializes to zero bytes, yet it still counts in a
			// parent list: ZennoRioTimeBalanceInfo writes it as 2 bytes, tag 74 and length 0.
			if (begin_ != 0L) {
				output.writeInt64(1, begin_);
			}
			if (end_ != 0L) {
				output.writeInt64(2, end_);
			}
			unknownFields.writeTo(output);
		}

		@java.lang.Override
		public int getSerializedSize() {
			// Cached after first computation; the parent's size computation relies on this cache
			// for every entry.
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			// For example, begin 1 and end 0 give 2 bytes: 1 tag byte and a 1-byte varint.
			if (begin_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(1, begin_);
			}
			if (end_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(2, end_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@java.lang.Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof BusyTime)) {
				return super.equals(obj);
			}
			BusyTime other = (BusyTime) obj;

			// Both values compare directly, since scalars carry no presence.
			if (getBegin()
					!= other.getBegin()) return false;
			if (getEnd()
					!= other.getEnd()) return false;
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@java.lang.Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			hash = (37 * hash) + BEGIN_FIELD_NUMBER;
			// Each long is folded with hashLong before mixing, so values differing only in their
			// high 32 bits still hash differently.
			hash = (53 * hash) + Internal.hashLong(
					getBegin());
			hash = (37 * hash) + END_FIELD_NUMBER;
			hash = (53 * hash) + Internal.hashLong(
					getEnd());
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static BusyTime parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static BusyTime parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static BusyTime parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static BusyTime parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static BusyTime parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static BusyTime parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static BusyTime parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static BusyTime parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static BusyTime parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static BusyTime parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static BusyTime parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static BusyTime parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@java.lang.Override
		public BusyTimeBuilder newBuilderForType() {
			return newBuilder();
		}
		public static BusyTimeBuilder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static BusyTimeBuilder newBuilder(BusyTime prototype) {
			// Copies the prototype by merging it into an empty builder.
			return DEFAULT_INSTANCE.toBuilder().mergeBusyTime(prototype);
		}
		@java.lang.Override
		public BusyTimeBuilder toBuilder() {
			// The default instance gets a plain new builder; any other instance is merged into
			// one.
			return this == DEFAULT_INSTANCE
					? new BusyTimeBuilder() : new BusyTimeBuilder().mergeBusyTime(this);
		}

		@java.lang.Override
		protected BusyTimeBuilder newBuilderForType(
				BuilderParent parent) {
			// Used when an entry is edited through the repeated field builder of its parent list.
			BusyTimeBuilder builder = new BusyTimeBuilder(parent);
			return builder;
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			return new BusyTime();
		}

		/**
		 * Protobuf type {@code trpc.ehe.asset_service.BusyTime}
		 */
		public static final class BusyTimeBuilder extends
				GeneratedMessageV3.Builder<BusyTimeBuilder> implements
				BusyTimeOrBuilder {
			@java.lang.Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ZennoRioAssetPB.busyTimeAccessorTable
						.ensureFieldAccessorsInitialized(
						BusyTime.class, BusyTimeBuilder.class);
			}

			// Construct using BusyTime.newBuilder()
			private BusyTimeBuilder() {
			}

			private BusyTimeBuilder(
					BuilderParent parent) {
				super(parent);
			}
			@java.lang.Override
			public BusyTimeBuilder clear() {
				super.clear();
				// Both values return to 0.
				begin_ = 0L;

				end_ = 0L;

				return this;
			}

			@java.lang.Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return ZennoRioAssetPB.busyTimeDescriptor;
			}

			@java.lang.Override
			public BusyTime getDefaultInstanceForType() {
				return BusyTime.getDefaultInstance();
			}

			@java.lang.Override
			public BusyTime build() {
				BusyTime result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@java.lang.Override
			public BusyTime buildPartial() {
				// Copies both longs into a new immutable entry; the builder remains usable.
				BusyTime result = new BusyTime(this);
				result.begin_ = begin_;
				result.end_ = end_;
				onBuilt();
				return result;
			}

			@java.lang.Override
			public BusyTimeBuilder clone() {
				return super.clone();
			}
			@java.lang.Override
			public BusyTimeBuilder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@java.lang.Override
			public BusyTimeBuilder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@java.lang.Override
			public BusyTimeBuilder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@java.lang.Override
			public BusyTimeBuilder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@java.lang.Override
			public BusyTimeBuilder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@java.lang.Override
			public BusyTimeBuilder mergeFrom(Message other) {
				// Same-type merges use mergeBusyTime; others use reflection.
				if (other instanceof BusyTime) {
					return mergeBusyTime((BusyTime)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public BusyTimeBuilder mergeBusyTime(BusyTime other) {
				if (other == BusyTime.getDefaultInstance()) return this;
				// Only non-zero values are copied, so merging {begin 5, end 0} into {begin 1, end
				// 9} gives {begin 5, end 9}.
				if (other.getBegin() != 0L) {
					setBegin(other.getBegin());
				}
				if (other.getEnd() != 0L) {
					setEnd(other.getEnd());
				}
				// Unknown fields of both sides are combined.
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@java.lang.Override
			public final boolean isInitialized() {
				return true;
			}

			@java.lang.Override
			public BusyTimeBuilder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// A registry is required even though BusyTime declares no extensions.
				if (extensionRegistry == null) {
          throw new NullPointerException();
        }
				try {
					boolean done = false;
					while (!done) {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
              								// 8 = 1 << 3 | 0 and 16 = 2 << 3 | 0, so begin and end
              								// are read as varints; a repeated tag overwrites.
              								case 8: {
                  begin_ = input.readInt64();

                  break;
                } 								case 16: {
                  end_ = input.readInt64();

                  break;
                } 								default: {
                  // Unrecognized tags are kept as unknown fields; an end-group tag stops the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; 
                  }
                  break;
                } 							}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.unwrapIOException();
				} finally {
					// Runs even on failure, so a parent list builder is told of partial edits.
					onChanged();
				} 				return this;
			}

			private long begin_ ;
			/**
			 * <code>int64 begin = 1;</code>
			 * @param value The begin to set.
			 * @return This builder for chaining.
			 */
			public BusyTimeBuilder setBegin(long value) {

				// Any long is stored, including negatives and 0.
				begin_ = value;
				onChanged();
				return this;
			}

			private long end_ ;
			/**
			 * <code>int64 end = 2;</code>
			 * @param value The end to set.
			 * @return This builder for chaining.
			 */
			public BusyTimeBuilder setEnd(long value) {

				// No check against begin is made here.
				end_ = value;
				onChanged();
				return this;
			}

			@java.lang.Override
			public final BusyTimeBuilder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@java.lang.Override
			public final BusyTimeBuilder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * Shared empty entry, used as the starting prototype by newBuilder.
		 */
		private static final BusyTime DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new BusyTime();
		}

		public static BusyTime getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<BusyTime>
				PARSER = new AbstractParser<BusyTime>() {
			@java.lang.Override
			public BusyTime parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse uses its own builder; errors carry the partial entry.
				BusyTimeBuilder builder = newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(builder.buildPartial());
				} catch (UninitializedMessageException e) {
					throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e)
							.setUnfinishedMessage(builder.buildPartial());
				}
				return builder.buildPartial();
			}
		};

		public static Parser<BusyTime> parser() {
			return PARSER;
		}

		@java.lang.Override
		public Parser<BusyTime> getParserForType() {
			return PARSER;
		}

		@java.lang.Override
		public BusyTime getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Read view for BusyTime and its builder; it declares no getters of its own.
	 */
	public interface BusyTimeOrBuilder
			extends MessageOrBuilder {
	}

	/**
	 * Protobuf type {@code trpc.ehe.asset_service.GetZennoRioTimeBalanceResponse}
	 */
	public static final class GetZennoRioTimeBalanceResponse extends
			GeneratedMessageV3 implements
			MessageOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use GetZennoRioTimeBalanceResponse.newBuilder() to construct.
		private GetZennoRioTimeBalanceResponse(
				GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private GetZennoRioTimeBalanceResponse() {
			// expIds_ starts as an empty String; both nested message fields start null, meaning
			// unset.
			expIds_ = "";
		}

		@java.lang.Override public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			// Bound by the static block as message type 3.
			return ZennoRioAssetPB.zennoRioTimeBalanceResponseDescriptor;
		}

		@java.lang.Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return ZennoRioAssetPB.zennoRioTimeBalanceResponseAccessorTable
					.ensureFieldAccessorsInitialized(
					GetZennoRioTimeBalanceResponse.class, GetZennoRioTimeBalanceResponseBuilder.class);
		}

		public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
		/**
		 * null means unset; hasBaseResponse tests this, and the getter substitutes the default
		 * instance.
		 */
		private com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponse baseResponse_;
		/**
		 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
		 * @return Whether the baseResponse field is set.
		 */
		public boolean hasBaseResponse() {
			return baseResponse_ != null;
		}
		/**
		 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
		 * @return The baseResponse.
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponse getBaseResponse() {
			// An unset field and one set to an empty BaseResponse read the same here; only
			// hasBaseResponse tells them apart.
			return baseResponse_ == null ? com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponse.getDefaultInstance() : baseResponse_;
		}
		/**
		 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponseOrBuilder getBaseResponseOrBuilder() {
			return getBaseResponse();
		}

		public static final int EXP_IDS_FIELD_NUMBER = 2;
		/**
		 * String or ByteString, converted lazily and cached by the getters in the same way as the
		 * other string fields.
		 */
		private volatile Object expIds_;
		/**
		 * <code>string exp_ids = 2;</code>
		 * @return The expIds.
		 */
		public String getExpIds() {
			// A single read into a local keeps the type check and the cast consistent under
			// concurrent caching.
			Object ref = expIds_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
					(ByteString) ref;
				String s = bs.toStringUtf8();
				expIds_ = s;
				return s;
			}
		}
		/**
		 * <code>string exp_ids = 2;</code>
		 * @return The bytes for expIds.
		 */
		public ByteString
				getExpIdsBytes() {
			// Encoding caches the bytes, so the next text read decodes again.
			Object ref = expIds_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				expIds_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CLOUD_GAME_TIME_BALANCE_FIELD_NUMBER = 3;
		/**
		 * Holds the ZennoRioTimeBalanceInfo payload as field 3. null means absent, and the getter
		 * then returns ZennoRioTimeBalanceInfo's default instance.
		 */
		private ZennoRioTimeBalanceInfo zennoRioTimeBalance_;
		/**
		 * <code>.trpc.ehe.asset_service.ZennoRioTimeBalanceInfo cloud_game_time_balance = 3;</code>
		 * @return Whether the zennoRioTimeBalance field is set.
		 */
		public boolean hasZennoRioTimeBalance() {
			return zennoRioTimeBalance_ != null;
		}
		/**
		 * <code>.trpc.ehe.asset_service.ZennoRioTimeBalanceInfo cloud_game_time_balance = 3;</code>
		 * @return The zennoRioTimeBalance.
		 */
		public ZennoRioTimeBalanceInfo getZennoRioTimeBalance() {
			return zennoRioTimeBalance_ == null ? ZennoRioTimeBalanceInfo.getDefaultInstance() : zennoRioTimeBalance_;
		}
		/**
		 * <code>.trpc.ehe.asset_service.ZennoRioTimeBalanceInfo cloud_game_time_balance = 3;</code>
		 */
		public ZennoRioTimeBalanceInfoOrBuilder getZennoRioTimeBalanceOrBuilder() {
			return getZennoRioTimeBalance();
		}

		private byte memoizedIsInitialized = -1;
		@java.lang.Override
		public final boolean isInitialized() {
			// No required fields here, and nested messages are not checked, so the first call
			// stores 1 and returns true.
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@java.lang.Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Fields are written in number order 1, 2, 3; each nested message is written with a
			// tag and a length prefix only when set.
			if (baseResponse_ != null) {
				output.writeMessage(1, getBaseResponse());
			}
			if (!GeneratedMessageV3.isStringEmpty(expIds_)) {
				GeneratedMessageV3.writeString(output, 2, expIds_);
			}
			// A nested info that is set but entirely default still costs 2 bytes: the tag and a
			// length of 0.
			if (zennoRioTimeBalance_ != null) {
				output.writeMessage(3, getZennoRioTimeBalance());
			}
			unknownFields.writeTo(output);
		}

		@java.lang.Override
		public int getSerializedSize() {
			int size = memoizedSize;
			// -1 means not yet computed; otherwise the cached size is returned.
			if (size != -1) return size;

			size = 0;
			if (baseResponse_ != null) {
				size += CodedOutputStream
						.computeMessageSize(1, getBaseResponse());
			}
			if (!GeneratedMessageV3.isStringEmpty(expIds_)) {
				size += GeneratedMessageV3.computeStringSize(2, expIds_);
			}
			// The nested info's size comes from its own cached getSerializedSize, plus the tag and
			// the length prefix.
			if (zennoRioTimeBalance_ != null) {
				size += CodedOutputStream
						.computeMessageSize(3, getZennoRioTimeBalance());
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@java.lang.Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GetZennoRioTimeBalanceResponse)) {
				return super.equals(obj);
			}
			GetZennoRioTimeBalanceResponse other = (GetZennoRioTimeBalanceResponse) obj;

			// Presence of the base response is compared before its content.
			if (hasBaseResponse() != other.hasBaseResponse()) return false;
			if (hasBaseResponse()) {
				if (!getBaseResponse()
						.equals(other.getBaseResponse())) return false;
			}
			if (!getExpIds()
					.equals(other.getExpIds())) return false;
			// The same rule applies to the nested info: a set-but-empty info is unequal to an
			// absent one.
			if (hasZennoRioTimeBalance() != other.hasZennoRioTimeBalance()) return false;
			if (hasZennoRioTimeBalance()) {
				if (!getZennoRioTimeBalance()
						.equals(other.getZennoRioTimeBalance())) return false;
			}
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@java.lang.Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			// Nested messages are mixed in only when present, matching equals.
			if (hasBaseResponse()) {
				hash = (37 * hash) + BASE_RESPONSE_FIELD_NUMBER;
				hash = (53 * hash) + getBaseResponse().hashCode();
			}
			hash = (37 * hash) + EXP_IDS_FIELD_NUMBER;
			hash = (53 * hash) + getExpIds().hashCode();
			if (hasZennoRioTimeBalance()) {
				hash = (37 * hash) + CLOUD_GAME_TIME_BALANCE_FIELD_NUMBER;
				hash = (53 * hash) + getZennoRioTimeBalance().hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static GetZennoRioTimeBalanceResponse parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceResponse parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeBalanceResponse parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeBalanceResponse parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@java.lang.Override
		public GetZennoRioTimeBalanceResponseBuilder newBuilderForType() {
			return newBuilder();
		}
		public static GetZennoRioTimeBalanceResponseBuilder newBuilder() {
			// The default instance yields a plain new builder.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static GetZennoRioTimeBalanceResponseBuilder newBuilder(GetZennoRioTimeBalanceResponse prototype) {
			// Copies the prototype through mergeResponse into an empty builder.
			return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
		}
		@java.lang.Override
		public GetZennoRioTimeBalanceResponseBuilder toBuilder() {
			return this == DEFAULT_INSTANCE
					? new GetZennoRioTimeBalanceResponseBuilder() : new GetZennoRioTimeBalanceResponseBuilder().mergeResponse(this);
		}

		@java.lang.Override
		protected GetZennoRioTimeBalanceResponseBuilder newBuilderForType(
				BuilderParent parent) {
			// A builder with a parent forwards its change notices upward.
			GetZennoRioTimeBalanceResponseBuilder builder = new GetZennoRioTimeBalanceResponseBuilder(parent);
			return builder;
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			return new GetZennoRioTimeBalanceResponse();
		}

		/**
		 * Protobuf type {@code trpc.ehe.asset_service.GetZennoRioTimeBalanceResponse}
		 */
		public static final class GetZennoRioTimeBalanceResponseBuilder extends
				GeneratedMessageV3.Builder<GetZennoRioTimeBalanceResponseBuilder> implements
				MessageOrBuilder {
			@java.lang.Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ZennoRioAssetPB.zennoRioTimeBalanceResponseAccessorTable
						.ensureFieldAccessorsInitialized(
						GetZennoRioTimeBalanceResponse.class, GetZennoRioTimeBalanceResponseBuilder.class);
			}

			// Construct using GetZennoRioTimeBalanceResponse.newBuilder()
			private GetZennoRioTimeBalanceResponseBuilder() {
			}

			private GetZennoRioTimeBalanceResponseBuilder(
					BuilderParent parent) {
				super(parent);
			}
			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder clear() {
				super.clear();
				// Clearing drops any nested field builders instead of clearing them, so nested
				// builders handed out earlier stop feeding this one.
				if (baseResponseBuilder_ == null) {
					baseResponse_ = null;
				} else {
					baseResponse_ = null;
					baseResponseBuilder_ = null;
				}
				// The exp ids text resets to "".
				expIds_ = "";

				// The nested info is cleared the same way as the base response; the next access
				// starts again from the plain-value path.
				if (zennoRioTimeBalanceBuilder_ == null) {
					zennoRioTimeBalance_ = null;
				} else {
					zennoRioTimeBalance_ = null;
					zennoRioTimeBalanceBuilder_ = null;
				}
				return this;
			}

			@java.lang.Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return ZennoRioAssetPB.zennoRioTimeBalanceResponseDescriptor;
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceResponse getDefaultInstanceForType() {
				return GetZennoRioTimeBalanceResponse.getDefaultInstance();
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceResponse build() {
				GetZennoRioTimeBalanceResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceResponse buildPartial() {
				// Each nested value comes either from the stored message or from its field
				// builder's build().
				GetZennoRioTimeBalanceResponse result = new GetZennoRioTimeBalanceResponse(this);
				if (baseResponseBuilder_ == null) {
					result.baseResponse_ = baseResponse_;
				} else {
					result.baseResponse_ = baseResponseBuilder_.build();
				}
				// The stored form of the text, String or ByteString, is copied as is.
				result.expIds_ = expIds_;
				if (zennoRioTimeBalanceBuilder_ == null) {
					result.zennoRioTimeBalance_ = zennoRioTimeBalance_;
				} else {
					result.zennoRioTimeBalance_ = zennoRioTimeBalanceBuilder_.build();
				}
				// Resets change tracking so the next edit notifies the parent again.
				onBuilt();
				return result;
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder clone() {
				return super.clone();
			}
			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder mergeFrom(Message other) {
				// Same-type merges use mergeResponse; others use reflection.
				if (other instanceof GetZennoRioTimeBalanceResponse) {
					return mergeResponse((GetZennoRioTimeBalanceResponse)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public GetZennoRioTimeBalanceResponseBuilder mergeResponse(GetZennoRioTimeBalanceResponse other) {
				// Merging the default instance changes nothing, so it returns at once.
				if (other == GetZennoRioTimeBalanceResponse.getDefaultInstance()) return this;
				// A present base response merges into any existing one instead of replacing it.
				if (other.hasBaseResponse()) {
					mergeBaseResponse(other.getBaseResponse());
				}
				// Only non-empty exp ids overwrite; an empty value in other leaves this builder's
				// text.
				if (!other.getExpIds().isEmpty()) {
					expIds_ = other.expIds_;
					onChanged();
				}
				// The nested info merges by ZennoRioTimeBalanceInfo's rules: its non-zero scalars
				// overwrite and its busy-time list is appended.
				if (other.hasZennoRioTimeBalance()) {
					mergeZennoRioTimeBalance(other.getZennoRioTimeBalance());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@java.lang.Override
			public final boolean isInitialized() {
				return true;
			}

			@java.lang.Override
			public GetZennoRioTimeBalanceResponseBuilder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// A registry is required even though no extensions are declared.
				if (extensionRegistry == null) {
          throw new NullPointerException();
        }
				try {
					boolean done = false;
					while (!done) {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
              								// 10 = field 1, length-delimited; parsed straight into
              								// the base response's field builder, so repeats merge.
              								case 10: {
                  input.readMessage(
                      getBaseResponseFieldBuilder().getBuilder(),
                      extensionRegistry);
                  break;
                } 								case 18: {
                  // 18 = field 2; invalid UTF-8 throws, and a later occurrence replaces an earlier
                  // one.
                  expIds_ = input.readStringRequireUtf8();

                  break;
                } 								case 26: {
                  // 26 = 3 << 3 | 2. The info is parsed into its nested builder, so a repeated
                  // field 3 merges into the earlier one and appends its busy times.
                  input.readMessage(
                      getZennoRioTimeBalanceFieldBuilder().getBuilder(),
                      extensionRegistry);
                  break;
                } 								default: {
                  // Unrecognized tags are kept as unknown fields; an end-group tag stops the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; 
                  }
                  break;
                } 							}
					}
				} catch (InvalidProtocolBufferException e) {
					// Rethrows the wrapped IOException, if there is one, with its original type.
					throw e.unwrapIOException();
				} finally {
					// Runs even on failure so the parent learns of partial progress.
					onChanged();
				} 				return this;
			}

			/**
			 * Plain form of field 1; it is kept null once baseResponseBuilder_ exists.
			 */
			private BasePb.BaseResponse baseResponse_;
			private SingleFieldBuilderV3<
					BasePb.BaseResponse, BasePb.BaseResponse.Builder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;
			/**
			 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
			 * @return The baseResponse.
			 */
			public BasePb.BaseResponse getBaseResponse() {
				// Without a field builder, an unset value reads as the default instance; with one,
				// its current message is returned.
				if (baseResponseBuilder_ == null) {
					return baseResponse_ == null ? BasePb.BaseResponse.getDefaultInstance() : baseResponse_;
				} else {
					return baseResponseBuilder_.getMessage();
				}
			}
			/**
			 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
			 */
			public GetZennoRioTimeBalanceResponseBuilder mergeBaseResponse(BasePb.BaseResponse value) {
				if (baseResponseBuilder_ == null) {
					if (baseResponse_ != null) {
						// With an existing value, it is copied into a builder, value is merged
						// over it, and the result is frozen.
						baseResponse_ =
								BasePb.BaseResponse.newBuilder(baseResponse_).mergeFrom(value).buildPartial();
					} else {
						// With no existing value, value is adopted without copying.
						baseResponse_ = value;
					}
					onChanged();
				} else {
					baseResponseBuilder_.mergeFrom(value);
				}

				return this;
			}
			/**
			 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
			 */
			private SingleFieldBuilderV3<
					BasePb.BaseResponse, BasePb.BaseResponse.Builder, BasePb.BaseResponseOrBuilder>
			getBaseResponseFieldBuilder() {
				// Created lazily from the current value; the plain field is then nulled so the
				// field builder owns the value.
				if (baseResponseBuilder_ == null) {
					baseResponseBuilder_ = new SingleFieldBuilderV3<BasePb.BaseResponse, BasePb.BaseResponse.Builder, BasePb.BaseResponseOrBuilder>(
							getBaseResponse(),
							getParentForChildren(),
							isClean());
					baseResponse_ = null;
				}
				return baseResponseBuilder_;
			}

			/**
			 * String or ByteString; filled by mergeResponse and parsing, and reset by clear.
			 */
			private Object expIds_ = "";

			/**
			 * Plain form of field 3; it is kept null once the field builder below exists.
			 */
			private ZennoRioTimeBalanceInfo zennoRioTimeBalance_;
			private SingleFieldBuilderV3<
					ZennoRioTimeBalanceInfo, ZennoRioTimeBalanceInfo.Builder, ZennoRioTimeBalanceInfoOrBuilder> zennoRioTimeBalanceBuilder_;
			/**
			 * <code>.trpc.ehe.asset_service.ZennoRioTimeBalanceInfo cloud_game_time_balance = 3;</code>
			 * @return The zennoRioTimeBalance.
			 */
			public ZennoRioTimeBalanceInfo getZennoRioTimeBalance() {
				// Reads through the field builder when one exists, otherwise returns the stored
				// value or the default instance.
				if (zennoRioTimeBalanceBuilder_ == null) {
					return zennoRioTimeBalance_ == null ? ZennoRioTimeBalanceInfo.getDefaultInstance() : zennoRioTimeBalance_;
				} else {
					return zennoRioTimeBalanceBuilder_.getMessage();
				}
			}
			/**
			 * <code>.trpc.ehe.asset_service.ZennoRioTimeBalanceInfo cloud_game_time_balance = 3;</code>
			 */
			public GetZennoRioTimeBalanceResponseBuilder mergeZennoRioTimeBalance(ZennoRioTimeBalanceInfo value) {
				if (zennoRioTimeBalanceBuilder_ == null) {
					if (zennoRioTimeBalance_ != null) {
						// An existing info is rebuilt through
						// ZennoRioTimeBalanceInfo.newBuilder(existing).mergeInfo(value), so
						// busy-time lists concatenate rather than replace.
						zennoRioTimeBalance_ =
								ZennoRioTimeBalanceInfo.newBuilder(zennoRioTimeBalance_).mergeInfo(value).buildPartial();
					} else {
						// With no existing info, value is adopted as is.
						zennoRioTimeBalance_ = value;
					}
					onChanged();
				} else {
					zennoRioTimeBalanceBuilder_.mergeFrom(value);
				}

				return this;
			}
			/**
			 * <code>.trpc.ehe.asset_service.ZennoRioTimeBalanceInfo cloud_game_time_balance = 3;</code>
			 */
			private SingleFieldBuilderV3<
					ZennoRioTimeBalanceInfo, ZennoRioTimeBalanceInfo.Builder, ZennoRioTimeBalanceInfoOrBuilder>
			getZennoRioTimeBalanceFieldBuilder() {
				// Same hand-over as for base_response: once the field builder exists it owns the
				// value and zennoRioTimeBalance_ stays null.
				if (zennoRioTimeBalanceBuilder_ == null) {
					// The field builder receives the current info, the parent link for change
					// notices, and whether this builder has unreported changes.
					zennoRioTimeBalanceBuilder_ = new SingleFieldBuilderV3<
							ZennoRioTimeBalanceInfo, ZennoRioTimeBalanceInfo.Builder, ZennoRioTimeBalanceInfoOrBuilder>(
							getZennoRioTimeBalance(),
							getParentForChildren(),
							isClean());
					zennoRioTimeBalance_ = null;
				}
				return zennoRioTimeBalanceBuilder_;
			}
			@java.lang.Override
			public final GetZennoRioTimeBalanceResponseBuilder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@java.lang.Override
			public final GetZennoRioTimeBalanceResponseBuilder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * Shared empty response, returned by getDefaultInstance and used as the prototype by
		 * newBuilder.
		 */
		private static final GetZennoRioTimeBalanceResponse DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new GetZennoRioTimeBalanceResponse();
		}

		public static GetZennoRioTimeBalanceResponse getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<GetZennoRioTimeBalanceResponse>
				PARSER = new AbstractParser<GetZennoRioTimeBalanceResponse>() {
			@java.lang.Override
			public GetZennoRioTimeBalanceResponse parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse fills its own builder; errors carry the partial response.
				GetZennoRioTimeBalanceResponseBuilder builder = newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(builder.buildPartial());
				} catch (UninitializedMessageException e) {
					throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e)
							.setUnfinishedMessage(builder.buildPartial());
				}
				return builder.buildPartial();
			}
		};

		public static Parser<GetZennoRioTimeBalanceResponse> parser() {
			return PARSER;
		}

		@java.lang.Override
		public Parser<GetZennoRioTimeBalanceResponse> getParserForType() {
			return PARSER;
		}

		@java.lang.Override
		public GetZennoRioTimeBalanceResponse getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Recharge query carrying only an optional BaseRequest as field 1. An instance without it
	 * serializes to zero bytes, apart from any unknown fields.
	 */
	public static final class GetZennoRioTimeRechargeRequest extends
			GeneratedMessageV3 implements
			MessageOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use GetZennoRioTimeRechargeRequest.newBuilder() to construct.
		private GetZennoRioTimeRechargeRequest(
				GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * The base request starts null, meaning unset.
		 */
		private GetZennoRioTimeRechargeRequest() {
		}

		@java.lang.Override public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			// Bound by the static block as message type 4.
			return ZennoRioAssetPB.zennoRioTimeRechargeRequestDescriptor;
		}

		@java.lang.Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return ZennoRioAssetPB.zennoRioTimeRechargeRequestAccessorTable
					.ensureFieldAccessorsInitialized(
					GetZennoRioTimeRechargeRequest.class, Builder.class);
		}

		public static final int BASE_REQUEST_FIELD_NUMBER = 1;
		/**
		 * null means unset; hasBaseRequest tests this, and getBaseRequest substitutes the default
		 * instance.
		 */
		private com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequest baseRequest_;
		/**
		 * @return Whether the baseRequest field is set.
		 */
		public boolean hasBaseRequest() {
			return baseRequest_ != null;
		}
		/**
		 * @return The baseRequest.
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequest getBaseRequest() {
			return baseRequest_ == null ? com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
		}
		/**
		 * @return The baseRequest.
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseRequestOrBuilder getBaseRequestOrBuilder() {
			return getBaseRequest();
		}

		private byte memoizedIsInitialized = -1;
		@java.lang.Override
		public final boolean isInitialized() {
			// No required fields, so the first call stores 1 and returns true.
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@java.lang.Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Field 1 is written only when set; an empty but set BaseRequest still costs a tag and
			// a zero length.
			if (baseRequest_ != null) {
				output.writeMessage(1, getBaseRequest());
			}
			unknownFields.writeTo(output);
		}

		@java.lang.Override
		public int getSerializedSize() {
			int size = memoizedSize;
			// The cached size is returned once computed; -1 means not yet.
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

		@java.lang.Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GetZennoRioTimeRechargeRequest)) {
				return super.equals(obj);
			}
			GetZennoRioTimeRechargeRequest other = (GetZennoRioTimeRechargeRequest) obj;

			// Presence is compared before content, so set-but-empty and unset differ.
			if (hasBaseRequest() != other.hasBaseRequest()) return false;
			if (hasBaseRequest()) {
				if (!getBaseRequest()
						.equals(other.getBaseRequest())) return false;
			}
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@java.lang.Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			// The field is mixed in only when present, matching equals.
			if (hasBaseRequest()) {
				hash = (37 * hash) + BASE_REQUEST_FIELD_NUMBER;
				hash = (53 * hash) + getBaseRequest().hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static GetZennoRioTimeRechargeRequest parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeRequest parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeRechargeRequest parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeRechargeRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@java.lang.Override
		public Builder newBuilderForType() {
			return newBuilder();
		}
		public static Builder newBuilder() {
			// The default instance yields a plain new builder.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(GetZennoRioTimeRechargeRequest prototype) {
			// Copies the prototype through mergeRequest into an empty builder.
			return DEFAULT_INSTANCE.toBuilder().mergeRequest(prototype);
		}
		@java.lang.Override
		public Builder toBuilder() {
			// Any instance other than the default is merged into a fresh builder and left
			// unchanged.
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeRequest(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			// A builder with a parent forwards its change notices upward.
			Builder builder = new Builder(parent);
			return builder;
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			return new GetZennoRioTimeRechargeRequest();
		}

		/**
		 * Protobuf type {@code trpc.ehe.asset_service.GetZennoRioTimeRechargeRequest}
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				MessageOrBuilder {
			@java.lang.Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ZennoRioAssetPB.zennoRioTimeRechargeRequestAccessorTable
						.ensureFieldAccessorsInitialized(
						GetZennoRioTimeRechargeRequest.class, Builder.class);
			}

			// Construct using GetZennoRioTimeRechargeRequest.newBuilder()
			private Builder() {
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
			}
			@java.lang.Override
			public Builder clear() {
				super.clear();
				// Drops any nested field builder rather than clearing it, detaching nested
				// builders handed out earlier.
				if (baseRequestBuilder_ == null) {
					baseRequest_ = null;
				} else {
					baseRequest_ = null;
					baseRequestBuilder_ = null;
				}
				return this;
			}

			@java.lang.Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return ZennoRioAssetPB.zennoRioTimeRechargeRequestDescriptor;
			}

			@java.lang.Override
			public GetZennoRioTimeRechargeRequest getDefaultInstanceForType() {
				return GetZennoRioTimeRechargeRequest.getDefaultInstance();
			}

			@java.lang.Override
			public GetZennoRioTimeRechargeRequest build() {
				GetZennoRioTimeRechargeRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@java.lang.Override
			public GetZennoRioTimeRechargeRequest buildPartial() {
				// The nested value comes from the stored message or from the field builder's
				// build().
				GetZennoRioTimeRechargeRequest result = new GetZennoRioTimeRechargeRequest(this);
				if (baseRequestBuilder_ == null) {
					result.baseRequest_ = baseRequest_;
				} else {
					result.baseRequest_ = baseRequestBuilder_.build();
				}
				onBuilt();
				return result;
			}

			@java.lang.Override
			public Builder clone() {
				return super.clone();
			}
			@java.lang.Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@java.lang.Override
			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@java.lang.Override
			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@java.lang.Override
			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@java.lang.Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@java.lang.Override
			public Builder mergeFrom(Message other) {
				// Same-type merges use mergeRequest; others use reflection.
				if (other instanceof GetZennoRioTimeRechargeRequest) {
					return mergeRequest((GetZennoRioTimeRechargeRequest)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeRequest(GetZennoRioTimeRechargeRequest other) {
				// Merging the default instance changes nothing, so it returns at once.
				if (other == GetZennoRioTimeRechargeRequest.getDefaultInstance()) return this;
				// A present base request merges into any existing one rather than replacing it.
				if (other.hasBaseRequest()) {
					mergeBaseRequest(other.getBaseRequest());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@java.lang.Override
			public final boolean isInitialized() {
				return true;
			}

			@java.lang.Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// A registry is required even though no extensions are declared.
				if (extensionRegistry == null) {
          throw new NullPointerException();
        }
				try {
					boolean done = false;
					while (!done) {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
              								// 10 = 1 << 3 | 2; the base request is parsed into its
              								// field builder, so repeats merge.
              								case 10: {
                  input.readMessage(
                      getBaseRequestFieldBuilder().getBuilder(),
                      extensionRegistry);
                  break;
                } 								default: {
                  // Every other tag is kept as an unknown field; an end-group tag stops the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; 
                  }
                  break;
                } 							}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.unwrapIOException();
				} finally {
					// Runs even on failure so the parent learns of partial progress.
					onChanged();
				} 				return this;
			}

			/**
			 * Plain form of field 1; it is kept null once baseRequestBuilder_ exists.
			 */
			private BasePb.BaseRequest baseRequest_;
			private SingleFieldBuilderV3<
					BasePb.BaseRequest, BasePb.BaseRequest.Builder, BasePb.BaseRequestOrBuilder> baseRequestBuilder_;
			/**
			 * @return The baseRequest.
			 */
			public BasePb.BaseRequest getBaseRequest() {
				// Reads through the field builder when one exists, otherwise returns the stored
				// value or the default instance.
				if (baseRequestBuilder_ == null) {
					return baseRequest_ == null ? BasePb.BaseRequest.getDefaultInstance() : baseRequest_;
				} else {
					return baseRequestBuilder_.getMessage();
				}
			}
			public Builder mergeBaseRequest(BasePb.BaseRequest value) {
				if (baseRequestBuilder_ == null) {
					// An existing value is copied into a builder, value is merged over it, and the
					// result is frozen.
					if (baseRequest_ != null) {
						baseRequest_ =
								BasePb.BaseRequest.newBuilder(baseRequest_).mergeFrom(value).buildPartial();
					} else {
						// With no existing value, value is adopted as is.
						baseRequest_ = value;
					}
					onChanged();
				} else {
					baseRequestBuilder_.mergeFrom(value);
				}

				return this;
			}
			private SingleFieldBuilderV3<
					BasePb.BaseRequest, BasePb.BaseRequest.Builder, BasePb.BaseRequestOrBuilder>
			getBaseRequestFieldBuilder() {
				// Created lazily from the current value; the plain field is then nulled so the
				// field builder owns the value.
				if (baseRequestBuilder_ == null) {
					baseRequestBuilder_ = new SingleFieldBuilderV3<BasePb.BaseRequest, BasePb.BaseRequest.Builder, BasePb.BaseRequestOrBuilder>(
							getBaseRequest(),
							getParentForChildren(),
							isClean());
					baseRequest_ = null;
				}
				return baseRequestBuilder_;
			}
			@java.lang.Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@java.lang.Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * Shared empty request used by getDefaultInstance and newBuilder.
		 */
		private static final GetZennoRioTimeRechargeRequest DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new GetZennoRioTimeRechargeRequest();
		}

		public static GetZennoRioTimeRechargeRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<GetZennoRioTimeRechargeRequest>
				PARSER = new AbstractParser<GetZennoRioTimeRechargeRequest>() {
			@java.lang.Override
			public GetZennoRioTimeRechargeRequest parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse fills its own builder; errors carry the partial request.
				Builder builder = newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(builder.buildPartial());
				} catch (UninitializedMessageException e) {
					throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e)
							.setUnfinishedMessage(builder.buildPartial());
				}
				return builder.buildPartial();
			}
		};

		public static Parser<GetZennoRioTimeRechargeRequest> parser() {
			return PARSER;
		}

		@java.lang.Override
		public Parser<GetZennoRioTimeRechargeRequest> getParserForType() {
			return PARSER;
		}

		@java.lang.Override
		public GetZennoRioTimeRechargeRequest getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * Recharge answer with an optional BaseResponse as field 1 and a boolean over-recharge flag as
	 * field 2.
	 */
	public static final class GetZennoRioTimeRechargeResponse extends
			GeneratedMessageV3 implements
			MessageOrBuilder {
		private static final long serialVersionUID = 0L;
		// Use GetZennoRioTimeRechargeResponse.newBuilder() to construct.
		private GetZennoRioTimeRechargeResponse(
				GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * The base response starts null (unset) and the flag starts false.
		 */
		private GetZennoRioTimeRechargeResponse() {
		}

		@java.lang.Override public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			// Bound by the static block as message type 5.
			return ZennoRioAssetPB.zennoRioTimeRechargeResponseDescriptor;
		}

		@java.lang.Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return ZennoRioAssetPB.zennoRioTimeRechargeResponseAccessorTable
					.ensureFieldAccessorsInitialized(
					GetZennoRioTimeRechargeResponse.class, Builder.class);
		}

		public static final int BASE_RESPONSE_FIELD_NUMBER = 1;
		/**
		 * null means unset; hasBaseResponse tests this, and the getter substitutes the default
		 * instance.
		 */
		private com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponse baseResponse_;
		/**
		 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
		 * @return Whether the baseResponse field is set.
		 */
		public boolean hasBaseResponse() {
			return baseResponse_ != null;
		}
		/**
		 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
		 * @return The baseResponse.
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponse getBaseResponse() {
			return baseResponse_ == null ? com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponse.getDefaultInstance() : baseResponse_;
		}
		/**
		 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
		 */
		public com.tencent.trpcprotocol.ehe.common.base.BasePb.BaseResponseOrBuilder getBaseResponseOrBuilder() {
			return getBaseResponse();
		}

		public static final int OVER_RECHARGE_FIELD_NUMBER = 2;
		/**
		 * false is the default and is not written; true costs 2 bytes, tag 16 plus a 1-byte
		 * varint.
		 */
		private boolean overRecharge_;
		/**
		 * <code>bool over_recharge = 2;</code>
		 * @return The overRecharge.
		 */
		public boolean getOverRecharge() {
			return overRecharge_;
		}

		private byte memoizedIsInitialized = -1;
		@java.lang.Override
		public final boolean isInitialized() {
			// No required fields, so the first call stores 1 and returns true.
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}

		@java.lang.Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Fields are written in number order, each only when set or true.
			if (baseResponse_ != null) {
				output.writeMessage(1, getBaseResponse());
			}
			if (overRecharge_ != false) {
				output.writeBool(2, overRecharge_);
			}
			unknownFields.writeTo(output);
		}

		@java.lang.Override
		public int getSerializedSize() {
			int size = memoizedSize;
			// The cached size is returned once computed; -1 means not yet.
			if (size != -1) return size;

			size = 0;
			if (baseResponse_ != null) {
				size += CodedOutputStream
						.computeMessageSize(1, getBaseResponse());
			}
			// computeBoolSize counts 1 tag byte plus 1 value byte.
			if (overRecharge_ != false) {
				size += CodedOutputStream
						.computeBoolSize(2, overRecharge_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@java.lang.Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof GetZennoRioTimeRechargeResponse)) {
				return super.equals(obj);
			}
			GetZennoRioTimeRechargeResponse other = (GetZennoRioTimeRechargeResponse) obj;

			// Presence of the base response is compared before its content.
			if (hasBaseResponse() != other.hasBaseResponse()) return false;
			if (hasBaseResponse()) {
				if (!getBaseResponse()
						.equals(other.getBaseResponse())) return false;
			}
			if (getOverRecharge()
					!= other.getOverRecharge()) return false;
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@java.lang.Override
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
			hash = (37 * hash) + OVER_RECHARGE_FIELD_NUMBER;
			// hashBoolean maps true to 1231 and false to 1237 before mixing.
			hash = (53 * hash) + Internal.hashBoolean(
					getOverRecharge());
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		public static GetZennoRioTimeRechargeResponse parseFrom(
				ByteBuffer data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeResponse parseDelimitedFrom(InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeRechargeResponse parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}
		public static GetZennoRioTimeRechargeResponse parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@java.lang.Override
		public Builder newBuilderForType() {
			return newBuilder();
		}
		public static Builder newBuilder() {
			// The default instance yields a plain new builder.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(GetZennoRioTimeRechargeResponse prototype) {
			// Copies the prototype through mergeResponse into an empty builder.
			return DEFAULT_INSTANCE.toBuilder().mergeResponse(prototype);
		}
		@java.lang.Override
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeResponse(this);
		}

		@java.lang.Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			// A builder with a parent forwards its change notices upward.
			Builder builder = new Builder(parent);
			return builder;
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			return new GetZennoRioTimeRechargeResponse();
		}

		/**
		 * Protobuf type {@code trpc.ehe.asset_service.GetZennoRioTimeRechargeResponse}
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				MessageOrBuilder {
			@java.lang.Override
			protected GeneratedMessageV3.FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ZennoRioAssetPB.zennoRioTimeRechargeResponseAccessorTable
						.ensureFieldAccessorsInitialized(
						GetZennoRioTimeRechargeResponse.class, Builder.class);
			}

			// Construct using GetZennoRioTimeRechargeResponse.newBuilder()
			private Builder() {
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
			}
			@java.lang.Override
			public Builder clear() {
				super.clear();
				// Drops any nested field builder rather than clearing it, and resets the flag to
				// false.
				if (baseResponseBuilder_ == null) {
					baseResponse_ = null;
				} else {
					baseResponse_ = null;
					baseResponseBuilder_ = null;
				}
				overRecharge_ = false;

				return this;
			}

			@java.lang.Override
			public Descriptors.Descriptor
			getDescriptorForType() {
				return ZennoRioAssetPB.zennoRioTimeRechargeResponseDescriptor;
			}

			@java.lang.Override
			public GetZennoRioTimeRechargeResponse getDefaultInstanceForType() {
				return GetZennoRioTimeRechargeResponse.getDefaultInstance();
			}

			@java.lang.Override
			public GetZennoRioTimeRechargeResponse build() {
				GetZennoRioTimeRechargeResponse result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@java.lang.Override
			public GetZennoRioTimeRechargeResponse buildPartial() {
				// The nested value comes from the stored message or from the field builder; the
				// flag is copied by value.
				GetZennoRioTimeRechargeResponse result = new GetZennoRioTimeRechargeResponse(this);
				if (baseResponseBuilder_ == null) {
					result.baseResponse_ = baseResponse_;
				} else {
					result.baseResponse_ = baseResponseBuilder_.build();
				}
				result.overRecharge_ = overRecharge_;
				onBuilt();
				return result;
			}

			@java.lang.Override
			public Builder clone() {
				return super.clone();
			}
			@java.lang.Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}
			@java.lang.Override
			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}
			@java.lang.Override
			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}
			@java.lang.Override
			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}
			@java.lang.Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}
			@java.lang.Override
			public Builder mergeFrom(Message other) {
				// Same-type merges use mergeResponse; others use reflection.
				if (other instanceof GetZennoRioTimeRechargeResponse) {
					return mergeResponse((GetZennoRioTimeRechargeResponse)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeResponse(GetZennoRioTimeRechargeResponse other) {
				// Merging the default instance changes nothing, so it returns at once.
				if (other == GetZennoRioTimeRechargeResponse.getDefaultInstance()) return this;
				if (other.hasBaseResponse()) {
					mergeBaseResponse(other.getBaseResponse());
				}
				// Merging can set the flag to true but never back to false, since only a true
				// value in other is copied.
				if (other.getOverRecharge() != false) {
					setOverRecharge(other.getOverRecharge());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@java.lang.Override
			public final boolean isInitialized() {
				return true;
			}

			@java.lang.Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// A registry is required even though no extensions are declared.
				if (extensionRegistry == null) {
          throw new NullPointerException();
        }
				try {
					boolean done = false;
					while (!done) {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								done = true;
								break;
              								// 10 = field 1, length-delimited; parsed into the base
              								// response's field builder, so repeats merge.
              								case 10: {
                  input.readMessage(
                      getBaseResponseFieldBuilder().getBuilder(),
                      extensionRegistry);
                  break;
                } 								case 16: {
                  // 16 = 2 << 3 | 0; readBool treats any non-zero varint as true.
                  overRecharge_ = input.readBool();

                  break;
                } 								default: {
                  // Unrecognized tags are kept as unknown fields; an end-group tag stops the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; 
                  }
                  break;
                } 							}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.unwrapIOException();
				} finally {
					// Runs even on failure so the parent learns of partial progress.
					onChanged();
				} 				return this;
			}

			/**
			 * Plain form of field 1; it is kept null once baseResponseBuilder_ exists.
			 */
			private BasePb.BaseResponse baseResponse_;
			private SingleFieldBuilderV3<
					BasePb.BaseResponse, BasePb.BaseResponse.Builder, BasePb.BaseResponseOrBuilder> baseResponseBuilder_;
			/**
			 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
			 * @return The baseResponse.
			 */
			public BasePb.BaseResponse getBaseResponse() {
				if (baseResponseBuilder_ == null) {
					return baseResponse_ == null ? BasePb.BaseResponse.getDefaultInstance() : baseResponse_;
				} else {
					return baseResponseBuilder_.getMessage();
				}
			}
			/**
			 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
			 */
			public Builder mergeBaseResponse(BasePb.BaseResponse value) {
				if (baseResponseBuilder_ == null) {
					// An existing value is copied into a builder, value is merged over it, and the
					// result is frozen; with no existing value, value is adopted as is.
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
			 * <code>.trpc.ehe.common.BaseResponse base_response = 1;</code>
			 */
			private SingleFieldBuilderV3<
					BasePb.BaseResponse, BasePb.BaseResponse.Builder, BasePb.BaseResponseOrBuilder>
			getBaseResponseFieldBuilder() {
				// Created lazily from the current value; the plain field is then nulled so the
				// field builder owns the value.
				if (baseResponseBuilder_ == null) {
					baseResponseBuilder_ = new SingleFieldBuilderV3<BasePb.BaseResponse, BasePb.BaseResponse.Builder, BasePb.BaseResponseOrBuilder>(
							getBaseResponse(),
							getParentForChildren(),
							isClean());
					baseResponse_ = null;
				}
				return baseResponseBuilder_;
			}

			private boolean overRecharge_ ;
			/**
			 * <code>bool over_recharge = 2;</code>
			 * @param value The overRecharge to set.
			 * @return This builder for chaining.
			 */
			public Builder setOverRecharge(boolean value) {

				// Either value is stored; false simply means nothing is written for field 2.
				overRecharge_ = value;
				onChanged();
				return this;
			}

			@java.lang.Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			@java.lang.Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * Shared empty response used by getDefaultInstance and newBuilder.
		 */
		private static final GetZennoRioTimeRechargeResponse DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new GetZennoRioTimeRechargeResponse();
		}

		public static GetZennoRioTimeRechargeResponse getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final Parser<GetZennoRioTimeRechargeResponse>
				PARSER = new AbstractParser<GetZennoRioTimeRechargeResponse>() {
			@java.lang.Override
			public GetZennoRioTimeRechargeResponse parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each parse fills its own builder; errors carry the partial response.
				Builder builder = newBuilder();
				try {
					builder.mergeFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(builder.buildPartial());
				} catch (UninitializedMessageException e) {
					throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e)
							.setUnfinishedMessage(builder.buildPartial());
				}
				return builder.buildPartial();
			}
		};

		public static Parser<GetZennoRioTimeRechargeResponse> parser() {
			return PARSER;
		}

		@java.lang.Override
		public Parser<GetZennoRioTimeRechargeResponse> getParserForType() {
			return PARSER;
		}

		@java.lang.Override
		public GetZennoRioTimeRechargeResponse getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

	}

	/**
	 * One descriptor and one accessor table per message type. The static block below writes each
	 * exactly once, and the nested classes' getDescriptor and internalGetFieldAccessorTable read
	 * them.
	 */
	private static final Descriptors
			.Descriptor
			zennoRioTimeBalanceRequestDescriptor;
	private static final
	GeneratedMessageV3.FieldAccessorTable
			zennoRioTimeBalanceRequestAccessorTable;
	private static final Descriptors
			.Descriptor
			zennoRioTimeBalanceInfoDescriptor;
	private static final
	GeneratedMessageV3.FieldAccessorTable
			zennoRioTimeBalanceInfoAccessorTable;
	private static final Descriptors
			.Descriptor
			busyTimeDescriptor;
	private static final
	GeneratedMessageV3.FieldAccessorTable
			busyTimeAccessorTable;
	private static final Descriptors
			.Descriptor
			zennoRioTimeBalanceResponseDescriptor;
	private static final
	GeneratedMessageV3.FieldAccessorTable
			zennoRioTimeBalanceResponseAccessorTable;
	private static final Descriptors
			.Descriptor
			zennoRioTimeRechargeRequestDescriptor;
	private static final
	GeneratedMessageV3.FieldAccessorTable
			zennoRioTimeRechargeRequestAccessorTable;
	private static final Descriptors
			.Descriptor
			zennoRioTimeRechargeResponseDescriptor;
	private static final
	GeneratedMessageV3.FieldAccessorTable
			zennoRioTimeRechargeResponseAccessorTable;

	/**
	 * Returns the file descriptor built in the static block; nested types take their message
	 * descriptors from it by index.
	 */
	public static Descriptors.FileDescriptor
	getDescriptor() {
		return fileDescriptor;
	}
	/**
	 * Assigned once by the static block; it is not final, but nothing in this class assigns it
	 * again.
	 */
	private static Descriptors.FileDescriptor
			fileDescriptor;
	static {
		// Serialized descriptor of cloud_game_asset.proto
		String[] descriptorData = {
				"\n\026cloud_game_asset.proto\022\026trpc.ehe.asset" +
						"_service\032\032trpc/common/validate.proto\032\025eh" +
						"e/common/base.proto\"p\n\036GetZennoRioTime" +
						"BalanceRequest\0222\n\014base_request\030\001 \001(\0132\034.t" +
						"rpc.ehe.common.BaseRequest\022\032\n\010pkg_name\030\002" +
						" \001(\tB\010\372B\005r\003\320\001\001\"\240\002\n\030ZennoRioTimeBalance" +
						"Info\022\027\n\017today_left_time\030\001 \001(\005\022\026\n\016hard_l" +
						"eft_time\030\002 \001(\005\022\027\n\017exitable_scenes\030\003 \001(\t" +
						"\022\022\n\nlimit_time\030\004 \001(\005\022\031\n\021ehe_card_end_ti" +
						"me\030\005 \001(\003\022\023\n\013server_time\030\006 \001(\003\022\033\n\023next_d" +
						"ay_start_time\030\007 \001(\003\022\021\n\tgain_time\030\010 \001(\003\0224" +
						"\n\nbusy_times\030\t \003(\0132 .trpc.ehe.asset_serv" +
						"ice.BusyTime\022\020\n\010time_now\030\n \001(\003\"&\n\010BusyT" +
						"ime\022\r\n\005begin\030\001 \001(\003\022\013\n\003end\030\002 \001(\003\"\273\001\n\037Get" +
						"ZennoRioTimeBalanceResponse\0224\n\rbase_res" +
						"ponse\030\001 \001(\0132\035.trpc.ehe.common.BaseRespo" +
						"nse\022\017\n\007exp_ids\030\002 \001(\t\022Q\n\027cloud_game_time" +
						"_balance\030\003 \001(\0132" +
						"0.trpc.ehe.asset_service.ZennoRioTimeBa" +
						"lanceInfo\"U\n\037GetZennoRioTimeRechargeReq" +
						"uest\0222\n\014base_request\030\001 \001(\0132\034.trpc.ehe.co" +
						"mmon.BaseRequest\"o\n GetZennoRioTimeRech" +
						"argeResponse\0224\n\rbase_response\030\001 \001(\0132\035.tr" +
						"pc.ehe.common.BaseResponse\022\025\n\rover_recha" +
						"rge\030\002 \001(\b2\255\002\n\016ZennoRioAsset\022\212\001\n\027GetClou" +
						"dGameTimeBalance\0226.trpc.ehe.asset_service" +
						".GetZennoRioTimeBalanceRequest\0327.trpc.e" +
						"he.asset_service.GetZennoRioTimeBalance" +
						"Response\022\215\001\n\030GetZennoRioTimeRecharge\0227." +
						"trpc.ehe.asset_service.GetZennoRioTimeR" +
						"echargeRequest\0328.trpc.ehe.asset_service." +
						"GetZennoRioTimeRechargeResponseB\216\001\n;co" +
						"m.tencent.trpcprotocol.ehe.asset_service" +
						".cloud_game_assetB\020ZennoRioAssetPBP\000Z;" +
						"git.example/trpcprotocol/ehe/asset_servi" +
						"ce_cloud_game_assetb\006proto3"
		};
		// Builds the file descriptor from the serialized data and the descriptors of its
		// dependencies, Validate and BasePb. Those must match the file's imports, or building
		// fails during class initialization.
		fileDescriptor = Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {
								Validate.getDescriptor(),
								BasePb.getFileDescriptor(),
						});
		// Indices 0 to 5 passed to getMessageTypes() must follow the order in which the messages
		// appear in the serialized data; a shifted index would bind a class to the wrong
		// descriptor.
		zennoRioTimeBalanceRequestDescriptor =
				getDescriptor().getMessageTypes().get(0);
		// Accessor names must be listed in field order and match the Java accessor names; for
		// example, "PkgName" is resolved to getPkgName and the related methods on first reflective
		// use.
		zennoRioTimeBalanceRequestAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				zennoRioTimeBalanceRequestDescriptor,
				new String[] { "BaseRequest", "PkgName", });
		zennoRioTimeBalanceInfoDescriptor =
				getDescriptor().getMessageTypes().get(1);
		// Ten names for ten fields, in field-number order 1 to 10, so reflective field index n
		// uses the nth name.
		zennoRioTimeBalanceInfoAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				zennoRioTimeBalanceInfoDescriptor,
				new String[] { "TodayLeftTime", "HardLeftTime", "ExitableScenes", "LimitTime", "EheCardEndTime", "ServerTime", "NextDayStartTime", "GainTime", "BusyTimes", "TimeNow", });
		busyTimeDescriptor =
				getDescriptor().getMessageTypes().get(2);
		busyTimeAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				busyTimeDescriptor,
				new String[] { "Begin", "End", });
		zennoRioTimeBalanceResponseDescriptor =
				getDescriptor().getMessageTypes().get(3);
		// "ZennoRioTimeBalance" is the Java accessor name for field 3 here, matching
		// getZennoRioTimeBalance rather than the field-number constant's name.
		zennoRioTimeBalanceResponseAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				zennoRioTimeBalanceResponseDescriptor,
				new String[] { "BaseResponse", "ExpIds", "ZennoRioTimeBalance", });
		zennoRioTimeRechargeRequestDescriptor =
				getDescriptor().getMessageTypes().get(4);
		zennoRioTimeRechargeRequestAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				zennoRioTimeRechargeRequestDescriptor,
				new String[] { "BaseRequest", });
		zennoRioTimeRechargeResponseDescriptor =
				getDescriptor().getMessageTypes().get(5);
		zennoRioTimeRechargeResponseAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				zennoRioTimeRechargeResponseDescriptor,
				new String[] { "BaseResponse", "OverRecharge", });
		// Registers the validate rules extension and re-reads the file's options through it, so
		// field rules embedded in the descriptor appear as typed options instead of unknown
		// fields.
		ExtensionRegistry registry =
				ExtensionRegistry.newInstance();
		registry.add(Validate.rules);
		Descriptors.FileDescriptor
				.internalUpdateFileDescriptor(fileDescriptor, registry);
		// Touches each dependency so that its class is initialized together with this one.
		Validate.getDescriptor();
		BasePb.getFileDescriptor();
	}
}
