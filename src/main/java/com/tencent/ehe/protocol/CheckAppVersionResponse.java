/*
 * Defines the reply to a version check: a flag saying whether a newer version exists, plus
 * optional details about that version. The nested adapter encodes, decodes and measures the
 * message in proto3 style. A field that holds its default value (false or null) is left off the
 * wire, and decoding starts from those same defaults, so absent and default values read back the
 * same. Unrecognised fields are kept as raw bytes and written back after the known ones.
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

public final class CheckAppVersionResponse extends Message<CheckAppVersionResponse, CheckAppVersionResponse.Builder> {
  public static final ProtoAdapter<CheckAppVersionResponse> ADAPTER = new ProtoAdapter_CheckAppVersionResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 is written only when the value is true, because false is the proto3 identity value.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      jsonName = "hasNewVersion",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final boolean has_new_version;

  /**
   * Tag 2 may be null; null is treated as absent and is never encoded.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.AppVersionInfo#ADAPTER",
      jsonName = "versionInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final AppVersionInfo version_info;

  public CheckAppVersionResponse(boolean has_new_version,
                                 AppVersionInfo version_info) {
    this(has_new_version, version_info, ByteString.EMPTY);
  }

  /**
   * Unlike the known fields, the unknown-field bytes are passed to the base Message, which owns
   * them.
   */
  public CheckAppVersionResponse(boolean has_new_version,
                                 AppVersionInfo version_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_new_version = has_new_version;
    this.version_info = version_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_new_version = has_new_version;
    builder.version_info = version_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckAppVersionResponse)) return false;
    CheckAppVersionResponse o = (CheckAppVersionResponse) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(has_new_version, o.has_new_version)
        && com.squareup.wire.internal.Internal.equals(version_info, o.version_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not computed yet", so a
    // hash that really comes out as 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Boolean.hashCode(has_new_version);
      result = result * 37 + (version_info != null ? version_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " written here is later swapped for the class-name prefix by replace(0, 2,
    // ...), giving e.g. "CheckAppVersionResponse{has_new_version=true}" when version_info is null.
    builder.append(", has_new_version=").append(has_new_version);
    if (version_info != null) builder.append(", version_info=").append(version_info);
    return builder.replace(0, 2, "CheckAppVersionResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckAppVersionResponse, Builder> {
    public boolean has_new_version;

    public AppVersionInfo version_info;

    public Builder() {
      // Matches the wire default, so a decoded message with no tag 1 reads back as false.
      has_new_version = false;
    }

    public Builder has_new_version(boolean has_new_version) {
      this.has_new_version = has_new_version;
      return this;
    }

    public Builder version_info(AppVersionInfo version_info) {
      this.version_info = version_info;
      return this;
    }

    @Override
    public CheckAppVersionResponse build() {
      return new CheckAppVersionResponse(has_new_version,
                                         version_info,
                                         super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckAppVersionResponse extends ProtoAdapter<CheckAppVersionResponse> {
    public ProtoAdapter_CheckAppVersionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckAppVersionResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.CheckAppVersionResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CheckAppVersionResponse value) {
      // Must count exactly the bytes that encode writes. Example: true with no version_info and no
      // unknown fields gives a one-byte key plus a one-byte varint, 2 bytes in total.
      return (Objects.equals(value.has_new_version, Boolean.FALSE) ? 0 : ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_new_version))
          + (Objects.equals(value.version_info, null) ? 0 : AppVersionInfo.ADAPTER.encodedSizeWithTag(2, value.version_info))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckAppVersionResponse value) throws IOException {
      // Known fields go first in tag order and the raw unknown bytes go last.
      if (!Objects.equals(value.has_new_version, Boolean.FALSE)) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_new_version);
      if (!Objects.equals(value.version_info, null)) AppVersionInfo.ADAPTER.encodeWithTag(writer, 2, value.version_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckAppVersionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag simply calls the setter again, so its last occurrence replaces any earlier
      // one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.has_new_version(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.version_info(AppVersionInfo.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CheckAppVersionResponse redact(CheckAppVersionResponse value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted through its own adapter before the unknown fields of this
      // message are cleared.
      if (builder.version_info != null) builder.version_info = AppVersionInfo.ADAPTER.redact(builder.version_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
