/*
 * Immutable proto3 message that holds an invite code string and two int counters, built on the
 * Wire runtime. Instances come from the constructors or from Builder.build(). The nested
 * ProtoAdapter converts them to and from the binary form: encode writes only non-default fields,
 * decode fills a fresh Builder tag by tag, and newBuilder copies an instance back into a Builder
 * for edits. Unknown fields read during decode stay with the message and are written out again
 * after the known fields.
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

public final class InviteCodeInfo extends Message<InviteCodeInfo, InviteCodeInfo.Builder> {
  /**
   * Every instance hands this adapter to the Message superclass. encodedSize and encode must skip
   * exactly the same default values, or the declared size will not match the bytes written.
   */
  public static final ProtoAdapter<InviteCodeInfo> ADAPTER = new ProtoAdapter_InviteCodeInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "inviteCode",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String invite_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "usedCount",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int used_count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "maxUseCount",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int max_use_count;

  public InviteCodeInfo(String invite_code, int used_count, int max_use_count) {
    this(invite_code, used_count, max_use_count, ByteString.EMPTY);
  }

  public InviteCodeInfo(String invite_code, int used_count, int max_use_count,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is rejected here rather than defaulted. The Builder starts from an empty string, so a
    // Builder whose invite_code was explicitly set to null fails in build() with
    // IllegalArgumentException.
    if (invite_code == null) {
      throw new IllegalArgumentException("invite_code == null");
    }
    this.invite_code = invite_code;
    this.used_count = used_count;
    this.max_use_count = max_use_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.invite_code = invite_code;
    builder.used_count = used_count;
    builder.max_use_count = max_use_count;
    // Copying the unknown fields over means that build() on an untouched copy returns a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteCodeInfo)) return false;
    InviteCodeInfo o = (InviteCodeInfo) other;
    // Unknown fields take part in equality, so two messages with the same three values but
    // different preserved extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(invite_code, o.invite_code)
        && Internal.equals(used_count, o.used_count)
        && Internal.equals(max_use_count, o.max_use_count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached in the inherited hashCode field. A result that happens
    // to be 0 looks the same as "not yet computed", so it is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (invite_code != null ? invite_code.hashCode() : 0);
      result = result * 37 + Integer.hashCode(used_count);
      result = result * 37 + Integer.hashCode(max_use_count);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (invite_code != null) builder.append(", invite_code=").append(Internal.sanitize(invite_code));
    builder.append(", used_count=").append(used_count);
    builder.append(", max_use_count=").append(max_use_count);
    // Every part is appended with a leading ", ", and replacing the first two characters swaps
    // that separator for the class prefix. For example, code "AB" with counters 1 and 5 prints as
    // InviteCodeInfo{invite_code=AB, used_count=1, max_use_count=5}.
    return builder.replace(0, 2, "InviteCodeInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteCodeInfo, Builder> {
    public String invite_code;

    public int used_count;

    public int max_use_count;

    public Builder() {
      this.invite_code = "";
      this.used_count = 0;
      this.max_use_count = 0;
    }

    public Builder invite_code(String invite_code) {
      this.invite_code = invite_code;
      return this;
    }

    public Builder used_count(int used_count) {
      this.used_count = used_count;
      return this;
    }

    public Builder max_use_count(int max_use_count) {
      this.max_use_count = max_use_count;
      return this;
    }

    @Override
    public InviteCodeInfo build() {
      return new InviteCodeInfo(invite_code, used_count, max_use_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteCodeInfo extends ProtoAdapter<InviteCodeInfo> {
    public ProtoAdapter_InviteCodeInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteCodeInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.InviteCodeInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(InviteCodeInfo value) {
      int size = 0;
      // Proto3 omits identity values, so an empty code or a zero counter adds no bytes. A message
      // with all defaults and no unknown fields therefore has size 0.
      if (!Objects.equals(value.invite_code, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.invite_code);
      if (!Objects.equals(value.used_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.used_count);
      if (!Objects.equals(value.max_use_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.max_use_count);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, InviteCodeInfo value) throws IOException {
      if (!Objects.equals(value.invite_code, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.invite_code);
      if (!Objects.equals(value.used_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.used_count);
      if (!Objects.equals(value.max_use_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_use_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteCodeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value through the Builder setter, and fields never seen keep the Builder defaults of empty
      // string and 0.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.invite_code(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.used_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.max_use_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public InviteCodeInfo redact(InviteCodeInfo value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops the unknown fields; the code and both counters are kept as they
      // are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
