/*
 * Method annotation kept at runtime so reflection can read its flag, which is true by default.
 */
package com.tencent.ehe.base.ipc.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
        ElementType.METHOD,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface RunInMainThread {
    boolean value() default true;
}
