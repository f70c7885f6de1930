package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: receives the WebRTC stack's log.
 */
public interface GmCgWebrtcLoggable {
}
