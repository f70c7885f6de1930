/*
 * Picks sampling rules by the element id stored under "dt_eid" in the item's params. An exact key
 * match is tried first, then a "*" wildcard rule. Empty rules or a null item pass straight
 * through.
 */
package interceptor;

import com.tencent.qqlive.module.videoreport.sample.interceptor.InterceptorIndex;

import chain.InterceptorChain;
import report.ReportData;
import result.InterceptResult;
import rule.SampleRule;
import util.CollectionUtils;

import java.util.List;
import java.util.Map;

public class ElementInterceptor extends AbstractInterceptor {

    public ElementInterceptor(InterceptorChain chain) {
        super(chain);
    }

    @Override
    public InterceptResult intercept(ReportData item, List<SampleRule> rules) {
        if (CollectionUtils.isEmpty(rules)) {
            return passThrough();
        }

        if (item == null) {
            return passThrough();
        }

        Map<String, Object> params = item.getParams();
        // Null params count the same as a missing id, so both become the empty key "", which can
        // still match a rule or the wildcard.
        Object elementEid = params != null ? params.get("dt_eid") : null;
        if (elementEid == null) {
            // 无eid, 则认为是空字符串，当做普通字符串处理
            elementEid = "";
        }

        if (elementEid instanceof String) {
            InterceptResult res = interceptByKey(item, (String) elementEid, rules);
            // element_eid拦截不到时，再检查是否存在通配规则
            if (!res.isMatched()) {
                res = interceptWildcard(item, rules);
            }
            return res;
        } else {
            return passThrough();
        }
    }

    @Override
    public InterceptorIndex index() {
        return InterceptorIndex.INTERCEPTOR_ELEMENT;
    }
}
