package provider;

import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;

import image.ImageLoader2;

/**
 * The image loader that the session's config hands in, or null before a config is set.
 */
public final class ImageLoaderProvider {

    private ImageLoaderProvider() {
    }

    public static ImageLoader2 getImageLoader() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        return config == null ? null : config.getLoaderConfig();
    }
}
