/*
 * Unwraps the top level of the rule tree: when the list holds exactly one HeadRule, its children
 * go to the chain with no matching on the item.
 */
package interceptor;

import com.tencent.qqlive.module.videoreport.sample.interceptor.InterceptorIndex;

import chain.InterceptorChain;
import report.ReportData;
import result.InterceptResult;
import rule.HeadRule;
import rule.SampleRule;

import java.util.List;

public class HeadInterceptor extends AbstractInterceptor {

    public HeadInterceptor(InterceptorChain chain) {
        super(chain);
    }

    @Override
    public InterceptResult intercept(ReportData item, List<SampleRule> rules) {
        // Zero rules, two or more rules, or a single rule of another type pass through.
        if (rules == null || rules.size() != 1) {
            // head规则，只有一个
            return passThrough();
        } else {
            SampleRule rule = rules.get(0);
            if (rule instanceof HeadRule) {
                return applyChain(item, rule.getChildren());
            } else {
                return passThrough();
            }
        }
    }

    @Override
    public InterceptorIndex index() {
        return InterceptorIndex.INTERCEPTOR_HEAD;
    }
}
