/*
 * Receives one history page: onMessage gets the paging anchor, then onSuccess gets the messages,
 * or onError is called instead.
 */
package app.live.listener;

import com.daldenia.app.live.im.message.ILiveMessage;

import java.util.List;

public interface MessageHistoryCallback {

    void onError(int code, String desc);

    void onMessage(ILiveMessage message);

    void onSuccess(List<ILiveMessage> messages);
}
