/*
 * Immutable request message carrying a nested BaseRequest and a game_id string, with a Wire
 * ProtoAdapter for protobuf binary and a Builder. Decoding pushes each recognized tag into a new
 * Builder, stores unrecognized tags as raw bytes, and ends in build(), which reaches the
 * constructor's non-null rule for game_id. newBuilder() copies a message back into a Builder, and
 * redact() starts from that copy. Encoding omits a null base_request and an empty game_id, so
 * proto3 defaults are never written.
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
import java.util.Objects;

import okio.ByteString;

public final class GetGameScoreRequest extends Message<GetGameScoreRequest, GetGameScoreRequest.Builder> {
  /**
   * Shared codec passed to the superclass constructor, through which each message reaches its
   * adapter.
   */
  public static final ProtoAdapter<GetGameScoreRequest> ADAPTER = new ProtoAdapter_GetGameScoreRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameId"
  )
  public final String game_id;

  public GetGameScoreRequest(BaseRequest base_request, String game_id) {
    this(base_request, game_id, ByteString.EMPTY);
  }

  public GetGameScoreRequest(BaseRequest base_request, String game_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // game_id alone must be non-null; the Builder initializes it to "", so only an explicit
    // Builder.game_id(null) makes build() fail here.
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.game_id = game_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetGameScoreRequest)) return false;
    GetGameScoreRequest o = (GetGameScoreRequest) other;
    // Equality also compares preserved unknown bytes, not just the two known fields.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(base_request, o.base_request)
        && com.squareup.wire.internal.Internal.equals(game_id, o.game_id);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 marks "not computed", so a real hash of 0 is
    // recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (game_id != null) builder.append(", game_id=").append(com.squareup.wire.internal.Internal.sanitize(game_id));
    // Since game_id is never null the buffer always begins with ", game_id="; replace(0, 2, ...)
    // turns that ", " into "GetGameScoreRequest{".
    return builder.replace(0, 2, "GetGameScoreRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetGameScoreRequest extends ProtoAdapter<GetGameScoreRequest> {
    public ProtoAdapter_GetGameScoreRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetGameScoreRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.GetGameScoreRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetGameScoreRequest value) {
      // Skips the same fields as encode(). Example: game_id "g1", no base_request, no unknown
      // fields gives 1 key byte + 1 length byte + 2 bytes = 4.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + (Objects.equals(value.game_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetGameScoreRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.game_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id);
      // Preserved unknown fields are written last, after the known fields, so data the adapter
      // does not recognize is kept on re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetGameScoreRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Runs until nextTag() signals the end with -1; a tag seen twice leaves the later value in
      // the Builder.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag);
        }
      }
      // The beginMessage token must come back here to close the message and get the unknown fields
      // readUnknownField gathered.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetGameScoreRequest redact(GetGameScoreRequest value) {
      Builder builder = value.newBuilder();
      // Recursively redacts base_request, leaves game_id untouched and discards unknown fields.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetGameScoreRequest, Builder> {
    public BaseRequest base_request;

    public String game_id;

    public Builder() {
      // Proto3 default, so an unset game_id still satisfies the constructor's null check.
      game_id = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    @Override
    public GetGameScoreRequest build() {
      return new GetGameScoreRequest(base_request, game_id, super.buildUnknownFields());
    }
  }
}
