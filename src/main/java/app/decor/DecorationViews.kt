/*
 * Stateless helpers that find a child view by id under a given root and set its colour, hint,
 * text, alignment or visibility. A missing id is skipped through safe calls rather than failing.
 * The object also joins lists into strings, builds a single product tag for a TagTextView, and
 * copies a coupon request into a CouponDetailsInfo.
 */
package app.decor

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import util.DimenUtils
import com.quarinex.common.view.TagTextView
import com.quarinex.decoration.R
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.quarinex.decoration.marketing.model.CouponInRequestInfo

object DecorationViews {

    /** The object as the Java callers name it (DecorationViews.instance). */
    @JvmField
    val instance = this

    fun setTextColorById(view: View, id: Int, color: String) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on an
        // unparseable string, but only when the view exists.
        view.findViewById<TextView>(id)?.setTextColor(Color.parseColor(color))
    }

    fun setHintById(view: View, id: Int, hint: String?) {
        view.findViewById<TextView>(id)?.hint = hint
    }

    fun alignTextRight(view: View, id: Int) {
        view.findViewById<TextView>(id)?.apply {
            // The TextView must sit in a RelativeLayout, or this cast throws ClassCastException.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // Assigning the params back makes the view request a new layout, so the added rule
            // takes effect.
            layoutParams = params
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
    }

    fun setNumberText(view: View, id: Int, num: Long?) {
        val tv = view.findViewById<TextView>(id)
        val n = num ?: 0L
        // Null, zero and negative values all show empty text; 5 shows "5".
        tv?.text = if (n > 0) n.toString() else ""
        // Only GONE is switched to VISIBLE; an INVISIBLE view stays hidden.
        tv?.let { if (it.visibility == View.GONE) it.visibility = View.VISIBLE }
    }

    fun setTextOrHide(view: View, id: Int, text: String?) {
        val tv = view.findViewById<TextView>(id)
        // Null text clears the view; visibility follows the same GONE-only rule as setNumberText.
        tv?.text = text
        tv?.let { if (it.visibility == View.GONE) it.visibility = View.VISIBLE }
    }

    fun setVisibilityById(view: View, id: Int, visibility: Int) {
        view.findViewById<View>(id)?.visibility = visibility
    }

    fun joinLines(list: List<String>?): String = joinWithSeparator(list, "\n")

    fun joinWithSeparator(list: List<*>?, separator: String): String {
        // Elements are written with toString, so ["a", "b"] with "\n" gives "a\nb".
        if (list == null) return ""
        return list.joinToString(separator = separator)
    }

    fun setProductTag(view: TagTextView, productName: String?, tag: String?) {
        val tags = ArrayList<TagTextView.TagInfo2>()
        // A null or empty tag leaves the list empty, so only the product name is shown.
        if (!TextUtils.isEmpty(tag)) {
            tags.add(
                TagTextView.TagInfo2(
                    tag,
                    Color.parseColor("#FF5747"),
                    DimenUtils.dpToPx(20f),
                    R.drawable.decoration_product_tag_bg,
                    DimenUtils.dpToPx(10f),
                    DimenUtils.dpToPx(3f),
                    DimenUtils.dpToPx(10f)
                )
            )
        }
        view.setTaggedText(productName, tags)
    }

    fun toCouponDetails(coupon: CouponInRequestInfo): CouponDetailsInfo =
        CouponDetailsInfo().apply {
            c_bmd5 = coupon.coupon_code
            c_name = coupon.coupon_name
            c_iscash = coupon.coupon_type
            send_amount = coupon.send_amount
            c_bid = coupon.coupon_batch.toString()
            couponAmount = coupon.coupon_amt
        }
}
