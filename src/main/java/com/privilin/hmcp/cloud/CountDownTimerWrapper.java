/*
 * Runs at most one countdown at a time and, when it expires, passes the data given at start to the
 * subclass's onTimeOut. Starting again cancels the running timer first, so only the latest data
 * can time out, and cancelTimeCountDown stops the countdown before it expires.
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.CountDownTimer;

public abstract class CountDownTimerWrapper<T> {
    private static final String TAG = CountDownTimerWrapper.class.getSimpleName();

    /**
     * 倒计时
     */
    private class OrderCountDownTimer extends CountDownTimer {

        /**
         * This payload is set right after construction and before start, and it is handed to
         * onTimeOut on expiry.
         */
        private T data;

        OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are ignored, because only expiry matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtils.d(TAG, "cloud-file: : order time out");
            onTimeOut(data);
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    private OrderCountDownTimer mCountDownTimer;

    /**
     * 取消计时器
     */
    public void cancelTimeCountDown() {
        LogUtils.d(TAG, "cloud-file: : cancel order timer");
        if (mCountDownTimer == null) return;
        mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    /**
     * 启动计时器
     *
     * @param millisInFuture 时长
     */
    public void startTimeCountDown(long millisInFuture, T data) {
        LogUtils.d(TAG, "cloud-file: : start order timer");
        if (mCountDownTimer != null) {
            cancelTimeCountDown();
        }

        // The 100 ms interval affects only onTick, which does nothing.
        mCountDownTimer = new OrderCountDownTimer(millisInFuture, 100);
        mCountDownTimer.setData(data);
        mCountDownTimer.start();
    }

    /**
     * 创建订单超时
     */
    protected abstract void onTimeOut(T data);
}
