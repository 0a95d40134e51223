/*
 * Serialises any object to JSON with a fresh default Gson instance.
 */
package app.common;

import com.google.gson.Gson;

public class GsonUtils {

	public static String toJson2(Object data) {
		Gson gson = new Gson();
		String json = gson.toJson(data);
		return json;
	}
}
