/*
 * Thin Java front for native SEI routines: the constructor runs native init, getSendInfo forwards
 * JSON text to getSeiSendInfo, and getFullDelay reads delay values back.
 */
package com.landalia.sdk;

public class SeiManager {

    public native int init();
    public native int[] getSeiFullDelay(MediaDefine.SeiInfo seiInfo);
    public native byte[] getSeiSendInfo(String jsonInfo);
    public long mInstance;

    public SeiManager() {
        init();
    }


    public byte[] getSendInfo(String jsonInfo){
        return getSeiSendInfo(jsonInfo);
    }

    /**
     * Returns null for a null or empty native result and otherwise the native array itself. That
     * array must hold at least 7 entries, read in order as full, client, cdn, server,
     * receive-frame, wait-to-decode and decode delay.
     */
    public int[] getFullDelay(MediaDefine.SeiInfo seiInfo){
       int[] seiInfos= getSeiFullDelay(seiInfo);
       if(seiInfos==null || seiInfos.length==0){
           return null;
       }
       SeiInfos sei = new SeiInfos();
       sei.fullDelay=seiInfos[0];
        sei.clientDelay=seiInfos[1];
        sei.cdnDelay=seiInfos[2];
        sei.serverDelay=seiInfos[3];
        sei.recvframeDelay=seiInfos[4];
        sei.wait2decodeDelay=seiInfos[5];
        sei.decodeDelay=seiInfos[6];
        return  seiInfos;
    }

    public class SeiInfos
    {
        public int fullDelay;
        public int clientDelay;

        public int cdnDelay;

        public int serverDelay;

        public int recvframeDelay;
        public int wait2decodeDelay;
        public int decodeDelay;
    }
}
