/*
 * Holds one immutable proto3 user-action record: a required action type, a uint64 timestamp, and
 * at most one of six content messages that behave as a oneof. Callers fill a Builder, whose
 * content setters clear the other five content fields, and build() runs the constructor, which
 * checks the oneof rule and the non-null type again and throws if either fails.
 * ProtoAdapter_UserAction does the Wire serialization: encodedSize and encode skip the same
 * default values, decode feeds each tag into a Builder, and unrecognized tags or enum numbers are
 * kept as unknown fields so they are written back out unchanged.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class UserAction extends Message<UserAction, UserAction.Builder> {
  /**
   * Shared adapter, also passed to the superclass by every constructor call; the nested field
   * annotations name the content adapters by the same #ADAPTER convention.
   */
  public static final ProtoAdapter<UserAction> ADAPTER = new ProtoAdapter_UserAction();

  private static final long serialVersionUID = 0L;

  /**
   * 动作类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.UserActionType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "actionType"
  )
  public final UserActionType action_type;

  /**
   * 事件发生时间戳
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  /**
   * 认证动作内容
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.AuthActionContent#ADAPTER",
      jsonName = "authActionContent"
  )
  public final AuthActionContent auth_action_content;

  /**
   * 游戏动作内容
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.GameActionContent#ADAPTER",
      jsonName = "gameActionContent"
  )
  public final GameActionContent game_action_content;

  /**
   * 应用动作内容
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.ehe.protocol.AppActionContent#ADAPTER",
      jsonName = "appActionContent"
  )
  public final AppActionContent app_action_content;

  /**
   * 页面动作内容
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.PageActionContent#ADAPTER",
      jsonName = "pageActionContent"
  )
  public final PageActionContent page_action_content;

  /**
   * 组件曝光动作内容
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.ehe.protocol.ComponentExposureActionContent#ADAPTER",
      jsonName = "componentExposureActionContent"
  )
  public final ComponentExposureActionContent component_exposure_action_content;

  /**
   * 组件点击动作内容
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.ehe.protocol.ComponentClickActionContent#ADAPTER",
      jsonName = "componentClickActionContent"
  )
  public final ComponentClickActionContent component_click_action_content;

  /**
   * Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
   */
  public UserAction(UserActionType action_type, long timestamp, AuthActionContent auth_action_content, GameActionContent game_action_content, AppActionContent app_action_content, PageActionContent page_action_content, ComponentExposureActionContent component_exposure_action_content, ComponentClickActionContent component_click_action_content) {
    this(action_type, timestamp, auth_action_content, game_action_content, app_action_content, page_action_content, component_exposure_action_content, component_click_action_content, ByteString.EMPTY);
  }

  /**
   * Validation order matters for the error seen: if two contents are set and action_type is null,
   * the oneof message is thrown first. Any long timestamp is accepted; on the wire it is uint64,
   * so a negative long stands for a value at or above 2^63.
   */
  public UserAction(UserActionType action_type, long timestamp, AuthActionContent auth_action_content, GameActionContent game_action_content, AppActionContent app_action_content, PageActionContent page_action_content, ComponentExposureActionContent component_exposure_action_content, ComponentClickActionContent component_click_action_content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // All contents null gives a count of 0 and is allowed; game and page both set gives 2 and
    // throws.
    if (Internal.countNonNull(auth_action_content, game_action_content, app_action_content, page_action_content, component_exposure_action_content, component_click_action_content) > 1) {
      throw new IllegalArgumentException("at most one of auth_action_content, game_action_content, app_action_content, page_action_content, component_exposure_action_content, component_click_action_content may be non-null");
    }
    if (action_type == null) {
      throw new IllegalArgumentException("action_type == null");
    }
    this.action_type = action_type;
    this.timestamp = timestamp;
    this.auth_action_content = auth_action_content;
    this.game_action_content = game_action_content;
    this.app_action_content = app_action_content;
    this.page_action_content = page_action_content;
    this.component_exposure_action_content = component_exposure_action_content;
    this.component_click_action_content = component_click_action_content;
  }

  /**
   * Copies every field and the unknown fields, so building the returned Builder unchanged gives a
   * message equal to this one; nested content objects are the same references, not copies.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action_type = action_type;
    builder.timestamp = timestamp;
    builder.auth_action_content = auth_action_content;
    builder.game_action_content = game_action_content;
    builder.app_action_content = app_action_content;
    builder.page_action_content = page_action_content;
    builder.component_exposure_action_content = component_exposure_action_content;
    builder.component_click_action_content = component_click_action_content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so two messages with equal known fields but different
   * unparsed bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserAction)) return false;
    UserAction o = (UserAction) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(auth_action_content, o.auth_action_content)
        && Internal.equals(game_action_content, o.game_action_content)
        && Internal.equals(app_action_content, o.app_action_content)
        && Internal.equals(page_action_content, o.page_action_content)
        && Internal.equals(component_exposure_action_content, o.component_exposure_action_content)
        && Internal.equals(component_click_action_content, o.component_click_action_content);
  }

  /**
   * The result is cached in the inherited hashCode field with 0 meaning not yet computed, so a
   * message whose combined hash happens to be 0 recomputes it on every call. Null content fields
   * contribute 0 before the next multiply by 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (auth_action_content != null ? auth_action_content.hashCode() : 0);
      result = result * 37 + (game_action_content != null ? game_action_content.hashCode() : 0);
      result = result * 37 + (app_action_content != null ? app_action_content.hashCode() : 0);
      result = result * 37 + (page_action_content != null ? page_action_content.hashCode() : 0);
      result = result * 37 + (component_exposure_action_content != null ? component_exposure_action_content.hashCode() : 0);
      result = result * 37 + (component_click_action_content != null ? component_click_action_content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every part starts with ", " and replace(0, 2, ...) swaps the first separator for the class
   * prefix; a LOGIN action at timestamp 5 with no content prints
   * UserAction{action_type=ACTION_TYPE_LOGIN, timestamp=5}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (action_type != null) builder.append(", action_type=").append(action_type);
    builder.append(", timestamp=").append(timestamp);
    if (auth_action_content != null) builder.append(", auth_action_content=").append(auth_action_content);
    if (game_action_content != null) builder.append(", game_action_content=").append(game_action_content);
    if (app_action_content != null) builder.append(", app_action_content=").append(app_action_content);
    if (page_action_content != null) builder.append(", page_action_content=").append(page_action_content);
    if (component_exposure_action_content != null) builder.append(", component_exposure_action_content=").append(component_exposure_action_content);
    if (component_click_action_content != null) builder.append(", component_click_action_content=").append(component_click_action_content);
    return builder.replace(0, 2, "UserAction{").append('}').toString();
  }

  /**
   * Messages are length-delimited when nested; the constructor supplies the type URL and proto3
   * syntax.
   */
  private static final class ProtoAdapter_UserAction extends ProtoAdapter<UserAction> {
    ProtoAdapter_UserAction() {
      super(FieldEncoding.LENGTH_DELIMITED, UserAction.class, "type.googleapis.com/com.tencent.ehe.protocol.UserAction", Syntax.PROTO_3, null);
    }

    /**
     * Must count exactly the bytes encode writes, including its skips, or length prefixes written
     * for this message would not match its body.
     */
    @Override
    public int encodedSize(UserAction value) {
      int size = 0;
      // Proto3 omits the identity values: ACTION_TYPE_DEFAULT and a timestamp of 0 add nothing,
      // and decoding an absent field leaves the Builder defaults, so the round trip still gives
      // the same values.
      if (!Objects.equals(value.action_type, UserActionType.ACTION_TYPE_DEFAULT)) size += UserActionType.ADAPTER.encodedSizeWithTag(1, value.action_type);
      if (!Objects.equals(value.timestamp, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp);
      // Each content line is unconditional; a null content field is expected to add nothing here,
      // just as encode writes nothing for it.
      size += AuthActionContent.ADAPTER.encodedSizeWithTag(3, value.auth_action_content);
      size += GameActionContent.ADAPTER.encodedSizeWithTag(4, value.game_action_content);
      size += AppActionContent.ADAPTER.encodedSizeWithTag(5, value.app_action_content);
      size += PageActionContent.ADAPTER.encodedSizeWithTag(6, value.page_action_content);
      size += ComponentExposureActionContent.ADAPTER.encodedSizeWithTag(7, value.component_exposure_action_content);
      size += ComponentClickActionContent.ADAPTER.encodedSizeWithTag(8, value.component_click_action_content);
      // Unknown fields are stored with their own tags already in place, so their raw length is
      // added as is.
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes known fields in tag order 1 to 8 and then the retained unknown bytes, matching
     * encodedSize term for term.
     */
    @Override
    public void encode(ProtoWriter writer, UserAction value) throws IOException {
      if (!Objects.equals(value.action_type, UserActionType.ACTION_TYPE_DEFAULT)) UserActionType.ADAPTER.encodeWithTag(writer, 1, value.action_type);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp);
      AuthActionContent.ADAPTER.encodeWithTag(writer, 3, value.auth_action_content);
      GameActionContent.ADAPTER.encodeWithTag(writer, 4, value.game_action_content);
      AppActionContent.ADAPTER.encodeWithTag(writer, 5, value.app_action_content);
      PageActionContent.ADAPTER.encodeWithTag(writer, 6, value.page_action_content);
      ComponentExposureActionContent.ADAPTER.encodeWithTag(writer, 7, value.component_exposure_action_content);
      ComponentClickActionContent.ADAPTER.encodeWithTag(writer, 8, value.component_click_action_content);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * The token from beginMessage must be handed back to endMessageAndGetUnknownFields once
     * nextTag returns -1. A repeated tag overwrites the earlier value, and because each content
     * setter clears the others, input carrying two different content fields keeps only the one
     * read last, so build() never throws on the oneof rule here.
     */
    @Override
    public UserAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no constant, for example 2000, raises EnumConstantNotFoundException;
              // it is kept as a VARINT unknown field for tag 1 while action_type keeps its earlier
              // value, and encode later writes those bytes back.
              builder.action_type(UserActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Values above Long.MAX_VALUE arrive as negative longs; no range check is made.
          case 2: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.auth_action_content(AuthActionContent.ADAPTER.decode(reader)); break;
          case 4: builder.game_action_content(GameActionContent.ADAPTER.decode(reader)); break;
          case 5: builder.app_action_content(AppActionContent.ADAPTER.decode(reader)); break;
          case 6: builder.page_action_content(PageActionContent.ADAPTER.decode(reader)); break;
          case 7: builder.component_exposure_action_content(ComponentExposureActionContent.ADAPTER.decode(reader)); break;
          case 8: builder.component_click_action_content(ComponentClickActionContent.ADAPTER.decode(reader)); break;
          default: {
            // Skips the field's payload and records it in the reader, to be collected by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Keeps action_type and timestamp, replaces each present content with its adapter's redacted
     * copy, and drops all unknown fields so no unparsed bytes pass through.
     */
    @Override
    public UserAction redact(UserAction value) {
      Builder builder = value.newBuilder();
      if (builder.auth_action_content != null) builder.auth_action_content = AuthActionContent.ADAPTER.redact(builder.auth_action_content);
      if (builder.game_action_content != null) builder.game_action_content = GameActionContent.ADAPTER.redact(builder.game_action_content);
      if (builder.app_action_content != null) builder.app_action_content = AppActionContent.ADAPTER.redact(builder.app_action_content);
      if (builder.page_action_content != null) builder.page_action_content = PageActionContent.ADAPTER.redact(builder.page_action_content);
      if (builder.component_exposure_action_content != null) builder.component_exposure_action_content = ComponentExposureActionContent.ADAPTER.redact(builder.component_exposure_action_content);
      if (builder.component_click_action_content != null) builder.component_click_action_content = ComponentClickActionContent.ADAPTER.redact(builder.component_click_action_content);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector for one message. The fields are public, so assigning two content fields
   * directly skips the clearing done by the setters, and build() then throws.
   */
  public static final class Builder extends Message.Builder<UserAction, Builder> {
    public UserActionType action_type;

    public long timestamp;

    public AuthActionContent auth_action_content;

    public GameActionContent game_action_content;

    public AppActionContent app_action_content;

    public PageActionContent page_action_content;

    public ComponentExposureActionContent component_exposure_action_content;

    public ComponentClickActionContent component_click_action_content;

    /**
     * Starts from the proto3 zero values, so build() on a fresh Builder gives a valid message with
     * ACTION_TYPE_DEFAULT and timestamp 0.
     */
    public Builder() {
      action_type = UserActionType.ACTION_TYPE_DEFAULT;
      timestamp = 0L;
    }

    /**
     * 动作类型
     */
    public Builder action_type(UserActionType action_type) {
      // Passing null is stored, and build() then throws IllegalArgumentException.
      this.action_type = action_type;
      return this;
    }

    /**
     * 事件发生时间戳
     */
    public Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * 认证动作内容
     */
    public Builder auth_action_content(AuthActionContent auth_action_content) {
      // Setting this content clears the other five; passing null therefore leaves no content at
      // all. The five setters below follow the same pattern for their own field.
      this.auth_action_content = auth_action_content;
      this.game_action_content = null;
      this.app_action_content = null;
      this.page_action_content = null;
      this.component_exposure_action_content = null;
      this.component_click_action_content = null;
      return this;
    }

    /**
     * 游戏动作内容
     */
    public Builder game_action_content(GameActionContent game_action_content) {
      this.game_action_content = game_action_content;
      this.auth_action_content = null;
      this.app_action_content = null;
      this.page_action_content = null;
      this.component_exposure_action_content = null;
      this.component_click_action_content = null;
      return this;
    }

    /**
     * 应用动作内容
     */
    public Builder app_action_content(AppActionContent app_action_content) {
      this.app_action_content = app_action_content;
      this.auth_action_content = null;
      this.game_action_content = null;
      this.page_action_content = null;
      this.component_exposure_action_content = null;
      this.component_click_action_content = null;
      return this;
    }

    /**
     * 页面动作内容
     */
    public Builder page_action_content(PageActionContent page_action_content) {
      this.page_action_content = page_action_content;
      this.auth_action_content = null;
      this.game_action_content = null;
      this.app_action_content = null;
      this.component_exposure_action_content = null;
      this.component_click_action_content = null;
      return this;
    }

    /**
     * 组件曝光动作内容
     */
    public Builder component_exposure_action_content(
        ComponentExposureActionContent component_exposure_action_content) {
      this.component_exposure_action_content = component_exposure_action_content;
      this.auth_action_content = null;
      this.game_action_content = null;
      this.app_action_content = null;
      this.page_action_content = null;
      this.component_click_action_content = null;
      return this;
    }

    /**
     * 组件点击动作内容
     */
    public Builder component_click_action_content(
        ComponentClickActionContent component_click_action_content) {
      this.component_click_action_content = component_click_action_content;
      this.auth_action_content = null;
      this.game_action_content = null;
      this.app_action_content = null;
      this.page_action_content = null;
      this.component_exposure_action_content = null;
      return this;
    }

    @Override
    public UserAction build() {
      // Passes the unknown fields gathered so far; the constructor's checks run here, so invalid
      // builder states fail at build time, not when set.
      return new UserAction(action_type, timestamp, auth_action_content, game_action_content, app_action_content, page_action_content, component_exposure_action_content, component_click_action_content, super.buildUnknownFields());
    }
  }
}
