package app.preload.impl;

import app.preload.PreloadTask;

/**
 * The default preload service: nothing is loaded ahead of a game.
 */
public class DefaultPreloadTask implements PreloadTask {
}
