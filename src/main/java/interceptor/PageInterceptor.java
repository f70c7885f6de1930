/*
 * Picks sampling rules by the page id stored under "dt_pgid" in the item's params, trying an exact
 * key match before a "*" wildcard rule. Empty rules or a null item pass straight through.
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

public class PageInterceptor extends AbstractInterceptor {

    public PageInterceptor(InterceptorChain chain) {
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
        // Null params count as a missing id, so the empty key "" is matched like any other string.
        Object pageId = params != null ? params.get("dt_pgid") : null;
        if (pageId == null) {
            // 无pgid, 则认为是空字符串，当做普通字符串处理
            pageId = "";
        }

        if (pageId instanceof String) {
            InterceptResult res = interceptByKey(item, (String) pageId, rules);
            // page_id拦截不到时，再检查是否存在通配规则
            if (!res.isMatched()) {
                res = interceptWildcard(item, rules);
            }
            return res;
        } else {
            // A non-string page id, such as an Integer, passes through without the wildcard check.
            return passThrough();
        }

    }

    @Override
    public InterceptorIndex index() {
        return InterceptorIndex.INTERCEPTOR_PAGE;
    }

}
