package com.tencent.ehe.cgi

import com.google.gson.annotations.Expose

/**
 * The reply of a CGI command: a result code, a message and the command's own reply as a JSON
 * string in data.
 */
data class UniversalCGIResponse(
    @Expose
    var code: Int = 0,
    @Expose
    var msg: String? = null,
    @Expose
    var data: String? = null
)
