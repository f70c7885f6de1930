package cgsr;

/**
 * The super-resolution rule the train info gives a device's video.
 */
public class VideoCGSRRule {
}
