/*
 * Shows the recharge records of one rechargeable entry and sends the edited entry back to the list
 * screen. The entry from the "userList" extra goes to the presenter. The submit view asks the
 * presenter for the result, and the presenter returns it through setResultInfo. That method
 * returns the entry and the launch position with RESULT_OK, then closes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosRechargeDetailAdapter;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeDetailContract;
import com.quarinex.pos.presenter.PosRechargeDetailPresenter;

import router.Route;

import app.common.TitleBarHelper;

@Route(path = "rechargeDetail")
public class PosRechargeDetailActivity extends BaseRecyclerRefreshActivity<PosRechargeDetailContract.View, PosRechargeDetailPresenter, PosRechargeModel.RechargeableListBean.RechargeListBean> implements PosRechargeDetailContract.View, PosRechargeDetailContract.Listener {

  @BindView(R2.id.tv_name)
  TextView tvName;

  @BindView(R2.id.tv_title_desc)
  TextView tvTitleDesc;

  /**
   * Only tv_submit is bound to this handler; the id check keeps other views from triggering it.
   */
  @OnClick({R2.id.tv_submit})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_submit) {
      // The presenter replies through setResultInfo with the entry to return.
      getPresenter().updateResultInfo();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.pos_activity_write_off_detail;
  }

  @Override
  public PosRechargeDetailPresenter createPresenter() {
    return new PosRechargeDetailPresenter();
  }

  @BindView(R2.id.tv_submit)
  TextView tvSubmit;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tvName.setText("产品名称：单次婴儿游泳");
    tvTitleDesc.setText("产品信息");
    TitleBarHelper.initTitleBar(getTitleBarLayout(), this, "核销项目选择");
    // The entry reaches the presenter as the launch intent carries it; a missing extra yields
    // null.
    getPresenter().setBundle((PosRechargeModel.RechargeableListBean) getIntent().getSerializableExtra("userList"));
  }

  @Override
  public RecyclerView.Adapter createRecyclerAdapter() {
    // The activity is passed as the adapter's listener for the detail rows.
    return new PosRechargeDetailAdapter(mContext, this);
  }

  @Override
  public void setResultInfo(PosRechargeModel.RechargeableListBean rechargeableListBean) {
    Intent intent = new Intent();
    intent.putExtra("userList", rechargeableListBean);
    // The position is copied from the launch intent, defaulting to 0, so the list screen can
    // update the row that opened this screen.
    intent.putExtra("position", getIntent().getIntExtra("position", 0));
    setResult(RESULT_OK, intent);
    // The result is set before finishing so the list screen's onActivityResult receives it.
    finishActivity();
  }
}
