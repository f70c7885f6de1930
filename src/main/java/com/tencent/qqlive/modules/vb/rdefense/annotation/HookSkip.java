/*
 * Runtime-retained annotation for types and methods; it carries an optional array of strings that
 * defaults to empty.
 */
package com.tencent.qqlive.modules.vb.rdefense.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface HookSkip {
    String[] value() default {};
}
