/*
 * Defines what happens when something is clicked: an action type, a string-to-string parameter map
 * and a destination string. Objects are normally created through the Builder, whose defaults are
 * NOTHING, an empty map and "", because the constructor rejects a null type or destination. The
 * adapter writes the type and destination only when they differ from those defaults, and writes
 * the map entry by entry. On decode it rebuilds the map in the builder and keeps enum numbers it
 * does not recognise as unknown fields.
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
import java.util.Map;
import java.util.Objects;

import okio.ByteString;

public final class ClickAction extends Message<ClickAction, ClickAction.Builder> {
  public static final ProtoAdapter<ClickAction> ADAPTER = new ProtoAdapter_ClickAction();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ClickActionType#ADAPTER",
      jsonName = "actionType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ClickActionType action_type;

  /**
   * Has no OMIT_IDENTITY label because a map is never null here; an empty map simply encodes to
   * zero bytes.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "actionParams"
  )
  public final Map<String, String> action_params;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String destination;

  public ClickAction(ClickActionType action_type, Map<String, String> action_params,
                     String destination) {
    this(action_type, action_params, destination, ByteString.EMPTY);
  }

  /**
   * Both checks throw IllegalArgumentException, so a Builder with its type or destination set to
   * null fails at build().
   */
  public ClickAction(ClickActionType action_type, Map<String, String> action_params,
                     String destination, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (action_type == null) {
      throw new IllegalArgumentException("action_type == null");
    }
    this.action_type = action_type;
    // The message keeps its own unmodifiable copy, so later changes to the caller's or the
    // builder's map do not reach it.
    this.action_params = com.squareup.wire.internal.Internal.immutableCopyOf("action_params", action_params);
    if (destination == null) {
      throw new IllegalArgumentException("destination == null");
    }
    this.destination = destination;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action_type = action_type;
    // The builder gets a mutable copy, so that decode's putAll and caller edits work without
    // touching this immutable message.
    builder.action_params = com.squareup.wire.internal.Internal.copyOf(action_params);
    builder.destination = destination;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClickAction)) return false;
    ClickAction o = (ClickAction) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(action_type, o.action_type)
        && action_params.equals(o.action_params)
        && com.squareup.wire.internal.Internal.equals(destination, o.destination);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      // Unlike the nullable-looking fields beside it, the map is used directly because the
      // constructor always sets it.
      result = result * 37 + action_params.hashCode();
      result = result * 37 + (destination != null ? destination.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (action_type != null) builder.append(", action_type=").append(action_type);
    // A non-null type and destination are guaranteed, so the leading ", " always exists for
    // replace to overwrite; an empty map is left out of the text.
    if (!action_params.isEmpty()) builder.append(", action_params=").append(action_params);
    // The destination passes through Wire's sanitize before it is appended, while the map is
    // appended as it is.
    if (destination != null) builder.append(", destination=").append(com.squareup.wire.internal.Internal.sanitize(destination));
    return builder.replace(0, 2, "ClickAction{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClickAction, Builder> {
    public ClickActionType action_type;

    public Map<String, String> action_params;

    public String destination;

    /**
     * These defaults equal the proto3 identity values that encode skips, so a message decoded with
     * no tags holds them.
     */
    public Builder() {
      action_type = ClickActionType.CLICK_ACTION_TYPE_NOTHING;
      action_params = com.squareup.wire.internal.Internal.newMutableMap();
      destination = "";
    }

    public Builder action_type(ClickActionType action_type) {
      this.action_type = action_type;
      return this;
    }

    public Builder action_params(Map<String, String> action_params) {
      // Rejects a map containing a null key or value; the map itself is stored as given and only
      // copied when build() runs.
      com.squareup.wire.internal.Internal.checkElementsNotNull(action_params);
      this.action_params = action_params;
      return this;
    }

    public Builder destination(String destination) {
      this.destination = destination;
      return this;
    }

    @Override
    public ClickAction build() {
      return new ClickAction(action_type,
                             action_params,
                             destination,
                             super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClickAction extends ProtoAdapter<ClickAction> {
    /**
     * Caches the map adapter, which action_paramsAdapter creates on first use.
     */
    private ProtoAdapter<Map<String, String>> action_params;

    public ProtoAdapter_ClickAction() {
      super(FieldEncoding.LENGTH_DELIMITED, ClickAction.class, "type.googleapis.com/com.tencent.ehe.protocol.ClickAction", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ClickAction value) {
      // Must match encode byte for byte. Example: type NOTHING, an empty map and destination "abc"
      // give 0 + 0 + (1 key byte + 1 length byte + 3) = 5 bytes, plus any unknown fields.
      return (Objects.equals(value.action_type, ClickActionType.CLICK_ACTION_TYPE_NOTHING) ? 0 : ClickActionType.ADAPTER.encodedSizeWithTag(1, value.action_type))
          + action_paramsAdapter().encodedSizeWithTag(2, value.action_params)
          + (Objects.equals(value.destination, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.destination))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClickAction value) throws IOException {
      if (!Objects.equals(value.action_type, ClickActionType.CLICK_ACTION_TYPE_NOTHING)) ClickActionType.ADAPTER.encodeWithTag(writer, 1, value.action_type);
      // Each map entry is written as its own tag-2 record, so an empty map writes nothing.
      action_paramsAdapter().encodeWithTag(writer, 2, value.action_params);
      if (!Objects.equals(value.destination, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.destination);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClickAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number outside the enum makes the adapter throw EnumConstantNotFoundException. The
            // raw number is then stored as a varint unknown field on tag 1, so it is written back
            // on re-encode while action_type stays NOTHING.
            try {
              builder.action_type(ClickActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 record decodes to a map holding one entry, and putAll merges it into the
          // builder's map; if a key appears twice, the later value wins.
          case 2: builder.action_params.putAll(action_paramsAdapter().decode(reader)); break;
          case 3: builder.destination(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ClickAction redact(ClickAction value) {
      // No field is marked as redacted, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    private ProtoAdapter<Map<String, String>> action_paramsAdapter() {
      ProtoAdapter<Map<String, String>> adapter = this.action_params;
      // A null field means no adapter has been built yet; after the first call every later call
      // reuses the same one.
      if (adapter != null) return adapter ;
      adapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.action_params = adapter;
      return adapter;
    }
  }
}
