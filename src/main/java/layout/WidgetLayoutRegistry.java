package layout;

import com.tencent.ehe.R;

/**
 * The placeholder layout a widget shows until its solution draws it. Every widget type draws the
 * game-play layout.
 */
public class WidgetLayoutRegistry {

    public static int getInitialLayoutIdForWidgetType(int widgetType) {
        return R.layout.appwidget_gameplay;
    }
}
