/*
 * Shows material items in a three-column grid and renders picture materials in a compact cell of
 * their own, leaving every other row to the shared base adapter. createRecyclerAdapter computes
 * itemWidth before it builds PicListAdapter. The adapter later reads that width through
 * getItemWidth to size each picture cell. The item decoration adds equal 10dp gaps at both edges
 * and between columns, matching the width formula. For category type "1002", product views get
 * their check, edit, QR and share controls. For every other category, tapping an item routes to
 * the shop detail page.
 */
package com.quarinex.material.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.material.R;
import com.quarinex.material.adapter.BaseMaterialContentRecyclerAdapter;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;
import com.quarinex.router.Router;

import image.listener.ImageLoader2;

import app.common2.DensityUtil;

public class MaterialProductPicListItemFragment extends MaterialCategoryItemFragment {
    /**
     * Pixel width of one picture cell, set in createRecyclerAdapter and read back by the adapter
     * on every bind of a picture row.
     */
    public int itemWidth;


    /**
     * The argument keys written here must match the ones the parent fragment reads back.
     */
    public static Fragment newInstance(String tabId, int provideId, String pid) {
        Fragment fragment = new MaterialProductPicListItemFragment();
        Bundle args = new Bundle();
        args.putString("KEY_TAB_ID", tabId);
        args.putInt("key_provide_id", provideId);
        args.putString("KEY_PID", pid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives each cell the same fixed offsets, so that all gaps, edges included, equal leftRight.
     */
    public final RecyclerView.ItemDecoration createItemDecoration() {
        final int leftRight = DensityUtil.dip2px(10.0f);
        DensityUtil.dip2px(5.0f);
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The Rect is reused between calls, so it is cleared before the new offsets are
                // set.
                outRect.set(0, 0, 0, 0);

                // Assumes the RecyclerView uses a GridLayoutManager, which getLayoutManger
                // supplies.
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = parent.getChildAdapterPosition(view);
                int spanCount = layoutManager.getSpanCount();
                int itemSpanSize = getItemSpanSize(parent, position);
                int spanIndex = getItemSpanIndex(parent, position, spanCount);

                // The column is the adapter position modulo the span count, which matches the grid
                // only while every item takes one span.
                int column = parent.getChildAdapterPosition(view) % spanCount;

                // With leftRight 30px and 3 spans: column 0 gets left 30 and right 10, column 1
                // gets 20 and 20, column 2 gets 10 and 30, so every gap adds up to 30px.
                outRect.left = leftRight - column * leftRight / spanCount;
                outRect.right = (column + 1) * leftRight / spanCount;
                outRect.bottom = leftRight;

            }
        };


    }

    /**
     * The grid check must come before the linear one, because GridLayoutManager is a subclass of
     * LinearLayoutManager. For unknown managers it returns -1.
     */
    public int getItemSpanIndex(@NonNull RecyclerView parent, int childAdapterPosition, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            return spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return childAdapterPosition % spanCount;

        } else if (layoutManager instanceof LinearLayoutManager) {
            return 0;

        } else {
            return -1;

        }
    }

    /**
     * Uses the same check order as getItemSpanIndex. Only a grid can report a span size above 1,
     * and unknown managers give -1.
     */
    public int getItemSpanSize(@NonNull RecyclerView parent, int childAdapterPosition) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            return spanSizeLookup.getSpanSize(childAdapterPosition);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        } else {
            return -1;
        }
    }


    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The screen width minus four 10dp gaps (two edges and two between columns), split over
        // three cells and rounded by adding 0.5. For example, at 1080px with 30px gaps: (1080 -
        // 120) / 3 = 320px.
        itemWidth = (int) ((1.0f * DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(10.0f) * 4) / 3.0f + 0.5f);
        return new PicListAdapter(this, getActivity());
    }


    @Override
    public void setupItemDecoration(RecyclerView rv) {
        rv.addItemDecoration(createItemDecoration());
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_pic_list_item_fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        // Three spans, which the width formula and the decoration both assume.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        return manager;
    }


    /**
     * Takes over only rows that hold picture content and hands every other view type and bind to
     * the base adapter.
     */
    public static class PicListAdapter extends BaseMaterialContentRecyclerAdapter {

        public static final int VIEW_TYPE_PIC = 33554703;
        private final MaterialProductPicListItemFragment fragment;


        public PicListAdapter(MaterialProductPicListItemFragment fragment, android.content.Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void onBindItem(MaterialView view, Material item) {
            // The base bind runs first, so the flags set below override whatever it configured.
            super.onBindItem(view, item);
            if (view instanceof MaterialProductView &&
                    TextUtils.equals(fragment.getMaterialCategoryType(), "1002")) {
                MaterialProductView productView = (MaterialProductView) view;
                productView.setShowCheckProduct(true);
                productView.setShowEditButton(true);
                productView.setShowQrCode(true);
                // Share taps on these product views open the material editor instead of sharing.
                productView.setShareListener(new PicItemClickListener(this, item));

            }
        }


        @Override
        public void onItemClick(Material item, MaterialContent content) {
            // The base click handling always runs. Routing to the detail page is added only
            // outside category "1002".
            super.onItemClick(item, content);

            if (!TextUtils.equals(fragment.getMaterialCategoryType(), "1002")) {
                Bundle args = new Bundle();
                args.putParcelable("KEY_MATERIAL", item);
                args.putInt("key_provide_id", fragment.sourceProvideId);
                Router.getInstance().build("resourse_shop_detail").with(args).navigation(fragment.getActivity());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only a Material whose content_type is 10001 and whose content is a
            // MaterialPicContent gets the picture type. Anything else returns 0 rather than the
            // base adapter's own type.
            Object obj = getDataList().get(position);
            if (obj instanceof Material) {
                Material item = (Material) obj;
                int contentType = item.content_type;
                if (10001 == contentType) {
                    MaterialContent materialContent = item.getMaterialContent();
                    if (materialContent instanceof MaterialPicContent) {
                        return VIEW_TYPE_PIC;
                    }
                }
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderP, int position) {
            Object itemP = getDataList().get(position);
            // Only holders built for VIEW_TYPE_PIC are InnerViewHolder instances, so the casts
            // below rely on getItemViewType having chosen this type.
            if (holderP instanceof InnerViewHolder) {
                try {
                    Material item = (Material) itemP;
                    MaterialPicContent picContent = (MaterialPicContent) item.getMaterialContent();
                    ImageLoader2.loadImage(picContent.image, ((InnerViewHolder) holderP).coverView, null);
                    ((InnerViewHolder) holderP).nameView.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
                    holderP.itemView.setOnClickListener(new ItemClickListener(this, item, picContent));

                    // Works on a new params object built from the current ones. It is applied only
                    // when the width differs, which avoids a layout request on every rebind.
                    ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(holderP.itemView.getLayoutParams());
                    if (params.width!=getItemWidth(fragment)){
                        params.width=getItemWidth(fragment);
                        holderP.itemView.setLayoutParams(params);
                    }

                } catch (Exception e) {
                    super.onBindViewHolder(holderP, position);
                }
            } else {
                super.onBindViewHolder(holderP, position);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Picture rows get the compact material_pic_item layout, and every other type is built
            // by the base adapter.
            if (viewType == VIEW_TYPE_PIC) {
                View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.material_pic_item,
                        parent, false);
                return new InnerViewHolder(itemView);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Sends cell taps through the adapter's onItemClick, so picture cells follow the same
         * click route as the base rows.
         */
        private static class ItemClickListener implements View.OnClickListener {
            private final PicListAdapter adapter;
            private final Material item;
            private final MaterialContent materialContent;

            public ItemClickListener(PicListAdapter adapter, Material item, MaterialContent materialContent) {
                this.adapter = adapter;
                this.item = item;
                this.materialContent = materialContent;
            }

            @Override
            public void onClick(View v) {
                adapter.onItemClick(item, materialContent);
            }
        }

        public static class PicItemClickListener implements MaterialProductView.ShareClickListener {
            private final PicListAdapter adapter;
            private final Material material;

            public PicItemClickListener(PicListAdapter adapter, Material material) {
                this.adapter = adapter;
                this.material = material;
            }

            @Override
            public void onShareClick(View v, MaterialProductContent content, ProductInfoModel product) {
                MaterialApi.openProductMaterialEdit(adapter.context, material, null);
            }
        }
    }

    /**
     * Static accessor used by the nested adapter. It returns 0 until createRecyclerAdapter has
     * run.
     */
    public static int getItemWidth(MaterialProductPicListItemFragment fragment) {
        return fragment.itemWidth;
    }

    /**
     * Looks up the cover and name views once per holder, so binding does not search the view tree
     * again.
     */
    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final TextView nameView;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
