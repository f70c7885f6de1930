package callback;

import androidx.annotation.MainThread;

/**
 * 通用结果回调接口
 */
public interface ResultListener {

    /**
     * 操作成功回调，在主线程中执行
     */
    @MainThread
    void onSuccess();

    /**
     * 操作失败回调，在主线程中执行
     *
     * @param errorMessage 错误描述信息
     */
    @MainThread
    void onError(String errorMessage);
}
