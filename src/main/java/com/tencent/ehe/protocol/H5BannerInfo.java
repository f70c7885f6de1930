/*
 * Holds an immutable protobuf message pairing an optional nested BaseBannerInfo with a url string,
 * and converts it to and from wire bytes through a Wire ProtoAdapter. Instances come from either
 * constructor or from Builder.build(), which hands the fields and any collected unknown fields to
 * the full constructor. decode fills a fresh Builder tag by tag and finishes with build(). encode
 * and encodedSize skip each field that holds its default (a null message or an empty string) by
 * the same rule, so the size they compute matches the bytes written.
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

public final class H5BannerInfo extends Message<H5BannerInfo, H5BannerInfo.Builder> {
  public static final ProtoAdapter<H5BannerInfo> ADAPTER = new ProtoAdapter_H5BannerInfo();

  private static final long serialVersionUID = 0L;

  /**
   * May be null, meaning absent: it is then not encoded, adds nothing to the size and is left out
   * of toString.
   */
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
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String url;

  public H5BannerInfo(BaseBannerInfo base_banner_info, String url) {
    this(base_banner_info, url, ByteString.EMPTY);
  }

  /**
   * Rejects a null url with IllegalArgumentException, so a Builder whose url was set to null fails
   * in build(); a null base_banner_info is accepted.
   */
  public H5BannerInfo(BaseBannerInfo base_banner_info, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_banner_info = base_banner_info;
    if (url == null) {
      throw new IllegalArgumentException("url == null");
    }
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_banner_info = base_banner_info;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof H5BannerInfo)) return false;
    H5BannerInfo o = (H5BannerInfo) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_banner_info, o.base_banner_info)
        && com.squareup.wire.internal.Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // result that is exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_banner_info != null ? base_banner_info.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_banner_info != null) builder.append(", base_banner_info=").append(base_banner_info);
    if (url != null) builder.append(", url=").append(com.squareup.wire.internal.Internal.sanitize(url));
    // url is never null after construction, so there is always a leading ", " for replace(0, 2,
    // ...) to overwrite with the class name.
    return builder.replace(0, 2, "H5BannerInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<H5BannerInfo, Builder> {
    public BaseBannerInfo base_banner_info;

    public String url;

    /**
     * Starting url at "" lets a builder that never sets it pass the constructor's null check and
     * encode with no tag 2.
     */
    public Builder() {
      url = "";
    }

    public Builder base_banner_info(BaseBannerInfo base_banner_info) {
      this.base_banner_info = base_banner_info;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public H5BannerInfo build() {
      return new H5BannerInfo(base_banner_info, url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_H5BannerInfo extends ProtoAdapter<H5BannerInfo> {
    public ProtoAdapter_H5BannerInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, H5BannerInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.H5BannerInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(H5BannerInfo value) {
      int size = 0;
      size += !Objects.equals(value.base_banner_info, null) ? BaseBannerInfo.ADAPTER.encodedSizeWithTag(1, value.base_banner_info) : 0;
      size += !Objects.equals(value.url, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, H5BannerInfo value) throws IOException {
      if (!Objects.equals(value.base_banner_info, null)) BaseBannerInfo.ADAPTER.encodeWithTag(writer, 1, value.base_banner_info);
      if (!Objects.equals(value.url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public H5BannerInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier nested message rather than merging into it, and
          // a repeated tag 2 likewise keeps the last string read.
          case 1: builder.base_banner_info(BaseBannerInfo.ADAPTER.decode(reader)); break;
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public H5BannerInfo redact(H5BannerInfo value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted through its own adapter, and unknown fields are cleared, so
      // the copy keeps only known fields.
      if (builder.base_banner_info != null) builder.base_banner_info = BaseBannerInfo.ADAPTER.redact(builder.base_banner_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
