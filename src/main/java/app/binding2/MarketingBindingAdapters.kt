/*
 * Holds one-way binding adapters for marketing edit screens: cover image lists, group-head coupon
 * awards, image and video thumbnails, input filters, tagged product names and stage check icons.
 * It also has two helpers that turn a timestamp in seconds into display text. Each adapter writes
 * straight to the view it receives and keeps no state of its own.
 */
package app.binding2

import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarinex.common.view.TagTextView
import com.quarinex.component.view.squareview.SquareImageView
import com.quarinex.decoration.R
import com.quarinex.decoration.marketing.activity.PicAdapterNew
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.quarinex.decoration.marketing.model.ImageOrderEditModel
import com.quarinex.decoration.marketing.model.VideoUploadObject
import com.quarinex.decoration.marketing.view.GroupHeadCouponAwardView
import app.decor.DateFormatUtils
import com.quarinex.basic.imageloader.glide.GlideOptions
import util.CollectionUtils
import util.DimenUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Date
import kotlin.jvm.JvmStatic

object MarketingBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["binding_cover_images"], requireAll = false)
    fun bindCoverImages(recyclerView: RecyclerView, data: List<Any>?) {
        // Only a PicAdapterNew attached to the RecyclerView is fed; any other adapter, or none,
        // leaves the list untouched. The data is copied into a new mutable list, and null becomes
        // an empty list, which clears the pictures.
        with(recyclerView.adapter) {
            if (this is PicAdapterNew) {
                val list = mutableListOf<Any>()
                list.addAll(data ?: emptyList())
                setData(list)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_group_head_coupon"], requireAll = false)
    fun bindGroupHeadCoupon(
        groupHeadCouponAwardView: GroupHeadCouponAwardView,
        groupHeadCouponAwardList: List<CouponDetailsInfo>?
    ) {
        // A null or empty list leaves the view as it was, so earlier coupons stay shown rather
        // than being cleared.
        if (!CollectionUtils.isEmpty(groupHeadCouponAwardList)) {
            groupHeadCouponAwardView.setData(groupHeadCouponAwardList)
            groupHeadCouponAwardView.expand()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_imageOrderDisplayImage"], requireAll = false)
    fun bindImageOrderDisplayImage(view: SquareImageView, entry: ImageOrderEditModel) {
        // Prefer the local media uri, fall back to the entry's url
        val url: String = entry.photo?.mediaUriOfPath?.toString() ?: ""
        Glide.with(view.context)
            .load(if (TextUtils.isEmpty(url)) entry.url else url)
            .placeholder(R.drawable.ls_default_icon)
            .transition(GlideOptions.defaultOptions())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .centerCrop()
            .into(view)
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_imageOrderDisplayVideo"], requireAll = false)
    fun bindImageOrderDisplayVideo(view: SquareImageView, entry: VideoUploadObject?) {
        // No video yet (or cleared): nothing to show. Prefer the local media uri, fall back to the entry's url
        if (entry == null) return
        val url: String = entry.photo?.mediaUriOfPath?.toString() ?: ""
        Glide.with(view.context)
            .load(if (TextUtils.isEmpty(url)) entry.url else url)
            .placeholder(R.drawable.ls_default_icon)
            .transition(GlideOptions.defaultOptions())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .centerCrop()
            .into(view)
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_filters"], requireAll = false)
    fun bindFilters(editText: EditText, filters: Array<InputFilter>?) {
        // A null array keeps whatever filters the EditText already has.
        if (filters != null) {
            editText.filters = filters
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["binding_goods_name", "binding_goods_tag"],
        requireAll = true
    )
    /**
     * With requireAll true, this adapter only runs when a layout sets both the name and the tag.
     */
    fun bindGoodsTag(view: TagTextView, productName: String?, tag: String?) {
        val list = mutableListOf<TagTextView.TagInfo2>()
        if (!TextUtils.isEmpty(tag)) {
            // The tag text is 85% of the view's text size in pixels, truncated; for example, 40px
            // gives 34.
            val textSize = (view.textSize * 0.85).toInt()
            list.add(
                TagTextView.TagInfo2(
                    tag,
                    Color.parseColor("#FF5747"),
                    textSize,
                    R.drawable.decoration_product_tag_bg,
                    DimenUtils.dpToPx(10f),
                    DimenUtils.dpToPx(2f),
                    DimenUtils.dpToPx(10f)
                )
            )
        }
        // With an empty tag the list stays empty, and the name is shown without a tag.
        view.setTaggedText(productName, list)
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_stage_image_checked"], requireAll = false)
    fun bindStageImageChecked(imageView: ImageView, isChecked: Boolean){
        // The check state maps to one of two fixed icons, so the image is replaced on every
        // binding.
        if (isChecked) {
            imageView.setImageResource(R.drawable.decoration_icon_check)
        } else {
            imageView.setImageResource(R.drawable.decoration_icon_uncheck)
        }
    }

    /**
     * Converts seconds to milliseconds for Date; for example, 1 becomes 1000 ms. Zero or negative
     * input yields an empty string.
     */
    fun formatDate(timeInSecond: Long): String {
        if (timeInSecond <= 0) {
            return ""
        }
        return DateFormatUtils.getTime(Date(timeInSecond * 1000))
    }

    /**
     * Uses the same seconds-to-milliseconds conversion and empty result for non-positive input as
     * formatDate, but formats through DateFormatUtils.getTime1.
     */
    fun formatDateTime(timeInSecond: Long): String {
        if (timeInSecond <= 0) {
            return ""
        }
        return DateFormatUtils.getTime1(Date(timeInSecond * 1000))
    }
}
