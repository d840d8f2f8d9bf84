package com.yuyh.library.imgsel.config;

import android.graphics.Color;

import java.io.Serializable;

/**
 * Stand-in for ImageSelector's ISListConfig: how the picker screen looks and what it returns
 * (how many images, and whether the single picked image is cropped). Made with the Builder.
 */
public class ISListConfig implements Serializable {

    public int maxNum = 9;
    public String title = "图片";
    public int titleColor = Color.WHITE;
    public int titleBgColor = Color.BLACK;
    /** 0: the status bar keeps its colour */
    public int statusBarColor;
    /** 0: no back icon, a text button instead */
    public int backResId;
    public int btnBgColor = Color.DKGRAY;
    public int btnTextColor = Color.WHITE;
    public boolean needCrop;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 400;
    public int outputY = 400;

    public static class Builder {

        private final ISListConfig config = new ISListConfig();

        /**
         * The stand-in never remembers an earlier selection; the picker always starts empty.
         */
        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            config.backResId = resId;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        /**
         * 裁剪比例 aspectX:aspectY, 输出 outputX x outputY 像素
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        /**
         * Crops the picked image; only when a single image is picked (maxNum 1).
         */
        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
