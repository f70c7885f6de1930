/*
 * Defines an immutable proto3 message for a points pool, holding an available-amount string and an
 * unsigned 64-bit update time along with any unrecognised wire bytes. The Builder starts at "" and
 * 0, and the nested adapter's decode fills it from the reader before calling build(). encodedSize
 * and encode skip the fields still at those defaults and append the stored unknown bytes, so their
 * conditions must match. The constructor rejects a null available string; updated_at accepts any
 * long.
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
 * 积分池模型
 */
public final class PointsPoolInfo extends Message<PointsPoolInfo, PointsPoolInfo.Builder> {
  public static final ProtoAdapter<PointsPoolInfo> ADAPTER = new ProtoAdapter_PointsPoolInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 积分池可用余额
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String available;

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

  public PointsPoolInfo(String available, long updated_at) {
    this(available, updated_at, ByteString.EMPTY);
  }

  /**
   * Every path, including Builder.build and decode, ends here; a null available throws
   * IllegalArgumentException, while updated_at needs no check.
   */
  public PointsPoolInfo(String available, long updated_at, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (available == null) {
      throw new IllegalArgumentException("available == null");
    }
    this.available = available;
    this.updated_at = updated_at;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the unknown bytes, so an unchanged copy builds into an equal
    // instance; redact depends on this.
    Builder builder = new Builder();
    builder.available = available;
    builder.updated_at = updated_at;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PointsPoolInfo)) return false;
    PointsPoolInfo o = (PointsPoolInfo) other;
    // Unknown bytes are compared first, so instances that differ only in unrecognised data are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(available, o.available)
        && com.squareup.wire.internal.Internal.equals(updated_at, o.updated_at);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited field, with 0 meaning not yet computed: start from
    // the unknown-bytes hash, then multiply by 37 and add each field's hash in tag order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (available != null ? available.hashCode() : 0);
      result = result * 37 + Long.hashCode(updated_at);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (available != null) {
      builder.append(", available=");
      builder.append(com.squareup.wire.internal.Internal.sanitize(available));
    }
    // updated_at is always appended, which guarantees the leading ", " that replace turns into the
    // class prefix, e.g. PointsPoolInfo{available=..., updated_at=0}.
    builder.append(", updated_at=").append(updated_at);
    return builder.replace(0, 2, "PointsPoolInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PointsPoolInfo, Builder> {
    public String available;

    public long updated_at;

    /**
     * Matching the values encode omits, these defaults are what absent tags decode to.
     */
    public Builder() {
      available = "";
      updated_at = 0L;
    }

    /**
     * 积分池可用余额
     */
    public Builder available(String available) {
      this.available = available;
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
    public PointsPoolInfo build() {
      // A null available given to the setter only fails here, inside the constructor.
      return new PointsPoolInfo(available, updated_at, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PointsPoolInfo extends ProtoAdapter<PointsPoolInfo> {
    public ProtoAdapter_PointsPoolInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PointsPoolInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.PointsPoolInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PointsPoolInfo value) {
      int size = 0;
      // A default field adds nothing. Example: available "5" with updated_at 0 and no unknown
      // bytes gives 3 bytes (key, length, one data byte).
      if (!Objects.equals(value.available, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.available );
      if (!Objects.equals(value.updated_at, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.updated_at);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PointsPoolInfo value) throws IOException {
      // Written in tag order with defaults left off, then the unknown bytes unchanged, so
      // unrecognised data survives a decode and encode round trip.
      if (!Objects.equals(value.available, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.available);
      if (!Objects.equals(value.updated_at, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.updated_at);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PointsPoolInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags absent from the input keep the Builder defaults, and a repeated tag keeps its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.available(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            // The raw unsigned 64 bits land in a signed long, so very large times read back as
            // negative numbers.
            builder.updated_at(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Must follow the loop; the token from beginMessage closes this message and yields the
      // unknown bytes collected for it.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PointsPoolInfo redact(PointsPoolInfo value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown bytes; available and updated_at are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
