/*
 * Defines an immutable proto3 message holding two non-null strings and an unsigned 64-bit value,
 * along with the Wire ProtoAdapter that encodes and decodes it. Builder starts every field at its
 * proto3 default ("" or 0L). decode fills that Builder tag by tag and then builds it, so the
 * constructor's null checks pass for any input that never sets a string. encode and encodedSize
 * skip fields still at those defaults, then append unknown fields kept from decoding. redact
 * copies the message without its unknown fields.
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

public final class GameActionContent extends Message<GameActionContent, GameActionContent.Builder> {
  public static final ProtoAdapter<GameActionContent> ADAPTER = new ProtoAdapter_GameActionContent();

  private static final long serialVersionUID = 0L;

  /**
   * An empty string is the absent state; null is not allowed and the constructor throws for it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "actionTraceId"
  )
  public final String action_trace_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameAppId"
  )
  public final String game_app_id;

  /**
   * 游戏时长
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long duration;

  public GameActionContent(String action_trace_id, String game_app_id, long duration) {
    this(action_trace_id, game_app_id, duration, ByteString.EMPTY);
  }

  public GameActionContent(String action_trace_id, String game_app_id, long duration,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both strings are null-checked in field order. If both are null, the message names only
    // action_trace_id.
    if (action_trace_id == null) {
      throw new IllegalArgumentException("action_trace_id == null");
    }
    this.action_trace_id = action_trace_id;
    if (game_app_id == null) {
      throw new IllegalArgumentException("game_app_id == null");
    }
    this.game_app_id = game_app_id;
    // duration is not validated; any long, including a negative one, is stored as is.
    this.duration = duration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action_trace_id = action_trace_id;
    builder.game_app_id = game_app_id;
    builder.duration = duration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameActionContent)) return false;
    GameActionContent o = (GameActionContent) other;
    // Strings, the boxed duration and the retained unknown bytes must all match for equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action_trace_id, o.action_trace_id)
        && Internal.equals(game_app_id, o.game_app_id)
        && Internal.equals(duration, o.duration);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (action_trace_id != null ? action_trace_id.hashCode() : 0);
      result = result * 37 + (game_app_id != null ? game_app_id.hashCode() : 0);
      // Long.hashCode folds the high and low 32 bits together with XOR before the value is mixed
      // in.
      result = result * 37 + Long.hashCode(duration);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (action_trace_id != null) builder.append(", action_trace_id=").append(Internal.sanitize(action_trace_id));
    if (game_app_id != null) builder.append(", game_app_id=").append(Internal.sanitize(game_app_id));
    // duration is printed even when 0, while the strings are printed whenever non-null (including
    // ""), after passing through Internal.sanitize.
    builder.append(", duration=").append(duration);
    return builder.replace(0, 2, "GameActionContent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameActionContent, Builder> {
    public String action_trace_id;

    public String game_app_id;

    public long duration;

    public Builder() {
      // These defaults equal what encode omits, so new Builder().build() and the decode of zero
      // bytes give equal messages.
      action_trace_id = "";
      game_app_id = "";
      duration = 0L;
    }

    public Builder action_trace_id(String action_trace_id) {
      this.action_trace_id = action_trace_id;
      return this;
    }

    public Builder game_app_id(String game_app_id) {
      this.game_app_id = game_app_id;
      return this;
    }

    public Builder duration(long duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public GameActionContent build() {
      return new GameActionContent(action_trace_id, game_app_id, duration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameActionContent extends ProtoAdapter<GameActionContent> {
    public ProtoAdapter_GameActionContent() {
      super(
          FieldEncoding.LENGTH_DELIMITED, 
          GameActionContent.class, 
          "type.googleapis.com/com.tencent.ehe.protocol.GameActionContent", 
          Syntax.PROTO_3, 
          null
      );
    }

    @Override
    public int encodedSize(GameActionContent value) {
      int size = 0;
      // Must mirror encode's conditions exactly. For example, action_trace_id "ab", game_app_id ""
      // and duration 300 give 4 bytes (tag, length, 2 chars), 0 for the skipped string, and 3
      // bytes for the duration (tag 0x18 plus two varint bytes 0xAC 0x02). That is 7 bytes before
      // unknown fields.
      if (!Objects.equals(value.action_trace_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.action_trace_id);
      }
      if (!Objects.equals(value.game_app_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_app_id);
      }
      // The literal is 0L so that both sides box to Long. A Long never equals an Integer, so with
      // a plain 0 this check would never skip.
      if (!Objects.equals(value.duration, 0L)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.duration);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GameActionContent value) throws IOException {
      // Fields are written in tag order 1, 2, 3 and unknown bytes are written last.
      if (!Objects.equals(value.action_trace_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action_trace_id);
      }
      if (!Objects.equals(value.game_app_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_app_id);
      }
      if (!Objects.equals(value.duration, 0L)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.duration);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameActionContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            builder.action_trace_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.game_app_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            // The unsigned varint is read back into a signed long, so large unsigned values become
            // negative here, mirroring the field's unsigned encoding.
            builder.duration(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
            // Unknown tags are retained by the reader and attached after the loop, so they are
            // written back on the next encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameActionContent redact(GameActionContent value) {
      // There is no nested message to redact, so only the unknown fields are removed. Both strings
      // and duration are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
