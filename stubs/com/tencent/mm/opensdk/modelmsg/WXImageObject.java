/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): an image to share, kept as its encoded bytes. */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = WXMediaMessage.encode(bitmap);
    }
}
