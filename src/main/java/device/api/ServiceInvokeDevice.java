/*
 * Declares a destroyable service invoker. invokeService takes a type, a key, a String map and an
 * openId, and a ServiceEventCallback receives result maps with a code or an error message.
 */
package device.api;

import java.util.List;
import java.util.Map;

public interface ServiceInvokeDevice extends Destroyable {

    public static final String PROVIDER_ID = "providerId";
    public static final String NAME = "name";
    public static final String ICON = "icon";

    /**
     * Each KEY_ constant holds its own name as its value; for example, KEY_PARAMS is "KEY_PARAMS".
     */
    public static final String KEY_SERVICETYPE = "KEY_SERVICETYPE";
    public static final String KEY_CALLBACK_ACTIVITY = "KEY_CALLBACK_ACTIVITY";
    public static final String KEY_PARAMS = "KEY_PARAMS";
    public static final String KEY_INVOKER = "KEY_INVOKER";

    /**
     * The two service types are 1 and 2, the same int kind that invokeService takes as
     * serviceType.
     */
    public static final int SERVICE_TYPE_ACTIVITY = 1;
    public static final int SERVICE_TYPE_BROADCAST = 2;

    public void setEventCallback(ServiceEventCallback callback);
	
	public void invokeService(int serviceType, String serviceKey, Map<String, String> params, String openId);
	
	public void unbindService(int requestId);
	
	interface ServiceEventCallback {
		
		public void onServiceResult(List<Map<String, Object>> resultData, int resultCode);
		
		public void onError(String errorMsg);
		
	}
	
}
