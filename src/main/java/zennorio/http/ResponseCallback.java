package zennorio.http;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * Rsp is the decoded response type, and failures arrive as CGError instead.
 */
public interface ResponseCallback<Rsp> {
    /**
     * api 调用错误
     *
     * @param cgError 错误信息
     */
    void onError(CGError cgError);

    /**
     * api 调用成功
     *
     * @param rsp 回包内容
     */
    void onResponse(Rsp rsp);
}
