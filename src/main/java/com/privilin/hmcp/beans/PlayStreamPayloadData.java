package com.privilin.hmcp.beans;

/**
 * Where and how to play a stream, as a cloud-service response gives it.
 */
public class PlayStreamPayloadData {
}
