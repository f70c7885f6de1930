/*
 * Holds one quest card's display data as an immutable proto3 message and converts it to and from
 * the protobuf wire format. Instances come from the Builder, whose constructor seeds defaults, or
 * from the adapter's decode, which fills a Builder tag by tag and then calls build(). build()
 * hands everything to the full constructor, which rejects nulls in ten fields. The adapter's
 * encode and encodedSize skip each field equal to its default, so the two must test the same
 * conditions. Unknown tags and unrecognised enum numbers travel as unknown fields that equals
 * compares, hashCode mixes in and encode writes back out.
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

/**
 * Quest 所需展示的信息
 */
public final class QuestInfo extends Message<QuestInfo, QuestInfo.Builder> {
  /**
   * Passed to the superclass in the constructor, so the inherited Message encode methods go
   * through ProtoAdapter_QuestInfo; it holds no per-message state.
   */
  public static final ProtoAdapter<QuestInfo> ADAPTER = new ProtoAdapter_QuestInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 任务类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.QuestType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "questType"
  )
  public final QuestType quest_type;

  /**
   * 任务卡片的样式
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.QuestCardStyle#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "questCardStyle"
  )
  public final QuestCardStyle quest_card_style;

  /**
   * With OMIT_IDENTITY an empty id counts as unset, so the adapter writes no tag 3 for it and
   * decoding such input leaves the Builder's empty default.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String id;

  /**
   * 任务标题
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  /**
   * 任务标题下的描述
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String heading;

  /**
   * 任务完整描述
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "fullDescription"
  )
  public final String full_description;

  /**
   * 按钮显示的文案
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "buttonText"
  )
  public final String button_text;

  /**
   * 任务进度描述
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "displayProgress"
  )
  public final String display_progress;

  /**
   * 按钮状态
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.ehe.protocol.QuestActionButtonStatus#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "buttonStatus"
  )
  public final QuestActionButtonStatus button_status;

  /**
   * 按钮点击后动作
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.ehe.protocol.ClickAction#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "clickAction"
  )
  public final ClickAction click_action;

  /**
   * 签到信息
   */
  @WireField(
      tag = 11,
      adapter = "com.tencent.ehe.protocol.SigningInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SigningInfo> signingInfoList;

  /**
   * 游玩进度信息，用于显示游玩信息
   */
  @WireField(
      tag = 12,
      adapter = "com.tencent.ehe.protocol.GamePlayedInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gamePlayedInfo"
  )
  public final GamePlayedInfo game_played_info;

  /**
   * 任务状态
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.ehe.protocol.QuestState#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "questState"
  )
  public final QuestState quest_state;

  /**
   * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY, so
   * every null check in the full constructor still runs.
   */
  public QuestInfo(QuestType quest_type, QuestCardStyle quest_card_style, String id, String title,
      String heading, String full_description, String button_text, String display_progress,
      QuestActionButtonStatus button_status, ClickAction click_action,
      List<SigningInfo> signingInfoList, GamePlayedInfo game_played_info,
      QuestState quest_state) {
    this(quest_type, quest_card_style, id, title, heading, full_description, button_text, display_progress, button_status, click_action, signingInfoList, game_played_info, quest_state, ByteString.EMPTY);
  }

  /**
   * Stores every field after checking it; unknownFields holds the bytes of tags this class does
   * not recognise so that re-encoding reproduces them. Ten fields are tested for null in
   * declaration order and the first null one is named in the IllegalArgumentException, e.g. a
   * Builder given title(null) fails with the message "title == null".
   */
  public QuestInfo(QuestType quest_type, QuestCardStyle quest_card_style, String id, String title,
      String heading, String full_description, String button_text, String display_progress,
      QuestActionButtonStatus button_status, ClickAction click_action,
      List<SigningInfo> signingInfoList, GamePlayedInfo game_played_info, QuestState quest_state,
      ByteString unknownFields) {
    // Hands the adapter and the unknown bytes to the base class; unknownFields() later reads those
    // bytes back for equals, hashCode and encoding.
    super(ADAPTER, unknownFields);
    if (quest_type == null) {
      throw new IllegalArgumentException("quest_type == null");
    }
    this.quest_type = quest_type;
    if (quest_card_style == null) {
      throw new IllegalArgumentException("quest_card_style == null");
    }
    this.quest_card_style = quest_card_style;
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
    this.id = id;
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (heading == null) {
      throw new IllegalArgumentException("heading == null");
    }
    this.heading = heading;
    if (full_description == null) {
      throw new IllegalArgumentException("full_description == null");
    }
    this.full_description = full_description;
    if (button_text == null) {
      throw new IllegalArgumentException("button_text == null");
    }
    this.button_text = button_text;
    if (display_progress == null) {
      throw new IllegalArgumentException("display_progress == null");
    }
    this.display_progress = display_progress;
    if (button_status == null) {
      throw new IllegalArgumentException("button_status == null");
    }
    this.button_status = button_status;
    // No null check here or for game_played_info: a null nested message means the tag is absent,
    // and the adapter then writes nothing for it.
    this.click_action = click_action;
    // The stored list is the result of Internal.immutableCopyOf, not the caller's reference;
    // equals, hashCode and toString call methods on it with no null test, so they rely on it being
    // non-null.
    this.signingInfoList = com.squareup.wire.internal.Internal.immutableCopyOf("signingInfoList", signingInfoList);
    this.game_played_info = game_played_info;
    if (quest_state == null) {
      throw new IllegalArgumentException("quest_state == null");
    }
    this.quest_state = quest_state;
  }

  /**
   * Moves every field and the unknown bytes into a fresh Builder, so editing the builder and
   * calling build() yields a new message while this one stays as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.quest_type = quest_type;
    builder.quest_card_style = quest_card_style;
    builder.id = id;
    builder.title = title;
    builder.heading = heading;
    builder.full_description = full_description;
    builder.button_text = button_text;
    builder.display_progress = display_progress;
    builder.button_status = button_status;
    builder.click_action = click_action;
    // The builder receives the list through Internal.copyOf rather than this message's list,
    // because builder code such as decode and redact changes that list in place.
    builder.signingInfoList = com.squareup.wire.internal.Internal.copyOf(signingInfoList);
    builder.game_played_info = game_played_info;
    builder.quest_state = quest_state;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part, so two messages with equal known values still differ if one carried
   * extra unrecognised tags; signingInfoList is compared element by element in order.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestInfo)) return false;
    QuestInfo o = (QuestInfo) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(quest_type, o.quest_type)
        && com.squareup.wire.internal.Internal.equals(quest_card_style, o.quest_card_style)
        && com.squareup.wire.internal.Internal.equals(id, o.id)
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(heading, o.heading)
        && com.squareup.wire.internal.Internal.equals(full_description, o.full_description)
        && com.squareup.wire.internal.Internal.equals(button_text, o.button_text)
        && com.squareup.wire.internal.Internal.equals(display_progress, o.display_progress)
        && com.squareup.wire.internal.Internal.equals(button_status, o.button_status)
        && com.squareup.wire.internal.Internal.equals(click_action, o.click_action)
        && signingInfoList.equals(o.signingInfoList)
        && com.squareup.wire.internal.Internal.equals(game_played_info, o.game_played_info)
        && com.squareup.wire.internal.Internal.equals(quest_state, o.quest_state);
  }

  /**
   * Caches the result in the inherited hashCode field, with 0 meaning not yet computed; a message
   * whose hash really is 0 recomputes it on every call, which gives the same answer since all
   * fields are final. Each step multiplies by 37 and adds the next field's hash in the same order
   * as equals.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (quest_type != null ? quest_type.hashCode() : 0);
      result = result * 37 + (quest_card_style != null ? quest_card_style.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (heading != null ? heading.hashCode() : 0);
      result = result * 37 + (full_description != null ? full_description.hashCode() : 0);
      result = result * 37 + (button_text != null ? button_text.hashCode() : 0);
      result = result * 37 + (display_progress != null ? display_progress.hashCode() : 0);
      result = result * 37 + (button_status != null ? button_status.hashCode() : 0);
      result = result * 37 + (click_action != null ? click_action.hashCode() : 0);
      result = result * 37 + signingInfoList.hashCode();
      result = result * 37 + (game_played_info != null ? game_played_info.hashCode() : 0);
      result = result * 37 + (quest_state != null ? quest_state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", " and strings are passed through
   * Internal.sanitize; the signing list appears only when it is non-empty.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (quest_type != null) builder.append(", quest_type=").append(quest_type);
    if (quest_card_style != null) builder.append(", quest_card_style=").append(quest_card_style);
    if (id != null) builder.append(", id=").append(com.squareup.wire.internal.Internal.sanitize(id));
    if (title != null) builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(title));
    if (heading != null) builder.append(", heading=").append(com.squareup.wire.internal.Internal.sanitize(heading));
    if (full_description != null) builder.append(", full_description=").append(com.squareup.wire.internal.Internal.sanitize(full_description));
    if (button_text != null) builder.append(", button_text=").append(com.squareup.wire.internal.Internal.sanitize(button_text));
    if (display_progress != null) builder.append(", display_progress=").append(com.squareup.wire.internal.Internal.sanitize(display_progress));
    if (button_status != null) builder.append(", button_status=").append(button_status);
    if (click_action != null) builder.append(", click_action=").append(click_action);
    if (!signingInfoList.isEmpty()) builder.append(", signingInfoList=").append(signingInfoList);
    if (game_played_info != null) builder.append(", game_played_info=").append(game_played_info);
    if (quest_state != null) builder.append(", quest_state=").append(quest_state);
    // Replaces the first ", " with the class name, e.g. ", quest_type=X, id=a" becomes
    // "QuestInfo{quest_type=X, id=a}"; quest_type is never null after the constructor, so there
    // are always at least two characters to replace.
    return builder.replace(0, 2, "QuestInfo{").append('}').toString();
  }

  /**
   * LENGTH_DELIMITED because a nested message is written as a byte length followed by its fields;
   * the adapter also declares proto3 syntax and this message's type URL.
   */
  private static final class ProtoAdapter_QuestInfo extends ProtoAdapter<QuestInfo> {
    public ProtoAdapter_QuestInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, QuestInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.QuestInfo", Syntax.PROTO_3, null);
    }

    /**
     * Must count exactly the bytes encode writes, since a mismatch would corrupt the length prefix
     * written when this message is nested. Example: if title "Hi" is the only field differing from
     * its default, the size is 1 tag byte (tag 4, wire type 2) plus 1 length byte plus 2 bytes, 4
     * in all, plus any unknown bytes.
     */
    @Override
    public int encodedSize(QuestInfo value) {
      int size = 0;
      // QUEST_TYPE_SCHEDULED is also the Builder's default, so a quest of that type costs no bytes
      // and decodes back to the same value through that default.
      if (!Objects.equals(value.quest_type, QuestType.QUEST_TYPE_SCHEDULED)) size += QuestType.ADAPTER.encodedSizeWithTag(1, value.quest_type);
      if (!Objects.equals(value.quest_card_style, QuestCardStyle.QUEST_CARD_STYLE_UNKNOWN)) size += QuestCardStyle.ADAPTER.encodedSizeWithTag(2, value.quest_card_style);
      if (!Objects.equals(value.id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.id);
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.title);
      if (!Objects.equals(value.heading, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.heading);
      if (!Objects.equals(value.full_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.full_description);
      if (!Objects.equals(value.button_text, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.button_text);
      if (!Objects.equals(value.display_progress, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.display_progress);
      if (!Objects.equals(value.button_status, QuestActionButtonStatus.QUEST_ACTION_BUTTON_STATUS_DISABLED)) size += QuestActionButtonStatus.ADAPTER.encodedSizeWithTag(9, value.button_status);
      // Nested messages are tested against null instead of a default value, so an empty but
      // present ClickAction is still written.
      if (!Objects.equals(value.click_action, null)) size += ClickAction.ADAPTER.encodedSizeWithTag(10, value.click_action);
      // Sized with no default test: an empty list adds nothing, and each SigningInfo is written as
      // its own tag 11 entry.
      size += SigningInfo.ADAPTER.asRepeated().encodedSizeWithTag(11, value.signingInfoList);
      if (!Objects.equals(value.game_played_info, null)) size += GamePlayedInfo.ADAPTER.encodedSizeWithTag(12, value.game_played_info);
      if (!Objects.equals(value.quest_state, QuestState.QUEST_STATE_UNKNOWN)) size += QuestState.ADAPTER.encodedSizeWithTag(13, value.quest_state);
      // Unknown bytes count at their raw length because encode writes them back unchanged.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes fields in ascending tag order using the same default tests as encodedSize, then
     * appends the unknown bytes after all known fields.
     */
    @Override
    public void encode(ProtoWriter writer, QuestInfo value) throws IOException {
      if (!Objects.equals(value.quest_type, QuestType.QUEST_TYPE_SCHEDULED)) QuestType.ADAPTER.encodeWithTag(writer, 1, value.quest_type);
      if (!Objects.equals(value.quest_card_style, QuestCardStyle.QUEST_CARD_STYLE_UNKNOWN)) QuestCardStyle.ADAPTER.encodeWithTag(writer, 2, value.quest_card_style);
      if (!Objects.equals(value.id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
      if (!Objects.equals(value.heading, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.heading);
      if (!Objects.equals(value.full_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.full_description);
      if (!Objects.equals(value.button_text, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.button_text);
      if (!Objects.equals(value.display_progress, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.display_progress);
      if (!Objects.equals(value.button_status, QuestActionButtonStatus.QUEST_ACTION_BUTTON_STATUS_DISABLED)) QuestActionButtonStatus.ADAPTER.encodeWithTag(writer, 9, value.button_status);
      if (!Objects.equals(value.click_action, null)) ClickAction.ADAPTER.encodeWithTag(writer, 10, value.click_action);
      SigningInfo.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.signingInfoList);
      if (!Objects.equals(value.game_played_info, null)) GamePlayedInfo.ADAPTER.encodeWithTag(writer, 12, value.game_played_info);
      if (!Objects.equals(value.quest_state, QuestState.QUEST_STATE_UNKNOWN)) QuestState.ADAPTER.encodeWithTag(writer, 13, value.quest_state);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Starts from a fresh Builder, so any tag missing from the input keeps the Builder default and
     * build() does not fail on a null. When a single-valued tag appears twice the later value
     * replaces the earlier, while each tag 11 entry adds one SigningInfo.
     */
    @Override
    public QuestInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessageAndGetUnknownFields to close this
      // message and collect the bytes of skipped tags.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.quest_type(QuestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant is kept as a VARINT unknown field rather than
              // failing the whole decode, and the field keeps its Builder default; tags 2, 9 and
              // 13 follow the same pattern.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.quest_card_style(QuestCardStyle.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // E.g. 7 on tag 2 makes QuestCardStyle.fromValue return null, so quest_card_style
              // stays QUEST_CARD_STYLE_UNKNOWN and 7 is re-encoded later among the unknown bytes.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.heading(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.full_description(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.button_text(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.display_progress(ProtoAdapter.STRING.decode(reader)); break;
          case 9: {
            try {
              builder.button_status(QuestActionButtonStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.click_action(ClickAction.ADAPTER.decode(reader)); break;
          // Repeated messages arrive one per tag 11 entry, so each is appended to the list instead
          // of replacing it.
          case 11: builder.signingInfoList.add(SigningInfo.ADAPTER.decode(reader)); break;
          case 12: builder.game_played_info(GamePlayedInfo.ADAPTER.decode(reader)); break;
          case 13: {
            try {
              builder.quest_state(QuestState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags this class does not know are skipped here; the reader collects their bytes,
            // which are attached after the loop.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Adds the reader's collected bytes after any already recorded for unrecognised enum
      // numbers, before build() hands them all to the constructor.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Returns a version in which ClickAction, GamePlayedInfo and each SigningInfo go through their
     * own adapters' redact and unknown fields are dropped; no field of this message is marked as
     * redacted, so its strings and enums come through as they were.
     */
    @Override
    public QuestInfo redact(QuestInfo value) {
      Builder builder = value.newBuilder();
      if (builder.click_action != null) builder.click_action = ClickAction.ADAPTER.redact(builder.click_action);
      // The result is not assigned, so redactElements works on the builder's own list in place,
      // which newBuilder provided through copyOf.
      com.squareup.wire.internal.Internal.redactElements(builder.signingInfoList, SigningInfo.ADAPTER);
      if (builder.game_played_info != null) builder.game_played_info = GamePlayedInfo.ADAPTER.redact(builder.game_played_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Fields may be set directly or through the chained setters; nothing is checked until build(),
   * where the constructor rejects nulls.
   */
  public static final class Builder extends Message.Builder<QuestInfo, Builder> {
    public QuestType quest_type;

    public QuestCardStyle quest_card_style;

    public String id;

    public String title;

    public String heading;

    public String full_description;

    public String button_text;

    public String display_progress;

    public QuestActionButtonStatus button_status;

    public ClickAction click_action;

    public List<SigningInfo> signingInfoList;

    public GamePlayedInfo game_played_info;

    public QuestState quest_state;

    /**
     * Seeds the same values the adapter treats as defaults when encoding, so a builder filled only
     * from partial decoded input still builds; click_action and game_played_info stay null because
     * they are optional.
     */
    public Builder() {
      quest_type = QuestType.QUEST_TYPE_SCHEDULED;
      quest_card_style = QuestCardStyle.QUEST_CARD_STYLE_UNKNOWN;
      id = "";
      title = "";
      heading = "";
      full_description = "";
      button_text = "";
      display_progress = "";
      button_status = QuestActionButtonStatus.QUEST_ACTION_BUTTON_STATUS_DISABLED;
      signingInfoList = com.squareup.wire.internal.Internal.newMutableList();
      quest_state = QuestState.QUEST_STATE_UNKNOWN;
    }

    /**
     * 任务类型
     */
    public Builder quest_type(QuestType quest_type) {
      // Accepts null, but build() then throws IllegalArgumentException for quest_type.
      this.quest_type = quest_type;
      return this;
    }

    /**
     * 任务卡片的样式
     */
    public Builder quest_card_style(QuestCardStyle quest_card_style) {
      this.quest_card_style = quest_card_style;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 任务标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 任务标题下的描述
     */
    public Builder heading(String heading) {
      this.heading = heading;
      return this;
    }

    /**
     * 任务完整描述
     */
    public Builder full_description(String full_description) {
      this.full_description = full_description;
      return this;
    }

    /**
     * 按钮显示的文案
     */
    public Builder button_text(String button_text) {
      this.button_text = button_text;
      return this;
    }

    /**
     * 任务进度描述
     */
    public Builder display_progress(String display_progress) {
      this.display_progress = display_progress;
      return this;
    }

    /**
     * 按钮状态
     */
    public Builder button_status(QuestActionButtonStatus button_status) {
      this.button_status = button_status;
      return this;
    }

    /**
     * 按钮点击后动作
     */
    public Builder click_action(ClickAction click_action) {
      this.click_action = click_action;
      return this;
    }

    /**
     * 签到信息
     */
    public Builder signingInfoList(List<SigningInfo> signingInfoList) {
      // Element check aside, the caller's list is stored by reference, so changes to it before
      // build() show up in the message; build() then passes it through immutableCopyOf.
      com.squareup.wire.internal.Internal.checkElementsNotNull(signingInfoList);
      this.signingInfoList = signingInfoList;
      return this;
    }

    /**
     * 游玩进度信息，用于显示游玩信息
     */
    public Builder game_played_info(GamePlayedInfo game_played_info) {
      this.game_played_info = game_played_info;
      return this;
    }

    /**
     * 任务状态
     */
    public Builder quest_state(QuestState quest_state) {
      this.quest_state = quest_state;
      return this;
    }

    /**
     * Passes along the unknown bytes gathered by addUnknownField and addUnknownFields; throws
     * IllegalArgumentException if any of the ten checked fields was set to null.
     */
    @Override
    public QuestInfo build() {
      return new QuestInfo(quest_type, quest_card_style, id, title, heading, full_description, button_text, display_progress, button_status, click_action, signingInfoList, game_played_info, quest_state, super.buildUnknownFields());
    }
  }
}
