/*
 * Defines five message types and the machinery to read, write, compare and build them: a score
 * summary of counts, percentages and an average, image and video records with a URL and pixel
 * size, an evaluation record that nests a user, a game, a list of images and a video, and a reply
 * record that nests two users. Bytes enter through each type's parseFrom overloads, which pass a
 * CodedInputStream to a private constructor that reads tag after tag, stores known fields and
 * keeps every other tag as unknown fields. Output runs through writeTo and getSerializedSize,
 * which leave out any field holding its zero or empty default and cache the computed size.
 * Builders gather values through setters and merges, and buildPartial copies them into a new
 * message that is not changed afterwards. The static block at the end builds the descriptors and
 * accessor tables that every getDescriptor call and all reflective access read, so it must finish
 * before any of that is used.
 */
package com.tencent.trpcprotocol.ehe.common.comment;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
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
 * Holds the five message classes as nested types together with the static descriptor and
 * accessor-table fields that all of them read; the first access to one of those static fields runs
 * the initializer at the bottom of this class.
 */
public final class Comment {

  /**
   * <pre>
   * 游戏评分信息
   * </pre>
   *
   * Protobuf type {@code trpc.ehe.common.GameScoreInfo}
   */
  public static final class GameScoreInfo extends
      GeneratedMessageV3 implements
      GameScoreInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use GameScoreInfo.newBuilder() to construct.
    private GameScoreInfo(GeneratedMessageV3.Builder<?> builder) {
      // Used by buildPartial: the base class takes the builder's unknown fields from it, and
      // buildPartial then copies each declared field into the new instance.
      super(builder);
    }
    private GameScoreInfo() {
      // Only the string needs an explicit default; the int and float fields start at Java's zero,
      // so a fresh instance has the same content as the default instance.
      gameId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // The runtime calls this hook when it needs a blank instance of this type; the result has
      // every field at its default but is a different object from DEFAULT_INSTANCE.
      return new GameScoreInfo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      // Returns the tags the parsing switch did not recognise; writeTo and getSerializedSize
      // include them, so data from a newer sender survives a parse-and-write round trip.
      return unknownFields;
    }
    private GameScoreInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Running the no-argument constructor first sets gameId_ to the empty string, so a stream
      // without field 1 still yields a non-null id.
      this();
      // A null registry fails here with NullPointerException before a single byte is consumed.
      Objects.requireNonNull(extensionRegistry);
      // Collects every field no case below handles; it is built and attached in the finally block
      // even when parsing fails midway.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type; readTag returns
          // 0 when the input is exhausted, which is how the loop normally ends.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 = (1 << 3) | 2, field 1 as a length-delimited value; readStringRequireUtf8
            // rejects bytes that are not valid UTF-8 with InvalidProtocolBufferException.
            case 10: {
              String s = input.readStringRequireUtf8();

              gameId_ = s;
              break;
            }
            // 16 = (2 << 3) | 0, field 2 as a varint; if the field occurs twice the later value
            // overwrites the earlier, so the last one wins.
            case 16: {

              scorerCount_ = input.readInt32();
              break;
            }
            // 24 = (3 << 3) | 0, field 3 as a varint.
            case 24: {

              recommendCount_ = input.readInt32();
              break;
            }
            // 32 = (4 << 3) | 0, field 4 as a varint.
            case 32: {

              ordinaryCount_ = input.readInt32();
              break;
            }
            // 40 = (5 << 3) | 0, field 5 as a varint.
            case 40: {

              noRecommendCount_ = input.readInt32();
              break;
            }
            // 53 = (6 << 3) | 5, field 6 with the 32-bit fixed wire type, read as four
            // little-endian bytes forming a float.
            case 53: {

              recommendPercent_ = input.readFloat();
              break;
            }
            // 61 = (7 << 3) | 5, field 7 as a four-byte float.
            case 61: {

              ordinaryPercent_ = input.readFloat();
              break;
            }
            // 69 = (8 << 3) | 5, field 8 as a four-byte float.
            case 69: {

              noRecommendPercent_ = input.readFloat();
              break;
            }
            // 77 = (9 << 3) | 5, field 9 as a four-byte float.
            case 77: {

              averageScore_ = input.readFloat();
              break;
            }
            // Any other tag lands here, including a known number sent with another wire type, for
            // example 17 = (2 << 3) | 1 for field 2; it is stored as unknown, and
            // parseUnknownField returns false on an end-group tag, which stops the loop.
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
        // Attaches the partly filled message to the exception so callers, such as the builder's
        // stream merge, can still recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is wrapped, so this constructor only ever throws
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message ends up with a non-null,
        // immutable unknown field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // The outer class's static block took this descriptor from index 0 of the file's message
      // types.
      return Comment.gameScoreDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // On first use ensureFieldAccessorsInitialized binds the field names listed in the static
      // block to methods of this class and its builder by reflection; later calls reuse the
      // prepared table.
      return Comment.gameScoreFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GameScoreInfo.class, GameScoreInfoBuilder.class);
    }

    public static final int GAME_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters convert lazily and store the
     * converted form back here, and volatile makes the swapped reference visible to other threads.
     */
    private volatile Object gameId_;
    /**
     * <pre>
     *游戏id
     * </pre>
     *
     * <code>string game_id = 1;</code>
     * @return The gameId.
     */
    public String getGameId() {
      // The field is read once into a local so the type check and the cast see the same object
      // even if another thread swaps the field in between.
      Object ref = gameId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        // Decodes the bytes as UTF-8 and stores the String so later calls skip the decoding; the
        // field keeps the String until getGameIdBytes swaps it back.
        String s = bs.toStringUtf8();
        gameId_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *游戏id
     * </pre>
     *
     * <code>string game_id = 1;</code>
     * @return The bytes for gameId.
     */
    public ByteString
        getGameIdBytes() {
      Object ref = gameId_;
      if (ref instanceof String) {
        // Encodes once and keeps the ByteString, so writeTo and getSerializedSize, which both call
        // this getter, reuse the same bytes instead of encoding twice.
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        gameId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SCORER_COUNT_FIELD_NUMBER = 2;
    /**
     * Accepts the full int range, negatives included; nothing in this class checks it against the
     * other counts.
     */
    private int scorerCount_;
    /**
     * <pre>
     *评分人数
     * </pre>
     *
     * <code>int32 scorer_count = 2;</code>
     * @return The scorerCount.
     */
    public int getScorerCount() {
      return scorerCount_;
    }

    public static final int RECOMMEND_COUNT_FIELD_NUMBER = 3;
    private int recommendCount_;
    /**
     * <pre>
     *推荐人数
     * </pre>
     *
     * <code>int32 recommend_count = 3;</code>
     * @return The recommendCount.
     */
    public int getRecommendCount() {
      return recommendCount_;
    }

    public static final int ORDINARY_COUNT_FIELD_NUMBER = 4;
    private int ordinaryCount_;
    /**
     * <pre>
     *一般人数
     * </pre>
     *
     * <code>int32 ordinary_count = 4;</code>
     * @return The ordinaryCount.
     */
    public int getOrdinaryCount() {
      return ordinaryCount_;
    }

    public static final int NO_RECOMMEND_COUNT_FIELD_NUMBER = 5;
    private int noRecommendCount_;
    /**
     * <pre>
     *不推荐人数
     * </pre>
     *
     * <code>int32 no_recommend_count = 5;</code>
     * @return The noRecommendCount.
     */
    public int getNoRecommendCount() {
      return noRecommendCount_;
    }

    public static final int RECOMMEND_PERCENT_FIELD_NUMBER = 6;
    /**
     * Stored exactly as set or parsed; no code here derives it from the counts, so keeping them
     * consistent is the sender's job.
     */
    private float recommendPercent_;
    /**
     * <pre>
     *推荐百分比
     * </pre>
     *
     * <code>float recommend_percent = 6;</code>
     * @return The recommendPercent.
     */
    public float getRecommendPercent() {
      return recommendPercent_;
    }

    public static final int ORDINARY_PERCENT_FIELD_NUMBER = 7;
    private float ordinaryPercent_;
    /**
     * <pre>
     *一般百分比
     * </pre>
     *
     * <code>float ordinary_percent = 7;</code>
     * @return The ordinaryPercent.
     */
    public float getOrdinaryPercent() {
      return ordinaryPercent_;
    }

    public static final int NO_RECOMMEND_PERCENT_FIELD_NUMBER = 8;
    private float noRecommendPercent_;
    /**
     * <pre>
     *不推荐百分比
     * </pre>
     *
     * <code>float no_recommend_percent = 8;</code>
     * @return The noRecommendPercent.
     */
    public float getNoRecommendPercent() {
      return noRecommendPercent_;
    }

    public static final int AVERAGE_SCORE_FIELD_NUMBER = 9;
    private float averageScore_;
    /**
     * <pre>
     *平均评分
     * </pre>
     *
     * <code>float average_score = 9;</code>
     * @return The averageScore.
     */
    public float getAverageScore() {
      return averageScore_;
    }

    /**
     * Caches the answer of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The type has no required fields, so the first call records 1 and every later call returns
      // true from the cache.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // An empty id is left out, as for every field at its default, so a reader cannot tell an
      // empty id from one that was never set.
      if (!getGameIdBytes().isEmpty()) {
        // Passes the raw field, String or ByteString; writeString writes either form as the same
        // length-delimited bytes.
        GeneratedMessageV3.writeString(output, 1, gameId_);
      }
      // A zero count is not written and a reader gets 0 back from the default, so the value still
      // round-trips; a negative count is sign-extended and costs a ten-byte varint.
      if (scorerCount_ != 0) {
        output.writeInt32(2, scorerCount_);
      }
      if (recommendCount_ != 0) {
        output.writeInt32(3, recommendCount_);
      }
      if (ordinaryCount_ != 0) {
        output.writeInt32(4, ordinaryCount_);
      }
      if (noRecommendCount_ != 0) {
        output.writeInt32(5, noRecommendCount_);
      }
      // The test 0F != value is false for both 0.0 and -0.0, so neither is written; NaN compares
      // unequal to zero and is therefore written.
      if (recommendPercent_ != 0F) {
        output.writeFloat(6, recommendPercent_);
      }
      if (ordinaryPercent_ != 0F) {
        output.writeFloat(7, ordinaryPercent_);
      }
      if (noRecommendPercent_ != 0F) {
        output.writeFloat(8, noRecommendPercent_);
      }
      if (averageScore_ != 0F) {
        output.writeFloat(9, averageScore_);
      }
      // Unknown fields are written after all known ones, which appear in increasing field-number
      // order.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1; caching the result is sound because no field of a built message
      // changes afterwards.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getGameIdBytes().isEmpty()) {
        // For example an id "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5 bytes.
        size += GeneratedMessageV3.computeStringSize(1, gameId_);
      }
      if (scorerCount_ != 0) {
        // One tag byte for field numbers up to 15 plus the varint: a count of 5 costs 2 bytes, 300
        // costs 3, and any negative count costs 11.
        size += CodedOutputStream
          .computeInt32Size(2, scorerCount_);
      }
      if (recommendCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, recommendCount_);
      }
      if (ordinaryCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, ordinaryCount_);
      }
      if (noRecommendCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(5, noRecommendCount_);
      }
      if (recommendPercent_ != 0F) {
        // A written float always costs 1 tag byte + 4 data bytes = 5 bytes, whatever its value.
        size += CodedOutputStream
          .computeFloatSize(6, recommendPercent_);
      }
      if (ordinaryPercent_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(7, ordinaryPercent_);
      }
      if (noRecommendPercent_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(8, noRecommendPercent_);
      }
      if (averageScore_ != 0F) {
        size += CodedOutputStream
          .computeFloatSize(9, averageScore_);
      }
      // Unknown fields are counted so the cached size matches exactly what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Same reference means equal without comparing fields.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GameScoreInfo)) {
        // Another class falls back to the base comparison, which compares descriptors and field
        // values through reflection.
        return super.equals(obj);
      }
      GameScoreInfo other = (GameScoreInfo) obj;

      // Compares decoded strings, so one side caching bytes and the other caching a String still
      // compare equal.
      if (!getGameId()
          .equals(other.getGameId())) return false;
      if (getScorerCount()
          != other.getScorerCount()) return false;
      if (getRecommendCount()
          != other.getRecommendCount()) return false;
      if (getOrdinaryCount()
          != other.getOrdinaryCount()) return false;
      if (getNoRecommendCount()
          != other.getNoRecommendCount()) return false;
      // Floats compare by bit pattern: NaN equals NaN here, while 0.0 and -0.0 are unequal, unlike
      // the == operator.
      if (java.lang.Float.floatToIntBits(getRecommendPercent())
          != java.lang.Float.floatToIntBits(
              other.getRecommendPercent())) return false;
      if (java.lang.Float.floatToIntBits(getOrdinaryPercent())
          != java.lang.Float.floatToIntBits(
              other.getOrdinaryPercent())) return false;
      if (java.lang.Float.floatToIntBits(getNoRecommendPercent())
          != java.lang.Float.floatToIntBits(
              other.getNoRecommendPercent())) return false;
      if (java.lang.Float.floatToIntBits(getAverageScore())
          != java.lang.Float.floatToIntBits(
              other.getAverageScore())) return false;
      // Unknown fields take part in equality, so two messages differing only in unrecognised tags
      // are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed; a hash that truly comes out as 0 is recomputed on each call,
      // with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts at 41 and mixes in the descriptor, then for each field its number times 37 and its
      // value times 53; int overflow wraps, which is harmless because only equal inputs need equal
      // results.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + GAME_ID_FIELD_NUMBER;
      // Hashing the decoded String keeps the hash consistent with equals, which compares decoded
      // strings as well.
      hash = (53 * hash) + getGameId().hashCode();
      hash = (37 * hash) + SCORER_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getScorerCount();
      hash = (37 * hash) + RECOMMEND_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getRecommendCount();
      hash = (37 * hash) + ORDINARY_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getOrdinaryCount();
      hash = (37 * hash) + NO_RECOMMEND_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getNoRecommendCount();
      hash = (37 * hash) + RECOMMEND_PERCENT_FIELD_NUMBER;
      // floatToIntBits is used for the same reason as in equals: bit patterns that compare equal
      // must hash equally.
      hash = (53 * hash) + java.lang.Float.floatToIntBits(
          getRecommendPercent());
      hash = (37 * hash) + ORDINARY_PERCENT_FIELD_NUMBER;
      hash = (53 * hash) + java.lang.Float.floatToIntBits(
          getOrdinaryPercent());
      hash = (37 * hash) + NO_RECOMMEND_PERCENT_FIELD_NUMBER;
      hash = (53 * hash) + java.lang.Float.floatToIntBits(
          getNoRecommendPercent());
      hash = (37 * hash) + AVERAGE_SCORE_FIELD_NUMBER;
      hash = (53 * hash) + java.lang.Float.floatToIntBits(
          getAverageScore());
      // Unknown fields are mixed in last, matching their place in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GameScoreInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // The parser reads the whole buffer and fails on input that ends mid-field; no field is
      // required, so no further check can fail.
      return PARSER.parseFrom(data);
    }
    public static GameScoreInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // This type has no message-typed fields, so the registry is only checked for null and passed
      // on to the unknown-field handling.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GameScoreInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GameScoreInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GameScoreInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GameScoreInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GameScoreInfo parseFrom(InputStream input)
        throws IOException {
      // parseWithIOException turns a wrapped stream failure back into the original IOException, so
      // callers see the real I/O error rather than a parse error.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GameScoreInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GameScoreInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length first and then exactly that many bytes, so several messages can
      // follow one another in one stream; at end of stream it returns null.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GameScoreInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GameScoreInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads until the stream ends or an end-group tag; the loop has no other stop, so a stream
      // shared with other data must be limited by the caller first.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GameScoreInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public GameScoreInfoBuilder newBuilderForType() { return newBuilder(); }
    public static GameScoreInfoBuilder newBuilder() {
      // Every new builder starts from the default instance, which toBuilder turns into an empty
      // builder without a merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static GameScoreInfoBuilder newBuilder(GameScoreInfo prototype) {
      // Merging onto an empty builder copies only non-default fields; together with the zero
      // defaults this gives a builder with the same content as prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeGameScoreInfo(prototype);
    }
    @Override
    public GameScoreInfoBuilder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeGameScoreInfo; any other
      // instance is copied through the same non-default rules.
      return this == DEFAULT_INSTANCE
          ? new GameScoreInfoBuilder() : new GameScoreInfoBuilder().mergeGameScoreInfo(this);
    }

    @Override
    protected GameScoreInfoBuilder newBuilderForType(
        BuilderParent parent) {
      // Used when this message is edited inside a parent builder; changes reach the parent through
      // onChanged.
      GameScoreInfoBuilder builder = new GameScoreInfoBuilder(parent);
      return builder;
    }
    /**
     * <pre>
     * 游戏评分信息
     * </pre>
     *
     * Protobuf type {@code trpc.ehe.common.GameScoreInfo}
     */
    public static final class GameScoreInfoBuilder extends
        GeneratedMessageV3.Builder<GameScoreInfoBuilder> implements
        GameScoreInfoOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same table as the message's, so reflective reads and writes on the builder resolve to
        // the same field names.
        return Comment.gameScoreFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GameScoreInfo.class, GameScoreInfoBuilder.class);
      }

      // Construct using Comment.GameScoreInfo.newBuilder()
      private GameScoreInfoBuilder() {
        maybeForceBuilderInitialization();
      }

      private GameScoreInfoBuilder(
          BuilderParent parent) {
        // The parent is stored so onChanged can notify it when this nested builder changes.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public GameScoreInfoBuilder clear() {
        // super.clear resets the unknown fields; the assignments below return every declared field
        // to its default, leaving content equal to a new builder.
        super.clear();
        gameId_ = "";

        scorerCount_ = 0;

        recommendCount_ = 0;

        ordinaryCount_ = 0;

        noRecommendCount_ = 0;

        recommendPercent_ = 0F;

        ordinaryPercent_ = 0F;

        noRecommendPercent_ = 0F;

        averageScore_ = 0F;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Comment.gameScoreDescriptor;
      }

      @Override
      public GameScoreInfo
          getDefaultInstanceForType() {
        return GameScoreInfo.getDefaultInstance();
      }

      @Override
      public GameScoreInfo build() {
        // Since isInitialized always returns true for this type, the exception below is never
        // thrown and build behaves like buildPartial.
        GameScoreInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public GameScoreInfo buildPartial() {
        // The constructor takes the builder's unknown fields; gameId_ is handed over as the same
        // String or ByteString reference, which neither side changes in place.
        GameScoreInfo result = new GameScoreInfo(this);
        result.gameId_ = gameId_;
        result.scorerCount_ = scorerCount_;
        result.recommendCount_ = recommendCount_;
        result.ordinaryCount_ = ordinaryCount_;
        result.noRecommendCount_ = noRecommendCount_;
        result.recommendPercent_ = recommendPercent_;
        result.ordinaryPercent_ = ordinaryPercent_;
        result.noRecommendPercent_ = noRecommendPercent_;
        result.averageScore_ = averageScore_;
        // Tells the runtime the builder's content has been copied into a message.
        onBuilt();
        return result;
      }

      @Override
      public GameScoreInfoBuilder clone() {
        return super.clone();
      }
      @Override
      public GameScoreInfoBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // Reflective setter: the base class finds the field in the accessor table; the override
        // only narrows the return type so calls chain.
        return super.setField(field, value);
      }
      @Override
      public GameScoreInfoBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public GameScoreInfoBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public GameScoreInfoBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public GameScoreInfoBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public GameScoreInfoBuilder mergeFrom(Message other) {
        // A message of this exact class takes the typed merge; any other message goes through the
        // base class's reflective merge by descriptor.
        if (other instanceof GameScoreInfo) {
          return mergeGameScoreInfo((GameScoreInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public GameScoreInfoBuilder mergeGameScoreInfo(GameScoreInfo other) {
        // Merging the default instance would change nothing, so it returns at once without marking
        // the builder changed.
        if (other == GameScoreInfo.getDefaultInstance()) return this;
        // Like every scalar below, a value is copied only when it is not the default, so a merge
        // can never reset a field: merging a message whose scorerCount is 0 into a builder holding
        // 7 keeps 7.
        if (!other.getGameId().isEmpty()) {
          // Copies the raw reference, so an undecoded ByteString in other stays undecoded here
          // too.
          gameId_ = other.gameId_;
          onChanged();
        }
        if (other.getScorerCount() != 0) {
          setScorerCount(other.getScorerCount());
        }
        if (other.getRecommendCount() != 0) {
          setRecommendCount(other.getRecommendCount());
        }
        if (other.getOrdinaryCount() != 0) {
          setOrdinaryCount(other.getOrdinaryCount());
        }
        if (other.getNoRecommendCount() != 0) {
          setNoRecommendCount(other.getNoRecommendCount());
        }
        // A percent of -0.0 compares equal to 0F and is not copied, so the builder keeps its
        // earlier value in that case.
        if (other.getRecommendPercent() != 0F) {
          setRecommendPercent(other.getRecommendPercent());
        }
        if (other.getOrdinaryPercent() != 0F) {
          setOrdinaryPercent(other.getOrdinaryPercent());
        }
        if (other.getNoRecommendPercent() != 0F) {
          setNoRecommendPercent(other.getNoRecommendPercent());
        }
        if (other.getAverageScore() != 0F) {
          setAverageScore(other.getAverageScore());
        }
        // Unknown fields from other are merged into this builder's set, so unrecognised tags from
        // both sides accumulate.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No field is required, so the builder is always buildable.
        return true;
      }

      @Override
      public GameScoreInfoBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Starts null so the finally block can tell whether any message, whole or partial, was
        // produced.
        GameScoreInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the fields read before the error from the exception; unwrapIOException then
          // rethrows the underlying IOException when one caused the failure.
          parsedMessage = (GameScoreInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Runs on both paths, so a failed parse still leaves the builder holding every field
            // read before the failure, merged under the usual non-default rules.
            mergeGameScoreInfo(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Starts as the empty string and, like the message field, may hold a String or a ByteString;
       * buildPartial hands the reference on unchanged.
       */
      private Object gameId_ = "";

      private int scorerCount_ ;
      /**
       * <pre>
       *评分人数
       * </pre>
       *
       * <code>int32 scorer_count = 2;</code>
       * @param value The scorerCount to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setScorerCount(int value) {
        
        // Stores any int, negatives included; a value of 0 is kept here but writeTo leaves it out
        // of the output.
        scorerCount_ = value;
        // Marks the builder changed and, when it has a parent, tells the parent that its nested
        // value changed.
        onChanged();
        return this;
      }

      private int recommendCount_ ;
      /**
       * <pre>
       *推荐人数
       * </pre>
       *
       * <code>int32 recommend_count = 3;</code>
       * @param value The recommendCount to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setRecommendCount(int value) {
        
        // Set directly with no check against the other counts.
        recommendCount_ = value;
        onChanged();
        return this;
      }

      private int ordinaryCount_ ;
      /**
       * <pre>
       *一般人数
       * </pre>
       *
       * <code>int32 ordinary_count = 4;</code>
       * @param value The ordinaryCount to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setOrdinaryCount(int value) {
        
        ordinaryCount_ = value;
        onChanged();
        return this;
      }

      private int noRecommendCount_ ;
      /**
       * <pre>
       *不推荐人数
       * </pre>
       *
       * <code>int32 no_recommend_count = 5;</code>
       * @param value The noRecommendCount to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setNoRecommendCount(int value) {
        
        noRecommendCount_ = value;
        onChanged();
        return this;
      }

      private float recommendPercent_ ;
      /**
       * <pre>
       *推荐百分比
       * </pre>
       *
       * <code>float recommend_percent = 6;</code>
       * @param value The recommendPercent to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setRecommendPercent(float value) {
        
        // NaN and infinities are stored as given and later written; only 0.0 and -0.0 are left out
        // by writeTo.
        recommendPercent_ = value;
        onChanged();
        return this;
      }

      private float ordinaryPercent_ ;
      /**
       * <pre>
       *一般百分比
       * </pre>
       *
       * <code>float ordinary_percent = 7;</code>
       * @param value The ordinaryPercent to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setOrdinaryPercent(float value) {
        
        ordinaryPercent_ = value;
        onChanged();
        return this;
      }

      private float noRecommendPercent_ ;
      /**
       * <pre>
       *不推荐百分比
       * </pre>
       *
       * <code>float no_recommend_percent = 8;</code>
       * @param value The noRecommendPercent to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setNoRecommendPercent(float value) {
        
        noRecommendPercent_ = value;
        onChanged();
        return this;
      }

      private float averageScore_ ;
      /**
       * <pre>
       *平均评分
       * </pre>
       *
       * <code>float average_score = 9;</code>
       * @param value The averageScore to set.
       * @return This builder for chaining.
       */
      public GameScoreInfoBuilder setAverageScore(float value) {
        
        // Stored as given; no range is enforced on the average.
        averageScore_ = value;
        onChanged();
        return this;
      }
      @Override
      public final GameScoreInfoBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces the builder's unknown fields wholesale; the final override only narrows the
        // return type.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final GameScoreInfoBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Merges into the existing unknown fields rather than replacing them.
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * One shared all-default instance; getDefaultInstance and every getter of an absent nested
     * message hand it out, and merge code compares against it by identity.
     */
    private static final GameScoreInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GameScoreInfo();
    }

    public static GameScoreInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Holds no state of its own, so one instance serves all callers; it only forwards the stream
     * to the private parsing constructor.
     */
    private static final Parser<GameScoreInfo>
        PARSER = new AbstractParser<GameScoreInfo>() {
      @Override
      public GameScoreInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Produces the message without an initialization check; the public parseFrom paths add
        // that check on top.
        return new GameScoreInfo(input, extensionRegistry);
      }
    };

    public static Parser<GameScoreInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<GameScoreInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public GameScoreInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Declares no accessors of its own, so code holding only this interface can reach the fields
   * through the reflective MessageOrBuilder methods alone.
   */
  public interface GameScoreInfoOrBuilder extends
      MessageOrBuilder {
  }

  /**
   * <pre>
   * 评论图片信息
   * </pre>
   *
   * Protobuf type {@code trpc.ehe.common.EvaluationImageInfo}
   */
  public static final class EvaluationImageInfo extends
      GeneratedMessageV3 implements
      EvaluationImageInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use EvaluationImageInfo.newBuilder() to construct.
    private EvaluationImageInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private EvaluationImageInfo() {
      // The URL string starts empty; width and height start at Java's zero, so a fresh instance
      // matches the default instance.
      url_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Blank instance for the runtime, separate from DEFAULT_INSTANCE but equal to it in content.
      return new EvaluationImageInfo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      // Tags the switch below does not know are kept here and written back out by writeTo.
      return unknownFields;
    }
    private EvaluationImageInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-argument constructor so url_ is non-null even when field 1 never appears.
      this();
      // Fails fast on a null registry before reading.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A return of 0 marks the end of the input and stops the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 = (1 << 3) | 2: the URL as a UTF-8 string; invalid UTF-8 aborts the parse.
            case 10: {
              String s = input.readStringRequireUtf8();

              url_ = s;
              break;
            }
            // 16 = (2 << 3) | 0: width as a varint; a repeated field 2 keeps the last value.
            case 16: {

              width_ = input.readInt32();
              break;
            }
            // 24 = (3 << 3) | 0: height as a varint; note that in the video type the same tag 24
            // carries width, because field numbers differ between the two types.
            case 24: {

              height_ = input.readInt32();
              break;
            }
            // A width sent as fixed32, tag 21 = (2 << 3) | 5, does not match case 16 and is kept
            // as an unknown field instead of setting width.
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
        // Carries the partly read image record so a merging caller can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps plain I/O failures so callers only handle one exception type here.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Done in finally so a failed parse still leaves a usable unknown field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Index 1 of the file's message types, assigned in the static block.
      return Comment.evaluationImageDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the names Url, Width and Height from the static block to this class and its builder
      // on first use.
      return Comment.evaluationImageFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              EvaluationImageInfo.class, EvaluationImageInfoBuilder.class);
    }

    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Either a String or a ByteString; each getter converts once and stores the other form back.
     */
    private volatile Object url_;
    /**
     * <pre>
     *图片地址
     * </pre>
     *
     * <code>string url = 1;</code>
     * @return The url.
     */
    public String getUrl() {
      // Read once so the check and cast see one object.
      Object ref = url_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        // Decoding happens at most once per swap between forms.
        String s = bs.toStringUtf8();
        url_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *图片地址
     * </pre>
     *
     * <code>string url = 1;</code>
     * @return The bytes for url.
     */
    public ByteString
        getUrlBytes() {
      Object ref = url_;
      // The encoded bytes are cached for the writeTo and getSerializedSize calls that follow.
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIDTH_FIELD_NUMBER = 2;
    /**
     * No range check: zero or negative widths are stored exactly as parsed or set.
     */
    private int width_;
    /**
     * <pre>
     *宽度
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @return The width.
     */
    public int getWidth() {
      return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 3;
    private int height_;
    /**
     * <pre>
     *高度
     * </pre>
     *
     * <code>int32 height = 3;</code>
     * @return The height.
     */
    public int getHeight() {
      return height_;
    }

    /**
     * -1 unknown, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No required fields, so the cached answer is always 1.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // An empty URL is not written, so a reader sees the same empty default either way.
      if (!getUrlBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, url_);
      }
      // Zero width is omitted; a reader gets 0 back from its default.
      if (width_ != 0) {
        output.writeInt32(2, width_);
      }
      if (height_ != 0) {
        output.writeInt32(3, height_);
      }
      // Unrecognised tags follow the known fields in the output.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The cached value is reused because the message does not change after construction.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getUrlBytes().isEmpty()) {
        // A 20-character ASCII URL costs 1 + 1 + 20 = 22 bytes; a 200-byte URL needs a two-byte
        // length, giving 1 + 2 + 200 = 203.
        size += GeneratedMessageV3.computeStringSize(1, url_);
      }
      if (width_ != 0) {
        // A width of 1080 needs a two-byte varint, so the field costs 1 + 2 = 3 bytes; a width of
        // 100 costs 2.
        size += CodedOutputStream
          .computeInt32Size(2, width_);
      }
      if (height_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, height_);
      }
      // Unknown fields are part of the size so it matches writeTo's output byte for byte.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects of other classes are compared by the base class through descriptors and field
      // values.
      if (!(obj instanceof EvaluationImageInfo)) {
        return super.equals(obj);
      }
      EvaluationImageInfo other = (EvaluationImageInfo) obj;

      // Compared after decoding, so the cached form on either side does not matter.
      if (!getUrl()
          .equals(other.getUrl())) return false;
      if (getWidth()
          != other.getWidth()) return false;
      if (getHeight()
          != other.getHeight()) return false;
      // Differences in unrecognised tags alone make two image records unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A cached 0 is treated as not computed, so a real hash of 0 is simply recomputed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Same mixing scheme as the other types: field number times 37, field value times 53,
      // unknown fields times 29 at the end.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + URL_FIELD_NUMBER;
      hash = (53 * hash) + getUrl().hashCode();
      hash = (37 * hash) + WIDTH_FIELD_NUMBER;
      hash = (53 * hash) + getWidth();
      hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getHeight();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static EvaluationImageInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses the remaining bytes of the buffer as one image record.
      return PARSER.parseFrom(data);
    }
    public static EvaluationImageInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationImageInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvaluationImageInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationImageInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvaluationImageInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationImageInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvaluationImageInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static EvaluationImageInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Expects a varint length prefix before the record; returns null at end of stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static EvaluationImageInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static EvaluationImageInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads to the end of the coded stream; a shared stream must be limited first.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvaluationImageInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public EvaluationImageInfoBuilder newBuilderForType() { return newBuilder(); }
    public static EvaluationImageInfoBuilder newBuilder() {
      // Starts from the default instance, which toBuilder turns into an empty builder directly.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static EvaluationImageInfoBuilder newBuilder(EvaluationImageInfo prototype) {
      // Copies the prototype's non-default fields onto an empty builder.
      return DEFAULT_INSTANCE.toBuilder().mergeEvaluationImageInfo(prototype);
    }
    @Override
    public EvaluationImageInfoBuilder toBuilder() {
      // Non-default instances pass through the merge, so the copy holds every field that differs
      // from the default.
      return this == DEFAULT_INSTANCE
          ? new EvaluationImageInfoBuilder() : new EvaluationImageInfoBuilder().mergeEvaluationImageInfo(this);
    }

    @Override
    protected EvaluationImageInfoBuilder newBuilderForType(
        BuilderParent parent) {
      // Builder nested under a parent, which onChanged keeps informed.
      EvaluationImageInfoBuilder builder = new EvaluationImageInfoBuilder(parent);
      return builder;
    }
    /**
     * <pre>
     * 评论图片信息
     * </pre>
     *
     * Protobuf type {@code trpc.ehe.common.EvaluationImageInfo}
     */
    public static final class EvaluationImageInfoBuilder extends
        GeneratedMessageV3.Builder<EvaluationImageInfoBuilder> implements
        EvaluationImageInfoOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shares the accessor table with the message class.
        return Comment.evaluationImageFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EvaluationImageInfo.class, EvaluationImageInfoBuilder.class);
      }

      // Construct using Comment.EvaluationImageInfo.newBuilder()
      private EvaluationImageInfoBuilder() {
        maybeForceBuilderInitialization();
      }

      private EvaluationImageInfoBuilder(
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
      public EvaluationImageInfoBuilder clear() {
        // Unknown fields are cleared by the base class and each declared field returns to its
        // default here.
        super.clear();
        url_ = "";

        width_ = 0;

        height_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Comment.evaluationImageDescriptor;
      }

      @Override
      public EvaluationImageInfo
          getDefaultInstanceForType() {
        return EvaluationImageInfo.getDefaultInstance();
      }

      @Override
      public EvaluationImageInfo build() {
        // isInitialized always holds for this type, so build never throws.
        EvaluationImageInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public EvaluationImageInfo buildPartial() {
        // Copies the three fields; the URL reference is shared as is.
        EvaluationImageInfo result = new EvaluationImageInfo(this);
        result.url_ = url_;
        result.width_ = width_;
        result.height_ = height_;
        onBuilt();
        return result;
      }

      @Override
      public EvaluationImageInfoBuilder clone() {
        return super.clone();
      }
      @Override
      public EvaluationImageInfoBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public EvaluationImageInfoBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public EvaluationImageInfoBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public EvaluationImageInfoBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public EvaluationImageInfoBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public EvaluationImageInfoBuilder mergeFrom(Message other) {
        // Typed merge for this class, reflective merge for any other message type.
        if (other instanceof EvaluationImageInfo) {
          return mergeEvaluationImageInfo((EvaluationImageInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public EvaluationImageInfoBuilder mergeEvaluationImageInfo(EvaluationImageInfo other) {
        // The default instance adds nothing, so the merge returns early.
        if (other == EvaluationImageInfo.getDefaultInstance()) return this;
        // An empty URL in other keeps this builder's URL; a merge can set but never clear it.
        if (!other.getUrl().isEmpty()) {
          url_ = other.url_;
          onChanged();
        }
        // A width of 0 in other leaves an existing width, say 640, untouched.
        if (other.getWidth() != 0) {
          setWidth(other.getWidth());
        }
        if (other.getHeight() != 0) {
          setHeight(other.getHeight());
        }
        // Unknown fields from both sides accumulate.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always buildable.
        return true;
      }

      @Override
      public EvaluationImageInfoBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // null until the parser returns or the exception yields a partial record.
        EvaluationImageInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps whatever fields were read before the error, then rethrows the original I/O error
          // if there was one.
          parsedMessage = (EvaluationImageInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Merging happens even on failure, so the builder keeps the partial data.
            mergeEvaluationImageInfo(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds a String or a ByteString, passed to the message unchanged by buildPartial.
       */
      private Object url_ = "";

      private int width_ ;
      /**
       * <pre>
       *宽度
       * </pre>
       *
       * <code>int32 width = 2;</code>
       * @param value The width to set.
       * @return This builder for chaining.
       */
      public EvaluationImageInfoBuilder setWidth(int value) {
        
        // Stored as given; 0 is kept here but omitted on output.
        width_ = value;
        onChanged();
        return this;
      }

      private int height_ ;
      /**
       * <pre>
       *高度
       * </pre>
       *
       * <code>int32 height = 3;</code>
       * @param value The height to set.
       * @return This builder for chaining.
       */
      public EvaluationImageInfoBuilder setHeight(int value) {
        
        // No check ties height to width or to any image data.
        height_ = value;
        onChanged();
        return this;
      }
      @Override
      public final EvaluationImageInfoBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Final override that only narrows the return type.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final EvaluationImageInfoBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared default instance, handed out by getVideo-style getters and compared by identity in
     * merges.
     */
    private static final EvaluationImageInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EvaluationImageInfo();
    }

    public static EvaluationImageInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Forwards each stream to the private parsing constructor.
     */
    private static final Parser<EvaluationImageInfo>
        PARSER = new AbstractParser<EvaluationImageInfo>() {
      @Override
      public EvaluationImageInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationImageInfo(input, extensionRegistry);
      }
    };

    public static Parser<EvaluationImageInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<EvaluationImageInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public EvaluationImageInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Carries no accessors of its own; typed getters exist only on the message class.
   */
  public interface EvaluationImageInfoOrBuilder extends
      MessageOrBuilder {
  }

  /**
   * <pre>
   * 评论视频信息
   * </pre>
   *
   * Protobuf type {@code trpc.ehe.common.EvaluationVideoInfo}
   */
  public static final class EvaluationVideoInfo extends
      GeneratedMessageV3 implements
      EvaluationVideoInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use EvaluationVideoInfo.newBuilder() to construct.
    private EvaluationVideoInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private EvaluationVideoInfo() {
      // Both strings start empty; width and height rely on Java's zero default.
      url_ = "";
      poster_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Blank instance for the runtime, equal in content to DEFAULT_INSTANCE.
      return new EvaluationVideoInfo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      // Unrecognised tags, kept for output.
      return unknownFields;
    }
    private EvaluationVideoInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Initialises both strings before any field is read.
      this();
      // Rejects a null registry up front.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Ends the loop when readTag returns 0 at end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 = (1 << 3) | 2: the video URL as a UTF-8 string.
            case 10: {
              String s = input.readStringRequireUtf8();

              url_ = s;
              break;
            }
            // 18 = (2 << 3) | 2: the poster string, also required to be valid UTF-8.
            case 18: {
              String s = input.readStringRequireUtf8();

              poster_ = s;
              break;
            }
            // 24 = (3 << 3) | 0: width; in the image type tag 24 is height, so bytes of one type
            // parsed as the other land in different fields.
            case 24: {

              width_ = input.readInt32();
              break;
            }
            // 32 = (4 << 3) | 0: height as a varint.
            case 32: {

              height_ = input.readInt32();
              break;
            }
            // Unmatched tags are preserved as unknown fields; an end-group tag stops the loop.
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
        // Partial video record travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped the same way.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Unknown fields are attached on every path.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Index 2 of the file's message types.
      return Comment.evaluationVideoDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds Url, Poster, Width and Height to this class and its builder on first use.
      return Comment.evaluationVideoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              EvaluationVideoInfo.class, EvaluationVideoInfoBuilder.class);
    }

    public static final int URL_FIELD_NUMBER = 1;
    /**
     * String or ByteString, converted lazily by the getters below.
     */
    private volatile Object url_;
    /**
     * <pre>
     *视频地址
     * </pre>
     *
     * <code>string url = 1;</code>
     * @return The url.
     */
    public String getUrl() {
      Object ref = url_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded URL so repeated reads skip decoding.
        url_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *视频地址
     * </pre>
     *
     * <code>string url = 1;</code>
     * @return The bytes for url.
     */
    public ByteString
        getUrlBytes() {
      Object ref = url_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded URL for the write and size paths.
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int POSTER_FIELD_NUMBER = 2;
    /**
     * Same dual String/ByteString storage as url_, converted independently.
     */
    private volatile Object poster_;
    /**
     * <pre>
     *封面图片
     * </pre>
     *
     * <code>string poster = 2;</code>
     * @return The poster.
     */
    public String getPoster() {
      Object ref = poster_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded poster string.
        poster_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *封面图片
     * </pre>
     *
     * <code>string poster = 2;</code>
     * @return The bytes for poster.
     */
    public ByteString
        getPosterBytes() {
      Object ref = poster_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded poster bytes.
        poster_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIDTH_FIELD_NUMBER = 3;
    /**
     * No range check; any int is stored.
     */
    private int width_;
    /**
     * <pre>
     *宽度
     * </pre>
     *
     * <code>int32 width = 3;</code>
     * @return The width.
     */
    public int getWidth() {
      return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 4;
    private int height_;
    /**
     * <pre>
     *高度
     * </pre>
     *
     * <code>int32 height = 4;</code>
     * @return The height.
     */
    public int getHeight() {
      return height_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No required fields, so always initialized.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are omitted for both the URL and the poster.
      if (!getUrlBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, url_);
      }
      if (!getPosterBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, poster_);
      }
      // Zero sizes are omitted and come back as 0 on the reading side.
      if (width_ != 0) {
        output.writeInt32(3, width_);
      }
      if (height_ != 0) {
        output.writeInt32(4, height_);
      }
      // Unknown fields go last.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Reuses the cached size after the first computation.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getUrlBytes().isEmpty()) {
        // Same cost rule as any string: tag byte, varint length, then the UTF-8 bytes.
        size += GeneratedMessageV3.computeStringSize(1, url_);
      }
      if (!getPosterBytes().isEmpty()) {
        // Poster costs 1 + length-prefix size + its UTF-8 byte count when non-empty.
        size += GeneratedMessageV3.computeStringSize(2, poster_);
      }
      if (width_ != 0) {
        // Width 1920 costs 1 + 2 = 3 bytes; width 0 costs nothing because it is not written.
        size += CodedOutputStream
          .computeInt32Size(3, width_);
      }
      if (height_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, height_);
      }
      // Includes unknown fields so the size matches the written bytes.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Base-class comparison for other classes.
      if (!(obj instanceof EvaluationVideoInfo)) {
        return super.equals(obj);
      }
      EvaluationVideoInfo other = (EvaluationVideoInfo) obj;

      // Decoded-string comparison for both URL and poster.
      if (!getUrl()
          .equals(other.getUrl())) return false;
      if (!getPoster()
          .equals(other.getPoster())) return false;
      if (getWidth()
          != other.getWidth()) return false;
      if (getHeight()
          != other.getHeight()) return false;
      // Unknown fields count towards equality.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 is the not-yet-computed marker.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Descriptor first, then each field's number and value, then unknown fields.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + URL_FIELD_NUMBER;
      hash = (53 * hash) + getUrl().hashCode();
      hash = (37 * hash) + POSTER_FIELD_NUMBER;
      hash = (53 * hash) + getPoster().hashCode();
      hash = (37 * hash) + WIDTH_FIELD_NUMBER;
      hash = (53 * hash) + getWidth();
      hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getHeight();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static EvaluationVideoInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses a whole buffer as one video record.
      return PARSER.parseFrom(data);
    }
    public static EvaluationVideoInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationVideoInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvaluationVideoInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationVideoInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvaluationVideoInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationVideoInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvaluationVideoInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static EvaluationVideoInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Length-prefixed variant; null at end of stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static EvaluationVideoInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static EvaluationVideoInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvaluationVideoInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public EvaluationVideoInfoBuilder newBuilderForType() { return newBuilder(); }
    public static EvaluationVideoInfoBuilder newBuilder() {
      // Empty builder from the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static EvaluationVideoInfoBuilder newBuilder(EvaluationVideoInfo prototype) {
      // Copies the prototype's non-default fields.
      return DEFAULT_INSTANCE.toBuilder().mergeEvaluationVideoInfo(prototype);
    }
    @Override
    public EvaluationVideoInfoBuilder toBuilder() {
      // Default instance skips the merge; others copy their non-default fields.
      return this == DEFAULT_INSTANCE
          ? new EvaluationVideoInfoBuilder() : new EvaluationVideoInfoBuilder().mergeEvaluationVideoInfo(this);
    }

    @Override
    protected EvaluationVideoInfoBuilder newBuilderForType(
        BuilderParent parent) {
      // Builder nested under a parent builder.
      EvaluationVideoInfoBuilder builder = new EvaluationVideoInfoBuilder(parent);
      return builder;
    }
    /**
     * <pre>
     * 评论视频信息
     * </pre>
     *
     * Protobuf type {@code trpc.ehe.common.EvaluationVideoInfo}
     */
    public static final class EvaluationVideoInfoBuilder extends
        GeneratedMessageV3.Builder<EvaluationVideoInfoBuilder> implements
        EvaluationVideoInfoOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Comment.evaluationVideoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EvaluationVideoInfo.class, EvaluationVideoInfoBuilder.class);
      }

      // Construct using Comment.EvaluationVideoInfo.newBuilder()
      private EvaluationVideoInfoBuilder() {
        maybeForceBuilderInitialization();
      }

      private EvaluationVideoInfoBuilder(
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
      public EvaluationVideoInfoBuilder clear() {
        // Resets unknown fields and all four declared fields.
        super.clear();
        url_ = "";

        poster_ = "";

        width_ = 0;

        height_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Comment.evaluationVideoDescriptor;
      }

      @Override
      public EvaluationVideoInfo
          getDefaultInstanceForType() {
        return EvaluationVideoInfo.getDefaultInstance();
      }

      @Override
      public EvaluationVideoInfo build() {
        // Never throws because isInitialized always holds.
        EvaluationVideoInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public EvaluationVideoInfo buildPartial() {
        // Copies the four fields; string references are shared.
        EvaluationVideoInfo result = new EvaluationVideoInfo(this);
        result.url_ = url_;
        result.poster_ = poster_;
        result.width_ = width_;
        result.height_ = height_;
        onBuilt();
        return result;
      }

      @Override
      public EvaluationVideoInfoBuilder clone() {
        return super.clone();
      }
      @Override
      public EvaluationVideoInfoBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public EvaluationVideoInfoBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public EvaluationVideoInfoBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public EvaluationVideoInfoBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public EvaluationVideoInfoBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public EvaluationVideoInfoBuilder mergeFrom(Message other) {
        // Typed or reflective merge depending on the class of other.
        if (other instanceof EvaluationVideoInfo) {
          return mergeEvaluationVideoInfo((EvaluationVideoInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public EvaluationVideoInfoBuilder mergeEvaluationVideoInfo(EvaluationVideoInfo other) {
        // Early return for the default instance.
        if (other == EvaluationVideoInfo.getDefaultInstance()) return this;
        // Non-empty URL overwrites; an empty one leaves the builder's value.
        if (!other.getUrl().isEmpty()) {
          url_ = other.url_;
          onChanged();
        }
        // The poster follows the same rule independently, so a merge can take the URL from one
        // message and the poster from another.
        if (!other.getPoster().isEmpty()) {
          poster_ = other.poster_;
          onChanged();
        }
        // Zero width in other keeps the builder's width.
        if (other.getWidth() != 0) {
          setWidth(other.getWidth());
        }
        if (other.getHeight() != 0) {
          setHeight(other.getHeight());
        }
        // Unknown fields accumulate.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always buildable.
        return true;
      }

      @Override
      public EvaluationVideoInfoBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Tracks whether any record, complete or partial, was read.
        EvaluationVideoInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Partial record from the failure, then rethrow.
          parsedMessage = (EvaluationVideoInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Merged on both paths, so partial data is kept.
            mergeEvaluationVideoInfo(parsedMessage);
          }
        }
        return this;
      }

      /**
       * String or ByteString, handed to the message by buildPartial.
       */
      private Object url_ = "";

      /**
       * Same storage rule as url_.
       */
      private Object poster_ = "";

      private int width_ ;
      /**
       * <pre>
       *宽度
       * </pre>
       *
       * <code>int32 width = 3;</code>
       * @param value The width to set.
       * @return This builder for chaining.
       */
      public EvaluationVideoInfoBuilder setWidth(int value) {
        
        // Any int is stored; 0 is omitted by writeTo.
        width_ = value;
        onChanged();
        return this;
      }

      private int height_ ;
      /**
       * <pre>
       *高度
       * </pre>
       *
       * <code>int32 height = 4;</code>
       * @param value The height to set.
       * @return This builder for chaining.
       */
      public EvaluationVideoInfoBuilder setHeight(int value) {
        
        // Stored as given; no relation to width is checked.
        height_ = value;
        onChanged();
        return this;
      }
      @Override
      public final EvaluationVideoInfoBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Final override that only narrows the return type.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final EvaluationVideoInfoBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared default; getVideo on an evaluation without a video returns it.
     */
    private static final EvaluationVideoInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EvaluationVideoInfo();
    }

    public static EvaluationVideoInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Forwards to the private parsing constructor.
     */
    private static final Parser<EvaluationVideoInfo>
        PARSER = new AbstractParser<EvaluationVideoInfo>() {
      @Override
      public EvaluationVideoInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationVideoInfo(input, extensionRegistry);
      }
    };

    public static Parser<EvaluationVideoInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<EvaluationVideoInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public EvaluationVideoInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * No accessors of its own.
   */
  public interface EvaluationVideoInfoOrBuilder extends
      MessageOrBuilder {
  }

  /**
   * <pre>
   * 评论信息
   * </pre>
   *
   * Protobuf type {@code trpc.ehe.common.EvaluationInfo}
   */
  public static final class EvaluationInfo extends
      GeneratedMessageV3 implements
      EvaluationInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use EvaluationInfo.newBuilder() to construct.
    private EvaluationInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private EvaluationInfo() {
      // Both strings start empty and images_ starts as the shared immutable empty list, so no
      // field is ever null after construction except the three nested messages.
      content_ = "";
      // The shared empty list cannot be added to; the parse loop below swaps in a private
      // ArrayList before the first add.
      images_ = Collections.emptyList();
      gameId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Blank instance for the runtime.
      return new EvaluationInfo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      // Unrecognised tags of the evaluation record.
      return unknownFields;
    }
    private EvaluationInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the defaults, including the immutable empty image list.
      this();
      // Null registry fails fast; a non-null one is passed to every nested parse below.
      Objects.requireNonNull(extensionRegistry);
      // Bit 0 records whether this parse has replaced images_ with its own ArrayList; the finally
      // block reads it.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Returns 0 at end of input, ending the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 = (1 << 3) | 0: field 1 as an unsigned 64-bit varint stored in a long, so values
            // above Long.MAX_VALUE come back negative.
            case 8: {

              evaluationId_ = input.readUInt64();
              break;
            }
            // 18 = (2 << 3) | 2: field 2 holds a nested user record.
            case 18: {
              UserInfo.UserSummary.Builder subBuilder = null;
              // If field 2 already appeared, the earlier user is turned into a builder so the new
              // occurrence merges into it instead of replacing it.
              if (user_ != null) {
                subBuilder = user_.toBuilder();
              }
              // readMessage reads a length prefix and parses exactly that many bytes with the
              // nested parser, handing on the registry.
              user_ = input.readMessage(UserInfo.UserSummary.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeUserSummary(user_);
                // The two occurrences are combined field by field and rebuilt without an
                // initialization check.
                user_ = subBuilder.buildPartial();
              }

              break;
            }
            // 26 = (3 << 3) | 2: the content text, required to be valid UTF-8.
            case 26: {
              String s = input.readStringRequireUtf8();

              content_ = s;
              break;
            }
            // 32 = (4 << 3) | 0: creation time as an unsigned 64-bit varint.
            case 32: {

              createTime_ = input.readUInt64();
              break;
            }
            // 42 = (5 << 3) | 2: the nested game record, with the same merge-on-repeat handling as
            // the user.
            case 42: {
              GameInfoPb.GameInfo.Builder subBuilder = null;
              if (gameInfo_ != null) {
                subBuilder = gameInfo_.toBuilder();
              }
              gameInfo_ = input.readMessage(GameInfoPb.GameInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                // Uses the game builder's general message merge to combine the earlier and later
                // occurrence.
                subBuilder.mergeFrom(gameInfo_);
                gameInfo_ = subBuilder.buildPartial();
              }

              break;
            }
            // 48 = (6 << 3) | 0: field 6 as an int32 varint.
            case 48: {

              commentCount_ = input.readInt32();
              break;
            }
            // 56 = (7 << 3) | 0: field 7 as an int32 varint.
            case 56: {

              likeCount_ = input.readInt32();
              break;
            }
            // 64 = (8 << 3) | 0: field 8 as an int32 varint.
            case 64: {

              playedTime_ = input.readInt32();
              break;
            }
            // 74 = (9 << 3) | 2: each occurrence is one image record appended in arrival order;
            // the first one replaces the shared empty list with a private ArrayList and sets bit
            // 0.
            case 74: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                images_ = new ArrayList<EvaluationImageInfo>();
                mutable_bitField0_ |= 0x00000001;
              }
              images_.add(
                  input.readMessage(EvaluationImageInfo.parser(), extensionRegistry));
              break;
            }
            // 82 = (10 << 3) | 2: the nested video record, merged with any earlier occurrence.
            case 82: {
              EvaluationVideoInfo.EvaluationVideoInfoBuilder subBuilder = null;
              if (video_ != null) {
                subBuilder = video_.toBuilder();
              }
              video_ = input.readMessage(EvaluationVideoInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeEvaluationVideoInfo(video_);
                video_ = subBuilder.buildPartial();
              }

              break;
            }
            // 88 = (11 << 3) | 0: field 11 as an int32 varint; any int value is accepted.
            case 88: {

              selfPraised_ = input.readInt32();
              break;
            }
            // 98 = (12 << 3) | 2: the game id string; tags above 15 still fit in one byte up to
            // field 15 only, so this tag costs one byte because 98 is below 128.
            case 98: {
              String s = input.readStringRequireUtf8();

              gameId_ = s;
              break;
            }
            // 104 = (13 << 3) | 0: field 13 as an int32 varint.
            case 104: {

              gameScore_ = input.readInt32();
              break;
            }
            default: {
              // Other tags are preserved as unknown fields; an end-group tag ends the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Partial evaluation record travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Freezes the list only if this parse created it; otherwise images_ is still the immutable
        // empty list, and this also runs after a failure so a partial record's list is frozen too.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          images_ = Collections.unmodifiableList(images_);
        }
        // Unknown fields are attached on every path.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Index 3 of the file's message types.
      return Comment.evaluationInfoDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the thirteen names from the static block to this class and its builder on first use.
      return Comment.evaluationInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              EvaluationInfo.class, EvaluationInfoBuilder.class);
    }

    public static final int EVALUATION_ID_FIELD_NUMBER = 1;
    /**
     * Unsigned 64-bit on the wire, held in a signed long.
     */
    private long evaluationId_;
    /**
     * <pre>
     *评论id
     * </pre>
     *
     * <code>uint64 evaluation_id = 1;</code>
     * @return The evaluationId.
     */
    public long getEvaluationId() {
      return evaluationId_;
    }

    public static final int USER_FIELD_NUMBER = 2;
    /**
     * null means the user field is absent; presence is tracked this way for the three nested
     * message fields, unlike the scalars.
     */
    private UserInfo.UserSummary user_;
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary user = 2;</code>
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      // The only way to tell an absent user from a present but empty one.
      return user_ != null;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary user = 2;</code>
     * @return The user.
     */
    public UserInfo.UserSummary getUser() {
      // Never returns null: an absent user reads as the default instance, so field reads need no
      // null check but cannot reveal absence.
      return user_ == null ? UserInfo.UserSummary.getDefaultInstance() : user_;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary user = 2;</code>
     */
    public UserInfo.UserSummaryOrBuilder getUserOrBuilder() {
      // The message itself serves as the read-only view.
      return getUser();
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    /**
     * String or ByteString, converted lazily by the getters.
     */
    private volatile Object content_;
    /**
     * <pre>
     *评论内容
     * </pre>
     *
     * <code>string content = 3;</code>
     * @return The content.
     */
    public String getContent() {
      Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded content text.
        content_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *评论内容
     * </pre>
     *
     * <code>string content = 3;</code>
     * @return The bytes for content.
     */
    public ByteString
        getContentBytes() {
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded content bytes for writing and sizing.
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CREATE_TIME_FIELD_NUMBER = 4;
    /**
     * Unsigned 64-bit on the wire, held in a long.
     */
    private long createTime_;
    /**
     * <pre>
     *创建时间
     * </pre>
     *
     * <code>uint64 create_time = 4;</code>
     * @return The createTime.
     */
    public long getCreateTime() {
      return createTime_;
    }

    public static final int GAME_INFO_FIELD_NUMBER = 5;
    /**
     * null means the game field is absent.
     */
    private GameInfoPb.GameInfo gameInfo_;
    /**
     * <pre>
     *游戏信息
     * </pre>
     *
     * <code>.trpc.ehe.common.GameInfo game_info = 5;</code>
     * @return Whether the gameInfo field is set.
     */
    public boolean hasGameInfo() {
      return gameInfo_ != null;
    }
    /**
     * <pre>
     *游戏信息
     * </pre>
     *
     * <code>.trpc.ehe.common.GameInfo game_info = 5;</code>
     * @return The gameInfo.
     */
    public GameInfoPb.GameInfo getGameInfo() {
      // Absent game reads as the default instance rather than null.
      return gameInfo_ == null ? GameInfoPb.GameInfo.getDefaultInstance() : gameInfo_;
    }
    /**
     * <pre>
     *游戏信息
     * </pre>
     *
     * <code>.trpc.ehe.common.GameInfo game_info = 5;</code>
     */
    public GameInfoPb.GameInfoOrBuilder getGameInfoOrBuilder() {
      return getGameInfo();
    }

    public static final int COMMENT_COUNT_FIELD_NUMBER = 6;
    private int commentCount_;
    /**
     * <pre>
     *评论数量
     * </pre>
     *
     * <code>int32 comment_count = 6;</code>
     * @return The commentCount.
     */
    public int getCommentCount() {
      return commentCount_;
    }

    public static final int LIKE_COUNT_FIELD_NUMBER = 7;
    private int likeCount_;
    /**
     * <pre>
     *点赞数量
     * </pre>
     *
     * <code>int32 like_count = 7;</code>
     * @return The likeCount.
     */
    public int getLikeCount() {
      return likeCount_;
    }

    public static final int PLAYED_TIME_FIELD_NUMBER = 8;
    private int playedTime_;
    /**
     * <pre>
     *游玩时间
     * </pre>
     *
     * <code>int32 played_time = 8;</code>
     * @return The playedTime.
     */
    public int getPlayedTime() {
      return playedTime_;
    }

    public static final int IMAGES_FIELD_NUMBER = 9;
    /**
     * Every path that sets this field hands over the immutable empty list, a list wrapped as
     * unmodifiable, or a list built by the field builder, so the getters below expose it without
     * copying.
     */
    private List<EvaluationImageInfo> images_;
    /**
     * <pre>
     *评论图片
     * </pre>
     *
     * <code>repeated .trpc.ehe.common.EvaluationImageInfo images = 9;</code>
     */
    public List<EvaluationImageInfo> getImagesList() {
      // Returns the stored list itself; calling add on it throws UnsupportedOperationException.
      return images_;
    }
    /**
     * <pre>
     *评论图片
     * </pre>
     *
     * <code>repeated .trpc.ehe.common.EvaluationImageInfo images = 9;</code>
     */
    public List<? extends EvaluationImageInfoOrBuilder>
        getImagesOrBuilderList() {
      return images_;
    }
    /**
     * <pre>
     *评论图片
     * </pre>
     *
     * <code>repeated .trpc.ehe.common.EvaluationImageInfo images = 9;</code>
     */
    public int getImagesCount() {
      // 0 for a record without images.
      return images_.size();
    }
    /**
     * <pre>
     *评论图片
     * </pre>
     *
     * <code>repeated .trpc.ehe.common.EvaluationImageInfo images = 9;</code>
     */
    public EvaluationImageInfo getImages(int index) {
      // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
      return images_.get(index);
    }
    /**
     * <pre>
     *评论图片
     * </pre>
     *
     * <code>repeated .trpc.ehe.common.EvaluationImageInfo images = 9;</code>
     */
    public EvaluationImageInfoOrBuilder getImagesOrBuilder(
        int index) {
      return images_.get(index);
    }

    public static final int VIDEO_FIELD_NUMBER = 10;
    /**
     * null means the video field is absent.
     */
    private EvaluationVideoInfo video_;
    /**
     * <pre>
     *评论视频
     * </pre>
     *
     * <code>.trpc.ehe.common.EvaluationVideoInfo video = 10;</code>
     * @return Whether the video field is set.
     */
    public boolean hasVideo() {
      return video_ != null;
    }
    /**
     * <pre>
     *评论视频
     * </pre>
     *
     * <code>.trpc.ehe.common.EvaluationVideoInfo video = 10;</code>
     * @return The video.
     */
    public EvaluationVideoInfo getVideo() {
      // Absent video reads as the shared default video record.
      return video_ == null ? EvaluationVideoInfo.getDefaultInstance() : video_;
    }
    /**
     * <pre>
     *评论视频
     * </pre>
     *
     * <code>.trpc.ehe.common.EvaluationVideoInfo video = 10;</code>
     */
    public EvaluationVideoInfoOrBuilder getVideoOrBuilder() {
      return getVideo();
    }

    public static final int SELF_PRAISED_FIELD_NUMBER = 11;
    /**
     * Stored as a plain int; the class does not restrict it to 0 and 1.
     */
    private int selfPraised_;
    /**
     * <pre>
     *是否已经点赞
     * </pre>
     *
     * <code>int32 self_praised = 11;</code>
     * @return The selfPraised.
     */
    public int getSelfPraised() {
      return selfPraised_;
    }

    public static final int GAME_ID_FIELD_NUMBER = 12;
    /**
     * String or ByteString, converted lazily.
     */
    private volatile Object gameId_;
    /**
     * <pre>
     *游戏id
     * </pre>
     *
     * <code>string game_id = 12;</code>
     * @return The gameId.
     */
    public String getGameId() {
      Object ref = gameId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded game id.
        gameId_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *游戏id
     * </pre>
     *
     * <code>string game_id = 12;</code>
     * @return The bytes for gameId.
     */
    public ByteString
        getGameIdBytes() {
      Object ref = gameId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded game id.
        gameId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GAME_SCORE_FIELD_NUMBER = 13;
    /**
     * No range check on the score.
     */
    private int gameScore_;
    /**
     * <pre>
     *游戏评分
     * </pre>
     *
     * <code>int32 game_score = 13;</code>
     * @return The gameScore.
     */
    public int getGameScore() {
      return gameScore_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No required fields, so always true.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Zero id is omitted; a reader sees 0 from the default.
      if (evaluationId_ != 0L) {
        output.writeUInt64(1, evaluationId_);
      }
      // A present user is written even when all its fields are default, as tag 18 plus a zero
      // length, so presence survives a round trip unlike for scalars.
      if (user_ != null) {
        output.writeMessage(2, getUser());
      }
      // Empty content is omitted.
      if (!getContentBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, content_);
      }
      if (createTime_ != 0L) {
        output.writeUInt64(4, createTime_);
      }
      // Written whenever set, even if the game record itself is empty.
      if (gameInfo_ != null) {
        output.writeMessage(5, getGameInfo());
      }
      if (commentCount_ != 0) {
        output.writeInt32(6, commentCount_);
      }
      if (likeCount_ != 0) {
        output.writeInt32(7, likeCount_);
      }
      if (playedTime_ != 0) {
        output.writeInt32(8, playedTime_);
      }
      // Each image becomes its own field-9 record in list order; an empty list writes nothing.
      for (int i = 0; i < images_.size(); i++) {
        output.writeMessage(9, images_.get(i));
      }
      // Written whenever a video is set.
      if (video_ != null) {
        output.writeMessage(10, getVideo());
      }
      if (selfPraised_ != 0) {
        output.writeInt32(11, selfPraised_);
      }
      // An empty game id is omitted.
      if (!getGameIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, gameId_);
      }
      if (gameScore_ != 0) {
        output.writeInt32(13, gameScore_);
      }
      // Unknown fields follow all known ones.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // Cached size reused on later calls.
      if (size != -1) return size;

      size = 0;
      if (evaluationId_ != 0L) {
        // An id of 1 costs 2 bytes; an id with the top bit set, a negative long here, costs 1 + 10
        // = 11 bytes.
        size += CodedOutputStream
          .computeUInt64Size(1, evaluationId_);
      }
      if (user_ != null) {
        // Tag byte + length varint + nested size: an empty user costs 2 bytes.
        size += CodedOutputStream
          .computeMessageSize(2, getUser());
      }
      if (!getContentBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, content_);
      }
      if (createTime_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(4, createTime_);
      }
      if (gameInfo_ != null) {
        size += CodedOutputStream
          .computeMessageSize(5, getGameInfo());
      }
      if (commentCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(6, commentCount_);
      }
      if (likeCount_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(7, likeCount_);
      }
      if (playedTime_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(8, playedTime_);
      }
      for (int i = 0; i < images_.size(); i++) {
        // An image with a 20-character URL, width 1080 and height 720 has an inner size of 22 + 3
        // + 3 = 28, so with its tag and one length byte it adds 30.
        size += CodedOutputStream
          .computeMessageSize(9, images_.get(i));
      }
      if (video_ != null) {
        size += CodedOutputStream
          .computeMessageSize(10, getVideo());
      }
      if (selfPraised_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(11, selfPraised_);
      }
      if (!getGameIdBytes().isEmpty()) {
        // Field 12 still uses a one-byte tag, since the tag value 98 is below 128.
        size += GeneratedMessageV3.computeStringSize(12, gameId_);
      }
      if (gameScore_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(13, gameScore_);
      }
      // Unknown fields make the size match writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Base-class comparison for other classes.
      if (!(obj instanceof EvaluationInfo)) {
        return super.equals(obj);
      }
      EvaluationInfo other = (EvaluationInfo) obj;

      if (getEvaluationId()
          != other.getEvaluationId()) return false;
      // Presence is compared before content, so an absent user and a present empty user are
      // unequal even though getUser returns equal values for both.
      if (hasUser() != other.hasUser()) return false;
      if (hasUser()) {
        if (!getUser()
            .equals(other.getUser())) return false;
      }
      if (!getContent()
          .equals(other.getContent())) return false;
      if (getCreateTime()
          != other.getCreateTime()) return false;
      // Same presence-first rule for the game record.
      if (hasGameInfo() != other.hasGameInfo()) return false;
      if (hasGameInfo()) {
        if (!getGameInfo()
            .equals(other.getGameInfo())) return false;
      }
      if (getCommentCount()
          != other.getCommentCount()) return false;
      if (getLikeCount()
          != other.getLikeCount()) return false;
      if (getPlayedTime()
          != other.getPlayedTime()) return false;
      // List equality is element by element in order, so the same images in a different order make
      // two records unequal.
      if (!getImagesList()
          .equals(other.getImagesList())) return false;
      // Same presence-first rule for the video.
      if (hasVideo() != other.hasVideo()) return false;
      if (hasVideo()) {
        if (!getVideo()
            .equals(other.getVideo())) return false;
      }
      if (getSelfPraised()
          != other.getSelfPraised()) return false;
      if (!getGameId()
          .equals(other.getGameId())) return false;
      if (getGameScore()
          != other.getGameScore()) return false;
      // Unrecognised tags count towards equality.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks the hash as not yet computed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + EVALUATION_ID_FIELD_NUMBER;
      // Internal.hashLong folds the 64-bit value into an int before mixing.
      hash = (53 * hash) + Internal.hashLong(
          getEvaluationId());
      // Mixed in only when present, matching the presence check in equals.
      if (hasUser()) {
        hash = (37 * hash) + USER_FIELD_NUMBER;
        hash = (53 * hash) + getUser().hashCode();
      }
      hash = (37 * hash) + CONTENT_FIELD_NUMBER;
      hash = (53 * hash) + getContent().hashCode();
      hash = (37 * hash) + CREATE_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getCreateTime());
      if (hasGameInfo()) {
        hash = (37 * hash) + GAME_INFO_FIELD_NUMBER;
        hash = (53 * hash) + getGameInfo().hashCode();
      }
      hash = (37 * hash) + COMMENT_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getCommentCount();
      hash = (37 * hash) + LIKE_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getLikeCount();
      hash = (37 * hash) + PLAYED_TIME_FIELD_NUMBER;
      hash = (53 * hash) + getPlayedTime();
      // An empty list adds nothing, so the hash of a record without images does not depend on the
      // list at all.
      if (getImagesCount() > 0) {
        hash = (37 * hash) + IMAGES_FIELD_NUMBER;
        hash = (53 * hash) + getImagesList().hashCode();
      }
      // Video only when present.
      if (hasVideo()) {
        hash = (37 * hash) + VIDEO_FIELD_NUMBER;
        hash = (53 * hash) + getVideo().hashCode();
      }
      hash = (37 * hash) + SELF_PRAISED_FIELD_NUMBER;
      hash = (53 * hash) + getSelfPraised();
      hash = (37 * hash) + GAME_ID_FIELD_NUMBER;
      hash = (53 * hash) + getGameId().hashCode();
      hash = (37 * hash) + GAME_SCORE_FIELD_NUMBER;
      hash = (53 * hash) + getGameScore();
      // Unknown fields mixed in last.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static EvaluationInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses a whole buffer as one evaluation record, nested records included.
      return PARSER.parseFrom(data);
    }
    public static EvaluationInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvaluationInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EvaluationInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EvaluationInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvaluationInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static EvaluationInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Length-prefixed variant; null at end of stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static EvaluationInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static EvaluationInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EvaluationInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public EvaluationInfoBuilder newBuilderForType() { return newBuilder(); }
    public static EvaluationInfoBuilder newBuilder() {
      // Empty builder from the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static EvaluationInfoBuilder newBuilder(EvaluationInfo prototype) {
      // Copies the prototype's non-default fields, merging nested records and appending its
      // images.
      return DEFAULT_INSTANCE.toBuilder().mergeEvaluationInfo(prototype);
    }
    @Override
    public EvaluationInfoBuilder toBuilder() {
      // Default instance skips the merge entirely.
      return this == DEFAULT_INSTANCE
          ? new EvaluationInfoBuilder() : new EvaluationInfoBuilder().mergeEvaluationInfo(this);
    }

    @Override
    protected EvaluationInfoBuilder newBuilderForType(
        BuilderParent parent) {
      // Builder nested under a parent builder.
      EvaluationInfoBuilder builder = new EvaluationInfoBuilder(parent);
      return builder;
    }
    /**
     * <pre>
     * 评论信息
     * </pre>
     *
     * Protobuf type {@code trpc.ehe.common.EvaluationInfo}
     */
    public static final class EvaluationInfoBuilder extends
        GeneratedMessageV3.Builder<EvaluationInfoBuilder> implements
        EvaluationInfoOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shares the accessor table with the message class.
        return Comment.evaluationInfoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EvaluationInfo.class, EvaluationInfoBuilder.class);
      }

      // Construct using Comment.EvaluationInfo.newBuilder()
      private EvaluationInfoBuilder() {
        maybeForceBuilderInitialization();
      }

      private EvaluationInfoBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime's alwaysUseFieldBuilders flag is set the images field builder is
        // created at once; otherwise images_ stays a plain list until something calls
        // getImagesFieldBuilder.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getImagesFieldBuilder();
        }
      }
      @Override
      public EvaluationInfoBuilder clear() {
        // Unknown fields are reset by the base class; each declared field is reset below.
        super.clear();
        evaluationId_ = 0L;

        // Both branches clear user_; the second also drops the field builder so later merges work
        // on user_ directly.
        if (userBuilder_ == null) {
          user_ = null;
        } else {
          user_ = null;
          userBuilder_ = null;
        }
        content_ = "";

        createTime_ = 0L;

        if (gameInfoBuilder_ == null) {
          gameInfo_ = null;
        } else {
          gameInfo_ = null;
          gameInfoBuilder_ = null;
        }
        commentCount_ = 0;

        likeCount_ = 0;

        playedTime_ = 0;

        // Without a field builder the list returns to the shared empty list and bit 0 is cleared,
        // so the next add copies; with one, the field builder empties itself and keeps owning the
        // list.
        if (imagesBuilder_ == null) {
          images_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          imagesBuilder_.clear();
        }
        // Same reset pattern as for user and game.
        if (videoBuilder_ == null) {
          video_ = null;
        } else {
          video_ = null;
          videoBuilder_ = null;
        }
        selfPraised_ = 0;

        gameId_ = "";

        gameScore_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Comment.evaluationInfoDescriptor;
      }

      @Override
      public EvaluationInfo getDefaultInstanceForType() {
        return EvaluationInfo.getDefaultInstance();
      }

      @Override
      public EvaluationInfo build() {
        // isInitialized always holds, so build never throws.
        EvaluationInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public EvaluationInfo buildPartial() {
        EvaluationInfo result = new EvaluationInfo(this);
        result.evaluationId_ = evaluationId_;
        // When a field builder exists it owns the current user value and build() produces the
        // message from it; otherwise user_ is handed over as is.
        if (userBuilder_ == null) {
          result.user_ = user_;
        } else {
          result.user_ = userBuilder_.build();
        }
        result.content_ = content_;
        result.createTime_ = createTime_;
        // Same choice between the field builder and the plain field for the game record.
        if (gameInfoBuilder_ == null) {
          result.gameInfo_ = gameInfo_;
        } else {
          result.gameInfo_ = gameInfoBuilder_.build();
        }
        result.commentCount_ = commentCount_;
        result.likeCount_ = likeCount_;
        result.playedTime_ = playedTime_;
        if (imagesBuilder_ == null) {
          // Freezes the builder's private list and clears bit 0, handing the same list to the
          // message; the builder's next change copies it first, so the built message never sees
          // later edits.
          if (((bitField0_ & 0x00000001) != 0)) {
            images_ = Collections.unmodifiableList(images_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.images_ = images_;
        } else {
          // With a field builder, the list comes from its build() instead.
          result.images_ = imagesBuilder_.build();
        }
        // Same choice for the video.
        if (videoBuilder_ == null) {
          result.video_ = video_;
        } else {
          result.video_ = videoBuilder_.build();
        }
        result.selfPraised_ = selfPraised_;
        // The game id reference is shared as String or ByteString.
        result.gameId_ = gameId_;
        result.gameScore_ = gameScore_;
        onBuilt();
        return result;
      }

      @Override
      public EvaluationInfoBuilder clone() {
        return super.clone();
      }
      @Override
      public EvaluationInfoBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public EvaluationInfoBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public EvaluationInfoBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public EvaluationInfoBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public EvaluationInfoBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public EvaluationInfoBuilder mergeFrom(Message other) {
        // Typed merge for this class, reflective merge otherwise.
        if (other instanceof EvaluationInfo) {
          return mergeEvaluationInfo((EvaluationInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public EvaluationInfoBuilder mergeEvaluationInfo(EvaluationInfo other) {
        // Early return for the default instance.
        if (other == EvaluationInfo.getDefaultInstance()) return this;
        // A zero id in other keeps the builder's id; ids can be set by a merge but never cleared.
        if (other.getEvaluationId() != 0L) {
          setEvaluationId(other.getEvaluationId());
        }
        // Nested records merge recursively: a user present in other is merged field by field into
        // this builder's user under the same non-default rules rather than replacing it.
        if (other.hasUser()) {
          mergeUser(other.getUser());
        }
        // Empty content in other keeps this builder's content.
        if (!other.getContent().isEmpty()) {
          content_ = other.content_;
          onChanged();
        }
        if (other.getCreateTime() != 0L) {
          setCreateTime(other.getCreateTime());
        }
        // Same recursive merge for the game record.
        if (other.hasGameInfo()) {
          mergeGameInfo(other.getGameInfo());
        }
        if (other.getCommentCount() != 0) {
          setCommentCount(other.getCommentCount());
        }
        if (other.getLikeCount() != 0) {
          setLikeCount(other.getLikeCount());
        }
        if (other.getPlayedTime() != 0) {
          setPlayedTime(other.getPlayedTime());
        }
        // Path used when no images field builder exists.
        if (imagesBuilder_ == null) {
          if (!other.images_.isEmpty()) {
            // When this builder has no images it borrows other's immutable list without copying
            // and clears bit 0, so the next change copies it.
            if (images_.isEmpty()) {
              images_ = other.images_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the list is made private first and other's images are appended: merging
              // [a, b] into [c] gives [c, a, b].
              ensureImagesIsMutable();
              images_.addAll(other.images_);
            }
            onChanged();
          }
        } else {
          if (!other.images_.isEmpty()) {
            // With a field builder that holds nothing, it is disposed and replaced by other's
            // list, and recreated at once only when alwaysUseFieldBuilders is set.
            if (imagesBuilder_.isEmpty()) {
              imagesBuilder_.dispose();
              imagesBuilder_ = null;
              images_ = other.images_;
              bitField0_ = (bitField0_ & ~0x00000001);
              imagesBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getImagesFieldBuilder() : null;
            } else {
              // A non-empty field builder appends other's images after its own.
              imagesBuilder_.addAllMessages(other.images_);
            }
          }
        }
        // Same recursive merge for the video.
        if (other.hasVideo()) {
          mergeVideo(other.getVideo());
        }
        if (other.getSelfPraised() != 0) {
          setSelfPraised(other.getSelfPraised());
        }
        // An empty game id in other keeps the builder's.
        if (!other.getGameId().isEmpty()) {
          gameId_ = other.gameId_;
          onChanged();
        }
        if (other.getGameScore() != 0) {
          setGameScore(other.getGameScore());
        }
        // Unrecognised tags from both sides accumulate.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always buildable.
        return true;
      }

      @Override
      public EvaluationInfoBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Tracks whether any record was produced.
        EvaluationInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Partial record from the failure, then rethrow of the original I/O error if any.
          parsedMessage = (EvaluationInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Merged on both paths, so images and nested records read before a failure are kept.
            mergeEvaluationInfo(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 (0x1) set means images_ is an ArrayList owned by this builder and may be changed in
       * place; clear means the list may be shared and must be copied before any change.
       */
      private int bitField0_;

      private long evaluationId_ ;
      /**
       * <pre>
       *评论id
       * </pre>
       *
       * <code>uint64 evaluation_id = 1;</code>
       * @param value The evaluationId to set.
       * @return This builder for chaining.
       */
      public EvaluationInfoBuilder setEvaluationId(long value) {
        
        // Any long is stored; a negative value is written as a large unsigned number.
        evaluationId_ = value;
        onChanged();
        return this;
      }

      private UserInfo.UserSummary user_;
      /**
       * When non-null, this field builder owns the user value and buildPartial ignores user_.
       */
      private SingleFieldBuilderV3<
          UserInfo.UserSummary, UserInfo.UserSummary.Builder, UserInfo.UserSummaryOrBuilder> userBuilder_;
      /**
       * <pre>
       *用户信息
       * </pre>
       *
       * <code>.trpc.ehe.common.UserSummary user = 2;</code>
       */
      public EvaluationInfoBuilder mergeUser(UserInfo.UserSummary value) {
        if (userBuilder_ == null) {
          // With an existing user, a new record is built from it with value merged over it;
          // without one, value itself is stored.
          if (user_ != null) {
            user_ =
              UserInfo.UserSummary.newBuilder(user_).mergeUserSummary(value).buildPartial();
          } else {
            // The given message is stored by reference; message instances do not change after
            // building, so later edits elsewhere do not reach it.
            user_ = value;
          }
          onChanged();
        } else {
          // With a field builder present, the merge goes through it instead.
          userBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * String or ByteString, passed on unchanged by buildPartial.
       */
      private Object content_ = "";

      private long createTime_ ;
      /**
       * <pre>
       *创建时间
       * </pre>
       *
       * <code>uint64 create_time = 4;</code>
       * @param value The createTime to set.
       * @return This builder for chaining.
       */
      public EvaluationInfoBuilder setCreateTime(long value) {
        
        // Stored as given; 0 is omitted on output.
        createTime_ = value;
        onChanged();
        return this;
      }

      private GameInfoPb.GameInfo gameInfo_;
      /**
       * When non-null, owns the game value instead of gameInfo_.
       */
      private SingleFieldBuilderV3<
          GameInfoPb.GameInfo, GameInfoPb.GameInfo.Builder, GameInfoPb.GameInfoOrBuilder> gameInfoBuilder_;
      /**
       * <pre>
       *游戏信息
       * </pre>
       *
       * <code>.trpc.ehe.common.GameInfo game_info = 5;</code>
       */
      public EvaluationInfoBuilder mergeGameInfo(GameInfoPb.GameInfo value) {
        if (gameInfoBuilder_ == null) {
          if (gameInfo_ != null) {
            // Existing game merged with value through the game builder's general message merge;
            // without one, value is stored directly.
            gameInfo_ =
              GameInfoPb.GameInfo.newBuilder(gameInfo_).mergeFrom(value).buildPartial();
          } else {
            gameInfo_ = value;
          }
          onChanged();
        } else {
          gameInfoBuilder_.mergeFrom(value);
        }

        return this;
      }

      private int commentCount_ ;
      /**
       * <pre>
       *评论数量
       * </pre>
       *
       * <code>int32 comment_count = 6;</code>
       * @param value The commentCount to set.
       * @return This builder for chaining.
       */
      public EvaluationInfoBuilder setCommentCount(int value) {
        
        // Any int, including negatives, is stored.
        commentCount_ = value;
        onChanged();
        return this;
      }

      private int likeCount_ ;
      /**
       * <pre>
       *点赞数量
       * </pre>
       *
       * <code>int32 like_count = 7;</code>
       * @param value The likeCount to set.
       * @return This builder for chaining.
       */
      public EvaluationInfoBuilder setLikeCount(int value) {
        
        // Stored as given; 0 is omitted on output.
        likeCount_ = value;
        onChanged();
        return this;
      }

      private int playedTime_ ;
      /**
       * <pre>
       *游玩时间
       * </pre>
       *
       * <code>int32 played_time = 8;</code>
       * @param value The playedTime to set.
       * @return This builder for chaining.
       */
      public EvaluationInfoBuilder setPlayedTime(int value) {
        
        // No unit or range is enforced here.
        playedTime_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list with bit 0 clear, so the first change must copy
       * it.
       */
      private List<EvaluationImageInfo> images_ =
        Collections.emptyList();
      private void ensureImagesIsMutable() {
        // Copy-on-write: only when bit 0 is clear is the current list copied into a new ArrayList
        // and the bit set; with the bit set the call does nothing, so repeated adds reuse one
        // list.
        if (!((bitField0_ & 0x00000001) != 0)) {
          images_ = new ArrayList<EvaluationImageInfo>(images_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until getImagesFieldBuilder runs; while non-null it owns the list and images_ is
       * null.
       */
      private RepeatedFieldBuilderV3<
          EvaluationImageInfo, EvaluationImageInfo.EvaluationImageInfoBuilder, EvaluationImageInfoOrBuilder> imagesBuilder_;

      private RepeatedFieldBuilderV3<
          EvaluationImageInfo, EvaluationImageInfo.EvaluationImageInfoBuilder, EvaluationImageInfoOrBuilder>
          getImagesFieldBuilder() {
        // Created once; later calls return the same field builder.
        if (imagesBuilder_ == null) {
          // Receives the current list, whether that list is owned (bit 0), the parent for change
          // notices, and whether the builder is unchanged since the last build.
          imagesBuilder_ = new RepeatedFieldBuilderV3<
              EvaluationImageInfo, EvaluationImageInfo.EvaluationImageInfoBuilder, EvaluationImageInfoOrBuilder>(
                  images_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on the list lives only in the field builder, so code must check
          // imagesBuilder_ before touching images_, as clear, buildPartial and mergeEvaluationInfo
          // do.
          images_ = null;
        }
        return imagesBuilder_;
      }

      private EvaluationVideoInfo video_;
      /**
       * When non-null, owns the video value instead of video_.
       */
      private SingleFieldBuilderV3<
          EvaluationVideoInfo, EvaluationVideoInfo.EvaluationVideoInfoBuilder, EvaluationVideoInfoOrBuilder> videoBuilder_;
      /**
       * <pre>
       *评论视频
       * </pre>
       *
       * <code>.trpc.ehe.common.EvaluationVideoInfo video = 10;</code>
       */
      public EvaluationInfoBuilder mergeVideo(EvaluationVideoInfo value) {
        if (videoBuilder_ == null) {
          if (video_ != null) {
            // Existing video merged with value through the typed video merge; without one, value
            // is stored directly.
            video_ =
              EvaluationVideoInfo.newBuilder(video_).mergeEvaluationVideoInfo(value).buildPartial();
          } else {
            video_ = value;
          }
          onChanged();
        } else {
          // With a field builder present the merge goes through it.
          videoBuilder_.mergeFrom(value);
        }

        return this;
      }

      private int selfPraised_ ;
      /**
       * <pre>
       *是否已经点赞
       * </pre>
       *
       * <code>int32 self_praised = 11;</code>
       * @param value The selfPraised to set.
       * @return This builder for chaining.
       */
      public EvaluationInfoBuilder setSelfPraised(int value) {
        
        // Any int is stored; the class does not limit it to 0 and 1.
        selfPraised_ = value;
        onChanged();
        return this;
      }

      /**
       * String or ByteString, passed on unchanged by buildPartial.
       */
      private Object gameId_ = "";

      private int gameScore_ ;
      /**
       * <pre>
       *游戏评分
       * </pre>
       *
       * <code>int32 game_score = 13;</code>
       * @param value The gameScore to set.
       * @return This builder for chaining.
       */
      public EvaluationInfoBuilder setGameScore(int value) {
        
        // No range check on the score.
        gameScore_ = value;
        onChanged();
        return this;
      }
      @Override
      public final EvaluationInfoBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Final override that only narrows the return type.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final EvaluationInfoBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared default evaluation record, compared by identity in merges.
     */
    private static final EvaluationInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EvaluationInfo();
    }

    public static EvaluationInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Forwards to the private parsing constructor.
     */
    private static final Parser<EvaluationInfo>
        PARSER = new AbstractParser<EvaluationInfo>() {
      @Override
      public EvaluationInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationInfo(input, extensionRegistry);
      }
    };

    public static Parser<EvaluationInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<EvaluationInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public EvaluationInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * No accessors of its own.
   */
  public interface EvaluationInfoOrBuilder extends
      MessageOrBuilder {
  }

  /**
   * <pre>
   * 评论信息
   * </pre>
   *
   * Protobuf type {@code trpc.ehe.common.CommentInfo}
   */
  public static final class CommentInfo extends
      GeneratedMessageV3 implements
      CommentInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use CommentInfo.newBuilder() to construct.
    private CommentInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private CommentInfo() {
      // Both strings start empty; the ids and time start at zero and both nested users at null,
      // meaning absent.
      content_ = "";
      type_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Blank instance for the runtime.
      return new CommentInfo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      // Unrecognised tags of the reply record.
      return unknownFields;
    }
    private CommentInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Initialises both strings before reading.
      this();
      // Null registry fails fast; a non-null one reaches both nested user parses.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Returns 0 at end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 = (1 << 3) | 0: field 1 as an unsigned 64-bit varint in a long.
            case 8: {

              commentId_ = input.readUInt64();
              break;
            }
            // 18 = (2 << 3) | 2: the nested user; a repeated occurrence merges into the earlier
            // one.
            case 18: {
              UserInfo.UserSummary.Builder subBuilder = null;
              if (user_ != null) {
                subBuilder = user_.toBuilder();
              }
              user_ = input.readMessage(UserInfo.UserSummary.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeUserSummary(user_);
                user_ = subBuilder.buildPartial();
              }

              break;
            }
            // 26 = (3 << 3) | 2: content text, required to be valid UTF-8.
            case 26: {
              String s = input.readStringRequireUtf8();

              content_ = s;
              break;
            }
            // 34 = (4 << 3) | 2: the type string, also UTF-8.
            case 34: {
              String s = input.readStringRequireUtf8();

              type_ = s;
              break;
            }
            // 40 = (5 << 3) | 0: creation time; in the evaluation type the creation time is field
            // 4, tag 32, so the two types are not interchangeable on the wire.
            case 40: {

              createTime_ = input.readUInt64();
              break;
            }
            // 48 = (6 << 3) | 0: field 6 as an unsigned 64-bit varint; the evaluation type uses
            // field 1 for its own id.
            case 48: {

              evaluationId_ = input.readUInt64();
              break;
            }
            // 58 = (7 << 3) | 2: the second nested user, merged with any earlier occurrence just
            // like field 2.
            case 58: {
              UserInfo.UserSummary.Builder subBuilder = null;
              if (replyToUser_ != null) {
                subBuilder = replyToUser_.toBuilder();
              }
              replyToUser_ = input.readMessage(UserInfo.UserSummary.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeUserSummary(replyToUser_);
                replyToUser_ = subBuilder.buildPartial();
              }

              break;
            }
            // 64 = (8 << 3) | 0: field 8 as an unsigned 64-bit varint.
            case 64: {

              replyCommentId_ = input.readUInt64();
              break;
            }
            default: {
              // Unmatched tags are kept; an end-group tag ends the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Partial reply record travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Unknown fields are attached on every path.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Index 4 of the file's message types.
      return Comment.commentInfoDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the eight names from the static block to this class and its builder.
      return Comment.commentInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CommentInfo.class, CommentInfoBuilder.class);
    }

    public static final int COMMENT_ID_FIELD_NUMBER = 1;
    /**
     * Unsigned 64-bit on the wire, held in a long.
     */
    private long commentId_;
    /**
     * <pre>
     *评论id
     * </pre>
     *
     * <code>uint64 comment_id = 1;</code>
     * @return The commentId.
     */
    public long getCommentId() {
      return commentId_;
    }

    public static final int USER_FIELD_NUMBER = 2;
    /**
     * null means absent.
     */
    private UserInfo.UserSummary user_;
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary user = 2;</code>
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      return user_ != null;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary user = 2;</code>
     * @return The user.
     */
    public UserInfo.UserSummary getUser() {
      // Absent user reads as the default instance, never null.
      return user_ == null ? UserInfo.UserSummary.getDefaultInstance() : user_;
    }
    /**
     * <pre>
     *用户信息
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary user = 2;</code>
     */
    public UserInfo.UserSummaryOrBuilder getUserOrBuilder() {
      return getUser();
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    /**
     * String or ByteString, converted lazily.
     */
    private volatile Object content_;
    /**
     * <pre>
     *评论内容
     * </pre>
     *
     * <code>string content = 3;</code>
     * @return The content.
     */
    public String getContent() {
      Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded content.
        content_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *评论内容
     * </pre>
     *
     * <code>string content = 3;</code>
     * @return The bytes for content.
     */
    public ByteString
        getContentBytes() {
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded content.
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    /**
     * Free-form string; no set of allowed values is checked.
     */
    private volatile Object type_;
    /**
     * <pre>
     *评论类型
     * </pre>
     *
     * <code>string type = 4;</code>
     * @return The type.
     */
    public String getType() {
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded type.
        type_ = s;
        return s;
      }
    }
    /**
     * <pre>
     *评论类型
     * </pre>
     *
     * <code>string type = 4;</code>
     * @return The bytes for type.
     */
    public ByteString
        getTypeBytes() {
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded type.
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    private long createTime_;
    /**
     * <pre>
     *创建时间
     * </pre>
     *
     * <code>uint64 create_time = 5;</code>
     * @return The createTime.
     */
    public long getCreateTime() {
      return createTime_;
    }

    public static final int EVALUATION_ID_FIELD_NUMBER = 6;
    /**
     * Unsigned 64-bit on the wire, held in a long.
     */
    private long evaluationId_;
    /**
     * <pre>
     *评论id
     * </pre>
     *
     * <code>uint64 evaluation_id = 6;</code>
     * @return The evaluationId.
     */
    public long getEvaluationId() {
      return evaluationId_;
    }

    public static final int REPLY_TO_USER_FIELD_NUMBER = 7;
    /**
     * null means absent; kept separately from user_ though both hold the same record type.
     */
    private UserInfo.UserSummary replyToUser_;
    /**
     * <pre>
     *被回复用户
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary reply_to_user = 7;</code>
     * @return Whether the replyToUser field is set.
     */
    public boolean hasReplyToUser() {
      return replyToUser_ != null;
    }
    /**
     * <pre>
     *被回复用户
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary reply_to_user = 7;</code>
     * @return The replyToUser.
     */
    public UserInfo.UserSummary getReplyToUser() {
      // Absent reply target reads as the default user.
      return replyToUser_ == null ? UserInfo.UserSummary.getDefaultInstance() : replyToUser_;
    }
    /**
     * <pre>
     *被回复用户
     * </pre>
     *
     * <code>.trpc.ehe.common.UserSummary reply_to_user = 7;</code>
     */
    public UserInfo.UserSummaryOrBuilder getReplyToUserOrBuilder() {
      return getReplyToUser();
    }

    public static final int REPLY_COMMENT_ID_FIELD_NUMBER = 8;
    /**
     * Unsigned 64-bit on the wire; 0 cannot be told apart from unset.
     */
    private long replyCommentId_;
    /**
     * <pre>
     *回复的评论id
     * </pre>
     *
     * <code>uint64 reply_comment_id = 8;</code>
     * @return The replyCommentId.
     */
    public long getReplyCommentId() {
      return replyCommentId_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No required fields.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Zero id is omitted.
      if (commentId_ != 0L) {
        output.writeUInt64(1, commentId_);
      }
      // Present user is written even when empty, preserving presence.
      if (user_ != null) {
        output.writeMessage(2, getUser());
      }
      if (!getContentBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, content_);
      }
      // Empty type is omitted.
      if (!getTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, type_);
      }
      if (createTime_ != 0L) {
        output.writeUInt64(5, createTime_);
      }
      if (evaluationId_ != 0L) {
        output.writeUInt64(6, evaluationId_);
      }
      // Present reply target is written even when empty.
      if (replyToUser_ != null) {
        output.writeMessage(7, getReplyToUser());
      }
      if (replyCommentId_ != 0L) {
        output.writeUInt64(8, replyCommentId_);
      }
      // Unknown fields last.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // Cached size reused.
      if (size != -1) return size;

      size = 0;
      if (commentId_ != 0L) {
        // A comment id of 300 costs 1 tag byte + 2 varint bytes = 3 bytes.
        size += CodedOutputStream
          .computeUInt64Size(1, commentId_);
      }
      if (user_ != null) {
        // An empty user adds 2 bytes: one tag byte and a zero length.
        size += CodedOutputStream
          .computeMessageSize(2, getUser());
      }
      if (!getContentBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, content_);
      }
      if (!getTypeBytes().isEmpty()) {
        // Type costs 1 + length-prefix size + its UTF-8 byte count when non-empty.
        size += GeneratedMessageV3.computeStringSize(4, type_);
      }
      if (createTime_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(5, createTime_);
      }
      if (evaluationId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(6, evaluationId_);
      }
      if (replyToUser_ != null) {
        // Counted whenever the reply target is present.
        size += CodedOutputStream
          .computeMessageSize(7, getReplyToUser());
      }
      if (replyCommentId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(8, replyCommentId_);
      }
      // Unknown fields make the size exact.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Base-class comparison for other classes.
      if (!(obj instanceof CommentInfo)) {
        return super.equals(obj);
      }
      CommentInfo other = (CommentInfo) obj;

      if (getCommentId()
          != other.getCommentId()) return false;
      // Presence compared before content for the user.
      if (hasUser() != other.hasUser()) return false;
      if (hasUser()) {
        if (!getUser()
            .equals(other.getUser())) return false;
      }
      if (!getContent()
          .equals(other.getContent())) return false;
      if (!getType()
          .equals(other.getType())) return false;
      if (getCreateTime()
          != other.getCreateTime()) return false;
      if (getEvaluationId()
          != other.getEvaluationId()) return false;
      // Presence compared before content for the reply target.
      if (hasReplyToUser() != other.hasReplyToUser()) return false;
      if (hasReplyToUser()) {
        if (!getReplyToUser()
            .equals(other.getReplyToUser())) return false;
      }
      if (getReplyCommentId()
          != other.getReplyCommentId()) return false;
      // Unknown fields count towards equality.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks the hash as not computed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + COMMENT_ID_FIELD_NUMBER;
      // Long fields are folded into an int by Internal.hashLong before mixing.
      hash = (53 * hash) + Internal.hashLong(
          getCommentId());
      // User mixed in only when present.
      if (hasUser()) {
        hash = (37 * hash) + USER_FIELD_NUMBER;
        hash = (53 * hash) + getUser().hashCode();
      }
      hash = (37 * hash) + CONTENT_FIELD_NUMBER;
      hash = (53 * hash) + getContent().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType().hashCode();
      hash = (37 * hash) + CREATE_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getCreateTime());
      hash = (37 * hash) + EVALUATION_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getEvaluationId());
      // Reply target mixed in only when present.
      if (hasReplyToUser()) {
        hash = (37 * hash) + REPLY_TO_USER_FIELD_NUMBER;
        hash = (53 * hash) + getReplyToUser().hashCode();
      }
      hash = (37 * hash) + REPLY_COMMENT_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getReplyCommentId());
      // Unknown fields last.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CommentInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses a whole buffer as one reply record.
      return PARSER.parseFrom(data);
    }
    public static CommentInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommentInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommentInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommentInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommentInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommentInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CommentInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CommentInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Length-prefixed variant; null at end of stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CommentInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CommentInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CommentInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CommentInfoBuilder newBuilderForType() { return newBuilder(); }
    public static CommentInfoBuilder newBuilder() {
      // Empty builder from the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static CommentInfoBuilder newBuilder(CommentInfo prototype) {
      // Copies the prototype's non-default fields and merges its nested users.
      return DEFAULT_INSTANCE.toBuilder().mergeCommentInfo(prototype);
    }
    @Override
    public CommentInfoBuilder toBuilder() {
      // Default instance skips the merge.
      return this == DEFAULT_INSTANCE
          ? new CommentInfoBuilder() : new CommentInfoBuilder().mergeCommentInfo(this);
    }

    @Override
    protected CommentInfoBuilder newBuilderForType(
        BuilderParent parent) {
      // Builder nested under a parent builder.
      CommentInfoBuilder builder = new CommentInfoBuilder(parent);
      return builder;
    }
    /**
     * <pre>
     * 评论信息
     * </pre>
     *
     * Protobuf type {@code trpc.ehe.common.CommentInfo}
     */
    public static final class CommentInfoBuilder extends
        GeneratedMessageV3.Builder<CommentInfoBuilder> implements
        CommentInfoOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Comment.commentInfoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommentInfo.class, CommentInfoBuilder.class);
      }

      // Construct using Comment.CommentInfo.newBuilder()
      private CommentInfoBuilder() {
        maybeForceBuilderInitialization();
      }

      private CommentInfoBuilder(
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
      public CommentInfoBuilder clear() {
        // Unknown fields reset by the base class; declared fields below.
        super.clear();
        commentId_ = 0L;

        // Both branches clear the user; the second also drops the field builder.
        if (userBuilder_ == null) {
          user_ = null;
        } else {
          user_ = null;
          userBuilder_ = null;
        }
        content_ = "";

        type_ = "";

        createTime_ = 0L;

        evaluationId_ = 0L;

        // Same reset for the reply target.
        if (replyToUserBuilder_ == null) {
          replyToUser_ = null;
        } else {
          replyToUser_ = null;
          replyToUserBuilder_ = null;
        }
        replyCommentId_ = 0L;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Comment.commentInfoDescriptor;
      }

      @Override
      public CommentInfo getDefaultInstanceForType() {
        return CommentInfo.getDefaultInstance();
      }

      @Override
      public CommentInfo build() {
        // Never throws because isInitialized always holds.
        CommentInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public CommentInfo buildPartial() {
        CommentInfo result = new CommentInfo(this);
        result.commentId_ = commentId_;
        // Field builder, when present, produces the user; otherwise user_ is handed over.
        if (userBuilder_ == null) {
          result.user_ = user_;
        } else {
          result.user_ = userBuilder_.build();
        }
        // Both strings are shared as String or ByteString references.
        result.content_ = content_;
        result.type_ = type_;
        result.createTime_ = createTime_;
        result.evaluationId_ = evaluationId_;
        // Same choice for the reply target.
        if (replyToUserBuilder_ == null) {
          result.replyToUser_ = replyToUser_;
        } else {
          result.replyToUser_ = replyToUserBuilder_.build();
        }
        result.replyCommentId_ = replyCommentId_;
        onBuilt();
        return result;
      }

      @Override
      public CommentInfoBuilder clone() {
        return super.clone();
      }
      @Override
      public CommentInfoBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public CommentInfoBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public CommentInfoBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public CommentInfoBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public CommentInfoBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public CommentInfoBuilder mergeFrom(Message other) {
        // Typed or reflective merge depending on the class of other.
        if (other instanceof CommentInfo) {
          return mergeCommentInfo((CommentInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public CommentInfoBuilder mergeCommentInfo(CommentInfo other) {
        // Early return for the default instance.
        if (other == CommentInfo.getDefaultInstance()) return this;
        // Zero id in other keeps the builder's id.
        if (other.getCommentId() != 0L) {
          setCommentId(other.getCommentId());
        }
        // Present user in other merges field by field into this builder's user.
        if (other.hasUser()) {
          mergeUser(other.getUser());
        }
        if (!other.getContent().isEmpty()) {
          content_ = other.content_;
          onChanged();
        }
        // An empty type in other keeps the builder's type.
        if (!other.getType().isEmpty()) {
          type_ = other.type_;
          onChanged();
        }
        if (other.getCreateTime() != 0L) {
          setCreateTime(other.getCreateTime());
        }
        if (other.getEvaluationId() != 0L) {
          setEvaluationId(other.getEvaluationId());
        }
        // Reply target merges the same way as the user.
        if (other.hasReplyToUser()) {
          mergeReplyToUser(other.getReplyToUser());
        }
        if (other.getReplyCommentId() != 0L) {
          setReplyCommentId(other.getReplyCommentId());
        }
        // Unknown fields accumulate.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always buildable.
        return true;
      }

      @Override
      public CommentInfoBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Tracks whether any reply record was produced.
        CommentInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Partial record from the failure, then rethrow of the original I/O error if any.
          parsedMessage = (CommentInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Merged on both paths, keeping fields read before the failure.
            mergeCommentInfo(parsedMessage);
          }
        }
        return this;
      }

      private long commentId_ ;
      /**
       * <pre>
       *评论id
       * </pre>
       *
       * <code>uint64 comment_id = 1;</code>
       * @param value The commentId to set.
       * @return This builder for chaining.
       */
      public CommentInfoBuilder setCommentId(long value) {
        
        // Any long is stored; a negative value is written as a large unsigned number.
        commentId_ = value;
        onChanged();
        return this;
      }

      private UserInfo.UserSummary user_;
      /**
       * When non-null, owns the user value instead of user_.
       */
      private SingleFieldBuilderV3<
          UserInfo.UserSummary, UserInfo.UserSummary.Builder, UserInfo.UserSummaryOrBuilder> userBuilder_;
      /**
       * <pre>
       *用户信息
       * </pre>
       *
       * <code>.trpc.ehe.common.UserSummary user = 2;</code>
       */
      public CommentInfoBuilder mergeUser(UserInfo.UserSummary value) {
        if (userBuilder_ == null) {
          // Existing user merged with value into a new record; without one, value itself is
          // stored.
          if (user_ != null) {
            user_ =
              UserInfo.UserSummary.newBuilder(user_).mergeUserSummary(value).buildPartial();
          } else {
            user_ = value;
          }
          onChanged();
        } else {
          // Field builder, when present, takes the merge.
          userBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * String or ByteString, passed on unchanged by buildPartial.
       */
      private Object content_ = "";

      private Object type_ = "";

      private long createTime_ ;
      /**
       * <pre>
       *创建时间
       * </pre>
       *
       * <code>uint64 create_time = 5;</code>
       * @param value The createTime to set.
       * @return This builder for chaining.
       */
      public CommentInfoBuilder setCreateTime(long value) {
        
        // Stored as given; 0 is omitted on output.
        createTime_ = value;
        onChanged();
        return this;
      }

      private long evaluationId_ ;
      /**
       * <pre>
       *评论id
       * </pre>
       *
       * <code>uint64 evaluation_id = 6;</code>
       * @param value The evaluationId to set.
       * @return This builder for chaining.
       */
      public CommentInfoBuilder setEvaluationId(long value) {
        
        // Stored as given with no link checked to any evaluation record.
        evaluationId_ = value;
        onChanged();
        return this;
      }

      private UserInfo.UserSummary replyToUser_;
      /**
       * When non-null, owns the reply target instead of replyToUser_.
       */
      private SingleFieldBuilderV3<
          UserInfo.UserSummary, UserInfo.UserSummary.Builder, UserInfo.UserSummaryOrBuilder> replyToUserBuilder_;
      /**
       * <pre>
       *被回复用户
       * </pre>
       *
       * <code>.trpc.ehe.common.UserSummary reply_to_user = 7;</code>
       */
      public CommentInfoBuilder mergeReplyToUser(UserInfo.UserSummary value) {
        if (replyToUserBuilder_ == null) {
          // Existing reply target merged with value; without one, value is stored directly.
          if (replyToUser_ != null) {
            replyToUser_ =
              UserInfo.UserSummary.newBuilder(replyToUser_).mergeUserSummary(value).buildPartial();
          } else {
            replyToUser_ = value;
          }
          onChanged();
        } else {
          replyToUserBuilder_.mergeFrom(value);
        }

        return this;
      }

      private long replyCommentId_ ;
      /**
       * <pre>
       *回复的评论id
       * </pre>
       *
       * <code>uint64 reply_comment_id = 8;</code>
       * @param value The replyCommentId to set.
       * @return This builder for chaining.
       */
      public CommentInfoBuilder setReplyCommentId(long value) {
        
        // 0 is stored but omitted on output, so it reads back the same as unset.
        replyCommentId_ = value;
        onChanged();
        return this;
      }
      @Override
      public final CommentInfoBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Final override that only narrows the return type.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final CommentInfoBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared default reply record, compared by identity in merges.
     */
    private static final CommentInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CommentInfo();
    }

    public static CommentInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Forwards to the private parsing constructor.
     */
    private static final Parser<CommentInfo>
        PARSER = new AbstractParser<CommentInfo>() {
      @Override
      public CommentInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CommentInfo(input, extensionRegistry);
      }
    };

    public static Parser<CommentInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<CommentInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public CommentInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * No accessors of its own.
   */
  public interface CommentInfoOrBuilder extends
      MessageOrBuilder {
  }

  /**
   * Each descriptor and accessor table below is assigned once in the static block and then read by
   * the matching nested class.
   */
  private static final Descriptors.Descriptor
    gameScoreDescriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable gameScoreFieldAccessorTable;
  private static final Descriptors.Descriptor
    evaluationImageDescriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable evaluationImageFieldAccessorTable;
  private static final Descriptors.Descriptor
    evaluationVideoDescriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable evaluationVideoFieldAccessorTable;
  private static final Descriptors.Descriptor
    evaluationInfoDescriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable evaluationInfoFieldAccessorTable;
  private static final Descriptors.Descriptor
    commentInfoDescriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable commentInfoFieldAccessorTable;

  public static Descriptors.FileDescriptor
      getFileDescriptor() {
    // Valid only after the static block has run, which happens on first access to this class's
    // static state.
    return descriptor;
  }
  /**
   * Assigned by the static block; every per-message descriptor is taken from it.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, split into string pieces joined by concatenation; each
    // character stands for one byte of the encoded form.
    String[] descriptorData = {
      "\n\030ehe/common/comment.proto\022\017trpc.ehe.com" +
      "mon\032\032ehe/common/user_info.proto\032\032ehe/comm" +
      "on/game_info.proto\"\355\001\n\rGameScoreInfo\022\017\n\007g" +
      "ame_id\030\001 \001(\t\022\024\n\014scorer_count\030\002 \001(\005\022\027\n\017re" +
      "commend_count\030\003 \001(\005\022\026\n\016ordinary_count\030\004 " +
      "\001(\005\022\032\n\022no_recommend_count\030\005 \001(\005\022\031\n\021recom" +
      "mend_percent\030\006 \001(\002\022\030\n\020ordinary_percent\030\007" +
      " \001(\002\022\034\n\024no_recommend_percent\030\010 \001(\002\022\025\n\ra" +
      "verage_score\030\t \001(\002\"A\n\023EvaluationImageInf" +
      "o\022\013\n\003url\030\001 \001(\t\022\r\n\005width\030\002 \001(\005\022\016\n\006height" +
      "\030\003 \001(\005\"Q\n\023EvaluationVideoInfo\022\013\n\003url\030\001 " +
      "\001(\t\022\016\n\006poster\030\002 \001(\t\022\r\n\005width\030\003 \001(\005\022\016\n\006he" +
      "ight\030\004 \001(\005\"\215\003\n\016EvaluationInfo\022\025\n\revalua" +
      "tion_id\030\001 \001(\004\022*\n\004user\030\002 \001(\0132\034.trpc.ehe.c" +
      "ommon.UserSummary\022\017\n\007content\030\003 \001(\t\022\023\n\013cr" +
      "eate_time\030\004 \001(\004\022,\n\tgame_info\030\005 \001(\0132\031.tr" +
      "pc.ehe.common.GameInfo\022\025\n\rcomment_count\030" +
      "\006 \001(\005\022\022\n\nlike_count\030\007 \001(\005\022\023\n\013played_tim" +
      "e\030\010 \001(\005\0224\n\006images\030\t \003(\0132$.trpc.ehe.comm" +
      "on.EvaluationImageInfo\0223\n\005video\030\n \001(\0132$." +
      "trpc.ehe.common.EvaluationVideoInfo\022\024\n\014se" +
      "lf_praised\030\013 \001(\005\022\017\n\007game_id\030\014 \001(\t\022\022\n\ngam" +
      "e_score\030\r \001(\005\"\347\001\n\013CommentInfo\022\022\n\ncommen" +
      "t_id\030\001 \001(\004\022*\n\004user\030\002 \001(\0132\034.trpc.ehe.comm" +
      "on.UserSummary\022\017\n\007content\030\003 \001(\t\022\014\n\004type\030" +
      "\004 \001(\t\022\023\n\013create_time\030\005 \001(\004\022\025\n\revaluation" +
      "_id\030\006 \001(\004\0223\n\rreply_to_user\030\007 \001(\0132\034.trpc." +
      "ehe.common.UserSummary\022\030\n\020reply_comment_i" +
      "d\030\010 \001(\004Be\n+com.tencent.trpcprotocol.ehe." +
      "common.commentB\007CommentP\000Z+git.example/t" +
      "rpcprotocol/ehe/common_commentb\006proto3"
    };
    // Parses those bytes and links them with the two dependency files, which must be listed so the
    // nested message fields that refer to types from them can be resolved; a failure here fails
    // initialization of this class.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          UserInfo.getDescriptor(),
          GameInfoPb.getFileDescriptor(),
        });
    // The indices 0 to 4 must follow the order of message types in the file descriptor; index 0 is
    // the one GameScoreInfo reads.
    gameScoreDescriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // Camel-case field names in field order; when the table is first used the runtime derives
    // accessor names such as getGameId from them.
    gameScoreFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        gameScoreDescriptor,
        new String[] { "GameId", "ScorerCount", "RecommendCount", "OrdinaryCount", "NoRecommendCount", "RecommendPercent", "OrdinaryPercent", "NoRecommendPercent", "AverageScore", });
    // Index 1, read by EvaluationImageInfo.
    evaluationImageDescriptor =
      getFileDescriptor().getMessageTypes().get(1);
    evaluationImageFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        evaluationImageDescriptor,
        new String[] { "Url", "Width", "Height", });
    // Index 2, read by EvaluationVideoInfo.
    evaluationVideoDescriptor =
      getFileDescriptor().getMessageTypes().get(2);
    evaluationVideoFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        evaluationVideoDescriptor,
        new String[] { "Url", "Poster", "Width", "Height", });
    // Index 3, read by EvaluationInfo.
    evaluationInfoDescriptor =
      getFileDescriptor().getMessageTypes().get(3);
    // Thirteen names for thirteen fields; position matters, so Images is ninth to match field 9.
    evaluationInfoFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        evaluationInfoDescriptor,
        new String[] { "EvaluationId", "User", "Content", "CreateTime", "GameInfo", "CommentCount", "LikeCount", "PlayedTime", "Images", "Video", "SelfPraised", "GameId", "GameScore", });
    // Index 4, read by CommentInfo.
    commentInfoDescriptor =
      getFileDescriptor().getMessageTypes().get(4);
    // Eight names in field order, ending with ReplyCommentId for field 8.
    commentInfoFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        commentInfoDescriptor,
        new String[] { "CommentId", "User", "Content", "Type", "CreateTime", "EvaluationId", "ReplyToUser", "ReplyCommentId", });
    // Both dependency descriptors were already obtained above, so these calls return the existing
    // descriptors.
    UserInfo.getDescriptor();
    GameInfoPb.getFileDescriptor();
  }
}
