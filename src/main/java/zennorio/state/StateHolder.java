/*
 * Holds a process-wide enabled flag behind a lazily created singleton; the flag starts false and
 * the shown code only reads it.
 */
package zennorio.state;

public class StateHolder {
    private boolean enabled;
    private static volatile StateHolder instance;

    public static StateHolder getInstance() {
        if (instance == null) {
            synchronized (StateHolder.class) {
                if (instance == null) {
                    instance = new StateHolder();
                }
            }
        }
        return instance;
    }
    private StateHolder() {}
    public boolean getEnabled() {
        return enabled;
    }

    public void reset() {
    }

}
