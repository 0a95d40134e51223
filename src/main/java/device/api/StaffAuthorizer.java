/*
 * Declares destroyable staff checks keyed by employee number, including password and id checks. It
 * also covers authorisation with an int callback, entered staff info as a JSONObject, and photo
 * submission as an Android Bitmap.
 */
package device.api;

import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONObject;

public interface StaffAuthorizer extends Destroyable {

	/**
	 * The auth result codes are 0 to 2, the same int kind that AuthorizeCallback receives.
	 */
	public static final int AUTH_RESULT_NONE = 0;
	public static final int AUTH_RESULT_ONE = 1;
	public static final int AUTH_RESULT_TWO = 2;

	interface AuthorizeCallback {
		public void onAuthorizeResult(int code);
	}

	public void authorizeStaff(String employeeNo, String authorizeCode, String operateCode);
	
	public boolean isAuthorized();

	void setAuthorizeCallback(AuthorizeCallback callback);
	
	public boolean verifyStaff(String employeeNo, String faceString);
	
	public boolean checkStaffPassword(String employeeNo, String faceString);
	
	public boolean checkStaffId(String employeeNo);

	
	public JSONObject getEnterStaffInfo();
	
	public void submitStaffPhoto(String employNo, Bitmap bitmap, int activityType, List<String> infoList);

}
