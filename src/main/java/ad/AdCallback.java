package ad;

/**
 * What the screen that shows the splash ad hears from AdManager.
 */
public interface AdCallback {
    void onAdPresent();

    /** The splash is over, shown or not; isRedeem tells whether the user redeemed the ad. */
    void onADDismiss(boolean isRedeem);

    void onAdStartPresent();
}
