/*
 * Stand-in for the Tencent IM SDK: the image element of a message, its images by URL.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem implements Serializable {
    final List<V2TIMImage> images = new ArrayList<>();

    public List<V2TIMImage> getImageList() {
        return images;
    }

    public static class V2TIMImage implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
