package landalia;

/**
 * The stream's network state as the streaming engine reports it: rates in kbit/s, round trip in ms,
 * ratios in percent.
 */
public class LandaLiaStateInfo {
    public int linkUsage;
    public int capacity;
    public int codecRate;
    public int maxRate;
    public int minRate;
    public int qosRtt;
    public int lossRatio;
    public int inorderRatio;

    @Override
    public String toString() {
        return "LandaLiaStateInfo{linkUsage=" + linkUsage + ", capacity=" + capacity + ", codecRate=" + codecRate
                + ", maxRate=" + maxRate + ", minRate=" + minRate + ", qosRtt=" + qosRtt + ", lossRatio=" + lossRatio
                + ", inorderRatio=" + inorderRatio + '}';
    }
}
