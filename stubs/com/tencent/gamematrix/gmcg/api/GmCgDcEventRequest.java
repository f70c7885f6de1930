package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: a data-channel request the app sends to the cloud device.
 */
public interface GmCgDcEventRequest {

    String provideDcEventCmd();

    /** -1 when the request needs no sequence number. */
    default int provideDcEventSeq() {
        return -1;
    }

    String generateDcEventDataToSend();
}
