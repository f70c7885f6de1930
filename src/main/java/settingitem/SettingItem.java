package settingitem;

import android.view.View;

/**
 * One row of the in-game settings list: its own view, a title and a subtitle. T is the type of
 * the row's click listener.
 */
public interface SettingItem<T> {

    View getItemView();

    String getTitle();

    String getSubtitle();

    /** Receives the row that SettingsLayout wraps around the item's view. */
    void bindData(SettingItemData data);
}
