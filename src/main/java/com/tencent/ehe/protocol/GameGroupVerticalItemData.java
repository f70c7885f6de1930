/*
 * Holds a protobuf message with a repeated list of GameInfo entries and a title string, and
 * converts it to and from the wire format through the nested adapter. Instances are immutable; a
 * mutable Builder collects the values, and build() hands them to the constructor, which rejects a
 * null title. Decoding fills a fresh Builder tag by tag. Encode and encodedSize leave out an empty
 * title under one shared rule so their results agree. Unrecognised tags are preserved as unknown
 * fields and re-emitted after the known fields.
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

public final class GameGroupVerticalItemData extends Message<GameGroupVerticalItemData, GameGroupVerticalItemData.Builder> {
  /**
   * Initialised before any instance because each constructor passes it to the superclass; it
   * performs all wire conversion for this type.
   */
  public static final ProtoAdapter<GameGroupVerticalItemData> ADAPTER = new ProtoAdapter_GameGroupVerticalItemData();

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

  public GameGroupVerticalItemData(List<GameInfo> game_list, String title) {
    // No unknown fields are attached on this path.
    this(game_list, title, ByteString.EMPTY);
  }

  public GameGroupVerticalItemData(List<GameInfo> game_list, String title,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps an immutable copy, isolated from later edits to the argument list.
    this.game_list = Internal.immutableCopyOf("game_list", game_list);
    // Reached only by an explicit null, since the Builder defaults the title to "" and decoding
    // never yields a null string.
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding entries to it does not alter this message.
    builder.game_list = Internal.copyOf(game_list);
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameGroupVerticalItemData)) return false;
    GameGroupVerticalItemData o = (GameGroupVerticalItemData) other;
    return unknownFields().equals(o.unknownFields())
        && game_list.equals(o.game_list)
        && Internal.equals(title, o.title);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 means not yet computed, so a genuine hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + game_list.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!game_list.isEmpty()) builder.append(", game_list=").append(game_list);
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    // Overwrites the leading ", "; e.g. two empty fields give GameGroupVerticalItemData{title=}.
    return builder.replace(0, 2, "GameGroupVerticalItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameGroupVerticalItemData, Builder> {
    public List<GameInfo> game_list;

    public String title;

    public Builder() {
      game_list = Internal.newMutableList();
      title = "";
    }

    public Builder game_list(List<GameInfo> game_list) {
      // Validates the elements, then stores the caller's list directly, so the caller's later
      // edits before build() still take effect.
      Internal.checkElementsNotNull(game_list);
      this.game_list = game_list;
      return this;
    }

    public Builder title(String title) {
      // A null here is not checked until build(), which then throws IllegalArgumentException.
      this.title = title;
      return this;
    }

    @Override
    public GameGroupVerticalItemData build() {
      return new GameGroupVerticalItemData(game_list, title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameGroupVerticalItemData extends ProtoAdapter<GameGroupVerticalItemData> {
    public ProtoAdapter_GameGroupVerticalItemData() {
      // The type URL identifies this message inside an Any; PROTO_3 means default scalars are not
      // written.
      super(FieldEncoding.LENGTH_DELIMITED, GameGroupVerticalItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.GameGroupVerticalItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameGroupVerticalItemData value) {
      // Has to match encode byte for byte: an empty title contributes 0, while e.g. "ab"
      // contributes a tag byte, a length byte and two content bytes, 4 in total.
      return GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.game_list)
          + (Objects.equals(value.title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.title))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer,
        GameGroupVerticalItemData value) throws IOException {
      // Writes one field-1 record per entry, in list order; nothing for an empty list.
      GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_list);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameGroupVerticalItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; repeated field-1 records each append an entry, and a
      // repeated field 2 keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.game_list.add(GameInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The reader records the skipped bytes so they can be collected as unknown fields when
            // the message ends.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameGroupVerticalItemData redact(GameGroupVerticalItemData value) {
      Builder builder = value.newBuilder();
      // Redacts every game entry, keeps the title unchanged and discards unknown fields.
      Internal.redactElements(builder.game_list, GameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
