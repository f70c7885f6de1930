/*
 * Holds a game topic banner as a proto3 message with two fields, a nested BaseBannerInfo at tag 1
 * and a topic id string at tag 2, and converts it to and from protobuf bytes through the ADAPTER
 * singleton. Instances come from Builder, whose build() calls the three-argument constructor, and
 * decoding fills a Builder tag by tag before building the same way. Fields holding their default
 * value (null message, empty string) are left out of the encoding, so encodedSize and encode must
 * apply identical checks. Tags this class does not recognise are kept as unknown fields, written
 * back on encode, and counted in equals and hashCode.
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
import java.util.Objects;

import okio.ByteString;

/**
 * 游戏专题banner
 */
public final class GameTopicBannerInfo extends Message<GameTopicBannerInfo, GameTopicBannerInfo.Builder> {
  /**
   * Created during class initialisation, before any instance exists, because every constructor
   * passes it to the Message superclass.
   */
  public static final ProtoAdapter<GameTopicBannerInfo> ADAPTER = new ProtoAdapter_GameTopicBannerInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 通用banner信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseBannerInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseBannerInfo"
  )
  public final BaseBannerInfo base_banner_info;

  /**
   * 游戏专题ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameTopicId"
  )
  public final String game_topic_id;

  /**
   * Form for messages with no unknown fields; a null game_topic_id still fails in the delegate
   * constructor.
   */
  public GameTopicBannerInfo(BaseBannerInfo base_banner_info, String game_topic_id) {
    this(base_banner_info, game_topic_id, ByteString.EMPTY);
  }

  public GameTopicBannerInfo(BaseBannerInfo base_banner_info, String game_topic_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_banner_info = base_banner_info;
    // Only the string is checked, because a null nested banner is its proto3 default. The Builder
    // starts the id at "", so null reaches this check only if game_topic_id(null) was called
    // explicitly.
    if (game_topic_id == null) {
      throw new IllegalArgumentException("game_topic_id == null");
    }
    this.game_topic_id = game_topic_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives the same field values plus the unknown fields, so editing it and
    // building again yields a new message and leaves this one unchanged.
    builder.base_banner_info = base_banner_info;
    builder.game_topic_id = game_topic_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameTopicBannerInfo)) return false;
    GameTopicBannerInfo o = (GameTopicBannerInfo) other;
    // Unknown fields are compared too, so two banners with equal known fields but different
    // unrecognised wire tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_banner_info, o.base_banner_info)
        && Internal.equals(game_topic_id, o.game_topic_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached hash as not yet computed, so a hash that really comes out as 0 is
    // recomputed on every call; the fields are final, so a cached value stays valid.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_banner_info != null ? base_banner_info.hashCode() : 0);
      result = result * 37 + (game_topic_id != null ? game_topic_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_banner_info != null) builder.append(", base_banner_info=").append(base_banner_info);
    if (game_topic_id != null) builder.append(", game_topic_id=").append(Internal.sanitize(game_topic_id));
    // Every appended part starts with ", ", and replace(0, 2, ...) swaps the first separator for
    // the type prefix; with only the id "x", ", game_topic_id=x" becomes
    // "GameTopicBannerInfo{game_topic_id=x}".
    return builder.replace(0, 2, "GameTopicBannerInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameTopicBannerInfo, Builder> {
    /**
     * 通用banner信息
     */
    public BaseBannerInfo base_banner_info;

    /**
     * 游戏专题ID
     */
    public String game_topic_id;

    public Builder() {
      // Starts at the proto3 default so that decoding bytes with no tag 2 builds an instance with
      // an empty id instead of failing the constructor's null check.
      game_topic_id = "";
    }

    /**
     * 通用banner信息
     */
    public Builder base_banner_info(BaseBannerInfo base_banner_info) {
      this.base_banner_info = base_banner_info;
      return this;
    }

    /**
     * 游戏专题ID
     */
    public Builder game_topic_id(String game_topic_id) {
      this.game_topic_id = game_topic_id;
      return this;
    }

    @Override
    public GameTopicBannerInfo build() {
      return new GameTopicBannerInfo(base_banner_info, game_topic_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameTopicBannerInfo extends ProtoAdapter<GameTopicBannerInfo> {
    public ProtoAdapter_GameTopicBannerInfo() {
      // Length-delimited because a nested message is written as a byte block; the string is the
      // type URL that identifies this message type.
      super(FieldEncoding.LENGTH_DELIMITED, GameTopicBannerInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.GameTopicBannerInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameTopicBannerInfo value) {
      // Mirrors encode: each field is counted only when encode would write it, so an empty id or a
      // missing banner adds 0 bytes, and the stored unknown-field bytes are added at their raw
      // size.
      return (Objects.equals(value.base_banner_info, null) ? 0 : BaseBannerInfo.ADAPTER.encodedSizeWithTag(1, value.base_banner_info))
          + (Objects.equals(value.game_topic_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_topic_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameTopicBannerInfo value) throws
        IOException {
      if (!Objects.equals(value.base_banner_info, null)) BaseBannerInfo.ADAPTER.encodeWithTag(writer, 1, value.base_banner_info);
      if (!Objects.equals(value.game_topic_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_topic_id);
      // Unknown fields are written last, after the known tags, as the bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameTopicBannerInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag occurs twice, the later
      // value replaces the earlier one through the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_banner_info(BaseBannerInfo.ADAPTER.decode(reader)); break;
          case 2: builder.game_topic_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are read and buffered by the reader, so they survive a
            // decode and re-encode round trip.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameTopicBannerInfo redact(GameTopicBannerInfo value) {
      Builder builder = value.newBuilder();
      // The nested banner is redacted through its own adapter and the topic id is kept as is; all
      // unknown fields are dropped.
      if (builder.base_banner_info != null) builder.base_banner_info = BaseBannerInfo.ADAPTER.redact(builder.base_banner_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
