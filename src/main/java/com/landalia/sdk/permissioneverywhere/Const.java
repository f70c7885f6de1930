/*
 * Shared string keys and a default request code of 123, visible only inside this package.
 */
package com.landalia.sdk.permissioneverywhere;

class Const {
    public static final String PERMISSIONS_ARRAY = "permissions_array";
    public static final String REQUEST_CODE = "request_code";
    public static final String RESULT_RECEIVER = "result_receiver";
    public static final String GRANT_RESULT = "grant_result";
    public static final int DEFAULT_CODE = 123;
}
