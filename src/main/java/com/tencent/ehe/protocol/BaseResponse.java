/*
 * Carries a two-field proto3 result, an int return code and a text error message, as an immutable
 * Wire message. Builder collects the field values, and build() passes them with any unknown fields
 * to the validating constructor. ProtoAdapter_BaseResponse converts between instances and bytes,
 * decoding through a Builder and encoding straight from the fields. Fields holding their proto3
 * default (0 or "") are left off the wire, so a default instance with no unknown fields encodes to
 * zero bytes.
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

public final class BaseResponse extends Message<BaseResponse, BaseResponse.Builder> {
  /**
   * One shared adapter is handed to the superclass in each constructor, and encoding, decoding and
   * redaction all go through it.
   */
  public static final ProtoAdapter<BaseResponse> ADAPTER = new ProtoAdapter_BaseResponse();

  private static final long serialVersionUID = 0L;

  /**
   * OMIT_IDENTITY means the value 0 is not written, and an absent field decodes to 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "retCode",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int ret_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "errMsg",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String err_msg;

  public BaseResponse(int ret_code, String err_msg) {
    this(ret_code, err_msg, ByteString.EMPTY);
  }

  /**
   * Unknown fields read during decoding are kept here so they are written back unchanged when the
   * message is re-encoded. A null err_msg is rejected, so the field is never null once built, and
   * the empty string stands for absent.
   */
  public BaseResponse(int ret_code, String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret_code = ret_code;
    if (err_msg == null) {
      throw new IllegalArgumentException("err_msg == null");
    }
    this.err_msg = err_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ret_code = ret_code;
    builder.err_msg = err_msg;
    // Unknown fields are copied too, so a round trip through the builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BaseResponse)) return false;
    BaseResponse o = (BaseResponse) other;
    // Unknown fields take part in equality, so two responses with the same code and message but
    // different extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ret_code, o.ret_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on every call, which still gives the same
    // answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(ret_code);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", ret_code=").append(ret_code);
    if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
    // Each field is appended with a leading ", ", and replacing the first two characters swaps
    // that separator for the class name. For example, code 500 and message "x" give
    // BaseResponse{ret_code=500, err_msg=x}. ret_code is always appended, so there are always two
    // characters to replace.
    return builder.replace(0, 2, "BaseResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BaseResponse, Builder> {
    public int ret_code = 0;

    /**
     * Defaults to the empty string so build() succeeds when err_msg was never set, while setting
     * it to null makes build() throw.
     */
    public String err_msg = "";

    /**
     * 返回码
     */
    public Builder ret_code(int ret_code) {
      this.ret_code = ret_code;
      return this;
    }

    /**
     * 错误原因说明
     */
    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public BaseResponse build() {
      return new BaseResponse(ret_code, err_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BaseResponse extends ProtoAdapter<BaseResponse> {
    public ProtoAdapter_BaseResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, BaseResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.BaseResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(BaseResponse value) {
      int size = 0;
      // These skip conditions must match those in encode, or the computed size will disagree with
      // the bytes written. For example, ret_code 500 costs one tag byte plus a two-byte varint, 3
      // bytes, while a negative code takes a ten-byte varint, as protobuf does for int32.
      if (!Objects.equals(value.ret_code, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret_code);
      }
      if (!Objects.equals(value.err_msg, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, BaseResponse value) throws IOException {
      if (!Objects.equals(value.ret_code, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret_code);
      }
      if (!Objects.equals(value.err_msg, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      }
      // Unknown fields are appended after the known ones in their original byte form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BaseResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Unrecognised tags are skipped and buffered
      // so that endMessageAndGetUnknownFields can hand them to the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ret_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public BaseResponse redact(BaseResponse value) {
      // Neither field is marked redacted, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
