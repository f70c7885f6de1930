package download;

/**
 * Keys of the package events that PackageChangedReceiver posts.
 */
public class DownloadEventNames {
    public static final String INSTALL = "package_install";
    public static final String UNINSTALL = "package_uninstall";
    public static final String OVERWRITE_INSTALL = "package_overwrite_install";
}
