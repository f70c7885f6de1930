/*
 * Holds a banner entry that pairs an optional nested BaseBannerInfo with a non-null game id
 * string, and converts it to and from the proto3 wire format. The nested adapter writes tag 1 only
 * when the banner is non-null and tag 2 only when the id is non-empty, so a default message
 * encodes to nothing but its unknown bytes. Decoding fills a Builder whose id starts as an empty
 * string, then build() runs the constructor's null check. Unknown tags read during decoding are
 * kept and written back after the known fields.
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

public final class GameBannerInfo extends Message<GameBannerInfo, GameBannerInfo.Builder> {
  public static final ProtoAdapter<GameBannerInfo> ADAPTER = new ProtoAdapter_GameBannerInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseBannerInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseBannerInfo"
  )
  public final BaseBannerInfo base_banner_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameId"
  )
  public final String game_id;

  public GameBannerInfo(BaseBannerInfo base_banner_info, String game_id) {
    this(base_banner_info, game_id, ByteString.EMPTY);
  }

  /**
   * Both the two-argument constructor and Builder.build() end here, and decoding goes through
   * build(), so the check below holds for every instance: game_id is never null, while
   * base_banner_info may be.
   */
  public GameBannerInfo(BaseBannerInfo base_banner_info, String game_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_banner_info = base_banner_info;
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_banner_info = base_banner_info;
    builder.game_id = game_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameBannerInfo)) return false;
    GameBannerInfo o = (GameBannerInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_banner_info, o.base_banner_info)
        && Internal.equals(game_id, o.game_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 recomputes it on each call, which gives the same result
    // because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_banner_info != null ? base_banner_info.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_banner_info != null) builder.append(", base_banner_info=").append(base_banner_info);
    if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
    // Each appended part begins with ", ", and game_id is never null, so the first two characters
    // are always that separator; replacing them yields a result such as
    // GameBannerInfo{game_id=...}.
    return builder.replace(0, 2, "GameBannerInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameBannerInfo, Builder> {
    public BaseBannerInfo base_banner_info;

    public String game_id;

    public Builder() {
      // Starting at the empty string matches the proto3 default, so a decoded message with no tag
      // 2 gets "" instead of failing the constructor's null check.
      game_id = "";
    }

    public Builder base_banner_info(BaseBannerInfo base_banner_info) {
      this.base_banner_info = base_banner_info;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    @Override
    public GameBannerInfo build() {
      return new GameBannerInfo(base_banner_info, game_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameBannerInfo extends ProtoAdapter<GameBannerInfo> {
    public ProtoAdapter_GameBannerInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GameBannerInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.GameBannerInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameBannerInfo value) {
      // This must test the same conditions as encode() so the reported size matches the bytes
      // written; with a null banner, an empty id and no unknown fields the total is 0.
      return (!Objects.equals(value.base_banner_info, null) ? BaseBannerInfo.ADAPTER.encodedSizeWithTag(1, value.base_banner_info) : 0)
          + (!Objects.equals(value.game_id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameBannerInfo value) throws IOException {
      if (!Objects.equals(value.base_banner_info, null)) BaseBannerInfo.ADAPTER.encodeWithTag(writer, 1, value.base_banner_info);
      if (!Objects.equals(value.game_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameBannerInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; if a tag repeats, the later value
      // replaces the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_banner_info(BaseBannerInfo.ADAPTER.decode(reader)); break;
          case 2: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameBannerInfo redact(GameBannerInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested message goes through its adapter for redaction; game_id is copied
      // unchanged, and clearing unknown fields keeps unrecognised input out of the result.
      if (builder.base_banner_info != null) builder.base_banner_info = BaseBannerInfo.ADAPTER.redact(builder.base_banner_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
