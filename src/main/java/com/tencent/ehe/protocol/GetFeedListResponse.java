/*
 * Holds one page of feed results as an immutable Wire message and converts it to and from the
 * protobuf wire format. The adapter's encode and encodedSize write fields in tag order, skipping a
 * null base_response, empty state and false has_next. Its decode fills a Builder tag by tag and
 * then calls build(). newBuilder and decode both work through the Builder, whose build() hands its
 * fields to the full constructor. equals and the cached hashCode both include unknown fields, so
 * bytes kept from an unrecognised tag affect equality.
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

/**
 * Proto3 response carrying one page of FeedItem entries. base_response may be null and state must
 * not be; a false has_next or empty state is left off the wire.
 */
public final class GetFeedListResponse extends Message<GetFeedListResponse, GetFeedListResponse.Builder> {
  /**
   * The single adapter instance, used by the constructor's super call and by encode, decode and
   * redact; ADAPTER.encode and ADAPTER.decode turn a message into bytes and back.
   */
  public static final ProtoAdapter<GetFeedListResponse> ADAPTER = new ProtoAdapter_GetFeedListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Repeated message field: each FeedItem is written under its own tag 2, so an empty list puts
   * nothing on the wire and cannot be told apart from an absent one.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.FeedItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "feedList"
  )
  public final List<FeedItem> feed_list;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  /**
   * false is the proto3 default and is never written, so a decoded message without tag 4 reads as
   * false.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "hasNext"
  )
  public final boolean has_next;

  public GetFeedListResponse(BaseResponse base_response, List<FeedItem> feed_list, ByteString state,
      boolean has_next) {
    this(base_response, feed_list, state, has_next, ByteString.EMPTY);
  }

  public GetFeedListResponse(BaseResponse base_response, List<FeedItem> feed_list, ByteString state,
      boolean has_next, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.feed_list = Internal.immutableCopyOf("feed_list", feed_list);
    // A null state throws; the Builder starts it at empty bytes, so only an explicit null passed
    // to state() reaches this.
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    this.has_next = has_next;
  }

  /**
   * Fills a fresh Builder with this message's values, unknown fields included, so a changed copy
   * is made by newBuilder(), then setters, then build().
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.feed_list = Internal.copyOf(feed_list);
    builder.state = state;
    builder.has_next = has_next;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, then each known field; feed_list uses List.equals, so the
   * same items in a different order make the messages unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFeedListResponse)) return false;
    GetFeedListResponse o = (GetFeedListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && feed_list.equals(o.feed_list)
        && Internal.equals(state, o.state)
        && Internal.equals(has_next, o.has_next);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field with 0 meaning not yet computed, so a message
    // whose hash really is 0 recomputes on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      // feed_list is dereferenced without a null check here and in equals() and toString(), so it
      // must never be null after construction.
      result = result * 37 + feed_list.hashCode();
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + Boolean.hashCode(has_next);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // An empty feed_list is left out of the text; has_next is always appended, so replace(0, 2)
    // always has a leading ", " to swap.
    if (!feed_list.isEmpty()) builder.append(", feed_list=").append(feed_list);
    if (state != null) builder.append(", state=").append(state);
    builder.append(", has_next=").append(has_next);
    return builder.replace(0, 2, "GetFeedListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetFeedListResponse extends ProtoAdapter<GetFeedListResponse> {
    public ProtoAdapter_GetFeedListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFeedListResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetFeedListResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetFeedListResponse value) {
      // Example: has_next true adds 2 bytes (one tag byte, one bool byte), and a 3-byte state adds
      // 5 (tag, length, data). Each skip test must match encode(), or the length prefix of a
      // nested message will be wrong.
      return (!Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + FeedItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.feed_list)
          + (!Objects.equals(value.state, ByteString.EMPTY) ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.state) : 0)
          + (!Objects.equals(value.has_next, false) ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_next) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeedListResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      // Written without a guard because an empty list produces no bytes.
      FeedItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.feed_list);
      if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.state);
      if (!Objects.equals(value.has_next, false)) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_next);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeedListResponse decode(ProtoReader reader) throws IOException {
      // A new Builder starts with state empty and has_next false, so fields absent from the wire
      // keep their proto3 defaults.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // Tag 2 appends rather than replaces, so items keep wire order, and this relies on the
          // builder's list accepting add(). Other tags seen twice keep the last value.
          case 2: builder.feed_list.add(FeedItem.ADAPTER.decode(reader)); break;
          case 3: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.has_next(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Unknown tags skipped in the loop are collected here and written back out by encode().
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetFeedListResponse redact(GetFeedListResponse value) {
      // state is kept as is; base_response and each FeedItem are replaced with their redacted
      // forms, and unknown fields are dropped before build().
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      Internal.redactElements(builder.feed_list, FeedItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetFeedListResponse, Builder> {
    public BaseResponse base_response;

    public List<FeedItem> feed_list;

    public ByteString state;

    public boolean has_next;

    public Builder() {
      // Starts as a mutable list so decode() can add() items one by one; base_response stays null,
      // meaning absent.
      feed_list = Internal.newMutableList();
      state = ByteString.EMPTY;
      has_next = false;
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    /**
     * The list given is stored as is, so changes made to it before build() are what build() sees.
     */
    public Builder feed_list(List<FeedItem> feed_list) {
      // Rejects any list that holds a null item before storing it.
      Internal.checkElementsNotNull(feed_list);
      this.feed_list = feed_list;
      return this;
    }

    public Builder state(ByteString state) {
      this.state = state;
      return this;
    }

    public Builder has_next(boolean has_next) {
      this.has_next = has_next;
      return this;
    }

    /**
     * Passes the builder's current values to the full constructor, which throws if state was set
     * to null.
     */
    @Override
    public GetFeedListResponse build() {
      return new GetFeedListResponse(base_response, feed_list, state, has_next, super.buildUnknownFields());
    }
  }
}
