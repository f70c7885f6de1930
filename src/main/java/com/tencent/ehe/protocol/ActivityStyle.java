/*
 * Holds an activity's three color strings as an immutable proto3 message, with a Builder and a
 * Wire adapter that turn it into protobuf bytes and back. Messages come from the constructor or
 * Builder.build(), and both reject null strings. newBuilder copies the values back into a builder
 * so a message can be edited. The adapter writes only non-empty strings under tags 1 to 3, then
 * any unknown bytes kept from decoding. decode fills a fresh builder, so a field missing from the
 * input stays empty.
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

/**
 * 活动样式
 */
public final class ActivityStyle extends Message<ActivityStyle, ActivityStyle.Builder> {
  /**
   * One adapter instance is shared by every ActivityStyle and handed to the superclass in the
   * constructor, so the base Message encodes itself through it.
   */
  public static final ProtoAdapter<ActivityStyle> ADAPTER = new ProtoAdapter_ActivityStyle();

  private static final long serialVersionUID = 0L;

  /**
   * 主色调
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "mainColor"
  )
  public final String main_color;

  /**
   * 背景色
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "backgroundColor"
  )
  public final String background_color;

  /**
   * 卡片背景色
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "cardBackgroundColor"
  )
  public final String card_background_color;

  /**
   * Convenience constructor for messages built in code; the message carries no unknown fields.
   */
  public ActivityStyle(String main_color, String background_color, String card_background_color) {
    this(main_color, background_color, card_background_color, ByteString.EMPTY);
  }

  /**
   * All three strings must be non-null and are checked in declaration order, so a null main_color
   * throws before the others are looked at. Empty strings are allowed and mean "not set" on the
   * wire.
   */
  public ActivityStyle(String main_color, String background_color, String card_background_color,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (main_color == null) {
      throw new IllegalArgumentException("main_color == null");
    }
    this.main_color = main_color;
    if (background_color == null) {
      throw new IllegalArgumentException("background_color == null");
    }
    this.background_color = background_color;
    if (card_background_color == null) {
      throw new IllegalArgumentException("card_background_color == null");
    }
    this.card_background_color = card_background_color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.main_color = main_color;
    builder.background_color = background_color;
    builder.card_background_color = card_background_color;
    // Unknown fields are carried over, so a message rebuilt after an edit still re-emits the
    // fields this class cannot read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityStyle)) return false;
    ActivityStyle o = (ActivityStyle) other;
    // Unknown fields count toward equality, so two messages with the same colors but different
    // unread bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(main_color, o.main_color)
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(card_background_color, o.card_background_color);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A computed hash of 0 looks the same as
    // "not yet computed", so it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (main_color != null ? main_color.hashCode() : 0);
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      result = result * 37 + (card_background_color != null ? card_background_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (main_color != null) builder.append(", main_color=").append(Internal.sanitize(main_color));
    if (background_color != null) builder.append(", background_color=").append(Internal.sanitize(background_color));
    if (card_background_color != null) builder.append(", card_background_color=").append(Internal.sanitize(card_background_color));
    // Every appended entry begins with ", ", and the first two characters are replaced by the
    // class name. For example, main_color "red" with the other two empty gives
    // ActivityStyle{main_color=red, background_color=, card_background_color=}. The constructor
    // forbids nulls, so the builder is never empty at this point.
    return builder.replace(0, 2, "ActivityStyle{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityStyle, Builder> {
    public String main_color;

    public String background_color;

    public String card_background_color;

    /**
     * The defaults equal the proto3 empty-string default, so build() succeeds even when no setter
     * is called; passing null to a setter makes build() throw.
     */
    public Builder() {
      main_color = "";
      background_color = "";
      card_background_color = "";
    }

    /**
     * 主色调
     */
    public Builder main_color(String main_color) {
      this.main_color = main_color;
      return this;
    }

    /**
     * 背景色
     */
    public Builder background_color(String background_color) {
      this.background_color = background_color;
      return this;
    }

    /**
     * 卡片背景色
     */
    public Builder card_background_color(String card_background_color) {
      this.card_background_color = card_background_color;
      return this;
    }

    @Override
    public ActivityStyle build() {
      // Unknown fields collected through addUnknownFields are bundled into the new message here.
      return new ActivityStyle(main_color, background_color, card_background_color, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityStyle extends ProtoAdapter<ActivityStyle> {
    public ProtoAdapter_ActivityStyle() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityStyle.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityStyle", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ActivityStyle value) {
      int size = 0;
      // This must use the same empty-string test as encode, or the reported size will not match
      // the bytes written. Example: main_color "red" costs one key byte, one length byte and three
      // data bytes, 5 in all; an empty string costs nothing.
      if (!Objects.equals(value.main_color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.main_color);
      if (!Objects.equals(value.background_color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_color);
      if (!Objects.equals(value.card_background_color, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.card_background_color);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ActivityStyle value) throws IOException {
      if (!Objects.equals(value.main_color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.main_color);
      if (!Objects.equals(value.background_color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_color);
      if (!Objects.equals(value.card_background_color, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.card_background_color);
      // Unknown fields go after the known ones, so the field order in re-encoded output can differ
      // from the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityStyle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag appears twice, the last value
      // wins, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.main_color(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.card_background_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is skipped here, but the reader records it and hands it back
            // from endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ActivityStyle redact(ActivityStyle value) {
      Builder builder = value.newBuilder();
      // No field is marked as redacted, so redaction only drops unknown fields and keeps all three
      // colors.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
