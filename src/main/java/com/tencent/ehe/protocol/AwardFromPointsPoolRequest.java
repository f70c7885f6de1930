/*
 * A request message with one nested field, the shared request data under tag 1, plus any unknown
 * fields. Instances are immutable: changes go through newBuilder, which copies the field and
 * unknown bytes into a Builder whose build makes a new instance. The nested adapter converts to
 * and from bytes and delegates the nested message to BaseRequest.ADAPTER; a null field is left out
 * of both size and output, so it decodes back as null.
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

public final class AwardFromPointsPoolRequest extends Message<AwardFromPointsPoolRequest, AwardFromPointsPoolRequest.Builder> {
  /**
   * Stateless codec shared by all instances and passed to the superclass.
   */
  public static final ProtoAdapter<AwardFromPointsPoolRequest> ADAPTER = new ProtoAdapter_AwardFromPointsPoolRequest();

  private static final long serialVersionUID = 0L;

  /**
   * 请求公共数据
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  public AwardFromPointsPoolRequest(BaseRequest base_request) {
    this(base_request, ByteString.EMPTY);
  }

  public AwardFromPointsPoolRequest(BaseRequest base_request, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AwardFromPointsPoolRequest)) return false;
    AwardFromPointsPoolRequest o = (AwardFromPointsPoolRequest) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // hash that really is 0 gets recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 mixes the field's hash into the unknown-field hash, and a null field
      // adds 0.
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    // Every appended entry starts with ", ", and replacing characters 0 to 2 swaps that for the
    // prefix: ", base_request=X" becomes "AwardFromPointsPoolRequest{base_request=X}". With no
    // field the empty builder gives "AwardFromPointsPoolRequest{}".
    StringBuilder replace = builder.replace(0, 2, "AwardFromPointsPoolRequest{");
    replace.append('}');
    return replace.toString();
  }

  public static final class Builder extends Message.Builder<AwardFromPointsPoolRequest, Builder> {
    public BaseRequest base_request;

    public Builder() {
    }

    /**
     * 请求公共数据
     */
    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public AwardFromPointsPoolRequest build() {
      // The unknown fields gathered by addUnknownFields are folded into the new instance here.
      return new AwardFromPointsPoolRequest(base_request, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AwardFromPointsPoolRequest extends ProtoAdapter<AwardFromPointsPoolRequest> {
    public ProtoAdapter_AwardFromPointsPoolRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AwardFromPointsPoolRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.AwardFromPointsPoolRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AwardFromPointsPoolRequest value) {
      // A null field adds nothing, which matches encode skipping it. encodedSizeWithTag counts the
      // tag, the length prefix and the nested body.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AwardFromPointsPoolRequest value) throws IOException {
      // The known field is written before the unknown bytes. With a null field nothing is written
      // for tag 1, so a decoder yields null.
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AwardFromPointsPoolRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        // nextTag returns -1 when this message's bytes are used up.
        if (tag == -1) break;
        switch (tag) {
          // If tag 1 appears more than once, each later value replaces the earlier one in the
          // builder.
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered so that re-encoding keeps them.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // This must come after the loop: the token from beginMessage closes this message's scope and
      // returns the unknown bytes buffered inside it.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AwardFromPointsPoolRequest redact(AwardFromPointsPoolRequest value) {
      Builder builder = value.newBuilder();
      // The nested request is redacted through its own adapter, and the unknown bytes are then
      // dropped.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
