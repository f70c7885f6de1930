/*
 * Reports splash events through the reporter held by the ReportDispatcher singleton. Every method
 * builds a new SplashEvent, sets immediate to false and its numeric event id, and fills whichever
 * of the value, timing and order fields it has. It then calls report once. sinceStartMs is the
 * current wall-clock time minus the value returned by a_2.d().f(). Costs arrive as long
 * milliseconds and are narrowed to int. The order fields cl and traceId are copied only when a
 * SplashOrder is passed.
 */
package app.splash.report;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import reportcore.ReportDispatcher;
import reportevent.SplashEvent;

public class SplashReporter {
    /**
     * Uses the same event id as the single-argument overload, but value carries the caller's error
     * code instead of 0.
     */
    public static void reportEvent1310905(int errorCode, long costMs) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310905;
        event.value = errorCode;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        // The cast keeps only the low 32 bits, so a cost of 3,000,000,000 ms would be stored as
        // -1,294,967,296.
        event.timeInfo.costMs = (int) costMs;
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Sends only the event id; no value, timing or order data is set.
     */
    public static void reportEvent1310900() {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310900;
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Produces the same event as calling reportEvent1310905(0, costMs).
     */
    public static void reportEvent1310905(long costMs) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310905;
        event.value = 0;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        event.timeInfo.costMs = (int) costMs;
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Sets no timing fields, so with a null order only the id and the detail value are sent.
     */
    public static void reportEvent1310908(SplashOrder order, int detail) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310908;
        event.value = detail;
        // A null order is tolerated here: orderInfo is left as the event created it.
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * The success flag only chooses the event id, 1310910 or 1310911. Both branches fill
     * sinceStartMs, costMs and value the same way, so errorCode is sent even on success.
     */
    public static void reportResult(boolean success, int errorCode, long duration) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        if (success) {
            event.eventId = 1310910;
            event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
            event.timeInfo.costMs = (int) duration;
            event.value = errorCode;
        } else {
            event.eventId = 1310911;
            event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
            event.timeInfo.costMs = (int) duration;
            event.value = errorCode;
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Sends the id with sinceStartMs only, with no value, cost or order.
     */
    public static void reportEvent1310909() {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310909;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Like reportEvent1310908, but it also stamps sinceStartMs, and the caller's traceCode goes
     * into value.
     */
    public static void reportEvent1310904(SplashOrder order, int traceCode) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310904;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        event.value = traceCode;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    public static void reportEvent1310903(SplashOrder order, boolean ready) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310903;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        // Encodes the flag as 1 for true and 0 for false in the value field.
        event.value = ready ? 1 : 0;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Carries ret in value. The two-argument overload further down sends the same id without
     * setting value.
     */
    public static void reportEvent1310906(SplashOrder order, int ret, long costTimeMS) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310906;
        event.value = ret;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        event.timeInfo.costMs = (int) costTimeMS;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    public static void reportEvent1310907(SplashOrder order) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310907;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Same as the three-argument overload except that value is left unset.
     */
    public static void reportEvent1310906(SplashOrder order, long costTimeMs) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310906;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        event.timeInfo.costMs = (int) costTimeMs;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }

    /**
     * Same shape as the two-argument 1310906 overload, but with id 1310901.
     */
    public static void reportEvent1310901(SplashOrder order, long costTimeMs) {
        SplashEvent event = new SplashEvent();
        event.immediate = false;
        event.eventId = 1310901;
        event.timeInfo.sinceStartMs = System.currentTimeMillis() - com.tencent.ams.fusion.dynamic.a_2.d().f();
        event.timeInfo.costMs = (int) costTimeMs;
        if (order != null) {
            event.orderInfo.cl = order.getCl();
            event.orderInfo.traceId = order.getTraceId();
        }
        ReportDispatcher.getInstance().getReporter().report(event);
    }
}
