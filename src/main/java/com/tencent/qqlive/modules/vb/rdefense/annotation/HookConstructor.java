package com.tencent.qqlive.modules.vb.rdefense.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在方法上，用于指定反射调用时构造的类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HookConstructor {
    /**
     * 调用时实际构造的类
     */
    String targetClass();
}
