/*
 * Builds splash report events and hands them to the shared report dispatcher. The two convenience
 * methods narrow down to postReportEvent. That method fills order and request details only when
 * those objects are non-null, so callers can report before an order or request exists.
 */
package fusion.splash;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import adservice.ReportDispatcher;
import report.SplashEvent;
import adlog.AdLogger;

public class SplashReporter {


    /**
     * Copies the timing and winner fields first, then the order and request fields when present.
     * The finished event goes to whatever reporter the dispatcher currently holds.
     */
    public static void postReportEvent(SplashRequest request, SplashOrder order, int reportType, long mtaReportCost, long firstRenderCost, int winnerType
    ) {
        AdLogger.info("FusionAd，postReportEvent in " + reportType);
        SplashEvent event = new SplashEvent();
        event.reportType = reportType;
        event.costTime = mtaReportCost;
        event.extraInfo.firstRenderCost = firstRenderCost;
        event.extraInfo.winnerType = winnerType;

        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }

        if (request != null) {

            event.requestInfo.placementId = request.getPlacementId();
            event.requestInfo.isHotLaunch = request.isHotLaunch();
            event.extraInfo.reportParams = request.getReportParams();
        }

        ReportDispatcher.getInstance().getReporter().report(event);
    }


    /**
     * Takes the order from the selection before posting, and leaves it null when there is no
     * selection.
     */
    public static void reportWithOrderResult(SplashRequest request, SplashSelection splashSelection, int reportType, long reportNanoTime, long mtaReportCost, int winnerType
    ) {
        SplashOrder order = null;
        if (splashSelection != null) {
            order = splashSelection.getOrder();
        }
        postReportEvent(request, order, reportType, reportNanoTime, mtaReportCost, winnerType
        );
    }

    public static void reportWithDefaults(SplashRequest request, SplashSelection splashSelection, int reportType, long reportNanoTime, long mtaReportCost
    ) {
        // Passes Integer.MIN_VALUE as the winner type when the caller supplies none.
        reportWithOrderResult(request, splashSelection, reportType, reportNanoTime, mtaReportCost, Integer.MIN_VALUE);
    }
}
