/*
 * Lists the seven article block kinds with their wire numbers 0 to 6. fromValue maps a number back
 * to a constant, and the adapter uses it, with HEADLINE as the proto3 default.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.WireEnum;

public enum ArticleBlockType implements WireEnum {
  /**
   * Value 0 is the proto3 default, so ArticleBlock omits it when encoding.
   */
  ARTICLE_BLOCK_TYPE_HEADLINE(0),

  ARTICLE_BLOCK_TYPE_TEXT(1),

  ARTICLE_BLOCK_TYPE_IMAGE(2),

  ARTICLE_BLOCK_TYPE_VIDEO(3),

  ARTICLE_BLOCK_TYPE_GAME(4),

  ARTICLE_BLOCK_TYPE_PARAGRAPH_TITLE(5),

  ARTICLE_BLOCK_TYPE_DIVIDER(6);

  public static final ProtoAdapter<ArticleBlockType> ADAPTER = new ProtoAdapter_ArticleBlockType();

  private final int value;

  ArticleBlockType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ArticleBlockType fromValue(int value) {
    switch (value) {
      case 0: return ARTICLE_BLOCK_TYPE_HEADLINE;
      case 1: return ARTICLE_BLOCK_TYPE_TEXT;
      case 2: return ARTICLE_BLOCK_TYPE_IMAGE;
      case 3: return ARTICLE_BLOCK_TYPE_VIDEO;
      case 4: return ARTICLE_BLOCK_TYPE_GAME;
      case 5: return ARTICLE_BLOCK_TYPE_PARAGRAPH_TITLE;
      case 6: return ARTICLE_BLOCK_TYPE_DIVIDER;
      // Numbers outside 0–6 give null. The adapter reports this as EnumConstantNotFoundException,
      // which ArticleBlock's decode catches.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ArticleBlockType extends EnumAdapter<ArticleBlockType> {
    ProtoAdapter_ArticleBlockType() {
      // The third argument is the identity value treated as the field's default.
      super(ArticleBlockType.class, Syntax.PROTO_3, ArticleBlockType.ARTICLE_BLOCK_TYPE_HEADLINE);
    }

    @Override
    protected ArticleBlockType fromValue(int value) {
      return ArticleBlockType.fromValue(value);
    }
  }
}
