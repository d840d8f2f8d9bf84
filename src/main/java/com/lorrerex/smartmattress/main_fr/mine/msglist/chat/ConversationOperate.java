/*
 * Supplies chat records to a ConversationCallback. Gson turns a JSON text built into
 * getConversationDataList into a ChatBean, which is passed straight back. The call is synchronous:
 * the callback runs before getConversationDataList returns, so the caller must have its paging
 * state ready before calling. The JSON holds data.recordData, an array of records that each have
 * content, isMe and timesection, plus targetHead and targetName. These are the values that
 * ChatActivity and ConversationAdapter read through ChatBean's getters.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.chat;

import com.google.gson.Gson;
import com.lorrerex.gq.baselibrary.bean.ChatBean;

class ConversationOperate {

    /**
     * Set once in the constructor; every result from this class goes to this callback and nowhere
     * else.
     */
    private ConversationCallback conversationCallback;

    ConversationOperate(ConversationCallback conversationCallback) {
        this.conversationCallback = conversationCallback;
    }
//----------------------------------------------获取会话消息集合----------------------------------------------
    //使用本地示例数据
    void getConversationDataList() {
        // The data holds thirteen records, newest first: five at "10:10", five at "05:00" and
        // three at "昨天". The adapter's header rule therefore shows three date headers. isMe is 1
        // for records 1, 3, 4 and 6–10, which are drawn as outgoing on the right. isMe is 0 for
        // records 2, 5 and 11–13, which are drawn as incoming on the left with targetHead as the
        // avatar. targetName becomes the toolbar title on the first load.
        String data = "{\n" +
                "    \"data\": {\n" +
                "        \"recordData\": [\n" +
                "            {\n" +
                "                \"content\": \"好，不客气，等你约握~\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"10:10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"好的，谢谢你，下次有时间出来玩儿\",\n" +
                "                \"isMe\": 0,\n" +
                "                \"timesection\": \"10:10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"在一楼1206教师上课\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"10:10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"老师通知我们调整了课程表\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"10:10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"你那天和我说了什么\n" +
                "？我忘记了，我现在记下\",\n" +
                "                \"isMe\": 0,\n" +
                "                \"timesection\": \"10:10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"我在啊\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"05:00\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"我在啊\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"05:00\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"我在啊\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"05:00\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"我在啊\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"05:00\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"我在啊\",\n" +
                "                \"isMe\": 1,\n" +
                "                \"timesection\": \"05:00\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"在吗\",\n" +
                "                \"isMe\": 0,\n" +
                "                \"timesection\": \"昨天\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"在吗\",\n" +
                "                \"isMe\": 0,\n" +
                "                \"timesection\": \"昨天\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"content\": \"在吗\",\n" +
                "                \"isMe\": 0,\n" +
                "                \"timesection\": \"昨天\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"targetHead\": \"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587554367802&di=5c34aae6ac47e44755a4c7d1d10c3649&imgtype=0&src=http%3A%2F%2Fstatic.missevan.com%2Fcoversmini%2F201812%2F25%2Ff843f5fef6ae104a584622a0eceed996205337.jpg\",\n" +
                "        \"targetName\": \"王小华\"\n" +
                "    }\n" +
                "}";
        // A new Gson maps the JSON keys onto ChatBean's fields by name. If parsing fails, fromJson
        // throws, and the callback is never reached rather than being handed null.
        conversationCallback.resultConversationDataList(new Gson().fromJson(data,ChatBean.class));
    }
}
