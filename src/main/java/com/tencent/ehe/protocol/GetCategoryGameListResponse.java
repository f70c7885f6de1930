/*
 * Defines an immutable proto3 response message with an optional base response, a list of game
 * entries, an opaque byte string, a category id and a has-next flag, plus its Wire builder and
 * adapter. Decoding fills a Builder tag by tag, appending each game entry to the builder's list.
 * build() then passes everything through the constructor, which freezes the list and rejects a
 * null state or category id. Encoding writes only non-default fields, so an empty list, empty
 * bytes, "" and false are all absent on the wire. Unrecognised tags survive a decode and re-encode
 * round trip.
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

import okio.ByteString;

public final class GetCategoryGameListResponse extends Message<GetCategoryGameListResponse, GetCategoryGameListResponse.Builder> {
  public static final ProtoAdapter<GetCategoryGameListResponse> ADAPTER = new ProtoAdapter_GetCategoryGameListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Nullable; a null value is neither encoded nor printed by toString().
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      jsonName = "baseResponse",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseResponse base_response;

  /**
   * Never null on an instance. The constructor stores an immutable copy, so later changes to the
   * list passed in do not show through.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      jsonName = "gameList",
      label = WireField.Label.REPEATED
  )
  public final List<GameInfo> game_list;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "categoryId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String category_id;

  /**
   * false is the default and is never written, so a decoded false may mean the sender set it or
   * left it out.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      jsonName = "hasNext",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final boolean has_next;

  public GetCategoryGameListResponse(BaseResponse base_response, List<GameInfo> game_list,
      ByteString state, String category_id, boolean has_next) {
    this(base_response, game_list, state, category_id, has_next, ByteString.EMPTY);
  }

  public GetCategoryGameListResponse(BaseResponse base_response, List<GameInfo> game_list,
      ByteString state, String category_id, boolean has_next, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // Because this copy is always present, equals, hashCode and toString use game_list with no
    // null check.
    this.game_list = Internal.immutableCopyOf("game_list", game_list);
    // As in the request, a null set through the builder surfaces here at build() as
    // IllegalArgumentException.
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    if (category_id == null) {
      throw new IllegalArgumentException("category_id == null");
    }
    this.category_id = category_id;
    this.has_next = has_next;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    // The builder gets a mutable copy, so it can add or redact elements without touching this
    // instance's frozen list.
    builder.game_list = Internal.copyOf(game_list);
    builder.state = state;
    builder.category_id = category_id;
    builder.has_next = has_next;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCategoryGameListResponse)) return false;
    GetCategoryGameListResponse o = (GetCategoryGameListResponse) other;
    // List equality compares element by element in order, so the same games in a different order
    // make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && game_list.equals(o.game_list)
        && Internal.equals(state, o.state)
        && Internal.equals(category_id, o.category_id)
        && Internal.equals(has_next, o.has_next);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + game_list.hashCode();
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
      result = result * 37 + Boolean.hashCode(has_next);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // An empty list is left out of the text, while category_id is printed even when "", since it
    // is never null after construction.
    if (!game_list.isEmpty()) builder.append(", game_list=").append(game_list);
    if (state != null) builder.append(", state=").append(state);
    if (category_id != null) builder.append(", category_id=").append(Internal.sanitize(category_id));
    // has_next is always appended, so the buffer always begins with the ", " that the replace
    // below strips.
    builder.append(", has_next=").append(has_next);
    return builder.replace(0, 2, "GetCategoryGameListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCategoryGameListResponse, Builder> {
    public BaseResponse base_response;

    public List<GameInfo> game_list;

    public ByteString state;

    public String category_id;

    public boolean has_next;

    public Builder() {
      // The list is created mutable here because decode() appends to it directly instead of
      // calling the game_list setter.
      game_list = Internal.newMutableList();
      state = ByteString.EMPTY;
      category_id = "";
      has_next = false;
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    /**
     * A null element is rejected here, but the list itself is stored as given; it is copied only
     * when build() reaches the constructor.
     */
    public Builder game_list(List<GameInfo> game_list) {
      Internal.checkElementsNotNull(game_list);
      this.game_list = game_list;
      return this;
    }

    public Builder state(ByteString state) {
      this.state = state;
      return this;
    }

    public Builder category_id(String category_id) {
      this.category_id = category_id;
      return this;
    }

    public Builder has_next(boolean has_next) {
      this.has_next = has_next;
      return this;
    }

    @Override
    public GetCategoryGameListResponse build() {
      // super.buildUnknownFields() returns whatever unknown bytes decode() or newBuilder() added
      // to this builder.
      return new GetCategoryGameListResponse(base_response, game_list, state, category_id, has_next, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCategoryGameListResponse extends ProtoAdapter<GetCategoryGameListResponse> {
    public ProtoAdapter_GetCategoryGameListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCategoryGameListResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetCategoryGameListResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetCategoryGameListResponse value) {
      // The repeated adapter contributes 0 for an empty list, and otherwise one key, a length and
      // a body per element. For example, a message with only has_next true sizes to 2 bytes: key
      // 40 (tag 5 shifted left by 3) plus value 1.
      return (!Internal.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.game_list)
          + (!Internal.equals(value.state, ByteString.EMPTY) ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.state) : 0)
          + (!Internal.equals(value.category_id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.category_id) : 0)
          + (!Internal.equals(value.has_next, false) ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_next) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCategoryGameListResponse value) throws IOException {
      if (!Internal.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      // Each game entry is written as its own tag-2 record in list order, which is the order
      // decode() rebuilds.
      GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.game_list);
      if (!Internal.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.state);
      if (!Internal.equals(value.category_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category_id);
      if (!Internal.equals(value.has_next, false)) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_next);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCategoryGameListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag() returns -1 at the end of this message. A repeated scalar or
      // tag 1 overwrites the earlier value, but tag 2 accumulates.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // Each tag-2 occurrence is appended, so entries keep their wire order; entries from
          // several separate runs of tag 2 end up in one list.
          case 2: builder.game_list.add(GameInfo.ADAPTER.decode(reader)); break;
          case 3: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.category_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.has_next(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Unknown tags skipped in the loop are gathered here and carried into the built message for
      // re-encoding.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetCategoryGameListResponse redact(GetCategoryGameListResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      // redactElements replaces entries of the builder's list in place, which works because
      // newBuilder() handed over a mutable copy. Unknown fields are then dropped.
      Internal.redactElements(builder.game_list, GameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
