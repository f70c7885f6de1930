package com.privilin.hmcp.beans;

/**
 * Extra data of the intent a cloud game is started with.
 */
public class IntentExtraData {
}
