/*
 * Holds process-wide notification settings reached through getInstance: the activity a tapped
 * notification opens, the small icon, and ordered lists of message filters and handlers. Setters
 * return the same object for chaining and reject a null class or an icon of 0 or below.
 * passFilters and passHandlers run their lists in insertion order, stop at the first false, and
 * pass when a list is empty.
 */
package notify;

import android.content.Context;

import msgfilter.MsgFilter;
import msgfilter.MsgHandler;

import push3.PushManager;
import push3.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgNotifyConfig {
	
	/**
	 * 通知栏通知触发后要跳转到的页面
	 */
	public Class<?> jumpActivityClass;

	/**
	 * 可以设置一个默认的图标ID
	 */
	public int notificationIcon;
	
	/**
	 * Both lists start empty but not null. If a caller sets these public fields to null, adding
	 * throws and passing returns true.
	 */
	public List<MsgFilter> msgFilters = new ArrayList<MsgFilter>(1);
	public List<MsgHandler> msgHandlers = new ArrayList<MsgHandler>(1);
	
	public MsgNotifyConfig addFilter(MsgFilter msgFilter) {
		if (msgFilters == null) {
			throw new IllegalStateException("msgFilters can not be null");
		}
		msgFilters.add(msgFilter);
		return this;
	}
	
	public MsgNotifyConfig addHandler(MsgHandler msgHandler) {
		if (msgHandlers == null) {
			throw new IllegalStateException("msgHandlers can not be null");
		}
		msgHandlers.add(msgHandler);
		return this;
	}
	
	public boolean passFilters(PushMessage message) {
		if (msgFilters == null) {
			return true;
		}
		for (MsgFilter filter : msgFilters) {
			if (!filter.accept(message)) {
				return false;
			}
		}
		return true;
	}
	
	public boolean passHandlers(PushMessage message) {
		if (msgHandlers == null) {
			return true;
		}
		for (MsgHandler handler : msgHandlers) {
			if (!handler.handle(message)) {
				return false;
			}
		}
		return true;
	}
	

	public MsgNotifyConfig setJumpActivityClass(Class<?> jumpActivityClass) {
		if (jumpActivityClass == null) {
			throw new IllegalStateException("jumpActivityClass can not be null");
		}
		this.jumpActivityClass = jumpActivityClass;
		return this;
	}

	public MsgNotifyConfig setNotificationIcon(int icon) {
		if (icon <= 0) {
			throw new IllegalStateException("notificationIcon must by > 0");
		}
		this.notificationIcon = icon;
		return this;
	}

	/**
	 * Builds a new AlarmManager-backed LocalMsgAlarm on each call rather than sharing one.
	 */
	public static PushManager createLocalMsgWarn(Context context) {
		return new LocalMsgAlarm(context);
	}

	public static MsgNotifyConfig getInstance() {
		return SingletonHolder.getInstance5();
	}

	/**
	 * getNotificationIcon:获取通知图标.
	 */
	public int getNotificationIcon() {
		return notificationIcon;
	}
	
	/**
	 * getJumpActivityClass:获取跳转页面.
	 */
	public Class<?> getJumpActivityClass() {
		return jumpActivityClass;
	}

	/**
	 * 单例获得配置信息实例
	 */
	public static class SingletonHolder {
		/**
		 * Created when SingletonHolder is first used, so class initialization builds the one
		 * instance lazily and only once.
		 */
		public static final MsgNotifyConfig instance = new MsgNotifyConfig();

		public static MsgNotifyConfig getInstance5() {
			return instance;
		}
	}

	public MsgNotifyConfig() {
	}
}
