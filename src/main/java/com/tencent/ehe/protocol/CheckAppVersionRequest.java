/*
 * Defines a protobuf request message with no declared fields, so its whole content is whatever
 * unknown fields it was decoded with. Its Wire adapter keeps those bytes unread and writes them
 * back unchanged. Equality, hashing and building all depend only on those unknown fields.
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

public final class CheckAppVersionRequest extends Message<CheckAppVersionRequest, CheckAppVersionRequest.Builder> {
  public static final ProtoAdapter<CheckAppVersionRequest> ADAPTER = new ProtoAdapter_CheckAppVersionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * An empty ByteString gives the message with no content, which encodes to zero bytes.
   */
  public CheckAppVersionRequest() {
    this(ByteString.EMPTY);
  }

  public CheckAppVersionRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    // Two requests are equal exactly when their retained unknown-field bytes match, since there is
    // nothing else to compare.
    if (other == this) return true;
    if (!(other instanceof CheckAppVersionRequest)) return false;
    CheckAppVersionRequest o = (CheckAppVersionRequest) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, ...) only inserts the prefix and always yields
    // "CheckAppVersionRequest{}".
    return builder.replace(0, 2, "CheckAppVersionRequest{").append('}').toString();
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<CheckAppVersionRequest, Builder> {
    @Override
    public CheckAppVersionRequest build() {
      // The only thing carried into the new message is the unknown fields gathered through
      // addUnknownFields.
      return new CheckAppVersionRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckAppVersionRequest extends ProtoAdapter<CheckAppVersionRequest> {
    public ProtoAdapter_CheckAppVersionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckAppVersionRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.CheckAppVersionRequest", Syntax.PROTO_3, null);
    }

    @Override
    public CheckAppVersionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag counts as unknown here: each field is read through readUnknownField and
      // collected, so a payload with extra fields survives a decode and re-encode.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        reader.readUnknownField(tag);
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, CheckAppVersionRequest value) throws IOException {
      // Writes the retained raw field bytes verbatim, which makes encodedSize simply their length.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(CheckAppVersionRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public CheckAppVersionRequest redact(CheckAppVersionRequest value) {
      // Dropping the unknown fields leaves nothing, so redaction always returns an empty request.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
