/*
 * Defines an immutable protobuf message for a user's stats about one game, built with the Wire
 * runtime: a nested game record, three unsigned 64-bit play counters, and optional collection
 * flag, reason and label. Instances are made through Builder, which is what the decoder fills and
 * what newBuilder hands back for edits. The nested adapter serializes fields by tag. It skips tags
 * 1–4 when they hold their proto3 defaults, and passes tags 5–7 straight to their adapters. Bytes
 * it cannot map to a field are kept as unknown fields, so they survive a decode and re-encode
 * round trip.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

/**
 * Fields are final, so every change goes through newBuilder and build rather than mutating an
 * instance.
 */
public final class UserGameInfo extends Message<UserGameInfo, UserGameInfo.Builder> {
  /**
   * Shared serializer used by encode, decode and redact; other messages refer to it by the string
   * "com.tencent.ehe.protocol.UserGameInfo#ADAPTER" in their annotations.
   */
  public static final ProtoAdapter<UserGameInfo> ADAPTER = new ProtoAdapter_UserGameInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the three boxed fields; the instance fields themselves stay null when unset, and
   * these constants are not applied by the builder or decoder.
   */
  public static final Boolean DEFAULT_COLLECTED = false;

  public static final GameCollectedType DEFAULT_COLLECTED_TYPE = GameCollectedType.COLLECTED_REASON_UNKNOWN;

  public static final String DEFAULT_COLLECTED_LABEL = "";

  /**
   * 游戏信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameInfo"
  )
  public final GameInfo game_info;

  /**
   * 用户最后玩这个游戏的时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "lastPlayedTime"
  )
  public final long last_played_time;

  /**
   * 总共玩多长时间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "totalPlayedTime"
  )
  public final long total_played_time;

  /**
   * 总共玩几次
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "totalPlayedCount"
  )
  public final long total_played_count;

  /**
   * 游戏是否收藏
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean collected;

  /**
   * 游戏收藏原因
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.GameCollectedType#ADAPTER",
      jsonName = "collectedType"
  )
  public final GameCollectedType collected_type;

  /**
   * 收藏原因
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "collectedLabel"
  )
  public final String collected_label;

  /**
   * Convenience constructor for code that has no unknown fields to carry; it delegates with an
   * empty ByteString.
   */
  public UserGameInfo(GameInfo game_info, long last_played_time, long total_played_time,
      long total_played_count, Boolean collected, GameCollectedType collected_type,
      String collected_label) {
    this(game_info, last_played_time, total_played_time, total_played_count, collected, collected_type, collected_label, ByteString.EMPTY);
  }

  public UserGameInfo(GameInfo game_info, long last_played_time, long total_played_time,
      long total_played_count, Boolean collected, GameCollectedType collected_type,
      String collected_label, ByteString unknownFields) {
    // The superclass keeps the adapter and unknown bytes, which back unknownFields(), encoding and
    // the cached hashCode.
    super(ADAPTER, unknownFields);
    this.game_info = game_info;
    this.last_played_time = last_played_time;
    this.total_played_time = total_played_time;
    this.total_played_count = total_played_count;
    this.collected = collected;
    this.collected_type = collected_type;
    this.collected_label = collected_label;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder. The nested game_info object is
   * shared by reference, not cloned.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game_info = game_info;
    builder.last_played_time = last_played_time;
    builder.total_played_time = total_played_time;
    builder.total_played_count = total_played_count;
    builder.collected = collected;
    builder.collected_type = collected_type;
    builder.collected_label = collected_label;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if their unknown bytes match as well as all seven fields; the long
   * fields are boxed for Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserGameInfo)) return false;
    UserGameInfo o = (UserGameInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game_info, o.game_info)
        && Internal.equals(last_played_time, o.last_played_time)
        && Internal.equals(total_played_time, o.total_played_time)
        && Internal.equals(total_played_count, o.total_played_count)
        && Internal.equals(collected, o.collected)
        && Internal.equals(collected_type, o.collected_type)
        && Internal.equals(collected_label, o.collected_label);
  }

  /**
   * Uses the inherited hashCode field as a lazy cache, with 0 meaning not yet computed. A message
   * whose hash really comes out as 0 is recomputed on every call, which is harmless since the
   * fields are final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game_info != null ? game_info.hashCode() : 0);
      result = result * 37 + Long.hashCode(last_played_time);
      result = result * 37 + Long.hashCode(total_played_time);
      result = result * 37 + Long.hashCode(total_played_count);
      result = result * 37 + (collected != null ? collected.hashCode() : 0);
      result = result * 37 + (collected_type != null ? collected_type.hashCode() : 0);
      result = result * 37 + (collected_label != null ? collected_label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every part starts with ", ". The long fields are always appended, so the buffer is never empty
   * before the replace below. Null object fields are left out entirely.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game_info != null) builder.append(", game_info=").append(game_info);
    builder.append(", last_played_time=").append(last_played_time);
    builder.append(", total_played_time=").append(total_played_time);
    builder.append(", total_played_count=").append(total_played_count);
    if (collected != null) builder.append(", collected=").append(collected);
    if (collected_type != null) builder.append(", collected_type=").append(collected_type);
    // Internal.sanitize escapes characters in the label that would make the printed form
    // ambiguous.
    if (collected_label != null) builder.append(", collected_label=").append(Internal.sanitize(collected_label));
    // Swaps the leading ", " for the class prefix. For example, with only last_played_time set to
    // 5, the result is "UserGameInfo{last_played_time=5, total_played_time=0,
    // total_played_count=0}".
    return builder.replace(0, 2, "UserGameInfo{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chained setters. The decoder writes into it one tag at a
   * time, so a repeated tag simply overwrites the earlier value.
   */
  public static final class Builder extends Message.Builder<UserGameInfo, Builder> {
    public GameInfo game_info;

    public long last_played_time;

    public long total_played_time;

    public long total_played_count;

    public Boolean collected;

    public GameCollectedType collected_type;

    public String collected_label;

    /**
     * Starts the counters at 0, the proto3 default, so unset counters are omitted when encoded.
     */
    public Builder() {
      last_played_time = 0L;
      total_played_time = 0L;
      total_played_count = 0L;
    }

    /**
     * 游戏信息
     */
    public Builder game_info(GameInfo game_info) {
      this.game_info = game_info;
      return this;
    }

    /**
     * 用户最后玩这个游戏的时间
     */
    public Builder last_played_time(long last_played_time) {
      this.last_played_time = last_played_time;
      return this;
    }

    /**
     * 总共玩多长时间
     */
    public Builder total_played_time(long total_played_time) {
      this.total_played_time = total_played_time;
      return this;
    }

    /**
     * 总共玩几次
     */
    public Builder total_played_count(long total_played_count) {
      this.total_played_count = total_played_count;
      return this;
    }

    /**
     * 游戏是否收藏
     */
    public Builder collected(Boolean collected) {
      this.collected = collected;
      return this;
    }

    /**
     * 游戏收藏原因
     */
    public Builder collected_type(GameCollectedType collected_type) {
      this.collected_type = collected_type;
      return this;
    }

    /**
     * 收藏原因
     */
    public Builder collected_label(String collected_label) {
      this.collected_label = collected_label;
      return this;
    }

    @Override
    public UserGameInfo build() {
      // Passes the unknown fields gathered by addUnknownField or addUnknownFields into the new
      // immutable message.
      return new UserGameInfo(game_info, last_played_time, total_played_time, total_played_count, collected, collected_type, collected_label, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserGameInfo extends ProtoAdapter<UserGameInfo> {
    public ProtoAdapter_UserGameInfo() {
      // Length-delimited encoding, because the message is nested as bytes inside other messages.
      // The type URL is the name used when this message is packed into a google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, UserGameInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.UserGameInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(UserGameInfo value) {
      // Must count exactly what encode writes, in the same conditions, or the length prefixes
      // written by enclosing messages will be wrong.
      int size = 0;
      if (!Objects.equals(value.game_info, null)) size += GameInfo.ADAPTER.encodedSizeWithTag(1, value.game_info);
      // uint64 values live in a signed long, so counts above Long.MAX_VALUE show up as negative
      // numbers here. They still encode as the same unsigned varint.
      if (!Objects.equals(value.last_played_time, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.last_played_time);
      if (!Objects.equals(value.total_played_time, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.total_played_time);
      if (!Objects.equals(value.total_played_count, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.total_played_count);
      // Unlike tags 1–4, there is no default check here, so an explicit false, the unknown-reason
      // enum value or an empty label is still sent. This keeps "set to default" distinct from
      // "unset" for these boxed fields.
      size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.collected);
      size += GameCollectedType.ADAPTER.encodedSizeWithTag(6, value.collected_type);
      size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.collected_label);
      // Unknown bytes are counted as their raw stored size, since they are written back verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UserGameInfo value) throws IOException {
      if (!Objects.equals(value.game_info, null)) GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game_info);
      if (!Objects.equals(value.last_played_time, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.last_played_time);
      if (!Objects.equals(value.total_played_time, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.total_played_time);
      if (!Objects.equals(value.total_played_count, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.total_played_count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.collected);
      GameCollectedType.ADAPTER.encodeWithTag(writer, 6, value.collected_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.collected_label);
      // Re-emits unrecognized fields after the known ones, which keeps data from newer schemas
      // intact.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserGameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this nested message ends. nextTag returns -1 once that boundary is
      // reached, ending the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.game_info(GameInfo.ADAPTER.decode(reader)); break;
          case 2: builder.last_played_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.total_played_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.total_played_count(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.collected(ProtoAdapter.BOOL.decode(reader)); break;
          // An enum number not listed in GameCollectedType throws here instead of producing a
          // value. For example, a wire value of 99 leaves collected_type null and stores 99 as an
          // unknown varint under tag 6, so it is re-encoded unchanged.
          case 6: {
            try {
              builder.collected_type(GameCollectedType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.collected_label(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags this schema does not know are read into the reader's unknown-field buffer
            // rather than discarded.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Collects what readUnknownField buffered for this message. It must run after the loop so
      // that the token's boundary has been reached.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public UserGameInfo redact(UserGameInfo value) {
      // Redaction returns a copy. Only the nested game record is passed through its own redactor,
      // since none of this message's own fields are marked for removal.
      Builder builder = value.newBuilder();
      if (builder.game_info != null) builder.game_info = GameInfo.ADAPTER.redact(builder.game_info);
      // Unknown bytes are dropped because their content cannot be checked for data that should be
      // hidden.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
