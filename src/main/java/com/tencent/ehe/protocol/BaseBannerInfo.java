/*
 * Immutable Wire message holding a banner's id and background image strings, with a binary codec
 * for it. Both fields are proto3 strings whose default is the empty string: the Builder starts
 * from empty strings, the constructor rejects null, and the adapter leaves empty strings off the
 * wire. Decoding fills a Builder tag by tag and keeps unrecognised fields as raw bytes.
 * Re-encoding writes those bytes after the known fields.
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

public final class BaseBannerInfo extends Message<BaseBannerInfo, BaseBannerInfo.Builder> {
  public static final ProtoAdapter<BaseBannerInfo> ADAPTER = new ProtoAdapter_BaseBannerInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Identity value for both string fields: an empty string is never encoded, and a missing tag
   * decodes to it.
   */
  public static final String DEFAULT_BANNER_ID = "";

  public static final String DEFAULT_BANNER_BG_IMAGE = "";

  /**
   * OMIT_IDENTITY means an empty banner_id and a missing tag 1 cannot be told apart after a round
   * trip.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "bannerId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String banner_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "bannerBgImage",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String banner_bg_image;

  public BaseBannerInfo(String banner_id, String banner_bg_image) {
    this(banner_id, banner_bg_image, ByteString.EMPTY);
  }

  public BaseBannerInfo(String banner_id, String banner_bg_image, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is rejected rather than mapped to the default, so a caller who wants the unset value
    // passes an empty string, as the Builder does.
    if (banner_id == null) {
      throw new IllegalArgumentException("banner_id == null");
    }
    this.banner_id = banner_id;
    if (banner_bg_image == null) {
      throw new IllegalArgumentException("banner_bg_image == null");
    }
    this.banner_bg_image = banner_bg_image;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.banner_id = banner_id;
    builder.banner_bg_image = banner_bg_image;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BaseBannerInfo)) return false;
    BaseBannerInfo o = (BaseBannerInfo) other;
    // Unknown bytes count toward equality as well as both strings.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(banner_id, o.banner_id)
        && com.squareup.wire.internal.Internal.equals(banner_bg_image, o.banner_bg_image);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field like the other messages; the hash of the unknown fields comes
    // first, then each string hash is folded in with factor 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (banner_id != null ? banner_id.hashCode() : 0);
      result = result * 37 + (banner_bg_image != null ? banner_bg_image.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Both fields are non-null after construction, so empty strings still print, e.g.
    // BaseBannerInfo{banner_id=, banner_bg_image=}.
    StringBuilder builder = new StringBuilder();
    if (banner_id != null) builder.append(", banner_id=").append(com.squareup.wire.internal.Internal.sanitize(banner_id));
    if (banner_bg_image != null) builder.append(", banner_bg_image=").append(com.squareup.wire.internal.Internal.sanitize(banner_bg_image));
    return builder.replace(0, 2, "BaseBannerInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BaseBannerInfo, Builder> {
    public String banner_id;

    public String banner_bg_image;

    /**
     * Empty-string defaults let build() succeed without any setter call.
     */
    public Builder() {
      banner_id = DEFAULT_BANNER_ID;
      banner_bg_image = DEFAULT_BANNER_BG_IMAGE;
    }

    /**
     * A null argument is accepted here but makes build() throw.
     */
    public Builder banner_id(String banner_id) {
      this.banner_id = banner_id;
      return this;
    }

    public Builder banner_bg_image(String banner_bg_image) {
      this.banner_bg_image = banner_bg_image;
      return this;
    }

    @Override
    public BaseBannerInfo build() {
      return new BaseBannerInfo(banner_id, banner_bg_image, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BaseBannerInfo extends ProtoAdapter<BaseBannerInfo> {
    public ProtoAdapter_BaseBannerInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BaseBannerInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.BaseBannerInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BaseBannerInfo value) {
      // Uses the same default tests as encode, so the size matches the bytes written. With
      // banner_id "ab" and an empty image this is 1 key byte + 1 length byte + 2 content bytes =
      // 4.
      return (Objects.equals(value.banner_id, DEFAULT_BANNER_ID) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.banner_id))
          + (Objects.equals(value.banner_bg_image, DEFAULT_BANNER_BG_IMAGE) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.banner_bg_image))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BaseBannerInfo value) throws IOException {
      // Empty strings are skipped; the order is tag 1, then tag 2, then the unknown bytes.
      if (!Objects.equals(value.banner_id, DEFAULT_BANNER_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.banner_id);
      if (!Objects.equals(value.banner_bg_image, DEFAULT_BANNER_BG_IMAGE)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.banner_bg_image);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BaseBannerInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // A repeated tag overwrites the earlier value, and any tag other than 1 or 2 is kept as
      // unknown.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.banner_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.banner_bg_image(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BaseBannerInfo redact(BaseBannerInfo value) {
      // Neither string is marked redacted, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
