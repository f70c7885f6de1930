/*
 * Immutable proto3 request message, built through the nested Builder or decoded from bytes by
 * ADAPTER, carrying a nested BaseRequest, an unsigned 64-bit evaluation id, a required non-null
 * content string and two nullable reply fields. The adapter's encodedSize and encode apply the
 * same per-field presence checks, so the computed length matches the bytes written. decode fills a
 * Builder and calls build(), and redact rebuilds the message via newBuilder(). Tags the adapter
 * does not recognise are kept as unknown fields, written back out, and compared in equals and
 * hashCode.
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

public final class CommentEvaluationRequest extends Message<CommentEvaluationRequest, CommentEvaluationRequest.Builder> {
  public static final ProtoAdapter<CommentEvaluationRequest> ADAPTER = new ProtoAdapter_CommentEvaluationRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_REPLY_COMMENT_ID = 0L;

  public static final String DEFAULT_REPLY_TO_UIN = "";

  /**
   * With OMIT_IDENTITY a null base_request is left off the wire, and decoding input without tag 1
   * leaves it null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * Stored as a signed Java long, so unsigned values above Long.MAX_VALUE appear negative; 0 is
   * the identity value and is never encoded.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evaluationId"
  )
  public final long evaluation_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String content;

  /**
   * Fields 4 and 5 lack OMIT_IDENTITY and are nullable, so null means absent. An empty string or 0
   * is still written and survives a round trip, unlike content or evaluation_id.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "replyToUin"
  )
  public final String reply_to_uin;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "replyCommentId"
  )
  public final Long reply_comment_id;

  public CommentEvaluationRequest(BaseRequest base_request, long evaluation_id, String content,
      String reply_to_uin, Long reply_comment_id) {
    this(base_request, evaluation_id, content, reply_to_uin, reply_comment_id, ByteString.EMPTY);
  }

  public CommentEvaluationRequest(BaseRequest base_request, long evaluation_id, String content,
      String reply_to_uin, Long reply_comment_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.evaluation_id = evaluation_id;
    // The Builder starts content at "", so leaving it unset is fine, but
    // builder.content(null).build() throws here.
    if (content == null) {
      throw new IllegalArgumentException("content == null");
    }
    this.content = content;
    this.reply_to_uin = reply_to_uin;
    this.reply_comment_id = reply_comment_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so build() on an untouched copy yields an equal
    // message.
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.evaluation_id = evaluation_id;
    builder.content = content;
    builder.reply_to_uin = reply_to_uin;
    builder.reply_comment_id = reply_comment_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentEvaluationRequest)) return false;
    CommentEvaluationRequest o = (CommentEvaluationRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(evaluation_id, o.evaluation_id)
        && Internal.equals(content, o.content)
        && Internal.equals(reply_to_uin, o.reply_to_uin)
        && Internal.equals(reply_comment_id, o.reply_comment_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 is recomputed on each call and gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + Long.hashCode(evaluation_id);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (reply_to_uin != null ? reply_to_uin.hashCode() : 0);
      result = result * 37 + (reply_comment_id != null ? reply_comment_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part starts with ", ", and replace(0, 2, ...) turns the first of those into the class
    // prefix. evaluation_id is always appended, so there is always a prefix to replace: for
    // example, id 7 with content "hi" and no base_request gives
    // "CommentEvaluationRequest{evaluation_id=7, content=hi}".
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    builder.append(", evaluation_id=").append(evaluation_id);
    if (content != null) builder.append(", content=").append(Internal.sanitize(content));
    if (reply_to_uin != null) builder.append(", reply_to_uin=").append(Internal.sanitize(reply_to_uin));
    if (reply_comment_id != null) builder.append(", reply_comment_id=").append(reply_comment_id);
    return builder.replace(0, 2, "CommentEvaluationRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentEvaluationRequest, Builder> {
    public BaseRequest base_request;

    public long evaluation_id;

    public String content;

    public String reply_to_uin;

    public Long reply_comment_id;

    public Builder() {
      // These defaults are the proto3 identity values, so a Builder that never sets them builds a
      // message whose fields 2 and 3 are not encoded.
      evaluation_id = 0L;
      content = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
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

    public Builder reply_to_uin(String reply_to_uin) {
      this.reply_to_uin = reply_to_uin;
      return this;
    }

    public Builder reply_comment_id(Long reply_comment_id) {
      this.reply_comment_id = reply_comment_id;
      return this;
    }

    @Override
    public CommentEvaluationRequest build() {
      return new CommentEvaluationRequest(base_request, evaluation_id, content, reply_to_uin, reply_comment_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentEvaluationRequest extends ProtoAdapter<CommentEvaluationRequest> {
    public ProtoAdapter_CommentEvaluationRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentEvaluationRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.CommentEvaluationRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CommentEvaluationRequest value) {
      // This must test the same conditions as encode so the size matches the written bytes; for
      // fields 4 and 5, encodedSizeWithTag yields 0 on null.
      int size = 0;
      if (!Objects.equals(value.base_request, null)) {
        size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      }
      if (!Objects.equals(value.evaluation_id, 0L)) {
        size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.evaluation_id);
      }
      if (!Objects.equals(value.content, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content);
      }
      size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reply_to_uin);
      size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.reply_comment_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CommentEvaluationRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) {
        BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      }
      if (!Objects.equals(value.evaluation_id, 0L)) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.evaluation_id);
      }
      if (!Objects.equals(value.content, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      }
      // Null reply fields are skipped by encodeWithTag itself, so no explicit check is needed; a
      // non-null "" or 0 is still written.
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reply_to_uin);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.reply_comment_id);
      // Unknown fields captured during decode are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentEvaluationRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // If a tag repeats, the later value overwrites the earlier one in the builder.
      // endMessageAndGetUnknownFields(token) closes the read opened by beginMessage and returns
      // what readUnknownField collected.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.evaluation_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.reply_to_uin(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.reply_comment_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Fields absent from the input keep the Builder defaults: 0, "", or null.
      return builder.build();
    }

    @Override
    public CommentEvaluationRequest redact(CommentEvaluationRequest value) {
      // Only the nested base_request goes through its own redaction; this message's fields stay as
      // they are, and the unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
