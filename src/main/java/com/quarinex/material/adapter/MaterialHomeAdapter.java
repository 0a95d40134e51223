/*
 * Drives a home list that mixes banner, channel, notice, help, title and Material entries. Each
 * item's class maps to one of six fixed view types, each type gets its own inflated layout, and
 * onBindViewHolder fills the rows. Channel, help and notice entries open their links through
 * LinkClickListener, which checks the link's status and may re-query privileges or show a
 * no-access dialog before routing. Material rows route by their showtap value, and channel, help
 * and material clicks are also recorded through Monitor. Consecutive MaterialHomeNode rows get a
 * top margin chosen from their shadow flags.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtil;
import app.net.KidInternal;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.view.UpMarqueeView;
import com.quarinex.material.R;
import com.quarinex.material.activity.MaterialMainActivity;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeChannelNode;
import com.quarinex.material.model.home.MaterialHomeHelpNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.material.model.home.MaterialHomeNode;
import com.quarinex.material.model.home.MaterialHomeNoticeNode;
import com.quarinex.material.model.home.MaterialHomeRecommendTempTitleNode;
import com.quarinex.material.view.home.MaterialHomeBannerView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.template.activity.view.CmsViewFake;


import image.listener.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import callback.ConfirmCallback;

public class MaterialHomeAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    public List<Object> items;
    public final Context context;
    /**
     * Six distinct view type values that onCreateViewHolder switches on. Each must stay unique and
     * differ from 0, the default type used for unknown items.
     */
    public final int bannerType =  0x200000 | 0x001F;
    public final int channelType =  0x200000 | 0x002F;
    public final int noticeType =  0x200000 | 0x003F;
    public final int helpType =  0x200000 | 0x004F;
    public final int titleType =  0x200000 | 0x005F;
    public final int materialType =  0x200000 | 0x006F;

    public MaterialHomeAdapter(Context context, List<Object> items) {
        // Keeps the caller's list itself when it is not null, so later addAll and clear calls act
        // on that same list.
        this.items = nonNullList(items);
        this.context = context;
    }

    public void addAll(List<? extends Object> datas) {
        items.addAll(nonNullList(datas));
        notifyDataSetChanged();
    }

    public void replaceAll(List<? extends Object> datas) {
        // Copied first because getDatas returns items itself. Without the copy,
        // replaceAll(getDatas()) would be cleared before addAll reads it, leaving the list empty.
        List<Object> snapshot = new ArrayList<>(nonNullList(datas));
        clear();
        addAll(snapshot);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in this order, so an object matching more than one class takes the first type
        // listed.
        Object data = items.get(position);
        if (data instanceof MaterialHomeBannerNode){
            return bannerType;
        }else if (data instanceof MaterialHomeChannelNode){
            return channelType;
        }else if (data instanceof MaterialHomeNoticeNode){
            return noticeType;
        }else if (data instanceof MaterialHomeHelpNode){
            return helpType;
        }else if (data instanceof MaterialHomeRecommendTempTitleNode){
            return titleType;
        }else if (data instanceof Material){
            return materialType;
        }
        // Any other item gets RecyclerView's default type 0, which onCreateViewHolder turns into a
        // placeholder CmsViewFake row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        Object data = items.get(position);
        // Independent checks rather than an else chain, so the margin step at the end also runs
        // for a node already bound above. Title items have no binding of their own here.
        if (data instanceof Material){
            bindMaterial(holder, (Material) data);
        }
        if (data instanceof MaterialHomeChannelNode){
            bindChannel((MaterialHomeChannelNode)data, holder);
        }
        if (data instanceof MaterialHomeBannerNode){
            // Banner height is (screen width - 2 x the 9dp value) / 2.5. For example, a 1080px
            // screen with dpToPx(9.0f) returning 27 gives (1080 - 54) / 2.5 = 410.4, cast to
            // 410px. Fresh params with 10dp side margins replace the row's params on each bind,
            // and the top-margin step below edits them when it applies.
            int rightMargin = DensityUtil.dpToPx(9.0f);
            int screenWidth = DensityUtil.getScreenWidth(context);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ((screenWidth - rightMargin * 2) / (float) 2.5));
            layoutParams.rightMargin = layoutParams.leftMargin = DensityUtil.dpToPx(10.0f);
            holder.itemView.setLayoutParams(layoutParams);
            MaterialHomeBannerView materialHomeBannerView = (MaterialHomeBannerView) holder.getView(R.id.material_home_banner);
            materialHomeBannerView.setData(((MaterialHomeBannerNode)data));
        }
        if (data instanceof MaterialHomeNoticeNode){
            bindNotice(((MaterialHomeNoticeNode)data), holder);
        }
        if (data instanceof MaterialHomeHelpNode){
            bindHelp((MaterialHomeHelpNode)data, holder);
        }
        if (data instanceof MaterialHomeNode){
            // A margin is applied only when both this row and the one above are MaterialHomeNode,
            // so the first row and rows after other kinds keep whatever top margin they already
            // have.
            if (position > 0 && items.get(position-1) instanceof MaterialHomeNode){
                applyTopMargin(((MaterialHomeNode)data), (MaterialHomeNode)items.get(position-1), holder);
            }
        }
    }

    /**
     * 应用顶部边距
     * @param currentNode
     * @param lastNode
     * @param holder
     */
    public final void applyTopMargin(MaterialHomeNode currentNode, MaterialHomeNode lastNode, @NonNull RecyclerViewHolder holder) {
        // Worked cases: both rows with a shadow give 3.3dp, exactly one gives 6.7dp, and neither
        // gives 10dp; the last branch is reached only when neither has a shadow.
        int topMargin = 0;
        if (currentNode.hasShadow() && lastNode.hasShadow()) {
            topMargin = DensityUtil.dpToPx(holder.itemView.getContext(), 3.3f);
        } else if (currentNode.hasShadow() || lastNode.hasShadow()) {
            topMargin = DensityUtil.dpToPx(holder.itemView.getContext(), 6.7f);
        } else if (!currentNode.hasShadow() || !lastNode.hasShadow()) {
            topMargin = DensityUtil.dpToPx(holder.itemView.getContext(), 10);
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Params are written back only when the margin changes, since setLayoutParams requests
            // a new layout. Rows whose params are not MarginLayoutParams are left untouched.
            if (((ViewGroup.MarginLayoutParams) layoutParams).topMargin != topMargin) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    public final void bindHelp(MaterialHomeHelpNode node, RecyclerViewHolder holder) {
        // The more icon appears only when node.more is non-empty, and a tap routes to that value.
        // An empty or null value hides the icon with GONE.
        if (TextUtils.isEmpty(node.more)) {
            holder.getView(R.id.img_more).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.img_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KidInternal.getInstance().getRouter().kwOpenRouter(context, node.more);
                }
            });
        }
        List<MaterialHomeImageLink> list = node.getList();
        List<ImageView> views = new ArrayList<>(3);
        views.add((ImageView) holder.getView(R.id.image0));
        views.add((ImageView) holder.getView(R.id.image1));
        views.add((ImageView) holder.getView(R.id.image2));

        // Links fill the three image slots in order, and links past the third are ignored. For
        // example, one link fills image0 and makes image1 and image2 INVISIBLE, so they keep their
        // space.
        int size = Math.min(views.size(), list.size());
        int i = 0;
        for (; i < size; i++) {
            ImageView subView = views.get(i);
            subView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(list.get(i).getImage(), subView);
            MaterialHomeImageLink link = list.get(i);
            // Each slot gets its own listener bound to its link, and the click is recorded and
            // routed only after LinkClickListener's status checks pass.
            subView.setOnClickListener(new LinkClickListener(context, link) {
                @Override
                public void onLinkClick(Context context, MaterialHomeImageLink link) {
                    clickHelpItem(link.getText());
                    // 点击回调
                    KidInternal.getInstance().getRouter().kwOpenRouter(context, link.getLink());
                }
            });
        }
        for (; i < views.size(); i++) {
            views.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public final void bindChannel(MaterialHomeChannelNode channelNode, RecyclerViewHolder holder) {
        List<MaterialHomeImageLink> list = channelNode.getList();
        
        // Five fixed slots; links fill them in order, and any link past the fifth is not shown.
        List<View> views = new ArrayList<>(5);
        views.add(holder.getView(R.id.item_sub0));
        views.add(holder.getView(R.id.item_sub1));
        views.add(holder.getView(R.id.item_sub2));
        views.add(holder.getView(R.id.item_sub3));
        views.add(holder.getView(R.id.item_sub4));

        int size = Math.min(views.size(), list.size());
        int i = 0;
        for (; i < size; i++) {
            View subView = views.get(i);
            subView.setVisibility(View.VISIBLE);
            ImageView img = subView.findViewById(R.id.image);
            TextView tvName = subView.findViewById(R.id.tv_title);

            ImageLoader2.loadImage(list.get(i).getImage(), img);
            tvName.setText(list.get(i).getText());

            MaterialHomeImageLink link = list.get(i);
            subView.setOnClickListener(new LinkClickListener(context, link) {
                @Override
                public void onLinkClick(Context context, MaterialHomeImageLink link) {
                    clickChannelItem(link.getText());
                    // 点击回调
                    KidInternal.getInstance().getRouter().kwOpenRouter(context, link.getLink());
                }
            });
        }
        for (; i < views.size(); i++) {
            // Unused slots collapse with GONE when there are more than three links; otherwise they
            // stay INVISIBLE and keep their width. For example, 4 links hide item_sub4 with GONE,
            // while 2 links leave item_sub2 to item_sub4 INVISIBLE.
            views.get(i).setVisibility(list.size() > 3 ? View.GONE : View.INVISIBLE);
        }
    }

    public final void bindMaterial(@NonNull RecyclerViewHolder holder, Material material) {
        // A null or empty name or intro shows as empty text, and the two counts become strings by
        // concatenation with an empty string.
        ImageLoader2.loadImage(material.cover, (ImageView) holder.getView(R.id.img_cover));

        ((TextView) holder.getView(R.id.tv_name)).setText(TextUtils.isEmpty(material.name) ? "" : material.name);
        ((TextView) holder.getView(R.id.tv_desc)).setText(TextUtils.isEmpty(material.intro) ? "" : material.intro);

        ((TextView) holder.getView(R.id.tv_preview_times)).setText("" + material.browse_count);
        ((TextView) holder.getView(R.id.tv_use_times)).setText("" + material.use_count);

        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        // showtap values 1, 2 and 3 each show the badge with its own background and label; any
        // other value hides it with GONE.
        switch (material.showtap) {
            case 1:
                tvType.setBackgroundResource(R.drawable.material_main_type_zx);
                tvType.setText("装修");
                tvType.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvType.setBackgroundResource(R.drawable.material_main_type_sh);
                tvType.setText("卖货");
                tvType.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvType.setBackgroundResource(R.drawable.material_main_type_hb);
                tvType.setText("海报");
                tvType.setVisibility(View.VISIBLE);
                break;
            default:
                tvType.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击回调
                clickMaterialItem(material.product_id);
                // The click is recorded first. Then showtap 2 opens a product preview, 1 routes to
                // decoration_home with the product id as templateid, and 3 routes to posterpreview
                // with the cover; any other value routes nowhere.
                if (material.showtap == 2) {
                    MaterialApi.openProductPreview(context, material, null);
                } else if (material.showtap == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("templateid", material.product_id);
                    Router.getInstance().build("decoration_home").with(bundle).navigation(context);
                } else if (material.showtap == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cover", material.cover);
                    Router.getInstance().build("posterpreview").with(bundle).navigation(context);
                }
            }
        });
    }

    /**
     * Does not notify the RecyclerView; replaceAll relies on the following addAll to call
     * notifyDataSetChanged.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Returns the live items list, not a copy, so edits made through it skip notifyDataSetChanged.
     */
    public List<Object> getDatas() {
        return nonNullList(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case bannerType:
                return RecyclerViewHolder.wrap(context, LayoutInflater.from(context).inflate(R.layout.material_home_banner_item, parent, false));
            case channelType:
                return RecyclerViewHolder.wrap(context, LayoutInflater.from(context).inflate(R.layout.material_main_channel_item, parent, false));
            case noticeType:
                return RecyclerViewHolder.wrap(context, LayoutInflater.from(context).inflate(R.layout.material_main_notice_item, parent, false));
            case helpType:
                return RecyclerViewHolder.wrap(context, LayoutInflater.from(context).inflate(R.layout.material_main_help_item, parent, false));
            case titleType:
                return RecyclerViewHolder.wrap(context, LayoutInflater.from(context).inflate(R.layout.material_main_temp_item_title, parent, false));
            case materialType:
                return RecyclerViewHolder.wrap(context, LayoutInflater.from(context).inflate(R.layout.material_main_temp_item, parent, false));
            default:
                // Unknown types, including the default 0, get a placeholder CmsViewFake row that
                // onBindViewHolder leaves unbound.
                return RecyclerViewHolder.wrap(context, new CmsViewFake(context));
        }
    }

    public final List<Object> nonNullList(List list) {
        return list == null ? new ArrayList<>() : list;
    }

    public void clickMaterialItem(String productId) {
        // String.valueOf turns a null id into the text "null". That text, the raw argument and its
        // type, and this method's class and name all go to Monitor.onMonitorMethod together with
        // fixed labels and codes.
        String[] values = {String.valueOf(productId)};
        Monitor.onMonitorMethod(this, "com.quarinex.material.adapter.MaterialHomeAdapter",
                "com.quarinex.material.adapter.MaterialHomeAdapter", "clickMaterialItem", false, new Object[]{productId},
                new Class[]{String.class}, void.class, 0, "推荐模板", "123107", "250041", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    public void clickHelpItem(String text) {
        // Same recording pattern as clickMaterialItem, with the help item's text as the recorded
        // value.
        String[] values = {String.valueOf(text)};
        Monitor.onMonitorMethod(this, "com.quarinex.material.adapter.MaterialHomeAdapter",
                "com.quarinex.material.adapter.MaterialHomeAdapter", "clickHelpItem", false, new Object[]{text},
                new Class[]{String.class}, void.class, 0, "素材教程", "123107", "250040", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    public void clickChannelItem(String text) {
        // Same recording pattern as clickMaterialItem, with the channel item's text as the
        // recorded value.
        String[] values = {String.valueOf(text)};
        Monitor.onMonitorMethod(this, "com.quarinex.material.adapter.MaterialHomeAdapter",
                "com.quarinex.material.adapter.MaterialHomeAdapter", "clickChannelItem", false, new Object[]{text},
                new Class[]{String.class}, void.class, 0, "快捷区域入口", "123107", "250039", "0",
                new String[]{"param"}, values, new String[]{"$1"});
    }

    public final void bindNotice(MaterialHomeNoticeNode node, RecyclerViewHolder holder) {
        UpMarqueeView marquee = (UpMarqueeView) holder.getView(R.id.marquee);
        // Marquee lines are built from the link texts in list order, so a marquee index points to
        // the link at the same position.
        ArrayList<String> list = new ArrayList<>();
        for (MaterialHomeImageLink link : node.getList()) {
            list.add(link.getText());
        }
        marquee.setMarqueeText(list);
        marquee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An index at or past the list size is ignored, so an empty list makes every click
                // do nothing.
                int index = marquee.getCurrentIndex();
                if (index >= node.getList().size()) {
                    return;
                }
                // A fresh LinkClickListener is built for the clicked link and called directly, so
                // notice clicks pass the same status checks as channel and help clicks.
                new LinkClickListener(context, node.getList().get(index)){
                    @Override
                    public void onLinkClick(Context context, MaterialHomeImageLink link) {
                        KidInternal.getInstance().getRouter().kwOpenRouter(context, link.getLink());
                    }

                }.onClick(v);
            }
        });
    }


    /**
     * Base click handler that checks a link's status before calling onLinkClick; subclasses supply
     * only the routing, and a null link makes the click do nothing.
     */
    public abstract static class LinkClickListener implements View.OnClickListener {
        public Context context;
        public MaterialHomeImageLink link;

        public LinkClickListener(Context context, MaterialHomeImageLink link) {
            this.context = context;
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            if (link == null) {
                return;
            }
            // The activity's privilege list is copied onto the link before getStatus is read, and
            // only when the context is a MaterialMainActivity.
            if (context instanceof MaterialMainActivity) {
                link.setPrivilegeList(((MaterialMainActivity) context).mPrivilegeList);
            }
            // Status 2 inside MaterialMainActivity re-queries privileges, passes this::onClick as
            // the callback and returns without routing. Status 3 shows a no-access dialog when the
            // context is a BSBaseActivity and returns in every context, so onLinkClick never runs
            // for it.
            if (link.getStatus() == 2 && context instanceof MaterialMainActivity) {
                // 重新查询权限后再次处理点击
                ((MaterialMainActivity) context).queryPrivilege(true, this::onClick);
                return;
            } else if (link.getStatus() == 3) {
                if (context instanceof BSBaseActivity) {
                    // The dialog cannot be cancelled, and its confirm and cancel callbacks are
                    // empty, so it carries no follow-up action.
                    BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                            .setTitle("提示")
                            .setMessage("您没有权限访问该功能哦  ，可以向相关管理员申请权限")
                            .setConfirmText("知道了")
                            .setCancelable(false)
                            .setCallback(new ConfirmCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            })
                            .build();
                    dialog.show(((BSBaseActivity) context).getSupportFragmentManager(), null);
                }
                return;
            }
            // Any other status, including a status 2 link outside MaterialMainActivity, goes
            // straight to onLinkClick.
            onLinkClick(context, link);
        }

        public abstract void onLinkClick(Context context, MaterialHomeImageLink link);

    }

}
