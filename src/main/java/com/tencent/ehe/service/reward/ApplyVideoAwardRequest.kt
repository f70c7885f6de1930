/*
 * Gson-exposed request body naming the game for the apply-reward-video call.
 */
package com.tencent.ehe.service.reward

import com.google.gson.annotations.Expose

data class ApplyVideoAwardRequest(
    @Expose
    var game: String
)
