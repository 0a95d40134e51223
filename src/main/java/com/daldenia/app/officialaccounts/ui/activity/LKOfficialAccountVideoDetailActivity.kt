/*
 * Shows one official-account video with its product carousel, comment, goods and share actions,
 * and share or read counts. The launch intent supplies a topic id and an optional PersonInfo, and
 * bindData asks the presenter for the detail. The presenter calls back into setVideoDetail,
 * setShareSuccess and setZanStatus, which update the cached detail and redraw. That cached detail
 * is the shared state every click handler, count update and share poster reads, so before the
 * first successful load those actions do nothing. Sharing first calls the presenter, then fetches
 * a share key and opens the poster route.
 */
package com.daldenia.app.officialaccounts.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import statusbar.StatusBarUtils
import com.alibaba.fastjson.JSON
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.share.sharekey.ShareKeyResponse
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.quarinex.universalmedia.video.ui.KWVideoPlayerView
import com.daldenia.app.officialaccounts.model.LKVideoDetail
import com.daldenia.app.officialaccounts.model.PersonInfo
import com.daldenia.app.officialaccounts.ui.dialog.LKOfficialAccountCommentDialog
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountVideoDetailContract
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountVideoDetailPresenter
import com.daldenia.component.officialaccounts.R
import com.daldenia.component.garnorex.model.TopicProductInfo
import com.daldenia.component.garnorex.ui.dialog.GarnoRexCurrentChooseGoodsDialog
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.config3.ApiUrls
import ui.PriceFormatter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import router.Route
import support.TrackBuilder
import app.sharekey.ShareKeyRepository
import app.config4.AppConfig
import app.common.TitleBarHelper
import app.common.addLayoutListener
import app.common.hideView
import app.common.loadImage
import app.common.makeVisible
import app.common.setHeight
import common.setOnClick
import app.common.setTextOrDefault
import app.common.setTextOrHide
import app.common2.DeviceUtils
import app.login.UserSession

/**
 * Serves as the presenter's view and as the data source for the goods-choosing dialog, which reads
 * the current products through getCurrentChooseGoodsList.
 */
@Route(path = ["lkofficalaccountvideodetail"])
class LKOfficialAccountVideoDetailActivity : BSBaseActivity<LKOfficialAccountVideoDetailContract.View, LKOfficialAccountVideoDetailPresenter>(),
    LKOfficialAccountVideoDetailContract.View, GarnoRexCurrentChooseGoodsDialog.ChooseGoodsCallback {

    /**
     * Latest detail from the presenter; null until the first non-null setVideoDetail, and click
     * handlers and count updates skip their work while it is null.
     */
    private var detail: LKVideoDetail? = null
    private var adapter: InnerLoopAdapter? = null
    /**
     * Holds the pending share-key request so a new tap or onDestroy can dispose it.
     */
    private var shareKeyDisposable: Disposable? = null
    /**
     * Activity-owned copy of the products handed to the carousel, refilled on each bind.
     */
    private val productList = ArrayList<TopicProductInfo>()

    /**
     * Public getters expose the private keys so callers build the launch intent with the same
     * extra names that initData reads.
     */
    companion object {
        val TOPIC_ID: String
            get() = TOPIC_ID_KEY
        val PERSON_INFO: String
            get() = PERSON_INFO_KEY
        private const val TOPIC_ID_KEY = "topic_id"
        private const val PERSON_INFO_KEY = "person_info"
    }

    override fun getLayoutId(): Int {
        return R.layout.officialaccount_video_detail_layout
    }

    private lateinit var playerView: KWVideoPlayerView
    private lateinit var viewPager: BannerViewPager<TopicProductInfo, InnerViewHolder>
    private lateinit var titleBar: TitleBarLayout
    private lateinit var commentIcon: ImageView
    private lateinit var storeIcon: ImageView
    private lateinit var shareIcon: ImageView
    private lateinit var productNumText: TextView
    private lateinit var commentNumText: TextView
    private lateinit var headAvatar: ImageView
    private lateinit var contentText: TextView
    private lateinit var titleText: TextView
    private lateinit var shareNumText: TextView
    private lateinit var zanNumText: TextView
    override fun createPresenter(): LKOfficialAccountVideoDetailPresenter {
        return LKOfficialAccountVideoDetailPresenter()
    }

    private var topicId: String? = null
    private var personInfo: PersonInfo? = null
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // A missing topic id stays null; performRequest then sends an empty string.
        topicId = intent.getStringExtra(TOPIC_ID)
        val info = intent.getSerializableExtra(PERSON_INFO)
        // personInfo is kept only when the extra really is a PersonInfo; it supplies only the
        // poster description, which falls back to empty.
        if (info != null && info is PersonInfo) {
            personInfo = info
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        performRequest()
    }

    fun performRequest() {
        presenter.loadVideoDetail(topicId ?: "")
    }

    private fun setupBanner() {
        adapter = InnerLoopAdapter()
        viewPager.F(adapter).G(true).k0(true).V(8).j()
    }

    private fun initListener() {
        commentIcon.setOnClick {
            detail?.let {
                LKOfficialAccountCommentDialog.ArgsBuilder()
                    .setMpAccountId(it.account_id ?: 0L)
                    .setTenantId(it.mp_tenant_id?.toInt() ?: 0)
                    .setObjectType(it.source?.toInt() ?: 22)
                    .setObjectId(it.source_id?.toString())
                    .setAvatar(it.avatar)
                    .setName(it.name)
                    .build()
                    .show(supportFragmentManager, null)
            }
        }

        storeIcon.setOnClick {
            // The dialog opens only when the loaded detail has at least one product, matching the
            // icon being hidden otherwise.
            if (detail?.content?.products?.isNotEmpty() == true) {
                GarnoRexCurrentChooseGoodsDialog.Builder().setShowDelete(false).build().show(supportFragmentManager, null)
            }
        }
        // Outside this app config the share icon gets no click handler and bindShareCount shows a
        // read-count icon instead.
        if (AppConfig.isThbApp()) {
            shareIcon.setOnClick {
                detail?.let {
                    // The presenter is notified first; the poster opens only after requestShareKey
                    // finishes, on either its success or error path.
                    presenter.shareVideo(it)
                    requestShareKey()
                }
            }
        }

    }

    private fun bindProducts(productList: List<TopicProductInfo>?) {
        // Null or empty hides the carousel and leaves the old productList contents untouched.
        if (productList.isNullOrEmpty()) {
            viewPager.hideView()
        } else {
            // The parameter shadows the field, so this. refers to the activity-owned list that is
            // cleared and refilled.
            this.productList.clear()
            this.productList.addAll(productList)
            viewPager.z(this.productList)
            viewPager.makeVisible()
        }
    }

    private fun bindVideoDetail(detail: LKVideoDetail?) {
        this.detail = detail
        // Only the first video URL and first cover image are used; playback starts right away.
        playerView.loadVideo(detail?.content?.extend?.video_url?.firstOrNull()?.url, detail?.content?.cover_img?.firstOrNull()?.url, null, null)
        playerView.startPlay()
        val haveProduct = detail?.content?.products?.isNotEmpty() == true
        // takeIf turns an empty list into null so the text falls back to "0"; e.g. 3 products show
        // "3", none show "0".
        productNumText.setTextOrDefault(detail?.content?.products?.takeIf { it.isNotEmpty() }?.size?.toString(), "0")
        // With no products the count and store icon become INVISIBLE, keeping their layout space;
        // nothing here makes them visible again on a later load.
        if (productNumText.visibility != View.INVISIBLE) {
            if (!haveProduct) productNumText.visibility = View.INVISIBLE
        }
        if (storeIcon.visibility != View.INVISIBLE) {
            if (!haveProduct) storeIcon.visibility = View.INVISIBLE
        }
        bindShareCount(detail)
        commentNumText.setTextOrDefault(detail?.comment_count?.toString(), "0")
        headAvatar.loadImage(detail?.avatar, R.drawable.officialaccount_icon_user_avatar)
        contentText.setTextOrHide(detail?.content?.profile)
        titleText.setTextOrHide(detail?.content?.title)
        bindZanCount(detail)
    }

    override fun initView(view: View?) {
        super.initView(view)
        // view must be non-null here; the carousel alone is looked up on the activity rather than
        // on view.
        playerView = view!!.findViewById(R.id.kw_video_player_view)
        viewPager = findViewById(R.id.roll_pager_view)
        titleBar = view.findViewById(R.id.title_bar)
        commentIcon = view.findViewById(R.id.iv_comment)
        storeIcon = view.findViewById(R.id.iv_store)
        shareIcon = view.findViewById(R.id.iv_share)
        productNumText = view.findViewById(R.id.tv_product_num)
        commentNumText = view.findViewById(R.id.tv_comment_num)
        headAvatar = view.findViewById(R.id.iv_head)
        contentText = view.findViewById(R.id.tv_content)
        titleText = view.findViewById(R.id.tv_video_title)
        shareNumText = view.findViewById(R.id.tv_share_num)
        zanNumText = view.findViewById(R.id.tv_zan_num)
        StatusBarUtils.setStatusBarColor(this, titleBar, R.color.transparent, true)
        TitleBarHelper.setupTitleBar(titleBar, this, "童趣视频", null, true)
        // Runs after layout so the comment icon's screen position is known when the gradient mask
        // is sized.
        commentIcon.addLayoutListener {
            //播放器进度条是透明的，遮罩一层渐变背景
            playerView.progressBar.progressbarLayout.background = null
            // Mask height is screen height minus the icon's top; e.g. a 2000 px screen with the
            // icon top at 1600 gives a 400 px mask from there down.
            val locations = IntArray(2)
            it.getLocationOnScreen(locations)
            playerView.progressBar
                .makView.setHeight(DeviceUtils.getScreenHeight() - locations[1]).makeVisible().setBackgroundResource(
                    R.drawable.officialaccout_video_detail_mask_bg
                )
            true
        }
        // Listeners and the banner are set up only after every lateinit view above is assigned,
        // since both touch those fields.
        initListener()
        setupBanner()
    }

    inner class InnerViewHolder(itemView: View) : BaseViewHolder<TopicProductInfo>(itemView) {
        /**
         * A missing price is formatted as 0 and always prefixed with the yuan sign, so the price
         * text is never null.
         */
        override fun f(data: TopicProductInfo?, position: Int, pageSize: Int) {
            g<ImageView>(R.id.iv_product)?.loadImage(data?.picurl)
            g<TextView>(R.id.tv_product_title)?.setTextOrHide(data?.name)
            g<TextView>(R.id.tv_price)?.setTextOrHide("¥" + PriceFormatter.formatPrice(data?.showPrice ?: 0L))
        }
    }

    inner class InnerLoopAdapter : BaseBannerAdapter<TopicProductInfo, InnerViewHolder>() {
        override fun g(viewType: Int): Int {
            return R.layout.lk_official_account_video_detail_product_info
        }

        override fun f(itemView: View?, viewType: Int): InnerViewHolder {
            return InnerViewHolder(itemView!!)
        }

        /**
         * Binding is delegated to the holder so the layout returned by g and the fields filled in
         * f stay in one place.
         */
        override fun i(holder: InnerViewHolder, data: TopicProductInfo?, position: Int, pageSize: Int) {
            holder.f(data, position, pageSize)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and any in-flight share-key request is disposed so its callbacks
        // cannot run after the activity is gone.
        playerView.destroyPlay()
        shareKeyDisposable?.dispose()
    }

    override fun onPause() {
        // Player and carousel are paused here and resumed in onResume, paired with the monitor
        // exit and enter calls for this page.
        super.onPause()
        playerView.pausePlay()
        viewPager.n0()
        Monitor.onMonitorExit(
            this,
            "com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountVideoDetailActivity",
            "com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountVideoDetailActivity", "onPause", false,
            arrayOf<Any>(), null, Void.TYPE, 0, "童趣视频详情页", "150428", "150428",
            "0", arrayOf("param"), arrayOf(""), arrayOf("")
        )
    }

    override fun onResume() {
        super.onResume()
        playerView.resumePlay()
        viewPager.m0()
        Monitor.onMonitorEnter(
            this,
            "com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountVideoDetailActivity",
            "com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountVideoDetailActivity", "onResume", false,
            arrayOf<Any>(), null, Void.TYPE, 0, "童趣视频详情页", "150428", "150428",
            "0", arrayOf("param"), arrayOf(""), arrayOf("")
        )
    }

    private fun extractShareKeyResponse(it: BaseAppEntity<*>): ShareKeyResponse {
        // Unchecked cast: a response whose content is not a ShareKeyResponse throws, and the error
        // lands in onShareKeyError.
        return it.content as ShareKeyResponse
    }

    private fun extractShareKey(it: ShareKeyResponse): String {
        return it.result
    }

    private fun onShareKeyError(activity: LKOfficialAccountVideoDetailActivity, e: Throwable) {
        // On any share-key failure the poster still opens, using the default empty key.
        activity.shareToMiniProgram(activity.detail!!)
    }

    private fun onShareKeyLoaded(activity: LKOfficialAccountVideoDetailActivity, it: String) {
        // An empty key opens nothing, unlike the error path, which shares without a key.
        if (!TextUtils.isEmpty(it)) {
            activity.shareToMiniProgram(activity.detail!!, it)
        }
    }

    private fun requestShareKey() {
        val activity = this
        // Disposing first means repeated taps leave only the newest request able to open a poster.
        shareKeyDisposable?.dispose()
        shareKeyDisposable = ShareKeyRepository().fetchShareKeyWithInfo(
            "0001",
            mapOf("pagelevelid" to "150428")
        )
            .map { response -> extractShareKeyResponse(response) }
            .map { key -> extractShareKey(key) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onShareKeyLoaded(activity, it)
            }, {
                onShareKeyError(activity, it)
            })
    }

    override fun setVideoDetail(detail: LKVideoDetail?) {
        // A null detail is ignored, so the previous content and cached detail stay on screen.
        if (detail != null) {
            bindVideoDetail(detail)
            bindProducts(detail.content?.products)
        }
    }

    override fun setShareSuccess() {
        detail?.let {
            // The count is bumped locally, not reloaded; when bindShareCount shows read_count
            // instead, the increment is stored but not displayed.
            it.share_count = it.share_count + 1
            bindShareCount(it)
        }
    }

    override fun remove(product: Any?) {
    }


    private fun bindZanCount(video: LKVideoDetail?) {
        zanNumText.setTextOrDefault(video?.upvote_count?.toString(), "0")
    }

    private fun bindShareCount(video: LKVideoDetail?) {
        // This branch decides both the icon and whether share_count or read_count is shown.
        val showShareNum = AppConfig.isThbApp()
        if (showShareNum) {
            shareNumText.setTextOrDefault(video?.share_count?.toString(), "0")
        } else {
            shareIcon.setImageResource(R.drawable.officialaccount_icon_read_count)
            shareNumText.setTextOrDefault(video?.read_count?.toString(), "0")
        }
    }

    override fun setZanStatus(checkStatus: Int) {
        detail?.let {
            it.upvote_status = checkStatus
            // Status 1 adds one and any other value subtracts one, floored at zero; e.g. count 0
            // with status 0 gives max(0, -1) = 0.
            it.upvote_count = Math.max(0, if (checkStatus == 1) it.upvote_count + 1 else it.upvote_count - 1)
            bindZanCount(it)
        }
    }

    /**
     * Builds the poster data as a map, serializes it to JSON with fastjson, and passes it under
     * "shareInfo" to the poster route.
     */
    private fun shareToMiniProgram(video: LKVideoDetail, sharekey: String = "") {
        val store_num = UserSession.getInstance().lsLoginInfoModel.platformNum
        val companyNo = UserSession.getInstance().lsLoginInfoModel.deptCode
        // A missing source id becomes an empty string in both the page path and the code URL.
        val video_id: String = video.source_id?.toString() ?: ""
        //视频封面图片
        val imageUrl = video.content?.cover_img?.firstOrNull()?.url ?: ""
        var mPosterInfo = hashMapOf<String, Any>(
            "cmsUrl" to ApiUrls.HostUrls.appBase + "cms/publish/999/lth.json",
            "posterId" to "200",
            "isQRCode" to "0",
            "userName" to "YOUR_MINI_PROGRAM_ORIGINAL_ID",
            "mpType" to "0",
            "imageURL" to imageUrl,
            "mpThemeURL" to (video.content?.share_img_url ?: imageUrl),
            "path" to "/pages/index/index?cmd=lthVideoList&_platform_num=$store_num&topicid=$video_id&bsharekey=$sharekey",
            "shareCodeURL" to "https://minprg3rd.example/minapi/open/v3/getwxacode?scene=0&bus_type=2&code_type=2&cmd=lthVideoList&_platform_num=$store_num&topicid=$video_id&entityid=$companyNo&bsharekey=$sharekey",
            "avatar" to (video.avatar ?: ""),
            "name" to (video.name ?: ""),
            "desc" to (personInfo?.desc ?: ""),
            "track" to TrackBuilder()
                .setPageId("150428")
                .setEventId("800403")
                .setModuleId("800404")
                .putParam("artID", video_id)
                .build()
        )
        // Title and subtitle keys are added only when content exists, so the poster receives no
        // such keys otherwise.
        if (video.content != null) {
            mPosterInfo["title"] = video.content?.title ?: ""
            mPosterInfo["subTitle"] = video.content?.profile ?: ""
        }
        val params = JSON.toJSONString(mPosterInfo)
        val bundle = Bundle()
        bundle.putString("shareInfo", params)
        Router.getInstance().build("posteredith5").with(bundle).navigation(this)
    }

    override fun getCurrentChooseGoodsList(): List<Any> {
        // The goods dialog sees the same list that drives the product count, or an empty list
        // before a detail loads.
        return detail?.content?.products ?: emptyList()
    }

    override fun onGarnoRexCurrentChooseCallback() {
    }
}
