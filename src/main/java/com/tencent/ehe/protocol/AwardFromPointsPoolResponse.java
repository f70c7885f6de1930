/*
 * A response message that pairs the shared response data (tag 1) with points-pool information (tag
 * 2), plus any unknown fields. Instances are immutable and are changed through newBuilder and
 * build, which carry both fields and the unknown bytes across. The nested adapter handles bytes,
 * delegating each nested field to its type's ADAPTER. Each null field is left out of both size and
 * output and decodes back as null, so both fields are optional in practice.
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

public final class AwardFromPointsPoolResponse extends Message<AwardFromPointsPoolResponse, AwardFromPointsPoolResponse.Builder> {
  /**
   * Stateless codec shared by all instances and passed to the superclass.
   */
  public static final ProtoAdapter<AwardFromPointsPoolResponse> ADAPTER = new ProtoAdapter_AwardFromPointsPoolResponse();

  private static final long serialVersionUID = 0L;

  /**
   * With the OMIT_IDENTITY label, the field is written only when it is non-null, as the adapter's
   * null checks below enforce.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * 积分池信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.PointsPoolInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "pointsPoolInfo"
  )
  public final PointsPoolInfo points_pool_info;

  /**
   * Convenience form with no unknown fields; the three-argument constructor keeps the bytes found
   * by decode.
   */
  public AwardFromPointsPoolResponse(BaseResponse base_response, PointsPoolInfo points_pool_info) {
    this(base_response, points_pool_info, ByteString.EMPTY);
  }

  public AwardFromPointsPoolResponse(BaseResponse base_response, PointsPoolInfo points_pool_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.points_pool_info = points_pool_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.points_pool_info = points_pool_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AwardFromPointsPoolResponse)) return false;
    AwardFromPointsPoolResponse o = (AwardFromPointsPoolResponse) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && com.squareup.wire.internal.Internal.equals(points_pool_info, o.points_pool_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, where 0 means unset, so a computed 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      // The fields fold in order, result * 37 + hash, so swapping their values usually changes the
      // hash; a null field adds 0.
      result = result * 37 + (points_pool_info != null ? points_pool_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (points_pool_info != null) builder.append(", points_pool_info=").append(points_pool_info);
    // Each entry begins with ", ", which the prefix replaces: two fields A and B give
    // "AwardFromPointsPoolResponse{base_response=A, points_pool_info=B}", and none give
    // "AwardFromPointsPoolResponse{}".
    StringBuilder replace = builder.replace(0, 2, "AwardFromPointsPoolResponse{");
    replace.append('}');
    return replace.toString();
  }

  public static final class Builder extends Message.Builder<AwardFromPointsPoolResponse, Builder> {
    public BaseResponse base_response;

    /**
     * 积分池信息
     */
    public PointsPoolInfo points_pool_info;

    public Builder() {
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    /**
     * 积分池信息
     */
    public Builder points_pool_info(PointsPoolInfo points_pool_info) {
      this.points_pool_info = points_pool_info;
      return this;
    }

    @Override
    public AwardFromPointsPoolResponse build() {
      return new AwardFromPointsPoolResponse(base_response, points_pool_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AwardFromPointsPoolResponse extends ProtoAdapter<AwardFromPointsPoolResponse> {
    public ProtoAdapter_AwardFromPointsPoolResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AwardFromPointsPoolResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.AwardFromPointsPoolResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AwardFromPointsPoolResponse value) {
      // Each present field counts its tag, length prefix and body, and each null field counts 0,
      // matching what encode writes.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + (Objects.equals(value.points_pool_info, null) ? 0 : PointsPoolInfo.ADAPTER.encodedSizeWithTag(2, value.points_pool_info))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AwardFromPointsPoolResponse value) throws IOException {
      // Fields are written in tag order, 1 then 2, and the unknown bytes come last.
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.points_pool_info, null)) PointsPoolInfo.ADAPTER.encodeWithTag(writer, 2, value.points_pool_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AwardFromPointsPoolResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        // -1 ends the loop once this message's bytes are used up.
        if (tag == -1) break;
        switch (tag) {
          // A repeated tag overwrites the earlier value in the builder, so the last one wins.
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.points_pool_info(PointsPoolInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept so that re-encoding preserves them.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // This closes the scope opened by beginMessage and must run after the loop so that every
      // buffered unknown field is returned.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AwardFromPointsPoolResponse redact(AwardFromPointsPoolResponse value) {
      // Each non-null nested message is redacted through its own adapter before the unknown bytes
      // are cleared.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.points_pool_info != null) builder.points_pool_info = PointsPoolInfo.ADAPTER.redact(builder.points_pool_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
