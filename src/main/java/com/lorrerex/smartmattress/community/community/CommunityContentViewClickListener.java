package com.lorrerex.smartmattress.community.community;

import java.util.List;

/**
 * pos is the Integer tag held by CommunityContentView: the adapter position once bound, or -1
 * before that.
 */
public interface CommunityContentViewClickListener {
    /**
     * 分享板块分享点击监听
     * @param pos
     */
    void onShareModleClick(int pos);
    /**
     * 分享板块收藏点击监听
     * @param pos
     */
    void onShareModleCollectClick(int pos);
    /**
     * 分享点击监听
     * @param pos
     */
    void onShareClick(int pos);
    /**
     * 评论点击监听
     * @param pos
     */
    void onSpeekClick(int pos);
    /**
     * 点赞点击监听
     * @param pos
     */
    void onGoodClick(int pos);
    /**
     * 图片点击监听
     * @param images
     * @param pos
     */
    void onPicsClick(List<String> images,int pos);
}
