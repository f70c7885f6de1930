/*
 * Draws subtitle text with a dark outline by drawing a second, plain TextView with a stroke paint
 * underneath its own text. The helper view is never added to a parent; this view measures, lays
 * out and draws it from its own callbacks. Each overridden setter passes the same value to the
 * helper before calling super, so both keep the same line breaks and position. Text set through
 * setViewText reaches both views at once; text set any other way is copied over on the next
 * measure pass.
 */
package com.tencent.qqlive.tvkplayer.subtitle.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @ Description：描边TextView
 */
public class TVKStrokeTextView extends AppCompatTextView {

    /**
     * Assigned only after super(context) returns, so any override that runs during superclass
     * construction sees null; the null checks in every method guard against that.
     */
    private TextView shadowTextView = null;

    public TVKStrokeTextView(Context context) {
        super(context);
        this.shadowTextView = new TextView(context);
        applyStrokeStyle();
    }

    /**
     * Gives the helper a half-alpha black stroke of width 1 and copies this view's current
     * gravity; later gravity changes reach it through the setGravity override.
     */
    public void applyStrokeStyle() {
        if (this.shadowTextView != null) {
            TextPaint paint = shadowTextView.getPaint();
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.STROKE);//设置填充样式为描边
            shadowTextView.setAlpha(0.5f);
            shadowTextView.setTextColor(Color.BLACK);
            shadowTextView.setGravity(getGravity());
        }
    }

    /**
     * Applies the same spacing to both views so their lines stay aligned; the int arguments widen
     * to float.
     */
    public void applyLineSpacing(int add, int mult) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setLineSpacing(add, mult);
        }
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.shadowTextView != null) {
            // Drawn first, so the normal filled text lands on top and the stroke shows only around
            // the glyph edges.
            this.shadowTextView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.shadowTextView != null) {
            // The helper gets the same bounds so its line layout matches this view's.
            this.shadowTextView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.shadowTextView != null) {
            CharSequence currentText = this.shadowTextView.getText();
            // Copies text that was changed without going through setViewText, then requests a
            // redraw so the outline catches up.
            if (currentText == null || !currentText.equals(getText())) {
                this.shadowTextView.setText(getText());
                postInvalidate();
            }
            // Measured with the same specs so both views wrap lines the same way.
            this.shadowTextView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setEllipsize(ellipsis);
        }
        super.setEllipsize(ellipsis);
    }

    @Override
    public void setGravity(int gravity) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setGravity(gravity);
        }
        super.setGravity(gravity);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setLines(int lines) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setLines(lines);
        }
        super.setLines(lines);
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setTextSize(unit, size);
        }
        super.setTextSize(unit, size);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setTypeface(typeface);
        }
        super.setTypeface(typeface);
    }

    public void setViewText(CharSequence text) {
        if (this.shadowTextView != null) {
            this.shadowTextView.setText(text);
        }
        super.setText(text);
    }
}
