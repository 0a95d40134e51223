/*
 * Shows the signed-in user's material usage records in a refreshable list. Each row can be opened
 * or deleted. Opening a row logs the click and then routes by the record's showtap value. Deleting
 * goes through DeleteClickListener, a confirm dialog and DeleteConfirmListener, then through
 * requestDeleteMaterial to the presenter. The presenter's results come back through deleteSuccess
 * or deleteError. Page enter and exit events are reported in onResume and onPause.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import statusbar.StatusBarUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.presenter.MaterialRecordContract;
import com.quarinex.material.presenter.MaterialRecordPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.common.GsonUtils;
import app.common.TitleBarHelper;
import app.login.UserSession;
import label.LabelResources;
import image.listener.ImageLoader2;
import util.DateUtils;
import router.Route;

import java.util.HashMap;
import java.util.Map;

@Route(path = "material_record_list")
public class MaterialRecordActivity extends BaseRecyclerRefreshActivity<MaterialRecordContract.View, MaterialRecordPresenter, Material> implements MaterialRecordContract.View {

    public int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.material_recorder_activity;
    }

    @Override
    public MaterialRecordPresenter createPresenter() {
        return new MaterialRecordPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new MaterialRecordAdapter();
    }

    /**
     * Removes the row at the given adapter index. When that leaves the list empty, the state
     * layout switches to its empty view, so the user sees an empty page rather than a blank list.
     */
    @Override
    public void deleteSuccess(int position) {
        ((MaterialRecordAdapter) getRecyclerAdapter()).remove(position);
        if (((MaterialRecordAdapter) getRecyclerAdapter()).getDataList().isEmpty()) {
            getStateLayout().showEmptyView();
        }
    }

    @Override
    public void deleteError(String error) {
        // An empty or null message is dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        String[] values = {""};
        // This exit event mirrors the enter event in onResume: same page name, same ids, same
        // single empty param value.
        Monitor.onMonitorExit(this, "com.quarinex.material.activity.MaterialRecordActivity",
                "com.quarinex.material.activity.MaterialRecordActivity", "onPause", false, new Object[0], null,
                void.class, 0, "使用记录页面", "123110", "123110", "0", new String[]{"param"},
                values, new String[]{""});
    }

    /**
     * Reads the current login session. The result is serialized to JSON and sent as the member_id
     * field of the delete request.
     */
    public final Map<String, Object> buildUserParams() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("member_id", UserSession.getInstance().getLsLoginInfoModel().getcUid());
        map.put("platformId", UserSession.getInstance().getPlatformNum());
        map.put("memberName", UserSession.getInstance().getLsLoginInfoModel().getName());
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] values = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialRecordActivity",
                "com.quarinex.material.activity.MaterialRecordActivity", "onResume", false, new Object[0], null,
                void.class, 0, "使用记录页面", "123110", "123110", "0", new String[]{"param"},
                values, new String[]{""});
    }

    /**
     * Called from onCreate after the base class has set up the layout, because it needs
     * getTitleBarLayout().
     */
    public final void initTitleBar() {
        TitleBarHelper.initTitleBarWithBackPress(getTitleBarLayout(), this, "使用记录", null, true);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.material_status_bg, false);
    }

    /**
     * Runs before the row's navigation, so the click is logged even when showtap has no route.
     */
    public final void trackMaterialItemClick() {
        String[] values = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialRecordActivity",
                "com.quarinex.material.activity.MaterialRecordActivity", "clickMaterialItem", false, new Object[0],
                null, void.class, 0, "点击素材列表", "123110", "250052", "0",
                new String[]{"param"}, values, new String[]{""});
    }

    /**
     * Called by DeleteClickListener before the confirm dialog appears, so the event is logged even
     * when the user cancels.
     */
    public final void trackDeleteMaterial() {
        String[] values = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialRecordActivity",
                "com.quarinex.material.activity.MaterialRecordActivity", "deleteMaterial", false, new Object[0], null,
                void.class, 0, "删除模板", "123110", "250051", "0", new String[]{"param"}, values,
                new String[]{""});
    }

    /**
     * Binds Material records to rows. Each row gets a click route and a delete listener that
     * captures the row's current index.
     */
    public class MaterialRecordAdapter extends AbsAdapter<Material> {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final Material m = getItem(i);
            RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
            ImageView imageView = (ImageView) holder.getView(R.id.iv_cover);
            ImageLoader2.loadImage(m.cover, imageView, null);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            // A null or empty name is shown as an empty string.
            String name = TextUtils.isEmpty(m.name) ? "" : m.name;
            tvName.setText(name);
            TextView tvTime = (TextView) holder.getView(R.id.tv_time);
            tvTime.setText(getResources().getString(R.string.material_update_time, DateUtils.formatTime(m.update_time)));
            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            // The showtap value picks the badge: 1 is decoration, 2 is selling, 3 is poster. Any
            // other value hides the badge. The explicit GONE in default matters because a recycled
            // row may still show a badge from its previous item.
            switch (m.showtap) {
                case 1:
                    tvType.setBackgroundResource(LabelResources.Badge.decorationTagBg);
                    tvType.setText("装修");
                    tvType.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvType.setBackgroundResource(LabelResources.Badge.sellingTagBg);
                    tvType.setText("卖货");
                    tvType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvType.setBackgroundResource(LabelResources.Badge.posterTagBg);
                    tvType.setText("海报");
                    tvType.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvType.setVisibility(View.GONE);
                    break;

            }
            // Routes by the same showtap values as the badge. 2 opens the product preview. 1 opens
            // decoration_home with templateid set to product_id. 3 opens posterpreview with the
            // cover URL. Any other value only logs the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackMaterialItemClick();
                    if (m.showtap == 2) {
                        MaterialApi.openProductPreview(MaterialRecordActivity.this, m, null);
                    } else if (m.showtap == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("templateid", m.product_id);
                        Router.getInstance().build("decoration_home").with(bundle).navigation(MaterialRecordActivity.this.mContext);
                    } else if (m.showtap == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cover", m.cover);
                        Router.getInstance().build("posterpreview").with(bundle).navigation(MaterialRecordActivity.this.mContext);
                    }
                }
            });

            // The index i is fixed at bind time. That index travels to requestDeleteMaterial and
            // is the one removed in deleteSuccess.
            holder.getView(R.id.iv_delete).setOnClickListener(new DeleteClickListener(this, MaterialRecordActivity.this, m, i));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return RecyclerViewHolder.create(MaterialRecordActivity.this, viewGroup, R.layout.material_record_material_item);
        }

    }

    /**
     * Builds two JSON string fields. goods_info holds productId and status "-1", and member_id
     * holds the buildUserParams map. The presenter receives them with the row position.
     */
    public final void requestDeleteMaterial(Material material, int position) {
        Map<String, Object> params = new HashMap<>(16);
        Map<String, Object> map = new HashMap<>(16);
        map.put("productId", material.product_id);
        map.put("status", "-1");
        params.put("goods_info", GsonUtils.toJson2(map));
        params.put("member_id", GsonUtils.toJson2(buildUserParams()));
        mPresenter.deleteRecord(params, position);
    }

}
