/*
 * Gson model of one player's settlement entry in a room status response. Gson fills the private
 * fields, and only rank and icon URL can be changed afterwards.
 */
package com.tencent.assistant.cloudgame.endgame.model;

import com.google.gson.annotations.SerializedName;

public class Settlement {

    @SerializedName("openId")
    private String openID;

    @SerializedName("name")
    private String name;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("seatNum")
    private int seatNum;

    @SerializedName("score")
    private float score;

    @SerializedName("rank")
    private int rank;

    @SerializedName("pass")
    private boolean pass;

    /**
     * No-argument constructor through which Gson can create the object before filling its private
     * fields.
     */
    public Settlement() {
    }

    /**
     * A player who did not pass gets a fixed not-cleared label, whatever formatStr is. A player
     * who passed gets the score turned into a String and passed as the only format argument, so
     * formatStr needs a %s placeholder; %d or %f would throw IllegalFormatConversionException.
     * Example: score 12.5f with "Score: %s" gives "Score: 12.5", and a score of 100f gives
     * "100.0".
     */
    public String getGameResult(String formatStr) {
        if (!pass) {
            return "未通关";
        } else {
            return String.format(formatStr, String.valueOf(score));
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getOpenID() {
        return openID;
    }

    public int getRank() {
        return rank;
    }

    public float getScore() {
        return score;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public boolean isPass() {
        return pass;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
