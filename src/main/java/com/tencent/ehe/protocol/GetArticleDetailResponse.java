/*
 * Carries the answer to an article detail request as a proto3 message made of a BaseResponse
 * header at tag 1 and an ordered list of ArticleBlock entries at tag 2. Builder collects the
 * fields and build() passes them to the constructor, which freezes the list. ADAPTER writes each
 * block as its own tag-2 entry and on decoding appends them to the builder's list in the order
 * they arrive. Unknown tags are kept and re-encoded, and they take part in equals and hashCode.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GetArticleDetailResponse extends Message<GetArticleDetailResponse, GetArticleDetailResponse.Builder> {
  public static final ProtoAdapter<GetArticleDetailResponse> ADAPTER = new ProtoAdapter_GetArticleDetailResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.ArticleBlock#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "blockList"
  )
  public final List<ArticleBlock> block_list;

  public GetArticleDetailResponse(BaseResponse base_response, List<ArticleBlock> block_list) {
    this(base_response, block_list, ByteString.EMPTY);
  }

  public GetArticleDetailResponse(BaseResponse base_response, List<ArticleBlock> block_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // Takes an immutable copy of the list, so later changes to a Builder's list do not reach the
    // built message, and the field is never null afterwards.
    this.block_list = Internal.immutableCopyOf("block_list", block_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    // Hands the builder a mutable copy, so adding or removing blocks there leaves this message's
    // list untouched.
    builder.block_list = Internal.copyOf(block_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetArticleDetailResponse)) return false;
    GetArticleDetailResponse o = (GetArticleDetailResponse) other;
    // List equality depends on order, so the same blocks in a different sequence make the
    // responses unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && block_list.equals(o.block_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      // No null check is needed for the list, because the constructor always stores a non-null
      // list.
      result = result * 37 + block_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // An empty list is left out; with no header and no blocks the buffer is empty, and replace(0,
    // 2, ...) inserts the prefix, giving "GetArticleDetailResponse{}".
    if (!block_list.isEmpty()) builder.append(", block_list=").append(block_list);
    return builder.replace(0, 2, "GetArticleDetailResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetArticleDetailResponse, Builder> {
    public BaseResponse base_response;

    public List<ArticleBlock> block_list;

    public Builder() {
      // Starts with an empty mutable list, which decode appends to directly.
      block_list = Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder block_list(List<ArticleBlock> block_list) {
      // Elements are checked for null, but the caller's list is stored as is, so the caller's
      // later changes to it show up until build() copies it.
      Internal.checkElementsNotNull(block_list);
      this.block_list = block_list;
      return this;
    }

    @Override
    public GetArticleDetailResponse build() {
      return new GetArticleDetailResponse(base_response, block_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetArticleDetailResponse extends ProtoAdapter<GetArticleDetailResponse> {
    public ProtoAdapter_GetArticleDetailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetArticleDetailResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetArticleDetailResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetArticleDetailResponse value) {
      // The repeated adapter sums one tagged entry per block, so an empty list adds 0 bytes,
      // matching encode, which then writes nothing for tag 2.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + ArticleBlock.ADAPTER.asRepeated().encodedSizeWithTag(2, value.block_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetArticleDetailResponse value) throws
        IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      // Writes every block, in list order, as a separate tag-2 entry.
      ArticleBlock.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.block_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetArticleDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; each tag 2 adds one block, while a repeated tag 1 replaces
      // the earlier header.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.block_list.add(ArticleBlock.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are buffered by the reader and attached to the builder once the message
            // ends.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetArticleDetailResponse redact(GetArticleDetailResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      // Each block in the builder's copied list is redacted through ArticleBlock's adapter,
      // leaving the original message's list unchanged.
      Internal.redactElements(builder.block_list, ArticleBlock.ADAPTER);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
