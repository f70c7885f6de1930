/*
 * Holds an immutable proto3 request to reply to a comment, with Wire encoding and decoding. It
 * carries a nested base request, two unsigned 64-bit ids, the reply text and an optional
 * replied-to user id. The Builder starts with zero ids and empty content, and build() passes
 * through the constructor, which rejects null content. The adapter omits base_request, the ids and
 * content when they hold their defaults. reply_user_id, however, is a nullable Long with explicit
 * presence: it is written whenever non-null, even as 0, so a receiver can tell 0 from absent.
 * Decoding fills a fresh Builder tag by tag and keeps unrecognised tags as unknown fields.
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

/**
 * 回复评论
 */
public final class ReplyCommentRequest extends Message<ReplyCommentRequest, ReplyCommentRequest.Builder> {
  /**
   * Shared codec passed to the Message base class in the constructor.
   */
  public static final ProtoAdapter<ReplyCommentRequest> ADAPTER = new ProtoAdapter_ReplyCommentRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_REPLY_USER_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * UINT64 values are carried in a signed Java long, so ids at or above 2^63 appear negative. For
   * example, 2^63 on the wire reads as Long.MIN_VALUE.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "replyCommentId"
  )
  public final long reply_comment_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evaluationId"
  )
  public final long evaluation_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String content;

  /**
   * There is no OMIT_IDENTITY label here, so null rather than 0 means absent.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "replyUserId"
  )
  public final Long reply_user_id;

  public ReplyCommentRequest(BaseRequest base_request, long reply_comment_id, long evaluation_id,
      String content, Long reply_user_id) {
    this(base_request, reply_comment_id, evaluation_id, content, reply_user_id, ByteString.EMPTY);
  }

  public ReplyCommentRequest(BaseRequest base_request, long reply_comment_id, long evaluation_id,
      String content, Long reply_user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.reply_comment_id = reply_comment_id;
    this.evaluation_id = evaluation_id;
    // content is the only field that cannot be null. The Builder defaults it to the empty string,
    // so build() throws only after content(null).
    if (content == null) {
      throw new IllegalArgumentException("content == null");
    }
    this.content = content;
    this.reply_user_id = reply_user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.reply_comment_id = reply_comment_id;
    builder.evaluation_id = evaluation_id;
    builder.content = content;
    builder.reply_user_id = reply_user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReplyCommentRequest)) return false;
    ReplyCommentRequest o = (ReplyCommentRequest) other;
    // Equality also compares unknown fields, so two requests with the same known values but
    // different unknown bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(reply_comment_id, o.reply_comment_id)
        && Internal.equals(evaluation_id, o.evaluation_id)
        && Internal.equals(content, o.content)
        && Internal.equals(reply_user_id, o.reply_user_id);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed yet. Primitive ids use
    // Long.hashCode, and nullable fields contribute 0 when null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + Long.hashCode(reply_comment_id);
      result = result * 37 + Long.hashCode(evaluation_id);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (reply_user_id != null ? reply_user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    // The ids are appended unconditionally, so the builder is never empty and the replace below
    // always strips a real leading ", ".
    builder.append(", reply_comment_id=").append(reply_comment_id);
    builder.append(", evaluation_id=").append(evaluation_id);
    // Content goes through Internal.sanitize instead of being appended raw.
    if (content != null) builder.append(", content=").append(Internal.sanitize(content));
    if (reply_user_id != null) builder.append(", reply_user_id=").append(reply_user_id);
    return builder.replace(0, 2, "ReplyCommentRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReplyCommentRequest, Builder> {
    public BaseRequest base_request;

    public long reply_comment_id;

    public long evaluation_id;

    public String content;

    public Long reply_user_id;

    /**
     * These defaults are the proto3 identity values the adapter omits, so a decoded request
     * missing tags 2 to 4 matches one built with no setters.
     */
    public Builder() {
      reply_comment_id = 0L;
      evaluation_id = 0L;
      content = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder reply_comment_id(long reply_comment_id) {
      this.reply_comment_id = reply_comment_id;
      return this;
    }

    public Builder evaluation_id(long evaluation_id) {
      this.evaluation_id = evaluation_id;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder reply_user_id(Long reply_user_id) {
      this.reply_user_id = reply_user_id;
      return this;
    }

    @Override
    public ReplyCommentRequest build() {
      return new ReplyCommentRequest(base_request, reply_comment_id, evaluation_id, content, reply_user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReplyCommentRequest extends ProtoAdapter<ReplyCommentRequest> {
    public ProtoAdapter_ReplyCommentRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ReplyCommentRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.ReplyCommentRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ReplyCommentRequest value) {
      // Each term mirrors a write in encode. With reply_comment_id 0 and content "", those two
      // contribute 0 bytes. reply_user_id is sized by the UINT64 adapter, which returns 0 for null
      // and counts a set 0 as tag plus value.
      return (!Objects.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + (!Objects.equals(value.reply_comment_id, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.reply_comment_id) : 0)
          + (!Objects.equals(value.evaluation_id, 0L) ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.evaluation_id) : 0)
          + (!Objects.equals(value.content, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.reply_user_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReplyCommentRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.reply_comment_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.reply_comment_id);
      if (!Objects.equals(value.evaluation_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.evaluation_id);
      if (!Objects.equals(value.content, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      // There is no default check here: the adapter skips a null value, and any non-null value,
      // including 0, is written.
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.reply_user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReplyCommentRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessageAndGetUnknownFields below to bound this message and collect skipped
      // tags.
      long token = reader.beginMessage();
      for (int i; (i = reader.nextTag()) != -1;) {
        switch (i) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          // If a tag repeats, the later value overwrites the earlier one in the builder.
          case 2: builder.reply_comment_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.evaluation_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.reply_user_id(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are buffered by the reader and attached after the loop.
          default: reader.readUnknownField(i);
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ReplyCommentRequest redact(ReplyCommentRequest value) {
      // Only base_request is a nested message to redact. The ids, content and reply_user_id are
      // kept as is, and unknown fields are removed.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
