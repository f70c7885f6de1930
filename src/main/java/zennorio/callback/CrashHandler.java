/*
 * Crash callback contract. Implementations are initialised with a Context and two app names, store
 * user key-value data and handle crashes. By default, caught exceptions are routed to handleCrash
 * unless an implementation overrides that.
 */
package zennorio.callback;

import android.content.Context;

/**
 * android端crash回调
 */
public interface CrashHandler {

    void init(Context context, String appname, String englishName);

    boolean handleCrash(Thread thread, Throwable throwable, String errorMsg, byte[] crashExtraMessage);

    void putUserData(Context context, String key, String value);

    default boolean handleCatchException(Thread thread, Throwable throwable, String errorMsg, byte[] crashExtraMessage) {
        return handleCrash(thread, throwable, errorMsg, crashExtraMessage);
    }
}
