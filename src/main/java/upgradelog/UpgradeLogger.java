package upgradelog;

/**
 * Where the upgrade check writes its log.
 */
public abstract class UpgradeLogger {

    public abstract void debug(String tag, String message);

    public abstract void error(String tag, String message);
}
