/*
 * Carries a trace identifier string and an unsigned 64-bit duration as an immutable proto3
 * message. Builder collects the values and build() passes them to the constructor, which rejects a
 * null trace id. The nested adapter writes only non-default fields and keeps unknown tags as raw
 * bytes, so they survive a decode and re-encode.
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

public final class AppActionContent extends Message<AppActionContent, AppActionContent.Builder> {
  public static final ProtoAdapter<AppActionContent> ADAPTER = new ProtoAdapter_AppActionContent();

  private static final long serialVersionUID = 0L;

  /**
   * Non-null by constructor rule; the empty string is its default and is not written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "actionTraceId"
  )
  public final String action_trace_id;

  /**
   * Unsigned on the wire but held in a signed long, so values above Long.MAX_VALUE appear
   * negative; zero is not written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long duration;

  public AppActionContent(String action_trace_id, long duration) {
    this(action_trace_id, duration, ByteString.EMPTY);
  }

  public AppActionContent(String action_trace_id, long duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Setting action_trace_id to null on a Builder therefore fails at build(); the Builder's
    // default empty string avoids this.
    if (action_trace_id == null) {
      throw new IllegalArgumentException("action_trace_id == null");
    }
    this.action_trace_id = action_trace_id;
    this.duration = duration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action_trace_id = action_trace_id;
    builder.duration = duration;
    // Carries unknown fields over so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppActionContent)) return false;
    AppActionContent o = (AppActionContent) other;
    // Unknown fields count, so messages with equal known fields but different preserved unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(action_trace_id, o.action_trace_id)
        && com.squareup.wire.internal.Internal.equals(duration, o.duration);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, where 0 means not yet computed, so a result of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result != 0) return result;
    result = unknownFields().hashCode();
    result = result * 37 + (action_trace_id != null ? action_trace_id.hashCode() : 0);
    result = result * 37 + Long.hashCode(duration);
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only null is skipped, so an empty id still prints: ", action_trace_id=, duration=3" becomes
    // "AppActionContent{action_trace_id=, duration=3}" after the replace below.
    if (action_trace_id != null) builder.append(", action_trace_id=").append(com.squareup.wire.internal.Internal.sanitize(action_trace_id));
    builder.append(", duration=").append(duration);
    return builder.replace(0, 2, "AppActionContent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AppActionContent, Builder> {
    public String action_trace_id;

    public long duration;

    /**
     * Starts from the values encode leaves out, so a fresh Builder builds without error.
     */
    public Builder() {
      action_trace_id = "";
      duration = 0L;
    }

    public Builder action_trace_id(String action_trace_id) {
      this.action_trace_id = action_trace_id;
      return this;
    }

    public Builder duration(long duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public AppActionContent build() {
      return new AppActionContent(action_trace_id, duration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AppActionContent extends ProtoAdapter<AppActionContent> {
    ProtoAdapter_AppActionContent() {
      super(FieldEncoding.LENGTH_DELIMITED, AppActionContent.class, "type.googleapis.com/com.tencent.ehe.protocol.AppActionContent", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AppActionContent value) {
      int size = 0;
      // Empty string and zero are skipped, matching encode, e.g. ("", 0) with no unknown fields
      // sizes to 0 and encodes to no bytes.
      if (!Objects.equals(value.action_trace_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.action_trace_id);
      if (!Objects.equals(value.duration, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.duration);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AppActionContent value) throws IOException {
      // Same default checks as encodedSize; if one changes, the other must change with it.
      if (!Objects.equals(value.action_trace_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action_trace_id);
      if (!Objects.equals(value.duration, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.duration);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppActionContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1; if a tag repeats, the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.action_trace_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.duration(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are buffered by the reader and attached to the builder after the loop.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AppActionContent redact(AppActionContent value) {
      // Both fields are kept as they are, since neither is marked redacted; only the unknown
      // fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
