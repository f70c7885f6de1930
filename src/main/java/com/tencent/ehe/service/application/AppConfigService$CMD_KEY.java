/*
 * Runtime-retained annotation type that holds only one String constant, whose value is "url".
 */
package com.tencent.ehe.service.application;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AppConfigService$CMD_KEY {
	// 该组件可以承载的配置名
	String CMD_CHANG_URL = "url";
}
