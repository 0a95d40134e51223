/*
 * Holds helpers for the PDA screens: number and price formatting, bill status labels, colors and
 * backgrounds, a RecyclerView scroll test, vibration and a device model check. Numbers for display
 * mostly go through formatNumber, which turns off grouping and keeps at most the given number of
 * fraction digits. The rounding helpers use BigDecimal with half-up rounding. A price that
 * contains '*' counts as masked: it is passed through or replaced, never parsed. Drawables and
 * system services come from the application instance, so that instance must exist before these
 * helpers run.
 */
package app.pda.util

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.content.Context
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import util.DimenUtils
import app.log.Logger
import app.login.UserSession
import com.quarinex.basic.app.UVBaseApplication
import com.daldenia.app.pda.R
import com.daldenia.app.pda.model.PdaBill
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Desc  其他工具
 */
object PdaUtils {
    /** The object itself, for the callers that reach it as PdaUtils.instance. */
    val instance: PdaUtils get() = this

    /** A price the server hid from this user ("****"). */
    fun maskPrice(price: String?): Boolean = price?.contains("*") == true

    /** A price for display: a masked one as it is, else without trailing zeros, at most 4 decimals. */
    fun formatDecimalString(price: String): String =
        if (maskPrice(price)) price else formatNumber(price.toDoubleOrNull() ?: 0.0)

    /** A price for display, at most 4 decimals. */
    fun formatDecimal(price: Double): String = formatNumber(price)

    /** An amount for display, at most 4 decimals. */
    fun formatAmount(amount: Double): String = formatNumber(amount)

    /** A money sum rounded half up at 4 decimals, the scale the money fields show. */
    fun roundMoney(money: Double): Double = roundToDouble(money, 4)


    /**
     * 返回单据是否是无效单据（草稿单、新建单）
     */
    fun isBillInvalid(bill: PdaBill?): Boolean = bill == null || listOf(-2, 0).contains(bill.billState)

    /**
     * 是否是当前用户
     */
    fun isCurrentUser(buildMainCode: String?): Boolean = buildMainCode == UserSession.getInstance().lsLoginInfoModel.code

    /**
     * 获取数量文本，改变数量的大小和颜色
     */
    fun buildCountText(count: Float = 0f): CharSequence {
        // The label '数量：' is three characters long, so index 3 is where the count starts. For
        // example, 2.5f gives '数量：2.5', and the spans cover indices 3 to 6.
        val text = SpannableStringBuilder()
        text.append("数量：")
        text.append("$count")
        // The one-argument AbsoluteSizeSpan takes its size in pixels. SPAN_EXCLUSIVE_INCLUSIVE
        // lets any text appended at the end take the same size and color.
        text.setSpan(AbsoluteSizeSpan(40), 3, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor("#009ad6")), 3, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return text
    }

    /**
     * 获取金额格式化，改变货币符号和小数部分大小
     */
    fun formatPrice(price: String): CharSequence {
        // Null or empty input gives the plain '¥ 0', with no spans.
        if (TextUtils.isEmpty(price)) return "¥ 0"

        val text = SpannableStringBuilder()
        // Only the part before the first dot and the part after it are kept, so '12.50' becomes '¥
        // 12.50', and '1.2.3' becomes '¥ 1.2'.
        val array = price.split(".")
        val hasPoint = array.size > 1
        text.append("¥ ")
        text.append(array[0])
        if (hasPoint) {
            text.append(".").append(array[1])
        }
        // Passing false to AbsoluteSizeSpan means this size is read as pixels. Indices 0 to 2
        // cover the '¥ ' prefix.
        val newSize = DimenUtils.toPx(22f)
        text.setSpan(AbsoluteSizeSpan(newSize, false), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        if (hasPoint) {
            // The fraction span starts at the text length minus the fraction's length. '¥ 12.50'
            // has length 7, so the span covers indices 5 to 7, which is '50'. The dot keeps the
            // default size.
            text.setSpan(
                AbsoluteSizeSpan(newSize, false),
                text.length - array[1].length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return text
    }

    /**
     * 获取单据状态对应的文本
     */
    fun getStatusText(status: Int = 0, isAllocateIn: Boolean = false): String {
        // When isAllocateIn is true, only -100 is told apart; every other status, including the
        // regular codes, reads as '待验收'.
        if (isAllocateIn) return if (status == -100) "已暂存" else "待验收"
        // A status not listed here, such as -2, gives an empty string.
        return when (status) {
            0 -> "草稿"
            -1 -> "待审核"
            1 -> "已审核"
            2 -> "作废"
            3 -> "已验收"
            else -> ""
        }
    }

    /**
     * 获取单据状态对应的颜色
     */
    fun getStatusColor(status: Int = 0, isAllocateIn: Boolean = false): Int {
        // The ARGB literals are above the Int range, so Kotlin types them as Long, and toInt()
        // turns them into the signed Int colors.
        if (isAllocateIn) return if (status == -100) 0xFFFF5747.toInt() else 0xFFFF9A30.toInt()
        // Status 0, status -1 and unknown codes share the fallback color, which is also the color
        // for allocation bills whose status is not -100.
        return when (status) {
            1 -> 0xFF3BAC32.toInt()
            2, 3 -> 0xFF999999.toInt()
            else -> 0xFFFF9A30.toInt()
        }
    }

    /**
     * 根据资源id获取Drawable
     */

    fun getDrawable(@DrawableRes id: Int): Drawable? =
        ContextCompat.getDrawable(UVBaseApplication.getInstance(), id)

    /**
     * 获取单据状态对应的背景
     */
    fun getStatusDrawable(status: Int = 0, isAllocateIn: Boolean = false): Drawable? {
        // This follows getStatusColor, except that status 2 and status 3 get separate backgrounds
        // here.
        if (isAllocateIn) return if (status == -100) getDrawable(R.drawable.pda_home_status_stash_bg) else getDrawable(R.drawable.pda_home_status_default_bg)
        return when (status) {
            1 -> getDrawable(R.drawable.pda_home_status_checked_bg)
            2 -> getDrawable(R.drawable.pda_home_status_abandon_bg)
            3 -> getDrawable(R.drawable.pda_home_status_approved_bg)
            else -> getDrawable(R.drawable.pda_home_status_default_bg)
        }
    }

    /**
     * 判断RecyclerView在指定方向上能否滑动，向上时考虑第一项的装饰和外边距
     */
    fun canScrollInDirection(view: RecyclerView, direction: Int): Boolean {
        // Only the upward case needs the special check, and only when the adapter's first item is
        // the first attached child. Every other case uses canScrollVertically.
        if (direction < 1 && view.childCount > 0) {
            val child = view.getChildAt(0)
            if (child != null && view.getChildAdapterPosition(child) == 0) {
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                // If there is no layout manager, the elvis branch falls back to
                // canScrollVertically.
                view.layoutManager?.let {
                    // The item's visible top is its top, minus the decoration inset that this call
                    // writes into tempRect, minus its top margin. Below 0 means it can still
                    // scroll up: top 8, inset 10 and margin 0 give -2, so the result is true.
                    it.calculateItemDecorationsForChild(child, tempRect)
                    return child.top - tempRect.top - layoutParams.topMargin < 0
                } ?: return view.canScrollVertically(direction)
            }
        }
        return view.canScrollVertically(direction)
    }

    /**
     * A scratch Rect that every call to canScrollInDirection reuses instead of allocating a new
     * one. It is only read right after calculateItemDecorationsForChild fills it.
     */
    private val tempRect = Rect()

    /**
     * 去掉数量开头多余的0
     */
    fun trimLeadingZeros(countStr: String?): String {
        // Leading zeros are removed one at a time, but a zero directly before the dot is kept:
        // '007' becomes '7', and '00.5' becomes '0.5'. An all-zero string not in this list, such
        // as '000', ends up empty.
        if (arrayListOf("0", "0.0", "0.00").contains(countStr)) return "0"
        val stringBuffer = StringBuffer(countStr ?: "")
        while (stringBuffer.startsWith("0") && !stringBuffer.startsWith("0.")) {
            stringBuffer.deleteCharAt(0)
        }
        return stringBuffer.toString()
    }

    /**
     * 去掉小数末尾多余的0和小数点
     * example:
     * 13.000 ===> 13
     * 12.12345 ===> 12.12345
     */
    fun trimTrailingZeros(countStr: String?): String {
        val stringBuffer = StringBuffer(countStr ?: "")
        // && binds tighter than ||, so trailing zeros are dropped only while a dot is present, and
        // a trailing dot is dropped in any case. '13.000' loses three zeros and then the dot,
        // while '1300' stays as it is.
        while (stringBuffer.contains(".") && stringBuffer.endsWith("0") || stringBuffer.endsWith(".")) {
            val length = stringBuffer.length
            stringBuffer.deleteCharAt(length - 1)
        }
        return stringBuffer.toString()
    }

    /**
     * 震动500毫秒
     */
    fun vibrate() {
        // From API 26 a one-shot VibrationEffect is used, where -1 is DEFAULT_AMPLITUDE; older
        // versions use the duration-only call.
        val vibrator = UVBaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, -1))
        } else {
            vibrator.vibrate(500)
        }
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    fun divide(v1: Double, v2: Double, scale: Int): BigDecimal {
        // A negative scale throws. Both operands go through their decimal strings, so 0.1 stays
        // 0.1 rather than its binary expansion.
        if (scale < 0) {
            throw java.lang.IllegalArgumentException(
                "The scale must be a positive integer or zero"
            )
        }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // Any exception, such as dividing by zero, gives 0.0 instead of propagating. divide(2.0,
        // 3.0, 2) gives 0.67.
        return try {
            b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP)
        } catch (e: java.lang.Exception) {
            BigDecimal(0.0.toString())
        }
    }

    /**
     * 四舍五入，保留两位小数
     */
    fun roundToDouble(value: Double, scale: Int = 2) = BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
    /**
     * Like roundToDouble, this builds the BigDecimal from the double itself, so the exact binary
     * value is rounded. 2.675 is stored slightly below 2.675, so it rounds to 2.67.
     */
    fun roundToString(value: Double, scale: Int = 2) = BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    /**
     * Parsing the string keeps decimal values exact, so '1.005' gives '1.01'. Text that cannot be
     * parsed falls back to 0: 'abc' gives '0.00'.
     */
    fun formatMaskedDecimal(d: String, scale: Int = 2): String {
        // Any '*' makes the result '****', whatever the input's length.
        if (d.isNotEmpty() && d.contains("*")) return "****"
        val numberFormat: BigDecimal = try {
            BigDecimal(d)
        } catch (e: NumberFormatException) {
            BigDecimal("0")
        }
        return numberFormat.setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 判断当前是否为pda设备
     */
    fun isPdaDev(): Boolean {
        // Build.MODEL must match an entry exactly, so a model name with different case or an extra
        // suffix does not count.
        return listOf(
            "70 Series",
            "AndroidDev_413630",
            "AUTOID9N",
            "95W Series",
            "K1"
        ).contains(Build.MODEL)
    }

    /**
     * 格式化数字
     */
    fun formatNumber(number: Double, scal: Int = 4): String{
        // The number uses the default locale's decimal separator, with trailing zeros dropped:
        // 1234.50 gives '1234.5', and 1.234567 gives '1.2346'.
        val format = NumberFormat.getInstance()
        format.isGroupingUsed = false
        format.maximumFractionDigits = scal
        return format.format(number)
    }

    /**
     * 格式化日期
     * yyyyMMdd  ===> yyyy.MM.dd
     *  20220806 ===> 2022.08.06
     */
    fun reformatDate(date: String?): String {
        // Null or unparsable input throws inside the try, so the input comes back unchanged, or
        // empty for null. Lenient parsing rolls fields that are out of range, so '20221301' gives
        // '2023.01.01'.
        return try {
            val psot = SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date)
            SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(psot)
        } catch (e: Exception) {
            date ?: ""
        }
    }

    /**
     * 打印屏幕尺寸和密度信息
     */
    fun logScreenInfo(context: Context) {
        // The metrics come from the default display of the context's window manager.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mDisplayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(mDisplayMetrics)
        val widthPixels = mDisplayMetrics.widthPixels
        val heightPixels = mDisplayMetrics.heightPixels
        val density = mDisplayMetrics.density
        val densityDpi = mDisplayMetrics.densityDpi
        Logger.log("mylog 屏幕宽度（像素）：$widthPixels")
        Logger.log("mylog 屏幕高度（像素）：$heightPixels")
        Logger.log("mylog 屏幕密度（0.75 / 1.0 / 1.5）：$density")
        Logger.log("mylog 屏幕密度dpi（120 / 160 / 240）：$densityDpi")
        // Sizes in dp are pixels divided by density, truncated: 1080 px at density 3.0 logs 360.
        Logger.log("mylog 屏幕宽度（dp）：" + (widthPixels / density).toInt())
        Logger.log("mylog 屏幕高度（dp）：" + (heightPixels / density).toInt())
    }
}
