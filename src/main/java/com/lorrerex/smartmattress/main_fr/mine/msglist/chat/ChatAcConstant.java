/*
 * Declares one string constant, CHAT_TITLE, whose value equals its own name.
 */
package com.lorrerex.smartmattress.main_fr.mine.msglist.chat;

public interface ChatAcConstant {

    String CHAT_TITLE="CHAT_TITLE";
}
