package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/**
 * Stand-in for ImageSelector's ISListConfig: how the picker screen looks and what it returns
 * (how many images, and whether the single picked image is cropped). Made with the Builder; the
 * callers set every value but the crop, which only a cropping caller sets (with cropSize).
 */
public class ISListConfig implements Serializable {

    public int maxNum;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public int statusBarColor;
    public int backResId;
    public int btnBgColor;
    public int btnTextColor;
    public boolean needCrop;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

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
