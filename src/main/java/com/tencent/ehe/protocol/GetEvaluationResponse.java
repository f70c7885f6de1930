/*
 * Holds one immutable proto3 message with five fields and converts it to and from the wire format
 * through Wire: an optional nested BaseResponse, a required game_id string, a repeated list of
 * EvaluationInfo, an opaque state byte string and a has_next flag. Callers either use the
 * constructors directly or fill a Builder, whose defaults satisfy the constructor's null checks,
 * and then call build(). The nested adapter decodes by feeding each tag into a fresh Builder. It
 * encodes only values that differ from their proto3 defaults, and it keeps unknown tags so they
 * are written back after the known fields. Instances cache their hash code and compare field by
 * field, unknown fields included.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GetEvaluationResponse extends Message<GetEvaluationResponse, GetEvaluationResponse.Builder> {
  /**
   * This is the single codec for this type. The constructor passes it to the Message superclass,
   * and decode, encode, encodedSize and redact below are all reached through it.
   */
  public static final ProtoAdapter<GetEvaluationResponse> ADAPTER = new ProtoAdapter_GetEvaluationResponse();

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
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameId"
  )
  public final String game_id;

  /**
   * Tag 3 is repeated, so each occurrence on the wire adds one element when decoding. The
   * constructor stores the list through Internal.immutableCopyOf rather than keeping the caller's
   * reference.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.EvaluationInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EvaluationInfo> evaluations;

  /**
   * The constructor rejects null here. The empty ByteString counts as unset and is left off the
   * wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  /**
   * With OMIT_IDENTITY, false is the default and is never written, so a decoded message with no
   * tag 5 reads back as false.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "hasNext"
  )
  public final boolean has_next;

  /**
   * Convenience form for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public GetEvaluationResponse(BaseResponse base_response, String game_id,
      List<EvaluationInfo> evaluations, ByteString state, boolean has_next) {
    this(base_response, game_id, evaluations, state, has_next, ByteString.EMPTY);
  }

  public GetEvaluationResponse(BaseResponse base_response, String game_id,
      List<EvaluationInfo> evaluations, ByteString state, boolean has_next, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // base_response may stay null, but game_id and state may not. The Builder starts them at ""
    // and ByteString.EMPTY, so this exception only follows an explicit null passed in.
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
    this.evaluations = com.squareup.wire.internal.Internal.immutableCopyOf("evaluations", evaluations);
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    this.has_next = has_next;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.game_id = game_id;
    // The list is copied so that edits made through the builder leave this message's list
    // untouched.
    builder.evaluations = com.squareup.wire.internal.Internal.copyOf(evaluations);
    builder.state = state;
    builder.has_next = has_next;
    // Unknown fields are carried over, so a message rebuilt from this builder still re-encodes
    // tags this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetEvaluationResponse)) return false;
    GetEvaluationResponse o = (GetEvaluationResponse) other;
    // Unknown fields take part in equality. Two messages with the same known fields but different
    // unrecognised tags are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_response, o.base_response)
        && com.squareup.wire.internal.Internal.equals(game_id, o.game_id)
        && evaluations.equals(o.evaluations)
        && com.squareup.wire.internal.Internal.equals(state, o.state)
        && com.squareup.wire.internal.Internal.equals(has_next, o.has_next);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means "not computed yet". A message
    // whose hash really is 0 recomputes it on every call. Caching is sound because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + evaluations.hashCode();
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
    if (game_id != null) builder.append(", game_id=").append(com.squareup.wire.internal.Internal.sanitize(game_id));
    if (!evaluations.isEmpty()) builder.append(", evaluations=").append(evaluations);
    if (state != null) builder.append(", state=").append(state);
    builder.append(", has_next=").append(has_next);
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the type
    // name and opening brace. has_next is always appended, so the buffer is never empty when this
    // runs.
    return builder.replace(0, 2, "GetEvaluationResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetEvaluationResponse extends ProtoAdapter<GetEvaluationResponse> {
    public ProtoAdapter_GetEvaluationResponse() {
      // LENGTH_DELIMITED because a message is embedded as a length-prefixed record. The type URL
      // is the name used when the message is packed into google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetEvaluationResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetEvaluationResponse", Syntax.PROTO_3, null);
    }

    @Override
    public GetEvaluationResponse decode(ProtoReader reader) throws IOException {
      GetEvaluationResponse.Builder builder = new GetEvaluationResponse.Builder();
      // The token from beginMessage must be handed to endMessageAndGetUnknownFields once nextTag
      // returns -1.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        // A repeated scalar or message tag calls the setter again, so the last occurrence wins.
        // Tag 3 instead appends, so the list keeps wire order.
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.evaluations.add(EvaluationInfo.ADAPTER.decode(reader)); break;
          case 4: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          case 5: builder.has_next(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered rather than dropped, so fields from a newer peer
            // survive a decode and re-encode.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Decoding cannot trip the constructor's null checks, because game_id and state start at
      // non-null defaults and decoded values replace them.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, GetEvaluationResponse value) throws IOException {
      // Each field is skipped when it holds its proto3 default (null, "", empty bytes, false). A
      // message built from a default Builder with no list entries therefore writes only its
      // unknown fields, if any.
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.game_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id);
      // An empty list writes nothing, and each element becomes its own tag-3 record.
      EvaluationInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.evaluations);
      if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.state);
      if (!Objects.equals(value.has_next, false)) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_next);
      // Unknown fields always go last, after the known fields, whatever position they had in the
      // original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetEvaluationResponse value) {
      // This must test the same conditions as encode, or an enclosing message's length prefix
      // would not match the bytes written. With only has_next=true the total is 2: one key byte (5
      // << 3 | 0 = 40) and one varint byte for true.
      int size = 0;
      if (!Objects.equals(value.base_response, null)) size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
      if (!Objects.equals(value.game_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id);
      size += EvaluationInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.evaluations);
      if (!Objects.equals(value.state, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.state);
      if (!Objects.equals(value.has_next, false)) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_next);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public GetEvaluationResponse redact(GetEvaluationResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested message and list elements pass through their adapters' redact. game_id,
      // state and has_next are kept as they are, and unknown fields are dropped because their
      // content cannot be inspected.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      com.squareup.wire.internal.Internal.redactElements(builder.evaluations, EvaluationInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart with public fields; the setters return this for chaining. The setters do
   * no null checks except on list elements, so a null game_id or state fails only at build().
   */
  public static final class Builder extends Message.Builder<GetEvaluationResponse, Builder> {
    public BaseResponse base_response;

    public String game_id;

    public List<EvaluationInfo> evaluations;

    public ByteString state;

    public boolean has_next;

    public Builder() {
      // These defaults match the values encode omits, so an untouched builder builds the
      // all-default message.
      game_id = "";
      evaluations = com.squareup.wire.internal.Internal.newMutableList();
      state = ByteString.EMPTY;
      has_next = false;
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    public Builder evaluations(List<EvaluationInfo> evaluations) {
      // Rejects null elements right away. The list itself is stored by reference until build()
      // passes it to the constructor.
      com.squareup.wire.internal.Internal.checkElementsNotNull(evaluations);
      this.evaluations = evaluations;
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

    @Override
    public GetEvaluationResponse build() {
      // buildUnknownFields() gathers everything added through addUnknownFields, including what
      // decode read for unrecognised tags.
      return new GetEvaluationResponse(base_response, game_id, evaluations, state, has_next, super.buildUnknownFields());
    }
  }
}
