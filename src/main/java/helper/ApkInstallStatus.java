package helper;

/**
 * Whether the user gave up the background queue from its time-out dialog.
 */
public final class ApkInstallStatus {

    private static final ApkInstallStatus INSTANCE = new ApkInstallStatus();

    private volatile boolean queueCanceled;

    private ApkInstallStatus() {
    }

    public static ApkInstallStatus getInstance() {
        return INSTANCE;
    }

    public void setQueueCanceled(boolean queueCanceled) {
        this.queueCanceled = queueCanceled;
    }
}
