/*
 * Picks sampling rules by the item's event id, trying an exact key match before a "*" wildcard
 * rule.
 */
package interceptor;

import com.tencent.qqlive.module.videoreport.sample.interceptor.InterceptorIndex;

import chain.InterceptorChain;
import report.ReportData;
import result.InterceptResult;
import rule.SampleRule;
import util.CollectionUtils;

import java.util.List;

public class EventInterceptor extends AbstractInterceptor {

    public EventInterceptor(InterceptorChain chain) {
        super(chain);
    }

    @Override
    public InterceptResult intercept(ReportData item, List<SampleRule> rules) {
        if (CollectionUtils.isEmpty(rules)) {
            return passThrough();
        }

        // Unlike the element and page interceptors, this one does not reject a null item: it is
        // matched as the empty key and handed to the chain as null.
        String eventId = item != null ? item.getEventId() : null;
        if (eventId == null) {
            // 无eid, 则认为是空字符串，当做普通字符串处理
            eventId = "";
        }

        InterceptResult res = interceptByKey(item, eventId, rules);
        // event_eid拦截不到时，再检查是否存在通配规则
        if (!res.isMatched()) {
            res = interceptWildcard(item, rules);
        }
        return res;
    }

    @Override
    public InterceptorIndex index() {
        return InterceptorIndex.INTERCEPTOR_EVENT;
    }

}
