/*
 * Runs the detail screen's data requests and reports each outcome to the DynamicDetailsCallback
 * given at construction. The comment list is parsed with Gson from a JSON text built in place and
 * is handed over synchronously, inside the same call. Collect and like go through HttpManager with
 * a JsonCallBack that parses a BaseResultBean. On success they toast a fixed message and report
 * true; on error they toast the error text and report false. No state is kept apart from the
 * callback reference.
 */
package com.lorrerex.smartmattress.community.detail;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.MomentsDiscussList;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;

class DynamicDetailsOperate {
    /**
     * Receiver of every result; set once in the constructor.
     */
    private DynamicDetailsCallback dynamicDetailsCallback;

    DynamicDetailsOperate(DynamicDetailsCallback dynamicDetailsCallback) {
        this.dynamicDetailsCallback = dynamicDetailsCallback;
    }

    /**
     * Builds a JSON object holding a count and a data array of three first-level comments, each
     * with a childs array: the first is empty and the other two hold two replies each. It parses
     * this into MomentsDiscussList and passes it to resultDisscussListData before returning.
     */
    void getDisscussList(int page) {
        String json = "{\n" +
                "    \"count\": 13,\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"childs\": [],\n" +
                "            \"content\": \"测试数据\",\n" +
                "            \"create_time\": \"2018-10-31 12:00:43\",\n" +
                "            \"first_id\": \"0\",\n" +
                "            \"id\": \"9\",\n" +
                "            \"is_del\": \"0\",\n" +
                "            \"moment_id\": \"10\",\n" +
                "            \"pid\": \"0\",\n" +
                "            \"pname\": \"\",\n" +
                "            \"user_id\": \"5\",\n" +
                "            \"user_name\": \"周明\",\n" +
                "            \"user_head\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1584878401682&di=ad3ed9e9e76a2218d99048517451bd7d&imgtype=0&src=http%3A%2F%2Fimg.jk51.com%2Fimg_jk51%2F313067566.jpeg\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"childs\": [\n" +
                "                {\n" +
                "                    \"content\": \"测试数据1\",\n" +
                "                    \"create_time\": \"2018-10-31 11:59:02\",\n" +
                "                    \"first_id\": \"6\",\n" +
                "                    \"id\": \"7\",\n" +
                "                    \"is_del\": \"0\",\n" +
                "                    \"moment_id\": \"10\",\n" +
                "                    \"pid\": \"6\",\n" +
                "                    \"pname\": \"林晓\",\n" +
                "                    \"user_id\": \"2\",\n" +
                "                    \"user_name\": \"测试ios\",\n" +
                "                    \"user_type\": \"1\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"content\": \"测试数据2\",\n" +
                "                    \"create_time\": \"2018-10-31 11:59:43\",\n" +
                "                    \"first_id\": \"6\",\n" +
                "                    \"id\": \"8\",\n" +
                "                    \"is_del\": \"0\",\n" +
                "                    \"moment_id\": \"10\",\n" +
                "                    \"pid\": \"7\",\n" +
                "                    \"pname\": \"测试ios\",\n" +
                "                    \"user_id\": \"3\",\n" +
                "                    \"user_name\": \"测试\",\n" +
                "                    \"user_type\": \"1\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"content\": \"测试数据\",\n" +
                "            \"create_time\": \"2018-10-31 11:57:59\",\n" +
                "            \"first_id\": \"0\",\n" +
                "            \"id\": \"6\",\n" +
                "            \"is_del\": \"0\",\n" +
                "            \"moment_id\": \"10\",\n" +
                "            \"pid\": \"0\",\n" +
                "            \"pname\": \"\",\n" +
                "            \"user_id\": \"1\",\n" +
                "            \"user_name\": \"林晓\",\n" +
                "            \"user_head\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1584878401680&di=43a85789d158b70325b87a7d061baf47&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201901%2F20%2F20190120080940_ebziw.thumb.700_0.jpeg\"\n" +
                "        },\n" +
                "         {\n" +
                "            \"childs\": [ {\n" +
                "                    \"content\": \"当然是真的当然是真的\",\n" +
                "                    \"create_time\": \"2018-10-31 11:59:02\",\n" +
                "                    \"first_id\": \"6\",\n" +
                "                    \"id\": \"7\",\n" +
                "                    \"is_del\": \"0\",\n" +
                "                    \"moment_id\": \"10\",\n" +
                "                    \"pid\": \"6\",\n" +
                "                    \"pname\": \"林晓\",\n" +
                "                    \"user_id\": \"2\",\n" +
                "                    \"user_name\": \"测试ios\",\n" +
                "                    \"user_type\": \"1\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"content\": \"是真的\",\n" +
                "                    \"create_time\": \"2018-10-31 11:59:43\",\n" +
                "                    \"first_id\": \"6\",\n" +
                "                    \"id\": \"8\",\n" +
                "                    \"is_del\": \"0\",\n" +
                "                    \"moment_id\": \"10\",\n" +
                "                    \"pid\": \"7\",\n" +
                "                    \"pname\": \"测试ios\",\n" +
                "                    \"user_id\": \"3\",\n" +
                "                    \"user_name\": \"测试\",\n" +
                "                    \"user_type\": \"1\"\n" +
                "                }],\n" +
                "            \"content\": \"是真的吗？真的吗？？？是真的吗？真的吗？？？      是真的吗？真的吗？？？\",\n" +
                "            \"create_time\": \"2018-10-31 12:00:43\",\n" +
                "            \"first_id\": \"0\",\n" +
                "            \"id\": \"9\",\n" +
                "            \"is_del\": \"0\",\n" +
                "            \"moment_id\": \"10\",\n" +
                "            \"pid\": \"0\",\n" +
                "            \"pname\": \"\",\n" +
                "            \"user_id\": \"5\",\n" +
                "            \"user_name\": \"吴亮\",\n" +
                "            \"user_head\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1584878401682&di=ad3ed9e9e76a2218d99048517451bd7d&imgtype=0&src=http%3A%2F%2Fimg.jk51.com%2Fimg_jk51%2F313067566.jpeg\"\n" +
                "        }" +
                "    ]\n" +
                "}";
        // A fresh Gson parses the text by the bean's field mapping; malformed text would throw a
        // JsonSyntaxException here instead of reaching the callback.
        dynamicDetailsCallback.resultDisscussListData(new Gson().fromJson(json, MomentsDiscussList.class));
    }

    /**
     * Sends the collect request for a custom mode id. Both branches report to the callback, so a
     * caller that showed a loading view is told to end it whether the request succeeds or fails.
     */
    void controlShareModleCollect(int id) {
        HttpManager.controlConllectShareMod(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                // The success toast text is fixed; the parsed BaseResultBean is not read.
                ToastUtils.show("操作成功");
                dynamicDetailsCallback.resultcontrolShareModleCollect(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                // errorMsg, as supplied by JsonCallBack, is shown as it is before failure is
                // reported.
                ToastUtils.show(errorMsg);
                dynamicDetailsCallback.resultcontrolShareModleCollect(false);
            }
        });
    }

    /**
     * Same shape as controlShareModleCollect, but it takes the post id and calls the like
     * endpoint, reporting through resultcontrolCommunityGoods.
     */
    void controlCommunityGoods(int id) {
        HttpManager.controlCommunityGoods(id, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("操作成功");
                dynamicDetailsCallback.resultcontrolCommunityGoods(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                dynamicDetailsCallback.resultcontrolCommunityGoods(false);
            }
        });
    }
}
