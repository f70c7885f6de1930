/*
 * Reads the sampling rate from a lone RateRule without matching anything on the item or calling
 * chain.apply.
 */
package interceptor;

import com.tencent.qqlive.module.videoreport.sample.interceptor.InterceptorIndex;

import chain.InterceptorChain;
import report.ReportData;
import result.InterceptResult;
import rule.RateRule;
import rule.SampleRule;
import util.CollectionUtils;

import java.util.List;

public class RateInterceptor extends AbstractInterceptor {

    public RateInterceptor(InterceptorChain chain) {
        super(chain);
    }

    @Override
    public InterceptResult intercept(ReportData item, List<SampleRule> rules) {
        // Every return path gives this pass-through result marked as rate-checked; a rate is set
        // only when the list holds exactly one rule and that rule is a RateRule.
        InterceptResult rateResult = passThrough();
        rateResult.setRateChecked(true);
        if (CollectionUtils.isEmpty(rules)) {
            return rateResult;
        }
        if (rules.size() > 1) {
            // rate规则，只有一个
            return rateResult;
        }
        SampleRule rule = rules.get(0);
        if (!(rule instanceof RateRule)) {
            return rateResult;
        }
        double rate = ((RateRule) rule).getRate();
        rateResult.setRate(rate);
        return rateResult;
    }

    @Override
    public InterceptorIndex index() {
        return InterceptorIndex.INTERCEPTOR_RATE;
    }
}
