/*
 * Single-method callback that receives an integer code and a message.
 */
package com.tencent.ehe.zennorio.timelimit

interface EHECGTimeLimitCallBack {
    fun callBack(code: Int, msg: String)
}
