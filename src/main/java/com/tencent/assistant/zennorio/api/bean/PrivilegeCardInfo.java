/*
 * Describes a privilege card as read from JSON: wallet id, name, icon, type, count and a list of
 * card detail entries. SimplePrivilegeCardInfo reduces such a card to its first card id, wallet id
 * and type, under snake_case keys. It reads the type through the package-level helper
 * extractCardType.
 */
package com.tencent.assistant.zennorio.api.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivilegeCardInfo {
    /**
     * A single instance shared by all callers: its ints are 0, its references are null and
     * cardDetailsList is null. Setters change it for everyone.
     */
    public static final PrivilegeCardInfo DEFAULT_PRIVILEGE_CARD = new PrivilegeCardInfo();
    @SerializedName("cardCount")
    private int cardCount;
    /**
     * Only the first entry is used by generateSimplePrivilegeCardInfo.
     */
    @SerializedName("cardDetails")
    private List<PrivilegeCardDetails> cardDetailsList;
    @SerializedName("cardIcon")
    private String cardIcon;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("cardType")
    private int cardType;
    @SerializedName("cardWalletId")
    private int cardWalletId;

    public int getCardCount() {
        return cardCount;
    }

    public List<PrivilegeCardDetails> getCardDetailsList() {
        return cardDetailsList;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCardWalletId() {
        return cardWalletId;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public void setCardDetailsList(List<PrivilegeCardDetails> cardDetailsList) {
        this.cardDetailsList = cardDetailsList;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardWalletId(int cardWalletId) {
        this.cardWalletId = cardWalletId;
    }

    @Override
    public String toString() {
        return "PrivilegeCardInfo{" +
                "cardWalletId=" + cardWalletId +
                ", cardName='" + cardName + '\'' +
                ", cardIcon='" + cardIcon + '\'' +
                ", cardType=" + cardType +
                ", cardCount=" + cardCount +
                ", cardDetailsList=" + cardDetailsList +
                '}';
    }

    /**
     * One entry of cardDetails, carrying only the card id.
     */
    public static class PrivilegeCardDetails {
        @SerializedName("cardId")
        private String cardId;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public String toString() {
            return "PrivilegeCardDetails{" +
                    "cardId=" + cardId +
                    '}';
        }
    }

    /**
     * Its fields use snake_case JSON keys, unlike the camelCase keys of the outer class.
     */
    public static class SimplePrivilegeCardInfo {
        @SerializedName("card_id")
        public String cardId;

        @SerializedName("card_wallet_id")
        public int cardWalletId;

        @SerializedName("card_type")
        public int cardType;

        @Nullable
        public static SimplePrivilegeCardInfo generateSimplePrivilegeCardInfo(PrivilegeCardInfo privilegeCardInfo) {
            if (privilegeCardInfo == null) {
                return null;
            }
            SimplePrivilegeCardInfo simplePrivilegeCardInfo = new SimplePrivilegeCardInfo();
            // For a card whose details list holds ids "a" and "b", the result carries "a" only.
            simplePrivilegeCardInfo.cardId = privilegeCardInfo.getCardDetailsList().get(0).getCardId();
            simplePrivilegeCardInfo.cardWalletId = privilegeCardInfo.getCardWalletId();
            simplePrivilegeCardInfo.cardType = extractCardType(privilegeCardInfo);
            return simplePrivilegeCardInfo;
        }

        /**
         * The private constructor leaves the static factory as the only way to build one.
         */
        private SimplePrivilegeCardInfo(){

        }

    }

    /**
     * Reads cardType straight from the field rather than through getCardType. Both return the same
     * value.
     */
    static int extractCardType(PrivilegeCardInfo privilegeCardInfo){
        return privilegeCardInfo.cardType;
    }
}
