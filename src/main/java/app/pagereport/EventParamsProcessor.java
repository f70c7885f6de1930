/*
 * Hands each event to the handler that ReportManager returns for its id, then builds the event's
 * parameter map from a copy of the original params. It adds a protocol version and nests the
 * object params as a single entry.
 */
package app.pagereport;

import androidx.annotation.NonNull;

import pageinfo.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reportmanager.ReportManager;

import reportprocessor.ReportProcessorBase;

/**
 * 上报事件中的Params字段
 */
public class EventParamsProcessor extends ReportProcessorBase {

    @Override
    public Map<String, Object> buildParams(String eventId, Map<String, Object> originParams, Map<String, Object> objectParams) {
        // The handler gets the caller's own maps before any copy is made.
        ReportManager.forEvent(eventId).process(eventId, originParams, objectParams);

        Map<String, Object> param = new HashMap<>();
        if (originParams != null) {
            param.putAll(originParams);
        }
        // Written after the copy, so this overrides any "dt_protoversion" value in originParams.
        param.put("dt_protoversion", "1");

        if (objectParams != null) {
            // 对象参数整体以空字符串为键放入
            param.put("", objectParams);
        }

        return param;
    }

    @Override
    public Map<String, Object> getPageParams(@NonNull List<PageInfo> pageHistory, PageInfo curPageInfo) {
        return super.getPageParams(pageHistory, curPageInfo);
    }
}
