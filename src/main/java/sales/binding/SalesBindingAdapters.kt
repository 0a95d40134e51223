/*
 * Static data binding adapters for sales screens: a maximum height for a view inside a
 * ConstraintLayout, a cart item title with gift and package tags, a yen price whose symbol has its
 * own size, and a salesperson line. Each size given in pt goes through DimenUtils.ptToPx before
 * use. Each adapter runs on its own when its layout attribute is bound.
 */
package sales.binding

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import app.constants4.AppConstants
import com.blankj.utilcode.util.SpanUtils
import com.quarinex.common.view.TagTextView
import com.quarinex.common.view.TagTextView.TagInfo2
import com.quarinex.pos.R
import com.daldenia.app.pos.service.model.StkListItem
import util.DimenUtils
import sales.util.SalesHelper
import ui.PriceFormatter

object SalesBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["binding_layout_constraintHeight_max"], requireAll = true)
    fun setConstraintHeightMax(textView: View, height: Float) {
        val layoutParams = textView.layoutParams
        // If the view's params are not ConstraintLayout params, the view is left unchanged.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.matchConstraintMaxHeight = DimenUtils.ptToPx(height)
            // Assigning the params back is what makes the view apply the new maximum.
            textView.layoutParams = layoutParams
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_service_sales_cartitem_title"], requireAll = false)
    fun setCartItemTitle(textView: TagTextView, stkListItem: StkListItem) {
        val tagList = ArrayList<TagInfo2>()
        // The gift tag is added first, ahead of any package labels in tagList, and has white text
        // and its own background.
        if (stkListItem.giveFlag == AppConstants.GiftSettings.GIFT) {
            tagList.add(
                TagInfo2(
                    "赠",
                    Color.parseColor("#FFFFFF"),
                    DimenUtils.ptToPx(24f),
                    R.drawable.service_sales_product_gift_tag_bg,
                    DimenUtils.ptToPx(4f),
                    DimenUtils.ptToPx(2f),
                    DimenUtils.ptToPx(10f)
                )
            )
        }
        val labels = SalesHelper.getPkgTypeLabels(stkListItem)
        labels.forEach {
            // Null or empty labels are skipped, so they add no tag.
            if (!TextUtils.isEmpty(it)) {
                tagList.add(
                    TagInfo2(
                        it,
                        Color.parseColor("#FA6400"),
                        DimenUtils.ptToPx(20f),
                        R.drawable.service_sales_product_tag_bg,
                        DimenUtils.ptToPx(10f),
                        DimenUtils.ptToPx(3f),
                        DimenUtils.ptToPx(10f)
                    )
                )
            }
        }
        // With no gift flag and no labels, the name is set with an empty tag list.
        textView.setTaggedText(SalesHelper.getDisplayName(stkListItem), tagList)
    }

    /**
     * @param textSize4RMBInPt ¥的文字大小
     */
    @JvmStatic
    @BindingAdapter(
        value = ["binding_service_sales_item_price", "binding_service_sales_item_rmb_text_size"],
        requireAll = true
    )
    /**
     * Because requireAll is true, the layout must set both attributes for this adapter to run. The
     * 10pt default then only helps direct Kotlin calls.
     */
    fun setSalesItemPrice(textView: TextView, price: String?, textSize4RMBInPt: Float = 10.0f) {
        // A null price is formatted as "0". Only the ¥ gets the custom size, and false marks that
        // size as pixels, not sp.
        SpanUtils.with(textView).append("¥").setFontSize(DimenUtils.ptToPx(textSize4RMBInPt), false).append(
            PriceFormatter.format(price ?: "0")
        ).create()
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_service_sales_trademan"], requireAll = false)
    fun setSalesTrademan(textView: TextView, stkListItem: StkListItem) {
        // A null trademanName leaves only the label. The colour applies only to the name, since
        // SpanUtils styles the text appended last.
        SpanUtils.with(textView).append("营业员: ").append(stkListItem.trademanName ?: "")
            .setForegroundColor(Color.parseColor("#FF333333"))
            .create()
    }

}
