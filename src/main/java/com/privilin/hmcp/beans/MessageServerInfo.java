package com.privilin.hmcp.beans;

import java.util.List;

/**
 * The message (access) server a cloud-service response gives: its address and WebSocket URLs.
 */
public class MessageServerInfo {
    public String serverIp;
    public int serverPort;
    public String socketUrl;
    public List<String> socketUrlList;
}
