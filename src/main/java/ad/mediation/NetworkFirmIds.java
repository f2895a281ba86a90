/*
 * Network firm id constants that match the keys of AdInfoRequestIdGatherer's NETWORK_CLASSES
 * table.
 */
package ad.mediation;

public class NetworkFirmIds {
    public static final int FIRM_CSJ = 15;
    public static final int FIRM_GDT = 8;
    public static final int FIRM_KS = 28;
    public static final int FIRM_BAIDU = 22;
    public static final int FIRM_CSJ_ALT = 46;
}
