/*
 * Pairs an article block's numeric type with its parsed content model.
 */
package com.tencent.ehe.model.article;

import com.google.gson.annotations.Expose;

/**
 * 图文块模型
 */
public class ArticleBlockModel {

  @Expose
  int type;

  @Expose
  ArticleContentBaseModel content;
}
