/*
 * A settlement-screen row that inflates its own layout and styles its texts once at construction,
 * then shows one RecordItem each time bindRecord is called. Binding sets the title, value and
 * sub-value texts, and loads the icon through the loader from the current GameSession config if
 * that config exists. It then shows or hides the mark and paints vertical gradients on the two
 * value texts.
 */
package com.tencent.assistant.zennorio.endgame.view.settlement;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

import settlement.RecordItem;

import image.ImageLoader2;

import res.LayoutIds;
import res.ResColor;
import res.ResourceIds;

import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;

public class BattleSettlementRecordView extends RelativeLayout {
    private final ImageView icon;

    private final TextView titleText;

    private final TextView valueText;

    private final TextView subValueText;

    private final ImageView markView;

    /**
     * Passes defStyleAttr 0, so no default style attribute is applied.
     */
    public BattleSettlementRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattleSettlementRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this view, which the findViewById lookups below depend
        // on, so inflation must come first.
        inflater.inflate(LayoutIds.SETTLEMENT_RECORD_VIEW, this);
        icon = findViewById(ResourceIds.ICON);
        titleText = findViewById(ResourceIds.TITLE_TEXT);
        valueText = findViewById(ResourceIds.VALUE_TEXT);
        subValueText = findViewById(ResourceIds.SUB_VALUE_TEXT);
        markView = findViewById(ResourceIds.MARK_VIEW);
        applyTextStyles();
    }

    private void applyTextStyles() {
        applyNumberFont(valueText);
        DensityUtil.applyFontWeight(subValueText, 900);
        DensityUtil.applyFontWeight(titleText, 700);
    }

    private void applyNumberFont(TextView textView) {
        // A new Typeface is built from the asset on every call; it is called only from
        // applyTextStyles, once per view.
        Typeface font = new Typeface.Builder(getContext().getAssets(), "yyb_number_bold.ttf").build();
        textView.setTypeface(font);
    }

    // Vertical gradient over the text height, from the resource color down to white
    private void applyGradient(TextView textView) {
        // The height is read at call time, so the gradient only spans the text once the view has
        // been laid out; before the first layout getHeight returns 0.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0,
                textView.getHeight(),
                getResources().getColor(ResColor.GRADIENT_START), 0xFFFFFFFF,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

    public void bindRecord(RecordItem record) {
        titleText.setText(record.getTitle());
        valueText.setText(record.getValue());
        subValueText.setText(record.getSubValue());
        // Without a session config there is no loader, and the icon is not touched for this
        // record.
        ImageLoader2 glide = getGlide();
        if (glide != null) {
            glide.loadImage(getContext(), icon, record.getIconUrl());
        }
        if (record.isMarked()) {
            markView.setVisibility(VISIBLE);
        } else {
            markView.setVisibility(GONE);
        }
        // Runs after the texts are set and on every bind; each call replaces the shader set by the
        // previous bind.
        applyGradient(valueText);
        applyGradient(subValueText);
    }

    public ImageLoader2 getGlide() {
        // Looked up on each call, so the loader reflects the session's current config rather than
        // one captured at construction.
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        return config.getLoaderConfig();
    }
}
