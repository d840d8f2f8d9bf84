/*
 * Turns a JSON literal held in code into a DynamicReplyBean and hands it straight to a callback.
 * The callback is stored once by the constructor. getDynamicReplyData builds a new Gson, parses
 * the literal and calls resultDynamicReplyData, with no network access and no thread switch.
 * DynamicReplyActivity creates one instance in initData with itself as the callback and calls
 * getDynamicReplyData on it right away. Each call parses the same text again and delivers a new
 * bean, so repeated calls give the receiver equal but separate objects.
 */
package com.lorrerex.smartmattress.community.reply;

import com.google.gson.Gson;
import com.lorrerex.gq.baselibrary.bean.DynamicReplyBean;

/**
 * 请求数据回调处理类
 */
class DynamicReplyOperate {

    /**
     * The only receiver of results. The constructor does not check it, so a null value fails only
     * when getDynamicReplyData tries to deliver.
     */
    private DynamicReplyCallback dynamicReplyCallback;

    /**
     * Package-private, so only classes in this package can create it; the activity passes itself
     * because it implements DynamicReplyCallback.
     */
    DynamicReplyOperate(DynamicReplyCallback dynamicReplyCallback) {
        // Kept for the object's lifetime; each getDynamicReplyData call delivers to this same
        // callback.
        this.dynamicReplyCallback = dynamicReplyCallback;
    }

    /**
     * 模拟请求处理接口回调
     */
    void getDynamicReplyData() {
        // The top-level object holds a "data" array of three entries. Their keys match what the
        // adapter reads: user_head, user_name, create_time, content, user_id, pointCommunity and
        // childs. Gson matches keys to bean field names, and the newlines and indentation inside
        // the literal are only JSON whitespace. The entries cover both adapter branches. The first
        // has empty childs and a non-empty communityImg, so its nested list is hidden and the post
        // image shown. The second has two childs and an empty communityImg, giving the reverse.
        // The third has both children and an image.
        String dynamicReplyDataJson = "{\n" +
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
                "            \"pointCommunity\": {\n" +
                "                \"communityContent\": \"分享一个超级无敌好玩的模式,来试试吧\",\n" +
                "                \"communityImg\": \"https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3014635857,1573008816&fm=26&gp=0.jpg\",\n" +
                "                \"communityUserName\": \"示例作者\"\n" +
                "            },\n" +
                "            \"user_head\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1584878401682&di=ad3ed9e9e76a2218d99048517451bd7d&imgtype=0&src=http%3A%2F%2Fimg.jk51.com%2Fimg_jk51%2F313067566.jpeg\",\n" +
                "            \"user_id\": \"5\",\n" +
                "            \"user_name\": \"示例用户A\"\n" +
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
                "                    \"pname\": \"示例用户B\",\n" +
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
                "            \"pointCommunity\": {\n" +
                "                \"communityContent\": \"分享一个超级无敌好玩的模式,来试试吧\",\n" +
                "                \"communityImg\": \"\",\n" +
                "                \"communityUserName\": \"示例作者\"\n" +
                "            },\n" +
                "            \"user_head\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1584878401680&di=43a85789d158b70325b87a7d061baf47&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201901%2F20%2F20190120080940_ebziw.thumb.700_0.jpeg\",\n" +
                "            \"user_id\": \"1\",\n" +
                "            \"user_name\": \"示例用户B\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"childs\": [\n" +
                "                {\n" +
                "                    \"content\": \"当然是真的当然是真的\",\n" +
                "                    \"create_time\": \"2018-10-31 11:59:02\",\n" +
                "                    \"first_id\": \"6\",\n" +
                "                    \"id\": \"7\",\n" +
                "                    \"is_del\": \"0\",\n" +
                "                    \"moment_id\": \"10\",\n" +
                "                    \"pid\": \"6\",\n" +
                "                    \"pname\": \"示例用户B\",\n" +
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
                "                }\n" +
                "            ],\n" +
                "            \"content\": \"是真的吗？真的吗？？？是真的吗？真的吗？？？      是真的吗？真的吗？？？\",\n" +
                "            \"create_time\": \"2018-10-31 12:00:43\",\n" +
                "            \"first_id\": \"0\",\n" +
                "            \"id\": \"9\",\n" +
                "            \"is_del\": \"0\",\n" +
                "            \"moment_id\": \"10\",\n" +
                "            \"pid\": \"0\",\n" +
                "            \"pname\": \"\",\n" +
                "            \"pointCommunity\": {\n" +
                "                \"communityContent\": \"分享一个超级无敌好玩的模式,来试试吧\",\n" +
                "                \"communityImg\": \"https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3014635857,1573008816&fm=26&gp=0.jpg\",\n" +
                "                \"communityUserName\": \"示例作者\"\n" +
                "            },\n" +
                "            \"user_head\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1584878401682&di=ad3ed9e9e76a2218d99048517451bd7d&imgtype=0&src=http%3A%2F%2Fimg.jk51.com%2Fimg_jk51%2F313067566.jpeg\",\n" +
                "            \"user_id\": \"5\",\n" +
                "            \"user_name\": \"示例用户C\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";
        // Malformed JSON makes fromJson throw, and nothing here catches it.
        // Runs on the caller's thread before this method returns, so the list is already filled
        // when initData finishes.
        dynamicReplyCallback.resultDynamicReplyData(new Gson().fromJson(dynamicReplyDataJson, DynamicReplyBean.class));
    }

}
