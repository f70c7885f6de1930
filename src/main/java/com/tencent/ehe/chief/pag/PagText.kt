/*
 * Holds a set of text style values, of which only the text can be changed from outside, through
 * setText; every other field keeps its default. equals and hashCode both walk all twenty-one
 * fields in the same order, so two instances are equal only when every field matches. Their hash
 * codes then match too. toString prints the same fields for logging.
 */
package com.tencent.ehe.chief.pag

import android.graphics.RectF

class PagText {
    private var applyFill = false
    private var applyStroke = false
    private var baselineShift = 0.0f
    private var boxText = false
    /**
     * Null by default; equals compares it with RectF.equals, and hashCode turns null into 0.
     */
    private var boxTextRect: RectF? = null
    private var firstBaseLine = 0.0f
    private var fauxBold = false
    private var fauxItalic = false
    private var fillColor = 0
    private var fontFamily = "";
    private var fontStyle = "";
    private var fontSize = 0.0f
    private var strokeColor = 0
    private var strokeOverFill = false
    private var strokeWidth = 0.0f
    private var text = ""
    private var justification = 0
    private var leading = 0.0f
    private var tracking = 0.0f
    private var backgroundColor = 0
    private var backgroundAlpha = 0
    /**
     * This is the only mutator. Changing the text changes both equals and hashCode, so do not
     * change an instance while it sits in a hash set or serves as a map key.
     */
    fun setText(value: String) {
        this.text = value
    }

    override fun equals(other: Any?): Boolean {
        // Identity shortcut that skips the field checks.
        if(other === this) return true
        // Rejects null and other types; the class is final, so no subclass can break symmetry.
        if(other !is PagText) return false
        if(this.applyFill != other.applyFill) return false
        if(this.applyStroke != other.applyStroke) return false
        // Float fields are compared exactly, with no tolerance.
        if(this.baselineShift != other.baselineShift) return false
        if(this.boxText != other.boxText) return false
        if(this.boxTextRect != other.boxTextRect) return false
        if(this.firstBaseLine != other.firstBaseLine) return false
        if(this.fauxBold != other.fauxBold) return false
        if(this.fauxItalic != other.fauxItalic) return false
        if(this.fillColor != other.fillColor) return false
        if(this.fontFamily != other.fontFamily) return false
        if(this.fontStyle != other.fontStyle) return false
        if(this.fontSize != other.fontSize) return false
        if(this.strokeColor != other.strokeColor) return false
        if(this.strokeOverFill != other.strokeOverFill) return false
        if(this.strokeWidth != other.strokeWidth) return false
        // Strings compare by content, not by reference.
        if(this.text != other.text) return false
        if(this.justification != other.justification) return false
        if(this.leading != other.leading) return false
        if(this.tracking != other.tracking) return false
        if(this.backgroundColor != other.backgroundColor) return false
        if(this.backgroundAlpha != other.backgroundAlpha) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step computes result = 31 * result + hash of the next field. With both booleans
        // false, the Boolean hash of 1237 gives 31 * 1237 + 1237 = 39584 after the second field.
        // Int overflow wraps silently.
        var result = applyFill.hashCode()
        result = 31 * result + applyStroke.hashCode()
        result = 31 * result + baselineShift.hashCode()
        result = 31 * result + boxText.hashCode()
        result = 31 * result + boxTextRect.hashCode()
        result = 31 * result + firstBaseLine.hashCode()
        result = 31 * result + fauxBold.hashCode()
        result = 31 * result + fauxItalic.hashCode()
        // Int fields are added as they are, because an Int's hash is its own value.
        result = 31 * result + fillColor
        result = 31 * result + fontFamily.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + strokeColor
        result = 31 * result + strokeOverFill.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + justification
        result = 31 * result + leading.hashCode()
        result = 31 * result + tracking.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + backgroundAlpha
        return result
    }

    override fun toString(): String {
        // Lists every field in the same order as equals.
        return "PagText(applyFill=$applyFill, applyStroke=$applyStroke, baselineShift=$baselineShift, boxText=$boxText, boxTextRect=$boxTextRect, firstBaseLine=$firstBaseLine, fauxBold=$fauxBold, fauxItalic=$fauxItalic, fillColor=$fillColor, fontFamily=$fontFamily, fontStyle=$fontStyle, fontSize=$fontSize, strokeColor=$strokeColor, strokeOverFill=$strokeOverFill, strokeWidth=$strokeWidth, text=$text, justification=$justification, leading=$leading, tracking=$tracking, backgroundColor=$backgroundColor, backgroundAlpha=$backgroundAlpha)"
    }
}
