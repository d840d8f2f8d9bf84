/*
 * Carries a parsed ChatBean from ConversationOperate back to ChatActivity, which implements it.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.chat;

import com.lorrerex.gq.baselibrary.bean.ChatBean;

public interface ConversationCallback {
    void resultConversationDataList(ChatBean chatBean);

}
