/*
 * Contract for one chain handler, given the event and the chain.
 */
package report;

import app.datareport.ReportChain;
import app.datareport.ReportEvent;

public interface Reporter {
    void report(ReportChain chain, ReportEvent event);
}
