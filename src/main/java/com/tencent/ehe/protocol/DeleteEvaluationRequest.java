/*
 * Defines the immutable protobuf (proto3) request that names one evaluation, by its 64-bit id and
 * a game id, together with a shared request header. Callers build it through the nested Builder or
 * a constructor, and the private adapter converts it to and from wire bytes. Decoding feeds each
 * recognised tag into a Builder, and tags it does not recognise are carried along as unknown
 * fields. Those unknown fields take part in equality and hashing, and they are written back out on
 * encode. A decode followed by an encode therefore keeps fields this class does not know about.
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

public final class DeleteEvaluationRequest extends Message<DeleteEvaluationRequest, DeleteEvaluationRequest.Builder> {
  /**
   * This single shared adapter is the one passed to every instance through super(ADAPTER, ...), so
   * all encoding, decoding and redaction for this type goes through it.
   */
  public static final ProtoAdapter<DeleteEvaluationRequest> ADAPTER = new ProtoAdapter_DeleteEvaluationRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_GAME_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evaluationId"
  )
  public final long evaluation_id;

  /**
   * Unlike the other two fields, this one has no OMIT_IDENTITY label, and the adapter below writes
   * it without first checking for a default value.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "gameId"
  )
  public final String game_id;

  public DeleteEvaluationRequest(BaseRequest base_request, long evaluation_id, String game_id) {
    this(base_request, evaluation_id, game_id, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes are kept as given and re-emitted verbatim after the known fields when
   * the message is encoded.
   */
  public DeleteEvaluationRequest(BaseRequest base_request, long evaluation_id, String game_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.evaluation_id = evaluation_id;
    this.game_id = game_id;
  }

  /**
   * Copies every field, including the unknown fields, so calling build() on the untouched builder
   * gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.evaluation_id = evaluation_id;
    builder.game_id = game_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteEvaluationRequest)) return false;
    DeleteEvaluationRequest o = (DeleteEvaluationRequest) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(evaluation_id, o.evaluation_id)
        && Internal.equals(game_id, o.game_id);
  }

  @Override
  public int hashCode() {
    // The cached value 0 means "not yet computed"; if the real hash happens to be 0, it is
    // recomputed on every call, which is slower but still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + Long.hashCode(evaluation_id);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part begins with ", " and the replace below swaps the first two characters for the
    // class name, giving for example "DeleteEvaluationRequest{, evaluation_id=5" becoming
    // "DeleteEvaluationRequest{evaluation_id=5}".
    if (base_request != null) builder.append(", base_request=").append(base_request);
    builder.append(", evaluation_id=").append(evaluation_id);
    if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
    return builder.replace(0, 2, "DeleteEvaluationRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteEvaluationRequest, Builder> {
    public BaseRequest base_request;

    public long evaluation_id;

    public String game_id;

    /**
     * The value 0 matches what the adapter skips on encode, so a decoded message that lacks tag 2
     * ends up with evaluation_id 0.
     */
    public Builder() {
      evaluation_id = 0L;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder evaluation_id(long evaluation_id) {
      this.evaluation_id = evaluation_id;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    @Override
    public DeleteEvaluationRequest build() {
      return new DeleteEvaluationRequest(base_request, evaluation_id, game_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeleteEvaluationRequest extends ProtoAdapter<DeleteEvaluationRequest> {
    public ProtoAdapter_DeleteEvaluationRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteEvaluationRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.DeleteEvaluationRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(DeleteEvaluationRequest value) {
      // The size must agree with encode(): the header is counted only when it is non-null and the
      // id only when it is non-zero, the game id is always passed through, and the unknown bytes
      // are added as they are.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + (Objects.equals(value.evaluation_id, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(2, value.evaluation_id))
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteEvaluationRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      // UINT64 writes the long as unsigned, so ids above Long.MAX_VALUE round-trip as negative
      // Java longs.
      if (!Objects.equals(value.evaluation_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.evaluation_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteEvaluationRequest decode(ProtoReader reader) throws IOException {
      long token = reader.beginMessage();
      Builder builder = new Builder();
      while (true) {
        // A return of -1 marks the end of this message's bytes and ends the loop; if a tag
        // repeats, the later value overwrites the earlier one in the builder.
        int field = reader.nextTag();
        if (field == -1) break;
        
        switch (field) {
        case 1:
          builder.base_request(BaseRequest.ADAPTER.decode(reader));
          break;

        case 2:
          builder.evaluation_id(ProtoAdapter.UINT64.decode(reader));
          break;

        case 3:
          builder.game_id(ProtoAdapter.STRING.decode(reader));
          break;

        default:
          // Unrecognised tags are kept by the reader and gathered by
          // endMessageAndGetUnknownFields, so they survive a re-encode.
          reader.readUnknownField(field);
          break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DeleteEvaluationRequest redact(DeleteEvaluationRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested header is redacted; the evaluation id and game id stay as they are, and
      // clearing the unknown fields removes any unrecognised data from the result.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
