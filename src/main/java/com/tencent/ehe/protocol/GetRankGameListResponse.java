/*
 * Carries the reply to a rank-game list call on the Wire protobuf runtime: a BaseResponse (tag 1),
 * a title string (tag 2) and an ordered list of RankGameItem entries (tag 3). Messages are
 * immutable and always hold a non-null title. The Builder starts the title at "" and the list
 * empty, and build() passes them to the checking constructor. The nested adapter writes only
 * non-default fields in proto3 style, decodes through a Builder, and keeps tags it does not know
 * as unknown fields so they are written back on encode.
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

public final class GetRankGameListResponse extends Message<GetRankGameListResponse, GetRankGameListResponse.Builder> {
  public static final ProtoAdapter<GetRankGameListResponse> ADAPTER = new ProtoAdapter_GetRankGameListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Tag 2, whose default "" is not written, so an empty title and an absent one decode to the same
   * message.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  /**
   * Tag 3, repeated; the list keeps the items in the order they appear on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.RankGameItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "rankGameList"
  )
  public final List<RankGameItem> rank_game_list;

  public GetRankGameListResponse(BaseResponse base_response, String title,
      List<RankGameItem> rank_game_list) {
    this(base_response, title, rank_game_list, ByteString.EMPTY);
  }

  public GetRankGameListResponse(BaseResponse base_response, String title,
      List<RankGameItem> rank_game_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // The title must not be null; the Builder's default of "" satisfies this, but calling
    // title(null) on a builder makes build() throw IllegalArgumentException.
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    // Stored as an immutable copy so that later changes to the builder's list do not reach this
    // message.
    this.rank_game_list = Internal.immutableCopyOf("rank_game_list", rank_game_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.title = title;
    // A fresh mutable copy, so adding items to the builder leaves this message untouched.
    builder.rank_game_list = Internal.copyOf(rank_game_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRankGameListResponse)) return false;
    GetRankGameListResponse o = (GetRankGameListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(title, o.title)
        && rank_game_list.equals(o.rank_game_list);
  }

  @Override
  public int hashCode() {
    // Hash cached in the inherited field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + rank_game_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // The title goes through Internal.sanitize before it is appended; the list is printed only
    // when it is not empty.
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (!rank_game_list.isEmpty()) builder.append(", rank_game_list=").append(rank_game_list);
    // Swaps the first field's leading ", " for the type name and opening brace.
    return builder.replace(0, 2, "GetRankGameListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetRankGameListResponse extends ProtoAdapter<GetRankGameListResponse> {
    public ProtoAdapter_GetRankGameListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetRankGameListResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetRankGameListResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetRankGameListResponse value) {
      // Mirrors encode term by term: a null base_response and a "" title each count 0, so a
      // message with title "", no items and no unknown fields sizes to 0.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + (Objects.equals(value.title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.title))
          + RankGameItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rank_game_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRankGameListResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      // Omits the title when it equals "", which is the proto3 default; decode then leaves the
      // Builder's "" in place.
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      RankGameItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rank_game_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRankGameListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until -1; a repeated tag 1 or tag 2 keeps the last value, and each tag 3 appends one
      // item.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rank_game_list.add(RankGameItem.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build() runs the constructor's null check, which passes here because only a decoded string
      // or the default "" can reach title.
      return builder.build();
    }

    @Override
    public GetRankGameListResponse redact(GetRankGameListResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      // Redacts each list item with the item adapter; the title stays unchanged and unknown fields
      // are cleared.
      Internal.redactElements(builder.rank_game_list, RankGameItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetRankGameListResponse, Builder> {
    public BaseResponse base_response;

    public String title;

    public List<RankGameItem> rank_game_list;

    public Builder() {
      // Starts at the proto3 default so that a builder which never sets title still builds.
      title = "";
      rank_game_list = Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder rank_game_list(List<RankGameItem> rank_game_list) {
      // Rejects null elements before storing; the list itself is held by reference until build()
      // copies it.
      Internal.checkElementsNotNull(rank_game_list);
      this.rank_game_list = rank_game_list;
      return this;
    }

    @Override
    public GetRankGameListResponse build() {
      return new GetRankGameListResponse(base_response, title, rank_game_list, super.buildUnknownFields());
    }
  }
}
