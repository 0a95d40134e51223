/*
 * View callbacks for notice results: message lists on success, text on failure.
 */
package session.notice;

import java.util.ArrayList;

import mvp.BaseView;

import message.ChatMessage;

public interface BiretaiNoticeView extends BaseView {
    void onSendRequestCallback(ArrayList<ChatMessage> notices);
    void onSendRequestFailCallback(String msg);
}
