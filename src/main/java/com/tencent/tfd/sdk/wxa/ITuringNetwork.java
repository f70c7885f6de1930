/*
 * Caller-supplied network hook: request bytes go in, a status code and body come out.
 */
package com.tencent.tfd.sdk.wxa;

public interface ITuringNetwork {
    Resp onHttpPost(byte[] data);

	HttpResponseBase onHttpPost_2(byte[] data);
    class Resp extends HttpResponseBase {
        public Resp(int code, byte[] body) {
			super(code, body);
        }
    }

}
