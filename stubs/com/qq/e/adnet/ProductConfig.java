// Stand-in for the GDT/Tangram ad SDK, an ad service that is not rebuilt here: it loads no ad, so the app takes its no-ad paths.
package com.qq.e.adnet;

public class ProductConfig {
    public static boolean testAdCgiOn = false;
    public static boolean testReportOn = false;
    public static String adCgiDebugKey = "gdt_ad_cgi_debug";
    public static String adReportDebugKey = "gdt_ad_report_debug";
}
