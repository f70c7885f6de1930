/*
 * Error codes returned by a left-time query, each carried as a negative numeric string.
 */
package com.tencent.ehe.zennorio.leftTime

enum class EheZennoRioLeftTimeQueryErrorCode(val errorCode: String) {
    NO_LOGIN_OR_AGREED("-1"),//没有登录和同意协议
    DISABLE_LEFT_TIME("-2"),   //接口配置禁用
    QUERY_RESULT_ERROR("-3"),//查询结果异常
    IS_CONTROL_GROUP("-4")  //接口配置是对照组
}
