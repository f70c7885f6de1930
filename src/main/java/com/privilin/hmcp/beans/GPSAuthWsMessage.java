/*
 * Sets the BaseWsMessage payload type to String and adds nothing else.
 */
package com.privilin.hmcp.beans;

public class GPSAuthWsMessage extends BaseWsMessage<String> {
}
