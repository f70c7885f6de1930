package com.landalia.sdk;

/**
 * Capture statistics handed to IPublisherHandler.OnPublisherStaticInfo.
 */
public class CaptureMediaStatistics {
}
