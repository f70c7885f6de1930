/*
 * Contract for one matching step: intercept chooses among rules for an item, and index tags the
 * step for the chain.
 */
package interceptor;

import com.tencent.qqlive.module.videoreport.sample.interceptor.InterceptorIndex;

import report.ReportData;
import result.InterceptResult;
import rule.SampleRule;

import java.util.List;

public interface Interceptor {

    /** 拦截 */
    InterceptResult intercept(ReportData item, List<SampleRule> rules);

    /** 索引 */
    InterceptorIndex index();
}
