/*
 * Binds a custom chat message made of text and image items onto one fixed layout.
 * layoutVariableViews looks up a container, an image view and a text view. It then walks the
 * bean's item list and routes each Map item by its MsgType to a text or image binder. Those
 * binders write into the shared view fields, so a later item of the same kind replaces an earlier
 * one. Image items size the image view from the Width and Height of their original-image entry.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.viewholder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.minimalistui.widget.message.c_2;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTextImageMessageBean;

import java.util.ArrayList;
import java.util.Map;

import yo.a_2;

public class CustomTextImageMessageHolder extends c_2 {
    private static final String TAG = "CustomTextImage";
    /**
     * Codes matched against each entry's "Type" value; the image lookup below selects only
     * ORIGINAL_IMAGE.
     */
    private static final int ORIGINAL_IMAGE = 1, BIG_IMAGE = 2, THUMB_IMAGE = 3;
    protected static final int DEFAULT_MAX_SIZE = 540;
    LinearLayout container;
    ImageView imageView;
    TextView textView;

    public CustomTextImageMessageHolder(View itemView) {
        super(itemView);
    }

    private ImageView generateImageView(Map msgContent) {
        // Width and Height go through Double, so numeric text such as "540.0" also works; a
        // missing key throws, and that is caught in layoutVariableViews.
        int imageWidth = (int) Double.parseDouble(msgContent.get("Width").toString());
        int imageHeight = (int) Double.parseDouble(msgContent.get("Height").toString());
        ViewGroup.LayoutParams params = getImageParams(imageView.getLayoutParams(), imageWidth, imageHeight);
        imageView.setLayoutParams(params);
        a_2.d(imageView, msgContent.get("URL"));
        return imageView;
    }

    // Scales the longer side to DEFAULT_MAX_SIZE, keeping the aspect ratio; unknown sizes get a square.
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams layoutParams, int width, int height) {
        if (width == 0 || height == 0) {
            layoutParams.width = DEFAULT_MAX_SIZE;
            layoutParams.height = DEFAULT_MAX_SIZE;
            return layoutParams;
        }
        // Worked example: 1080x720 gives width 540 and height 540*720/1080 = 360. Multiplying
        // before dividing keeps integer truncation to the last step.
        if (width > height) {
            layoutParams.width = DEFAULT_MAX_SIZE;
            layoutParams.height = DEFAULT_MAX_SIZE * height / width;
        } else {
            layoutParams.width = DEFAULT_MAX_SIZE * width / height;
            layoutParams.height = DEFAULT_MAX_SIZE;
        }
        return layoutParams;
    }

    public View generateImageViewWithMsgData(Map msgContent) {
        if (!msgContent.containsKey("ImageInfoArray")) {
            return null;
        }
        Map originalImageInfo = null;
        ArrayList imageInfoArray = (ArrayList) msgContent.get("ImageInfoArray");
        // If several entries have Type 1, the last one wins; non-Map entries are skipped.
        for (Object imageInfo : imageInfoArray) {
            if (!(imageInfo instanceof Map)) {
                continue;
            }
            Map imageInfoMap = (Map) imageInfo;
            int type = (int) Double.parseDouble(imageInfoMap.get("Type").toString());
            if (type == ORIGINAL_IMAGE) {
                originalImageInfo = imageInfoMap;
            }
        }
        // With no original-image entry, the image view is left untouched and null is returned.
        if (originalImageInfo == null) {
            return null;
        }
        generateImageView(originalImageInfo);
        return imageView;
    }

    public View generateTextViewWithMsgData(Map msgContent) {
        if (!msgContent.containsKey("Text")) {
            return null;
        }
        // Overwrites any text set by an earlier text item in the same message.
        textView.setText(msgContent.get("Text").toString());
        return textView;
    }

    public View generateViewWithMsgItem(Map msgItem) {
        // Any other MsgType yields null; a missing MsgType throws on equals and is caught in
        // layoutVariableViews.
        if (msgItem.get("MsgType").equals("TIMImageElem")) {
            return generateImageViewWithMsgData((Map) msgItem.get("MsgContent"));
        } else if (msgItem.get("MsgType").equals("TIMTextElem")) {
            return generateTextViewWithMsgData((Map) msgItem.get("MsgContent"));
        }
        return null;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Lookups run on every bind so the fields point into this itemView before the generate
        // methods use them.
        container = itemView.findViewById(R.id.custom_text_image_layout_container);
        imageView = itemView.findViewById(R.id.custom_image);
        textView = itemView.findViewById(R.id.custom_text);

        CustomTextImageMessageBean customTextImageMessageBean = null;
        if (msg instanceof CustomTextImageMessageBean) {
            customTextImageMessageBean = (CustomTextImageMessageBean) msg;
        }
        // Messages of other bean types, and empty beans, bind nothing.
        if (customTextImageMessageBean == null || customTextImageMessageBean.isEmpty()) {
            return;
        }
        // The first failing item stops the remaining items; the exception is only logged.
        try {
            for (Object o : customTextImageMessageBean.getMsgItemList()) {
                if (!(o instanceof Map)) {
                    continue;
                }
                Map msgItem = (Map) o;
                generateViewWithMsgItem(msgItem);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    @Override
    public int getVariableLayout() {
        // Layout whose ids are looked up at the start of layoutVariableViews.
        return R.layout.custom_text_image_message_layout;
    }
}
