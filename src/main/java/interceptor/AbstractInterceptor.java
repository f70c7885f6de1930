/*
 * Shared base for the interceptors. It keeps the InterceptorChain and offers helpers that either
 * pass a chosen rule's children to chain.apply, tagged with the subclass's index(), or return
 * chain.passThrough(). Subclasses pick the key and these helpers pick the rule.
 */
package interceptor;

import chain.InterceptorChain;
import report.ReportData;
import result.InterceptResult;
import rule.KeyRule;
import rule.SampleRule;

import java.util.List;

public abstract class AbstractInterceptor implements Interceptor {

    private final InterceptorChain chain;

    public AbstractInterceptor(InterceptorChain chain) {
        this.chain = chain;
    }

    /**
     * Rules are tried in list order, and the first whose matches accepts key wins; later matches
     * are ignored.
     */
    protected InterceptResult interceptByKey(ReportData item, String key, List<SampleRule> rules) {
        for (SampleRule rule : rules) {
            if (rule.matches(key)) {
                return chain.apply(index(), item, rule.getChildren());
            }
        }
        return chain.passThrough();
    }

    /**
     * A wildcard is a KeyRule whose key is exactly "*"; other rule types never count.
     */
    private boolean isWildcard(SampleRule rule) {
        return rule instanceof KeyRule && "*".equals(((KeyRule) rule).getKey());
    }

    protected InterceptResult interceptWildcard(ReportData item, List<SampleRule> rules) {
        SampleRule r = haveWildcard(rules);
        if (r != null) {
            return chain.apply(index(), item, r.getChildren());
        }
        return chain.passThrough();
    }

    protected InterceptResult applyChain(ReportData item, List<SampleRule> rules) {
        return chain.apply(index(), item, rules);
    }

    protected InterceptResult passThrough() {
        return chain.passThrough();
    }

    /**
     * Returns the first wildcard in list order, or null when there is none.
     */
    private SampleRule haveWildcard(List<SampleRule> rules) {
        for (SampleRule r : rules) {
            if (isWildcard(r)) {
                return r;
            }
        }
        return null;
    }
}
