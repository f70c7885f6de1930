package com.privilin.hmcp.beans;

/**
 * The client of a SaaS request.
 */
public class ClientInfo {
}
