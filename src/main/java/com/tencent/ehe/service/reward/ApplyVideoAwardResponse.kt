/*
 * Gson-parsed apply reply, of which only videoAwardCount is read.
 */
package com.tencent.ehe.service.reward

import com.google.gson.annotations.Expose

data class ApplyVideoAwardResponse(
    @Expose
    var applied: Boolean,
    @Expose
    var videoAwardCount: Int
)
