package cache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * The generic mid-game's images, fetched ahead and handed out by key ("exit_btn_bmp", ...).
 */
public interface ResourceCache {

    void preload();

    /** The bitmaps loaded so far; a key is missing until its image has arrived. */
    Map<String, Bitmap> getBitmaps();
}
