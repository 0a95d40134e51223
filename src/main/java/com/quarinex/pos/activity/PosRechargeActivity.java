/*
 * Lists rechargeable records in a refreshable list, with the rows and their adapter supplied by
 * the base class and the presenter. The search view passes the text of both search fields to the
 * presenter's setQuery. A detail tap from the adapter opens the "rechargeDetail" route with
 * request code 1. The record and position that come back are handed to the presenter's updateItem,
 * and the title-bar image action opens the "possetting" route.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosRechargeAdapter;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeContract;
import com.quarinex.pos.presenter.PosRechargePresenter;
import com.quarinex.pos.view.PosWriteHeadView;
import com.quarinex.router.Router;

import router.Route;

import app.actionbar.ImageAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

@Route(path = "recharge")
public class PosRechargeActivity extends BaseRecyclerRefreshActivity<PosRechargeContract.View, PosRechargePresenter, PosRechargeModel.RechargeableListBean> implements PosRechargeContract.View, PosRechargeContract.DetailClickListener {

    @BindView(R2.id.search_edit_1)
    EditText search_edit_1;
    @BindView(R2.id.search_edit_2)
    EditText search_edit_2;
    @BindView(R2.id.search_1)
    TextView search_1;

    @BindView(R2.id.v_member)
    PosWriteHeadView vMember;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off;
    }

    @Override
    public PosRechargePresenter createPresenter() {
        return new PosRechargePresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The activity is passed as the adapter's detail click listener, which is how row taps
        // reach setDetailClickListener.
        return new PosRechargeAdapter(mContext, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.initTitleBarWithAction(getTitleBarLayout(), this, "充值记录", new ImageAction(R.drawable.ls_sz) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action view is 50 dp wide and as tall as the title bar.
                return new ViewGroup.LayoutParams(DensityUtil.dpToPx(50), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("possetting").navigation(PosRechargeActivity.this.mContext);
            }
        });
        // Called with null here; its effect is decided inside PosWriteHeadView.
        vMember.setDate(null);
        search_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read only on click and passed as they are, even when empty.
                getPresenter().setQuery(search_edit_1.getText().toString(), search_edit_2.getText().toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning here also skips super.onActivityResult.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only request code 1 matches the detail launch in setDetailClickListener; any other
        // result falls through to super unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            PosRechargeModel.RechargeableListBean user = (PosRechargeModel.RechargeableListBean) data.getSerializableExtra("userList");
            // The position comes back from the detail screen, which copies it from its own launch
            // intent, so it points at the row that was tapped.
            int position = data.getIntExtra("position", 0);
            getPresenter().updateItem(user, position);
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void setDetailClickListener(PosRechargeModel.RechargeableListBean user, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userList", user);
        bundle.putInt("position", position);
        // navigation with request code 1 starts the detail screen for a result, which returns
        // through onActivityResult.
        Router.getInstance().build("rechargeDetail").with(bundle).navigation(this, 1);
    }
}
