/*
 * Represents a game space as an immutable protobuf message with an id, a session string and a list
 * of user summaries, plus the nested adapter that reads and writes it. Neither string can be null
 * in a built message, because the builder starts both at "" and the constructor throws on null.
 * Encoding follows proto3 rules: an empty string is left out and each user is written as its own
 * tag-3 record. Decoding fills a builder and keeps unrecognised tags as unknown fields, so a read
 * followed by a write preserves them.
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

public final class GameSpace extends Message<GameSpace, GameSpace.Builder> {
  /**
   * Shared adapter passed to the superclass and used for every encode, decode and redact of this
   * type.
   */
  public static final ProtoAdapter<GameSpace> ADAPTER = new ProtoAdapter_GameSpace();

  private static final long serialVersionUID = 0L;

  /**
   * The game space id.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "spaceId"
  )
  public final String space_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "spaceSession"
  )
  public final String space_session;

  /**
   * The users included in this game space.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.UserSummary#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserSummary> users;

  public GameSpace(String space_id, String space_session, List<UserSummary> users) {
    // Delegates with no unknown fields.
    this(space_id, space_session, users, ByteString.EMPTY);
  }

  public GameSpace(String space_id, String space_session, List<UserSummary> users, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is refused with IllegalArgumentException, so a Builder whose space_id was set to null
    // fails at build() and not at the setter.
    if (space_id == null) {
      throw new IllegalArgumentException("space_id == null");
    }
    this.space_id = space_id;
    if (space_session == null) {
      throw new IllegalArgumentException("space_session == null");
    }
    this.space_session = space_session;
    this.users = Internal.immutableCopyOf("users", users);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.space_id = space_id;
    builder.space_session = space_session;
    // The builder gets its list through Internal.copyOf, because decode and callers add users to
    // builder.users directly.
    builder.users = Internal.copyOf(users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameSpace)) return false;
    GameSpace o = (GameSpace) other;
    // Both strings are non-null in any constructed message, so Internal.equals compares them by
    // value.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(space_id, o.space_id)
        && Internal.equals(space_session, o.space_session)
        && users.equals(o.users);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means "not computed": the hash is built once from the unknown fields, the two strings
    // and the list, then cached. A space whose real hash is 0 recomputes it each time.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (space_id != null ? space_id.hashCode() : 0);
      result = result * 37 + (space_session != null ? space_session.hashCode() : 0);
      result = result * 37 + users.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The strings are never null here, so both entries print even when empty. A default-built
    // space prints "GameSpace{space_id=, space_session=}".
    if (space_id != null) builder.append(", space_id=").append(Internal.sanitize(space_id));
    if (space_session != null) builder.append(", space_session=").append(Internal.sanitize(space_session));
    // Users are printed through their own toString, while the two strings go through Internal.sanitize.
    if (!users.isEmpty()) builder.append(", users=").append(users);
    return builder.replace(0, 2, "GameSpace{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameSpace, Builder> {
    public String space_id;

    public String space_session;

    public List<UserSummary> users;

    /**
     * Defaults are the proto3 identity values, so build() on a fresh builder gives a valid empty
     * space.
     */
    public Builder() {
      space_id = "";
      space_session = "";
      users = Internal.newMutableList();
    }

    /**
     * The game space id.
     */
    public Builder space_id(String space_id) {
      this.space_id = space_id;
      return this;
    }

    public Builder space_session(String space_session) {
      this.space_session = space_session;
      return this;
    }

    /**
     * The users included in this game space.
     */
    public Builder users(List<UserSummary> users) {
      // Null elements are rejected when the list is set, and the caller's list is then kept by
      // reference.
      Internal.checkElementsNotNull(users);
      this.users = users;
      return this;
    }

    @Override
    public GameSpace build() {
      return new GameSpace(space_id, space_session, users, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameSpace extends ProtoAdapter<GameSpace> {
    public ProtoAdapter_GameSpace() {
      super(FieldEncoding.LENGTH_DELIMITED, GameSpace.class, "type.googleapis.com/com.tencent.ehe.protocol.GameSpace", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameSpace value) {
      // Empty strings count zero bytes, matching encode's skip. Example: space_id "ab" costs 1 tag
      // byte + 1 length byte + 2 bytes = 4, and an empty space_session adds nothing. Each user
      // adds a tag, a length prefix and its own encoded size.
      return (Objects.equals(value.space_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.space_id))
          + (Objects.equals(value.space_session, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.space_session))
          + UserSummary.ADAPTER.asRepeated().encodedSizeWithTag(3, value.users)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameSpace value) throws IOException {
      if (!Objects.equals(value.space_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.space_id);
      if (!Objects.equals(value.space_session, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.space_session);
      // An empty user list writes nothing.
      UserSummary.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.users);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameSpace decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag 1 or 2 overwrites the earlier value. Each tag 3 appends one decoded
          // user, keeping wire order.
          case 1: builder.space_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.space_session(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.users.add(UserSummary.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameSpace redact(GameSpace value) {
      Builder builder = value.newBuilder();
      // The user list is handed to Internal.redactElements with UserSummary.ADAPTER, and the unknown fields are
      // cleared. space_id and space_session are kept as they are.
      Internal.redactElements(builder.users, UserSummary.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
