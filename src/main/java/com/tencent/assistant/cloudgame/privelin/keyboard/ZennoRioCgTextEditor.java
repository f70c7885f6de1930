/*
 * A CgTextEditor subclass with pass-through constructors. Its static getMCP reads CgTextEditor's
 * private mCb callback by reflection, so the other classes here can send text and backspaces to
 * the cloud.
 */
package com.tencent.assistant.cloudgame.privelin.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.gamematrix.gmcg.webrtc.CgTextEditor;
import com.tencent.gamematrix.gmcg.webrtc.InputMethodCb;

import java.lang.reflect.Field;

/**
 * 拓展 CgTextEditor 的功能，使之为我所用
 */
public class ZennoRioCgTextEditor extends CgTextEditor {

    public ZennoRioCgTextEditor(Context context) {
        super(context);
    }

    public ZennoRioCgTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZennoRioCgTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 通过反射获取 CgTextEditor 的静态字段 mCb
     * @return 获取mcb
     */
    public static InputMethodCb getMCP() {
        try {
            // getDeclaredField searches only the named class, so the lookup targets CgTextEditor
            // and not this subclass.
            Field mCb = CgTextEditor.class.getDeclaredField("mCb");
            mCb.setAccessible(true);
            CgTextEditor textEditor = null;
            // Field.get accepts the null receiver only for a static field.
            return (InputMethodCb) mCb.get(textEditor);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // A missing or inaccessible field yields null, and the callers here check for it.
        return null;
    }

}
