package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * The fields every SaaS response shares: its code and message, the SDK's error code and message,
 * and how often the request was retried (-1 when it was not).
 */
public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public String msg;
    public String errorCode;
    public String errorMsg;
    public int retryRequestCount = -1;
}
