/*
 * Runtime-retained annotation type that serves only to hold two integer command codes.
 */
package com.tencent.ehe.service.application;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AppConfigService$CMD {
	int CMD_CHANGE_URL = 0x1;

	int CMD_CHANGE_URL_V2 = 0x2;
}
