/*
 * Declares a destroyable swipe toggle and mode flag, with a SwipeResultListener that receives an
 * int code, extra bytes and a track string.
 */
package device.api;

public interface SwipeDevice extends Destroyable {

	public static final int SWIPE_NONE = 0;
	public static final int SWIPE_ONE = 1;
	public static final int SWIPE_TWO = 2;

	public void enableSwipe(boolean enable);

	public void setResultListener(SwipeResultListener resultListener);

	public void setSwipeMode(boolean swipeMode);
	
	/* 刷卡回调 */
	interface SwipeResultListener {
		
		public void onSwipeResult(int code, byte[] extra, String trackNo);
		
	}

}
