package app.plugin;

/**
 * The cloud-game plug-in service that ServiceConfig registers; the app runs the SDK in-process, so it has no calls.
 */
public interface PluginService {
}
