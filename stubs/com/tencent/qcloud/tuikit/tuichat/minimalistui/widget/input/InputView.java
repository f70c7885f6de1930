/*
 * Stand-in for TUIKit, the Tencent IM chat UI kit the AI chat is built on: the chat and conversation descriptions
 * the app fills in and reads back.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.association.AssociationWordsItem;

import java.util.List;

public class InputView {
    public interface OnLoadAssociationWordsListCallBack {
        void onLoadAssociationWordsList(List<AssociationWordsItem> list);
    }
}
