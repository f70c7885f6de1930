/*
 * Defines an immutable proto3 request message with six fields, a mutable Builder that produces it,
 * and a ProtoAdapter that converts it to and from the wire format. Decoding reads each tag into a
 * Builder, and build() then passes the values to the full constructor, which rejects null for
 * every field except base_request. Encoding and size calculation both skip any field still at its
 * proto3 default, so the two must stay in step. Tags the adapter does not recognise are kept as
 * unknown fields: they are re-encoded, compared in equals and copied by newBuilder, but dropped by
 * redact.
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

public final class GetFeedListRequest extends Message<GetFeedListRequest, GetFeedListRequest.Builder> {
  /**
   * Declared before the other fields so it is set during class initialisation, before any
   * constructor passes it to super.
   */
  public static final ProtoAdapter<GetFeedListRequest> ADAPTER = new ProtoAdapter_GetFeedListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The only field allowed to be null; null means absent and is never written, unlike the other
   * fields, whose empty defaults are what mark absence.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * Carried on the wire as a string, and the empty string is its omitted default.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String count;

  /**
   * Opaque bytes that this class never inspects; ByteString.EMPTY is the default and is not
   * encoded.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "pageIndex"
  )
  public final int page_index;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String channel;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "refId"
  )
  public final String ref_id;

  /**
   * Convenience form for callers with no unknown fields to carry.
   */
  public GetFeedListRequest(BaseRequest base_request, String count, ByteString state,
      int page_index, String channel, String ref_id) {
    this(base_request, count, state, page_index, channel, ref_id, ByteString.EMPTY);
  }

  public GetFeedListRequest(BaseRequest base_request, String count, ByteString state,
      int page_index, String channel, String ref_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // Builder fields start as empty values, so build() only fails here if a setter was given null,
    // for example builder.channel(null).build() throws "channel == null".
    if (count == null) {
      throw new IllegalArgumentException("count == null");
    }
    this.count = count;
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    this.page_index = page_index;
    if (channel == null) {
      throw new IllegalArgumentException("channel == null");
    }
    this.channel = channel;
    if (ref_id == null) {
      throw new IllegalArgumentException("ref_id == null");
    }
    this.ref_id = ref_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.count = count;
    builder.state = state;
    builder.page_index = page_index;
    builder.channel = channel;
    builder.ref_id = ref_id;
    // Copying unknown fields lets a decode, edit and re-encode keep tags this schema does not
    // know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFeedListRequest)) return false;
    GetFeedListRequest o = (GetFeedListRequest) other;
    // Unknown fields are part of equality, so two messages with equal known fields but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(count, o.count)
        && Internal.equals(state, o.state)
        && Internal.equals(page_index, o.page_index)
        && Internal.equals(channel, o.channel)
        && Internal.equals(ref_id, o.ref_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message where 0 means not yet computed; a true hash
    // of 0 is just recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + Integer.hashCode(page_index);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (ref_id != null ? ref_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (count != null) builder.append(", count=").append(Internal.sanitize(count));
    if (state != null) builder.append(", state=").append(state);
    builder.append(", page_index=").append(page_index);
    if (channel != null) builder.append(", channel=").append(Internal.sanitize(channel));
    if (ref_id != null) builder.append(", ref_id=").append(Internal.sanitize(ref_id));
    // Every part starts with ", ", so replacing the first two characters turns the leading
    // separator into the class prefix; page_index is always appended, so the buffer is never too
    // short.
    return builder.replace(0, 2, "GetFeedListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetFeedListRequest extends ProtoAdapter<GetFeedListRequest> {
    public ProtoAdapter_GetFeedListRequest() {
      // Length-delimited because a message is embedded as a sized byte block; the string is the
      // type URL used when the message is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetFeedListRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetFeedListRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetFeedListRequest value) {
      // Must skip exactly the fields encode skips, or an enclosing message's length prefix would
      // be wrong; for example page_index 5 adds 2 bytes (one key byte for tag 4, one varint byte),
      // while 0 adds nothing.
      return (!Objects.equals(value.base_request, null) ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + (!Objects.equals(value.count, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.count) : 0)
          + (!Objects.equals(value.state, ByteString.EMPTY) ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.state) : 0)
          + (!Objects.equals(value.page_index, 0) ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.page_index) : 0)
          + (!Objects.equals(value.channel, "") ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.channel) : 0)
          + (!Objects.equals(value.ref_id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.ref_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeedListRequest value) throws IOException {
      // Fields are written in ascending tag order, with unknown fields appended after all known
      // ones.
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.count, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.count);
      if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.state);
      if (!Objects.equals(value.page_index, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.page_index);
      if (!Objects.equals(value.channel, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channel);
      if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ref_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeedListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message starts and must be handed back at the end to collect
      // its unknown fields; if a tag repeats, the later value overwrites the earlier, including a
      // whole nested base_request.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.count(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.page_index(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.ref_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skips the field's value while recording it, so it reaches the builder below.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetFeedListRequest redact(GetFeedListRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted, because no field here is annotated as redacted, so
      // the strings and bytes pass through unchanged.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      // Unknown fields could hold anything, so the redacted copy drops them.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Fields are public and can be set directly or through the chaining setters, which do no checks.
   */
  public static final class Builder extends Message.Builder<GetFeedListRequest, Builder> {
    public BaseRequest base_request;

    public String count;

    public ByteString state;

    public int page_index;

    public String channel;

    public String ref_id;

    /**
     * Starting at the proto3 defaults means a builder with only some setters called still passes
     * the constructor's null checks and encodes the untouched fields as absent.
     */
    public Builder() {
      count = "";
      state = ByteString.EMPTY;
      page_index = 0;
      channel = "";
      ref_id = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder count(String count) {
      this.count = count;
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

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder ref_id(String ref_id) {
      this.ref_id = ref_id;
      return this;
    }

    @Override
    public GetFeedListRequest build() {
      // Collects any unknown fields added to the builder and hands everything to the checking
      // constructor.
      return new GetFeedListRequest(base_request, count, state, page_index, channel, ref_id, super.buildUnknownFields());
    }
  }
}
