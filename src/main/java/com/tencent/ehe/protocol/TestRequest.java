/*
 * Immutable proto3 message carrying one optional BaseRequest under tag 1, serialized with the Wire
 * library; it has the same shape as SubmitUserActionRequest without the action list. It is built
 * from the constructors or a Builder, and newBuilder() turns an instance back into a Builder. The
 * nested ADAPTER handles size, encode, decode and redact. Fields it doesn't know are held in
 * unknownFields and written back out on encode.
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

public final class TestRequest extends Message<TestRequest, TestRequest.Builder> {
  public static final ProtoAdapter<TestRequest> ADAPTER = new ProtoAdapter_TestRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null means unset, and it is then omitted from encoding, toString and the hash.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  public TestRequest(BaseRequest base_request) {
    // A message built in code starts with no unknown fields.
    this(base_request, ByteString.EMPTY);
  }

  public TestRequest(BaseRequest base_request, ByteString unknownFields) {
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
    if (!(other instanceof TestRequest)) return false;
    TestRequest o = (TestRequest) other;
    // Unknown fields count toward equality, so two requests with an equal base_request still
    // differ if one was decoded with extra fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(base_request, o.base_request);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once into the inherited cache field. A result of 0 can't be told apart from not
    // computed, so it is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    // Drops the leading ", " of the first part, so with no base_request the result is
    // "TestRequest{}".
    return builder.replace(0, 2, "TestRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_TestRequest extends ProtoAdapter<TestRequest> {
    public ProtoAdapter_TestRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TestRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.TestRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TestRequest value) {
      // Must agree with encode: a null base_request adds nothing, so an empty request sizes to its
      // unknown-field bytes alone.
      return (value.base_request != null ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TestRequest value)
        throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TestRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A later tag 1 overwrites an earlier one, and any other tag is read as an unknown field
          // and kept.
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TestRequest redact(TestRequest value) {
      Builder builder = value.newBuilder();
      // The nested request is redacted by its own adapter and unknown fields are cleared, leaving
      // only redacted known data.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<TestRequest, Builder> {
    public BaseRequest base_request;

    public Builder() {
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    @Override
    public TestRequest build() {
      return new TestRequest(base_request, super.buildUnknownFields());
    }
  }
}
