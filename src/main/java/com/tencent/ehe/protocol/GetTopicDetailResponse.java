/*
 * Immutable proto3 message holding a topic detail reply: a nested base response, a repeated list
 * of game entries, a title, two optional strings, an opaque byte blob and an optional integer,
 * plus any unknown fields kept from decoding. Instances come from the nested Builder or from the
 * private adapter, which fills a Builder tag by tag and calls build(). Both paths therefore meet
 * the same constructor checks. The adapter's encodedSize and encode skip the same default values
 * in tag order, and any unrecognized tags seen during decode are written back after the known
 * fields.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GetTopicDetailResponse extends Message<GetTopicDetailResponse, GetTopicDetailResponse.Builder> {
  /**
   * Shared codec for this type; each constructor passes it to the Message superclass.
   */
  public static final ProtoAdapter<GetTopicDetailResponse> ADAPTER = new ProtoAdapter_GetTopicDetailResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SHORT_DESCRIPTION = "";

  public static final String DEFAULT_THUMB_URL = "";

  public static final Integer DEFAULT_PLAYED_COUNT = 0;

  /**
   * Left out of the encoding when null; a decoded message without tag 1 keeps it null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Never null after construction: the constructor stores an immutable copy, and a message with no
   * tag 2 decodes to the builder's empty list.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GameInfo> games;

  /**
   * The constructor rejects null, and the empty string is the proto3 default, so an empty title is
   * not written and decodes back as empty.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  /**
   * This field, thumb_url and played_count carry no label, so they go through encodeWithTag, which
   * writes nothing for null but still writes an empty string or 0; null is how absence is
   * expressed.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "shortDescription"
  )
  public final String short_description;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "thumbUrl"
  )
  public final String thumb_url;

  /**
   * Same rule as title: null is rejected and empty bytes are not written.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString state;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "playedCount"
  )
  public final Integer played_count;

  public GetTopicDetailResponse(BaseResponse base_response, List<GameInfo> games, String title,
      String short_description, String thumb_url, ByteString state, Integer played_count) {
    this(base_response, games, title, short_description, thumb_url, state, played_count, ByteString.EMPTY);
  }

  public GetTopicDetailResponse(BaseResponse base_response, List<GameInfo> games, String title,
      String short_description, String thumb_url, ByteString state, Integer played_count,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.games = Internal.immutableCopyOf("games", games);
    // The Builder defaults title to "", so a decoded message without tag 3 passes this check; only
    // an explicit null throws.
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    this.short_description = short_description;
    this.thumb_url = thumb_url;
    if (state == null) {
      throw new IllegalArgumentException("state == null");
    }
    this.state = state;
    this.played_count = played_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    // Gives the builder its own mutable list, so adding to builder.games cannot alter this
    // message's immutable list.
    builder.games = Internal.copyOf(games);
    builder.title = title;
    builder.short_description = short_description;
    builder.thumb_url = thumb_url;
    builder.state = state;
    builder.played_count = played_count;
    // Carries unknown fields over, so a rebuilt message still re-encodes tags this adapter does
    // not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTopicDetailResponse)) return false;
    GetTopicDetailResponse o = (GetTopicDetailResponse) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognized tags are unequal; games is compared directly because it is never
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && games.equals(o.games)
        && Internal.equals(title, o.title)
        && Internal.equals(short_description, o.short_description)
        && Internal.equals(thumb_url, o.thumb_url)
        && Internal.equals(state, o.state)
        && Internal.equals(played_count, o.played_count);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + games.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (played_count != null ? played_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part starts with ", "; the final replace(0, 2, ...) swaps the first separator for the
    // class header. title and state are never null, so they always appear, even when empty.
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (!games.isEmpty()) builder.append(", games=").append(games);
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
    if (thumb_url != null) builder.append(", thumb_url=").append(Internal.sanitize(thumb_url));
    if (state != null) builder.append(", state=").append(state);
    if (played_count != null) builder.append(", played_count=").append(played_count);
    return builder.replace(0, 2, "GetTopicDetailResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTopicDetailResponse, Builder> {
    public BaseResponse base_response;

    public List<GameInfo> games;

    public String title;

    public String short_description;

    public String thumb_url;

    public ByteString state;

    public Integer played_count;

    /**
     * These defaults are the proto3 identity values and satisfy the constructor's non-null rules:
     * a mutable list that decode can append to, an empty title and an empty state.
     */
    public Builder() {
      games = Internal.newMutableList();
      title = "";
      state = ByteString.EMPTY;
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder games(List<GameInfo> games) {
      // Null elements are rejected here, but the list itself is kept by reference until build()
      // copies it, so caller changes made before build() still show up.
      Internal.checkElementsNotNull(games);
      this.games = games;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder thumb_url(String thumb_url) {
      this.thumb_url = thumb_url;
      return this;
    }

    public Builder state(ByteString state) {
      this.state = state;
      return this;
    }

    public Builder played_count(Integer played_count) {
      this.played_count = played_count;
      return this;
    }

    @Override
    public GetTopicDetailResponse build() {
      // If title or state was set to null on the builder, the constructor check makes build()
      // throw IllegalArgumentException.
      return new GetTopicDetailResponse(base_response, games, title, short_description, thumb_url, state, played_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTopicDetailResponse extends ProtoAdapter<GetTopicDetailResponse> {
    public ProtoAdapter_GetTopicDetailResponse() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed field; the type
      // URL names this message when it is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetTopicDetailResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetTopicDetailResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetTopicDetailResponse value) {
      // Must mirror encode() exactly, skipping the same fields under the same conditions, because
      // this size becomes the length prefix when the message is nested, and a mismatch would
      // corrupt the surrounding bytes.
      return (!Objects.equals(value.base_response, null) ? BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response) : 0)
          + GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.games)
          + (!Objects.equals(value.title, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.short_description)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.thumb_url)
          + (!Objects.equals(value.state, ByteString.EMPTY) ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.state) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.played_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTopicDetailResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      // Writes one tag-2 entry per game; an empty list writes nothing.
      GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.games);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.short_description);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.thumb_url);
      if (!Objects.equals(value.state, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.state);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.played_count);
      // Unknown fields go last, re-emitting tags this adapter read but could not interpret.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTopicDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A scalar tag seen twice keeps the
      // last value, while each tag 2 appends one more game.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.games.add(GameInfo.ADAPTER.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.thumb_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.state(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.played_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Records the unrecognized field so that endMessageAndGetUnknownFields can return it
            // below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetTopicDetailResponse redact(GetTopicDetailResponse value) {
      // The nested response and every game are redacted by their own adapters and unknown fields
      // are dropped; the string, bytes and integer fields are kept unchanged.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      Internal.redactElements(builder.games, GameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
