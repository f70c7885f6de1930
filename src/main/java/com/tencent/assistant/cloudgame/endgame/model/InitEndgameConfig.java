/*
 * Holds the settings passed in when endgame starts, and can be created only through the nested
 * Build class. Build makes one config when it is constructed; each Build setter writes one field
 * through a package-level static helper and returns the builder so calls chain. build() hands back
 * that same instance without copying, so setter calls made after build() still change the returned
 * config. The callback, trail UI and battle session are kept through WeakReference, so their
 * getters return null if never set or once the object has been garbage collected. initScene and
 * shareImgPath have no builder setters and are set on the built config directly.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import android.app.Activity;

import com.tencent.assistant.cloudgame.endgame.triallogic.ui.BattleBookTips;

import endgame.EndgameCallback;
import endgame.EndgameTrailUI;

import java.lang.ref.WeakReference;

import trial.battle.BattleSession;

public class InitEndgameConfig {

	private String gameSource;
	private int midGameSource;
	private String midGameMode;
	/**
	 * Defaults to true in the constructor, unlike the other flags, which start false.
	 */
	private boolean bBattleSkinDisplayViewShow;
	private boolean enableMidGameBattleAgain;

	private Activity activity;
	private String activityID;

	// 设置 将要保存的图片路径
	private String shareImgPath;

	private String shareGuid;
	private String shareKey;
	private String shareOpenId;

	// 设置图片保存的路径
	private String saveImageDirPath;

	/**
	 * Weak references do not keep these objects alive; the caller must hold a strong reference for
	 * as long as the config should see them.
	 */
	private WeakReference<BattleSession> trailVideo;

	private WeakReference<EndgameCallback> endgameCallback;

	private WeakReference<EndgameTrailUI> endgameTrailUI;

	private BattleBookTips battleBookTips;

	/**
	 * Public key constant for the shared image path; the config itself does not read it.
	 */
	public static final String KEY_SHARED_IMAGE_PATH = "key_share_image_path";
	private String initScene;

	/**
	 * Private, so only the nested Build creates instances; skin display starts on and must be
	 * turned off explicitly through the builder.
	 */
	private InitEndgameConfig() {
		bBattleSkinDisplayViewShow = true;
	}

	/**
	 * These static helpers are how Build writes fields; being package-level, any class in this
	 * package can also call them on an existing config.
	 */
	static void setActivity2(InitEndgameConfig config, Activity activity) {
		config.activity = activity;
	}

	static void setActivityID2(InitEndgameConfig config, String activityID) {
		config.activityID = activityID;
	}

	static void setBattleSkinDisplayViewShow2(InitEndgameConfig config, boolean bBattleSkinDisplayViewShow) {
		config.bBattleSkinDisplayViewShow = bBattleSkinDisplayViewShow;
	}

	static void setBattleBookTips2(InitEndgameConfig config, BattleBookTips battleBookTips) {
		config.battleBookTips = battleBookTips;
	}

	static void setEnableMidGameBattleAgain2(InitEndgameConfig config, boolean enableMidGameBattleAgain) {
		config.enableMidGameBattleAgain = enableMidGameBattleAgain;
	}

	static void setEndgameCallback2(InitEndgameConfig config, WeakReference<EndgameCallback> endgameCallback) {
		config.endgameCallback = endgameCallback;
	}

	static void setEndgameTrailUI2(InitEndgameConfig config, WeakReference<EndgameTrailUI> endgameTrailUI) {
		config.endgameTrailUI = endgameTrailUI;
	}

	static void setGameSource2(InitEndgameConfig config, String gameSource) {
		config.gameSource = gameSource;
	}

	static void setMidGameMode2(InitEndgameConfig config, String midGameMode) {
		config.midGameMode = midGameMode;
	}

	static void setMidGameSource2(InitEndgameConfig config, int midGameSource) {
		config.midGameSource = midGameSource;
	}

	static void setSaveImageDirPath2(InitEndgameConfig config, String saveImageDirPath) {
		config.saveImageDirPath = saveImageDirPath;
	}

	static void setShareGuid2(InitEndgameConfig config, String shareGuid) {
		config.shareGuid = shareGuid;
	}

	static void setShareKey2(InitEndgameConfig config, String shareKey) {
		config.shareKey = shareKey;
	}

	static void setShareOpenId2(InitEndgameConfig config, String shareOpenId) {
		config.shareOpenId = shareOpenId;
	}

	static void setTrailVideo2(InitEndgameConfig config, WeakReference<BattleSession> trailVideo) {
		config.trailVideo = trailVideo;
	}

	public Activity getActivity() {
		return this.activity;
	}

	public String getActivityID() {
		return this.activityID;
	}

	public BattleBookTips getBattleBookTips() {
		return this.battleBookTips;
	}

	public boolean getEnableMidGameBattleAgain() {
		return this.enableMidGameBattleAgain;
	}

	public EndgameCallback getEndgameCallback() {
		// The null check covers a builder that never set the callback; get() returns null if it
		// was collected.
		return this.endgameCallback == null ? null : this.endgameCallback.get();
	}

	public EndgameTrailUI getEndgameTrailUI() {
		return this.endgameTrailUI == null ? null : this.endgameTrailUI.get();
	}

	public String getGameSource() {
		return this.gameSource;
	}

	public String getInitScene() {
		return this.initScene;
	}

	public String getMidGameMode() {
		return this.midGameMode;
	}

	public int getMidGameSource() {
		return this.midGameSource;
	}

	public String getSaveImageDirPath() {
		return this.saveImageDirPath;
	}

	public String getShareGuid() {
		return this.shareGuid;
	}

	public String getShareImgPath() {
		return this.shareImgPath;
	}

	public String getShareKey() {
		return this.shareKey;
	}

	public String getShareOpenId() {
		return this.shareOpenId;
	}

	public BattleSession getTrailVideo() {
		return this.trailVideo == null ? null : this.trailVideo.get();
	}

	public boolean isBattleSkinDisplayViewShow() {
		return this.bBattleSkinDisplayViewShow;
	}

	public void setInitScene(String initScene) {
		this.initScene = initScene;
	}

	public void setShareImgPath(String shareImgPath) {
		this.shareImgPath = shareImgPath;
	}

	public static class Build {
		/**
		 * Created once per builder, so one Build always yields the same config object no matter
		 * how often build() is called.
		 */
		private InitEndgameConfig config = new InitEndgameConfig();

		/**
		 * Returns the live instance rather than a copy; reusing the builder after this call
		 * changes the config already handed out.
		 */
		public InitEndgameConfig build() {
			return this.config;
		}

		public Build setActivity(Activity activity) {
			InitEndgameConfig.setActivity2(this.config, activity);
			return this;
		}

		public Build setActivityID(String activityID) {
			InitEndgameConfig.setActivityID2(this.config, activityID);
			return this;
		}

		public Build setBattleBookTips(BattleBookTips battleBookTips) {
			InitEndgameConfig.setBattleBookTips2(this.config, battleBookTips);
			return this;
		}

		public Build setBattleSkinDisplayViewShow(boolean bBattleSkinDisplayViewShow) {
			InitEndgameConfig.setBattleSkinDisplayViewShow2(this.config, bBattleSkinDisplayViewShow);
			return this;
		}

		public Build setEnableMidGameBattleAgain(boolean enableMidGameBattleAgain) {
			InitEndgameConfig.setEnableMidGameBattleAgain2(this.config, enableMidGameBattleAgain);
			return this;
		}

		/**
		 * Wraps even a null argument, so getEndgameCallback returns null either way; passing an
		 * object nobody else holds lets it be collected and then the getter returns null.
		 */
		public Build setEndgameCallback(EndgameCallback endgameCallback) {
			InitEndgameConfig.setEndgameCallback2(this.config, new WeakReference<>(endgameCallback));
			return this;
		}

		public Build setEndgameTrailUI(EndgameTrailUI endgameTrailUI) {
			InitEndgameConfig.setEndgameTrailUI2(this.config, new WeakReference<>(endgameTrailUI));
			return this;
		}

		public Build setGameSource(String gameSource) {
			InitEndgameConfig.setGameSource2(this.config, gameSource);
			return this;
		}

		public Build setMidGameMode(String midGameMode) {
			InitEndgameConfig.setMidGameMode2(this.config, midGameMode);
			return this;
		}

		public Build setMidGameSource(int midGameSource) {
			InitEndgameConfig.setMidGameSource2(this.config, midGameSource);
			return this;
		}

		public Build setSaveImageDirPath(String saveImageDirPath) {
			InitEndgameConfig.setSaveImageDirPath2(this.config, saveImageDirPath);
			return this;
		}

		public Build setShareGuid(String shareGuid) {
			InitEndgameConfig.setShareGuid2(this.config, shareGuid);
			return this;
		}

		public Build setShareKey(String shareKey) {
			InitEndgameConfig.setShareKey2(this.config, shareKey);
			return this;
		}

		public Build setShareOpenId(String shareOpenId) {
			InitEndgameConfig.setShareOpenId2(this.config, shareOpenId);
			return this;
		}

		/**
		 * Wrapped weakly like the callback and trail UI, so getTrailVideo follows the same null
		 * rules.
		 */
		public Build setTrailVideo(BattleSession trailVideo) {
			InitEndgameConfig.setTrailVideo2(this.config, new WeakReference<>(trailVideo));
			return this;
		}
	}
}
