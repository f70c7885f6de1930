/*
 * Tracks whether the app is in the foreground and tells listeners when it comes back from the
 * background. init stores the application and registers lifecycle callbacks that record activities
 * as weak references and call notifyForeground on every resume. isForeground tries, in order, this
 * process's importance, the private resumed flag of tracked activities and of ActivityStack's
 * list, the main process's importance, and the running task list. Until init has stored the
 * application, every check returns false.
 */
package garvonia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import activity.ActivityStack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ForegroundDetector {

	/**
	 * Weak references keep tracking from holding activities alive. WeakReference does not override
	 * equals, so the set cannot drop duplicates by itself, and addActivity compares referents
	 * instead.
	 */
	private Set<WeakReference<Activity>> startedActivities = new LinkedHashSet<WeakReference<Activity>>();
	/**
	 * Entries leave this set when their activity is destroyed, unlike startedActivities, which
	 * keeps them.
	 */
	private Set<WeakReference<Activity>> createdActivities = new LinkedHashSet<WeakReference<Activity>>();
	/**
	 * Set only by init, from isForeground, and cleared by notifyForeground.
	 */
	private boolean wasBackground;
	private Application application;
	private static ForegroundDetector instance = new ForegroundDetector();
	private final List<ForegroundListener> listeners = new ArrayList<ForegroundListener>();

	private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		// Adds target unless some entry already refers to it; the scan is linear in the set size.
		private void addActivity(Collection<WeakReference<Activity>> container, Activity target) {
			boolean found = false;
			for (WeakReference<Activity> e : container) {
				Activity a = e.get();
				if (a == target) {
					found = true;
					break;
				}
			}
			if (!found) {
				container.add(new WeakReference<Activity>(target));
			}
		}

		// Removes every entry that refers to target through the iterator, which avoids
		// ConcurrentModificationException while looping.
		private void removeActivity(Collection<WeakReference<Activity>> container, Activity target) {
			for (Iterator<WeakReference<Activity>> itr = container.iterator(); itr.hasNext();) {
				WeakReference<Activity> e = itr.next();
				if (e.get() == target) {
					itr.remove();
				}
			}
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			addActivity(startedActivities, activity);
			addActivity(createdActivities, activity);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			;
		}
		
		// A resume re-adds the activity and asks notifyForeground to report; the flag there keeps
		// repeated resumes from notifying again.
		@Override
		public void onActivityResumed(@NonNull Activity activity) {
			addActivity(startedActivities, activity);
			notifyForeground();
		}
		
		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			;
		}

		@Override
		public void onActivityStarted(Activity activity) {
			addActivity(startedActivities, activity);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			;
		}
		
		@Override
		public void onActivityDestroyed(Activity activity) {
			removeActivity(createdActivities, activity);
		}
	};
	
	/**
	 * Clears wasBackground before notifying, so only the first resume after init saw the app in
	 * the background reaches listeners; the loop runs while the list lock is held.
	 */
	private void notifyForeground() {
		if (wasBackground) {
			wasBackground = false;
		} else {
			return;
		}
		synchronized (listeners) {
			if (listeners.size() <= 0) {
				return;
			}
			for (ForegroundListener l : listeners) {
				l.onForeground();
			}
		}
	}
	
	private Field resumeField;
	/**
	 * Reads Activity's private "mResumed" field by reflection. The Field is cached after the first
	 * successful lookup; a failed lookup is retried on the next call. Any failure counts as not
	 * resumed.
	 */
	private boolean isActivityResumed(Activity a) {
		if (resumeField == null) {
			try {
				Field field = Activity.class.getDeclaredField("mResumed");
				field.setAccessible(true);
				resumeField = field;
			} catch (Exception e) {
				return false;
			}
		}
		try {
			return resumeField.getBoolean(a);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns true at the first check that finds the app visible, and false when all checks fail
	 * or throw. With strict set and the main process found, that process's importance decides the
	 * answer before the task list is read; isForeground always passes true.
	 */
	private boolean checkForeground(boolean strict) {

		if (application == null) {
			return false;
		}
		try {
			ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
			// Integer.MIN_VALUE marks that no matching process entry was found.
			int process_importance = Integer.MIN_VALUE;
			int self_importance = Integer.MIN_VALUE;
			if (appProcesses != null && appProcesses.size() > 0) {
				for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
					// A process named after the package is the main process; the pid check finds
					// this process, which may be a different one.
					if (application.getPackageName().equals(appProcess.processName)) {
						process_importance = appProcess.importance;
					}
					if (appProcess.pid == android.os.Process.myPid()) {
						self_importance = appProcess.importance;
					}
				}
			}
			if (self_importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}

			for (WeakReference<Activity> e: startedActivities) {
				Activity a = e.get();
				if (a != null && isActivityResumed(a)) {
					return true;
				}
			}

			Collection<Activity> createdActivities = ActivityStack.getActivities();
			for (Activity a : createdActivities) {
				if (isActivityResumed(a)) {
					return true;
				}
			}

			if (process_importance != Integer.MIN_VALUE && strict) {
				return process_importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
			
			String packageName = application.getPackageName();
			List<ActivityManager.RunningTaskInfo> infos = am.getRunningTasks(10);
			// Needs at least two tasks: with tasks [ours, another app] this returns true, while
			// [ours] alone or [another app, ours] fall through to false.
			if (infos != null && infos.size() > 1) {
				ComponentName topActivity = infos.get(0).topActivity;
				boolean bTopActivity = (topActivity != null && TextUtils.equals(topActivity.getPackageName(), packageName));
				
				if (bTopActivity) {
					// top activity此应用，
					for (int i = 1; i < infos.size(); ++i) {
						topActivity = infos.get(i).topActivity;
						if (topActivity == null) {
							continue;
						}
						if (!TextUtils.equals(topActivity.getPackageName(), packageName)) {
							return true;// 没过滤系统应用
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as from a null ActivityManager, is logged and read as not
			// foreground.
			SGLogger.e("ActivityRecordManager", e.getMessage());
		}

		return false;
	}

	public static ForegroundDetector getInstance() {
		return instance;
	}

	public void init(Context context) {
		// The application context, not the context passed in, is stored and receives the
		// callbacks.
		wasBackground = !isForeground();
		application = (Application)context.getApplicationContext();
		application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	public boolean isForeground() {
		return checkForeground(true);
	}
}
