/*
 * Holds a string-to-string map of flags as a proto3 message and converts it to and from protobuf
 * bytes through ADAPTER. Decoding merges each tag-1 entry into a Builder and then calls build,
 * which passes the map and any unrecognised bytes to the constructor. Encoding writes the map
 * followed by those stored unknown bytes, so fields this class does not know survive a decode and
 * re-encode.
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
import java.util.Map;

import okio.ByteString;

public final class FeatureFlagsResponse extends Message<FeatureFlagsResponse, FeatureFlagsResponse.Builder> {
  public static final ProtoAdapter<FeatureFlagsResponse> ADAPTER = new ProtoAdapter_FeatureFlagsResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> flags;

  public FeatureFlagsResponse(Map<String, String> flags) {
    this(flags, ByteString.EMPTY);
  }

  public FeatureFlagsResponse(Map<String, String> flags, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored map is immutable, so flags cannot change after construction; newBuilder is the
    // way to derive a changed copy.
    this.flags = Internal.immutableCopyOf("flags", flags);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.flags = Internal.copyOf(flags);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeatureFlagsResponse)) return false;
    FeatureFlagsResponse o = (FeatureFlagsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && flags.equals(o.flags);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + flags.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!flags.isEmpty()) builder.append(", flags=").append(flags);
    // Each field part starts with ", ", and replace(0, 2, ...) swaps that first separator for the
    // class name: flags {a=1} gives FeatureFlagsResponse{flags={a=1}}, while an empty map gives
    // FeatureFlagsResponse{}.
    return builder.replace(0, 2, "FeatureFlagsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FeatureFlagsResponse, Builder> {
    public Map<String, String> flags;

    public Builder() {
      flags = Internal.newMutableMap();
    }

    public Builder flags(Map<String, String> flags) {
      // Null keys or values are rejected here. The map itself is kept as given, so changes the
      // caller makes to it before build still show up in the built message.
      Internal.checkElementsNotNull(flags);
      this.flags = flags;
      return this;
    }

    @Override
    public FeatureFlagsResponse build() {
      return new FeatureFlagsResponse(flags, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeatureFlagsResponse extends ProtoAdapter<FeatureFlagsResponse> {
    private ProtoAdapter<Map<String, String>> flags;

    ProtoAdapter_FeatureFlagsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, FeatureFlagsResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.FeatureFlagsResponse", Syntax.PROTO_3, null);
    }

    private ProtoAdapter<Map<String, String>> flagsAdapter() {
      // The map adapter is created on first use and reused on later calls.
      ProtoAdapter<Map<String, String>> result = flags;
      if (result == null) {
        result = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        flags = result;
      }
      return result;
    }

    @Override
    public FeatureFlagsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record holds one map entry, so entries are merged one at a time with
          // putAll, and a key that appears twice keeps its last value.
          case 1: builder.flags.putAll(flagsAdapter().decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, FeatureFlagsResponse value) throws IOException {
      flagsAdapter().encodeWithTag(writer, 1, value.flags);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(FeatureFlagsResponse value) {
      return flagsAdapter().encodedSizeWithTag(1, value.flags)
          + value.unknownFields().size();
    }

    @Override
    public FeatureFlagsResponse redact(FeatureFlagsResponse value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only drops the unknown fields and keeps
      // every flag.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
