package video;

/** The trial video's style, as EndgameTrailUI.playVideoUi takes them. */
public class VideoStyle {
}
