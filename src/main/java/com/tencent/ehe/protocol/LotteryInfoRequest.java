/*
 * Wire protobuf message that carries one int64 lottery id as field 1, with a Builder for edits and
 * a nested ProtoAdapter for binary encoding. Instances are immutable: to change one, call
 * newBuilder, set the id and call build, which also carries over unknown fields so they survive a
 * decode and re-encode. The adapter writes the id only when it is non-zero, as proto3 expects. On
 * decode an absent field leaves the Builder's 0 default in place.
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
 * 获取抽奖信息时需要的信息
 */
public final class LotteryInfoRequest extends Message<LotteryInfoRequest, LotteryInfoRequest.Builder> {
  /**
   * Single adapter instance handed to the superclass by both constructors; encoding, decoding and
   * redaction of this type all run through it.
   */
  public static final ProtoAdapter<LotteryInfoRequest> ADAPTER = new ProtoAdapter_LotteryInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * 抽奖id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "lotteryId"
  )
  public final long lottery_id;

  public LotteryInfoRequest(long lottery_id) {
    this(lottery_id, ByteString.EMPTY);
  }

  public LotteryInfoRequest(long lottery_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lottery_id = lottery_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lottery_id = lottery_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryInfoRequest)) return false;
    LotteryInfoRequest o = (LotteryInfoRequest) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(Long.valueOf(lottery_id), Long.valueOf(o.lottery_id));
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not computed yet", so a
    // message whose real hash is 0 recomputes it on every call; this is sound only because the
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(lottery_id);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lottery_id=").append(lottery_id);
    // Each field is appended with a leading ", "; replacing those first two characters with the
    // type name and brace gives, for id 42, LotteryInfoRequest{lottery_id=42}.
    return builder.replace(0, 2, "LotteryInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LotteryInfoRequest, Builder> {
    /**
     * 抽奖id
     */
    public long lottery_id;

    public Builder() {
      this.lottery_id = 0L;
    }

    /**
     * 抽奖id
     */
    public Builder lottery_id(long lottery_id) {
      this.lottery_id = lottery_id;
      return this;
    }

    @Override
    public LotteryInfoRequest build() {
      return new LotteryInfoRequest(lottery_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LotteryInfoRequest extends ProtoAdapter<LotteryInfoRequest> {
    public ProtoAdapter_LotteryInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LotteryInfoRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.LotteryInfoRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(LotteryInfoRequest value) {
      // A zero id costs nothing, so the default message is only its unknown bytes; lottery_id 300
      // costs 1 key byte plus a 2-byte varint, 3 bytes in all, and a negative id takes a 10-byte
      // varint.
      return (Objects.equals(value.lottery_id, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(1, value.lottery_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LotteryInfoRequest value) throws IOException {
      // Must skip exactly the case that encodedSize counts as 0, or the written length would not
      // match the computed size.
      if (!Objects.equals(value.lottery_id, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lottery_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LotteryInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message; if tag 1 appears twice,
      // the later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lottery_id(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage gathers the bytes of every tag skipped in the default branch,
      // so they are re-emitted by encode.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public LotteryInfoRequest redact(LotteryInfoRequest value) {
      // Redaction only drops unknown fields; the id is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
