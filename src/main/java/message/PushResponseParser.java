package message;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.quarinex.kidpush.model.KidPushResponse;

import app.common2.MediaUtils;
import app.log.Logger;
import app.util.MetaDataReader;

/**
 * The push channels' shared helpers: a message body (the JSON of a KidPushResponse) read into the response
 * with the channel it came by, the channel's errors logged, and Umeng's keys and the process name they ask for.
 */
public final class PushResponseParser {

    private PushResponseParser() {
    }

    public static KidPushResponse parse(String message, int channel) {
        KidPushResponse response = JSON.parseObject(message, KidPushResponse.class, Feature.SupportNonPublicField);
        response.setChannel(channel);
        return response;
    }

    public static void report(Context context, String message, int channel) {
        logPushError(context, message, channel);
    }

    public static void logPushError(Context context, String message, int channel) {
        Logger.error("push channel " + channel + ": " + message);
    }

    public static String getAppKey(Context context) {
        return MetaDataReader.getUmengAppKey(context);
    }

    public static String getMessageSecret(Context context) {
        return MetaDataReader.getUmengMessageSecret(context);
    }

    public static String getCurrentProcessName(Context context) {
        return MediaUtils.getProcessName(context);
    }
}
