/*
 * Produces search results for the detail screen and reports them through the
 * HomeSearchDetailCallback given at construction; the activity passes itself. getSearchData
 * answers an empty key at once with an empty list. Otherwise it fills a list with fixed records
 * for the matching type and posts the delivery through CommonUtils.getHandler() after 1000 ms. The
 * key's text affects only the empty check; the records depend on the type alone. Each call
 * delivers exactly once, either inside the call or later.
 */
package com.lorrerex.smartmattress.community.search.detail;

import android.text.TextUtils;

import com.lorrerex.gq.baselibrary.bean.HomeSearchDataBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.community.search.all.HomeSearchType;

import java.util.ArrayList;

public class HomeSearchDetailOperate {
    /**
     * Receives every result. It is set once in the constructor and never replaced.
     */
    private HomeSearchDetailCallback homeSearchDetailCallback;

    public HomeSearchDetailOperate(HomeSearchDetailCallback homeSearchDetailCallback) {
        this.homeSearchDetailCallback = homeSearchDetailCallback;
    }

    // Builds local sample results for the given type and delivers them after a short delay
    void getSearchData(final String key, int type) {
        // Declared final so the delayed Runnable can capture the same list that the branches below
        // fill.
        final ArrayList<HomeSearchDataBean.DataBean.SearchDataBean> searchDataBeans = new ArrayList<>();
        // For a null or empty key, the empty list goes back synchronously, before the caller's
        // next statement runs, and no delay is posted.
        if (TextUtils.isEmpty(key)) {
            homeSearchDetailCallback.resultSearchData(searchDataBeans);
            return;
        }
        // The type checks are separate ifs. A type that matches none leaves the list empty, which
        // still goes out after the delay and reaches the activity's no-results branch.
        if (type == HomeSearchType.TYPE_SEARCH_USER) {
            // Twelve user records, each with an empty second field and 0 as the fourth argument.
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三1", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三2", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三3", "", "http://b-ssl.duitang.com/uploads/item/201702/13/20170213150634_TJefm.jpeg",0, "用户"));
        }
        // Eleven identical music records, each with an empty third field and 1 as the fourth
        // argument.
        if (type == HomeSearchType.TYPE_SEARCH_MUISC) {
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("佚名", "张三的歌", "",1, "音乐"));
        }
        // Five dynamic records, each with an empty third field and 2 as the fourth argument.
        if (type == HomeSearchType.TYPE_SEARCH_DYNAMIC) {
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("王五", "张三今日分享一些模式", "",2, "最新动态"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("张三", "今日分享一些模式", "",2, "最新动态"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("李四", "张三今日分享一些模式", "",2, "最新动态"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("李四", "张三今日分享一些模式", "",2, "最新动态"));
            searchDataBeans.add(new HomeSearchDataBean.DataBean.SearchDataBean("李四", "张三今日分享一些模式", "",2, "最新动态"));

        }

        // Delivery is posted with a 1000 ms delay instead of being called directly. As a result,
        // answers for a non-empty key always arrive after this method has returned.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                homeSearchDetailCallback.resultSearchData(searchDataBeans);
            }
        }, 1000);
    }
}
