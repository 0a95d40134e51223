/*
 * Formats phone numbers, fen amounts and distances as display text, and wraps a few keyboard,
 * focus and GPS system calls. formatThousands builds on fenToYuan, splitting its two-decimal
 * result at the point and grouping the integer part.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;

/** 手机号格式化以及货币格式化工具*/
public class TextFormatUtils {
	public static String formatPhoneNumber(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return "";
		}
		char[] phones = phoneNumber.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < phones.length; i++) {
			// Spaces go before the 4th and 8th characters, so "12345678901" gives "123 4567 8901".
			if (i == 3 || i == 7) {
				sb.append(" ");
			}
			sb.append(phones[i]);
		}
		return sb.toString();
	}

	public static String fenToYuan(String m) {
		if (TextUtils.isEmpty(m)) {
			return "0";
		}
		// Dividing by 100 always terminates, so divide without a scale can't throw, and setScale
		// then rounds half up: "1234" gives "12.34" and "12345.6" gives "123.46". Non-numeric
		// input throws NumberFormatException to the caller.
		return new BigDecimal(m).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static String formatThousands(String m) {
		//已知m是分，先转化成元为单位
		String md = fenToYuan(TextUtils.isEmpty(m) ? "0" : m);
        String[] split = md.split("\\.");
		int size = split[0].length();
		char[] string = split[0].toCharArray();
        StringBuffer sb = new StringBuffer();
		int t = 0;
		int d = string.length - 1;
		for (int i = d; i >= 0; i--) {
			// Walking right to left, a comma goes in every three digits but never before the minus
			// sign: "-12345" fen gives "-123.45", not "-,123.45", and "123456789" gives
			// "1,234,567.89".
			if (t > 2 && string[i] != '-') {
				t = 0;
				sb.append(",");
			}
			sb.append(string[i]);
			t++;

		}
        // split[1] always exists, since fenToYuan's result has two decimals.
        String ms = sb.reverse().append(".").append(split[1]).toString();
		return ms;
	}

	public static String formatDistance(String distance) {
		if (TextUtils.isEmpty(distance)) {
			return "0m";
		}
		int a = 0;
		try {
			a = Double.valueOf(distance).intValue();
		} catch (NumberFormatException e) {
			a = 0;
		}
		if (a < 1000) {
			return a + "m";
		}
		// Hundreds are truncated, not rounded: "1999" gives "1.9km", "2050" gives "2km", and input
		// under 1000 stays in metres.
		int meters = a / 1000;
		a = a%1000;
		a=a/100;
		return meters + (a == 0 ? "" : "." + a)+"km";
	}

	public static boolean hideKeyboard(Context context, View target) {
		Object service = context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (service != null && service instanceof InputMethodManager) {
			InputMethodManager manager = (InputMethodManager) service;
			return manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
		}
		return false;
	}

	public static boolean isGpsEnabled(Activity activity){
		LocationManager locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
		if(locationManager!=null){
			return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}else{
			return false;
		}
	}
	public static void focusInput(Activity activity,EditText editText){
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
