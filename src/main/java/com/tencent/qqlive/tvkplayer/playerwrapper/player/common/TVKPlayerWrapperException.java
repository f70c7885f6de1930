/*
 * Builds and carries player-wrapper error records as an unchecked exception. Callers create an
 * ErrorBuilder with a state and a message, chain setters, then call build, which copies each
 * builder field into the three public info holders. The report flags (report, log, tag, silent,
 * level, reopen, discard) are not kept as builder fields; they are written straight into the
 * builder's EventDataMapper, and build hands that same object to the exception. Because the
 * constructor is private, ErrorBuilder is the only way to get an instance.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player.common;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.playerwrapper.player.state.TVKPlayerState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import px.EventDataMapper;

/**
 * TVKPlayer Error
 *
 */
public class TVKPlayerWrapperException extends RuntimeException {
    // 警告
    public static final int WARNING = 1;
    // 异常
    public static final int ERROR = 2;
    // 致命错误
    public static final int FATAL = 3;

    /**
     * The codes are not consecutive (0, 2, 4, 5), so compare against these names rather than
     * testing a range.
     */
    public static final int IMMEDIATE = 0;
    public static final int PLAYER_RETRY = 2;
    public static final int RETRY = 4;
    public static final int REOPEN = 5;

    public static final int DISCARD = 3;

    public static final int SOURCE_RETRY = 1;

    public static final int LOW = 2;
    public static final int MEDIUM = 1;

    /**
     * 10 * 1000 evaluates to 10000, ten times MEDIUM_INTERVAL_TIME.
     */
    public static final int LOW_INTERVAL_TIME = 10 * 1000;
    public static final int MEDIUM_INTERVAL_TIME = 1000;

    /**
     * All three holders are created with the exception and filled by build. The fields are public
     * and mutable, so any code holding the exception can change them after it is thrown.
     */
    public CommInfo commInfo = new CommInfo();
    public ErrInfo errInfo = new ErrInfo();
    public RetryInfo retryInfo = new RetryInfo();

    /**
     * SOURCE retention means these marker annotations are dropped at compile time and cannot be
     * read by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RetryMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogFrequency {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LEVEL {
    }

    public static class CommInfo {
        /**
         * Holds whatever value the builder's last as* call stored (1 to 4), or 1 when none was
         * called.
         */
        public int severity;
        public long delay;
        public TVKPlayerState state;
        public String message;
        public int extraCode;
    }

    public static class RetryInfo {
        public EventDataMapper reportParams;
        public RetryExtra retryExtra;
        public int retryCount;
    }

    public static class RetryExtra {
    }

    public static class ErrInfo {
        public int errorCode;
        public int errorSubCode;
        public int errorReason;
        public String errorMessage;
        public String errorDetail;
    }

    /**
     * build replaces both of these objects with the builder's own, so the ones created here are
     * discarded straight away.
     */
    private TVKPlayerWrapperException(String message) {
        super(message);
        retryInfo.reportParams = new EventDataMapper();
        retryInfo.retryExtra = new RetryExtra();
    }

    public static class ErrorBuilder {
        /**
         * Starts at 1, the WARNING value. asWarning, asError, asFatal and asRetry each overwrite
         * it, so the last one called wins.
         */
        private int severity = 1;
        private long delay;
        private TVKPlayerState state;
        private String message;
        private int errorCode;
        private int errorSubCode;
        private int errorReason;
        /**
         * errorMessage starts as an empty string while errorDetail starts as null, so ErrInfo
         * carries a null detail when setErrorDetail is never called.
         */
        private String errorMessage = "";
        private String errorDetail;
        private int retryCount;
        private EventDataMapper reportParams;
        private RetryExtra retryExtra;
        private int extraCode = 0;

        /**
         * Each builder makes its own EventDataMapper and RetryExtra, and the report-flag setters
         * change that mapper in place.
         */
        public ErrorBuilder(TVKPlayerState state, @NonNull String message) {
            this.reportParams = new EventDataMapper();
            this.retryExtra = new RetryExtra();
            this.state = state;
            this.message = message;
        }

        public TVKPlayerWrapperException.ErrorBuilder setReportEnabled(boolean enabled) {
            reportParams.setReportEnabled(enabled);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setLogEnabled(boolean enabled) {
            reportParams.setLogEnabled(enabled);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setTag(String tag) {
            reportParams.setTag(tag);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setSilent(boolean silent) {
            reportParams.setSilent(silent);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setReportLevel(@LEVEL int reportLevel) {
            reportParams.setReportLevel(reportLevel);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder asError() {
            this.severity = 2;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setErrorReason(int errorReason) {
            this.errorReason = errorReason;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setErrorMessage(@NonNull String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setErrorSubCode(int errorSubCode) {
            this.errorSubCode = errorSubCode;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setErrorDetail(@NonNull String errorDetail) {
            this.errorDetail = errorDetail;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder asFatal() {
            this.severity = 3;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setReopen(boolean needReopen) {
            reportParams.setReopen(needReopen);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setDiscard(boolean discarded) {
            reportParams.setDiscard(discarded);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setExtraCode(int extraCode) {
            this.extraCode = extraCode;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder asRetry() {
            // Stores 4, which is none of the WARNING, ERROR or FATAL constants.
            this.severity = 4;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder setReportParams(@NonNull EventDataMapper reportParams) {
            // copyFrom loads the argument's values into the builder's existing mapper, so the
            // builder keeps its own object rather than the caller's reference.
            this.reportParams.copyFrom(reportParams);
            return this;
        }

        public TVKPlayerWrapperException.ErrorBuilder asWarning() {
            this.severity = 1;
            return this;
        }

        /**
         * Calling build twice yields two exceptions that share one reportParams and one
         * retryExtra. Setters used on the builder after build still change the mapper held by
         * exceptions already built.
         */
        public TVKPlayerWrapperException build() {
            // The message becomes both the Throwable message and commInfo.message.
            TVKPlayerWrapperException exception = new TVKPlayerWrapperException(message);
            exception.commInfo.severity = severity;
            exception.commInfo.state = state;
            exception.commInfo.message = message;
            exception.commInfo.extraCode = extraCode;
            exception.commInfo.delay = delay;

            exception.errInfo.errorCode = errorCode;
            exception.errInfo.errorSubCode = errorSubCode;
            exception.errInfo.errorReason = errorReason;
            exception.errInfo.errorMessage = errorMessage;
            exception.errInfo.errorDetail = errorDetail;

            exception.retryInfo.retryCount = retryCount;
            exception.retryInfo.reportParams = reportParams;
            exception.retryInfo.retryExtra = retryExtra;
            return exception;
        }
    }
}
