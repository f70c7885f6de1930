package com.privilin.hmcp.volley;

/**
 * The SDK's request queue (its own copy of Volley's); HmNetWorkManager keeps one per process
 * and nothing is sent through it.
 */
public class RequestQueue {
}
