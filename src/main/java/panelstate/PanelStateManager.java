package panelstate;

/**
 * The settings panel's state: the panel calls update() when it is built and each time it is
 * shown; the state is the number of those updates.
 */
public class PanelStateManager {
    private static final PanelStateManager INSTANCE = new PanelStateManager();

    private int version;

    public static PanelStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void update() {
        version++;
    }
}
