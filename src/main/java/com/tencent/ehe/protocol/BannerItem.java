/*
 * Immutable Wire message for one banner entry: a required kind plus at most one of three detail
 * payloads, together with its binary codec. Instances come either from the constructors, which
 * reject a null kind or more than one payload, or from the Builder, whose payload setters keep
 * that one-of rule. The adapter writes fields in tag order, leaves out the kind when it equals the
 * proto3 default, and decodes back through the Builder. Unrecognised bytes are kept so they
 * survive a round trip.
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
import java.util.Objects;

import okio.ByteString;

public final class BannerItem extends Message<BannerItem, BannerItem.Builder> {
  /**
   * Shared codec used by the superclass for serialisation; other messages reach it through the
   * adapter string in their WireField annotations.
   */
  public static final ProtoAdapter<BannerItem> ADAPTER = new ProtoAdapter_BannerItem();

  private static final long serialVersionUID = 0L;

  /**
   * Proto3 identity value for tag 1. encode and encodedSize both compare against it to decide
   * whether the field is written, and a new Builder starts from it.
   */
  public static final BannerType DEFAULT_BANNER_TYPE = BannerType.TYPE_H5;

  /**
   * OMIT_IDENTITY means TYPE_H5 is never put on the wire, so a missing tag 1 and an explicit
   * TYPE_H5 decode to the same item.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BannerType#ADAPTER",
      jsonName = "bannerType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BannerType banner_type;

  /**
   * Tags 2 to 4 carry no label, so each may be null; the constructor enforces that at most one of
   * them is set.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.H5BannerInfo#ADAPTER",
      jsonName = "h5BannerInfo"
  )
  public final H5BannerInfo h5_banner_info;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.GameBannerInfo#ADAPTER",
      jsonName = "gameBannerInfo"
  )
  public final GameBannerInfo game_banner_info;

  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.GameTopicBannerInfo#ADAPTER",
      jsonName = "gameTopicBannerInfo"
  )
  public final GameTopicBannerInfo game_topic_banner_info;

  /**
   * Convenience form that starts with no unknown fields.
   */
  public BannerItem(BannerType banner_type, H5BannerInfo h5_banner_info,
      GameBannerInfo game_banner_info, GameTopicBannerInfo game_topic_banner_info) {
    this(banner_type, h5_banner_info, game_banner_info, game_topic_banner_info, ByteString.EMPTY);
  }

  public BannerItem(BannerType banner_type, H5BannerInfo h5_banner_info,
      GameBannerInfo game_banner_info, GameTopicBannerInfo game_topic_banner_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // This runs before the banner_type null check, so arguments that break both rules report the
    // one-of error. Two non-null payloads make countNonNull return 2, which throws.
    if (com.squareup.wire.internal.Internal.countNonNull(h5_banner_info, game_banner_info, game_topic_banner_info) > 1) {
      throw new IllegalArgumentException("at most one of h5_banner_info, game_banner_info, game_topic_banner_info may be non-null");
    }
    if (banner_type == null) {
      throw new IllegalArgumentException("banner_type == null");
    }
    this.banner_type = banner_type;
    this.h5_banner_info = h5_banner_info;
    this.game_banner_info = game_banner_info;
    this.game_topic_banner_info = game_topic_banner_info;
  }

  /**
   * Copies every value including unknown fields, so build() on an untouched result gives an equal
   * message. The payload fields are assigned directly here, without going through the one-of
   * setters.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.banner_type = banner_type;
    builder.h5_banner_info = h5_banner_info;
    builder.game_banner_info = game_banner_info;
    builder.game_topic_banner_info = game_topic_banner_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields take part, so two items with the same known fields but different preserved
    // bytes are not equal.
    if (other == this) return true;
    if (!(other instanceof BannerItem)) return false;
    BannerItem o = (BannerItem) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(banner_type, o.banner_type)
        && com.squareup.wire.internal.Internal.equals(h5_banner_info, o.h5_banner_info)
        && com.squareup.wire.internal.Internal.equals(game_banner_info, o.game_banner_info)
        && com.squareup.wire.internal.Internal.equals(game_topic_banner_info, o.game_topic_banner_info);
  }

  @Override
  public int hashCode() {
    // Lazily caches the result in the inherited hashCode field, where 0 means not yet computed; a
    // hash that really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (banner_type != null ? banner_type.hashCode() : 0);
      result = result * 37 + (h5_banner_info != null ? h5_banner_info.hashCode() : 0);
      result = result * 37 + (game_banner_info != null ? game_banner_info.hashCode() : 0);
      result = result * 37 + (game_topic_banner_info != null ? game_topic_banner_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a leading ", " and replace(0, 2, ...) swaps the first one for the
    // class prefix. banner_type is never null after construction, so there is always an entry,
    // e.g. BannerItem{banner_type=TYPE_GAME, game_banner_info=...}.
    StringBuilder builder = new StringBuilder();
    if (banner_type != null) builder.append(", banner_type=").append(banner_type);
    if (h5_banner_info != null) builder.append(", h5_banner_info=").append(h5_banner_info);
    if (game_banner_info != null) builder.append(", game_banner_info=").append(game_banner_info);
    if (game_topic_banner_info != null) builder.append(", game_topic_banner_info=").append(game_topic_banner_info);
    return builder.replace(0, 2, "BannerItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BannerItem, Builder> {
    public BannerType banner_type;

    public H5BannerInfo h5_banner_info;

    public GameBannerInfo game_banner_info;

    public GameTopicBannerInfo game_topic_banner_info;

    /**
     * Starting the kind at TYPE_H5 lets build() on a fresh Builder pass the null check; all
     * payloads start null.
     */
    public Builder() {
      banner_type = DEFAULT_BANNER_TYPE;
    }

    /**
     * A null argument is accepted here but makes build() throw IllegalArgumentException.
     */
    public Builder banner_type(BannerType banner_type) {
      this.banner_type = banner_type;
      return this;
    }

    // The three banner infos form a oneof: setting one clears the others.
    public Builder h5_banner_info(H5BannerInfo h5_banner_info) {
      this.h5_banner_info = h5_banner_info;
      this.game_banner_info = null;
      this.game_topic_banner_info = null;
      return this;
    }

    public Builder game_banner_info(GameBannerInfo game_banner_info) {
      this.game_banner_info = game_banner_info;
      this.h5_banner_info = null;
      this.game_topic_banner_info = null;
      return this;
    }

    public Builder game_topic_banner_info(GameTopicBannerInfo game_topic_banner_info) {
      this.game_topic_banner_info = game_topic_banner_info;
      this.h5_banner_info = null;
      this.game_banner_info = null;
      return this;
    }

    @Override
    public BannerItem build() {
      // buildUnknownFields hands over whatever was added through addUnknownField or
      // addUnknownFields on this Builder.
      return new BannerItem(banner_type, h5_banner_info, game_banner_info, game_topic_banner_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BannerItem extends ProtoAdapter<BannerItem> {
    public ProtoAdapter_BannerItem() {
      // LENGTH_DELIMITED because the message is written as a length-prefixed blob when nested; the
      // string is its type URL and PROTO_3 marks the schema syntax.
      super(FieldEncoding.LENGTH_DELIMITED, BannerItem.class, "type.googleapis.com/com.tencent.ehe.protocol.BannerItem", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BannerItem value) {
      // Must match encode byte for byte, since a parent message writes this size as the length
      // prefix. A null payload adds 0 through encodedSizeWithTag and the kind adds nothing when it
      // is TYPE_H5, so a TYPE_H5 item with no payload and no unknown fields measures 0.
      return (Objects.equals(value.banner_type, DEFAULT_BANNER_TYPE) ? 0 : BannerType.ADAPTER.encodedSizeWithTag(1, value.banner_type))
          + H5BannerInfo.ADAPTER.encodedSizeWithTag(2, value.h5_banner_info)
          + GameBannerInfo.ADAPTER.encodedSizeWithTag(3, value.game_banner_info)
          + GameTopicBannerInfo.ADAPTER.encodedSizeWithTag(4, value.game_topic_banner_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannerItem value) throws IOException {
      // Fields go out in ascending tag order, followed by the raw unknown bytes; a null payload
      // writes nothing.
      if (!Objects.equals(value.banner_type, DEFAULT_BANNER_TYPE)) BannerType.ADAPTER.encodeWithTag(writer, 1, value.banner_type);
      H5BannerInfo.ADAPTER.encodeWithTag(writer, 2, value.h5_banner_info);
      GameBannerInfo.ADAPTER.encodeWithTag(writer, 3, value.game_banner_info);
      GameTopicBannerInfo.ADAPTER.encodeWithTag(writer, 4, value.game_topic_banner_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannerItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes, so the loop reads only this one
      // message. When several payload tags occur, the last one read wins: tags 2 then 3 leave only
      // game_banner_info set.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              builder.banner_type(BannerType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know, such as 7, is kept as an unknown varint on
              // tag 1 so re-encoding preserves it, while banner_type stays at TYPE_H5.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.h5_banner_info(H5BannerInfo.ADAPTER.decode(reader)); break;
          case 3: builder.game_banner_info(GameBannerInfo.ADAPTER.decode(reader)); break;
          case 4: builder.game_topic_banner_info(GameTopicBannerInfo.ADAPTER.decode(reader)); break;
          // readUnknownField records the field so that endMessageAndGetUnknownFields can return it
          // below.
          default: reader.readUnknownField(tag);
        }
      }
      // The token from beginMessage ends this message and collects the fields skipped above.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // The setters keep the one-of rule and decoding never yields a null kind, so the constructor
      // checks pass here.
      return builder.build();
    }

    @Override
    public BannerItem redact(BannerItem value) {
      // Payloads are redacted recursively through their own adapters and unknown fields are
      // dropped; banner_type is kept unchanged.
      Builder builder = value.newBuilder();
      if (builder.h5_banner_info != null) builder.h5_banner_info = H5BannerInfo.ADAPTER.redact(builder.h5_banner_info);
      if (builder.game_banner_info != null) builder.game_banner_info = GameBannerInfo.ADAPTER.redact(builder.game_banner_info);
      if (builder.game_topic_banner_info != null) builder.game_topic_banner_info = GameTopicBannerInfo.ADAPTER.redact(builder.game_topic_banner_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
