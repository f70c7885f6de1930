/*
 * Carries the reply to an item exchange as a proto3 Wire message with a nested response header and
 * a result string. The message is immutable: newBuilder() copies both fields and the unknown bytes
 * into a Builder, and its build() calls the full constructor again. The nested adapter sizes,
 * writes and reads tags 1 and 2 and leaves out a null header or an empty result, so a decoded
 * reply with no tag 2 has award_result set to "".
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

public final class ExchangeMallItemResponse extends Message<ExchangeMallItemResponse, ExchangeMallItemResponse.Builder> {
  public static final ProtoAdapter<ExchangeMallItemResponse> ADAPTER = new ProtoAdapter_ExchangeMallItemResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
          tag = 1,
          adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
          label = WireField.Label.OMIT_IDENTITY,
          jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * After construction award_result is never null; "" means no result and costs no bytes on the
   * wire.
   */
  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.OMIT_IDENTITY,
          jsonName = "awardResult"
  )
  public final String award_result;

  public ExchangeMallItemResponse(BaseResponse base_response, String award_result) {
    this(base_response, award_result, ByteString.EMPTY);
  }

  /**
   * A null base_response is allowed, but a null award_result throws IllegalArgumentException,
   * which a Builder reaches if award_result(null) was called before build().
   */
  public ExchangeMallItemResponse(BaseResponse base_response, String award_result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    if (award_result == null) {
      throw new IllegalArgumentException("award_result == null");
    }
    this.award_result = award_result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.award_result = award_result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExchangeMallItemResponse)) return false;
    ExchangeMallItemResponse o = (ExchangeMallItemResponse) other;
    // Unknown bytes are compared too, so replies that differ only in unrecognized wire data are
    // not equal.
    return unknownFields().equals(o.unknownFields())
            && Internal.equals(base_response, o.base_response)
            && Internal.equals(award_result, o.award_result);
  }

  @Override
  public int hashCode() {
    // The cache uses 0 as "not yet computed", so a hash that comes out as 0 is recomputed on every
    // call; the final fields keep the result stable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (award_result != null ? award_result.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (award_result != null) builder.append(", award_result=").append(Internal.sanitize(award_result));
    // award_result is never null, so at least ", award_result=" is appended and replace(0, 2)
    // always strips a real ", " prefix. Example: a reply with no header and result "ok" prints as
    // "ExchangeMallItemResponse{award_result=ok}".
    return builder.replace(0, 2, "ExchangeMallItemResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExchangeMallItemResponse, Builder> {
    public BaseResponse base_response;

    public String award_result;

    public Builder() {
      // "" is the proto3 default the adapter omits, so a Builder that never sets a result still
      // builds.
      award_result = "";
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder award_result(String award_result) {
      this.award_result = award_result;
      return this;
    }

    @Override
    public ExchangeMallItemResponse build() {
      return new ExchangeMallItemResponse(base_response, award_result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExchangeMallItemResponse extends ProtoAdapter<ExchangeMallItemResponse> {
    public ProtoAdapter_ExchangeMallItemResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ExchangeMallItemResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.ExchangeMallItemResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ExchangeMallItemResponse value) {
      // Example: award_result "ok" with no header and no unknown bytes costs key byte 18 (2 << 3 |
      // 2), one length byte and 2 characters, 4 bytes in all.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
              + (Objects.equals(value.award_result, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.award_result))
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExchangeMallItemResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.award_result, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.award_result);
      // Unknown bytes go last, so tags this class does not declare are written back out after a
      // decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExchangeMallItemResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // A repeated tag 2 overwrites the earlier value, so the last string read wins.
          case 2: builder.award_result(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ExchangeMallItemResponse redact(ExchangeMallItemResponse value) {
      // Only the nested header is redacted and unknown bytes are dropped; award_result is kept
      // unchanged.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
