/*
 * Callbacks for the game stream exiting and the game's resources being released.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

public interface IPriveLinGameLifeCycleObservable {

	/**
	 * 游戏流退出
	 */
	void onStop();

	/**
	 * 游戏资源销毁
	 */
	void onReleaseGame();

}
