/*
 * Builds page-level report params in two steps: fillPageList adds the page history, then
 * addCurrentPage adds the current page.
 */
package app.pagereport;

import androidx.annotation.NonNull;

import pageinfo.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.CollectionUtils;

import reportprocessor.ReportProcessorBase;

public class PageInfoProcessor extends ReportProcessorBase {

    @Override
    public Map<String, Object> getPageParams(@NonNull List<PageInfo> pageHistory, PageInfo curPageInfo) {
        Map<String, Object> pageParams = new HashMap<>();
        fillPageList(pageHistory, pageParams);
        addCurrentPage(curPageInfo, pageParams);
        return pageParams;
    }

    protected void fillPageList(@NonNull List<PageInfo> pageHistory, Map<String, Object> pageParams){
        throw null;
    }

    /**
     * "cur_pg" is always written. A null page gives an empty map, so readers can rely on the key
     * being present.
     */
    private void addCurrentPage(PageInfo cur, Map<String, Object> pageParams) {
        Map<String, Object> curMap = new HashMap<>();
        if (cur != null) {
            curMap.put("pgid", cur.getPageId());
            // The page's own params go into the same map after "pgid", so a "pgid" key among them
            // would replace the id.
            CollectionUtils.copyTo(cur.getPageParams(), curMap);
        }
        pageParams.put("cur_pg", curMap);
    }
}
