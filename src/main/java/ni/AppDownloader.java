package ni;

import java.util.HashMap;

import app.datareport.ReportManager;

/**
 * Tells the promotion platform that a download started from one of its places.
 */
public class AppDownloader {

    public static void notifyDownloadStart(String placeId, String appId, boolean auto) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place_id", placeId);
        params.put("appid", appId);
        params.put("auto", auto);
        ReportManager.INSTANCE.reportSimple("ehe_dayu_download_start", params);
    }
}
