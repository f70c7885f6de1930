package settingitem;

/** The row that holds a setting item in the settings list. */
public interface SettingItemData {

    void setItemVisible(boolean visible);
}
