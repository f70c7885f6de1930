/*
 * Holds how one button is drawn: corner radius, width, height, and edge and background colors,
 * each with a normal and a highlight variant. Gson fills it from the annotated keys when it sits
 * under a config's buttonStyle key. Missing keys leave the ints at 0 and the color strings null.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class PCKeyboardConfigButtonStyle {
    @SerializedName("radius")
    private int radius;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("edgeColor")
    private String edgeColor;

    /**
     * Each highlight color has its own key with no fallback to the normal color, so an absent one
     * stays null.
     */
    @SerializedName("edgeHighlightColor")
    private String edgeHighlightColor;

    @SerializedName("bgColor")
    private String bgColor;

    @SerializedName("bgHighlightColor")
    private String bgHighlightColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgHighlightColor() {
        return bgHighlightColor;
    }

    public String getEdgeColor() {
        return edgeColor;
    }

    public String getEdgeHighlightColor() {
        return edgeHighlightColor;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters store the color string as given, with no format check.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgHighlightColor(String bgHighlightColor) {
        this.bgHighlightColor = bgHighlightColor;
    }

    public void setEdgeColor(String edgeColor) {
        this.edgeColor = edgeColor;
    }

    public void setEdgeHighlightColor(String edgeHighlightColor) {
        this.edgeHighlightColor = edgeHighlightColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
