/*
 * Holds one topic entry (a title, a short description, a list of GameInfo entries and an integer
 * theme style) as an immutable proto3 message. The nested Builder assembles it and the nested
 * ProtoAdapter turns it to and from protobuf bytes. Decoding fills a fresh Builder field by field
 * and then calls build, while newBuilder copies an existing message back into a Builder for
 * editing. Fields equal to their proto3 defaults (empty string, zero, empty list) are left out
 * when encoding, so they decode back to those same defaults. Bytes under tags this class does not
 * know are kept as unknown fields and written back out on encode.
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

/**
 * 专题数据
 */
public final class TopicItemData extends Message<TopicItemData, TopicItemData.Builder> {
  /**
   * Created once when the class loads. Each constructor call hands it to Message, and encode,
   * decode and redact below all run through it.
   */
  public static final ProtoAdapter<TopicItemData> ADAPTER = new ProtoAdapter_TopicItemData();

  private static final long serialVersionUID = 0L;

  /**
   * 专题标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  /**
   * 专题短描述
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "shortDescription"
  )
  public final String short_description;

  /**
   * 游戏列表
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "gameList"
  )
  public final List<GameInfo> game_list;

  /**
   * 专题显示的主题样式
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "themeType"
  )
  public final int theme_type;

  /**
   * Use this when there are no preserved unknown bytes; it passes an empty ByteString to the full
   * constructor.
   */
  public TopicItemData(String title, String short_description, List<GameInfo> game_list,
      int theme_type) {
    this(title, short_description, game_list, theme_type, ByteString.EMPTY);
  }

  /**
   * Title and short_description must be non-null and fail with IllegalArgumentException otherwise.
   * Pass "" for an empty value, which is also what decode produces when the tag is absent.
   */
  public TopicItemData(String title, String short_description, List<GameInfo> game_list,
      int theme_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (short_description == null) {
      throw new IllegalArgumentException("short_description == null");
    }
    this.short_description = short_description;
    // The list is stored as an immutable copy, so later edits to the caller's or Builder's list do
    // not reach this message.
    this.game_list = Internal.immutableCopyOf("game_list", game_list);
    this.theme_type = theme_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.short_description = short_description;
    // The Builder gets its own mutable copy of the list, so adding entries while editing leaves
    // this message unchanged.
    builder.game_list = Internal.copyOf(game_list);
    builder.theme_type = theme_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicItemData)) return false;
    TopicItemData o = (TopicItemData) other;
    // Unknown fields are compared too, so two messages with the same known fields but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(short_description, o.short_description)
        && game_list.equals(o.game_list)
        && Internal.equals(theme_type, o.theme_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed. Each
    // step multiplies the running value by 37 and adds the next field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + game_list.hashCode();
      result = result * 37 + Integer.hashCode(theme_type);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Strings are passed through Internal.sanitize before printing. The game list is printed only
    // when non-empty, while theme_type is always printed.
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
    if (!game_list.isEmpty()) builder.append(", game_list=").append(game_list);
    builder.append(", theme_type=").append(theme_type);
    // Every part starts with ", ". Because theme_type is always appended, the first two characters
    // exist and are replaced by the class name and an opening brace.
    return builder.replace(0, 2, "TopicItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TopicItemData, Builder> {
    public String title;

    public String short_description;

    public List<GameInfo> game_list;

    public int theme_type;

    /**
     * The Builder starts from the proto3 defaults, so build succeeds even if no setter is called.
     */
    public Builder() {
      title = "";
      short_description = "";
      game_list = Internal.newMutableList();
      theme_type = 0;
    }

    /**
     * 专题标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 专题短描述
     */
    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    /**
     * 游戏列表
     */
    public Builder game_list(List<GameInfo> game_list) {
      // Elements are checked for null, but the list itself is stored by reference, so later
      // changes to the caller's list show up in this Builder until build copies it.
      Internal.checkElementsNotNull(game_list);
      this.game_list = game_list;
      return this;
    }

    /**
     * 专题显示的主题样式
     */
    public Builder theme_type(int theme_type) {
      this.theme_type = theme_type;
      return this;
    }

    @Override
    public TopicItemData build() {
      // Values go through the checking constructor, so a title or description set to null fails
      // here rather than in the setter.
      return new TopicItemData(title, short_description, game_list, theme_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TopicItemData extends ProtoAdapter<TopicItemData> {
    public ProtoAdapter_TopicItemData() {
      super(FieldEncoding.LENGTH_DELIMITED, TopicItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.TopicItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TopicItemData value) {
      int size = 0;
      // These skip rules must match encode exactly, or a length prefix written for this message
      // would not match its bytes. For example, title "ab" costs one tag byte, one length byte and
      // two data bytes, 4 in all.
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title);
      if (!Objects.equals(value.short_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.short_description);
      // The repeated adapter counts one tagged entry per GameInfo and adds nothing for an empty
      // list.
      size += GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.game_list);
      if (!Objects.equals(value.theme_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.theme_type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, TopicItemData value) throws IOException {
      // Fields are written in tag order, and a field is skipped when it holds its default value.
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short_description);
      GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.game_list);
      if (!Objects.equals(value.theme_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.theme_type);
      // Preserved unknown bytes follow the known fields unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 once this message's bytes are used up. A repeated tag 1, 2 or 4 simply
      // replaces the earlier value.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 entry appends one GameInfo, so the list keeps wire order.
          case 3: builder.game_list.add(GameInfo.ADAPTER.decode(reader)); break;
          case 4: builder.theme_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The reader keeps the bytes of unrecognised tags, and they are attached to the
            // Builder when the message ends.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TopicItemData redact(TopicItemData value) {
      Builder builder = value.newBuilder();
      // Redaction keeps the title, the description and the theme, redacts each GameInfo through
      // its own adapter, and drops all unknown fields.
      Internal.redactElements(builder.game_list, GameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
