package com.privilin.hmcp.beans;

/**
 * The action of a SaaS request.
 */
public class ActionInfo {
}
