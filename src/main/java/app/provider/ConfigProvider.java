package app.provider;

/**
 * The cloud-game config provider that ServiceConfig registers; the session reads its config from ZennoRioConfig.
 */
public interface ConfigProvider {
}
