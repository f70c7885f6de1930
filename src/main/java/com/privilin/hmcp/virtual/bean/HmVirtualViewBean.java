/*
 * Describes one on-screen virtual control: an id, a name, up to three key combinations it sends,
 * its position and size, its touch style, its send type and its scale. fastjson maps these to
 * short JSON names (n, ks, p, kT, sT, s, and k and c inside KeysDTO). copy() builds a separate
 * bean with new PositionDTO and KeysDTO objects, so editing the copy leaves the source untouched.
 * getName and getScale return defaults for a null name and a non-positive scale, while the stored
 * values stay as they are.
 */
package com.privilin.hmcp.virtual.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HmVirtualViewBean {
    /**
     * 唯一编号
     */
    private String uuid;
    /**
     * 名称
     */
    @JSONField(name = "n")
    private String name;
    /**
     * 键位组合集合，最多3组
     */
    @JSONField(name = "ks")
    private List<KeysDTO> keys;
    /**
     * 位置信息
     */
    @JSONField(name = "p")
    private PositionDTO position;
    /**
     * 触控时候的按钮样式
     */
    @JSONField(name = "kT")
    private int keyType;
    /**
     * 上报类型
     */
    @JSONField(name = "sT")
    private int sendType;
    /**
     *缩放比例
     */
    @JSONField(name = "s")
    private float scale;

    /**
     * Returns null when position or keys is null, so callers must check the result before using
     * it.
     */
    public HmVirtualViewBean copy() {
        if (position==null||keys==null){
            return null;
        }
        HmVirtualViewBean bean=new HmVirtualViewBean();
        bean.setName(name);
        bean.setKeyType(keyType);
        bean.setSendType(sendType);
        bean.setScale(scale);
        // The uuid is copied unchanged, so the copy and the original share the same id.
        bean.setUuid(uuid);
        PositionDTO positionDTO=new PositionDTO();
        if (position!=null) {
            positionDTO.setX(position.getX());
            positionDTO.setY(position.getY());
            positionDTO.setH(position.getH());
            positionDTO.setW(position.getW());
        }else {
            positionDTO.setX(0.5);
            positionDTO.setY(0.5);
            positionDTO.setW(108);
            positionDTO.setH(108);
        }
        bean.setPosition(positionDTO);
        // Each KeysDTO is rebuilt rather than reused, so changing a key in the copy does not
        // change the original's entries.
        List<KeysDTO> keysDTOS=new ArrayList<>();
        for (KeysDTO keysDTO:keys){
            KeysDTO keyBean=new KeysDTO();
            keyBean.setCode(keysDTO.getCode());
            keyBean.setKey(keysDTO.getKey());
            keysDTOS.add(keyBean);
        }
        bean.setKeys(keysDTOS);
        return bean;
    }

    public int getKeyType() {
        return keyType;
    }

    public List<KeysDTO> getKeys() {
        return keys;
    }

    public String getName() {
        // A null name reads as an empty string, so callers can use the result without a null
        // check.
        return name == null ? "" : name;
    }

    public PositionDTO getPosition() {
        return position;
    }

    public float getScale() {
        // A scale of zero or below reads as 1. For example, an unset scale of 0 gives 1 and 1.2
        // gives 1.2.
        return scale<=0?1:scale;
    }

    public int getSendType() {
        return sendType;
    }

    public String getUuid() {
        return uuid;
    }


    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeys(List<KeysDTO> keys) {
        this.keys = keys;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(PositionDTO position) {
        this.position = position;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null name or a zero scale appears here as stored and not as
        // the getters' defaults.
        return "HmVirtualViewBean{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", keys=" + keys +
                ", position=" + position +
                ", keyType=" + keyType +
                ", sendType=" + sendType +
                ", scale=" + scale +
                '}';
    }

    /**
     * Holds x and y as doubles, which the field notes describe as percentage positions, and the
     * width and height as whole numbers.
     */
    public static class PositionDTO {
        /**
         * x轴百分比位置
         */
        private double x;
        /**
         * y轴百分比位置
         */
        private double y;
        /**
         * 宽度
         */
        private int w;
        /**
         * 高度
         */
        private int h;

        public int getH() {
            return h;
        }

        public int getW() {
            return w;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "PositionDTO{" +
                    "x=" + x +
                    ", y=" + y +
                    ", w=" + w +
                    ", h=" + h +
                    '}';
        }
    }

    /**
     * Pairs a key label with the code it sends; fastjson maps them to the JSON names k and c.
     */
    public static class KeysDTO {
        /**
         * 按钮内容
         */
        @JSONField(name = "k")
        private String key;
        /**
         * 按钮按下的内容
         */
        @JSONField(name = "c")
        private int code;

        public KeysDTO(String key, int code) {
            this.key = key;
            this.code = code;
        }

        /**
         * The empty constructor is what copy() uses before filling in both fields through the
         * setters.
         */
        public KeysDTO() {
        }

        public int getCode() {
            return code;
        }

        public String getKey() {
            return key;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "KeysDTO{" +
                    "key='" + key + '\'' +
                    ", code=" + code +
                    '}';
        }


    }
}
