/*
 * Shows a list of CmsModel items whose views come from a CmsViewFactoryImpl2, keyed by each
 * model's view type. On bind, each CMS view gets a fresh listener that loads images with Glide and
 * routes clicks through Router, and then it receives its model.
 */
package com.quarinex.home.adapter;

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
import com.quarinex.home.R;
import com.quarinex.router.Router;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

import app.common.MoneyFormatUtils;


import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSHomeAdapter extends AbsAdapter<CmsModel> {

    public CmsViewFactoryImpl2 viewFactory;
    public Context context;

    public LSHomeAdapter(Context context, CmsViewFactoryImpl2 viewFactory) {
        this.viewFactory = viewFactory;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the model reports, so the factory must recognise each type
        // that appears in the data.
        CmsModel cmsModel = getDataList().get(position);
        return cmsModel.getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CmsModel mCmsModel = getDataList().get(position);
        // Holders that are not RecyclerViewHolder instances are left unbound.
        if (holder instanceof RecyclerViewHolder) {
            CmsView cmsView = (CmsView) ((RecyclerViewHolder) holder).itemView;
            cmsView.setCmsViewListener(new CmsViewListener() {

                @Override
                public void onCmsReportEvent(Object param, int eventId, String code, String contentId, String location) {

                }

                @Override
                public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType type, int visibility) {
                    // An empty URL applies the caller's visibility, and any other URL forces the
                    // image visible. The Glide load runs in both cases, with ls_empty_menu as the
                    // placeholder and both source and decoded images kept in the disk cache.
                    if (TextUtils.isEmpty(url)) {
                        imageView.setVisibility(visibility);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    Glide.with(context)
                            .load(url)
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ls_empty_menu)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }

                @Override
                public void onCmsViewClickListener(CmsModel cmsModel, String url, boolean hasLogin) {
                    // A URL that is empty or lacks "cmd" goes through
                    // MoneyFormatUtils.addShareParams before routing; a URL containing "cmd", such
                    // as "x?cmd=open", is routed unchanged.
                    Router.getInstance().build(TextUtils.isEmpty(url) || !url.contains("cmd") ? MoneyFormatUtils.addShareParams(url) : url).navigation(context);
                }
            });
            cmsView.setData(mCmsModel, null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creation goes to the factory only for types that it reports as CMS views.
        if (viewFactory.isCmsView(viewType, "")) {
            return viewFactory.createView(context, viewType, "");
        } else {
            return null;
        }
    }
}
