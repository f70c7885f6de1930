/*
 * Holds a protobuf message made of a repeated list of GameInfo entries and a title string, and
 * converts it to and from the wire format through the nested adapter. Instances are immutable:
 * callers fill a mutable Builder, and build() passes its list and title through the validating
 * constructor. The adapter's decode feeds each tag into a fresh Builder. Encode and encodedSize
 * skip an empty title under the same rule, so the computed size matches the bytes written. Tags
 * the adapter does not recognise are kept as unknown fields and written back after the known ones.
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

public final class GameGroupHorizontalItemData extends Message<GameGroupHorizontalItemData, GameGroupHorizontalItemData.Builder> {
  /**
   * Created during class initialisation before any instance exists, since every constructor hands
   * it to the superclass; all encoding and decoding of this type goes through it.
   */
  public static final ProtoAdapter<GameGroupHorizontalItemData> ADAPTER = new ProtoAdapter_GameGroupHorizontalItemData();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "gameList"
  )
  public final List<GameInfo> game_list;

  /**
   * 标题，可选
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  public GameGroupHorizontalItemData(List<GameInfo> game_list, String title) {
    // Messages built through this constructor carry no unknown fields.
    this(game_list, title, ByteString.EMPTY);
  }

  public GameGroupHorizontalItemData(List<GameInfo> game_list, String title,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Takes an immutable copy, so later changes to the caller's list do not reach the message.
    this.game_list = Internal.immutableCopyOf("game_list", game_list);
    // The Builder starts the title at "" and decoded strings are never null, so only an explicit
    // title(null) or a direct constructor call reaches this throw.
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made on the builder leave this message unchanged.
    builder.game_list = Internal.copyOf(game_list);
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameGroupHorizontalItemData)) return false;
    GameGroupHorizontalItemData o = (GameGroupHorizontalItemData) other;
    return unknownFields().equals(o.unknownFields())
        && game_list.equals(o.game_list)
        && Internal.equals(title, o.title);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on every call.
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
    // Replaces the leading ", " of the first appended part; with an empty list and an empty title
    // the result is GameGroupHorizontalItemData{title=}.
    return builder.replace(0, 2, "GameGroupHorizontalItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameGroupHorizontalItemData, Builder> {
    public List<GameInfo> game_list;

    public String title;

    public Builder() {
      game_list = Internal.newMutableList();
      title = "";
    }

    /**
     * 列表
     */
    public Builder game_list(List<GameInfo> game_list) {
      // Checks the elements but keeps the caller's list itself, so changes to that list before
      // build() still show up in the built message.
      Internal.checkElementsNotNull(game_list);
      this.game_list = game_list;
      return this;
    }

    /**
     * 标题，可选
     */
    public Builder title(String title) {
      // Null is accepted here but makes build() throw IllegalArgumentException.
      this.title = title;
      return this;
    }

    @Override
    public GameGroupHorizontalItemData build() {
      return new GameGroupHorizontalItemData(game_list, title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameGroupHorizontalItemData extends ProtoAdapter<GameGroupHorizontalItemData> {
    public ProtoAdapter_GameGroupHorizontalItemData() {
      // The type URL names this message when it is packed into an Any, and PROTO_3 selects the
      // rule that default-valued scalars are left off the wire.
      super(FieldEncoding.LENGTH_DELIMITED, GameGroupHorizontalItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.GameGroupHorizontalItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameGroupHorizontalItemData value) {
      // Must use the same skip rule as encode. For example, title "abc" adds one tag byte, one
      // length byte and three content bytes, 5 in total, while an empty title adds 0.
      return GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.game_list)
          + (Objects.equals(value.title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.title))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer,
        GameGroupHorizontalItemData value) throws IOException {
      // Each GameInfo is written as its own field-1 record in list order; an empty list writes
      // nothing.
      GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_list);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameGroupHorizontalItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Field 1 may occur many times, each
      // occurrence appending one entry; if field 2 repeats, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.game_list.add(GameInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips the field's bytes while the reader records them, so
            // endMessageAndGetUnknownFields can return them below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameGroupHorizontalItemData redact(GameGroupHorizontalItemData value) {
      Builder builder = value.newBuilder();
      // Each game entry is replaced by its redacted form; the title stays as it is and unknown
      // fields are dropped.
      Internal.redactElements(builder.game_list, GameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
