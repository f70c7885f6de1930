/*
 * Models a request message with no declared fields, as a proto3 Wire type. Its whole content is
 * the unknown-field bytes. The adapter sizes and writes exactly those bytes, decoding collects
 * every tag into them, and equality and hashing depend on them alone. Any bytes received are
 * therefore carried through a decode and re-encode unchanged.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class FeatureFlagsRequest extends Message<FeatureFlagsRequest, FeatureFlagsRequest.Builder> {
  public static final ProtoAdapter<FeatureFlagsRequest> ADAPTER = new ProtoAdapter_FeatureFlagsRequest();

  private static final long serialVersionUID = 0L;

  public FeatureFlagsRequest() {
    this(ByteString.EMPTY);
  }

  public FeatureFlagsRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeatureFlagsRequest)) return false;
    FeatureFlagsRequest o = (FeatureFlagsRequest) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // Unlike the messages with fields, this hash is not cached; it is recomputed from the unknown
    // bytes on every call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty and StringBuilder.replace clamps the end index to the length, so this
    // yields "FeatureFlagsRequest{}" whatever unknown bytes are held.
    return builder.replace(0, 2, "FeatureFlagsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FeatureFlagsRequest, Builder> {
    @Override
    public FeatureFlagsRequest build() {
      return new FeatureFlagsRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeatureFlagsRequest extends ProtoAdapter<FeatureFlagsRequest> {
    public ProtoAdapter_FeatureFlagsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, FeatureFlagsRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.FeatureFlagsRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(FeatureFlagsRequest value) {
      // With nothing else to count, the size is the length of the unknown bytes, 0 for a freshly
      // constructed request.
      return 0 + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeatureFlagsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeatureFlagsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Every tag goes to this branch because no field is declared. reader.endMessageAndGetUnknownFields(token) is then
          // added as unknown fields.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FeatureFlagsRequest redact(FeatureFlagsRequest value) {
      // Unknown fields are the only content, so redacting always yields an empty message equal to
      // new FeatureFlagsRequest().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
