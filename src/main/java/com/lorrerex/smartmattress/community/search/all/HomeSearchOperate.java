/*
 * Produces search results for HomeSearchActivity and returns them through
 * HomeSearchOperateCallback. Empty text gets a new, empty bean back at once; other text gets a
 * bean holding three user, two music and three dynamic items, posted after 1000 ms through
 * CommonUtils.getHandler(). The items returned do not depend on the text beyond whether it is
 * empty.
 */
package com.lorrerex.smartmattress.community.search.all;

import android.text.TextUtils;

import com.lorrerex.gq.baselibrary.bean.HomeSearchDataBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 处理搜索结果
 **/
class HomeSearchOperate {
    

    /**
     * Receives every result; set once in the constructor.
     */
    private HomeSearchOperateCallback homeSearchOperateCallback;

    HomeSearchOperate(HomeSearchOperateCallback homeSearchOperateCallback) {
        this.homeSearchOperateCallback = homeSearchOperateCallback;
    }

    void getSearchData(final String inputText) {
        if (TextUtils.isEmpty(inputText)) {//如果输入关键字为空，就不请求数据
            // Runs synchronously, inside the caller's onClickSearch, before getSearchData returns.
            homeSearchOperateCallback.resultSearchData(new HomeSearchDataBean());
        } else {
            final HomeSearchDataBean homeSearchDataBean = new HomeSearchDataBean();
            HomeSearchDataBean.DataBean dataBean = new HomeSearchDataBean.DataBean();

            // The 0, 1 and 2 in each group match the user, music and dynamic codes in
            // HomeSearchType, which the adapter uses to pick a row layout.
            ArrayList<HomeSearchDataBean.DataBean.SearchDataBean> user_chapter = new ArrayList<>();
            user_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三1", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg", 0, "用户"));
            user_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三2", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg", 0, "用户"));
            user_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg", 0, "用户"));
            dataBean.setUser_chapter(user_chapter);

            ArrayList<HomeSearchDataBean.DataBean.SearchDataBean> music_chapter = new ArrayList<>();
            music_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "", 1, "音乐"));
            music_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "", 1, "音乐"));
            dataBean.setMusic_chapter(music_chapter);

            ArrayList<HomeSearchDataBean.DataBean.SearchDataBean> dynamic_chapter = new ArrayList<>();
            dynamic_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("王五", "张三今日分享一些模式", "", 2, "最新动态"));
            dynamic_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三", "今日分享一些模式", "", 2, "最新动态"));
            dynamic_chapter.add(new HomeSearchDataBean.DataBean.SearchDataBean("李四", "张三今日分享一些模式", "", 2, "最新动态"));
            dataBean.setDynamic_chapter(dynamic_chapter);


            homeSearchDataBean.setData(dataBean);


            //延迟1s发送。用来模拟网络操作
            CommonUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeSearchOperateCallback.resultSearchData(homeSearchDataBean);
                }
            }, 1000);
        }
    }
}
