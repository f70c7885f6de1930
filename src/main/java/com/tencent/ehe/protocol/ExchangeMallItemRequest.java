/*
 * Carries a request to exchange a mall item as a proto3 message built with the Wire library. It
 * holds a nested request header, an item id, a count and an address string. Instances are
 * immutable: newBuilder() copies every field and the unknown bytes into a mutable Builder, and
 * build() turns that back into a message through the full constructor. The nested adapter writes
 * fields 1 to 4 in tag order and skips any field still at its default, while decoding feeds each
 * tag into a fresh Builder, so absent fields come back as those same defaults.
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

public final class ExchangeMallItemRequest extends Message<ExchangeMallItemRequest, ExchangeMallItemRequest.Builder> {
  /**
   * ADAPTER is created during class initialization and handed to every instance through
   * super(ADAPTER, ...), so it is the codec that Message serialization uses for this type.
   */
  public static final ProtoAdapter<ExchangeMallItemRequest> ADAPTER = new ProtoAdapter_ExchangeMallItemRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
          tag = 1,
          adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
          label = WireField.Label.OMIT_IDENTITY,
          jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * The wire type is uint32 but the Java field is a signed int, so ids above 2147483647 read back
   * as negative numbers while the bits on the wire stay the same.
   */
  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32",
          label = WireField.Label.OMIT_IDENTITY,
          jsonName = "mallItemId"
  )
  public final int mall_item_id;

  /**
   * 一次兑换M
   */
  @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32",
          label = WireField.Label.OMIT_IDENTITY,
          jsonName = "exchangeCount"
  )
  public final int exchange_count;

  /**
   * exchange_address is the only field here that may not be null; an empty string stands for "not
   * set" and is left off the wire.
   */
  @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.OMIT_IDENTITY,
          jsonName = "exchangeAddress"
  )
  public final String exchange_address;

  public ExchangeMallItemRequest(BaseRequest base_request, int mall_item_id, int exchange_count, String exchange_address) {
    this(base_request, mall_item_id, exchange_count, exchange_address, ByteString.EMPTY);
  }

  /**
   * Builder.build() and decode both go through this constructor. base_request may be null, but a
   * null exchange_address throws IllegalArgumentException, for example when a Builder's address
   * was set to null before build().
   */
  public ExchangeMallItemRequest(BaseRequest base_request, int mall_item_id, int exchange_count, String exchange_address, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.mall_item_id = mall_item_id;
    this.exchange_count = exchange_count;
    if (exchange_address == null) {
      throw new IllegalArgumentException("exchange_address == null");
    }
    this.exchange_address = exchange_address;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.mall_item_id = mall_item_id;
    builder.exchange_count = exchange_count;
    builder.exchange_address = exchange_address;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExchangeMallItemRequest)) return false;
    ExchangeMallItemRequest o = (ExchangeMallItemRequest) other;
    // Unknown bytes take part in equality, so two requests with the same four fields but different
    // unrecognized data from the wire are not equal.
    return unknownFields().equals(o.unknownFields())
            && Internal.equals(base_request, o.base_request)
            && Internal.equals(mall_item_id, o.mall_item_id)
            && Internal.equals(exchange_count, o.exchange_count)
            && Internal.equals(exchange_address, o.exchange_address);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // result that happens to be 0 is recomputed on every call, which still gives the same answer
    // because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + Integer.hashCode(mall_item_id);
      result = result * 37 + Integer.hashCode(exchange_count);
      result = result * 37 + (exchange_address != null ? exchange_address.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    builder.append(", mall_item_id=").append(mall_item_id);
    builder.append(", exchange_count=").append(exchange_count);
    if (exchange_address != null) builder.append(", exchange_address=").append(Internal.sanitize(exchange_address));
    // Each appended part starts with ", ", so replacing the first two characters turns ",
    // mall_item_id=5, ..." into "ExchangeMallItemRequest{mall_item_id=5, ...". Both int fields are
    // always appended, so the buffer always has those two characters to replace.
    return builder.replace(0, 2, "ExchangeMallItemRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExchangeMallItemRequest, Builder> {
    public BaseRequest base_request;

    public int mall_item_id;

    public int exchange_count;

    public String exchange_address;

    /**
     * These defaults match the values the adapter omits, so a Builder with nothing set builds
     * without error and encodes to nothing but its unknown fields.
     */
    public Builder() {
      mall_item_id = 0;
      exchange_count = 0;
      exchange_address = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder mall_item_id(int mall_item_id) {
      this.mall_item_id = mall_item_id;
      return this;
    }

    public Builder exchange_count(int exchange_count) {
      this.exchange_count = exchange_count;
      return this;
    }

    public Builder exchange_address(String exchange_address) {
      this.exchange_address = exchange_address;
      return this;
    }

    @Override
    public ExchangeMallItemRequest build() {
      return new ExchangeMallItemRequest(base_request, mall_item_id, exchange_count, exchange_address, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExchangeMallItemRequest extends ProtoAdapter<ExchangeMallItemRequest> {
    public ProtoAdapter_ExchangeMallItemRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ExchangeMallItemRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.ExchangeMallItemRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ExchangeMallItemRequest value) {
      // Each field is counted only when it differs from its default, under the same conditions
      // encode uses. Example: exchange_count = 3 costs one key byte (3 << 3 = 24) plus one varint
      // byte, 2 bytes in all; exchange_address "abc" costs key byte 34, one length byte and 3
      // characters, 5 bytes in all.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
              + (Objects.equals(value.mall_item_id, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(2, value.mall_item_id))
              + (Objects.equals(value.exchange_count, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(3, value.exchange_count))
              + (Objects.equals(value.exchange_address, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.exchange_address))
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExchangeMallItemRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.mall_item_id, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.mall_item_id);
      if (!Objects.equals(value.exchange_count, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.exchange_count);
      if (!Objects.equals(value.exchange_address, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.exchange_address);
      // Unknown bytes are written after the known fields, so data under tags this class does not
      // declare survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExchangeMallItemRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be handed back to endMessageAndGetUnknownFields once
      // nextTag returns -1, which marks the end of this message's bytes.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag calls the setter again, so the last occurrence wins; for tag 1 the
          // nested header is replaced, not merged.
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.mall_item_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.exchange_count(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.exchange_address(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 to 4 go to this branch. After the loop, reader.endMessageAndGetUnknownFields(token) is added to
          // the builder as unknown fields.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ExchangeMallItemRequest redact(ExchangeMallItemRequest value) {
      // Redaction reaches only the nested header and drops the unknown bytes; item id, count and
      // address are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
