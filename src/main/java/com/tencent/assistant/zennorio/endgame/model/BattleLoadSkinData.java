/*
 * Gson model of battle-loading skin data for one hero: its id, a skin_inforce value, and the skins
 * list. Each Skin takes id, name and url from JSON keys. heroId, position and the default flag
 * have no SerializedName, so they bind to their own field names if those appear and are otherwise
 * set through setters.
 */
package com.tencent.assistant.zennorio.endgame.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleLoadSkinData {
    @SerializedName("hero_id")
    private int heroId;

    @SerializedName("skin_inforce")
    private int skinInforce;

    /**
     * The JSON key is skins while the field and its accessors are named skipList; the annotation
     * fixes the key, so renaming the field does not affect parsing.
     */
    @SerializedName("skins")
    private List<Skin> skipList;

    public int getHeroId() {
        return heroId;
    }

    public int getSkinInforce() {
        return skinInforce;
    }

    /**
     * Returns the list object itself, so changes made by a caller show up here. The value is null
     * when the JSON has no skins key.
     */
    public List<Skin> getSkipList() {
        return skipList;
    }

    public void setHeroId(int heroId) {
        this.heroId = heroId;
    }

    public void setSkinInforce(int skinInforce) {
        this.skinInforce = skinInforce;
    }

    public void setSkipList(List<Skin> skipList) {
        this.skipList = skipList;
    }

    @Override
    public String toString() {
        return "BattleLoadSkipData{" +
                "heroId=" + heroId +
                ", skinInforce=" + skinInforce +
                ", skipList=" + skipList +
                '}';
    }

    /**
     * Declared static so Gson can create instances without an enclosing BattleLoadSkinData object.
     */
    static public class Skin {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("url")
        private String skinUrl;

        private int heroId;

        private int position;

        private boolean isDefaultSkin;

        public int getHeroId() {
            return heroId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public String getSkinUrl() {
            return skinUrl;
        }

        public boolean isDefaultSkin() {
            return isDefaultSkin;
        }

        public void setDefaultSkin(boolean defaultSkin) {
            isDefaultSkin = defaultSkin;
        }

        public void setHeroId(int heroId) {
            this.heroId = heroId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSkinUrl(String skinUrl) {
            this.skinUrl = skinUrl;
        }

        @Override
        public String toString() {
            // Prints position and the default flag in quotes even though they are an int and a
            // boolean, for example position='2'.
            return "Skip{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", skinUrl='" + skinUrl + '\'' +
                    ", position='" + position + '\'' +
                    ", isDefaultSkin='" + isDefaultSkin + '\'' +
                    '}';
        }
    }
}
