/*
 * Holds one game with two lists of strings as an immutable protobuf message, and converts it to
 * and from the wire format through the nested adapter. A builder collects values and build() hands
 * them to the four-argument constructor. newBuilder() goes the other way, so a message is changed
 * by editing a builder and building again. The adapter's decode fills a fresh builder tag by tag
 * and attaches unrecognised tags as unknown fields before building. encode writes the known tags
 * back followed by those unknown bytes, so fields this class does not know survive a read and
 * rewrite.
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

public final class GameSingleItemData extends Message<GameSingleItemData, GameSingleItemData.Builder> {
  /**
   * Shared adapter used by encode, decode and redact; the constructor passes it to the superclass.
   */
  public static final ProtoAdapter<GameSingleItemData> ADAPTER = new ProtoAdapter_GameSingleItemData();

  private static final long serialVersionUID = 0L;

  /**
   * The game
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final GameInfo game;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "recommendTag"
  )
  public final List<String> recommend_tag;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "recommendDesc"
  )
  public final List<String> recommend_desc;

  public GameSingleItemData(GameInfo game, List<String> recommend_tag, List<String> recommend_desc) {
    // Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
    this(game, recommend_tag, recommend_desc, ByteString.EMPTY);
  }

  /**
   * The game is stored without a null check, so null is allowed. Both lists are routed through
   * Internal.immutableCopyOf together with their field names.
   */
  public GameSingleItemData(GameInfo game, List<String> recommend_tag, List<String> recommend_desc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.game = game;
    this.recommend_tag = Internal.immutableCopyOf("recommend_tag", recommend_tag);
    this.recommend_desc = Internal.immutableCopyOf("recommend_desc", recommend_desc);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game = game;
    // The builder's list fields are public and decode appends to them directly, so the builder
    // gets its lists through Internal.copyOf rather than the message's own lists.
    builder.recommend_tag = Internal.copyOf(recommend_tag);
    builder.recommend_desc = Internal.copyOf(recommend_desc);
    // Unknown fields are carried over, so a message rebuilt from this builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameSingleItemData)) return false;
    GameSingleItemData o = (GameSingleItemData) other;
    // Unknown fields take part in equality, so two messages with the same three fields but
    // different unrecognised bytes are not equal. The game goes through Internal.equals because it
    // may be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game, o.game)
        && recommend_tag.equals(o.recommend_tag)
        && recommend_desc.equals(o.recommend_desc);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means "not computed yet": the result is built once with the multiply-by-37 chain and
    // stored in the inherited field. A message whose real hash is 0 recomputes it on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game != null ? game.hashCode() : 0);
      result = result * 37 + recommend_tag.hashCode();
      result = result * 37 + recommend_desc.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and empty parts are skipped.
    if (game != null) builder.append(", game=").append(game);
    if (!recommend_tag.isEmpty()) builder.append(", recommend_tag=").append(Internal.sanitize(recommend_tag));
    if (!recommend_desc.isEmpty()) builder.append(", recommend_desc=").append(Internal.sanitize(recommend_desc));
    // replace(0, 2, ...) swaps the first ", " for the class prefix. With a null game and two empty
    // lists the buffer is empty, replace clamps its end to length 0, and the result is
    // "GameSingleItemData{}".
    return builder.replace(0, 2, "GameSingleItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameSingleItemData, Builder> {
    public GameInfo game;

    public List<String> recommend_tag;

    public List<String> recommend_desc;

    public Builder() {
      // Lists start empty rather than null, so decode can add to them and build() can copy them
      // without any setter being called first.
      recommend_tag = Internal.newMutableList();
      recommend_desc = Internal.newMutableList();
    }

    /**
     * The game
     */
    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }

    public Builder recommend_tag(List<String> recommend_tag) {
      // A list holding a null is rejected when it is set rather than at build().
      Internal.checkElementsNotNull(recommend_tag);
      // The caller's list is stored by reference, so changes the caller makes before build() are
      // seen by it.
      this.recommend_tag = recommend_tag;
      return this;
    }

    public Builder recommend_desc(List<String> recommend_desc) {
      Internal.checkElementsNotNull(recommend_desc);
      this.recommend_desc = recommend_desc;
      return this;
    }

    @Override
    public GameSingleItemData build() {
      // buildUnknownFields returns the bytes gathered through addUnknownFields, so the new message
      // keeps them.
      return new GameSingleItemData(game, recommend_tag, recommend_desc, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameSingleItemData extends ProtoAdapter<GameSingleItemData> {
    public ProtoAdapter_GameSingleItemData() {
      super(FieldEncoding.LENGTH_DELIMITED, GameSingleItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.GameSingleItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameSingleItemData value) {
      // Must match encode exactly. A null game adds nothing, each list element adds a tag, a
      // length and its bytes, and unknown bytes are counted as they are. Example: null game,
      // recommend_tag ["a"] and empty recommend_desc give 1 tag byte + 1 length byte + 1 data byte
      // = 3.
      return (Objects.equals(value.game, null) ? 0 : GameInfo.ADAPTER.encodedSizeWithTag(1, value.game))
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.recommend_tag)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.recommend_desc)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameSingleItemData value) throws IOException {
      // Known tags are written in ascending order and the unknown bytes last.
      if (!Objects.equals(value.game, null)) GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.recommend_tag);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.recommend_desc);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameSingleItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This token pairs with reader.endMessageAndGetUnknownFields(token) after the loop. Unknown fields are attached only
      // once every tag has been read.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A later tag 1 replaces an earlier game. Tags 2 and 3 append one string per occurrence,
          // so a two-string list arrives as two separate tag-2 fields.
          case 1: builder.game(GameInfo.ADAPTER.decode(reader)); break;
          case 2: builder.recommend_tag.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.recommend_desc.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags go into the reader's unknown-field buffer instead of being
            // dropped.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameSingleItemData redact(GameSingleItemData value) {
      Builder builder = value.newBuilder();
      // The nested game is redacted by its own adapter, the strings are left unchanged, and
      // unknown fields are dropped.
      if (builder.game != null) builder.game = GameInfo.ADAPTER.redact(builder.game);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
