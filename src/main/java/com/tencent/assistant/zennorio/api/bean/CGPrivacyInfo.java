/*
 * Holds device identifier strings, each starting empty. The outer class has a public setter only
 * for oaid. Every field can be filled through the nested Build, which writes into one instance
 * using package-private static setters and returns that same instance from build(). Code in this
 * package can also write the fields directly through those static setters.
 */
package com.tencent.assistant.zennorio.api.bean;

public class CGPrivacyInfo {

    /**
     * These empty defaults are what the getters return for any field the builder never set. A null
     * passed to a setter is stored as null.
     */
    private String imei = "";
    private String androidId = "";
    private String xid = "";
    private String oaid = "";
    private String buildModel = "";
    private String buildBrand = "";
    private String buildManufacturer = "";
    private String qimei = "";
    private String qimei36 = "";

    public String getAndroidId() {
        return androidId;
    }

    public String getBuildBrand() {
        return buildBrand;
    }

    public String getBuildManufacturer() {
        return buildManufacturer;
    }

    public String getBuildModel() {
        return buildModel;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getQimei() {
        return qimei;
    }

    public String getQimei36() {
        return qimei36;
    }

    public String getXid() {
        return xid;
    }

    /**
     * This is the only public mutator on the outer class. It writes the same field as
     * Build.setOaid.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Each Build owns exactly one CGPrivacyInfo. Repeated calls to build() return that same
     * object, and setters called after build() also change the object already handed out.
     */
    public static class Build {
        private final CGPrivacyInfo cgPrivacyInfo = new CGPrivacyInfo();

        /**
         * Returns the instance itself, not a copy.
         */
        public CGPrivacyInfo build() {
            return this.cgPrivacyInfo;
        }

        public Build setAndroidId(String androidId) {
            // Each builder setter writes through the matching static helper and returns this, so
            // calls can be chained in any order. A later call for the same field replaces an
            // earlier one.
            CGPrivacyInfo.setAndroidId2(cgPrivacyInfo, androidId);
            return this;
        }

        public Build setBuildBrand(String buildBrand) {
            CGPrivacyInfo.setBuildBrand2(cgPrivacyInfo, buildBrand);
            return this;
        }

        public Build setBuildManufacturer(String buildManufacturer) {
            CGPrivacyInfo.setBuildManufacturer2(cgPrivacyInfo, buildManufacturer);
            return this;
        }

        public Build setBuildModel(String buildModel) {
            CGPrivacyInfo.setBuildModel2(cgPrivacyInfo, buildModel);
            return this;
        }

        public Build setImei(String imei) {
            CGPrivacyInfo.setImei2(cgPrivacyInfo, imei);
            return this;
        }

        public Build setOaid(String oaid) {
            CGPrivacyInfo.setOaid2(cgPrivacyInfo, oaid);
            return this;
        }

        public Build setQimei(String qimei) {
            CGPrivacyInfo.setQimei2(cgPrivacyInfo, qimei);
            return this;
        }

        public Build setQimei36(String qimei36) {
            CGPrivacyInfo.setQimei362(cgPrivacyInfo, qimei36);
            return this;
        }

        public Build setXid(String xid) {
            CGPrivacyInfo.setXid2(cgPrivacyInfo, xid);
            return this;
        }
    }

    /**
     * These helpers are package-private and static, which lets the nested builder and any class in
     * this package write the otherwise read-only fields.
     */
    static void setAndroidId2(CGPrivacyInfo privacyInfo, String androidId) {
        privacyInfo.androidId = androidId;
    }

    static void setBuildBrand2(CGPrivacyInfo privacyInfo, String buildBrand) {
        privacyInfo.buildBrand = buildBrand;
    }

    static void setBuildManufacturer2(CGPrivacyInfo privacyInfo, String buildManufacturer) {
        privacyInfo.buildManufacturer = buildManufacturer;
    }

    static void setBuildModel2(CGPrivacyInfo privacyInfo, String buildModel) {
        privacyInfo.buildModel = buildModel;
    }

    static void setImei2(CGPrivacyInfo privacyInfo, String imei) {
        privacyInfo.imei = imei;
    }

    static void setOaid2(CGPrivacyInfo privacyInfo, String oaid) {
        privacyInfo.oaid = oaid;
    }

    static void setQimei2(CGPrivacyInfo privacyInfo, String qimei) {
        privacyInfo.qimei = qimei;
    }

    static void setQimei362(CGPrivacyInfo privacyInfo, String qimei36) {
        privacyInfo.qimei36 = qimei36;
    }

    static void setXid2(CGPrivacyInfo privacyInfo, String xid) {
        privacyInfo.xid = xid;
    }
}
