/*
 * Builds a key-to-url table from the mid-game info, skips empty urls, and starts one bitmap load
 * per url; each load that yields a bitmap stores it under its key.
 */
package cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.zennorio.linker.ZennoRioEnv;
import uiutils.ImageUtils;

/**
 * Fetches the mid-game's result and button images through the session's image loader.
 */
public class ResourceCacheImpl implements ResourceCache {
    private final GenericMidGameInfo midGameInfo;
    /**
     * A concurrent map, since load callbacks may write while readers iterate it; it rejects null
     * values.
     */
    private final Map<String, Bitmap> bitmaps = new ConcurrentHashMap<>();

    public ResourceCacheImpl(GenericMidGameInfo midGameInfo) {
        this.midGameInfo = midGameInfo;
    }

    @Override
    public void preload() {
        // With no mid-game info nothing loads and the map stays empty.
        if (midGameInfo == null) {
            return;
        }
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("exit_btn_bmp", midGameInfo.getExitButtonUrl());
        urls.put("success_img_bmp", midGameInfo.getNewSuccessImageUrl());
        urls.put("success_bg_bmp", midGameInfo.getSuccessBackgroundUrl());
        urls.put("fail_img_bmp", midGameInfo.getNewFailImageUrl());
        urls.put("failed_bg_bmp", midGameInfo.getFailBackgroundUrl());
        urls.put("cover_bg_bmp", midGameInfo.getEndBackgroundUrl());
        for (Map.Entry<String, String> entry : urls.entrySet()) {
            // A null url counts as empty and is skipped too.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            String key = entry.getKey();
            ImageUtils.getInstance().loadBitmap(ZennoRioEnv.getApplication(), entry.getValue(), bitmap -> {
                // A failed load leaves its key absent.
                if (bitmap != null) {
                    bitmaps.put(key, bitmap);
                }
            });
        }
    }

    @Override
    public Map<String, Bitmap> getBitmaps() {
        // Returns the live map, not a copy.
        return bitmaps;
    }
}
