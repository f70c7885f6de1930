/*
 * Defines an immutable proto3 message made of a repeated GameInfo list, a title and a repeated
 * UserGameInfo list, with its Builder and Wire adapter. Decoding collects each list entry into the
 * Builder's mutable lists and then builds through the constructor. That constructor checks the
 * title and freezes both lists as immutable copies. Encoding emits tags 1 to 3 in order and then
 * the retained unknown fields.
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

public final class RecentlyPlayedItemData extends Message<RecentlyPlayedItemData, RecentlyPlayedItemData.Builder> {
  public static final ProtoAdapter<RecentlyPlayedItemData> ADAPTER = new ProtoAdapter_RecentlyPlayedItemData();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "gameList"
  )
  public final List<GameInfo> game_list;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.UserGameInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "userGameList"
  )
  public final List<UserGameInfo> user_game_list;

  public RecentlyPlayedItemData(List<GameInfo> game_list, String title,
      List<UserGameInfo> user_game_list) {
    this(game_list, title, user_game_list, ByteString.EMPTY);
  }

  public RecentlyPlayedItemData(List<GameInfo> game_list, String title,
      List<UserGameInfo> user_game_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are copied into immutable lists, so the Builder's lists can keep changing without
    // affecting the message.
    this.game_list = com.squareup.wire.internal.Internal.immutableCopyOf("game_list", game_list);
    // Unlike the lists, title has to be supplied. Null throws IllegalArgumentException, so
    // title(null) on a Builder fails at build().
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    this.user_game_list = com.squareup.wire.internal.Internal.immutableCopyOf("user_game_list", user_game_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let a caller append to the builder's lists without changing this message.
    builder.game_list = com.squareup.wire.internal.Internal.copyOf(game_list);
    builder.title = title;
    builder.user_game_list = com.squareup.wire.internal.Internal.copyOf(user_game_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecentlyPlayedItemData)) return false;
    RecentlyPlayedItemData o = (RecentlyPlayedItemData) other;
    // Equality also depends on the retained unknown bytes, and list comparison is element by
    // element in order.
    return unknownFields().equals(o.unknownFields())
        && game_list.equals(o.game_list)
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && user_game_list.equals(o.user_game_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed lazily and cached in hashCode, and 0 means not computed yet.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + game_list.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + user_game_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!game_list.isEmpty()) builder.append(", game_list=").append(game_list);
    if (title != null) builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(title));
    if (!user_game_list.isEmpty()) builder.append(", user_game_list=").append(user_game_list);
    // title is never null after construction, so the buffer always holds at least ", title=...".
    // The leading ", " is then replaced by "RecentlyPlayedItemData{".
    return builder.replace(0, 2, "RecentlyPlayedItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecentlyPlayedItemData, Builder> {
    public List<GameInfo> game_list;

    public String title;

    public List<UserGameInfo> user_game_list;

    /**
     * These proto3 identity defaults let a message with no setters called pass the title null
     * check and encode to nothing.
     */
    public Builder() {
      game_list = com.squareup.wire.internal.Internal.newMutableList();
      title = "";
      user_game_list = com.squareup.wire.internal.Internal.newMutableList();
    }

    /**
     * Null elements are rejected up front. The list is kept by reference until build() copies it.
     */
    public Builder game_list(List<GameInfo> game_list) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(game_list);
      this.game_list = game_list;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder user_game_list(List<UserGameInfo> user_game_list) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(user_game_list);
      this.user_game_list = user_game_list;
      return this;
    }

    @Override
    public RecentlyPlayedItemData build() {
      return new RecentlyPlayedItemData(game_list, title, user_game_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RecentlyPlayedItemData extends ProtoAdapter<RecentlyPlayedItemData> {
    public ProtoAdapter_RecentlyPlayedItemData() {
      super(FieldEncoding.LENGTH_DELIMITED, RecentlyPlayedItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.RecentlyPlayedItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(RecentlyPlayedItemData value) {
      int size = 0;
      // A repeated field adds one tagged entry per element, so an empty list adds 0. The title is
      // counted only when it is not "", matching encode() exactly.
      size += GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.game_list);
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
      size += UserGameInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.user_game_list);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RecentlyPlayedItemData value) throws
        IOException {
      GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_list);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      UserGameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.user_game_list);
      // Unknown fields follow the known tags, so they survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecentlyPlayedItemData decode(ProtoReader reader) throws
        IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag 1 or tag 3 adds one element to its list. A repeated tag 2 overwrites the earlier
      // title.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.game_list.add(GameInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.title(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.user_game_list.add(UserGameInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaches the bytes of unrecognised tags skipped above, so build() retains them.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public RecentlyPlayedItemData redact(RecentlyPlayedItemData value) {
      // Each nested element in both lists is redacted with its own adapter, and the title is kept.
      // Unknown fields are cleared, so they don't carry unredacted data.
      Builder builder = value.newBuilder();
      com.squareup.wire.internal.Internal.redactElements(builder.game_list, GameInfo.ADAPTER);
      com.squareup.wire.internal.Internal.redactElements(builder.user_game_list, UserGameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
