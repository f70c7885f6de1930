/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a mini program card to share. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String userName;
    public String path;
    public String webpageUrl;
    public boolean withShareTicket;
}
