package app.zennorio.linker;

/**
 * Options for how a game is launched; the config holds one per session.
 */
public class LaunchOptions {
}
