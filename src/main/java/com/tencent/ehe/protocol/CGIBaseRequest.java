/*
 * Wraps a request as a proto3 Wire message made of an optional CGIHead, a numeric cmd, an opaque
 * byte payload and a timestamp. Callers fill a Builder and call build(), which runs the
 * constructor's null check. ProtoAdapter_CGIBaseRequest writes the fields in tag order 1 to 4 and
 * decodes by feeding each tag into a fresh Builder. The nested head is encoded, decoded and
 * redacted by CGIHead.ADAPTER, so changes to CGIHead's format flow through here. Default-valued
 * fields (null head, 0 cmd, empty payload, 0 timestamp) are left out of the bytes.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class CGIBaseRequest extends Message<CGIBaseRequest, CGIBaseRequest.Builder> {
  public static final ProtoAdapter<CGIBaseRequest> ADAPTER = new ProtoAdapter_CGIBaseRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Unlike the scalar fields, head has no non-null default. It stays null when absent from the
   * bytes or never set, and the methods here check for that.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.CGIHead#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CGIHead head;

  /**
   * Declared UINT32 but held in a Java int, so a wire value above 2147483647 reads back as a
   * negative number, and encoding writes the same 32 bits back.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int cmd;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      jsonName = "messageData",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString message_data;

  /**
   * UINT64 is held in a signed long, so values above Long.MAX_VALUE appear negative in Java while
   * keeping their bits on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  public CGIBaseRequest(CGIHead head, int cmd, ByteString message_data, long timestamp) {
    this(head, cmd, message_data, timestamp, ByteString.EMPTY);
  }

  /**
   * head may be null but message_data may not. An absent payload is ByteString.EMPTY, which the
   * Builder uses as its default.
   */
  public CGIBaseRequest(CGIHead head, int cmd, ByteString message_data, long timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head = head;
    this.cmd = cmd;
    if (message_data == null) {
      throw new IllegalArgumentException("message_data == null");
    }
    this.message_data = message_data;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head = head;
    builder.cmd = cmd;
    builder.message_data = message_data;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CGIBaseRequest)) return false;
    CGIBaseRequest o = (CGIBaseRequest) other;
    // Field comparison is null-safe through Internal.equals, and the unknown fields must match as
    // well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head, o.head)
        && Internal.equals(cmd, o.cmd)
        && Internal.equals(message_data, o.message_data)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    // Cached as in other Wire messages: 0 in the inherited hashCode field triggers recomputation,
    // which mixes each field into the result with a factor of 37 in declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head != null ? head.hashCode() : 0);
      result = result * 37 + Integer.hashCode(cmd);
      result = result * 37 + (message_data != null ? message_data.hashCode() : 0);
      result = result * 37 + Long.hashCode(timestamp);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // head is left out of the text when null and prints through CGIHead's own toString. cmd and
    // timestamp always appear, so the leading ", " that replace() strips is always present.
    if (head != null) builder.append(", head=").append(head);
    builder.append(", cmd=").append(cmd);
    if (message_data != null) builder.append(", message_data=").append(message_data);
    builder.append(", timestamp=").append(timestamp);
    return builder.replace(0, 2, "CGIBaseRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CGIBaseRequest, Builder> {
    public CGIHead head;

    public int cmd = 0;

    /**
     * Starts empty so that a request built without a payload passes the constructor's null check.
     */
    public ByteString message_data = ByteString.EMPTY;

    public long timestamp = 0L;

    /**
     * 标记请求
     */
    public Builder head(CGIHead head) {
      this.head = head;
      return this;
    }

    /**
     * 当前cgi请求的编号
     */
    public Builder cmd(int cmd) {
      this.cmd = cmd;
      return this;
    }

    /**
     * 具体业务数据
     */
    public Builder message_data(ByteString message_data) {
      this.message_data = message_data;
      return this;
    }

    /**
     * 请求时间戳
     */
    public Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public CGIBaseRequest build() {
      return new CGIBaseRequest(head, cmd, message_data, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CGIBaseRequest extends ProtoAdapter<CGIBaseRequest> {
    public ProtoAdapter_CGIBaseRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CGIBaseRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.CGIBaseRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CGIBaseRequest value) {
      int size = 0;
      // Objects.equals boxes the primitives, so these tests compare values. For example, cmd 1001
      // adds one tag byte plus a two-byte varint, 3 bytes, and a 10-byte payload adds a tag byte,
      // one length byte and the data, 12 bytes.
      if (!Objects.equals(value.head, null)) {
        size += CGIHead.ADAPTER.encodedSizeWithTag(1, value.head);
      }
      if (!Objects.equals(value.cmd, 0)) {
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.cmd);
      }
      if (!Objects.equals(value.message_data, ByteString.EMPTY)) {
        size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.message_data);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timestamp);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CGIBaseRequest value) throws IOException {
      // The skip checks mirror encodedSize exactly. If one changes without the other, the length
      // prefix written for this message inside an enclosing one will not match the body.
      if (!Objects.equals(value.head, null)) {
        CGIHead.ADAPTER.encodeWithTag(writer, 1, value.head);
      }
      if (!Objects.equals(value.cmd, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.cmd);
      }
      if (!Objects.equals(value.message_data, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.message_data);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timestamp);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGIBaseRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each case just calls the builder setter, so when a tag repeats the last occurrence wins,
      // including for head.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.head(CGIHead.ADAPTER.decode(reader)); break;
          case 2: builder.cmd(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.message_data(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields skipped in the loop are collected only now, once the end of the message is
      // reached.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CGIBaseRequest redact(CGIBaseRequest value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into the nested head through its adapter and then drops this message's
      // unknown fields, while cmd, message_data and timestamp are kept as they are.
      if (builder.head != null) builder.head = CGIHead.ADAPTER.redact(builder.head);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
