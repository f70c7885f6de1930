/*
 * Runs one retry by calling intercept again with the saved allocation context, which sends a fresh
 * training-info request.
 */
package zennorio.intercept;

class RetryRunnable implements Runnable {
    final GetTrainInfoCallback callback;

    RetryRunnable(GetTrainInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 继续发起获取游戏信息的请求
        callback.interceptor.intercept(callback.allocateContext);
    }
}
