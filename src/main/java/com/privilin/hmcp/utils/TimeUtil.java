/*
 * Holds one shared set of long timestamps, one per named stage, that other code writes directly;
 * each is 0 until set. logString joins them as name:value pairs separated by commas in a fixed
 * order, so with nothing set it gives "ConfigRequst:0,ConfigRespone:0," and so on through
 * "FirstFrameArrival:0".
 */
package com.privilin.hmcp.utils;

public class TimeUtil {
    public static long ConfigRequst;
    public static long ConfigRespone;
    public static long CloudPoneInfoRequst;
    public static long CloudPoneInfoRespone;
    public static long Access;
    public static long ConnectRequst;
    public static long RefreshRequst;
    public static long StreamUrl;
    public static long MediaCodecCreate;
    public static long FirstFrameArrival;
    public static String logString(){
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigRequst:").append(ConfigRequst).append(",");
        sb.append("ConfigRespone:").append(ConfigRespone).append(",");
        sb.append("CloudPoneInfoRequst:").append(CloudPoneInfoRequst).append(",");
        sb.append("CloudPoneInfoRespone:").append(CloudPoneInfoRespone).append(",");
        sb.append("Access:").append(Access).append(",");
        sb.append("ConnectRequst:").append(ConnectRequst).append(",");
        sb.append("RefreshRequst:").append(RefreshRequst).append(",");
        sb.append("StreamUrl:").append(StreamUrl).append(",");
        sb.append("MediaCodecCreate:").append(MediaCodecCreate).append(",");
        sb.append("FirstFrameArrival:").append(FirstFrameArrival);
        return sb.toString();
    }
}
