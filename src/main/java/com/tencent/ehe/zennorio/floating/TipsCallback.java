/*
 * Callback reporting a confirm or cancel choice, identified by tag.
 */
package com.tencent.ehe.zennorio.floating;

public interface TipsCallback {

    void onConfirm(String tag);

    void onCancel(String tag);

}
