/*
 * Holds a reply made of a base response, a game score record, a list of evaluations and the
 * caller's own evaluation, and converts it to and from the protobuf wire form. Instances are
 * read-only. The nested Builder collects values, and decode fills a Builder tag by tag. build then
 * hands the fields and any unrecognised bytes to the five-argument constructor. newBuilder turns a
 * message back into a Builder, which redact uses to return an altered copy while the original
 * stays as it was.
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

public final class GetGameScoreResponse extends Message<GetGameScoreResponse, GetGameScoreResponse.Builder> {
  /**
   * Created when the class is initialised and passed to every instance's superclass constructor,
   * so all sizing, encoding, decoding and redaction of this type runs through it.
   */
  public static final ProtoAdapter<GetGameScoreResponse> ADAPTER = new ProtoAdapter_GetGameScoreResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 is OMIT_IDENTITY, and the adapter below writes nothing for it when it is null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.GameScoreInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameScoreInfo"
  )
  public final GameScoreInfo game_score_info;

  /**
   * Tag 3 may occur many times on the wire, and decode appends one element per occurrence in the
   * order read. When the field is absent, the Builder's initial empty list is what reaches the
   * constructor.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.EvaluationInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EvaluationInfo> evaluations;

  /**
   * Tag 4 carries no label, unlike tags 1 and 2, and the adapter applies no explicit null check to
   * it.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.EvaluationInfo#ADAPTER",
      jsonName = "selfEvaluation"
  )
  public final EvaluationInfo self_evaluation;

  /**
   * Convenience form for messages with no unrecognised fields to keep.
   */
  public GetGameScoreResponse(BaseResponse base_response, GameScoreInfo game_score_info,
      List<EvaluationInfo> evaluations, EvaluationInfo self_evaluation) {
    this(base_response, game_score_info, evaluations, self_evaluation, ByteString.EMPTY);
  }

  public GetGameScoreResponse(BaseResponse base_response, GameScoreInfo game_score_info,
      List<EvaluationInfo> evaluations, EvaluationInfo self_evaluation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    this.game_score_info = game_score_info;
    // Unlike the singular fields, the list is passed through Internal.immutableCopyOf with its
    // field name rather than stored as given.
    this.evaluations = Internal.immutableCopyOf("evaluations", evaluations);
    this.self_evaluation = self_evaluation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.game_score_info = game_score_info;
    builder.evaluations = Internal.copyOf(evaluations);
    builder.self_evaluation = self_evaluation;
    // Carrying the unknown bytes over lets a newBuilder-then-build round trip reproduce every part
    // of the message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetGameScoreResponse)) return false;
    GetGameScoreResponse o = (GetGameScoreResponse) other;
    // Unknown fields take part in equality, so two responses with equal known fields but different
    // unrecognised bytes are unequal. The singular fields use null-tolerant Internal.equals, while
    // evaluations uses List.equals, so element order matters.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && Internal.equals(game_score_info, o.game_score_info)
        && evaluations.equals(o.evaluations)
        && Internal.equals(self_evaluation, o.self_evaluation);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that works out to 0 is recomputed on every call. Example: unknown-fields hash 1, all
    // singular fields null, empty list (hash 1 by the List contract) gives 37, 1369, 50654, then
    // 1874198.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + (game_score_info != null ? game_score_info.hashCode() : 0);
      result = result * 37 + evaluations.hashCode();
      result = result * 37 + (self_evaluation != null ? self_evaluation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", " and replace(0, 2, ...) swaps the first separator
    // for the class name. With everything absent the buffer is empty, replace only inserts, and
    // the text is GetGameScoreResponse{}.
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (game_score_info != null) builder.append(", game_score_info=").append(game_score_info);
    if (!evaluations.isEmpty()) builder.append(", evaluations=").append(evaluations);
    if (self_evaluation != null) builder.append(", self_evaluation=").append(self_evaluation);
    return builder.replace(0, 2, "GetGameScoreResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetGameScoreResponse extends ProtoAdapter<GetGameScoreResponse> {
    public ProtoAdapter_GetGameScoreResponse() {
      // Length-delimited encoding under proto3 rules, with the type URL used when the message is
      // packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetGameScoreResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetGameScoreResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetGameScoreResponse value) {
      // The total must equal what encode writes: each term matches one encode step in tag order,
      // and the unknown bytes are counted last.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + (Objects.equals(value.game_score_info, null) ? 0 : GameScoreInfo.ADAPTER.encodedSizeWithTag(2, value.game_score_info))
          + EvaluationInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.evaluations)
          + EvaluationInfo.ADAPTER.encodedSizeWithTag(4, value.self_evaluation)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetGameScoreResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      if (!Objects.equals(value.game_score_info, null)) GameScoreInfo.ADAPTER.encodeWithTag(writer, 2, value.game_score_info);
      EvaluationInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.evaluations);
      // No null guard here, so a null self_evaluation is left to EvaluationInfo.ADAPTER's own
      // encodeWithTag handling.
      EvaluationInfo.ADAPTER.encodeWithTag(writer, 4, value.self_evaluation);
      // Unrecognised fields captured at decode are written back after the known ones, so they
      // survive a decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetGameScoreResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessageAndGetUnknownFields below to close this
      // same message, and nextTag returns -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A singular tag seen twice overwrites the earlier value, so the last occurrence wins,
          // whereas tag 3 appends.
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.game_score_info(GameScoreInfo.ADAPTER.decode(reader)); break;
          case 3: builder.evaluations.add(EvaluationInfo.ADAPTER.decode(reader)); break;
          case 4: builder.self_evaluation(EvaluationInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are consumed through the reader, which keeps their bytes for
            // endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetGameScoreResponse redact(GetGameScoreResponse value) {
      // Works on a Builder, so the given message is not changed. Each present child goes through
      // its own adapter's redact, list elements through Internal.redactElements, and unknown
      // fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      if (builder.game_score_info != null) builder.game_score_info = GameScoreInfo.ADAPTER.redact(builder.game_score_info);
      Internal.redactElements(builder.evaluations, EvaluationInfo.ADAPTER);
      if (builder.self_evaluation != null) builder.self_evaluation = EvaluationInfo.ADAPTER.redact(builder.self_evaluation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builder fields are public, so assigning evaluations directly skips the Internal.checkElementsNotNull call that the
   * evaluations setter makes.
   */
  public static final class Builder extends Message.Builder<GetGameScoreResponse, Builder> {
    public BaseResponse base_response;

    public GameScoreInfo game_score_info;

    public List<EvaluationInfo> evaluations;

    public EvaluationInfo self_evaluation;

    public Builder() {
      evaluations = Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder game_score_info(GameScoreInfo game_score_info) {
      this.game_score_info = game_score_info;
      return this;
    }

    public Builder evaluations(List<EvaluationInfo> evaluations) {
      Internal.checkElementsNotNull(evaluations);
      this.evaluations = evaluations;
      return this;
    }

    public Builder self_evaluation(EvaluationInfo self_evaluation) {
      this.self_evaluation = self_evaluation;
      return this;
    }

    @Override
    public GetGameScoreResponse build() {
      return new GetGameScoreResponse(base_response, game_score_info, evaluations, self_evaluation, super.buildUnknownFields());
    }
  }
}
