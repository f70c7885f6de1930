package diffupgrade;

/**
 * Set on the upgrade config with the diff handler: the installed package that a diff applies to.
 */
public class BasePackageFileProvider {
}
