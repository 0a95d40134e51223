package com.quarinex.common.api.im;

import com.quarinex.router.facade.template.IProvider;

/**
 * The customer-service chat, reached through the router's "entry_udesk_chat" provider: open the
 * chat, or log its user out.
 */
public interface IKFChatProvider extends IProvider {

    void entryUdeskChat();

    void logout();
}
