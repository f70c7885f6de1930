/*
 * Tracks which activities are live in one set of hash codes and brackets an app action in
 * AppActionTracker around each stretch in which that set is non-empty. Hashes come from this
 * process's lifecycle callbacks and from nodes passed to onNodeChanged. Created or resumed
 * activities add their hash and stopped or destroyed ones remove it. An action starts when the set
 * goes from empty to one entry and ends when it empties again. Local callbacks arrive only after
 * register hooks the monitor into an Application.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.ehe.service.miniprogram.WxGameActivityLifeService;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.SettingsUtils;

import com.tencent.ehe.service.auth.RefreshLoginStateManager;

import java.util.HashSet;
import java.util.Set;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks,
        WxGameActivityLifeService.ActivityNodeListener {

    /**
     * Because this is a set, adding a hash that is already present or removing one that is absent
     * is a no-op. Created and resumed both add, and stopped and destroyed both remove, so only the
     * first call of each pair changes the set.
     */
    private final Set<Integer> activityHashes = new HashSet<>();
    /**
     * Counts onActivityStarted minus onActivityStopped for local activities only; it is logged but
     * does not start or end the app action.
     */
    public volatile static int frontActivityCount = 0;
    private volatile Application registered;
    private final AppActionTracker actionTracker = new AppActionTracker();

    /**
     * Last resumed activity; pausing or stopping does not clear it, only that activity's own
     * destruction does.
     */
    private static Activity resumedActivity;
    private static Activity chiefActivity;

    @Override
    public void onNodeChanged(WxGameActivityLifeService.ActivityNode node) {
        // Other states, such as STATE_STARTED or STATE_PAUSED, match no case and change nothing.
        switch (node.activityState) {
            case WxGameActivityLifeService.WxGameActivityState.STATE_CREATED:
            case WxGameActivityLifeService.WxGameActivityState.STATE_RESUMED:
                increaseActivityCount(node.activityHashCode);
                break;
            case WxGameActivityLifeService.WxGameActivityState.STATE_STOPPED:
            case WxGameActivityLifeService.WxGameActivityState.STATE_DESTROYED:
                decreaseActivityCount(node.activityHashCode);
                break;
        }
    }

    public void decreaseActivityCount(int hashCode) {
        // remove returns false for an unknown hash, so only a real removal that leaves the set
        // empty ends the action. For example, with hashes {7, 9}, removing 9 just logs size 1,
        // then removing 7 calls endAppAction.
        if (activityHashes.remove(hashCode) && activityHashes.isEmpty()) {
            // 当且仅当达到 0 才会被调用
            AALogUtil.debug("ActivityService", "decreaseActivityCount is called, activity count is changed, result is 0 ");
            endAppAction();
        } else {
            AALogUtil.debug("ActivityService", "decreaseActivityCount is called, there are " + activityHashes.size() + " activities in task " + " frontActivityCount=" + frontActivityCount);
        }
    }

    public void increaseActivityCount(int hashCode) {
        // With no uin the hash is never recorded, so a later stop or destroy for it removes
        // nothing and ends no action.
        if (TextUtils.isEmpty(SettingsUtils.getUin())) {
            AALogUtil.info("ActivityService", "the uin is empty, don't increase activity count");
            return;
        }
        // Starts the action only when this hash is new and the set was empty before it.
        if (activityHashes.add(hashCode) && activityHashes.size() == 1) {
            // 当且仅当达到 1 才会被调用
            AALogUtil.debug("ActivityService", "increaseActivityCount is called, activity count is changed, result is 1");
            startAppAction();
        } else {
            AALogUtil.debug("ActivityService", "increaseActivityCount is called, there are " + activityHashes.size() + " activities in task frontActivityCount=" + frontActivityCount);
        }
    }

    public void register(Application application) {
        // Repeat calls with the same Application return here, so the callbacks are not added a
        // second time.
        if (registered == application) {
            return;
        }
        if (application == null) {
            return;
        }
        AALogUtil.debug("ActivityService", "the activity life service is called.");
        application.registerActivityLifecycleCallbacks(this);
        registered = application;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        decreaseActivityCount(activity.hashCode());
        // Clearing the static references keeps getResumedActivity from handing out a destroyed
        // activity.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        if (chiefActivity == activity) {
            chiefActivity = null;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Re-adds the hash that onActivityStopped removed, so coming back to an activity after a
        // stop can start a new action.
        increaseActivityCount(activity.hashCode());
        resumedActivity = activity;

        if (activity instanceof EheChiefActivity) {
            chiefActivity = activity;
        }

        // Runs on every resume, after the hash set and static references are updated.
        RefreshLoginStateManager.INSTANCE.checkAuthStateIfNeeded(false);
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        frontActivityCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        decreaseActivityCount(activity.hashCode());
        // decreaseActivityCount logs frontActivityCount before this decrement.
        frontActivityCount--;
    }

    /**
     * Created eagerly when the class loads; getInstance returns this same object every time.
     */
    static final ActivityMonitor instance = new ActivityMonitor();

    public static ActivityMonitor getInstance() {
        return instance;
    }

    protected void endAppAction() {
        actionTracker.endAction();
    }

    protected void startAppAction() {
        actionTracker.startAction();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        increaseActivityCount(activity.hashCode());

    }

}
