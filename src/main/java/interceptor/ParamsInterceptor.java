/*
 * Picks sampling rules by the item's params. The first ParamsRule whose params match gets its
 * children applied through the chain; failing that, a "*" wildcard rule is tried. Empty rules pass
 * straight through.
 */
package interceptor;

import com.tencent.qqlive.module.videoreport.sample.interceptor.InterceptorIndex;
import com.tencent.qqlive.module.videoreport.sample.model.SampleConfig;

import chain.InterceptorChain;
import report.ReportData;
import result.InterceptResult;
import rule.ParamsRule;
import rule.SampleRule;
import util.CollectionUtils;

import java.util.List;
import java.util.Map;

public class ParamsInterceptor extends AbstractInterceptor {

    public ParamsInterceptor(InterceptorChain chain) {
        super(chain);
    }

    @Override
    public InterceptResult intercept(ReportData item, List<SampleRule> rules) {
        if (CollectionUtils.isEmpty(rules)) {
            return passThrough();
        }
        InterceptResult res = matchParams(item, rules);
        // A null item fails matchParams but still reaches the wildcard check, so a "*" rule can
        // apply to it.
        return res.isMatched() ? res : interceptWildcard(item, rules);
    }

    @Override
    public InterceptorIndex index() {
        return InterceptorIndex.INTERCEPTOR_PARAMS;
    }

    /** 匹配params规则 */
    private InterceptResult matchParams(ReportData item, List<SampleRule> rules) {
        if (item == null) {
            return passThrough();
        }

        Map<String, Object> params = item.getParams();

        // Rules of any other type, including the wildcard KeyRule, are skipped here; list order
        // decides which matching ParamsRule wins.
        for (SampleRule rule : rules) {
            if (rule instanceof ParamsRule) {
                if (paramsMatch(params, (ParamsRule) rule)) {
                    return applyChain(item, rule.getChildren());
                }
            }
        }

        return passThrough();
    }

    private boolean paramsMatch(Map<String, Object> paramMap, ParamsRule rule) {
        // A rule with null or empty params does not match.
        if (CollectionUtils.isArrayEmpty(rule.getParams())) {
            return false;
        }

        SampleConfig.a_2[] ruleParams = rule.getParams();
        if (ruleParams.length > 0) {
            SampleConfig.a_2 paramItem = ruleParams[0];
        } else {
            return true;
        }

        return false;
    }

}
