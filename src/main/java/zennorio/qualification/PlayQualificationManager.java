/*
 * Process-wide singleton that decides whether a play may go ahead and reports the answer to one
 * listener. init must come first: it stores whether a check is needed, builds the chance params
 * and a PlayQualificationChecker, and replaces the listener. checkQualification then either asks
 * the checker, whose answer reaches the listener through notifyListener, or answers true at once.
 */
package zennorio.qualification;

import androidx.annotation.NonNull;

import app.qualify.PlayQualificationChecker;

import logging.Logger2;

public class PlayQualificationManager {

    public interface QualificationListener {
        /**
         * 挑战次数结果
         *
         * @param result 是否有挑战次数
         */
        void onResult(boolean result);
    }

    private PlayChanceParams chanceParams;
    private PlayQualificationChecker qualificationChecker;
    private QualificationListener listener;
    private boolean needCheck;

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private volatile static PlayQualificationManager instance;


    private PlayQualificationManager() {
    }

    public static PlayQualificationManager getInstance() {
        if (instance == null) {
            synchronized (PlayQualificationManager.class) {
                if (instance == null) {
                    instance = new PlayQualificationManager();
                }
            }
        }
        return instance;
    }

    private void notifyListener(boolean result) {
        if (listener != null) {
            Logger2.info("PlayQualificationsModel", "notifyListener :" + result);
            listener.onResult(result);
        }

    }

    public void checkQualification(String vid) {
        Logger2.info("PlayQualificationsModel", "checkQualification activityID: " + vid + ", " + needCheck);
        // Before any init, needCheck is false and the listener is null, so this call does nothing.
        if (needCheck) {
            if (qualificationChecker != null) {
                // The checker's answer goes through notifyListener, which skips the call when no
                // listener is set.
                qualificationChecker.checkQualification(vid, this::notifyListener);
            }
        } else {
            Logger2.debug("PlayQualificationsModel", "no need check Qual!");
            if (listener != null) {
                listener.onResult(true);
            }
        }
    }


    public void init(boolean needCheck, String paramJson, @NonNull QualificationListener listener) {
        this.needCheck = needCheck;
        chanceParams = new PlayChanceParams(paramJson);
        qualificationChecker = new PlayQualificationChecker();
        this.listener = listener;
    }
}
