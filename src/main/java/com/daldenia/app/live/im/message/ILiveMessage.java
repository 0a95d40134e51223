package com.daldenia.app.live.im.message;

import com.daldenia.app.live.im.model.LiveUserInfo;

/**
 * A message of the live chat as the screens show it.
 */
public interface ILiveMessage {

    /** Loaded from the history rather than received live. */
    boolean isOffline();

    LiveUserInfo getMessageUserInfo();

    void setMessageUserInfo(LiveUserInfo userInfo);
}
