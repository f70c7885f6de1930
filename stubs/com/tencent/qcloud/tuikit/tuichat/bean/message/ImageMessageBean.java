/*
 * Stand-in for Tencent's chat UI kit (TUIKit): an image message, its images by URL.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.ArrayList;
import java.util.List;

public class ImageMessageBean extends TUIMessageBean {
    private final List<ImageBean> imageBeanList = new ArrayList<>();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        imageBeanList.clear();
        if (v2TIMMessage.getImageElem() != null) {
            for (V2TIMImageElem.V2TIMImage image : v2TIMMessage.getImageElem().getImageList()) {
                imageBeanList.add(new ImageBean(image.getUrl()));
            }
        }
        // The label here is a fixed Chinese string, where the kit takes it from its localized
        // string resource.
        setExtra("[图片]");
    }

    @Override
    public String onGetDisplayString() {
        return "[图片]";
    }

    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    public static class ImageBean implements java.io.Serializable {
        private final String url;

        ImageBean(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
