package video;

/** The trial video's properties, as EndgameTrailUI.playVideoUi takes them. */
public class VideoOptions {
}
