/*
 * Posts status-bar notifications through one shared NotificationCompat.Builder on a channel named
 * by the package plus ".msg.notifier". Each notification uses its key as the tag. notifyIds
 * records the ids posted per key so cancel can remove them, and keyTimes marks keys seen in the
 * last 30 seconds. Sound and vibration play only when 2 seconds have passed since the last audible
 * post and the key is not marked. showMsgNotification maps a PushMessage onto showNotification,
 * with a tap intent to the configured activity.
 */
package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quarinex.component.R;

import push3.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知栏
 * 
 */
public class NotificationHelper {

	public Context appContext;
	public NotificationManager notificationManager;
	/**
	 * Built on the first showNotification and reused afterward, so values from one call stay until
	 * overwritten. The icon is read from MsgNotifyConfig only that first time.
	 */
	public NotificationCompat.Builder builder;
	
	/**
	 * 记录推送key和时间戳，用于判定推送key有效期
	 */
	public Map<String, Long> keyTimes = new HashMap<String, Long>();
	
	/**
	 * 记录推送通知的id
	 */
	public Map<String, List<Integer>> notifyIds = new HashMap<String, List<Integer>>();
	
	// 两次提示的最小间隔(毫秒)
	public static final int NOTIFY_INTERVAL = 2 * 1000;
	// 上次提示时间
	public long lastNotifyTime;

	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static final String CHANNEL_SUFFIX = ".msg.notifier";

	public static NotificationHelper instance;
	
	/**
	 * Creation holds the class lock; the first caller's context sets the application context for
	 * good.
	 */
	public static NotificationHelper getInstance(Context context) {
		synchronized (NotificationHelper.class) {
			if (instance == null) {
				instance = new NotificationHelper(context);
			}
		}
		return instance;
	}

	public NotificationHelper(Context context) {
		appContext = context.getApplicationContext();
		NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager = nm;
		createChannel(notificationManager, appContext);
	}
	
	public void cancelAll() {
		notificationManager.cancelAll();
		notifyIds.clear();
	}

	public void cancel(String key) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		List<Integer> list = notifyIds.get(key);
		if (list != null) {
			for (Integer id : list) {
				notificationManager.cancel(key, id);
			}
		}
		notifyIds.remove(key);
	}
	
	/**
	 * 获取新的通知id，用于实现同一个导航内容只显示一个通知，但不同的导航显示多个通知的功能；
	 * 
	 * @param key 通知key
	 * @param append 是否使用追加模式
	 *  		 追加模式为true，使用一个通知的模式，后续的通知会覆盖之前已有的通知；新的通知显示完毕，等通知栏有其它通知时被覆盖；
	 *  		 追加模式为false，后续的通知不影响之前的通知显示；
	 */
	public final int nextNotifyId(String key, boolean append) {
		// In append mode every call returns 0, so the same tag and id replace the previous
		// notification. Otherwise the id is the count already recorded for the key, so the third
		// such call for "news" returns 2. An empty key returns 0 and records nothing.
		if (TextUtils.isEmpty(key)) {
			return 0;
		}
		List<Integer> list = notifyIds.get(key);
		if (list == null) {
			list = new ArrayList<Integer>();
			notifyIds.put(key, list);
		}
		int nid = 0;
		if (!append) {
			nid = list.size();
		}
		list.add(nid);
		return nid;
	}
	
	/**
	 * 显示新的通知信息，兼容8.0的channel
	 * 
	 * @param key      通知key
	 * @param title    通知标题
	 * @param ticker   通知ticker
	 * @param content  通知内容
	 * @param append   是否使用追加模式
	 * 				   追加模式为true，使用一个通知的模式，后续的通知会覆盖之前已有的通知；新的通知显示完毕，等通知栏有其它通知时被覆盖；
	 * 				   追加模式为false，后续的通知不影响之前的通知显示；
	 * @param intent   点击通知后的Intent
	 */
	public synchronized int showNotification(
			String key, 
			String title, String ticker, String content, 
			boolean append,
			PendingIntent intent) {
		if (TextUtils.isEmpty(key)) {
			return 0;
		}
        if (builder == null) {
			int icon = MsgNotifyConfig.getInstance().getNotificationIcon();
			String cId = appContext.getPackageName() + CHANNEL_SUFFIX;
            builder = new NotificationCompat.Builder(appContext, cId);
            // 设置参数
            builder.setSmallIcon(icon);// 设置图标
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setLights(0xff00ff00, 300, 1000);
            builder.setAutoCancel(true);
        }
		
		long now = System.currentTimeMillis();
		
		builder.setContentTitle(TextUtils.isEmpty(title) ? appContext.getString(R.string.app_name) : title);
		builder.setTicker(ticker);// 设置通知提示文本
		builder.setContentText(content);// 通知文字
		builder.setWhen(now);// 设置该通知发生的时间，以毫秒为单位
		
		// Both flags are read before lastNotifyTime and keyTimes change below. For key "news", a
		// first post at t sounds. A post at t+1s is silent because the gap is under 2s. One at
		// t+5s is silent because the key is still marked. Once the 30s mark is removed, sound
		// returns.
		boolean isAudio = (now - lastNotifyTime) > NOTIFY_INTERVAL;
		boolean exists = keyTimes.containsKey(key);
		setNotifyDefaults(isAudio, exists);
		
		builder.setContentIntent(intent);// 通知的顶级条目会被点击
		Notification nfb = builder.build();
		
		// 根据key生成新的通知id
		int notifyId = nextNotifyId(key, append);
		notificationManager.notify(key, notifyId, nfb);
		
		if (isAudio) {
			lastNotifyTime = now;
		}

		// Only a new key starts its 30-second window; repeats inside the window do not extend it.
		if (!exists) {
			scheduleKeyExpiry(key);
		}
		return notifyId;
	}

	public int showMsgNotification(PushMessage msg){
		// 点击以后的intent
		Intent intent = new Intent(appContext, MsgNotifyConfig.getInstance().getJumpActivityClass());
		intent.putExtra("msg_object", msg);
		// The uptime-based request code differs between posts, so each tap intent keeps its own
		// msg_object extra.
		int reqId = (int) SystemClock.uptimeMillis();
		int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
		PendingIntent pIntent = PendingIntent.getActivity(appContext, reqId, intent, flags);
		// The message type is the key, the content is both ticker and text, and isReplace picks
		// append mode, so replacing messages share id 0 per type.
		int notifyId = showNotification(
				msg.getType(), 
				msg.getPushTitle(), 
				msg.getPushContent(), 
				msg.getPushContent(),
				msg.isReplace(), 
				pIntent);
		return notifyId;
	}

	/**
	 * 30秒后失效key
	 * 
	 * @param key 通知key
	 */
	public final void scheduleKeyExpiry(final String key) {
		if (keyTimes.containsKey(key)) {
			return;
		}
		keyTimes.put(key, System.currentTimeMillis());
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// 移除key
				keyTimes.remove(key);
			}
		};
		// 30000 ms; the removal runs on the main looper.
		int delay = 5000 * 6;
		mainHandler.postDelayed(runnable, delay);
	}

	/**
	 * 更新通知的参数
	 * 
	 * @param isAudio  是否有声音提示
	 * @param exists   key是否已经存在
	 */
	public final void setNotifyDefaults(boolean isAudio, boolean exists) {
		if (isAudio && !exists) {
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		} else {
			builder.setDefaults(0);
		}
	}

	/**
	 * 创建通知渠道，兼容 Andrid 8.0及以上的 SDK
	 * 
	 * @param notificationManager
	 * @param context
	 */
	public final void createChannel(NotificationManager notificationManager, Context context) {
		// Channels exist only on API 26 and above. The id built here must equal the builder's
		// channel id for posts to use these settings.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String cId = context.getPackageName() + CHANNEL_SUFFIX;
            String cName = context.getString(R.string.kw_notification_channel_name);
            NotificationChannel channel = new NotificationChannel(cId, cName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();// 能不能绕过免打扰模式
            channel.canShowBadge();// 桌面launcher消息角标
            channel.enableLights(true);// 呼吸灯
            channel.enableVibration(true);// 震动开关
            channel.setBypassDnd(true);// //设置可以绕过，请勿打扰模式
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);// 锁屏界面上不显示通知内容
            channel.setLightColor(Color.BLUE);
            channel.setVibrationPattern(new long[]{100, 200, 100});
            channel.shouldShowLights();//是否会闪光

            notificationManager.createNotificationChannel(channel);
        }
	}
}
