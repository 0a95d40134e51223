/*
 * Runs the sale screen for service packages and cards. The route command that opened it picks a
 * groupType of 1, 2 or 3, which is stored on the shared ServiceSalesDataManager singleton. That
 * value decides which panels and toolbar items appear. The view model created in initViewModel is
 * also handed to that manager, and LiveData observers registered in bindData turn its results into
 * dialogs, saved salesperson settings and reloads. The salesperson and member login dialogs report
 * back through listeners into the view model's request and cartRequest, which drive the next step
 * of the sale.
 */
package com.daldenia.app.pos.service.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.config4.AppConfig
import jp.lorronia.DataBindingConfig
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesMainActivityBinding
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.dialog.PosMemberLoginDialog
import com.quarinex.pos.dialog.PosSaleManDialog
import com.quarinex.pos.event.PosSettingEvent
import com.quarinex.pos.event.ReInitEvent
import com.quarinex.pos.exception.NoStorePermissionException
import com.quarinex.pos.model.MemberLoginInfo
import com.quarinex.pos.model.SalesInfo
import com.quarinex.router.Router
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetFragment
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel
import config.ConfigStore
import callback.ConfirmCallback
import ui.callback.TextInputListener
import app.log.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pos.util.PosSettingsHelper
import router.Route
import melnovio.StorePermissionHelper
import navigation.RouteBuilder
import app.login.UserSession

/**
 * Each of the three route paths maps to one groupType in initData. Any other command closes the
 * activity.
 */
@Route(path = ["posservicepackagesell", "posstoredvaluecardssell", "posnamelesscardssell"])
class ServiceSalesMainActivity : JPBaseActivity<ServiceSalesMainActivityBinding>(),
        ServiceSalesPresetFragment.PresetServiceListener, ServiceSalesSelectMenuDialog.OnMenuSelectListener {

    /**
     * This is assigned only in initViewModel, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPageMainViewModel: ServiceSalesMainViewModel

    override fun getLayoutId() = R.layout.service_sales_main_activity

    override fun initDataBindConfig(): DataBindingConfig =
            DataBindingConfig(layoutId)

    /**
     * Stores groupType before initView and initToolBar read it. For example, opening via
     * "posstoredvaluecardssell" sets 2, which shows the preset panel and the gift item.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

        // pageRouterCmd must match a path exactly. Otherwise finishActivity runs without setting
        // groupType.
        when (pageRouterCmd) {
            "posservicepackagesell" -> {
                ServiceSalesDataManager.get().groupType = 1
            }
            "posstoredvaluecardssell" -> {
                ServiceSalesDataManager.get().groupType = 2
            }
            "posnamelesscardssell" -> {
                ServiceSalesDataManager.get().groupType = 3
            }

            else -> finishActivity()
        }
    }

    override fun initView(view: View?) {
        super.initView(view)

        // With no cashier code, the screen finishes and returns early, so no toolbar, fragments or
        // loading are set up.
        if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().code)) {
            showToast("收银员工号为空请重新登陆")
            finish()
            return
        }

        initToolBar()

        showCartFragment()
        val groupType = ServiceSalesDataManager.get().groupType
        // Only groupType 1 and 2 get the preset panel. Type 3 shows the cart alone.
        if (groupType == 1 || groupType == 2) {
            showPresetFragment()
        }
        // The setting model may be null here, and that counts as an empty department code. In that
        // case the user is sent to the settings screen instead of loading. The PosSettingEvent
        // handler resumes loading once a department is saved.
        val posSettingModel = PosSettingsHelper.getPosSettingModel()
        if (TextUtils.isEmpty(posSettingModel?.getDeptCode())) {
            Router.getInstance().build("possetting").navigation(mContext)
        } else {
            mPageMainViewModel.request.loadInit()
        }
    }

    fun initToolBar() {
        with(getBinding().vToolbar) {
            //功能
            setItem(R.drawable.pos_icon_gn, tvOne, R.color.text_color_999999, "功能")
            // Selections made in this menu come back through the OnMenuSelectListener overrides
            // further down.
            setOneClickListener {
                ServiceSalesSelectMenuDialog.Builder()
                        .build()
                        .show(supportFragmentManager, "ServiceSalesSelectMenuDialog")
            }

            //营业员
            setItem(R.drawable.pos_icon_yyy, tvTwo, R.color.text_color_999999, "营业员")
            setTwoClickListener {
                // A null uid with isInit false means cancelling this dialog only dismisses it. No
                // required-salesperson rules apply.
                showSaleManDialog(null, false)
            }

            //赠品发放
            setItem(R.drawable.pos_icon_zpff, tvThree, R.color.text_color_999999, "赠品发放")
            setThreeClickListener {
                // The gift page opens only when the "yjfzp" config flag is true. It receives the
                // member uid and the groupType as a string, for example "2".
                if (ConfigStore.getBoolean("yjfzp", false)) {
                    RouteBuilder.create(AppConfig.getUpgradePageUrl())
                            .setCmd("servicesalesgiftselect")
                            .addParam("keyword", "")
                            .addParam("memberUid", ServiceSalesDataManager.get().uid)
                            .addParam("groupType", ServiceSalesDataManager.get().groupType.toString())
                            .navigate(provideContext())
                } else {
                    showToast("您当前没有赠品发放权限，请先配置权限")
                }
            }
            val groupType = ServiceSalesDataManager.get().groupType
            // The gift item is shown for the same group types that get the preset panel.
            if (groupType == 1 || groupType == 2){
                tvThree.visibility = View.VISIBLE
            }else{
                tvThree.visibility = View.GONE
            }

            setItem(R.drawable.pos_icon_qxjy, tvFour, R.color.text_color_999999, "取消交易")
            setFourCarClickListener {
                BaseConfirmDialog.Builder().setTitle("取消交易")
                        .setMessage("取消交易将清空所有商品")
                        .setCancelable(false)
                        .setCallback(object : ConfirmCallback {
                            override fun onConfirm() {
                                // Confirming calls loadCart(true). Cancelling leaves the cart as
                                // it is.
                                mPageMainViewModel.cartRequest.loadCart(true)
                            }

                            override fun onCancel() {

                            }
                        })
                        .build().show(supportFragmentManager, null)
            }

            setItem(R.drawable.pos_icon_js, tvFive, R.color.text_color_999999, "结算")
            setFiveClickListener(View.OnClickListener {
                // Checkout is blocked while the cart is empty, so navigationCashier never runs
                // with no items.
                if (mPageMainViewModel.cartRequest.isCartEmpty()) {
                    showToast("购物车暂无数据")
                    return@OnClickListener
                }

                navigationCashier()
            })
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)

        // Add-to-cart failures are shown in a dialog with no cancel button, using the error's
        // message.
        observeLiveData(mPageMainViewModel.addCartError) {
            BaseConfirmDialog.Builder()
                    .setShowCancel(false)
                    .setTitle("提示")
                    .setMessage(it.message)
                    .build()
                    .show(supportFragmentManager, null)
        }

        observeLiveData(mPageMainViewModel.memberLoginInfo) {
            // Copies the member uid into the data manager, which is where the gift page and the
            // cashier bundle read it from.
            ServiceSalesDataManager.get().uid = it!!.uid
        }

        // Persists the salesperson name and code. A null value writes empty strings to both keys.
        // The salesperson cancel check later reads "sale_man_1".
        observeLiveData(mPageMainViewModel.saleInfo) {
            if (it == null) {
                ConfigStore.putString("sale_man_1", "")
                ConfigStore.putString("sale_code_1", "")
            } else {
                ConfigStore.putString("sale_man_1", it.name)
                ConfigStore.putString("sale_code_1", it.code)
            }
        }

        observeLiveData(mPageMainViewModel.registerDeviceResponse) {
            // A successful device registration leads to initDeviceInfo through reloadSalesData.
            reloadSalesData()
        }

        observeLiveData(mPageMainViewModel.registerDeviceError) { error ->
            Logger.error("registerDevice", error)

            // A store-permission error gets its own dialog that resets the department. Every other
            // error gets a dialog whose confirm closes the activity.
            if (error is NoStorePermissionException) {
                showNoStorePermissionDialog(error)
                return@observeLiveData
            }

            BaseConfirmDialog.Builder()
                    .setTitle("提示")
                    .setMessage(error.message)
                    .setCancelable(false)
                    .setShowCancel(false)
                    .setConfirmText("确定")
                    .setCallback(object : ConfirmCallback {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            finishActivity()
                        }
                    })
                    .build()
                    .show(supportFragmentManager, null)
        }

        observeLiveData(mPageMainViewModel.showSaleManDialog) {
            // The view model decides when to ask for a salesperson and passes the member uid and
            // whether this is the initial prompt.
            showSaleManDialog(it.uid, it.isInit)
        }

        observeLiveData(mPageMainViewModel.showMemberLoginDialog) {
            showMemberLoginDialog(it.isReLogin)
        }

        observeLiveData(mPageMainViewModel.reInitMember) {
            // reInitMember and ReInitEvent both end in initSaleState.
            mPageMainViewModel.request.initSaleState()
        }
    }

    override fun initLifecycle() {
        super.initLifecycle()
        // The data manager observes this activity's lifecycle, so it sees every lifecycle change
        // of the screen.
        lifecycle.addObserver(ServiceSalesDataManager.get())
    }

    override fun initViewModel(): JPBaseViewModel =
            createViewModel(ServiceSalesMainViewModel::class.java).apply {
                mPageMainViewModel = this
                ServiceSalesDataManager.get().serviceSalesMainViewModel = mPageMainViewModel
            }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: LoginEvent) {
        // A login event restarts loading from loadInit.
        mPageMainViewModel.request.loadInit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reInitEvent: ReInitEvent) {
        mPageMainViewModel.request.initSaleState()
    }

    /**
     * A non-null result applies the salesperson and closes the dialog. A null result shows the
     * message and keeps the dialog open for another try.
     */
    fun showSaleManDialog(uid: String?, isInit: Boolean) {
        val saleManListener = object : PosSaleManDialog.SaleManListener {

            override fun onSalesManResult(resultResponse: SalesInfo?, message: String?, posSaleManDialog: PosSaleManDialog) {
                if (null != resultResponse) {
                    mPageMainViewModel.request.applySaleInfo(resultResponse, isInit)
                    posSaleManDialog.dismissAllowingStateLoss()
                } else {
                    showToast(message)
                }
            }

            override fun onCancel(posSaleManDialog: PosSaleManDialog) {
                // On the initial prompt with mustInputSaleMan set, cancel never closes the dialog.
                // If isUseLastSaleMan is also set, the toast appears only when no salesperson name
                // is saved. Otherwise it always appears. When input is optional, the cart request
                // reloads and the dialog closes.
                if (isInit) {
                    if (mPageMainViewModel.mustInputSaleMan) {
                        // 必须输入营业员时不关闭弹窗
                        if (mPageMainViewModel.isUseLastSaleMan) {
                            if (ConfigStore.getString("sale_man_1", "").isNullOrEmpty()) {
                                showToast("必须输入营业员")
                            }
                            return
                        }
                        showToast("必须输入营业员")
                        return
                    } else {
                        mPageMainViewModel.request.reloadCartRequest()
                    }
                }
                posSaleManDialog.dismissAllowingStateLoss()
            }
        }

        PosSaleManDialog.SaleManDialogBuilder()
                .setTitle("营业员登录")
                .setMessage("请输入营业员工号")
                .setType("text")
                .setLoadingView(this@ServiceSalesMainActivity)
                .setLoginHandler(this@ServiceSalesMainActivity)
                .setCallback(saleManListener)
                .build()
                .show(supportFragmentManager, null)
    }

    fun showMemberLoginDialog(isReLogin: Boolean) {
        // The listener keeps isReLogin and a reference to this activity so it can reach the view
        // model after the dialog returns.
        val memberLoginListener = MemberLoginResultListener(isReLogin, this)

        PosMemberLoginDialog.PosMemberLoginDialogBuilder()
                .setTitle("会员登录")
                .setMessage("请刷卡/输入手机号/卡号/名称")
                .setBaseView(this@ServiceSalesMainActivity)
                .setLoginHandler(this@ServiceSalesMainActivity)
                .setListener(memberLoginListener)
                .build()
                .show(supportFragmentManager, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PosSettingEvent) {
        // Without settings, the screen closes instead of loading with no department.
        if (!event.haveSetting) {
            //未设置营销组织，直接退出
            finishActivity()
            return
        }

        // The model is published and loading restarts only when a department code now exists. An
        // event with settings but an empty code does nothing.
        if (!TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            mPageMainViewModel.posSettings.value = PosSettingsHelper.getPosSettingModel()
            mPageMainViewModel.request.loadInit()
        }
    }

    //选择服务预设
    override fun onPresetServiceSelected(presetServiceItem: ServiceSalesItemModel) {
        // Wraps the single preset in a list and passes the two false flags to addItems as they
        // stand.
        mPageMainViewModel.cartRequest.addItems(supportFragmentManager, listOf<ServiceSalesItemModel>(presetServiceItem), false, false)
    }

    //选择违规单
    override fun onSelectDWGD() {
        // Opens the violation-order screen with 1 and the current groupType.
        ServiceSalesViolationOrderActivity.startActivity(this, 1, ServiceSalesDataManager.get().groupType)
    }

    //会员重新登录
    override fun onSelectHYCXLR() {
        showMemberLoginDialog(true)
    }

    //选择重打小票
    override fun onSelectPrintBill() {
        // The bill number field is prefilled with the last stored bill number and accepts digits
        // only. Confirming fetches that bill's print text.
        PosInputDialog.Builder().setTitle("重打小票")
                .setMessage("请输入订单号")
                .setContent(ConfigStore.getString("service_sale_last_billno", ""))
                .setType("number")
                .setListener(object : TextInputListener {
                    override fun onConfirm(content: String) {
                        mPageMainViewModel.request.fetchPrintText(content)
                    }

                    override fun onCancel() {}
                })
                .build().show(supportFragmentManager, null)
    }

    /**
     * This is a nested class rather than an inner one, so it reaches the view model through the
     * activity reference it is given.
     */
    class MemberLoginResultListener(val isReLogin: Boolean, val activity: ServiceSalesMainActivity) : PosMemberLoginDialog.MemberLoginListener {

        override fun onLoginResult(resultResponse: MemberLoginInfo?, message: String?, posMemberLoginDialog: PosMemberLoginDialog) {
            if (null != resultResponse) {
                // On a first login, the member is applied and then the salesperson prompt may
                // follow for that uid. On a re-login, only the cart's member is changed.
                if (!isReLogin) {
                    activity.mPageMainViewModel.request.applyMemberLogin(resultResponse, false)
                    val uid = resultResponse.uid
                    activity.mPageMainViewModel.request.showSaleManDialogIfNeeded(uid)
                } else {
                    activity.mPageMainViewModel.cartRequest.changeMember(resultResponse)
                }
                posMemberLoginDialog.dismissAllowingStateLoss()
            } else {
                activity.showToast(message)
            }
        }

        override fun onCancel(posMemberLoginDialog: PosMemberLoginDialog) {
            // Cancelling a first login falls back to a guest member so the sale can go on.
            // Cancelling a re-login keeps the current member.
            if (!isReLogin) {
                //非重新登录，设置散户会员
                activity.mPageMainViewModel.request.setGuestMember()
            }
            posMemberLoginDialog.dismissAllowingStateLoss()
        }
    }

    fun reloadSalesData() {
        // Reloading sales data means re-running the view model's device info step.
        mPageMainViewModel.request.initDeviceInfo()
    }

    fun showNoStorePermissionDialog(exception: NoStorePermissionException) {
        BaseConfirmDialog.Builder()
                .setTitle("提示")
                .setMessage(exception.message)
                .setCancelable(false)
                .setShowCancel(false)
                .setConfirmText("确定")
                .setCallback(object : ConfirmCallback {
                    override fun onConfirm() {
                        // Confirming clears the saved department and reopens the settings screen.
                        // On return, the PosSettingEvent handler resumes loading.
                        StorePermissionHelper.clearPosSettingDept()
                        Router.getInstance().build("possetting").navigation(provideContext())
                    }

                    override fun onCancel() {

                    }
                })
                .build().show(supportFragmentManager, null)
    }

    fun navigationCashier() {
        val bundle = Bundle()
        // Session identifiers and the group type come from the data manager. The member info is
        // whatever memberLoginInfo currently holds.
        val sessionModel = ServiceSalesDataManager.get()
        bundle.putString("uid", sessionModel.uid)
        bundle.putString("posid", sessionModel.posid)
        bundle.putString("companyid", sessionModel.companyid)
        bundle.putInt("packageType", sessionModel.groupType)
        bundle.putSerializable("memberinfo", mPageMainViewModel.memberLoginInfo.value)
        Router.getInstance().build("servicesalescashier")
                .with(bundle).navigation(provideContext())
    }

    fun showCartFragment() {
        val bundle = Bundle()
        // Replace swaps out any fragment already in the container, so repeated calls do not stack
        // fragments. Committing with state loss lets it run even after state is saved, at the cost
        // of that commit possibly being lost.
        ServiceSalesCartFragment.open(mContext, bundle).let {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it).commitAllowingStateLoss()
        }

    }

    fun showPresetFragment() {
        val bundle = Bundle()
        // The preset fragment is created through its factory with an empty bundle and placed in
        // its own container, beside the cart.
        ServiceSalesPresetFragment.FACTORY.create(mContext, bundle).let {
            supportFragmentManager.beginTransaction().replace(R.id.fl_preset_container, it).commitAllowingStateLoss()
        }
    }
}
