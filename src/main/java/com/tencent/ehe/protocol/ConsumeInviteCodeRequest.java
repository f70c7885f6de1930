/*
 * Carries a request to consume an invite code as an immutable proto3 message made of an optional
 * BaseRequest and a non-null invite code string, and converts it to and from the wire format
 * through the nested adapter. The constructors, Builder.build() and ADAPTER.decode() all end in
 * the three-argument constructor, which rejects only a null invite code. newBuilder() copies the
 * fields and unknown fields back into a Builder to make edited copies. redact() drops unknown
 * fields and passes the nested BaseRequest through that type's own adapter.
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
import java.util.Objects;

import okio.ByteString;

/**
 * 消费邀请码
 */
public final class ConsumeInviteCodeRequest extends Message<ConsumeInviteCodeRequest, ConsumeInviteCodeRequest.Builder> {
  public static final ProtoAdapter<ConsumeInviteCodeRequest> ADAPTER = new ProtoAdapter_ConsumeInviteCodeRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This is a message field, so null means absent. Unlike invite_code, the constructor accepts
   * null here.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * 邀请码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "inviteCode"
  )
  public final String invite_code;

  public ConsumeInviteCodeRequest(BaseRequest base_request, String invite_code) {
    this(base_request, invite_code, ByteString.EMPTY);
  }

  public ConsumeInviteCodeRequest(BaseRequest base_request, String invite_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The reference is stored without a null check, and newBuilder() hands the same reference on
    // to the Builder.
    this.base_request = base_request;
    // A Builder whose invite_code was set to null fails here with IllegalArgumentException when
    // build() is called.
    if (invite_code == null) {
      throw new IllegalArgumentException("invite_code == null");
    }
    this.invite_code = invite_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.invite_code = invite_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsumeInviteCodeRequest)) return false;
    ConsumeInviteCodeRequest o = (ConsumeInviteCodeRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(invite_code, o.invite_code);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. It
    // mixes the unknown fields first and then the same two fields equals compares.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (invite_code != null ? invite_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (invite_code != null) builder.append(", invite_code=").append(Internal.sanitize(invite_code));
    return builder.replace(0, 2, "ConsumeInviteCodeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConsumeInviteCodeRequest, Builder> {
    public BaseRequest base_request;

    public String invite_code;

    /**
     * invite_code starts as the empty string so that a bare build() passes the constructor check;
     * base_request starts as null.
     */
    public Builder() {
      invite_code = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    /**
     * 邀请码
     */
    public Builder invite_code(String invite_code) {
      this.invite_code = invite_code;
      return this;
    }

    @Override
    public ConsumeInviteCodeRequest build() {
      return new ConsumeInviteCodeRequest(base_request, invite_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConsumeInviteCodeRequest extends ProtoAdapter<ConsumeInviteCodeRequest> {
    public ProtoAdapter_ConsumeInviteCodeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ConsumeInviteCodeRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.ConsumeInviteCodeRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ConsumeInviteCodeRequest value) {
      // Sizes must mirror encode: a null base_request and an empty invite code each cost 0 bytes
      // because encode skips them.
      return (Objects.equals(value.base_request, null) ? 0 : BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request))
          + (Objects.equals(value.invite_code, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.invite_code))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConsumeInviteCodeRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      // An empty invite code is not written at all. On decode it comes back as the Builder default
      // "", the same as one that was never set.
      if (!Objects.equals(value.invite_code, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.invite_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConsumeInviteCodeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the second decoded BaseRequest replaces the first rather than
          // being merged into it.
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.invite_code(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // This adds the unknown fields the reader buffered during readUnknownField, so they survive
      // a decode followed by a re-encode.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ConsumeInviteCodeRequest redact(ConsumeInviteCodeRequest value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted by its own adapter, so what gets removed from it is decided
      // by BaseRequest.
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
