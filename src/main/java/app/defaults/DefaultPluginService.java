package app.defaults;

import app.plugin.PluginService;

/**
 * The plug-in service of an app that runs the cloud-game SDK in its own process.
 */
public class DefaultPluginService implements PluginService {
}
