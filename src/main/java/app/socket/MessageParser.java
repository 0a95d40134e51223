/*
 * Splits a decoded frame into a 12-character header and a body, reading version and type from the
 * header's UTF-8 bytes into a new MessageEntity; returns null for shorter input or when anything
 * throws.
 */
package app.socket;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.message.MessageEntity;

import codec.ByteUtils;

public class MessageParser {

    // 前12个字符为消息头（帧长度已由解码器去掉）：第2-4字节为版本号，第4-8字节为消息类型，其后为消息体
    public static MessageEntity parse(String message) {
        MessageEntity msg = new MessageEntity();
        try {
            if (message.length() < 12) {
                return null;
            }
            String headerStr = message.substring(0, 12);
            String body = message.substring(12);
            byte[] bs = headerStr.getBytes(StandardCharsets.UTF_8);
            byte[] vstr = Arrays.copyOfRange(bs, 2, 2 + 2);
            short version = ByteUtils.bytesToShort(vstr);
            byte[] rstr = Arrays.copyOfRange(bs, 2 + 2, 2 + 2 + 4);
            int readType = ByteUtils.bytesToInt(rstr);
            msg.setVersion(version);
            msg.setType(readType);
            msg.setDataMessage(body);

        } catch (Exception e) {
            // Any exception, including a NullPointerException on null input, yields null, which
            // MessageHandler checks for.
            msg = null;
        }
        return msg;
    }
}
