/*
 * Shows a horizontal row of feature-entry icons from a CMS model, each with a name and a count
 * badge, along with the sum of all counts and a "more" link. setData checks the model and hides
 * the whole view when it has no list. Otherwise it passes the list to the inner adapter, fills in
 * the total and sets the link. Cells are sized so that five fit across the screen. Both the link
 * and each cell navigate through the Router using links from the model.
 */
package com.quarinex.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.home.R;
import com.quarinex.home.model.Cms4Model52005;
import com.quarinex.router.Router;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

import java.util.ArrayList;
import java.util.List;

import config.CmsDisplayConfig;
import annotation.ModuleId;
import app.common2.DensityUtil;

/**
 * 功能入口模板
 **/
@ModuleId(moduleId = "52005")
public class Cms4View52005 extends LinearLayout implements CmsView, View.OnClickListener {
    private ShadowLayout shadowLayout;
    private RecyclerView recyclerView;
    private CmsIconAdapter mAdapter;
    private Cms4Model52005 cms4Model52005;
    private TextView count;
    private TextView tvCountDesc;
    private TextView tvMore;
    /**
     * Cell width in pixels for five cells. For example, a 1080 px screen at density 3 gives (1080
     * - 144) / 5 = 187.
     */
    int width;

    public Cms4View52005(Context context) {
        this(context, null);
    }

    public Cms4View52005(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52005(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // 48 dp is taken off the screen width before dividing, so the margins around the row are
        // excluded.
        width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 48f)) / 5;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.intelligence_home_cms_template_52005, this);
        shadowLayout = view.findViewById(R.id.shadowLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvCountDesc = view.findViewById(R.id.tv_count_desc);
        count = view.findViewById(R.id.count);
        tvMore = view.findViewById(R.id.tv_more);
        recyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CmsIconAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusable(false);

    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {

    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        // A model of the wrong type leaves the view exactly as it was.
        if (!(model instanceof Cms4Model52005)) {
            return;
        }
        cms4Model52005 = (Cms4Model52005) model;
        Cms4Model52005.DataBean data = cms4Model52005.getData();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A missing data block or list collapses the view to zero size and GONE; an empty list
        // still shows the view with a total of 0.
        if (data == null || data.getList() == null) {
            layoutParams.height = 0;
            layoutParams.width = 0;
            setLayoutParams(layoutParams);
            setVisibility(GONE);
            return;
        }
        List<Cms4Model52005.DataBean.ListBean> list = cms4Model52005.getData().getList();
        mAdapter.setItemList(list);
        // Sums the raw counts without capping. For counts 120 and 5, the header shows 125 while
        // the badges show 99 and 5.
        int total = 0;
        for (Cms4Model52005.DataBean.ListBean bean : list) {
            total = total + bean.getNum();
        }
        count.setText(total + "");
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model's link at click time, so a later setData changes where the link
                // leads.
                Router.getInstance().build(cms4Model52005.getData().getTitle_desc().getLink()).navigation(getContext());
            }
        });
        // Resets the size on each successful bind, undoing a collapse from an earlier empty model.
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        setVisibility(VISIBLE);

    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Inner class because it reads the outer width for each cell.
     */
    public class CmsIconAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        public List<Cms4Model52005.DataBean.ListBean> items;
        public Context context;

        public CmsIconAdapter(Context context) {
            this.context = context;
        }

        public void setItemList(List<Cms4Model52005.DataBean.ListBean> items) {
            this.items = items;
            // A null list becomes empty, so onBindViewHolder can index items without a null check.
            if (items == null) this.items = new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
            RelativeLayout contentLayout = (RelativeLayout) holder.getView(R.id.rl_item_content);
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            // Forces each cell to the width computed in initView, whatever size the item layout
            // declares.
            layoutParams.width = width;
            contentLayout.setLayoutParams(layoutParams);
            ImageView icon = (ImageView) holder.getView(R.id.iv_icon);
            TextView name = (TextView) holder.getView(R.id.tv_icon_name);
            TextView count = (TextView) holder.getView(R.id.tv_icon_count);
            Glide.with(context).load(items.get(position).getIcon()).into(icon);
            name.setText(items.get(position).getName());
            // Badges are capped at 99: a count of 150 shows "99".
            count.setText((items.get(position).getNum() > 99 ? 99 : items.get(position).getNum()) + "");
            // A count of 0 hides the badge entirely.
            count.setVisibility(items.get(position).getNum() == 0 ? GONE : VISIBLE);
            contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the position captured at bind time; if the list changes
                    // without a rebind, this can point to a different item.
                    Router.getInstance().build(items.get(position).getLink()).navigation(context);
                }
            });

        }


        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RecyclerViewHolder.create(context, parent, R.layout.intelligence_home_cms_template_item_52005);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before setItemList runs.
            return items == null ? 0 : items.size();
        }
    }
}
