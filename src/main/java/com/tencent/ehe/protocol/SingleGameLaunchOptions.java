/*
 * Holds two proto3 string fields, at tags 1 and 2, as an immutable message whose constructor
 * refuses null for either one. The Builder starts both at the empty string, which encode treats as
 * absent. An instance built without setters therefore encodes to no known bytes and decodes back
 * to two empty strings. Decode, newBuilder and redact all go through the Builder, and its build
 * call runs the constructor's null checks.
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

public final class SingleGameLaunchOptions extends Message<SingleGameLaunchOptions, SingleGameLaunchOptions.Builder> {
  public static final ProtoAdapter<SingleGameLaunchOptions> ADAPTER = new ProtoAdapter_SingleGameLaunchOptions();

  private static final long serialVersionUID = 0L;

  /**
   * Once constructed this is never null. The empty string is the proto3 default, so it is left off
   * the wire and restored by the Builder's default on decode.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameId"
  )
  public final String game_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String params;

  public SingleGameLaunchOptions(String game_id, String params) {
    this(game_id, params, ByteString.EMPTY);
  }

  /**
   * The checks run in field order, so when both arguments are null the exception names game_id.
   */
  public SingleGameLaunchOptions(String game_id, String params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
    if (params == null) {
      throw new IllegalArgumentException("params == null");
    }
    this.params = params;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game_id = game_id;
    builder.params = params;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SingleGameLaunchOptions)) return false;
    SingleGameLaunchOptions o = (SingleGameLaunchOptions) other;
    // Both strings are compared by content, along with the unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game_id, o.game_id)
        && Internal.equals(params, o.params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + (params != null ? params.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The guards test for null, not empty, so empty strings are still printed as "game_id=" and
    // "params=".
    if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
    if (params != null) builder.append(", params=").append(Internal.sanitize(params));
    return builder.replace(0, 2, "SingleGameLaunchOptions{").append('}').toString();
  }

  private static final class ProtoAdapter_SingleGameLaunchOptions extends ProtoAdapter<SingleGameLaunchOptions> {
    public ProtoAdapter_SingleGameLaunchOptions() {
      super(FieldEncoding.LENGTH_DELIMITED, SingleGameLaunchOptions.class, "type.googleapis.com/com.tencent.ehe.protocol.SingleGameLaunchOptions", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SingleGameLaunchOptions value) {
      int size = 0;
      // The comparison is against "" rather than a length check. STRING size is the tag byte plus
      // a length varint plus the UTF-8 byte count, so "abc" at tag 1 costs 1 + 1 + 3 = 5.
      size += !Objects.equals(value.game_id, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_id) : 0;
      size += !Objects.equals(value.params, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.params) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SingleGameLaunchOptions value) throws IOException {
      if (!Objects.equals(value.game_id, ""))  {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id);
      }
      if (!Objects.equals(value.params, ""))  {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.params);
      }
      // Unknown bytes follow both known fields in the output.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SingleGameLaunchOptions decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A decoded string replaces the default "", and a tag that never appears keeps that
          // default, so build still sees non-null values.
          case 1: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.params(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SingleGameLaunchOptions redact(SingleGameLaunchOptions value) {
      Builder builder = value.newBuilder();
      // Both strings are kept as they are, and only the unknown bytes are cleared before
      // rebuilding.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The setters accept null without complaint, and the IllegalArgumentException only appears when
   * build calls the constructor.
   */
  public static final class Builder extends Message.Builder<SingleGameLaunchOptions, Builder> {
    public String game_id;

    public String params;

    /**
     * The defaults are "" rather than null, so build on a fresh Builder passes the constructor's
     * null checks.
     */
    public Builder() {
      String INIT_game_id = "";
      this.game_id = INIT_game_id;

      String INIT_params = "";
      this.params = INIT_params;
    }

    @Override
    public SingleGameLaunchOptions build() {
      return new SingleGameLaunchOptions(game_id, params, super.buildUnknownFields());
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    public Builder params(String params) {
      this.params = params;
      return this;
    }
  }
}
