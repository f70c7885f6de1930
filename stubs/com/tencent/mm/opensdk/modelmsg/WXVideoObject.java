/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a video link to share. */
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
