package settlement;

/**
 * Reports a settlement button's exposure or click for the screen that hosts the settlement.
 */
public interface SettlementReporter {

    void reportButton(int eventId, String buttonTitle, String slotId, String extra);
}
