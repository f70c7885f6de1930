package com.privilin.hmcp.beans;

/**
 * The WebRTC signalling a cloud-service response gives.
 */
public class WebRtcInfo {
}
