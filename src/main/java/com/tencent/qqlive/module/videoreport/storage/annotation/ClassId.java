/*
 * Runtime-retained annotation placed on types; it carries one required string that reflection can
 * read while the program runs.
 */
package com.tencent.qqlive.module.videoreport.storage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定类对应的classId
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassId {
    String value();
}
