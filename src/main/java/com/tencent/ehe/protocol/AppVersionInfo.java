/*
 * Represents one app version record as an immutable proto3 message: device type, version numbers,
 * version name and description, download URL and an md5 string. Instances come from the Builder,
 * whose defaults are zero and empty strings, or from the nested adapter, which decodes bytes into
 * a Builder and then calls build(). Both paths end in the full constructor, which rejects a null
 * version_name, version_description or app_url. The adapter's encodedSize and encode must skip the
 * same fields under the same default checks, or the length prefix written for this message would
 * not match its body.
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

public final class AppVersionInfo extends Message<AppVersionInfo, AppVersionInfo.Builder> {
  /**
   * Single shared codec for this type; the Message base class receives it in the constructor and
   * uses it for serialization.
   */
  public static final ProtoAdapter<AppVersionInfo> ADAPTER = new ProtoAdapter_AppVersionInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MD5 = "";

  /**
   * OMIT_IDENTITY means a value of 0 is treated as unset and is not written, so a decoded 0 cannot
   * be told apart from an absent field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "deviceType"
  )
  public final int device_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "latestVersion"
  )
  @Deprecated
  public final int latest_version;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "versionName"
  )
  public final String version_name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "versionDescription"
  )
  public final String version_description;

  /**
   * The value is unsigned 64-bit on the wire but held in a signed long, so values above
   * Long.MAX_VALUE read as negative here.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "latestAppVersion"
  )
  public final long latest_app_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "appUrl"
  )
  public final String app_url;

  /**
   * Unlike the other fields, this one has no OMIT_IDENTITY label, the Builder gives it no default,
   * and the constructor accepts null for it.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md5;

  /**
   * Use this constructor when no unknown fields need to be carried; it passes an empty byte string
   * for them.
   */
  public AppVersionInfo(int device_type, int latest_version, String version_name,
      String version_description, long latest_app_version, String app_url, String md5) {
    this(device_type, latest_version, version_name, version_description, latest_app_version, app_url, md5, ByteString.EMPTY);
  }

  public AppVersionInfo(int device_type, int latest_version, String version_name,
      String version_description, long latest_app_version, String app_url, String md5,
      ByteString unknownFields) {
    // The adapter and the unknown fields go to the base class first, so unknownFields() and
    // serialization work for every instance.
    super(ADAPTER, unknownFields);
    this.device_type = device_type;
    this.latest_version = latest_version;
    // Each of these three string checks throws IllegalArgumentException on null, so callers must
    // pass "" to mean unset; the Builder's defaults satisfy this.
    if (version_name == null) {
      throw new IllegalArgumentException("version_name == null");
    }
    this.version_name = version_name;
    if (version_description == null) {
      throw new IllegalArgumentException("version_description == null");
    }
    this.version_description = version_description;
    this.latest_app_version = latest_app_version;
    if (app_url == null) {
      throw new IllegalArgumentException("app_url == null");
    }
    this.app_url = app_url;
    this.md5 = md5;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so build() on an unchanged
   * Builder gives an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_type = device_type;
    builder.latest_version = latest_version;
    builder.version_name = version_name;
    builder.version_description = version_description;
    builder.latest_app_version = latest_app_version;
    builder.app_url = app_url;
    builder.md5 = md5;
    // Carrying the unknown fields over keeps tags this class does not know intact through a
    // decode, edit and re-encode cycle.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppVersionInfo)) return false;
    AppVersionInfo o = (AppVersionInfo) other;
    // Unknown fields count toward equality, so two messages with the same declared fields but
    // different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(latest_version, o.latest_version)
        && Internal.equals(version_name, o.version_name)
        && Internal.equals(version_description, o.version_description)
        && Internal.equals(latest_app_version, o.latest_app_version)
        && Internal.equals(app_url, o.app_url)
        && Internal.equals(md5, o.md5);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a value
    // that really hashes to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and then adds the next field's hash in declaration order. For
      // example, with empty unknown fields (hash h) and device_type 2, the result so far is
      // h*37+2.
      result = result * 37 + Integer.hashCode(device_type);
      result = result * 37 + Integer.hashCode(latest_version);
      result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
      result = result * 37 + (version_description != null ? version_description.hashCode() : 0);
      result = result * 37 + Long.hashCode(latest_app_version);
      result = result * 37 + (app_url != null ? app_url.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", ", and the final replace swaps the first two characters for the
    // class-name prefix. For example, ", device_type=3, ..." becomes
    // "AppVersionInfo{device_type=3, ...}".
    builder.append(", device_type=").append(device_type);
    builder.append(", latest_version=").append(latest_version);
    // Internal.sanitize escapes the string before it is appended; a null md5 is left out of the
    // output.
    if (version_name != null) builder.append(", version_name=").append(Internal.sanitize(version_name));
    if (version_description != null) builder.append(", version_description=").append(Internal.sanitize(version_description));
    builder.append(", latest_app_version=").append(latest_app_version);
    if (app_url != null) builder.append(", app_url=").append(Internal.sanitize(app_url));
    if (md5 != null) builder.append(", md5=").append(Internal.sanitize(md5));
    return builder.replace(0, 2, "AppVersionInfo{").append('}').toString();
  }

  /**
   * Its fields are public and mutable, and build() validates them only through the message
   * constructor.
   */
  public static final class Builder extends Message.Builder<AppVersionInfo, Builder> {
    public int device_type;

    public int latest_version;

    public String version_name;

    public String version_description;

    public long latest_app_version;

    public String app_url;

    public String md5;

    public Builder() {
      device_type = 0;
      latest_version = 0;
      // Defaulting the required strings to "" lets build() succeed without setting them; md5 is
      // left null.
      version_name = "";
      version_description = "";
      latest_app_version = 0L;
      app_url = "";
    }

    public Builder device_type(int device_type) {
      this.device_type = device_type;
      return this;
    }

    /**
     * Carries the same deprecation as the message field, and the setter still stores the value.
     */
    @Deprecated
    public Builder latest_version(int latest_version) {
      this.latest_version = latest_version;
      return this;
    }

    public Builder version_name(String version_name) {
      this.version_name = version_name;
      return this;
    }

    public Builder version_description(String version_description) {
      this.version_description = version_description;
      return this;
    }

    public Builder latest_app_version(long latest_app_version) {
      this.latest_app_version = latest_app_version;
      return this;
    }

    public Builder app_url(String app_url) {
      this.app_url = app_url;
      return this;
    }

    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    @Override
    public AppVersionInfo build() {
      // build() throws if version_name, version_description or app_url was set to null.
      return new AppVersionInfo(device_type, latest_version, version_name, version_description, latest_app_version, app_url, md5, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AppVersionInfo extends ProtoAdapter<AppVersionInfo> {
    public ProtoAdapter_AppVersionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AppVersionInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.AppVersionInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AppVersionInfo value) {
      int size = 0;
      // Each guarded field is written only when it differs from its proto3 default (0, 0L or ""),
      // matching the OMIT_IDENTITY labels.
      if (!Objects.equals(value.device_type, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.device_type);
      if (!Objects.equals(value.latest_version, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.latest_version);
      if (!Objects.equals(value.version_name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.version_name);
      if (!Objects.equals(value.version_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.version_description);
      if (!Objects.equals(value.latest_app_version, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.latest_app_version);
      if (!Objects.equals(value.app_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_url);
      // md5 has no default check, so it is sized even when empty; the Wire adapter itself
      // contributes nothing for a null value.
      size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.md5);
      // Unknown fields are re-emitted verbatim, so their byte count is added as is.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AppVersionInfo value) throws IOException {
      // These checks must stay identical to those in encodedSize, because the two methods together
      // describe one encoding.
      if (!Objects.equals(value.device_type, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.device_type);
      if (!Objects.equals(value.latest_version, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.latest_version);
      if (!Objects.equals(value.version_name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version_name);
      if (!Objects.equals(value.version_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.version_description);
      if (!Objects.equals(value.latest_app_version, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.latest_app_version);
      if (!Objects.equals(value.app_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.md5);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppVersionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until the end of this message. A repeated tag overwrites the earlier value
      // because each setter replaces the field, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.device_type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.latest_version(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.version_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.version_description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.latest_app_version(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.app_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are collected by the reader rather than dropped, and the fields
            // gathered here are attached below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Goes through the constructor, so a decoded message always has non-null required strings,
      // because absent fields keep the Builder's "" defaults.
      return builder.build();
    }

    @Override
    public AppVersionInfo redact(AppVersionInfo value) {
      // Only the unknown fields are removed; no field of this type is marked for redaction, so
      // every declared value is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
