/*
 * Lets the user edit return quantities and batch assignments for one after-sale product, then
 * sends that product back to the caller. initData reads the info and orderid extras. bindData then
 * pushes info into the view model and queries batch info for the order. The count control and a
 * number input dialog both call updateReturnNum. Tapping a sub item opens the batch setting route
 * with request code 100, and onActivityResult merges its result through replaceBatchInfo. When the
 * view model's save fires, the current info is marked selected and returned as the RESULT_OK extra
 * info.
 */
package com.daldenia.app.pos.returngoods.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ReturnGoodsZuheXiaoqiEditLayoutBinding
import com.quarinex.pos.model.AddBatchInfo
import com.quarinex.pos.model.AfterSaleProductInfo
import com.quarinex.pos.model.QueryBatchInfoResponse
import com.quarinex.router.Router
import com.daldenia.app.pos.returngoods.SubList4ZuheXiaoQiAdapter
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsZuheXiaoQiViewModel
import com.daldenia.component.lkui.view.AppAddSubView
import jp.lorronia.DataBindingConfig
import router.Route
import util.DimenUtils

@Route(path = ["orderreturnchoicemultiplebatch"])
class ReturnGoodsZuHeXiaoQiActivity : JPBaseActivity<ReturnGoodsZuheXiaoqiEditLayoutBinding>() {

    /**
     * Comes from the orderid extra and is empty when that extra is absent; performRequest passes
     * it to queryBatchInfo.
     */
    lateinit var orderId : String

    lateinit var viewModel:ReturnGoodsZuheXiaoQiViewModel

    /**
     * The product as received. It seeds viewModel.info and is also the object passed to
     * updateReturnNum by the plus/minus control, to replaceBatchInfo, and by navigateToBatchEdit.
     */
    lateinit var info : AfterSaleProductInfo

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        viewModel.title.set("选择商品")
        viewModel.info.setValue(info)

        // Returns viewModel.info rather than the info field, so whatever object the view model
        // holds at save time is what the caller receives.
        observeLiveData(viewModel.save) {
            val value = viewModel.info.value
            value?.isSelect = true
            val intent = Intent()
            intent.putExtra("info", value)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Any new info value redraws the whole sub item list, not single rows.
        observeLiveData(viewModel.info) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // Fills queryBatchList, which findBatchInfo later searches by trade id.
        performRequest()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The cast has no fallback, so the caller is expected to supply an info extra.
        this.info = intent.getSerializableExtra("info") as AfterSaleProductInfo
        this.orderId = intent.getStringExtra("orderid") ?: ""
    }


    /**
     * The adapter built in initView gets its own SubItemEventHandler instance. Both instances are
     * inner and act on the same activity state.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, viewModel)
            .putBindingParam(BR.eventHandler, SubItemEventHandler())
    }

    override fun getLayoutId(): Int {
        return R.layout.return_goods_zuhe_xiaoqi_edit_layout
    }

    /**
     * viewModel is lateinit, so this must run before initDataBindConfig or bindData read it.
     */
    override fun initViewModel(): JPBaseViewModel {
        viewModel = createViewModel(ReturnGoodsZuheXiaoQiViewModel::class.java)
        return viewModel
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The divider is a 20dp tall rectangle in the F4F4F4 colour. A vertical
        // DividerItemDecoration uses the drawable's height and stretches it across the item width,
        // so the width of 0 is not used.
        val itemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#F4F4F4"))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSize(0, DimenUtils.dp(20f))
        itemDecoration.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = SubList4ZuheXiaoQiAdapter(mContext, SubItemEventHandler())

        // Plus/minus changes pass the info field, while the dialog path below passes
        // viewModel.info; both go to updateReturnNum.
        binding.addSubView.setOnValueChangeListener(object : AppAddSubView.ValueChangeListener {
            override fun onValueChanged(appAddSubView: AppAddSubView?, newValue: Int) {
                viewModel.request.updateReturnNum(newValue, info!!)
            }

            override fun onCountClick() {
                val callback: AppSimpleInputBottomDialog.ISimpleInputDialogCallback =
                    object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                        override fun onInputDialogCallback(content: String) {
                            viewModel.info.value?.let { it ->
                                content.toIntOrNull()?.let { num -> viewModel.request.updateReturnNum(num, it) }
                            }
                        }
                    }
                AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                    .setTitle("退货数量")
                    .setNumberInput()
                    .setCallback(callback)
                    .create().show(supportFragmentManager, "AppSimpleInputDialog")
            }
        })
    }

    fun performRequest() {
        viewModel.request.queryBatchInfo(orderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK reply with data is handled here whatever the request code. pos defaults to
        // 0 when that extra is absent.
        if (data != null && resultCode == Activity.RESULT_OK) {
            val batchinfo = data.getSerializableExtra("batchinfo") as AddBatchInfo
            val pos = data.getIntExtra("pos", 0)
            viewModel.request.replaceBatchInfo(info, batchinfo, pos)
        }
    }

    /**
     * Inner so it can reach viewModel, info and mContext from the layout and adapter callbacks.
     */
    inner class SubItemEventHandler {
        fun navigateToBatchSetting(
            info: AfterSaleProductInfo, subItemInfo: AfterSaleProductInfo.SubItemInfo,
            position: Int
        ) {
            // Sends the matching batch info, the given product and the row position. Request code
            // 100 routes the reply to onActivityResult.
            val build = Router.getInstance()
                .build("orderreturnsettingbatch")
                .withSerializable("querybatchinfo", findBatchInfo(subItemInfo.tradeId))
                .withSerializable("info", info)
                .withInt("pos", position)
            build.navigation(mContext, 100)
        }

        fun navigateToBatchEdit(
            item: AddBatchInfo, subItemInfo: AfterSaleProductInfo.SubItemInfo,
            parentPos: Int
        ) {
            // Opens the same screen as navigateToBatchSetting but also passes the existing batch
            // entry to edit. It sends the activity's info field and parentPos as pos.
            val build = Router.getInstance()
                .build("orderreturnsettingbatch")
                .withSerializable("querybatchinfo", findBatchInfo(subItemInfo.tradeId))
            build
                .withSerializable("info", info)
                .withInt("pos", parentPos)
                .withSerializable("batchinfo", item)
                .navigation(mContext, 100)
        }

        /**
         * Scans queryBatchList linearly for the first entry whose insideId equals tradeid.
         * TextUtils.equals treats two nulls as equal, so a null tradeid matches an entry with a
         * null insideId. Returns null when the list is unset or empty, or when nothing matches.
         */
        fun findBatchInfo(tradeid: String?): QueryBatchInfoResponse.QueryBatchInfo? {
            if (viewModel.queryBatchList.value.isNullOrEmpty()) {
                return null
            }
            for (i in viewModel.queryBatchList.value!!) {
                if (TextUtils.equals(i.insideId, tradeid)) {
                    return i
                }
            }
            return null
        }

        fun onItemClick(item: AfterSaleProductInfo.SubItemInfo, position: Int) {
            // Does nothing while viewModel.info holds no value.
            viewModel.info.value?.let { it ->
                navigateToBatchSetting(it, item, position)
            }
        }

        /**
         * Leaves the batch number checks to the request object.
         */
        fun refreshData() {
            viewModel.request.validateBatchNumbers()
        }
    }
}
