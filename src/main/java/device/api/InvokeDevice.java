/*
 * Declares a destroyable request channel. sendRequest turns a RequestInvoke into a RequestResult,
 * and a ResponseListener receives response bytes or a status flag with a message.
 */
package device.api;

import cn.weipass.service.bizInvoke.RequestInvoke;
import cn.weipass.service.bizInvoke.RequestResult;

public interface InvokeDevice extends Destroyable {

	public abstract boolean checkInvoke(String packageName, String invokerSign);

	/**
	 * Result codes span -1 to 3, and RESULT_ZERO and RESULT_NONE are both 0, so a result of 0
	 * matches either name.
	 */
	public static final int RESULT_ZERO = 0;
	public static final int RESULT_ONE = 1;

	public interface ResponseListener {
		
		public void onResponseData(String packageName, String requestId, byte[] data);
		
		public void onResponseStatus(boolean status, String errorMsg);
		
	}

	public void setOnResponseListener(ResponseListener listener);

	public void cancelRequest(String clientSign, String paramName);

	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;

	public RequestResult sendRequest(RequestInvoke requestInvoke);

	public static final int RESULT_ERROR = -1;
	
	public static final int RESULT_TWO = 2;
	public static final int RESULT_THREE = 3;
	public static final int RESULT_NONE = 0;

}
