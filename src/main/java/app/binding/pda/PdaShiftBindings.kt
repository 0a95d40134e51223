/*
 * Formats shift quantities that arrive as strings for text views, first passing each through
 * normalizeNumber. One adapter sets plain text. The other two use SpanUtils to build coloured
 * spans around the count, with spacing given in dp and converted to pixels.
 */
package app.binding.pda

import android.graphics.Color
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.SpanUtils
import kotlin.math.roundToInt
import kotlin.text.toDoubleOrNull
import util.DimenUtils

object PdaShiftBindings {

    /**
     * 去掉 "1.00"/"1.000" 这类小数点后为 0 的尾巴；其他情况原样返回。
     */
    @JvmStatic
    fun normalizeNumber(num: String?): String? {
        if (num == null) return null
        // Text that does not parse as a number is returned unchanged.
        val d = num.toDoubleOrNull() ?: return num
        // Example: "1.00" parses to 1.0, its difference from 1 is 0.0, so the result is "1". For
        // "1.50", 1.5 rounds to 2, the difference is -0.5, and the original "1.50" is kept.
        return if (d - d.roundToInt() == 0.0) d.toLong().toString() else num
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_set_pda_shift_amount"], requireAll = false)
    fun setPdaShiftAmount(textView: TextView, num: String?) {
        // A null num stays null, so the TextView shows empty text.
        textView.text = normalizeNumber(num)
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_set_pda_shift_item_num"], requireAll = false)
    fun setPdaShiftItemNum(textView: TextView, num: String?) {
        // The count sits between two fixed labels and is tinted on its own, and a null count shows
        // as "0". create() applies the built span to textView.
        SpanUtils.with(textView)
            .append("共").appendSpace(DimenUtils.dp2px(16f))
            .append(normalizeNumber(num) ?: "0").setForegroundColor(Color.parseColor("#FF3970FE")).appendSpace(DimenUtils.dp2px(8f))
            .append("项").setForegroundColor(Color.parseColor("#FF2A2A2A"))
            .create()
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_set_pda_shift_piece_num"], requireAll = false)
    fun setPdaShiftPieceNum(textView: TextView, num: String?) {
        // This is the same span pattern as the item count, but with no leading label and an
        // uncoloured suffix.
        SpanUtils.with(textView)
            .append(normalizeNumber(num) ?: "0").setForegroundColor(Color.parseColor("#FF3970FE")).appendSpace(DimenUtils.dp2px(8f))
            .append("件商品")
            .create()
    }
}
