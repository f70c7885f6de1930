/*
 * Gives a callback access to a request's typed response object.
 */
package app.request.header;

import androidx.annotation.Nullable;

public interface ResponseWrapper<REQUEST, RESPONSE> {
    /**
     * 获取当前Response对象，可能为空。
     */
    @Nullable
    RESPONSE getResponse();

}
