/*
 * Keeps PushAlarm entries in memory under the type followed by the message id, so type "3" and id
 * 42 give "342". A call with an empty type is ignored, and a new entry replaces an old one with
 * the same key.
 */
package notify;

import android.content.Context;
import android.text.TextUtils;

import push3.PushAlarm;

import java.util.HashMap;

/**
 * 本地消息缓存
 */
public class LocalMsgCache {
	
	public HashMap<String, PushAlarm> msgMap = null;
	
	public LocalMsgCache() {
		msgMap = new HashMap<String, PushAlarm>();
	}
	
	/**
	 * 
	 * @param entity  本地消息实例
	 */
	public void cacheMsg(Context ctx, PushAlarm entity) {
		if (entity == null || TextUtils.isEmpty(entity.getType())) {
			return;
		}
		String key = entity.getType() + entity.getMsgId();
		msgMap.put(key, entity);
	}
	
	public void removeMsg(Context ctx, String type, String msgId) {
		if (TextUtils.isEmpty(type)) {
			return;
		}
		String key = type + msgId;
		msgMap.remove(key);
	}

}
