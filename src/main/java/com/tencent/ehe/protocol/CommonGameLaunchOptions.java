/*
 * Holds a proto3 message with a single string field, params, on tag 1, and converts it to and from
 * the protobuf wire format through the nested adapter. Instances come from the constructor or from
 * Builder, which starts params at the empty string; the constructor rejects null, so params is
 * never null once built. The encoder leaves params out when it is empty, so an empty value and an
 * absent tag decode to equal messages. Tags the decoder does not recognise are kept as unknown
 * fields and written back after params on encode.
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

public final class CommonGameLaunchOptions extends Message<CommonGameLaunchOptions, CommonGameLaunchOptions.Builder> {
  public static final ProtoAdapter<CommonGameLaunchOptions> ADAPTER = new ProtoAdapter_CommonGameLaunchOptions();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String params;

  public CommonGameLaunchOptions(String params) {
    this(params, ByteString.EMPTY);
  }

  public CommonGameLaunchOptions(String params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Builder.params(null) followed by build() ends here with an IllegalArgumentException.
    if (params == null) {
      throw new IllegalArgumentException("params == null");
    }
    this.params = params;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.params = params;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonGameLaunchOptions)) return false;
    CommonGameLaunchOptions o = (CommonGameLaunchOptions) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(params, o.params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning "not yet computed", so a message
    // whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (params != null ? params.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (params != null) builder.append(", params=").append(Internal.sanitize(params));
    // Overwrites the leading ", " with the class name; params is never null, so that prefix always
    // exists, e.g. params "x" gives "CommonGameLaunchOptions{params=x}".
    return builder.replace(0, 2, "CommonGameLaunchOptions{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommonGameLaunchOptions, Builder> {
    public String params;

    public Builder() {
      params = "";
    }

    public Builder params(String params) {
      this.params = params;
      return this;
    }

    @Override
    public CommonGameLaunchOptions build() {
      return new CommonGameLaunchOptions(params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommonGameLaunchOptions extends ProtoAdapter<CommonGameLaunchOptions> {
    public ProtoAdapter_CommonGameLaunchOptions() {
      super(FieldEncoding.LENGTH_DELIMITED, CommonGameLaunchOptions.class, "type.googleapis.com/com.tencent.ehe.protocol.CommonGameLaunchOptions", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(CommonGameLaunchOptions value) {
      // Must agree with encode. For params "abc" this is 1 key byte, 1 length byte and 3 data
      // bytes, so 5 plus the unknown-field bytes.
      return (Objects.equals(value.params, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.params))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonGameLaunchOptions value) throws IOException {
      if (!Objects.equals(value.params, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonGameLaunchOptions decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.params(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CommonGameLaunchOptions redact(CommonGameLaunchOptions value) {
      // Keeps params and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
