package settlement;

/**
 * One record line of a battle settlement: its icon, title, value with its unit, and whether it is
 * marked.
 */
public class RecordItem {

    private final String iconUrl;

    private final String title;

    private final String subValue;

    private final String value;

    private final boolean marked;

    public RecordItem(String iconUrl, String title, String subValue, String value, boolean marked) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.subValue = subValue;
        this.value = value;
        this.marked = marked;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubValue() {
        return subValue;
    }

    public String getValue() {
        return value;
    }

    public boolean isMarked() {
        return marked;
    }
}
