package video;

/** Handed to EndgameTrailUI.playVideoUi for the trial video's events. */
public interface VideoCallBack {
}
