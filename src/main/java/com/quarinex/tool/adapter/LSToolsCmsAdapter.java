/*
 * Supplies CMS-driven rows to a RecyclerView, where each CmsModel's view type decides what gets
 * built. Either the injected CmsViewFactoryImpl2 builds a CmsView, or a plain filler View is made
 * to pad out the screen. At bind time each CmsView gets a fresh listener that loads its images
 * with Glide and routes its clicks through Router, both using the stored context, and then it
 * receives its model. The data list comes from AbsAdapter and is read by position in both
 * getItemViewType and onBindViewHolder.
 */
package com.quarinex.tool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

import app.common.MoneyFormatUtils;

import app.common2.DensityUtil;

import adapter.ListItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSToolsCmsAdapter extends AbsAdapter<CmsModel> {

    /**
     * Decides which view types are CMS views and creates their holders; it is dereferenced in
     * onCreateViewHolder, so it must be set before any holder is created.
     */
    public CmsViewFactoryImpl2 cmsViewFactory;
    public Context context;

    public LSToolsCmsAdapter(Context context,CmsViewFactoryImpl2 cmsViewFactory) {
        this.cmsViewFactory = cmsViewFactory;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CmsModel model = getDataList().get(position);
        // Only holders from the CMS factory are bound; the filler ViewHolder carries no data and
        // is skipped. The cast assumes every RecyclerViewHolder here wraps a CmsView.
        if (holder instanceof RecyclerViewHolder) {
            CmsView itemView = (CmsView) ((RecyclerViewHolder) holder).itemView;
            // A new listener is attached on every bind, replacing the one left from the holder's
            // previous position.
            itemView.setCmsViewListener(new CmsViewListener() {
                @Override
                public void onCmsViewDisplayImage(ImageView imageView, String imageUrl, ImageSizeType imageSizeType, int visibility) {
                    // An empty URL leaves visibility to the value the CmsView passes in, while any
                    // other URL forces the image visible. The Glide request below is issued in
                    // both cases, with the placeholder drawable shown while loading.
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageView.setVisibility(visibility);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }

                    Glide.with(LSToolsCmsAdapter.this.context)
                            .load(imageUrl)
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ls_empty_menu)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }

                @Override
                public void onCmsViewClickListener(CmsModel cmsModel, String action, boolean hasLogin) {
                    // Actions that are empty or lack the substring cmd go through
                    // MoneyFormatUtils.addShareParams first, while an action containing cmd is
                    // routed unchanged.
                    String target = (TextUtils.isEmpty(action) || !action.contains("cmd")) ? MoneyFormatUtils.addShareParams(action) : action;
                    Router.getInstance()
                            .build(target)
                            .navigation(LSToolsCmsAdapter.this.context);
                }

                @Override
                public void onCmsReportEvent(Object eventObject, int event, String title, String code, String elementID) {

                }
            });
            itemView.setData(model, null);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty string is passed as the second argument both to isCmsView and to createView.
        if (cmsViewFactory.isCmsView(viewType, "")) {
            return cmsViewFactory.createView(context, viewType, "");
        }

        View view = new View(parent.getContext());
        // Filler height is screen height minus the height of the child at index getItemCount()-1
        // (0 when no such child is laid out), minus 90dp. Example: 1920px screen, 400px child,
        // 90dp at density 3 = 270px, giving 1250px.
        View lastChild = parent.getChildAt(getItemCount()-1);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.getScreenHeight(context) - ((lastChild != null ? lastChild.getHeight() : 0) + DensityUtil.dip2px(context,90.0f)));
        view.setLayoutParams(lp);

        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own view type drives onCreateViewHolder, so CMS and filler rows are chosen
        // per item.
        return getDataList().get(position).getViewType();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(Context context, ListItem item, int position) {

        }
    }
}
