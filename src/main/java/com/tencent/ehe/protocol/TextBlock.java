/*
 * A proto3 message with a single string field, content, under tag 1. The Builder starts content at
 * "" and the constructor refuses null, so every built TextBlock has non-null content. The adapter
 * writes content only when it differs from DEFAULT_CONTENT. Decode starts from a fresh Builder, so
 * a message without tag 1 comes back with "". Unknown fields survive a decode and encode round
 * trip, and only redact removes them.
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
 * Proto3 message holding the text body of an article block. An empty string is left off the wire.
 */
public final class TextBlock extends Message<TextBlock, TextBlock.Builder> {
  public static final ProtoAdapter<TextBlock> ADAPTER = new ProtoAdapter_TextBlock();

  private static final long serialVersionUID = 0L;

  /**
   * encodedSize and encode compare against this value to decide whether tag 1 is written, so
   * changing it changes which content is left out.
   */
  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String content;

  public TextBlock(String content) {
    this(content, ByteString.EMPTY);
  }

  public TextBlock(String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The Builder starts at "", so only an explicit content(null) reaches this check.
    if (content == null) {
      throw new IllegalArgumentException("content == null");
    }
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextBlock)) return false;
    TextBlock o = (TextBlock) other;
    // Unknown fields take part in equality, so two blocks with the same content but different
    // unread tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that is itself 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // content is never null after construction, so the builder always starts with ", " for
    // replace(0, 2, ...) to swap for the class header.
    if (content != null) builder.append(", content=").append(Internal.sanitize(content));
    return builder.replace(0, 2, "TextBlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TextBlock, Builder> {
    public String content;

    public Builder() {
      content = "";
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public TextBlock build() {
      return new TextBlock(content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TextBlock extends ProtoAdapter<TextBlock> {
    public ProtoAdapter_TextBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, TextBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.TextBlock", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(TextBlock value) {
      int size = 0;
      // This must use the same test as encode. Example: content "a" costs 1 tag byte, 1 length
      // byte and 1 data byte, which is 3.
      if (!Objects.equals(value.content, TextBlock.DEFAULT_CONTENT)) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.content);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, TextBlock value) throws IOException {
      if (!Objects.equals(value.content, TextBlock.DEFAULT_CONTENT)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 occurs more than once, the last value read is the one kept.
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skipped fields are collected by the reader and attached through
            // endMessageAndGetUnknownFields after the loop.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public TextBlock redact(TextBlock value) {
      Builder builder = value.newBuilder();
      // content is kept as it is, and only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
