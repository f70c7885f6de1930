/*
 * Process-wide singleton that passes game lifecycle events on to registered observers. Observers
 * are held through weak references in a copy-on-write list, so registering one does not keep it
 * alive, and observers can register while a notification is running. A call to onStop or
 * onReleaseGame on the manager is forwarded to each observer that is still reachable, in the order
 * they were added.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PriveLinGameLifeCycleManager implements IPriveLinGameLifeCycleObservable {

	/**
	 * Entries whose observer has been collected stay in the list and are skipped during
	 * notification.
	 */
	private List<WeakReference<IPriveLinGameLifeCycleObservable>> observableList = new CopyOnWriteArrayList<>();

	private static volatile PriveLinGameLifeCycleManager instance;

	private PriveLinGameLifeCycleManager() {

	}

	/**
	 * Double-checked locking: the volatile field makes sure other threads see a fully constructed
	 * instance.
	 */
	public static PriveLinGameLifeCycleManager getInstance() {
		if (instance == null) {
			synchronized (PriveLinGameLifeCycleManager.class) {
				if (instance == null) {
					instance = new PriveLinGameLifeCycleManager();
				}
			}
		}

		return instance;
	}

	/**
	 * 添加生命周期观察者
	 *
	 * @param observable 观察者对象
	 */
	public void addGameLifeCycleObserver(IPriveLinGameLifeCycleObservable observable) {
		if (observable == null) {
			return;
		}
		// Adding the same observer twice stores two entries, so it is notified twice for each
		// event.
		observableList.add(new WeakReference<>(observable));
	}

	@Override
	public void onStop() {
		notifyOnStop();
	}

	@Override
	public void onReleaseGame() {
		notifyOnReleaseGame();
	}

	private void notifyOnStop() {
		if (observableList != null && !observableList.isEmpty()) {
			for (WeakReference<IPriveLinGameLifeCycleObservable> weakReference : observableList) {
				if (weakReference == null) {
					continue;
				}
				IPriveLinGameLifeCycleObservable observable = weakReference.get();
				if (observable == null) {
					continue;
				}
				observable.onStop();
			}
		}
	}

	private void notifyOnReleaseGame() {
		if (observableList != null && !observableList.isEmpty()) {
			for (WeakReference<IPriveLinGameLifeCycleObservable> weakReference : observableList) {
				if (weakReference == null) {
					continue;
				}
				IPriveLinGameLifeCycleObservable observable = weakReference.get();
				if (observable == null) {
					continue;
				}
				observable.onReleaseGame();
			}
		}
	}

}
