/*
 * Holds a virtual control layout: a config block with a default layout name and an xbox alpha,
 * mouse settings, and two lists of HmVirtualViewBean, one for xbox controls and one for keyboard
 * controls. The outer class and both nested classes are plain getter and setter holders; the only
 * logic is the defaulting of xbox_alpha and of button sensitivity.
 */
package com.privilin.hmcp.virtual.bean;

import java.util.List;

public class HmVirtualLayoutBean {


    /**
     * Unlike the other fields this one is public, so it can be assigned directly as well as
     * through setConfig.
     */
    public ConfigDTO config;

    private MouseDTO mouse;
    private List<HmVirtualViewBean> xbox;
    private List<HmVirtualViewBean> keyboard;



    public ConfigDTO getConfig() {
        return config;
    }

    public List<HmVirtualViewBean> getKeyboard() {
        return keyboard;
    }

    public MouseDTO getMouse() {
        return mouse;
    }

    public List<HmVirtualViewBean> getXbox() {
        return xbox;
    }

    public void setConfig(ConfigDTO config) {
        this.config = config;
    }

    public void setKeyboard(List<HmVirtualViewBean> keyboard) {
        this.keyboard = keyboard;
    }

    public void setMouse(MouseDTO mouse) {
        this.mouse = mouse;
    }

    public void setXbox(List<HmVirtualViewBean> xbox) {
        this.xbox = xbox;
    }

    public static class ConfigDTO {
        private String default_layout;
        /**
         * Starts at 1 when nothing sets it, so an unset alpha means fully opaque.
         */
        private float xbox_alpha=1F;

        public String getDefault_layout() {
            return default_layout;
        }

        public float getXbox_alpha() {
            return xbox_alpha;
        }

        public void setDefault_layout(String default_layout) {
            this.default_layout = default_layout;
        }

        public void setXbox_alpha(float xbox_alpha) {
            this.xbox_alpha = xbox_alpha;
        }
    }


    public static class MouseDTO {

        private int mode;
        private float btn_sensitivity;
        private float sensitivity;


        public float getBtn_sensitivity() {
            // Stored values of zero or below read as 1: a stored 0 gives 1, -0.5 gives 1 and 1.5
            // gives 1.5. getSensitivity applies no such substitution and returns the raw value.
            return btn_sensitivity <= 0 ? 1 : btn_sensitivity;
        }

        public int getMode() {
            return mode;
        }

        public float getSensitivity() {
            return sensitivity;
        }

        public void setBtn_sensitivity(float btn_sensitivity) {
            this.btn_sensitivity = btn_sensitivity;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setSensitivity(float sensitivity) {
            this.sensitivity = sensitivity;
        }
    }


}
