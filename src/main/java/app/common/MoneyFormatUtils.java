/*
 * Formats money and numbers held as strings, builds styled text spans, edits url query strings and
 * shows or hides the soft keyboard. Amount conversions parse with BigDecimal, catch every parse or
 * rounding error and fall back to a fixed default such as "0" or "0.00" instead of throwing. Every
 * fen formatter funnels into formatFen, which divides by 100 and can pass the result on to
 * formatAmount for thousands grouping.
 */
package app.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quarinex.basic.app.UVBaseApplication;

import app.common2.DensityUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyFormatUtils {
	public static String addShareParams(String src) {
		if (TextUtils.isEmpty(src)) {
			return src;
		}
		// A url that already holds "cmd=share" anywhere is returned unchanged, with no sharetype
		// added.
		if (src.contains("cmd=share")) {
			//客户已经添加
			return src;
		}
		return MoneyFormatUtils.appendQuery(MoneyFormatUtils.appendQuery(src, "cmd", "share"), "sharetype", "0");
	}


	/**
	 * Picks "?" or "&" by whether the url already has a query, and encodes nothing: ("a?x=1", "k",
	 * "v") gives "a?x=1&k=v".
	 */
	public static String appendQuery(String url, String query, String param) {
		if (!url.contains("?")) {
			url += "?";
		} else {
			url += "&";
		}
		return url + query + "=" + param;
	}

	public static void hideSoftInput(View v) {
		if (v == null) {
			return;
		}
		UVBaseApplication ctx = UVBaseApplication.instance;
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void showSoftInput2(View v) {
		if (v == null) {
			return;
		}
		// Focus comes first, since the input method shows for the focused view.
		v.requestFocus();
		UVBaseApplication ctx = UVBaseApplication.instance;
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 指定第一个字符的size,size单位为dp
	 *
	 * @param size 单位dp
	 */
	public static SpannableStringBuilder spanFirstCharSize(String str, int size) {
		// Empty input gives null, not an empty builder, and a single character gets no span;
		// "¥9.90" with size 12 gets its "¥" drawn at dp2px(12) pixels.
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		if (str.length() <= 1) {
			return builder;
		}
		AbsoluteSizeSpan p = new AbsoluteSizeSpan(DensityUtil.dp2px(size));
		builder.setSpan(p, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return builder;
	}

	/**
	 * 指定最后一个字符的相对size
	 *
	 * @param proportion 相对比例
	 */
	public static SpannableStringBuilder spanLastCharRelativeSize(String str, float proportion) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		if (str.length() <= 1) {
			return builder;
		}
		RelativeSizeSpan p = new RelativeSizeSpan(proportion);
		// Only the last character is sized, e.g. "100元" with 0.5 draws "元" at half size.
		builder.setSpan(p, str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return builder;
	}

	public static SpannableStringBuilder spanLastCharAbsoluteSize(String str, float size) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		if (str.length() <= 1) {
			return builder;
		}
		AbsoluteSizeSpan p = new AbsoluteSizeSpan(DensityUtil.dp2px(size));
		builder.setSpan(p, str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return builder;
	}

	public static String formatAmount(String money, boolean formatDecimalPart) {
		// This is the fallback for empty or unparsable input: "0" when decimals are optional,
		// "0.00" when they are fixed.
		String result = formatDecimalPart ? "0" : "0.00";
		if (TextUtils.isEmpty(money)) {
			return result;
		}
		// ",###,###.##" prints up to two decimals and drops trailing zeros, while ",###,##0.00"
		// always prints two: "1234567.5" gives "1,234,567.5" or "1,234,567.50". Rounding is
		// DecimalFormat's default half-even, so "2.345" gives "2.34", and separators follow the
		// default locale.
		DecimalFormat format = formatDecimalPart ? new DecimalFormat(",###,###.##") : new DecimalFormat(",###,##0.00");
		try {
			result = format.format(new BigDecimal(money));
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 格式化金额保留2位小数
	 */
	public static String formatAmountTwoDecimals(String money) {
		return formatAmount(money, false);
	}

	public static SpannableString[] colorSpans(String[] texts, int[] colors) {
		// Lengths must match and be non-zero; otherwise this gives null, which setColorSpans turns
		// into an empty view.
		if (texts.length == 0 || colors.length != texts.length) {
			return null;
		}
		SpannableString[] spannableStrings = new SpannableString[texts.length];
		for (int i = 0; i < texts.length; i++) {
			spannableStrings[i] = new SpannableString(texts[i]);
			ForegroundColorSpan span = new ForegroundColorSpan(colors[i]);
			spannableStrings[i].setSpan(span, 0, spannableStrings[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStrings;
	}

	public static SpannableString[] colorSizeSpans(String[] texts, int[] colors, int[] sizes) {
		if (texts.length == 0 || sizes.length != texts.length || colors.length != texts.length) {
			return null;
		}
		SpannableString[] spannableStrings = new SpannableString[texts.length];
		for (int i = 0; i < texts.length; i++) {
			spannableStrings[i] = new SpannableString(texts[i]);
			ForegroundColorSpan span = new ForegroundColorSpan(colors[i]);
			// Sizes are taken as dp and scaled by display density, e.g. 14 at density 3.0 gives 42
			// pixels, and the cast truncates.
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(((int) (MoneyFormatUtils.getDisplayDensity() * sizes[i])));
			spannableStrings[i].setSpan(span, 0, spannableStrings[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStrings[i].setSpan(sizeSpan, 0, spannableStrings[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStrings;
	}

	public static void setColorSpans(TextView tv, String[] texts, int[] colors) {
		// The view is cleared first, so a null from the span builder leaves it empty rather than
		// keeping old text.
		tv.setText("");
		SpannableString[] sps = colorSpans(texts, colors);
		if (sps == null) {
			return;
		}
		for (SpannableString s : sps) {
			tv.append(s);
		}
	}

	public static void setColorSizeSpans(TextView tv, String[] texts, int[] colors, int[] sizes) {
		tv.setText("");
		SpannableString[] sps = colorSizeSpans(texts, colors, sizes);
		if (sps == null) {
			return;
		}
		for (SpannableString s : sps) {
			tv.append(s);
		}
	}

	public static String yuanToFen(String yuanString) {
		String value = "0";
		if (TextUtils.isEmpty(yuanString)) {
			return value;
		}
		try {
			// toPlainString keeps plain digits after stripTrailingZeros: "12.3" gives 1230.0,
			// which strips to 1.23E+3 and prints as "1230". Extra digits are kept, so "12.345"
			// gives "1234.5".
			BigDecimal mul = new BigDecimal(yuanString).multiply(new BigDecimal(100));
			value = mul.stripTrailingZeros().toPlainString();
		} catch (Exception e) {
		}
		return value;
	}

	/** 除以1000，保留两位小数并去掉小数尾部0，例如10000变成10*/
	public static String divideThousandTwoDigits(String value) {
		return divideThousandScaled(value, 2, true);
	}

	/** 除以1000，保留scale位小数并去掉小数尾部0*/
	public static String divideThousandWithScale(String value, int scale) {
		return divideThousandScaled(value, scale, true);
	}

	/**
	 * The quotient is rounded half up to scale decimals, e.g. "1500" -> "1.5" and "1234" at
	 * scale 2 -> "1.23". Invalid input returns "0".
	 */
	public static String divideThousandScaled(String value, int scale, boolean stripTrailingZeros) {
		String result = "0";
		if (TextUtils.isEmpty(value)) {
			return result;
		}
		try {
			BigDecimal q = new BigDecimal(value).divide(new BigDecimal(1000), scale, BigDecimal.ROUND_HALF_UP);
			// With stripTrailingZeros false, "1500" at scale 2 stays "1.50".
			result = stripTrailingZeros ? q.stripTrailingZeros().toPlainString() : q.toPlainString();
		} catch (Exception e) {
		}
		return result;
	}

	public static String multiplyThousand(String value) {
		String result = "0";
		if (TextUtils.isEmpty(value)) {
			return result;
		}
		try {
			// "1.5" gives "1500", and invalid input keeps "0".
			BigDecimal mul = new BigDecimal(value).multiply(new BigDecimal(1000));
			result = mul.stripTrailingZeros().toPlainString();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 分转元，保留2位小数。例：输入10000，返回100.00
	 */
	public static String formatLongFen(long fen) {
		return formatLongFen(fen, false);
	}

	/**
	 * 分转元，保留2位小数。<br>
	 * removeTrailingZeros为false时，输入1130，返回11.30；为true时去掉末尾0，输入10000，返回100<br>
	 */
	public static String formatLongFen(long fen, boolean removeTrailingZeros) {
		// A long always divides by 100 exactly at two decimals, so ROUND_UNNECESSARY never throws
		// on this path.
		return formatFen(String.valueOf(fen), removeTrailingZeros, 2, BigDecimal.ROUND_UNNECESSARY, false);
	}

	/**
	 * 分转元，保留2位小数。<br>
	 * removeTrailingZeros为false时，输入1130，返回11.30；为true时去掉末尾0，输入10000，返回100<br>
	 * grouping为true时按千分位分组，例：输入110000并去掉末尾0，返回1,100
	 */
	public static String formatLongFen(long fen, boolean removeTrailingZeros, boolean grouping) {
		return formatFen(String.valueOf(fen), removeTrailingZeros, 2, BigDecimal.ROUND_UNNECESSARY, grouping);
	}

	/**
	 * 分转元，保留2位小数。例：输入10000，返回100.00
	 */
	public static String formatFenString(String fenString) {
		return formatFenString(fenString, false);
	}

	/**
	 * 分转元，保留2位小数。<br>
	 * removeTrailingZeros为false时，输入1130，返回11.30；为true时去掉末尾0，输入10000，返回100<br>
	 */
	public static String formatFenString(String fenString, boolean removeTrailingZeros) {
		// A string with a fractional fen such as "12.5" needs three decimals, so ROUND_UNNECESSARY
		// throws inside formatFen and the default comes back.
		return formatFen(fenString, removeTrailingZeros, 2, BigDecimal.ROUND_UNNECESSARY, false);
	}

	/**
	 * 分转元，保留2位小数。<br>
	 * removeTrailingZeros为false时，输入1130，返回11.30；为true时去掉末尾0，输入10000，返回100<br>
	 * grouping为true时按千分位分组，例：输入110000并去掉末尾0，返回1,100
	 */
	public static String formatFenString(String fenString, boolean removeTrailingZeros, boolean grouping) {
		// String.valueOf turns null into "null", which then fails to parse and gives the same
		// default as empty input.
		return formatFen(String.valueOf(fenString), removeTrailingZeros, 2, BigDecimal.ROUND_UNNECESSARY, grouping);
	}

	/**
	 * 分转元并带上"¥"，例：输入1130，返回¥11.30
	 */
	public static String formatFenStringWithUnit(String fenString, boolean removeTrailingZeros) {
		// The unit is added even to the default, so null gives "¥0.00".
		return "¥" + formatFenString(fenString, removeTrailingZeros);
	}

	/**
	 * removeTrailingZeros 去掉末尾0，例如 5.0 -> 5，5.10 -> 5.1
	 */
	public static String formatFen(String value, boolean removeTrailingZeros, int scale, int roundingMode, boolean grouping) {
        String result = removeTrailingZeros ? "0" : "0.00";
		if (TextUtils.isEmpty(value)) {
			return result;
		}
		try {
			// roundingMode applies at the given scale; an ArithmeticException from it, or a parse
			// error, is caught and the default is kept.
			BigDecimal q = new BigDecimal(value).divide(new BigDecimal(100), scale, roundingMode);
			result = removeTrailingZeros ? q.stripTrailingZeros().toPlainString() : q.toPlainString();
			// Grouping reformats the result through formatAmount, with removeTrailingZeros
			// choosing optional or fixed decimals: 110000 fen, stripped to "1100", becomes
			// "1,100".
			if (grouping)
				result = formatAmount(result, removeTrailingZeros);
		} catch (Exception e) {
		}
		return result;
	}

    public static float getDisplayDensity() {
        // Reads the application's display metrics, so UVBaseApplication.instance must be set.
        return UVBaseApplication.instance.getResources().getDisplayMetrics().density;
    }
}
