/*
 * Result type for a relaunch request; it adds nothing to BaseResult.
 */
package com.privilin.hmcp.beans;

public class RelaunchGameResult extends BaseResult {
}
