package video;

/**
 * What an engine knows about the video it plays.
 */
public class VideoInfo {
}
