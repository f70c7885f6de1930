/*
 * Lazily loads and caches the two PAG animations used by the floating window, reading each from
 * the app assets through the stored context on its first getter call and returning the same
 * PAGFile on later calls.
 */
package app.belvenix;

import android.content.Context;

import org.libpag.PAGFile;
import org.libpag.PAGText;

/**
 * 悬浮窗中的pag文件
 */
public class FloatingPagFiles {
    /**
     * 得分翻转动画文件
     */
    private PAGFile flipPag;
    /**
     * 积分上限动画文件
     */
    private PAGFile scoreLimitPag;

    private final Context context;

    FloatingPagFiles(Context context){
        this.context = context;
    }

    /**
     * 获取得分翻转动画
     */
    PAGFile getFlipPag() {
        if (flipPag == null) {
            flipPag = PAGFile.Load(context.getAssets(), "pag/floating_flip.pag");
            // Text layer 0 is set to "+5" only on the first load; later calls return the cached
            // file with whatever text it holds by then.
            PAGText data = flipPag.getTextData(0);
            data.text = "+5";
            flipPag.replaceText(0, data);
        }
        return flipPag;
    }

    /**
     * 获取积分上限动画
     */
    PAGFile getScoreLimitPag() {
        if (scoreLimitPag == null) {
            scoreLimitPag = PAGFile.Load(context.getAssets(), "pag/floating_score_limit.pag");
        }
        return scoreLimitPag;
    }
}
