/*
 * Shows one product recommendation card and lets the user act on it from an overlay. bind() turns
 * any model into a RecommendModel through a Gson round trip and fills the image, title label,
 * promotion tags and price. The click handlers read the listener and model stored by bind() at
 * click time. setMask(true) wires a long press and a tap on the mask to showActions().
 * showActions() hides the overlay on sibling cards in the enclosing RecyclerView and reveals this
 * one. One overlay action opens a share page through the router; the other fetches a single
 * replacement recommendation and writes it into the adapter's list at this card's position.
 */
package com.quarinex.component.view.recommend

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.quarinex.appcashier.R
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.view.QuariNexLabelView

import app.api.recommend.RecommendClickListener
import app.api.recommend.RecommendApi
import app.net.KidInternal
import app.network2.RetrofitManager
import route2.WebParams
import app.common2.UrlUtils
import app.common2.DensityUtil
import adapter.ListItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 为您推荐 view
 */
class KwRecommendView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other two constructors delegate here, so initViews runs once for every construction
     * path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private var productIcon: ImageView? = null
    private var productTitle: QuariNexLabelView? = null
    private var price: TextView? = null
    private var oldPrice: TextView? = null
    private var priceLabel: TextView? = null
    private var promotionFlow: FlexboxLayout? = null
    private var listener: RecommendClickListener? = null
    /**
     * Stays null when convertModel fails, and the click listeners then pass null to the listener
     * unchanged.
     */
    private var model: RecommendModel? = null
    private var itemLayout: ConstraintLayout? = null
    private var findLeftText: TextView? = null
    private var unLeftText: TextView? = null
    private var videoIcon: ImageView? = null

    private var rootView: View? = null
    private var addCartLayout: RelativeLayout? = null
    private var maskFrame: FrameLayout? = null
    private var maskLayout: RelativeLayout? = null


    /**
     * Inflating with this view as root attaches the layout inside this FrameLayout and returns the
     * root, so rootView is this view itself.
     */
    private fun initViews(context: Context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_recommend_view, this)
        itemLayout = rootView?.findViewById(R.id.rl_search_item)
        productIcon = rootView?.findViewById(R.id.iv_product_icon)
        productTitle = rootView?.findViewById(R.id.tv_product_title)
        price = rootView?.findViewById(R.id.tv_price)
        oldPrice = rootView?.findViewById(R.id.tv_price_old)
        priceLabel = rootView?.findViewById(R.id.tv_price_label)
        promotionFlow = rootView?.findViewById(R.id.flow_promotion_flag)
        maskFrame = rootView?.findViewById(R.id.fl_mask)
        maskLayout = rootView?.findViewById(R.id.rl_mask)
        findLeftText = rootView?.findViewById(R.id.find_left_tv)
        unLeftText = rootView?.findViewById(R.id.un_left_tv)
        videoIcon = rootView?.findViewById(R.id.iv_video)

        // The lambdas read listener and model when clicked rather than when created, so they
        // always use the latest bind() even after the card is recycled.
        itemLayout?.setOnClickListener {
            listener?.onProductClick(model)
        }
        addCartLayout = rootView?.findViewById(R.id.rl_add_cart)
        addCartLayout?.setOnClickListener {
            listener?.onAdd2CartClick(model)
        }
    }

    /**
     * Fills the price into the string-resource template, then shrinks the first character of the
     * result to 10sp while the rest keeps the TextView's size.
     */
    private fun formatPrice(string: String) : Spannable{
        val data = String.format(
                context.getString(R.string.recommend_price_no_space),
                string
        )
        val toRemoveColorBuilder = SpannableStringBuilder(data)
        toRemoveColorBuilder.setSpan(
                AbsoluteSizeSpan(DensityUtil.spToPx(context, 10f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return toRemoveColorBuilder
    }
    /**
     * Hiding the overlay on detach means a card that is reattached, such as a recycled list row,
     * starts with its overlay closed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setMaskVisible(false)
    }

    /**
     * Climbs the parent chain recursively and returns the first RecyclerView ancestor, or null
     * when the top is reached without finding one.
     */
    fun findRecyclerParent(view: ViewParent?) : ViewParent? {
        if (view == null) return null
        return if (view is RecyclerView) {
            view
        } else {
            findRecyclerParent(view.parent)
        }
    }

    /**
     * Serializes any object to JSON and reads it back as RecommendModel, so fields are matched by
     * their JSON names. Any exception is swallowed and gives null.
     */
    fun <A> convertModel(modelA: A, bClass: Class<RecommendModel>?): RecommendModel? {
        var b: RecommendModel? = null
        try {
            val gson = Gson()
            b = gson.fromJson(gson.toJson( modelA ), bClass)
        } catch (e: Exception) {
        }
        return b
    }

    /**
     * The exposure event fires even when conversion produced a null model, and in that case no
     * views are updated.
     */
    fun <A> bind(modelA: A, listener: RecommendClickListener?) {
        this.listener = listener
        this.model = convertModel(modelA, RecommendModel::class.java)
        listener?.onPostExposureEvent(this.model)
        this.model?.let { model->
            this.tag = model.skuname
            Glide.with(context).load(model.picurl).into(productIcon!!)
            if (model.isGlobal()) {
                productTitle?.setLabel(false, model.skuname ?: "", R.drawable.base_global_bg)
            } else if (model.isSelf()) {
                productTitle?.setLabel(false, model.skuname ?: "", R.drawable.base_self_bg)
            } else {
                productTitle?.setLabel(false, model.skuname ?: "", 0)
            }

            // Copying the list keeps the insertions and removals below from changing the model's
            // own list.
            val tagList = ArrayList<String>(model.ruleTypeDesc ?: ArrayList())

            // With the cashback flag, the black tag is put first when it is missing. When it is
            // already listed, one copy is moved to the front instead.
            if (model.cashbackFlag == 1) {
                if (!tagList.contains(context.getString(R.string.recommend_black_desc))) {
                    tagList.add(0, context.getString(R.string.recommend_black_desc))
                } else {
                    // remove() deletes only the first occurrence, so if the black tag was listed
                    // twice, one later copy stays in the list.
                    tagList.remove(context.getString(R.string.recommend_black_desc))
                    tagList.add(0, context.getString(R.string.recommend_black_desc))
                }
            }

            // The icon is hidden for a null video as well as an empty one, because null != false
            // is true.
            videoIcon?.visibility = if (model.video?.isEmpty() != false) View.GONE else View.VISIBLE

            // Tags are limited to a 150dp width budget. Tags that do not fit are dropped instead
            // of wrapping.
            bindPromotions(context, promotionFlow, tagList, resources.getDimensionPixelOffset(R.dimen._150dp))
            price?.text = formatPrice(UrlUtils.getUnitYuan(model.sellprice))

            // A price name takes precedence over the struck-through old price. The two are never
            // shown together.
            if (TextUtils.isEmpty(model.itemPriceName)) {
                priceLabel?.visibility = View.GONE
                // The old price is shown only when it is set and higher than the sell price. For
                // example, market 1999 with sell 1999 hides it, while market 2599 with sell 1999
                // shows it.
                if (model.marketprice == 0 || model.marketprice <= model.sellprice) {
                    oldPrice?.visibility = View.GONE
                } else {
                    oldPrice?.visibility = View.VISIBLE
                    // Assigning the flags replaces any other paint flags with only strike-through
                    // and anti-aliasing.
                    oldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    oldPrice?.text = formatPrice(UrlUtils.getUnitYuan(model.marketprice))
                }
            } else {
                oldPrice?.visibility = View.GONE
                priceLabel?.visibility = View.VISIBLE
                priceLabel?.text = model.itemPriceName
            }
        }
    }

    /**
     * A null list returns before removeAllViews, so the tags from the previous bind stay visible.
     * Each tag costs its measured text width plus 15dp. For example, with size 300, tags costing
     * 150 and 130 make a sum of 280 and both show; a third costing 70 makes 350, the loop breaks,
     * and every later tag is dropped.
     */
    private fun bindPromotions(context: Context, promotionFlex: FlexboxLayout?, promotionList: List<String>?, size: Int) {
        if (promotionList == null) return
        promotionFlex?.removeAllViews()
        var sum = 0.0f
        for(it in promotionList) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recommend_promotion, null) as TextView
            // An empty tag is skipped after its view is inflated, so it adds nothing to the
            // running width.
            if (TextUtils.isEmpty(it)) continue
            sum += view.paint.measureText(it) + context.resources.getDimensionPixelOffset(R.dimen._15dp)
            if (sum > size) break
            view.text = it

            if (TextUtils.equals(it, context.getString(R.string.recommend_black_desc))) {
                view.setBackgroundResource(R.drawable.recommend_promotion_black_gold_shape)
                view.setTextColor(context.resources.getColor(R.color._FFD588))
            } else {
                view.setBackgroundResource(R.drawable.recommend_promotion_price_shape)
                view.setTextColor(context.resources.getColor(R.color._FFFFFF))
            }
            promotionFlex?.addView(view)
            // The params are only a FlexboxLayout.LayoutParams once addView has run, which is why
            // the 5dp right margin is set after adding the view.
            val layoutParams = view.layoutParams as FlexboxLayout.LayoutParams
            layoutParams.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen._5dp), 0)
            view.layoutParams = layoutParams
        }
    }

    fun setItemPadding(left: Int, top: Int, right: Int, bottom: Int) {
        itemLayout?.setPadding(left, top, right, bottom)
    }


    fun setAddCartVisible(show: Boolean) {
        addCartLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Uses INVISIBLE, whereas setMask(false) uses GONE. Either one hides the overlay.
     */
    fun setMaskVisible(show: Boolean) {
        maskFrame?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Only direct children of the RecyclerView that are KwRecommendView instances have their
     * overlay hidden. A card wrapped in another view is not found. This card's overlay is then
     * shown and animated.
     */
    fun showActions() {
        val view = findRecyclerParent(parent)
        if (view is RecyclerView) {
            for (child in 0 until view.childCount) {
                if (view.getChildAt(child) is KwRecommendView) {
                    (view.getChildAt(child) as KwRecommendView).setMaskVisible(false)
                    Log.e("child", view.getChildAt(child).tag.toString())
                }
            }
        }
        this.setMaskVisible(true)
        animateIn(findLeftText, unLeftText, maskFrame)
    }


    /**
     * Must be called with true before the overlay can be opened. Calling it with false only hides
     * the frame and leaves any handlers wired earlier in place.
     */
    fun setMask(show: Boolean) {
        if (!show) {
            maskFrame?.visibility = View.GONE
            return
        }

        maskLayout?.visibility = View.VISIBLE
        maskLayout?.setOnClickListener {
            showActions()
        }
        itemLayout?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                showActions()
                return true
            }
        })

        findLeftText?.setOnClickListener {
            val webParams = WebParams()
            // Fills the URL's first placeholder with the sku id and the second with the fixed
            // value "8000".
            val format = String.format(shareUrl, model?.skuid, "8000")
            webParams.setUrl(format)
            // Nothing opens unless both the KidInternal instance and its router exist.
            if (KidInternal.getInstance() != null && KidInternal.getInstance().router != null) {
                KidInternal.getInstance().router.kwOpenRouter(
                    context,
                    "kwh5",
                    webParams.toBundle()
                )
            }
        }

        unLeftText?.setOnClickListener {
            // If this card has no RecyclerView ancestor with an ItemAdapter, the handler returns
            // before any fetch or animation.
            val recyclerView: ViewParent = findRecyclerParent(this.parent) ?: return@setOnClickListener
            if (recyclerView !is RecyclerView) {
                return@setOnClickListener
            }
            if (recyclerView.adapter !is ItemAdapter<*>) {
                return@setOnClickListener
            }
            // getChildAdapterPosition expects this card to be a direct child of the RecyclerView.
            val target1 = recyclerView.getChildAdapterPosition(this)
            val adapter = recyclerView.adapter as ItemAdapter<*>
            val items = adapter.items
            val objAtPos = adapter.getItem(target1)
            // The replacement is fetched only when the item at this position is a RecommendModel,
            // but the exit animation below runs in either case.
            if (objAtPos is RecommendModel) {
                fetchRecommend(target1, items as MutableList<ListItem>?, adapter)
            }

            // The text grows to five times its size and fades out over 500ms. At the end the
            // overlay is hidden and the text's scale and alpha are reset, so the next reveal
            // starts from normal.
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(unLeftText, "scaleX", 1F, 5F),
                ObjectAnimator.ofFloat(unLeftText, "scaleY", 1F, 5F),
                ObjectAnimator.ofFloat(unLeftText, "alpha", 1F, 0F)
            )
            set.setDuration(500)
            set.interpolator = AccelerateDecelerateInterpolator()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    maskFrame?.visibility = View.GONE
                    unLeftText?.scaleY = 1F
                    unLeftText?.scaleX = 1F
                    unLeftText?.alpha = 1F
                }
            })
            set.start()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    fun animateIn(findLeftText: TextView?, unLeftText: TextView?, maskFrame: FrameLayout?) {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(findLeftText, "translationY", 0F, DensityUtil.dpToPx(context, -40.toFloat()).toFloat()),
            ObjectAnimator.ofFloat(unLeftText, "translationY", 0F, DensityUtil.dpToPx(context, 40.toFloat()).toFloat())
        )
        set.setDuration(300)
        set.interpolator = BounceInterpolator()
        set.start()
        if (maskFrame != null) {
            val animator = ViewAnimationUtils.createCircularReveal(
                maskFrame,
                maskFrame.width / 2,
                maskFrame.height/2,
                (maskFrame.height/2).toFloat(),
                Math.hypot(maskFrame.width.toDouble(), maskFrame.height.toDouble()).toFloat()
            )
            animator.interpolator = AccelerateInterpolator()
            animator.setDuration(300)
            animator.start()
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchRecommend(target: Int, items: MutableList<ListItem>?, adapter: ItemAdapter<*>) {
        val params: MutableMap<String, String> = HashMap(8)
        params["pagenum"] = "-1"
        params["pagesize"] = "1"
        if (!TextUtils.isEmpty(KidInternal.getInstance()?.authAccount?.uid) && !TextUtils.isEmpty(KidInternal.getInstance()?.authAccount?.token)) {
            params["uid"] =
                KidInternal.getInstance().authAccount.uid
            params["skey"] =
                KidInternal.getInstance().authAccount.token
        }
        params["source"] = "1"
        params["version"] = "v1"
        params["busiVersion"] = "2"

        val url = String.format(
            "https://recommend.shop.example/recommendsvc/%s",
            "RmdInSelfCenter"
        )
        RetrofitManager.createService(RecommendApi::class.java)
            .postRecommend(url, params)
            .compose ((context as KidBaseActivity).bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model ->
                    val mRecommendModel: RecommendModel = model?.rmdlist?.get(0) ?: return@subscribe
                    // Replaces the entry in the adapter's own list in place, then notifies that
                    // position so the row is rebound with the new model.
                    items?.set(target, mRecommendModel)
                    adapter.notifyItemChanged(target)
                },
                { }) }

    /**
     * Maps view ids to found views in insertion order. Entries are dropped only by clearViewCache.
     */
    private val viewCache: MutableMap<Int, View> =
        LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Finds a child view by id, caching it for later lookups.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Only non-null lookups are cached, so an id that is absent is searched again on every
            // call.
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        /**
         * The two %s placeholders receive the sku id and the store value, in that order.
         */
        const val shareUrl = "https://w.shop.example/my-track/recommend-prod.html?id=%s&storeid=%s&cmd=share&sharetype=0"
    }

}
