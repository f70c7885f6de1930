/*
 * Defines an immutable proto3 message carrying a balance string and an unsigned 64-bit update
 * time, plus any unrecognised wire bytes. Builders start from the defaults "" and 0; the nested
 * adapter's decode fills one from the reader and calls build(), while encodedSize and encode write
 * only non-default fields followed by the stored unknown bytes. The constructor rejects a null
 * balance but accepts any long for updated_at.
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
 * 积分模型定义
 */
public final class PointsInfo extends Message<PointsInfo, PointsInfo.Builder> {
  public static final ProtoAdapter<PointsInfo> ADAPTER = new ProtoAdapter_PointsInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 账户余额
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String balance;

  /**
   * 更新时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "updatedAt"
  )
  public final long updated_at;

  public PointsInfo(String balance, long updated_at) {
    this(balance, updated_at, ByteString.EMPTY);
  }

  /**
   * Only balance is null-checked; updated_at is a primitive, so a missing time simply reads as 0.
   */
  public PointsInfo(String balance, long updated_at, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (balance == null) {
      throw new IllegalArgumentException("balance == null");
    }
    this.balance = balance;
    this.updated_at = updated_at;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.balance = balance;
    builder.updated_at = updated_at;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PointsInfo)) return false;
    PointsInfo o = (PointsInfo) other;
    // updated_at is boxed for Internal.equals, and the unknown bytes must match as well as both
    // fields.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(balance, o.balance)
        && com.squareup.wire.internal.Internal.equals(updated_at, o.updated_at);
  }

  @Override
  public int hashCode() {
    // The hash is (unknownFields hash * 37 + balance hash) * 37 + Long.hashCode(updated_at),
    // cached in the inherited field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (balance != null ? balance.hashCode() : 0);
      result = result * 37 + Long.hashCode(updated_at);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (balance != null) {
      builder.append(", balance=");
      builder.append(com.squareup.wire.internal.Internal.sanitize(balance));
    }
    // Appended unconditionally, so the buffer starts with ", " for replace to swap, e.g.
    // PointsInfo{balance=..., updated_at=0}.
    builder.append(", updated_at=").append(updated_at);
    return builder.replace(0, 2, "PointsInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PointsInfo, Builder> {
    public String balance;

    public long updated_at;

    /**
     * These defaults are the values encode omits, so decode leaves absent fields at "" and 0.
     */
    public Builder() {
      balance = "";
      updated_at = 0L;
    }

    /**
     * 账户余额
     */
    public Builder balance(String balance) {
      this.balance = balance;
      return this;
    }

    /**
     * 更新时间
     */
    public Builder updated_at(long updated_at) {
      this.updated_at = updated_at;
      return this;
    }

    @Override
    public PointsInfo build() {
      // A null balance set through the setter fails here with IllegalArgumentException.
      return new PointsInfo(balance, updated_at, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PointsInfo extends ProtoAdapter<PointsInfo> {
    public ProtoAdapter_PointsInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PointsInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.PointsInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PointsInfo value) {
      int size = 0;
      if (!Objects.equals(value.balance, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.balance );
      // Objects.equals boxes updated_at, so only exactly 0 is skipped. UINT64 treats the long's
      // bits as unsigned: a value of 1 costs two bytes (key plus one varint byte), while any
      // negative long needs ten varint bytes.
      if (!Objects.equals(value.updated_at, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.updated_at);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PointsInfo value) throws IOException {
      if (!Objects.equals(value.balance, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.balance);
      // Same conditions and tag order as encodedSize, with the unknown bytes written last; the two
      // must stay in step.
      if (!Objects.equals(value.updated_at, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.updated_at);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PointsInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value; unrecognised tags are read into the
      // unknown-field buffer.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.balance(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            // UINT64 yields the raw 64 bits, so times above Long.MAX_VALUE arrive as negative
            // longs.
            builder.updated_at(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PointsInfo redact(PointsInfo value) {
      // Copies balance and updated_at unchanged and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
