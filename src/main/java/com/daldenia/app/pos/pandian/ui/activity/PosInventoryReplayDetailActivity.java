/*
 * Shows one recount task's goods rows, each a batch with optional shelf lines, and lets the user
 * edit counts and shelf numbers, add batches, and then save or cancel the task. Both objects come
 * from intent extras in initData, and bindData and initView read them, so initData has to run
 * first. Rows are seeded into the view model by performRequest, and the recycler's own request
 * callback calls the same method. ActionHandler is bound into the layout and handed to the
 * adapter, and its edits change rows in place before recomputing totals. New batches come back
 * from another screen through onActivityResult.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.login.UserSession;
import app.poster.callback.SelectCallback;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosInventoryReplayDetailLayoutBinding;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailCancelRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailSaveRequest;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.adapter.PosInventoryReplayDetailAdapter;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputDialog;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayDetailViewModel;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import util.DateFormatter;
import util.SafeDecimal;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import cn.udesk.BR;
import router.Route;
import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;

@Route(path = "pos_inventory_replay_detail")
public class PosInventoryReplayDetailActivity extends JPBaseActivity<PosInventoryReplayDetailLayoutBinding> {

	/**
	 * Passed to navigation in openExpiryBatch and matched in onActivityResult, so only that
	 * screen's result is turned into a new row.
	 */
	public static final int REQUEST_CODE_EXPIRY_BATCH = 100;

	/**
	 * The task being recounted, whose count amount holds the total that is saved. Rows are edited
	 * in place, and after a batch is added its goods list is the adapter's list.
	 */
	public PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean listBean;
	public PosInventoryReplayDetailAdapter adapter;
	public ActionHandler handler;
	public PosInventoryReplayDetailViewModel viewModel;
	/**
	 * The plan the task belongs to, which supplies department, plan bill number and plan type to
	 * the save request and to isCw.
	 */
	public PosInventoryPlanInfoResponse.ResultBean resultBean;
	/**
	 * isType3 is true when the goods type is "3": status stays 0, no default row is created and
	 * the adapter gets the flag. isCw is true when the plan type is "2" and is forwarded to the
	 * batch screen.
	 */
	public boolean isType3, isCw;

	@Override
	public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle extras) {
		super.initData(savedInstanceState, extras);
		// Both extras are required: without itemInfo, listBean is null and the next line throws a
		// NullPointerException.
		listBean = (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean) getIntent().getSerializableExtra("itemInfo");
		resultBean = (PosInventoryPlanInfoResponse.ResultBean) getIntent().getSerializableExtra("planResultBean");
		isType3 = TextUtils.equals("3", listBean.getGoodsType());
	}

	@Override
	public int getLayoutId() {
		return R.layout.pos_inventory_replay_detail_layout;
	}

	@Override
	public DataBindingConfig initDataBindConfig() {
		return new DataBindingConfig(getLayoutId())
				.putBindingParam(BR.viewModel, viewModel)
				.putBindingParam(BR.handler, handler = new ActionHandler());
	}

	@Override
	public JPBaseViewModel initViewModel() {
		// initDataBindConfig hands this field to the binding, so it must already be assigned when
		// the binding config is built.
		return viewModel = createViewModel(PosInventoryReplayDetailViewModel.class);
	}

	@Override
	public void bindData(@Nullable Bundle savedInstanceState) {
		super.bindData(savedInstanceState);
		viewModel.planNo.set("复盘任务详情");
		viewModel.listItem.setValue(listBean);
		// Type "3" gives 0; any other type gives 4 when shelf results are used and 0 otherwise,
		// e.g. type "1" with shelf results gives 4.
		viewModel.status.set(isType3 ? 0 : (listBean.getUseShelfResult() ? 4 : 0));
		isCw = TextUtils.equals("2", resultBean.getType());

		// Seeds rows only when the view model holds no list yet, so rows already shown are not
		// replaced.
		if (viewModel.dataList.getValue() == null || viewModel.dataList.getValue().getList() == null) {
			performRequest();
		}
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// Paging is turned off, which makes sendRequestData the only path that reloads, and it
		// rebuilds from listBean rather than fetching pages.
		getBinding().bbsRecyclerView
				.setBbsAdapter(adapter = new PosInventoryReplayDetailAdapter(mContext, isType3, handler))
				.setPullRefreshEnabled(false)
				.setLoadMoreEnabled(false)
				.setStartPage(1)
				.setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
					@Override
					public void sendRequestLoadMoreData(int currentPage) {

					}

					@Override
					public void sendRequestData(boolean isRefresh, int currentPage) {
						performRequest();
					}
				}).build();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code, RESULT_OK and a non-null intent must all hold, otherwise the result is
		// ignored.
		if (requestCode == REQUEST_CODE_EXPIRY_BATCH && resultCode == Activity.RESULT_OK && data != null) {
			PosProductDetailBean bean = (PosProductDetailBean) data.getSerializableExtra("result");
			// A batch is only added when no row has the same batch number, expiry date and production date
			boolean isExist = false;
			// The loop does not stop at a match, and TextUtils.equals treats two nulls as equal,
			// so a result with no batch data matches a row that has none.
			for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean entity : adapter.getData()) {
				if (TextUtils.equals(entity.getBatchNum(), bean.getBatchNum())
						&& TextUtils.equals(entity.getExpireDate(), bean.getExpireDate())
						&& TextUtils.equals(entity.getProductDate(), bean.getProductDate()))
					isExist = true;
			}
			if (!isExist) {
				PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean entity = new PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean();
				// The new row starts at "0", so the total is unchanged until its count is edited.
				entity.setCountAmountX("0");
				entity.setBatchVisible(View.VISIBLE);
				entity.setBatchNum(bean.getBatchNum());
				entity.setExpireDate(bean.getExpireDate());
				entity.setProductDate(bean.getProductDate());
				// If both date flags are set, the expiry date is written last and replaces the
				// production date label and value.
				if (listBean.getProductDateIsResult()) {
					entity.setShowDateName("生产日期:");
					entity.setShowDate(DateFormatter.format(bean.getProductDate()));
				}
				if (listBean.getExpireDateIsResult()) {
					entity.setShowDateName("到期日期:");
					entity.setShowDate(DateFormatter.format(bean.getExpireDate()));
				}
				adapter.addData(entity);

				// With shelf results the row count is typed directly in editItemCount. Otherwise
				// one shelf line with an empty number and "0" is added, and saveInventory will
				// refuse it until a shelf number is entered.
				if (listBean.getUseShelfResult()) {
					entity.setShelfData(null);
					entity.setShelfDataVisible(View.GONE);
				} else {
					ArrayList<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean> shelfDataBeans = new ArrayList<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean>();
					shelfDataBeans.add(new PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean("", "0"));
					entity.setShelfData(shelfDataBeans);
					entity.setShelfDataVisible(View.VISIBLE);
				}
				// Points the task at the adapter's list so that a later performRequest republishes
				// the rows added here.
				listBean.setGoodsInfoAppList(adapter.getData());
				adapter.notifyDataSetChanged();
				refreshTotalCount();
			}
		}
	}

	/**
	 * Sums every non-null row's count, e.g. rows "3" and "5" give "8", stores it as the task total
	 * and republishes listBean so the bound views show it.
	 */
	public final void refreshTotalCount() {
		int count = 0;
		for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean entity : adapter.getData()) {
			if (entity != null) {
				count += new SafeDecimal(entity.getCountAmountX()).intValue();
			}
		}
		listBean.setCountAmount("" + count);
		viewModel.listItem.setValue(listBean);
	}

	/**
	 * For each row that has shelf lines, their counts replace the row count, e.g. shelf lines "2"
	 * and "4" make the row "6". Rows without shelf data keep their own count, and the task total
	 * is recomputed afterwards. The loop variable is a row, not the listBean field.
	 */
	public final void refreshShelfTotals() {
		for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean listBean : adapter.getData()) {
			if (listBean != null && listBean.getShelfData() != null) {
				int ordinayAmount = 0;
				for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean shelfDataBean : listBean.getShelfData()) {
					ordinayAmount += new SafeDecimal(shelfDataBean.getCountAmountX()).intValue();
				}
				listBean.setCountAmountX("" + ordinayAmount);
			}
		}
		refreshTotalCount();
	}

	/**
	 * Bound as the layout's handler and given to the adapter, so these methods are called from row
	 * and header views.
	 */
	public class ActionHandler {

		/**
		 * Replaces the task total directly, leaving the rows unchanged. Any later
		 * refreshTotalCount overwrites the typed value with the sum of the rows.
		 */
		public void editAllCount() {
			if(listBean.isAllCountEdit()){
				PosInventoryInputDialog.newInstanceNoFilter("已盘数量", "请输入已盘数量", listBean.getCountAmount(), "number", new SelectCallback() {
					@Override
					public void onSelect(String data) {
						listBean.setCountAmount(data);
						viewModel.listItem.setValue(listBean);
					}
					@Override
					public void onCancel() { }
				}).show(getSupportFragmentManager(),null);
			}
		}

		/**
		 * Sends one entry per row with the task's batch and date flags plus the row's batch and
		 * dates. With no rows it sends one entry holding only the flags and the goods code, so the
		 * batch screen always receives at least one entry.
		 */
		public void openExpiryBatch() {
			PosBaseInventoryBeans posBaseInventoryBeans = new PosBaseInventoryBeans();
			List<PosProductDetailBean> productDetailBeans = new ArrayList<>();
			List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean> goodsInfoAppBeans = adapter.getData();
			if (goodsInfoAppBeans != null && goodsInfoAppBeans.size() > 0) {
				for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean appBean : adapter.getData()) {
					PosProductDetailBean bean = new PosProductDetailBean();
					bean.setBatchNumIs(listBean.getBatchNumIs());
					bean.setBatchNum(appBean.getBatchNum());
					bean.setExpireDateIs(listBean.getExpireDateIs());
					bean.setExpireDate(appBean.getExpireDate());
					bean.setProductDateIs(listBean .getProductDateIs());
					bean.setProductDate(appBean.getProductDate());
					bean.setGoodsCode(listBean.getGoodsCode());
					productDetailBeans.add(bean);
				}
			} else {
				PosProductDetailBean bean = new PosProductDetailBean();
				bean.setBatchNumIs(listBean.getBatchNumIs());
				bean.setExpireDateIs(listBean.getExpireDateIs());
				bean.setProductDateIs(listBean.getProductDateIs());
				bean.setGoodsCode(listBean.getGoodsCode());
				productDetailBeans.add(bean);
			}
			posBaseInventoryBeans.setPosProductDetailBeans(productDetailBeans);
			Router.getInstance().build("pos_expiry_batch")
					.withSerializable("planResultBean", resultBean)
					.withSerializable("resultBean", posBaseInventoryBeans)
					.withBoolean("isCw", isCw)
					.navigation(mContext, REQUEST_CODE_EXPIRY_BATCH);
		}

		/**
		 * The position must be a valid adapter index, otherwise remove throws. Only the task total
		 * needs recomputing, because the remaining rows' shelf sums are unchanged.
		 */
		public void removeItem(int position) {
			adapter.getData().remove(position);
			adapter.notifyDataSetChanged();
			refreshTotalCount();
		}

		/**
		 * Works only when shelf results are used; otherwise a row's count is derived from its
		 * shelf lines by refreshShelfTotals.
		 */
		public void editItemCount(PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean itemData) {
			if (listBean.getUseShelfResult()) {
				PosInventoryInputDialog.newInstanceNoFilter("已盘数量", "请输入已盘数量", itemData.getCountAmountX(), "number", new SelectCallback() {
					@Override
					public void onSelect(String data) {
						itemData.setCountAmountX(data);
						refreshTotalCount();
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onCancel() {

					}
				}).show(getSupportFragmentManager(), null);
			}
		}

		/**
		 * Builds a single item for this task whose ordinary amount is the task total as last
		 * computed or typed. Each row becomes a goods entry that carries its shelf lines.
		 */
		public void saveInventory() {
			LSLoginInfoModel model = UserSession.getInstance().getLsLoginInfoModel();
			PosInventoryReplayDetailSaveRequest request = new PosInventoryReplayDetailSaveRequest();
			request.set_platform_num(UserSession.getInstance().getPlatformNum());
			request.setDeptCode(resultBean.getDeptCode());
			request.setDeptName(resultBean.getDeptName());
			request.setPlanBillNum(resultBean.getPlanBillNum());
			request.setCountManCode(model.getCode());
			request.setCountManName(model.getName());
			request.setMobile(model.getMobile());

			List<PosInventoryReplayDetailSaveRequest.ItemBean> itemBeans = new ArrayList<>();
			PosInventoryReplayDetailSaveRequest.ItemBean bean = new PosInventoryReplayDetailSaveRequest.ItemBean();
			bean.setTaskId(listBean.getTaskId());
			bean.setLocationCode(listBean.getLocationCode());
			bean.setLocationName(listBean.getLocationName());
			bean.setGoodsCode(listBean.getGoodsCode());
			bean.setOrdinaryAmount(listBean.getCountAmount());
			bean.setTaskType(listBean.getTaskType());
			bean.setBillNumber(listBean.getBillNumber());
			List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean> goodsInfoAppBeans = adapter.getData();
			if (goodsInfoAppBeans != null && goodsInfoAppBeans.size() > 0) {
				List<PosInventoryReplayDetailSaveRequest.ItemBean.MultiGoodsInfoFromAppBean> multiGoodsInfoFromAppBeans = new ArrayList<>();
				for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean goodsInfoAppListBean : goodsInfoAppBeans) {
					PosInventoryReplayDetailSaveRequest.ItemBean.MultiGoodsInfoFromAppBean appBean = new PosInventoryReplayDetailSaveRequest.ItemBean.MultiGoodsInfoFromAppBean();
					appBean.setAmount(goodsInfoAppListBean.getCountAmountX());
					appBean.setBatchNum(goodsInfoAppListBean.getBatchNum());
					appBean.setExpireDate(goodsInfoAppListBean.getExpireDate());
					appBean.setProductDate(goodsInfoAppListBean.getProductDate());

					ArrayList<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean> shelfDataBeans = goodsInfoAppListBean.getShelfData();
					if (shelfDataBeans != null && shelfDataBeans.size() > 0) {
						List<PosInventoryReplayDetailSaveRequest.ItemBean.MultiGoodsInfoFromAppBean.ShelfDataBean> shelfDataBeans_request = new ArrayList<>();
						for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean shelfDataBean : shelfDataBeans) {
							// The return leaves saveInventory itself, so one shelf line with an
							// empty number stops the whole save and nothing is sent.
							if (TextUtils.isEmpty(shelfDataBean.getShelfNo())) {
								showToast("货架号不可以为空");
								return;
							}
							PosInventoryReplayDetailSaveRequest.ItemBean.MultiGoodsInfoFromAppBean.ShelfDataBean bean_shelf_data = new PosInventoryReplayDetailSaveRequest.ItemBean.MultiGoodsInfoFromAppBean.ShelfDataBean();
							bean_shelf_data.setAmount(shelfDataBean.getCountAmountX());
							bean_shelf_data.setShelfNo(shelfDataBean.getShelfNo());
							shelfDataBeans_request.add(bean_shelf_data);
						}
						appBean.setShelfData(shelfDataBeans_request);
					}
					multiGoodsInfoFromAppBeans.add(appBean);
				}
				bean.setMultiGoodsInfoFromApp(multiGoodsInfoFromAppBeans);
			}
			itemBeans.add(bean);
			request.setItem(itemBeans);
			// Sending and handling the response are left to the view model's request object.
			viewModel.request.confirmReplay(request);
		}

		public void toggleValidityPeriod() {
			listBean = viewModel.listItem.getValue();
			// Only VISIBLE flips to INVISIBLE; any other value, GONE included, becomes VISIBLE.
			listBean.setValidityPeriodVisible(listBean.getValidityPeriodVisible() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
			viewModel.listItem.setValue(listBean);
		}

		/**
		 * Changes only the shelf number, so no totals are recomputed.
		 */
		public void editShelfNo(PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean itemData) {
			PosInventoryInputDialog.newInstanceNoFilter("货架号", "请输入货架号", itemData.getShelfNo(), "text", new SelectCallback() {
				@Override
				public void onSelect(String data) {
					itemData.setShelfNo(data);
					adapter.notifyDataSetChanged();
				}

				@Override
				public void onCancel() {

				}
			}).show(getSupportFragmentManager(), null);
		}

		public void editShelfCount(PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean itemData) {

			PosInventoryInputDialog.newInstanceNoFilter("已盘数量", "请输入已盘数量", itemData.getCountAmountX(), "number", new SelectCallback() {
				@Override
				public void onSelect(String data) {
					itemData.setCountAmountX(data);
					// Recomputes row counts from shelf lines and then the task total, so one shelf
					// edit propagates to both.
					refreshShelfTotals();
					adapter.notifyDataSetChanged();
				}

				@Override
				public void onCancel() {

				}
			}).show(getSupportFragmentManager(),null);
		}

		/**
		 * The cancel request carries only the platform number and the task id.
		 */
		public void cancelTask() {
			PosInventoryReplayDetailCancelRequest request = new PosInventoryReplayDetailCancelRequest();
			request.set_platform_num(UserSession.getInstance().getPlatformNum());
			request.setTaskId(listBean.getTaskId());
			viewModel.request.cancelReplay(request);
		}

		/**
		 * Both indexes must be valid and the row must have shelf data. Removing the "4" line from
		 * a row with lines "2" and "4" brings the row back to "2".
		 */
		public void removeShelfItem(int position, int shelfDataPosition) {
			adapter.getData().get(position).getShelfData().remove(shelfDataPosition);
			adapter.notifyDataSetChanged();
			refreshShelfTotals();
		}
	}

	public final void performRequest() {
		if(listBean !=null){
			List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean> goodsInfoAppListBeans = listBean.getGoodsInfoAppList();
			// Without shelf results a single row without batch is shown so that a count can be entered
			if (!listBean.getUseShelfResult() && goodsInfoAppListBeans == null && !isType3) {
				goodsInfoAppListBeans = new ArrayList<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean>();
				PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean bean = new PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean();
				bean.setBatchVisible(View.GONE);
				goodsInfoAppListBeans.add(bean);
			}
			// The published list can be null when shelf results are used or the goods type is "3"
			// and the task has no goods list. If listBean is null, nothing is published.
			viewModel.dataList.setValue(new ListDataModel(goodsInfoAppListBeans,true));
		}
	}
}
