package diffupgrade;

/**
 * Set on the upgrade config to ask for diff packages where the server has them.
 */
public class DiffPackageHandler {
}
