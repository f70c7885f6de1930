package com.privilin.hmcp.beans;

/**
 * The SDK's developer debug settings.
 */
public class DevDebugConfig {
}
