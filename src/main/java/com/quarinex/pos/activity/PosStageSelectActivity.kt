/*
 * Shows the stages of one gift-sale rule in a list and lets the user set quantities, add or remove
 * stages, and choose gifts per stage. initData copies the rule, posid, uid and index from the
 * launching intent into RuleSelectViewModel, bindData loads the list only if it is empty, and
 * every load goes through performRequest. Gift selection opens the giftselect route with request
 * code 1, onActivityResult swaps in the returned rule, and finishWithResult hands the rule back as
 * RESULT_OK.
 */
package com.quarinex.pos.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.PosStageSelectItemLayoutBinding
import com.quarinex.pos.databinding.PosStageSelectLayoutBinding
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.model.PosGiftSaleResponse
import com.quarinex.pos.model.StageModel
import com.quarinex.pos.mvvm.viewmodel.RuleSelectViewModel
import com.quarinex.router.Router
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView

import cn.udesk.BR

import config.ConfigStore

import pos.util.MoneyDecimal

import ui.callback.TextInputListener

import jp.lorronia.DataBindingConfig

import router.Route

@Route(path = ["stageselect"])
class PosStageSelectActivity : JPBaseActivity<PosStageSelectLayoutBinding>() {
    /**
     * Assigned only in initViewModel; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: RuleSelectViewModel
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("梯度选择")
        // A null listData or a null list counts as empty, so the first bind fetches, while a
        // rebind with rows already in the ViewModel skips the request.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty())
            performRequest()
    }

    fun performRequest() {
        // The single entry for loading stages: bindData and both list callbacks call it, always
        // with the same argument.
        mPageViewModel.request.checkActivity("xxx")
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The cast to a non-null type throws if the extra is missing or of another type.
        val ruleListBean = intent.getSerializableExtra("ruleListBean") as PosGiftSaleResponse.RuleListBean
        mPageViewModel.posGiftSaleResponse.value = ruleListBean
        mPageViewModel.posid.value = intent.getStringExtra("posid")
        mPageViewModel.uid.value = intent.getStringExtra("uid")
        // ruleId is stored in its string form, for example 12 becomes "12".
        mPageViewModel.ruleid.value = "${ruleListBean.ruleId}"
        // Falls back to 0 when the launching intent has no index extra.
        mPageViewModel.position.value = intent.getIntExtra("index", 0)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // The layout receives the ViewModel as vm and a new click handler as click.
        return DataBindingConfig(getLayoutId()).putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, StageSelectClickHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        (getBinding() as PosStageSelectLayoutBinding).recyclerView.setBbsAdapter(StageAdapter(mContext))
            .setRefreshEnabled(false).setLoadMoreEnabled(false)
            .setStartPage(1).setRequestListener(
                object : AbsBBSRecyclerView.BbsRequestListener {
                    // Both callbacks ignore their paging arguments and reload through
                    // performRequest.
                    override fun sendRequestData(isClearData: Boolean, lastItemDataValue: Int) {
                        performRequest()
                    }

                    override fun sendRequestLoadMoreData(lastItemDataValue: Int) {
                        performRequest()
                    }
                }
            ).build()
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(RuleSelectViewModel::class.java)
        return mPageViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 matches the navigation in openGiftSelect; only RESULT_OK with non-null data
        // replaces the rule, so any other result keeps the current one.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val ruleListBean = it.getSerializableExtra("ruleListBean") as PosGiftSaleResponse.RuleListBean
                mPageViewModel.posGiftSaleResponse.value = ruleListBean
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_stage_select_layout
    }

    inner class StageAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<StageModel>(context) {
        /**
         * The only view type this adapter reports, so every row uses the stage item layout.
         */
        @JvmField
        val stageViewType = 131103
        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == stageViewType)
                return R.layout.pos_stage_select_item_layout
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PosStageSelectItemLayoutBinding) {
                // Each row gets its own handler, but every handler acts on the outer activity's
                // mPageViewModel.
                val stageModel = data[dataPosition]
                binding.vm = stageModel
                binding.click = StageSelectClickHandler()
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return stageViewType
        }

        /**
         * Load-more and the footer are off here, as they are on the recycler view.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }
    }

    inner class StageSelectClickHandler {
        //数量
        fun showQuantityDialog(item: StageModel) {
            PosInputDialog.createWithType("提示", "请输入数量", "", "number", object : TextInputListener {
                override fun onConfirm(content: String) {
                    // The text is parsed into a MoneyDecimal and checked against the maxAmount
                    // setting, which defaults to "1000000000". Anything above that limit is
                    // rejected, and so is anything at or below zero. For example, "5" passes and
                    // selectStage gets 5.
                    if ((MoneyDecimal(content).compareTo(
                            MoneyDecimal(ConfigStore.getString("maxAmount", "1000000000"))
                        )) > 0
                    ) {
                        showToast("超过数量异常阀值")
                    } else if (MoneyDecimal(content).compareTo(MoneyDecimal("0")) <= 0) {
                        showToast("数量不可小于或等于0")
                    } else {
                        mPageViewModel.request.selectStage(item, MoneyDecimal(content).toInt())
                    }
                }

                // Cancelling leaves the stage unchanged.
                override fun onCancel() {
                }
            }).show(
                supportFragmentManager, null
            )
        }

        fun removeStage(item: StageModel) {
            mPageViewModel.request.decrementStage(item)
        }

        fun openGiftSelect(item: StageModel) {
            val args = Bundle()
            // onActivityResult reads a returned ruleListBean under this same key.
            args.putSerializable("ruleListBean", mPageViewModel.posGiftSaleResponse.value)
            args.putString("posid", mPageViewModel.posid.value)
            args.putString("uid", mPageViewModel.uid.value)
            // A null position is sent as 0.
            args.putInt("index", mPageViewModel.position.value ?: 0)
            args.putSerializable("stage", item)
            // Request code 1 has to match the check in onActivityResult, or the returned rule is
            // dropped.
            Router.getInstance().build("giftselect").with(args).navigation(
                mContext as Activity, 1
            )
        }

        fun confirmStage(item: StageModel) {
            mPageViewModel.request.incrementStage(item)
        }

        fun finishWithResult() {
            val intent = Intent()
            // Returns the rule in its latest state, including any update from gift selection,
            // under the key initData read it from.
            intent.putExtra("ruleListBean", mPageViewModel.posGiftSaleResponse.value)
            finishActivityForResult(Activity.RESULT_OK, intent)
        }
    }
}
