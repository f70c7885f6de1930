/*
 * Defines an immutable proto3 message carrying an optional nested BaseRequest and a non-null text
 * content, plus the Wire ProtoAdapter that converts it to and from protobuf bytes. Messages come
 * from the constructors or from Builder. The adapter's decode fills a Builder tag by tag and then
 * calls build, so parsed and hand-built messages pass the same null check on content. Encoding
 * leaves out fields that hold their proto3 default (null message, empty string) and appends any
 * unknown fields kept from decoding, so those bytes survive a round trip.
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

public final class FeedbackRequest extends Message<FeedbackRequest, FeedbackRequest.Builder> {
  /**
   * Shared adapter handed to Message in the constructor, so the instance's inherited encode and
   * decode support goes through it.
   */
  public static final ProtoAdapter<FeedbackRequest> ADAPTER = new ProtoAdapter_FeedbackRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null stands for an absent field here; encode writes tag 1 only when this is non-null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String content;

  /**
   * Starts with no unknown fields, but still throws IllegalArgumentException when content is null.
   */
  public FeedbackRequest(BaseRequest base_request, String content) {
    this(base_request, content, ByteString.EMPTY);
  }

  public FeedbackRequest(BaseRequest base_request, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // Null is rejected rather than defaulted. Builder starts content at "", so a build that never
    // sets it passes, but Builder.content(null) followed by build throws.
    if (content == null) {
      throw new IllegalArgumentException("content == null");
    }
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.content = content;
    // Unknown fields are copied as well, so a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedbackRequest)) return false;
    FeedbackRequest o = (FeedbackRequest) other;
    // Unknown fields take part in equality, so two requests with the same base_request and content
    // but different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result and 0 means "not computed yet",
    // so a hash that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (content != null) builder.append(", content=").append(Internal.sanitize(content));
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the class prefix. For example, base_request null and content "hi" gives ",
    // content=hi", which becomes "FeedbackRequest{content=hi}".
    return builder.replace(0, 2, "FeedbackRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FeedbackRequest, Builder> {
    public BaseRequest base_request;

    public String content;

    public Builder() {
      content = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public FeedbackRequest build() {
      return new FeedbackRequest(base_request, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedbackRequest extends ProtoAdapter<FeedbackRequest> {
    public ProtoAdapter_FeedbackRequest() {
      // LENGTH_DELIMITED because an embedded message is written with a length prefix. The type URL
      // names the message when it is packed into google.protobuf.Any.
      super(
          FieldEncoding.LENGTH_DELIMITED, 
          FeedbackRequest.class, 
          "type.googleapis.com/com.tencent.ehe.protocol.FeedbackRequest", 
          Syntax.PROTO_3, 
          null
      );
    }

    @Override
    public int encodedSize(FeedbackRequest value) {
      // This must skip exactly the same fields as encode, or the size will not match the bytes
      // written. For content "hi": 1 tag byte + 1 length byte + 2 data bytes = 4.
      int size = 0;
      if (!Objects.equals(value.base_request, null)) {
        size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      }
      // Empty content is the proto3 default and is not written. On decode, a missing tag 2 leaves
      // the Builder's "", so the round trip gives "" again.
      if (!Objects.equals(value.content, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, FeedbackRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) {
        BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      }
      if (!Objects.equals(value.content, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedbackRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes. If a tag appears twice, the later
      // value wins because the setter overwrites the earlier one.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            builder.base_request(BaseRequest.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.content(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognized tags are buffered by the reader and returned by
            // endMessageAndGetUnknownFields, so they stay attached to the result.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FeedbackRequest redact(FeedbackRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted and content is copied as is. The retained unknown
      // bytes are then dropped.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
