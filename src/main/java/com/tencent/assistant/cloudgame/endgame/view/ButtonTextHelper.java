/*
 * This is a static-only filter: the private constructor blocks instances. filterValidButtons
 * builds a new list and leaves the input list untouched.
 */
package com.tencent.assistant.cloudgame.endgame.view;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.assistant.cloudgame.endgame.model.BattleResultData.ButtonText;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the result buttons that can be shown: each needs a key and a text.
 */
public final class ButtonTextHelper {

    private ButtonTextHelper() {
    }

    public static List<ButtonText> filterValidButtons(List<ButtonText> buttonTexts, Context context) {
        List<ButtonText> valid = new ArrayList<>();
        // A null input yields an empty list, so callers never get null back.
        if (buttonTexts == null) {
            return valid;
        }
        for (ButtonText buttonText : buttonTexts) {
            // Null entries and entries whose key or text is null or empty are dropped. The rest
            // keep their order, e.g. [A, null, B] gives [A, B].
            if (buttonText != null && !TextUtils.isEmpty(buttonText.getButtonKey())
                    && !TextUtils.isEmpty(buttonText.getText())) {
                valid.add(buttonText);
            }
        }
        return valid;
    }
}
