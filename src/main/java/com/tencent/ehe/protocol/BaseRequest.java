/*
 * Immutable Wire message carrying a uin string and a scene number, with its binary codec. The
 * Builder starts both at their proto3 defaults, the constructor rejects a null uin, and the
 * adapter leaves out any field equal to its default. The scene is a uint32 on the wire but is held
 * in a signed Java int.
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

/**
 * 通用请求参数
 */
public final class BaseRequest extends Message<BaseRequest, BaseRequest.Builder> {
  public static final ProtoAdapter<BaseRequest> ADAPTER = new ProtoAdapter_BaseRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Empty uin and scene 0 are identity values: they are never encoded, and they are what a missing
   * tag decodes to.
   */
  public static final String DEFAULT_UIN = "";

  public static final int DEFAULT_SCENE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String uin;

  /**
   * Because the field is a signed int, wire values above Integer.MAX_VALUE come back negative,
   * e.g. 4294967295 decodes as -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int scene;

  public BaseRequest(String uin, int scene) {
    this(uin, scene, ByteString.EMPTY);
  }

  public BaseRequest(String uin, int scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only uin needs a check, since an int scene cannot be null.
    if (uin == null) {
      throw new IllegalArgumentException("uin == null");
    }
    this.uin = uin;
    this.scene = scene;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uin = uin;
    builder.scene = scene;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BaseRequest)) return false;
    BaseRequest o = (BaseRequest) other;
    // Scene is compared as boxed Integers, which comes down to plain int equality.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(uin, o.uin)
        && com.squareup.wire.internal.Internal.equals(Integer.valueOf(scene), Integer.valueOf(o.scene));
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uin != null ? uin.hashCode() : 0);
      result = result * 37 + Integer.hashCode(scene);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uin != null) builder.append(", uin=").append(com.squareup.wire.internal.Internal.sanitize(uin));
    // scene is printed even at 0, so the buffer always has entries before replace strips the
    // leading separator, e.g. BaseRequest{uin=, scene=0}.
    builder.append(", scene=").append(scene);
    return builder.replace(0, 2, "BaseRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BaseRequest, Builder> {
    public String uin;

    public int scene;

    public Builder() {
      uin = DEFAULT_UIN;
      scene = DEFAULT_SCENE;
    }

    public Builder uin(String uin) {
      this.uin = uin;
      return this;
    }

    public Builder scene(int scene) {
      this.scene = scene;
      return this;
    }

    @Override
    public BaseRequest build() {
      return new BaseRequest(uin, scene, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BaseRequest extends ProtoAdapter<BaseRequest> {
    public ProtoAdapter_BaseRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BaseRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.BaseRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BaseRequest value) {
      // Uses the same default tests as encode, so the size matches the bytes written. With an
      // empty uin and scene 300 this is 1 key byte + 2 varint bytes = 3.
      return (Objects.equals(value.uin, DEFAULT_UIN) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.uin))
          + (Objects.equals(Integer.valueOf(value.scene), Integer.valueOf(DEFAULT_SCENE)) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(2, Integer.valueOf(value.scene)))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BaseRequest value) throws IOException {
      if (!Objects.equals(value.uin, DEFAULT_UIN)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uin);
      if (!Objects.equals(Integer.valueOf(value.scene), Integer.valueOf(DEFAULT_SCENE))) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.scene);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BaseRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.uin(ProtoAdapter.STRING.decode(reader)); break;
          // UINT32 decode yields an Integer, and intValue unboxes it while keeping the raw 32
          // bits.
          case 2: builder.scene(ProtoAdapter.UINT32.decode(reader).intValue()); break;
          default: reader.readUnknownField(tag);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BaseRequest redact(BaseRequest value) {
      // Neither field is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
