/*
 * Response type that carries a list of ChatMessage under data, next to the fields inherited from
 * ChatBaseResponse; getData returns null until setData is called.
 */
package com.quarinex.kidim.model.base;

import java.util.ArrayList;

import message.ChatMessage;

public class BiretaiNoticeSessionResponse extends ChatBaseResponse {
    private ArrayList<ChatMessage> data;

    public ArrayList<ChatMessage> getData() {
        return data;
    }

    public void setData(final ArrayList<ChatMessage> data) {
        this.data = data;
    }
}
