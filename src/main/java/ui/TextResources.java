package ui;

import android.content.Context;
import androidx.core.text.HtmlCompat;

/**
 * Texts with links: the string resource holds HTML, whose links become clickable spans.
 */
public class TextResources {
    public static CharSequence getLinkText(Context context, int resId) {
        return HtmlCompat.fromHtml(context.getString(resId), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
