/*
 * Stand-in for the queue ad service (queue ads and the short-drama task that earns priority queueing): there is no
 * ad server here, so it fills no ad, grants no rights and leaves the queue as it is.
 */
package queuead;

import com.tencent.ehe.ad.skitAd.model.EHESkitAdInfoModel;

public class QueueAdInfo {
    private final String title;
    private final String subTitle;
    private final EHESkitAdInfoModel adModel;

    public QueueAdInfo(String title, String subTitle, EHESkitAdInfoModel adModel) {
        this.title = title;
        this.subTitle = subTitle;
        this.adModel = adModel;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public EHESkitAdInfoModel getAdModel() {
        return adModel;
    }
}
