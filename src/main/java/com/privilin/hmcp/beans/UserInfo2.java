package com.privilin.hmcp.beans;

/**
 * The user of a cloud-service request (V2 and the switch of stream type).
 */
public class UserInfo2 {
}
