/*
 * Marks the start-streaming response and adds nothing to BaseResult.
 */
package com.privilin.hmcp.beans;

public class GetStartStreamingResult extends BaseResult {
}
