package uiutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import image.ImageLoader2;

import provider.ImageLoaderProvider;

/**
 * Loads remote images through the session's image loader (nothing is loaded before a session
 * config hands one in), and blurs a bitmap for a background.
 */
public class ImageUtils {
    private static final ImageUtils INSTANCE = new ImageUtils();

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        ImageLoader2 loader = ImageLoaderProvider.getImageLoader();
        if (loader != null) {
            loader.loadImage(context, imageView, url);
        }
    }

    public void loadBitmap(Context context, String url, ImageLoader2.Callback callback) {
        ImageLoader2 loader = ImageLoaderProvider.getImageLoader();
        if (loader != null) {
            loader.loadBitmap(context, url, callback);
        }
    }

    /** Shows the cached bitmap when there is one, else loads the URL into the view. */
    public static void loadImage(Context context, Bitmap cached, String url, ImageView imageView) {
        if (cached != null) {
            imageView.setImageBitmap(cached);
        } else {
            getInstance().loadImage(context, imageView, url);
        }
    }

    /**
     * Draws the laid-out view into a PNG under dirPath and returns the file's path, or null when
     * the view has no size or the file can't be written.
     */
    public static String saveViewAsImage(String dirPath, View view) {
        if (dirPath == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static class BlurUtils {
        private static final int SCALE = 8;
        private static final int RADIUS = 4;

        /** A box blur over a copy scaled down by SCALE; the source bitmap is left as it is. */
        public static Bitmap blur(Context context, Bitmap source) {
            int w = Math.max(1, source.getWidth() / SCALE);
            int h = Math.max(1, source.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            int[] in = new int[w * h];
            int[] out = new int[w * h];
            small.getPixels(in, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                            int p = in[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                            a += p >>> 24;
                            r += (p >> 16) & 0xFF;
                            g += (p >> 8) & 0xFF;
                            b += p & 0xFF;
                            n++;
                        }
                    }
                    out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(out, 0, w, 0, 0, w, h);
            return result;
        }
    }
}
