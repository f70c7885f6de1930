/*
 * Empty marker interface. GameRankTag implements it to mark a model class.
 */
package com.tencent.ehe.model

interface IDataModel
