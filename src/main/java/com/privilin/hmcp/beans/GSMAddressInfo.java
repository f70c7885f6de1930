/*
 * Carries a GSM stream URL together with its resolution details. Both classes are plain mutable
 * holders, and toString nests the resolution's own text inside the address text.
 */
package com.privilin.hmcp.beans;

public class GSMAddressInfo {
    private String gsmUrl;
    private GSMResolutionInfo resolutionInfo;

    public String getGsmUrl() {
        return gsmUrl;
    }

    public void setGsmUrl(String gsmUrl) {
        this.gsmUrl = gsmUrl;
    }

    public GSMResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    public void setResolutionInfo(GSMResolutionInfo resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    /**
     * The concatenation prints resolutionInfo through its own toString, or the text null when it
     * is unset.
     */
    @Override
    public String toString() {
        return "gsmAddressInfo{" +
                "gsmUrl='" + gsmUrl + '\'' +
                ", resolutionInfo=" + resolutionInfo +
                '}';
    }

    /**
     * Describes one resolution choice by bit rate, id and label. Because it is a non-static inner
     * class, it can only be created through an enclosing GSMAddressInfo instance.
     */
    public class GSMResolutionInfo {
        private long bitRate;
        private String id;
        private String resolution;

        public long getBitRate() {
            return bitRate;
        }

        public void setBitRate(long bitRate) {
            this.bitRate = bitRate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        @Override
        public String toString() {
            return "GSMResolutionInfo{" +
                    "bitRate=" + bitRate +
                    ", id='" + id + '\'' +
                    ", resolution='" + resolution + '\'' +
                    '}';
        }
    }
}
