/* Stand-in (WeChat mini-game runtime): a game asks to open a web page. */
package com.tencent.luggage.wxa.runtime;

public class WebViewRequestEvent {
    public static final class Header {
        public String sessionId;
    }

    public static final class Request {
        public Header header = new Header();
        public String url;
    }

    public Request request = new Request();
}
