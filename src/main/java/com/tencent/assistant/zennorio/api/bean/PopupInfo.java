/*
 * Holds the image link, button text and button tmast string for a popup, read from JSON under the
 * keys given in the annotations.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.google.gson.annotations.SerializedName;

public class PopupInfo {
    @SerializedName("btnText")
    private String btnText;
    @SerializedName("btnTmast")
    private String btnTmast;
    @SerializedName("imageLink")
    private String imageLink;

    @Override
    public String toString() {
        // The image link is printed first here, though it is the last field declared.
        return "PopupInfo{" + "imageLink='" + imageLink + '\''
                + ", btnText='" + btnText + '\''
                + ", btnTmast='" + btnTmast + '\''
                + '}';
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnTmast() {
        return btnTmast;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnTmast(String btnTmast) {
        this.btnTmast = btnTmast;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
