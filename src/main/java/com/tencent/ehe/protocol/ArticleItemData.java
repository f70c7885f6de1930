/*
 * Holds one article item as an immutable proto3 value and converts it to and from wire bytes
 * through ADAPTER. Callers fill a Builder, and build() runs the constructor's null checks. decode
 * starts from a fresh Builder, applies each recognised tag through its setter, then builds the
 * same way. encode and encodedSize share one rule: empty strings are skipped, and publish_time is
 * written only when non-null. Unknown tags travel through both directions as raw bytes, and
 * hashCode() fills the inherited hashCode cache on first use.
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
 * Proto3 message for an article item. The four strings are never null; publish_time may be null.
 */
public final class ArticleItemData extends Message<ArticleItemData, ArticleItemData.Builder> {
  /**
   * The constructors pass this adapter to the superclass. As a static field, it is set when the
   * class loads, before any instance can exist.
   */
  public static final ProtoAdapter<ArticleItemData> ADAPTER = new ProtoAdapter_ArticleItemData();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor the Builder applies this value: a message without tag 5 yields a null
   * publish_time, not 0.
   */
  public static final Long DEFAULT_PUBLISH_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "shortDescription",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String short_description;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String image;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      jsonName = "publishTime"
  )
  public final Long publish_time;

  /**
   * This form supplies no unknown fields, but the full constructor's null checks still apply.
   */
  public ArticleItemData(String title, String short_description, String content, String image, Long publish_time) {
    this(title, short_description, content, image, publish_time, ByteString.EMPTY);
  }

  /**
   * Each string must be non-null, while an empty string is allowed. publish_time is not checked.
   */
  public ArticleItemData(String title, String short_description, String content, String image, Long publish_time, ByteString unknownFields) {
    // The checks run in field order after super. If several strings are null, the message names
    // the first one, so title is reported before short_description.
    super(ADAPTER, unknownFields);
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (short_description == null) {
      throw new IllegalArgumentException("short_description == null");
    }
    this.short_description = short_description;
    if (content == null) {
      throw new IllegalArgumentException("content == null");
    }
    this.content = content;
    if (image == null) {
      throw new IllegalArgumentException("image == null");
    }
    this.image = image;
    // There is no check here, because null is the valid state that means tag 5 was absent.
    this.publish_time = publish_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.short_description = short_description;
    builder.content = content;
    builder.image = image;
    builder.publish_time = publish_time;
    // Unknown bytes are carried over so that newBuilder().build() equals the original, since
    // equals compares unknownFields too.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ArticleItemData)) return false;
    ArticleItemData o = (ArticleItemData) other;
    // Unknown fields take part, so two values with identical known fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(short_description, o.short_description)
        && Internal.equals(content, o.content)
        && Internal.equals(image, o.image)
        && Internal.equals(publish_time, o.publish_time);
  }

  @Override
  public int hashCode() {
    // The fields are final, so a cached value never goes stale. A null publish_time and 0L both
    // add 0 here, because Long 0 hashes to 0, yet equals still tells them apart.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (publish_time != null ? publish_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // title is never null, so the leading ", " always exists for the replace below.
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
    if (content != null) builder.append(", content=").append(Internal.sanitize(content));
    if (image != null) builder.append(", image=").append(Internal.sanitize(image));
    // This part is left out when publish_time is null, so a missing time prints no publish_time
    // entry at all.
    if (publish_time != null) builder.append(", publish_time=").append(publish_time);
    return builder.replace(0, 2, "ArticleItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ArticleItemData, Builder> {
    public String title;

    public String short_description;

    public String content;

    public String image;

    public Long publish_time;

    /**
     * Empty strings let build() pass the null checks without any setter. publish_time stays null.
     */
    public Builder() {
      title = "";
      short_description = "";
      content = "";
      image = "";
    }

    /**
     * None of the setters checks for null. A null reaches the constructor at build() and throws
     * there, not at the setter call.
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    public Builder publish_time(Long publish_time) {
      this.publish_time = publish_time;
      return this;
    }

    @Override
    public ArticleItemData build() {
      // buildUnknownFields returns the bytes gathered by addUnknownFields, whether they came from
      // newBuilder or from decode.
      return new ArticleItemData(title, short_description, content, image, publish_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ArticleItemData extends ProtoAdapter<ArticleItemData> {
    public ProtoAdapter_ArticleItemData() {
      // The type URL names this message when it is packed into a protobuf Any.
      super(FieldEncoding.LENGTH_DELIMITED, ArticleItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.ArticleItemData", Syntax.PROTO_3, null);
    }

    /**
     * For example, the title "ab" counts 1 tag byte, 1 length byte and 2 data bytes, for 4 in all,
     * while an empty title counts 0.
     */
    @Override
    public int encodedSize(ArticleItemData value) {
      // Must mirror encode: the same empty-string skips decide which tags count.
      return (!Objects.equals(value.title, "") ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (!Objects.equals(value.short_description, "") ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.short_description) : 0)
          + (!Objects.equals(value.content, "") ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (!Objects.equals(value.image, "") ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.publish_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ArticleItemData value) throws IOException {
      // Empty strings are left off the wire. Decode keeps the Builder's "" defaults, so an empty
      // field reads back equal.
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short_description);
      if (!Objects.equals(value.content, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (!Objects.equals(value.image, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image);
      // Written whenever non-null, including 0, so 0 and null stay distinct after a round trip.
      // UINT64 is held in a signed Long, so values above Long.MAX_VALUE read as negative: 2^64 − 1
      // comes back as −1.
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.publish_time);
      // Unknown bytes are written last, after all known tags, in the order they were collected.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ArticleItemData decode(ProtoReader reader) throws IOException {
      // Decoding starts from the Builder's defaults, so a string tag missing from the stream reads
      // back as "" and a missing tag 5 reads back as null.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, so its last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.publish_time(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Skipping instead of failing lets this reader accept tags it does not know, and
            // encode writes them out again unchanged.
            reader.readUnknownField(tag);
          }
        }
      }
      // The token must be the one beginMessage returned, and this call comes only after nextTag
      // reports -1.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build() does not throw here, because STRING decode yields non-null strings and every
      // string field not read keeps its "" default.
      return builder.build();
    }

    @Override
    public ArticleItemData redact(ArticleItemData value) {
      // No field here is redacted; only unknown fields are dropped.
      Builder builder = value.newBuilder();
      // Because unknown bytes are dropped, the redacted value can differ from its input under
      // equals even when every known field matches.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
