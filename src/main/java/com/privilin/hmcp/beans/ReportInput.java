package com.privilin.hmcp.beans;

/**
 * Carries only the input url; eventDataVer comes from ReportInfo.
 */
public class ReportInput extends ReportInfo {

    public String inputUrl;

    public ReportInput(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    @Override
    public String toString() {
        return "ReportInput{" +
                "eventDataVer='" + eventDataVer + '\'' +
                ", inputUrl='" + inputUrl + '\'' +
                '}';
    }
}
