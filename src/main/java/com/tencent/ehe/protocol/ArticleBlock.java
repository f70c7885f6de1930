/*
 * An immutable proto3 message holding a block type plus at most one payload, chosen from seven
 * block kinds, serialized through the Wire library. The constructor enforces the rules: the type
 * must be non-null and no more than one payload may be set. The Builder keeps that rule by
 * clearing every other payload whenever one is set. The nested adapter writes fields by tag, reads
 * them back through the Builder, and strips unknown fields when redacting. A hash code, once
 * computed, is cached on the instance.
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

public final class ArticleBlock extends Message<ArticleBlock, ArticleBlock.Builder> {
  public static final ProtoAdapter<ArticleBlock> ADAPTER = new ProtoAdapter_ArticleBlock();

  private static final long serialVersionUID = 0L;

  /**
   * Marked OMIT_IDENTITY, so ARTICLE_BLOCK_TYPE_HEADLINE (value 0) is not written to the wire, and
   * a decoded message without tag 1 gets HEADLINE from the Builder default.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.ArticleBlockType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ArticleBlockType type;

  /**
   * This field and the six payload fields below act as a oneof: at most one is non-null, and all
   * may be null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.HeadlineBlock#ADAPTER"
  )
  public final HeadlineBlock headline;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.TextBlock#ADAPTER"
  )
  public final TextBlock text;

  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.ImageBlock#ADAPTER"
  )
  public final ImageBlock image;

  @WireField(
      tag = 5,
      adapter = "com.tencent.ehe.protocol.VideoBlock#ADAPTER"
  )
  public final VideoBlock video;

  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.GameBlock#ADAPTER"
  )
  public final GameBlock game;

  /**
   * The JSON name differs from the Java field name, so JSON input and output use "paragraphTitle".
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.ehe.protocol.ParagraphTitleBlock#ADAPTER",
      jsonName = "paragraphTitle"
  )
  public final ParagraphTitleBlock paragraph_title;

  @WireField(
      tag = 8,
      adapter = "com.tencent.ehe.protocol.DividerBlock#ADAPTER"
  )
  public final DividerBlock divider;

  public ArticleBlock(ArticleBlockType type, HeadlineBlock headline, TextBlock text, ImageBlock image, VideoBlock video, GameBlock game, ParagraphTitleBlock paragraph_title, DividerBlock divider) {
    this(type, headline, text, image, video, game, paragraph_title, divider, ByteString.EMPTY);
  }

  public ArticleBlock(ArticleBlockType type, HeadlineBlock headline, TextBlock text, ImageBlock image, VideoBlock video, GameBlock game, ParagraphTitleBlock paragraph_title, DividerBlock divider, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The oneof check runs before the null check on type, so input that breaks both rules reports
    // the oneof message. The type is not matched against the payload, so type TEXT with an image
    // set is accepted.
    if (Internal.countNonNull(headline, text, image, video, game, paragraph_title, divider) > 1) {
      throw new IllegalArgumentException("at most one of headline, text, image, video, game, paragraph_title, divider may be non-null");
    }
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.headline = headline;
    this.text = text;
    this.image = image;
    this.video = video;
    this.game = game;
    this.paragraph_title = paragraph_title;
    this.divider = divider;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.headline = headline;
    builder.text = text;
    builder.image = image;
    builder.video = video;
    builder.game = game;
    builder.paragraph_title = paragraph_title;
    builder.divider = divider;
    // Unknown fields are copied over so that a modified copy still re-encodes the bytes this
    // message did not understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ArticleBlock)) return false;
    ArticleBlock o = (ArticleBlock) other;
    // Unknown fields take part in equality, so two blocks with the same known fields but different
    // unparsed bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(headline, o.headline)
        && Internal.equals(text, o.text)
        && Internal.equals(image, o.image)
        && Internal.equals(video, o.video)
        && Internal.equals(game, o.game)
        && Internal.equals(paragraph_title, o.paragraph_title)
        && Internal.equals(divider, o.divider);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field uses 0 to mean "not yet computed". A hash that really is 0 is
    // therefore recomputed on every call, which is still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (headline != null ? headline.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + (game != null ? game.hashCode() : 0);
      result = result * 37 + (paragraph_title != null ? paragraph_title.hashCode() : 0);
      result = result * 37 + (divider != null ? divider.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (headline != null) builder.append(", headline=").append(headline);
    if (text != null) builder.append(", text=").append(text);
    if (image != null) builder.append(", image=").append(image);
    if (video != null) builder.append(", video=").append(video);
    if (game != null) builder.append(", game=").append(game);
    if (paragraph_title != null) builder.append(", paragraph_title=").append(paragraph_title);
    if (divider != null) builder.append(", divider=").append(divider);
    // The type is never null, so the text always starts with ", type=". Replacing its first two
    // characters yields, for example, "ArticleBlock{type=ARTICLE_BLOCK_TYPE_TEXT, text=...}".
    return builder.replace(0, 2, "ArticleBlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ArticleBlock, Builder> {
    public ArticleBlockType type;

    public HeadlineBlock headline;

    public TextBlock text;

    public ImageBlock image;

    public VideoBlock video;

    public GameBlock game;

    public ParagraphTitleBlock paragraph_title;

    public DividerBlock divider;

    /**
     * The default matches the wire default, so build() without type() gives HEADLINE. Calling
     * type(null) makes build() throw.
     */
    public Builder() {
      type = ArticleBlockType.ARTICLE_BLOCK_TYPE_HEADLINE;
    }

    public Builder type(ArticleBlockType type) {
      this.type = type;
      return this;
    }

    /**
     * Each payload setter clears the other six, so only the most recent call survives. Passing
     * null clears all payloads. Assigning the public fields directly skips this, and build() then
     * throws if two are set.
     */
    public Builder headline(HeadlineBlock headline) {
      this.headline = headline;
      this.text = null;
      this.image = null;
      this.video = null;
      this.game = null;
      this.paragraph_title = null;
      this.divider = null;
      return this;
    }

    public Builder text(TextBlock text) {
      this.text = text;
      this.headline = null;
      this.image = null;
      this.video = null;
      this.game = null;
      this.paragraph_title = null;
      this.divider = null;
      return this;
    }

    public Builder image(ImageBlock image) {
      this.image = image;
      this.headline = null;
      this.text = null;
      this.video = null;
      this.game = null;
      this.paragraph_title = null;
      this.divider = null;
      return this;
    }

    public Builder video(VideoBlock video) {
      this.video = video;
      this.headline = null;
      this.text = null;
      this.image = null;
      this.game = null;
      this.paragraph_title = null;
      this.divider = null;
      return this;
    }

    public Builder game(GameBlock game) {
      this.game = game;
      this.headline = null;
      this.text = null;
      this.image = null;
      this.video = null;
      this.paragraph_title = null;
      this.divider = null;
      return this;
    }

    public Builder paragraph_title(ParagraphTitleBlock paragraph_title) {
      this.paragraph_title = paragraph_title;
      this.headline = null;
      this.text = null;
      this.image = null;
      this.video = null;
      this.game = null;
      this.divider = null;
      return this;
    }

    public Builder divider(DividerBlock divider) {
      this.divider = divider;
      this.headline = null;
      this.text = null;
      this.image = null;
      this.video = null;
      this.game = null;
      this.paragraph_title = null;
      return this;
    }

    @Override
    public ArticleBlock build() {
      // Goes through the constructor, so the at-most-one and non-null type checks apply to every
      // build.
      return new ArticleBlock(type, headline, text, image, video, game, paragraph_title, divider, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ArticleBlock extends ProtoAdapter<ArticleBlock> {
    public ProtoAdapter_ArticleBlock() {
      // Proto3 and length-delimited, with the type URL that identifies this message when it is
      // packed in an Any.
      super(FieldEncoding.LENGTH_DELIMITED, ArticleBlock.class, "type.googleapis.com/com.tencent.ehe.protocol.ArticleBlock", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(ArticleBlock value) {
      // Must mirror encode() exactly, including the skipped HEADLINE type. A block with type
      // HEADLINE and no payload or unknown fields measures 0 bytes.
      return (!Objects.equals(value.type, ArticleBlockType.ARTICLE_BLOCK_TYPE_HEADLINE) ? ArticleBlockType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + HeadlineBlock.ADAPTER.encodedSizeWithTag(2, value.headline)
          + TextBlock.ADAPTER.encodedSizeWithTag(3, value.text)
          + ImageBlock.ADAPTER.encodedSizeWithTag(4, value.image)
          + VideoBlock.ADAPTER.encodedSizeWithTag(5, value.video)
          + GameBlock.ADAPTER.encodedSizeWithTag(6, value.game)
          + ParagraphTitleBlock.ADAPTER.encodedSizeWithTag(7, value.paragraph_title)
          + DividerBlock.ADAPTER.encodedSizeWithTag(8, value.divider)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ArticleBlock value) throws IOException {
      // The same condition as in encodedSize, so the declared size and the bytes written agree.
      if (!Objects.equals(value.type, ArticleBlockType.ARTICLE_BLOCK_TYPE_HEADLINE)) ArticleBlockType.ADAPTER.encodeWithTag(writer, 1, value.type);
      HeadlineBlock.ADAPTER.encodeWithTag(writer, 2, value.headline);
      TextBlock.ADAPTER.encodeWithTag(writer, 3, value.text);
      ImageBlock.ADAPTER.encodeWithTag(writer, 4, value.image);
      VideoBlock.ADAPTER.encodeWithTag(writer, 5, value.video);
      GameBlock.ADAPTER.encodeWithTag(writer, 6, value.game);
      ParagraphTitleBlock.ADAPTER.encodeWithTag(writer, 7, value.paragraph_title);
      DividerBlock.ADAPTER.encodeWithTag(writer, 8, value.divider);
      // Unknown fields are appended after the known ones, which keeps data from newer senders when
      // a message is passed on.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ArticleBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessageAndGetUnknownFields after the loop, which also
      // collects the skipped fields.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Tags arriving in any order are
      // accepted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(ArticleBlockType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // An enum number with no constant, such as 9, is kept as an unknown varint under tag
              // 1 instead of failing. The type stays HEADLINE, and re-encoding writes the original
              // number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If several payload tags arrive, each setter clears the earlier ones, so the last wins
          // and build() never fails the oneof check.
          case 2: builder.headline(HeadlineBlock.ADAPTER.decode(reader)); break;
          case 3: builder.text(TextBlock.ADAPTER.decode(reader)); break;
          case 4: builder.image(ImageBlock.ADAPTER.decode(reader)); break;
          case 5: builder.video(VideoBlock.ADAPTER.decode(reader)); break;
          case 6: builder.game(GameBlock.ADAPTER.decode(reader)); break;
          case 7: builder.paragraph_title(ParagraphTitleBlock.ADAPTER.decode(reader)); break;
          case 8: builder.divider(DividerBlock.ADAPTER.decode(reader)); break;
          default: {
            // Skips the field but records it, so endMessageAndGetUnknownFields can return it.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ArticleBlock redact(ArticleBlock value) {
      // Each set payload is redacted by its own adapter and the type is kept. Unknown fields are
      // dropped, since they cannot be inspected.
      Builder builder = value.newBuilder();
      if (builder.headline != null) builder.headline = HeadlineBlock.ADAPTER.redact(builder.headline);
      if (builder.text != null) builder.text = TextBlock.ADAPTER.redact(builder.text);
      if (builder.image != null) builder.image = ImageBlock.ADAPTER.redact(builder.image);
      if (builder.video != null) builder.video = VideoBlock.ADAPTER.redact(builder.video);
      if (builder.game != null) builder.game = GameBlock.ADAPTER.redact(builder.game);
      if (builder.paragraph_title != null) builder.paragraph_title = ParagraphTitleBlock.ADAPTER.redact(builder.paragraph_title);
      if (builder.divider != null) builder.divider = DividerBlock.ADAPTER.redact(builder.divider);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
