package constant;

/**
 * The kinds of button a mid-game result offers, as BattleManager.mapButtonType sorts them.
 */
public final class ButtonType {

    public static final int DEFAULT = 0;

    public static final int EXIT = 1;

    public static final int ACTIVITY = 2;

    public static final int LATTER = 3;

    private ButtonType() {
    }
}
