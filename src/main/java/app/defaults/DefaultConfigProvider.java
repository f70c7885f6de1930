package app.defaults;

import app.provider.ConfigProvider;

/**
 * The default config provider: the session's own ZennoRioConfig holds the config.
 */
public class DefaultConfigProvider implements ConfigProvider {
}
