/*
 * Drives the recount entry screen for one task item: the bundle supplies the plan bill number and
 * the item, buildInputList turns the item's recorded goods into count rows, and the rows live in
 * the view model's inputListData, where InnerAdapter draws them. Codes typed or scanned go through
 * ClickActions.search, which checks them against the item. Batch goods then pick a batch in a
 * dialog that sets currentProduct; other goods go to applyScannedItem. addItem or continuous
 * scanning adds amounts into a row, found by the current shelf in goodsShelf, and the changed list
 * is posted again. Submission goes through the view model, and a true inputTaskResponse closes the
 * page with a result code.
 */
package com.daldenia.app.pos.pandian.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ConfirmCallback
import click.bindClick
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.pandian.R
import com.quarinex.pandian.databinding.PosRecheckEntryItemLayoutBinding
import com.quarinex.pandian.databinding.PosRecheckInventoryEntryLayoutBinding
import com.quarinex.router.Router
import com.daldenia.app.pos.pandian.model.PosProductDetailBean
import com.daldenia.app.pos.pandian.model.PosRecheckInputModel
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse.RecheckItem
import com.daldenia.app.pos.pandian.ui.dialog.PosExpiryBatchDialog
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputDialog
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputNumDialog
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryEntryViewModel
import app.common.TitleBarHelper
import app.common.hideView
import app.common.makeVisible
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import cn.udesk.BR
import app.common2.DeviceUtils
import app.poster.callback.SelectCallback
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import app.pos.inventory.InventoryCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Route
import statusbar.StatusBarUtils
import util.DateUtils
import keyboard.KeyboardHelper
import util.NumberUtils
import util.SafeDecimal
import java.util.ArrayList

/**
 * POS 复盘商品录入页
 */
@Route(path = ["pos_recheck_inventory_entry"])
class PosRecheckInventoryEntryActivity : JPBaseActivity<PosRecheckInventoryEntryLayoutBinding>() {

    /**
     * Assigned in initViewModel; initDataBindConfig, initView and buildInputList all read it, so
     * it must be set before any of them runs or the lateinit access throws.
     */
    private lateinit var mPageViewModel: PosRecheckInventoryEntryViewModel

    // 页面入参
    private var planBillNum: String? = null
    /**
     * Stays null when the bundle has no RecheckItem under "recheckItem"; buildInputList then posts
     * no rows and search() returns without doing anything.
     */
    private var recheckItem: RecheckItem? = null

    // 当前选中的批次商品
    private var currentProduct: PosProductDetailBean? = null

    // 连扫
    private var continuousScan = false

    // 当前货架号
    private var goodsShelf: String? = null

    /**
     * The same layout id is handed to the DataBindingConfig below.
     */
    override fun getLayoutId(): Int = R.layout.pos_recheck_inventory_entry_layout

    /**
     * The layout gets the view model as vm and a ClickActions as click; code elsewhere reaches the
     * handlers through binding.click.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ClickActions())
    }

    override fun initView(viewRoot: View?) {
        super.initView(viewRoot)

        StatusBarUtils.setStatusBarBackground(this, binding.titleBar, R.drawable.titlebar_gradient_bg, 255, true)
        TitleBarHelper.initTitleBarWithBackPress(binding.titleBar, this, "复盘录入", null, true)

        // Keeps the search bar above the soft keyboard: its bottom margin becomes the keyboard
        // height on show and 0 on hide, and this only happens when its parent gives it
        // RelativeLayout params.
        KeyboardHelper.with(this).setListener(object : KeyboardHelper.KeyboardListener {
            override fun onHide(keyboardHeight: Int) {
                (binding.llSearch.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    bottomMargin = 0
                    binding.llSearch.layoutParams = this
                }
            }

            override fun onShow(keyboardHeight: Int, bottomMargin: Int) {
                (binding.llSearch.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    this.bottomMargin = keyboardHeight
                    binding.llSearch.layoutParams = this
                }
            }
        })

        // Only the digits 0–9 are accepted, so the amount field can't hold a sign or a decimal
        // point; toIntOrNull in addItem parses it.
        binding.etContentNum.keyListener = DigitsKeyListener.getInstance("1234567890")
        // Refresh, load more and the empty view are off; loading goes through InitViewCallback,
        // which posts the rows already held in the view model again.
        binding.recyclerView.withAdapter(InnerAdapter(this)).withRefresh(false).withLoadMore(false).withEmptyViewEnabled(false)
            .withLayoutManager(LinearLayoutManager(this)).withRequestListener(InitViewCallback()).build()

        // Whenever countStarted becomes anything but true, the scan panel is reset to its idle
        // state 300 ms later.
        observeLiveData(mPageViewModel.countStarted) {
            if (it == true) return@observeLiveData
            binding.root.postDelayed({
                resetScanState()
            }, 300L)
        }

        // The page header binds to the task item itself, not to a row.
        binding.setVariable(BR.data, recheckItem)
    }

    override fun initData(argsData: Bundle?, savedInstanceState: Bundle?) {
        super.initData(argsData, savedInstanceState)
        planBillNum = argsData?.getString("planBillNum")
        recheckItem = argsData?.getSerializable("recheckItem") as? RecheckItem

        // Rows are built once here, from the task's goods, before any scan adds to them.
        buildInputList()
    }

    override fun bindData(bundle: Bundle?) {
        super.bindData(bundle)
        // 订阅提交结果
        observeLiveData(mPageViewModel.inputTaskResponse) {
            // Only an exact true closes the page; false or null leaves the page open.
            if (it != true) return@observeLiveData
            // 提交成功, 关闭页面
            setResult(0x6f)
            finish()
        }
        // 搜索输入框触发搜索
        binding.etContentNet.bindClick {
            // The search field's bound click runs the same search() that scan results go through.
            binding.click?.search()
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PosRecheckInventoryEntryViewModel::class.java)
        return mPageViewModel
    }

    /**
     * With countStarted true the page closes at once; otherwise the user must confirm, since
     * unsaved counts would be lost.
     */
    override fun onBackPressed() {
        if (mPageViewModel.countStarted.value == true) {
            finish()
        } else {
            showExitConfirm()
        }
    }

    /**
     * Groups the task's goods into rows. With shelves enabled there is one row per shelf, and
     * goods without a shelf are renamed to shelf "空" in place; otherwise a single row holds every
     * good. Each row's amount is the integer sum of its goods, with unparsable amounts counted as
     * 0. For example, goods (S1, 3), (no shelf, 2) and (S1, 4) give rows S1 = 7 and 空 = 2. With no
     * goods at all there is one empty row: it is marked for display when shelves are on, and
     * otherwise it takes the task's countAmount.
     */
    private fun buildInputList() {
        val recheckItem0 = recheckItem ?: return
        val list = recheckItem0.goodsInfoList
        val tempList = ArrayList<PosRecheckInputModel>()
        if (list.isNullOrEmpty()) {
            val item = PosRecheckInputModel()
            if (mPageViewModel.shelfEnabled.value != true) {
                item.amount = recheckItem0.countAmount
            } else {
                item.isDisplay = true
            }
            tempList.add(item)
        } else {
            if (mPageViewModel.shelfEnabled.value == true) {
                list.forEach { goodInfo ->
                    if (goodInfo.goodsShelf.isNullOrEmpty()) goodInfo.goodsShelf = "空"
                    var item = tempList.firstOrNull { it.goodsShelf == goodInfo.goodsShelf }
                    if (item == null) {
                        item = PosRecheckInputModel()
                        item.goodsShelf = goodInfo.goodsShelf
                        tempList.add(item)
                    }
                    val infoList = item.infoList ?: ArrayList<RecheckItem.GoodsInfo>().also {
                        item.infoList = it
                    }
                    infoList.add(goodInfo)
                    item.amount = ((item.amount?.toIntOrNull() ?: 0) +
                            (goodInfo.amount?.toIntOrNull() ?: 0)).toString()
                }
            } else {
                val item = PosRecheckInputModel()
                list.forEach { goodInfo ->
                    val infoList = item.infoList ?: ArrayList<RecheckItem.GoodsInfo>().also {
                        item.infoList = it
                    }
                    infoList.add(goodInfo)
                    item.amount = ((item.amount?.toIntOrNull() ?: 0) +
                            (goodInfo.amount?.toIntOrNull() ?: 0)).toString()
                }
                tempList.add(item)
            }
        }
        // A new ListDataModel wraps the list so the observers redraw.
        mPageViewModel.inputListData.value = ListDataModel(tempList)
    }

    /**
     * Used for goods without batches. In continuous scan each match adds 1 at once and shows the
     * row's new total; otherwise the amount field is focused and selected so the count can be
     * typed and then added with addItem.
     */
    private fun applyScannedItem(recheckItem: RecheckItem) {
        // 显示连扫模式
        showScanMode(continuousScan)
        binding.tvGoodsName.text = recheckItem.goodsName
        if (continuousScan) {
            binding.tvScanGoodsCount.text = addAmount(1)
            showToast("添加成功！")
        } else {
            focusAndSelect(binding.etContentNum)
        }
    }

    /**
     * All three fields must be equal; two nulls count as equal under Kotlin's ==, so goods without
     * batch data fall into one entry.
     */
    private fun isSameBatch(validDetail: PosProductDetailBean, goodsInfo: RecheckItem.GoodsInfo): Boolean {
        return validDetail.batchNum == goodsInfo.batchNum &&
                      validDetail.expireDate == goodsInfo.expirateDate &&
                      validDetail.productDate == goodsInfo.productDate
    }

    /**
     * Adds amount to the row for the current shelf (goodsShelf, or "空" when none is set), or to
     * the first row when shelves are off. A missing row is created and appended. The change is
     * made directly on the request's input list, which is posted again, and the row's new total is
     * returned: for example, a row at "5" plus 1 returns "6". An unparsable row amount restarts
     * from 0.
     */
    private fun addAmount(amount: Int): String? {
        val inputList = mPageViewModel.request.getInputList()
        val recheckInputModel: PosRecheckInputModel
        if (mPageViewModel.shelfEnabled.value == true) {
            val location = goodsShelf ?: "空"
            var temp = inputList.firstOrNull { it.goodsShelf == location }
            if (temp == null) {
                temp = PosRecheckInputModel()
                temp.goodsShelf = location
                inputList.add(temp)
            }
            temp
        } else {
            var temp = inputList.firstOrNull()
            if (temp == null) {
                temp = PosRecheckInputModel()
                inputList.add(temp)
            }
            temp
        }.also {
            it.amount = ((it.amount?.toIntOrNull() ?: 0) + amount).toString()
            recheckInputModel = it
        }
        mPageViewModel.inputListData.value = ListDataModel(inputList)
        return recheckInputModel.amount
    }

    /**
     * Picks the row just as addAmount does, adds the amount to the row total, and also adds it to
     * the batch entry in that row matching batch number, expiry and production date. A new entry
     * is made for an unseen batch, holding the row's shelf. For example, adding 2 to a row at 5
     * whose matching batch holds 3 leaves the row at 7 and the batch at 5.
     */
    private fun addBatchAmount(amount: Int, validDetail: PosProductDetailBean) {
        val inputList = mPageViewModel.request.getInputList()
        val parentInput: PosRecheckInputModel
        if (mPageViewModel.shelfEnabled.value == true) {
            val location = goodsShelf ?: "空"
            var temp = inputList.firstOrNull { it.goodsShelf == location }
            if (temp == null) {
                temp = PosRecheckInputModel()
                temp.goodsShelf = location
                inputList.add(temp)
            }
            temp
        } else {
            var temp = inputList.firstOrNull()
            if (temp == null) {
                temp = PosRecheckInputModel()
                inputList.add(temp)
            }
            temp
        }.also {
            it.amount = ((it.amount?.toIntOrNull() ?: 0) + amount).toString()
            parentInput = it
        }
        var infoList = parentInput.infoList
        // An empty list is replaced too, which is harmless because nothing in it could match.
        if (infoList.isNullOrEmpty()) {
            infoList = ArrayList()
            parentInput.infoList = infoList
        }
        val batchItem = infoList.firstOrNull { inputItem ->
            isSameBatch(validDetail, inputItem)
        }
        if (batchItem == null) {
            val batchItem = RecheckItem.GoodsInfo()
            batchItem.amount = amount.toString()
            batchItem.batchNum = validDetail.batchNum
            batchItem.productDate = validDetail.productDate
            batchItem.expirateDate = validDetail.expireDate
            batchItem.goodsShelf = parentInput.goodsShelf
            infoList.add(batchItem)
        } else {
            batchItem.amount = ((batchItem.amount?.toIntOrNull() ?: 0) + amount).toString()
        }
        mPageViewModel.inputListData.value = ListDataModel(inputList)
    }

    /**
     * Shows the chosen batch as the goods name over "batch/date". The date is the production date
     * when its flag is "1", else the expiry date when that flag is "1", else none. It is read as
     * yyyyMMdd and shown as yyyy-MM-dd, and a parse failure shows no date. Without a batch number,
     * the slash is left out as well.
     */
    @SuppressLint("SetTextI18n")
    private fun showProductInfo(productDetailBean: PosProductDetailBean) {
        showScanMode(false)
        val dateStr = when {
            "1" == productDetailBean.getProductDateIs() -> {
                productDetailBean.getProductDate()
            }
            "1" == productDetailBean.getExpireDateIs() -> {
                productDetailBean.getExpireDate()
            }
            else -> {
                ""
            }
        }
        val date = try {
            DateUtils.format(DateUtils.parse(dateStr, "yyyyMMdd"), "yyyy-MM-dd")
        } catch (e: Exception) {
            ""
        }
        val batchNum = productDetailBean.getBatchNum().let {
            if (it.isNullOrEmpty()) "" else "$it/"
        }
        binding.tvGoodsName.text = "${productDetailBean.getGoodsName() ?: ""}\n$batchNum$date"
    }

    /**
     * The product panel is always shown; the running-count label and value appear only in
     * continuous-scan mode.
     */
    private fun showScanMode(isScan: Boolean) {
        binding.scanProductInfoLayout.makeVisible()
        if (isScan) {
            binding.tvScanGoodsCountLabel.makeVisible()
            binding.tvScanGoodsCount.makeVisible()
        } else {
            binding.tvScanGoodsCountLabel.hideView()
            binding.tvScanGoodsCount.hideView()
        }
    }

    /**
     * Hides the amount row, because in continuous-scan mode each matching scan adds 1 by itself,
     * and clears the search field for the next code.
     */
    private fun startContinuousScan() {
        continuousScan = true
        binding.llSearch.makeVisible()
        binding.scanProductInfoLayout.hideView()
        binding.llNumber.hideView()
        binding.etContentNet.setText("")
        binding.tvContinuousDesc.makeVisible()
        DeviceUtils.showSoftInput(this, binding.etContentNet)
    }

    /**
     * Returns to the idle state: no chosen batch, continuous scan off, amount preset to 1, empty
     * search field and keyboard on the search field. Both addItem and the countStarted observer
     * end here.
     */
    private fun resetScanState() {
        currentProduct = null
        continuousScan = false
        binding.llSearch.makeVisible()
        binding.scanProductInfoLayout.hideView()
        binding.llNumber.makeVisible()
        binding.etContentNum.setText("1")
        binding.etContentNet.setText("")
        binding.tvContinuousDesc.hideView()
        DeviceUtils.showSoftInput(this, binding.etContentNet)
    }

    /**
     * The dialog only offers closing the page; cancel leaves everything as it was.
     */
    private fun showExitConfirm() {
        BaseConfirmDialog.newInstance(
            "盘点结果未保存，是否取消盘点",
            false,
            object : ConfirmCallback {
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {}
            }
        ).show(supportFragmentManager, "FinishPageDialog")
    }

    /**
     * Takes scan results posted on the event bus. Only those tagged "queryNet", the callbackName
     * that startScan sends, fill the search field and run search(). Events with a null result show
     * a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (event?.scanResult == null) {
            showToast("扫码结果失败")
            return
        }
        if (TextUtils.equals("queryNet", event.h5CallBack)) {
            binding.etContentNet.setText(event.scanResult)
            binding.click?.search()
        }
    }

    /**
     * Selecting all lets the next typed digits replace the old amount; the keyboard is opened 500
     * ms after the focus request.
     */
    private fun focusAndSelect(view: EditText) {
        view.requestFocus()
        view.selectAll()
        view.postDelayed({
            DeviceUtils.showSoftInput(this@PosRecheckInventoryEntryActivity, view)
        }, 500L)
    }

    /**
     * Draws one count row per PosRecheckInputModel. Batch goods also get an expandable nested list
     * of the row's batches.
     */
    inner class InnerAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PosRecheckInputModel>(context) {

        /**
         * The only view type this adapter reports, mapped to the row layout in getLayoutId2.
         */
        private val batchItemViewType = 0x2001f

        override fun bindItem(binding0: ViewDataBinding?, position: Int) {
            if (binding0 !is PosRecheckEntryItemLayoutBinding) return
            binding0.posRecheckTitleLayout.apply {
                // Only the first row shows the column titles.
                if (position == 0) makeVisible() else hideView()
            }
            val inputData = data[position]
            binding0.setVariable(BR.recheckItem, recheckItem)
            binding0.setVariable(BR.pageVM, mPageViewModel)
            binding0.setVariable(BR.data, inputData)
            // A tap on the row amount opens the amount dialog, which replaces the total with the
            // typed value instead of adding to it.
            binding0.tvAmount.setOnClickListener {
                showAmountInput(position, inputData)
            }
            if (recheckItem?.isBatch == true) {
                binding0.llBatchToggle.setOnClickListener {
                    binding0.llInventoryChild.also { recyclerView ->
                        if (binding0.ivArrow.rotation == 180f) {
                            binding0.ivArrow.rotation = 0f
                            recyclerView.hideView()
                        } else {
                            binding0.ivArrow.rotation = 180f
                            recyclerView.makeVisible()
                        }
                    }
                }
                // The nested adapter gets a copy of the batch list, so later changes to infoList
                // show only once the row is bound again.
                binding0.llInventoryChild.adapter = BatchItemAdapter(this@PosRecheckInventoryEntryActivity, this,
                    position, inputData, context, R.layout.pos_recheck_batch_item,
                    ArrayList<RecheckItem.GoodsInfo>().apply { addAll(inputData.infoList ?: emptyList()) })
                binding0.llInventoryChild.apply {
                    // After rebinding, the nested list's visibility follows the arrow, so the row
                    // keeps the open or closed state it showed before.
                    if (binding0.ivArrow.rotation == 180f) {
                        makeVisible()
                    } else {
                        hideView()
                    }
                }
            }
        }

        override fun getLayoutId2(viewType: Int) = if (viewType == batchItemViewType) {
            R.layout.pos_recheck_entry_item_layout
        } else super.getLayoutId2(viewType)

        override fun needLoadMore(): Boolean = false

        override fun isFooterEnabled(): Boolean = false

        /**
         * Every row uses the same type, whatever its position.
         */
        override fun getRealItemViewType(position: Int): Int {
            return batchItemViewType
        }

        /*********************************************************************************************
         * 数量输入
         *********************************************************************************************/
        fun showAmountInput(position: Int, parentInput: PosRecheckInputModel) {
            // The dialog is prefilled with the row's current total, and its answer goes to
            // AmountInputCallback for this row and position.
            PosInventoryInputNumDialog.newInstanceNoFilter("已盘数量", "请输入盘点数量", parentInput.amount,
                "number", AmountInputCallback(parentInput, this@PosRecheckInventoryEntryActivity, position))
                .show(supportFragmentManager, "InputNumDialog")
        }

        /**
         * Same dialog for one batch; GoodsAmountInputCallback then sums the batches back into the
         * row total.
         */
        fun showGoodsAmountInput(position: Int, parentInput: PosRecheckInputModel, childInput: RecheckItem.GoodsInfo) {
            PosInventoryInputNumDialog.newInstanceNoFilter("已盘数量", "请输入盘点数量", childInput.amount,
                "number", GoodsAmountInputCallback(parentInput, childInput, this@PosRecheckInventoryEntryActivity, position))
                .show(supportFragmentManager, "InputNumDialog")
        }
    }

    /**
     * Handlers called from the layout through the click binding and from code through
     * binding.click.
     */
    inner class ClickActions {

        fun startScan() {
            DeviceUtils.hideSoftInput(binding.etContentNet)
            // The scan result comes back through onEventMainThread, tagged with this callbackName.
            Router.getInstance().build("commonscan")
                .withString("callbackName", "queryNet")
                .navigation(mContext)
        }

        /**
         * Trims the entered code and checks it against the task item. A mismatch or an empty entry
         * only shows a toast. Batch goods open the batch dialog, after the InventoryCache list is
         * set to null; other goods go straight to applyScannedItem.
         */
        fun search() {
            val content = binding.etContentNet.text.trim().toString()
            if (TextUtils.isEmpty(content)) {
                showToast("请输入搜索内容")
                return
            }
            val recheckItem = recheckItem ?: return
            // 商品比对
            if (!recheckItem.isMatch(content)) {
                showToast("录入的商品不匹配")
                return
            }
            if (recheckItem.isBatch) {
                InventoryCache.getInstance().setListCar(null)
                DeviceUtils.hideSoftInput(binding.etContentNet)
                showExpiryBatchDialog(recheckItem)
            } else {
                applyScannedItem(recheckItem)
            }
        }

        fun hideSearch() {
            binding.llSearch.hideView()
            DeviceUtils.hideSoftInput(binding.etContentNet)
        }

        fun resetInput() {
            resetScanState()
        }

        fun onScanClick() {
            // Continuous scanning is only for goods without batches, because batch goods need a
            // batch picked for each entry.
            if (recheckItem?.isBatch == true) return
            startContinuousScan()
        }

        fun onLocationClick() {
            showLocationDialog()
        }

        /**
         * The product panel only shows after a match, so a hidden panel means nothing has been
         * chosen. A missing or unparsable amount counts as 0. Batch goods add to the batch in
         * currentProduct, and other goods add to the row total.
         */
        fun addItem() {
            if (!binding.scanProductInfoLayout.isShown) {
                showToast("请选择商品")
                return
            }
            val amount = binding.etContentNum.text.toString().toIntOrNull() ?: 0
            if (recheckItem?.isBatch == true) {
                currentProduct?.also {
                    addBatchAmount(amount, it)
                }
            } else {
                addAmount(amount)
            }
            resetScanState()
            showToast("添加成功！")
        }

        fun submitData() {
            // The result comes back through inputTaskResponse, which bindData observes.
            mPageViewModel.request.submitRecheckItem(planBillNum, recheckItem)
        }

        /**
         * Normalizes the amount text, counting empty as 0, and adds 1, so "4" becomes "5"; the
         * cursor goes to the end.
         */
        fun increaseAmount() {
            with(binding.etContentNum) {
                val originalAmount = text.trim().toString().let {
                    NumberUtils.normalize(it)
                }.let {
                    if (it.isNullOrEmpty()) "0" else it
                }
                setText(SafeDecimal(originalAmount).add(SafeDecimal("1")).toPlainString())
                setSelection(text.length)
                requestFocus()
            }
        }

        /**
         * Subtracts 1 and never goes below zero, so "0" stays "0".
         */
        fun decreaseAmount() {
            with(binding.etContentNum) {
                val originalAmount = text.trim().toString().let {
                    NumberUtils.normalize(it)
                }
                setText(SafeDecimal(originalAmount).subtract(SafeDecimal("1")).max(SafeDecimal("0")).toPlainString())
                setSelection(text.length)
                requestFocus()
            }
        }

        /*********************************************************************************************
         * 货架输入
         *********************************************************************************************/
        fun showLocationDialog() {
            PosInventoryInputDialog.newInstance("货架输入", "请输入货架号", goodsShelf,
                "text", InputFilter.LengthFilter(20), LocationInputCallback(this@PosRecheckInventoryEntryActivity))
                .show(supportFragmentManager, "InputLocationDialog")
        }

        /**
         * Only the first bean the batch dialog returns is used. It becomes currentProduct, the
         * panel shows it and the amount field is focused, ready for addItem. The dialog also gets
         * the item's goods as transformGoodsInfo gives them, both view-model flags (null counts as
         * false) and the current shelf.
         */
        fun showExpiryBatchDialog(recheckItem: RecheckItem) {
            val batchSelect = PosExpiryBatchDialog.SelectCallback { beans ->
                beans.posProductDetailBeans?.firstOrNull()?.let {
                    currentProduct = it
                    focusAndSelect(binding.etContentNum)
                    showProductInfo(it)
                }
            }
            val validProduct = recheckItem.transformGoodsInfo()
            PosExpiryBatchDialog.newInstance(batchSelect, validProduct,
                mPageViewModel.planTypeTwo.value ?: false,
                mPageViewModel.shelfEnabled.value ?: false,
                goodsShelf)
                .show(supportFragmentManager, "PosExpiryBatchDialog")
        }
    }

    /**
     * The list's loader: the rows are built from the task (buildInputList) and kept in the view model, so a load
     * hands the list the rows it holds.
     */
    inner class InitViewCallback : AbsBBSRecyclerView.BbsRequestListener {
        override fun sendRequestData(isRefresh: Boolean, page: Int) {
            // LiveData notifies its observers even when set to the same value, so this redraws the
            // list without changing it.
            mPageViewModel.inputListData.value = mPageViewModel.inputListData.value
        }
    }

    /**
     * The counted amount typed for a row: the row takes it and is drawn again.
     */
    class AmountInputCallback(private val input: PosRecheckInputModel,
                              private val activity: PosRecheckInventoryEntryActivity,
                              private val position: Int) : SelectCallback {
        override fun onSelect(id: String?) {
            // The typed value replaces the row total; in batch rows the batch amounts are not
            // changed by this.
            input.amount = id
            activity.binding.recyclerView.adapter?.notifyItemChanged(position)
        }

        override fun onCancel() {}
    }

    /**
     * The counted amount typed for one batch of a row: the batch takes it, the row's amount becomes the sum of its
     * batches again (as buildInputList sums them), and the row is drawn again.
     */
    class GoodsAmountInputCallback(private val parentInput: PosRecheckInputModel,
                                   private val childInput: RecheckItem.GoodsInfo,
                                   private val activity: PosRecheckInventoryEntryActivity,
                                   private val position: Int) : SelectCallback {
        override fun onSelect(id: String?) {
            childInput.amount = id
            // Unparsable batch amounts count as 0, so batches "2" and "x" make the row total "2".
            parentInput.amount = (parentInput.infoList ?: emptyList<RecheckItem.GoodsInfo>())
                .sumOf { it.amount?.toIntOrNull() ?: 0 }.toString()
            activity.binding.recyclerView.adapter?.notifyItemChanged(position)
        }

        override fun onCancel() {}
    }

    /**
     * The shelf typed in the shelf dialog: what is added next is counted on it.
     */
    class LocationInputCallback(private val activity: PosRecheckInventoryEntryActivity) : SelectCallback {
        override fun onSelect(id: String?) {
            // A null answer clears the shelf, and the next addition then goes to row "空".
            activity.goodsShelf = id
        }

        override fun onCancel() {}
    }

    /**
     * The batches of a counted row of batch goods: each shows its batch number with its date (production date or
     * expiry date, as the goods checks them) and its amount; a tap on the amount asks for a new one.
     */
    class BatchItemAdapter(private val activity: PosRecheckInventoryEntryActivity,
                           private val parentAdapter: InnerAdapter,
                           private val parentPosition: Int,
                           private val parentInput: PosRecheckInputModel,
                           private val context: Context,
                           @LayoutRes private val layoutId: Int,
                           private val list: List<RecheckItem.GoodsInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The holder adds nothing; onBindViewHolder finds the views by id on each bind.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            val date = when {
                activity.recheckItem?.isProductDateEnabled() == true -> item.productDate
                activity.recheckItem?.isExpirateDateEnabled() == true -> item.expirateDate
                else -> null
            }
            holder.itemView.findViewById<TextView>(R.id.tv_recheck_batch).text =
                listOf(item.batchNum, date).filter { !it.isNullOrEmpty() }.joinToString("/")
            holder.itemView.findViewById<TextView>(R.id.tv_recheck_batch_amount).apply {
                text = item.amount
                // The parent position is passed on so the edit redraws the whole parent row,
                // including its total and this nested list.
                setOnClickListener { parentAdapter.showGoodsAmountInput(parentPosition, parentInput, item) }
            }
        }

        override fun getItemCount(): Int = list.size
    }
}
