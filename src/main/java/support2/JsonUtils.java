/*
 * Puts a value into a JSONObject and logs a JSONException instead of throwing it, so callers need
 * no try block.
 */
package support2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static void jsonPut(final JSONObject json, final String k, final Object v) {
		try {
			json.put(k, v);
		} catch (JSONException e) {
			CardBase.utilLogger.e("JsonUtils", "jsonPut error: " + e.getMessage());
		}
	}
}
