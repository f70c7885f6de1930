/*
 * Holds the reply to a quest-list call: a BaseResponse under tag 1 and any number of QuestInfo
 * entries under tag 2, built on the Wire protobuf runtime. Instances are immutable, so changes go
 * through newBuilder(), which copies the fields into a mutable Builder whose build() makes a fresh
 * message. The nested adapter turns messages into proto3 bytes and back. It decodes into a Builder
 * and finishes with build(), and it carries any tags it does not know as unknown fields so they
 * are written back when the message is encoded again.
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

public final class GetQuestListResponse extends Message<GetQuestListResponse, GetQuestListResponse.Builder> {
  /**
   * Single shared codec that the base class constructor also receives; encoding, decoding, sizing
   * and redaction for this type all run through it.
   */
  public static final ProtoAdapter<GetQuestListResponse> ADAPTER = new ProtoAdapter_GetQuestListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, encoded only when not null, so after a decode a null here means the field was absent on
   * the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Tag 2, repeated; the constructor replaces the given list with an immutable copy, and an empty
   * list means no entries.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.QuestInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "questList"
  )
  public final List<QuestInfo> quest_list;

  public GetQuestListResponse(BaseResponse base_response, List<QuestInfo> quest_list) {
    this(base_response, quest_list, ByteString.EMPTY);
  }

  public GetQuestListResponse(BaseResponse base_response, List<QuestInfo> quest_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // Copied into an immutable list so that later edits to the caller's or a builder's list do not
    // change this message.
    this.quest_list = Internal.immutableCopyOf("quest_list", quest_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    // Gives the builder its own mutable copy, because the message's list is immutable and builder
    // code adds to its list in place.
    builder.quest_list = Internal.copyOf(quest_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetQuestListResponse)) return false;
    GetQuestListResponse o = (GetQuestListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && quest_list.equals(o.quest_list);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in a fixed order with multiplier 37: unknown fields, then base_response
      // (0 when null), then the list.
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + quest_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    if (!quest_list.isEmpty()) builder.append(", quest_list=").append(quest_list);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the type name; with no fields the builder is empty, replace clamps
    // to length 0, and the result is "GetQuestListResponse{}".
    return builder.replace(0, 2, "GetQuestListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetQuestListResponse extends ProtoAdapter<GetQuestListResponse> {
    public ProtoAdapter_GetQuestListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetQuestListResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetQuestListResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetQuestListResponse value) {
      // Size must match encode: tag 1 counts only when base_response is set, the repeated adapter
      // adds one tagged record per list entry (zero for an empty list), and the unknown bytes are
      // counted as they are.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + QuestInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.quest_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetQuestListResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      QuestInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.quest_list);
      // Unknown fields are appended after the known ones, exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetQuestListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message; a second tag-1 record
      // replaces the first, while each tag-2 record appends one entry.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          case 2: builder.quest_list.add(QuestInfo.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are kept rather than dropped and are collected by
            // endMessageAndGetUnknownFields after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetQuestListResponse redact(GetQuestListResponse value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into the nested messages, and the result also drops all unknown fields.
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      Internal.redactElements(builder.quest_list, QuestInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetQuestListResponse, Builder> {
    public BaseResponse base_response;

    public List<QuestInfo> quest_list;

    public Builder() {
      // Starts with an empty mutable list so that decode can add entries to it directly.
      quest_list = Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    public Builder quest_list(List<QuestInfo> quest_list) {
      // Rejects lists that contain null elements; the list is held by reference until build()
      // copies it.
      Internal.checkElementsNotNull(quest_list);
      this.quest_list = quest_list;
      return this;
    }

    @Override
    public GetQuestListResponse build() {
      return new GetQuestListResponse(base_response, quest_list, super.buildUnknownFields());
    }
  }
}
