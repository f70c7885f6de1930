package gj;

/**
 * Report ids of the login flow's pages and elements.
 */
public final class ReportIds {
    public static final String REGISTER_FAILED_PAGE = "page_register_failed";
    public static final String REGISTER_FAILED_CONFIRM = "register_failed_confirm";

    private ReportIds() {
    }
}
