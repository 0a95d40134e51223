/*
 * Defines the chat message a client sends: a message type, a target room, the body text and a
 * scene. The fields are public and also have getters and setters, so both routes read and write
 * the same values.
 */
package com.quarinex.kidgroupchat.external;

import params.JsParam;

/**
 * 客户端消息格式
 */
public class GoSocketMessage implements JsParam {

    public int msg_type;
    public String room_id;
    public String msg;
    public String scene;

    public String getMsg() {
        return msg;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getScene() {
        return scene;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
