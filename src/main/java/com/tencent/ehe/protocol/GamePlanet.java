/*
 * Holds a protobuf message pairing an optional GameInfo with a repeated list of UserSummary
 * entries and an int32 count, and converts it to and from the wire format through the nested
 * adapter. Instances are immutable; a mutable Builder collects values and build() passes them to
 * the constructor. Encode and encodedSize share their skip rules, leaving out a null game and a
 * zero count, so the size matches what is written. Unrecognised tags survive decoding as unknown
 * fields and are written after the known ones. The game may stay null, so equals, hashCode,
 * toString and redact each allow for that.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GamePlanet extends Message<GamePlanet, GamePlanet.Builder> {
  /**
   * Initialised before any instance, since the constructors pass it to the superclass; it carries
   * out all wire conversion for this type.
   */
  public static final ProtoAdapter<GamePlanet> ADAPTER = new ProtoAdapter_GamePlanet();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameInfo game;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.UserSummary#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserSummary> users;

  /**
   * 当前正在游戏的用户数量
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "playingUserCount"
  )
  public final int playing_user_count;

  public GamePlanet(GameInfo game, List<UserSummary> users, int playing_user_count) {
    // No unknown fields are attached on this path.
    this(game, users, playing_user_count, ByteString.EMPTY);
  }

  public GamePlanet(GameInfo game, List<UserSummary> users, int playing_user_count,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No null check: an absent game is held as null, and the Builder leaves it null unless game()
    // is called.
    this.game = game;
    // Immutable copy, so later edits to the caller's list do not reach the message.
    this.users = Internal.immutableCopyOf("users", users);
    this.playing_user_count = playing_user_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game = game;
    // The builder gets a mutable copy, so changes made through it leave this message intact.
    builder.users = Internal.copyOf(users);
    builder.playing_user_count = playing_user_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GamePlanet)) return false;
    GamePlanet o = (GamePlanet) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game, o.game)
        && users.equals(o.users)
        && Internal.equals(playing_user_count, o.playing_user_count);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 as "not computed"; a true hash of 0 is
    // recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game != null ? game.hashCode() : 0);
      result = result * 37 + users.hashCode();
      result = result * 37 + Integer.hashCode(playing_user_count);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game != null) builder.append(", game=").append(game);
    if (!users.isEmpty()) builder.append(", users=").append(users);
    // The count is always printed, even when 0, so the output always contains at least that field.
    builder.append(", playing_user_count=").append(playing_user_count);
    return builder.replace(0, 2, "GamePlanet{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GamePlanet, Builder> {
    public GameInfo game;

    public List<UserSummary> users;

    public int playing_user_count;

    public Builder() {
      users = Internal.newMutableList();
      // 0 is the proto3 default, which encode leaves off the wire.
      playing_user_count = 0;
    }

    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }

    public Builder users(List<UserSummary> users) {
      // Checks the elements but stores the caller's list itself, so the caller's edits before
      // build() still take effect.
      Internal.checkElementsNotNull(users);
      this.users = users;
      return this;
    }

    /**
     * 当前正在游戏的用户数量
     */
    public Builder playing_user_count(int playing_user_count) {
      this.playing_user_count = playing_user_count;
      return this;
    }

    @Override
    public GamePlanet build() {
      return new GamePlanet(game, users, playing_user_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GamePlanet extends ProtoAdapter<GamePlanet> {
    public ProtoAdapter_GamePlanet() {
      super(FieldEncoding.LENGTH_DELIMITED, GamePlanet.class, "type.googleapis.com/com.tencent.ehe.protocol.GamePlanet", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GamePlanet value) {
      // Must match encode's conditions. For example, a count of 5 adds a tag byte and a one-byte
      // varint, 2 bytes; a negative count is a ten-byte varint, 11 bytes with its tag; 0 adds
      // nothing.
      return (Objects.equals(value.game, null) ? 0 : GameInfo.ADAPTER.encodedSizeWithTag(1, value.game))
          + UserSummary.ADAPTER.asRepeated().encodedSizeWithTag(2, value.users)
          + (Objects.equals(value.playing_user_count, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(3, value.playing_user_count))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GamePlanet value) throws IOException {
      // The game is written as field 1 only when present; a null game writes nothing.
      if (!Objects.equals(value.game, null)) GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game);
      // One field-2 record per user in list order; nothing for an empty list.
      UserSummary.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.users);
      if (!Objects.equals(value.playing_user_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.playing_user_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GamePlanet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later field-1 occurrence replaces the earlier game rather than merging with it.
          case 1: builder.game(GameInfo.ADAPTER.decode(reader)); break;
          // Each field-2 record appends one user, so list order follows wire order.
          case 2: builder.users.add(UserSummary.ADAPTER.decode(reader)); break;
          case 3: builder.playing_user_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The skipped bytes are recorded so they can be returned as unknown fields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GamePlanet redact(GamePlanet value) {
      Builder builder = value.newBuilder();
      // Redacts the nested game only when it is present, so the adapter is never given null here.
      if (builder.game != null) builder.game = GameInfo.ADAPTER.redact(builder.game);
      Internal.redactElements(builder.users, UserSummary.ADAPTER);
      // Unknown fields are dropped from the redacted copy, while the count is kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
