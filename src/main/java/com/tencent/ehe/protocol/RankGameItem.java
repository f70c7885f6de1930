/*
 * Defines an immutable proto3 message with an id, a count, a title, a repeated list of GameInfo
 * entries and an optional played count, along with its Builder and its Wire adapter. The adapter
 * decodes bytes into a Builder, and build() passes its values to the checking constructor.
 * Encoding writes the fields in tag order and then appends any unknown fields that were kept
 * during decoding. newBuilder and redact work on copies, so a built message never changes after
 * construction.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class RankGameItem extends Message<RankGameItem, RankGameItem.Builder> {
  public static final ProtoAdapter<RankGameItem> ADAPTER = new ProtoAdapter_RankGameItem();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PLAYED_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "gameList"
  )
  public final List<GameInfo> game_list;

  /**
   * This field has no OMIT_IDENTITY label, so null means unset. A present zero is still written,
   * which keeps "not sent" apart from 0.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "playedCount"
  )
  public final Integer played_count;

  public RankGameItem(String id, int count, String title, List<GameInfo> game_list,
      Integer played_count) {
    this(id, count, title, game_list, played_count, ByteString.EMPTY);
  }

  /**
   * id and title must be non-null and throw IllegalArgumentException otherwise. A Builder whose
   * id(null) was called therefore fails at build() rather than at encode time.
   */
  public RankGameItem(String id, int count, String title, List<GameInfo> game_list,
      Integer played_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
    this.id = id;
    this.count = count;
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    // The list is copied into an immutable list, so later edits to the Builder's list don't reach
    // this message.
    this.game_list = com.squareup.wire.internal.Internal.immutableCopyOf("game_list", game_list);
    this.played_count = played_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.count = count;
    builder.title = title;
    // The builder gets a mutable copy, so adding to builder.game_list leaves this message's list
    // unchanged.
    builder.game_list = com.squareup.wire.internal.Internal.copyOf(game_list);
    builder.played_count = played_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RankGameItem)) return false;
    RankGameItem o = (RankGameItem) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(id, o.id)
        && com.squareup.wire.internal.Internal.equals(count, o.count)
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && game_list.equals(o.game_list)
        && com.squareup.wire.internal.Internal.equals(played_count, o.played_count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks "not yet computed" in the cached hashCode field. A hash that really comes out as
    // 0 is recomputed on every call, with the same result each time.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + Integer.hashCode(count);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + game_list.hashCode();
      result = result * 37 + (played_count != null ? played_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(com.squareup.wire.internal.Internal.sanitize(id));
    builder.append(", count=").append(count);
    if (title != null) builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(title));
    if (!game_list.isEmpty()) builder.append(", game_list=").append(game_list);
    if (played_count != null) builder.append(", played_count=").append(played_count);
    // Each part starts with ", ", and the first two characters are replaced by the class prefix.
    // For example, ", id=a, count=3" becomes "RankGameItem{id=a, count=3}". count is always
    // appended, so the buffer is never empty at this point.
    return builder.replace(0, 2, "RankGameItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RankGameItem, Builder> {
    public String id;

    public int count;

    public String title;

    public List<GameInfo> game_list;

    public Integer played_count;

    /**
     * The defaults match the proto3 identity values, so a Builder built with no setters encodes to
     * zero bytes apart from unknown fields. played_count stays null.
     */
    public Builder() {
      id = "";
      count = 0;
      title = "";
      game_list = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder count(int count) {
      this.count = count;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * Null elements are rejected here. The list itself is stored by reference until build() copies
     * it.
     */
    public Builder game_list(List<GameInfo> game_list) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(game_list);
      this.game_list = game_list;
      return this;
    }

    public Builder played_count(Integer played_count) {
      this.played_count = played_count;
      return this;
    }

    @Override
    public RankGameItem build() {
      return new RankGameItem(id, count, title, game_list, played_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RankGameItem extends ProtoAdapter<RankGameItem> {
    public ProtoAdapter_RankGameItem() {
      super(FieldEncoding.LENGTH_DELIMITED, RankGameItem.class, "type.googleapis.com/com.tencent.ehe.protocol.RankGameItem", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RankGameItem value) {
      int size = 0;
      // These tests must mirror encode() exactly, or the computed size would disagree with the
      // bytes written. Empty strings and a zero count are skipped, following proto3 identity
      // omission.
      if (!Objects.equals(value.id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id);
      if (!Objects.equals(value.count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.count);
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title);
      size += GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.game_list);
      // This is not guarded, because a null played_count adds nothing, while 0 is still counted.
      size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.played_count);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RankGameItem value) throws
        IOException {
      if (!Objects.equals(value.id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (!Objects.equals(value.count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.game_list);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.played_count);
      // Unknown fields retained from decoding are appended after the known tags, so they survive a
      // decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RankGameItem decode(ProtoReader reader) throws
        IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Scalar tags that appear again overwrite earlier values. Each tag-4 entry appends one
      // GameInfo to the builder's mutable list.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.count(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.title(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.game_list.add(GameInfo.ADAPTER.decode(reader));
            break;
          }
          case 5: {
            builder.played_count(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Bytes of unrecognised tags, skipped above by readUnknownField, are attached here so
      // build() keeps them.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RankGameItem redact(RankGameItem value) {
      // Only the nested GameInfo entries are redacted through their own adapter. Scalars are kept
      // as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      com.squareup.wire.internal.Internal.redactElements(builder.game_list, GameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
