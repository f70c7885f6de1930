/*
 * A FrameLayout that tells the framework it is a text editor, so a soft keyboard can attach to it,
 * and passes only committed text and key events to a pluggable InputAction. When the keyboard
 * connects, onCreateInputConnection sets editor options and returns a new MetaInputConnection. The
 * keyboard then calls into that connection, and commitText and sendKeyEvent forward to whatever
 * action the outer view holds at that moment. Every other InputConnection call only logs, then
 * reports no text, zero, or false. The view keeps no text buffer, so the keyboard always sees an
 * empty field.
 */
package com.tencent.assistant.zennorio.endgame.view.rockerview

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import android.widget.FrameLayout

class MsIMEView(context: Context) : FrameLayout(context) {
    /**
     * This is the single receiver shared by every connection this view creates, and it is read on
     * each call, so replacing it also redirects connections that are already open. While it is
     * null, commits report false and key events go nowhere.
     */
    var action: InputAction? = null
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Whatever connection super returns is ignored, and imeOptions on outAttrs is overwritten
        // below.
        super.onCreateInputConnection(outAttrs)
        // 配置输入法选项
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE or
                EditorInfo.IME_FLAG_NO_FULLSCREEN or
                EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // A fresh connection is built on each request; connections share nothing except the outer
        // action.
        val connection = MetaInputConnection()
        Log.d("META_HUB", "[MsIMEView] onCreateInputConnection:")
        return connection
    }

    /**
     * Returning true marks this plain layout as a text editor, so the input method can target it.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    /**
     * This sets the same property as assigning action directly.
     */
    fun setInputAction(action: InputAction?) {
        this.action = action
    }

    interface InputAction {
        fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean
        fun sendKeyEvent(event: KeyEvent?): Boolean
    }

    /**
     * It is an inner class so its methods can reach the outer view's action.
     */
    inner class MetaInputConnection() : InputConnection {
        /**
         * Every text query returns null, so the keyboard never sees surrounding or selected text.
         */
        override fun getTextBeforeCursor(length: Int, flags: Int): CharSequence? {
            Log.d("META_HUB", "[BaseInputConnection] getTextBeforeCursor:")
            return null
        }

        override fun getTextAfterCursor(length: Int, flags: Int): CharSequence? {
            Log.d("META_HUB", "[BaseInputConnection] getTextAfterCursor:")
            return null
        }

        override fun getSelectedText(flags: Int): CharSequence? {
            Log.d("META_HUB", "[BaseInputConnection] getSelectedText:")
            return null
        }

        /**
         * Zero requests no automatic capitalization.
         */
        override fun getCursorCapsMode(reqModes: Int): Int {
            Log.d("META_HUB", "[BaseInputConnection] getCursorCapsMode:")
            return 0
        }

        override fun getExtractedText(
            request: ExtractedTextRequest,
            flags: Int,
        ): ExtractedText? {
            Log.d("META_HUB", "[BaseInputConnection] getExtractedText:")
            return null
        }

        /**
         * Deletions are refused because there is no stored text to delete from.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] deleteSurroundingText:")
            return false
        }

        override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] deleteSurroundingTextInCodePoints:")
            return false
        }

        /**
         * Composing text is neither kept nor forwarded, so only text the keyboard commits reaches
         * the action.
         */
        override fun setComposingText(text: CharSequence, newCursorPosition: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] commitText:$text\t$newCursorPosition")
            return false
        }

        override fun setComposingRegion(start: Int, end: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] setComposingRegion:")
            return false
        }

        override fun finishComposingText(): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] finishComposingText:")
            return false
        }

        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] commitText:$text\t$newCursorPosition")
            // This is true only if an action exists and accepts the text. With a null action, null
            // == true evaluates to false.
            return action?.commitText(text, newCursorPosition) == true
        }

        override fun commitCompletion(text: CompletionInfo): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] finishComposingText:")
            return false
        }

        override fun commitCorrection(correctionInfo: CorrectionInfo): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] commitCorrection:")
            return false
        }

        override fun setSelection(start: Int, end: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] setSelection:")
            return false
        }

        /**
         * The Done key set in imeOptions is reported as unhandled here.
         */
        override fun performEditorAction(editorAction: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] performEditorAction:")
            return false
        }

        override fun performContextMenuAction(id: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] performContextMenuAction:")
            return false
        }

        /**
         * Batch edits are not supported, so each edit is handled on its own.
         */
        override fun beginBatchEdit(): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] beginBatchEdit:")
            return false
        }

        override fun endBatchEdit(): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] endBatchEdit:")
            return false
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] sendKeyEvent:")
            // The action's result is discarded, and the keyboard is always told the key was not
            // handled.
            action?.sendKeyEvent(event)
            return false
        }

        override fun clearMetaKeyStates(states: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] clearMetaKeyStates:")
            return false
        }

        override fun reportFullscreenMode(enabled: Boolean): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] reportFullscreenMode:")
            return false
        }

        /**
         * Inside this method, the parameter named action hides the outer view's action property.
         */
        override fun performPrivateCommand(action: String, data: Bundle): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] performPrivateCommand:")
            return false
        }

        override fun commitContent(
            inputContentInfo: InputContentInfo,
            flags: Int,
            opts: Bundle?,
        ): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] commitContent:")
            return false
        }

        override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean {
            Log.d("META_HUB", "[BaseInputConnection] requestCursorUpdates:$cursorUpdateMode")
            return false
        }

        override fun getHandler(): Handler? {
            return null
        }

        /**
         * There is no state to release when the connection closes.
         */
        override fun closeConnection() {
            Log.d("META_HUB", "[BaseInputConnection] closeConnection:")
        }
    }
}
