/*
 * Defines an immutable proto3 request message with an optional base request, a category id, an
 * opaque byte string and a page index, plus its Wire builder and adapter. Callers either construct
 * it directly or fill a Builder, whose defaults let build() succeed with no setters called. The
 * nested adapter turns instances into bytes and back, and decoding goes through that same Builder.
 * Fields at their proto3 default are skipped on encode, so a decoded "" or 0 cannot be told apart
 * from an absent field. Unknown tags read during decode are kept and written back out.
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

import okio.ByteString;

public final class GetCategoryGameListRequest extends Message<GetCategoryGameListRequest, GetCategoryGameListRequest.Builder> {
  /**
   * The same instance is handed to the Message superclass at construction, so encoding any
   * instance goes through the nested adapter below.
   */
  public static final ProtoAdapter<GetCategoryGameListRequest> ADAPTER = new ProtoAdapter_GetCategoryGameListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Only this field may be null. A null value is not written, and decode leaves it null when tag 1
   * is absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      jsonName = "baseRequest",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "categoryId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String category_id;

  /**
   * Held as raw bytes and never interpreted here. It must be non-null, and ByteString.EMPTY means
   * not set.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  /**
   * A 0 is never put on the wire. Negative values are accepted but encode as a ten-byte varint
   * after the one-byte key.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "pageIndex",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int page_index;

  public GetCategoryGameListRequest(BaseRequest base_request, String category_id,
      ByteString state, int page_index) {
    this(base_request, category_id, state, page_index, ByteString.EMPTY);
  }

  public GetCategoryGameListRequest(BaseRequest base_request, String category_id,
      ByteString state, int page_index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // A Builder given null through category_id(null) or state(null) fails here, at build(), with
    // IllegalArgumentException rather than later during encoding.
    if (category_id == null) {
      throw new IllegalArgumentException("category_id == null");
    }
    this.category_id = category_id;
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    this.page_index = page_index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.category_id = category_id;
    builder.state = state;
    builder.page_index = page_index;
    // Unknown fields are copied too, so a message rebuilt from this builder re-encodes the same
    // unrecognised tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCategoryGameListRequest)) return false;
    GetCategoryGameListRequest o = (GetCategoryGameListRequest) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different preserved tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(category_id, o.category_id)
        && Internal.equals(state, o.state)
        && Internal.equals(page_index, o.page_index);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A computed value of exactly 0 looks like
    // "not yet computed" and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + page_index;
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (category_id != null) builder.append(", category_id=").append(Internal.sanitize(category_id));
    if (state != null) builder.append(", state=").append(state);
    builder.append(", page_index=").append(page_index);
    // page_index is always appended, so the buffer always starts with ", ". Replacing those two
    // characters turns the field list into "GetCategoryGameListRequest{...}".
    return builder.replace(0, 2, "GetCategoryGameListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCategoryGameListRequest, Builder> {
    public BaseRequest base_request;

    public String category_id;

    public ByteString state;

    public int page_index;

    /**
     * Starts at the proto3 defaults so build() works without any setter, while base_request stays
     * null.
     */
    public Builder() {
      category_id = "";
      state = ByteString.EMPTY;
      page_index = 0;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder category_id(String category_id) {
      this.category_id = category_id;
      return this;
    }

    public Builder state(ByteString state) {
      this.state = state;
      return this;
    }

    public Builder page_index(int page_index) {
      this.page_index = page_index;
      return this;
    }

    @Override
    public GetCategoryGameListRequest build() {
      // Validation happens only here, through the message constructor, because the setters accept
      // anything, including null.
      return new GetCategoryGameListRequest(base_request, category_id, state, page_index, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCategoryGameListRequest extends ProtoAdapter<GetCategoryGameListRequest> {
    public ProtoAdapter_GetCategoryGameListRequest() {
      // Length-delimited is how this message is framed when nested in another, and the string is
      // its type URL.
      super(FieldEncoding.LENGTH_DELIMITED, GetCategoryGameListRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetCategoryGameListRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetCategoryGameListRequest value) {
      // Each term uses the same default test as encode(), so the size counts exactly the bytes
      // encode writes. For example, category_id "abc" and page_index 5, with all else default,
      // give (1 key + 1 length + 3) + (1 key + 1 value) = 7 bytes.
      return (!Internal.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + (!Internal.equals(value.category_id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.category_id) : 0)
          + (!Internal.equals(value.state, ByteString.EMPTY) ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.state) : 0)
          + (!Internal.equals(value.page_index, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.page_index) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCategoryGameListRequest value) throws IOException {
      if (!Internal.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Internal.equals(value.category_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.category_id);
      if (!Internal.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.state);
      if (!Internal.equals(value.page_index, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.page_index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCategoryGameListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes. If a tag repeats, the later value
      // overwrites the earlier one, and a second tag 1 replaces the nested message rather than
      // merging into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.category_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.page_index(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are skipped here but recorded by the reader, then collected after
          // the loop.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCategoryGameListRequest redact(GetCategoryGameListRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested base request is passed through redaction; the other known fields are kept
      // as they are and unknown fields are dropped.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
