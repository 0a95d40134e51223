package app.socket;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.message.MessageEntity;

import codec.ByteUtils;

public class MessageParser {

    // 前16个字符为消息头：第6-8字节为版本号，第8-12字节为消息类型，其后为消息体
    public static MessageEntity parse(String message) {
        MessageEntity msg = new MessageEntity();
        try {
            if (message.length() < 16) {
                return null;
            }
            String headerStr = message.substring(0, 16);
            String body = message.substring(16);
            byte[] bs = headerStr.getBytes(StandardCharsets.UTF_8);
            byte[] vstr = Arrays.copyOfRange(bs, 6, 6 + 2);
            short version = ByteUtils.bytesToShort(vstr);
            byte[] rstr = Arrays.copyOfRange(bs, 6 + 2, 6 + 2 + 4);
            int readType = ByteUtils.bytesToInt(rstr);
            msg.setVersion(version);
            msg.setType(readType);
            msg.setDataMessage(body);

        } catch (Exception e) {
            msg = null;
        }
        return msg;
    }
}
