/*
 * Pairs an optional topic with an optional article in one proto3 message. Each part is a nested
 * message that is null when absent. The adapter writes each part only when it is non-null, and
 * decoding rebuilds the pair through the Builder. Redaction also passes each present part through
 * that part's own adapter. Equality, hashing and toString follow the same pattern as the other
 * generated messages, and unknown fields are counted as part of the value.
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

public final class ArticleAndTopicCompositeItemData extends Message<ArticleAndTopicCompositeItemData, ArticleAndTopicCompositeItemData.Builder> {
  public static final ProtoAdapter<ArticleAndTopicCompositeItemData> ADAPTER = new ProtoAdapter_ArticleAndTopicCompositeItemData();

  private static final long serialVersionUID = 0L;

  /**
   * For a message field, the identity value that OMIT_IDENTITY leaves out is null, so a null topic
   * is simply not encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.TopicItemData#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final TopicItemData topic;

  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.ArticleItemData#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ArticleItemData article;

  public ArticleAndTopicCompositeItemData(TopicItemData topic, ArticleItemData article) {
    this(topic, article, ByteString.EMPTY);
  }

  /**
   * Neither part is checked for null, because null is the valid "absent" value for both.
   */
  public ArticleAndTopicCompositeItemData(TopicItemData topic, ArticleItemData article,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic = topic;
    this.article = article;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.article = article;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ArticleAndTopicCompositeItemData)) return false;
    ArticleAndTopicCompositeItemData o = (ArticleAndTopicCompositeItemData) other;
    // The nested messages are compared through their own equals, so this comparison is as deep as
    // theirs.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic, o.topic)
        && Internal.equals(article, o.article);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null part adds 0 at its position. For example, with unknown-field hash h, a null topic
      // and an article hashing to a, the result is (h*37+0)*37+a.
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + (article != null ? article.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic != null) builder.append(", topic=").append(topic);
    if (article != null) builder.append(", article=").append(article);
    // When both parts are null, nothing has been appended, and replace on the empty builder still
    // yields "ArticleAndTopicCompositeItemData{}".
    return builder.replace(0, 2, "ArticleAndTopicCompositeItemData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ArticleAndTopicCompositeItemData, Builder> {
    public TopicItemData topic;

    public ArticleItemData article;

    /**
     * Both parts start as null, so a message built without setters encodes to nothing except its
     * unknown fields.
     */
    public Builder() {
    }

    public Builder topic(TopicItemData topic) {
      this.topic = topic;
      return this;
    }

    public Builder article(ArticleItemData article) {
      this.article = article;
      return this;
    }

    @Override
    public ArticleAndTopicCompositeItemData build() {
      return new ArticleAndTopicCompositeItemData(topic, article, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ArticleAndTopicCompositeItemData extends ProtoAdapter<ArticleAndTopicCompositeItemData> {
    public ProtoAdapter_ArticleAndTopicCompositeItemData() {
      super(FieldEncoding.LENGTH_DELIMITED, ArticleAndTopicCompositeItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.ArticleAndTopicCompositeItemData", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ArticleAndTopicCompositeItemData value) {
      int size = 0;
      // A nested message's size includes its tag and length prefix; the null checks here must
      // match those in encode.
      if (!Objects.equals(value.topic, null)) size += TopicItemData.ADAPTER.encodedSizeWithTag(1, value.topic);
      if (!Objects.equals(value.article, null)) size += ArticleItemData.ADAPTER.encodedSizeWithTag(2, value.article);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ArticleAndTopicCompositeItemData value) throws IOException {
      if (!Objects.equals(value.topic, null)) TopicItemData.ADAPTER.encodeWithTag(writer, 1, value.topic);
      if (!Objects.equals(value.article, null)) ArticleItemData.ADAPTER.encodeWithTag(writer, 2, value.article);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ArticleAndTopicCompositeItemData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag replaces the earlier nested value instead of merging with it, because the
      // setter simply overwrites the field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each nested decode reads only its own length-delimited span and returns a fully built
          // child message.
          case 1: builder.topic(TopicItemData.ADAPTER.decode(reader)); break;
          case 2: builder.article(ArticleItemData.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ArticleAndTopicCompositeItemData redact(ArticleAndTopicCompositeItemData value) {
      Builder builder = value.newBuilder();
      // Each present child is redacted by its own adapter, so rules defined in TopicItemData and
      // ArticleItemData still apply inside this wrapper.
      if (builder.topic != null) builder.topic = TopicItemData.ADAPTER.redact(builder.topic);
      if (builder.article != null) builder.article = ArticleItemData.ADAPTER.redact(builder.article);
      // Unknown fields are cleared after the children, leaving only the declared parts in the
      // redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
