/*
 * Carries the reply to an invite-code request, a base response plus a list of invite-code records,
 * and converts it to and from the protobuf wire form. The Builder starts with an empty mutable
 * list so decode can append one record per tag-2 occurrence. build hands the list, the base
 * response and any unrecognised bytes to the three-argument constructor. newBuilder turns a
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

public final class GetInviteCodeResponse extends Message<GetInviteCodeResponse, GetInviteCodeResponse.Builder> {
  /**
   * Passed to each instance's superclass constructor, so sizing, encoding, decoding and redaction
   * of this type all go through it.
   */
  public static final ProtoAdapter<GetInviteCodeResponse> ADAPTER = new ProtoAdapter_GetInviteCodeResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseResponse"
  )
  public final BaseResponse base_response;

  /**
   * Tag 2 is repeated: an absent field decodes to an empty list, and records keep the order in
   * which they were read.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.InviteCodeInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "inviteCodeInfos"
  )
  public final List<InviteCodeInfo> invite_code_infos;

  /**
   * For messages with no unrecognised fields to keep.
   */
  public GetInviteCodeResponse(BaseResponse base_response, List<InviteCodeInfo> invite_code_infos) {
    this(base_response, invite_code_infos, ByteString.EMPTY);
  }

  public GetInviteCodeResponse(BaseResponse base_response, List<InviteCodeInfo> invite_code_infos,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_response = base_response;
    // Passed through Internal.immutableCopyOf with its field name, unlike base_response, which is
    // stored as given.
    this.invite_code_infos = Internal.immutableCopyOf("invite_code_infos", invite_code_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_response = base_response;
    builder.invite_code_infos = Internal.copyOf(invite_code_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetInviteCodeResponse)) return false;
    GetInviteCodeResponse o = (GetInviteCodeResponse) other;
    // Unknown bytes count toward equality, and the list is compared with List.equals, so record
    // order matters.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_response, o.base_response)
        && invite_code_infos.equals(o.invite_code_infos);
  }

  @Override
  public int hashCode() {
    // Cached with 0 meaning not yet computed. With unknown-fields hash 1, base_response null and
    // an empty list (hash 1 by the List contract), this gives 1*37 + 0 = 37, then 37*37 + 1 =
    // 1370.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
      result = result * 37 + invite_code_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_response != null) builder.append(", base_response=").append(base_response);
    // An empty list is left out of the text, as is a null base_response; with both absent the
    // output is GetInviteCodeResponse{}.
    if (!invite_code_infos.isEmpty()) builder.append(", invite_code_infos=").append(invite_code_infos);
    return builder.replace(0, 2, "GetInviteCodeResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetInviteCodeResponse extends ProtoAdapter<GetInviteCodeResponse> {
    public ProtoAdapter_GetInviteCodeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInviteCodeResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.GetInviteCodeResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GetInviteCodeResponse value) {
      // The sum must equal what encode writes: the repeated adapter sizes every element under its
      // own tag 2, and unknown bytes are counted last.
      return (Objects.equals(value.base_response, null) ? 0 : BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response))
          + InviteCodeInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.invite_code_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInviteCodeResponse value) throws IOException {
      if (!Objects.equals(value.base_response, null)) BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
      // Writes each record as a separate tag-2 field, in list order.
      InviteCodeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.invite_code_infos);
      // Unknown fields kept from decode are written after the known ones, so they survive a round
      // trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInviteCodeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_response(BaseResponse.ADAPTER.decode(reader)); break;
          // Each tag-2 occurrence appends one record, which relies on the Builder constructor
          // having created the list; a repeated tag 1 keeps the last value.
          case 2: builder.invite_code_infos.add(InviteCodeInfo.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Closes the message opened by beginMessage with its token and keeps any unrecognised tags
      // read in the loop.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetInviteCodeResponse redact(GetInviteCodeResponse value) {
      Builder builder = value.newBuilder();
      if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER.redact(builder.base_response);
      // List elements are handed to Internal.redactElements with the element adapter, while base_response is
      // redacted only when present.
      Internal.redactElements(builder.invite_code_infos, InviteCodeInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builder fields are public; assigning invite_code_infos directly bypasses the Internal.checkElementsNotNull call in its
   * setter.
   */
  public static final class Builder extends Message.Builder<GetInviteCodeResponse, Builder> {
    public BaseResponse base_response;

    public List<InviteCodeInfo> invite_code_infos;

    public Builder() {
      // Starts non-null so decode can append without a setter call, and an untouched Builder
      // builds a message with an empty list.
      invite_code_infos = Internal.newMutableList();
    }

    public Builder base_response(BaseResponse base_response) {
      this.base_response = base_response;
      return this;
    }

    /**
     * Replaces the whole list rather than appending, and the list passed in itself becomes the
     * Builder's list.
     */
    public Builder invite_code_infos(List<InviteCodeInfo> invite_code_infos) {
      Internal.checkElementsNotNull(invite_code_infos);
      this.invite_code_infos = invite_code_infos;
      return this;
    }

    @Override
    public GetInviteCodeResponse build() {
      // The Builder's list goes to the constructor, which runs it through
      // Internal.immutableCopyOf.
      return new GetInviteCodeResponse(base_response, invite_code_infos, super.buildUnknownFields());
    }
  }
}
