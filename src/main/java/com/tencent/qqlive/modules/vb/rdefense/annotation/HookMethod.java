package com.tencent.qqlive.modules.vb.rdefense.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记被Hook的函数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HookMethod {
    /**
     * hook方法所在的类全称
     */
    String clazz();

    /**
     * 方法定义形式，例如 int method(int a, long b)
     */
    String method();

}
