package battle;

/**
 * Handed to {@link trial.battle.BattleSession#loadVideoInto} with the loading video; the session
 * reports the video's progress through it.
 */
public interface BattleVideoCallBack {
}
