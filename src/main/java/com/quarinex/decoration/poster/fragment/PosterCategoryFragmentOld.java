/*
 * Shows a list of TemplateInfo passed in the arguments as a three-column grid of tiles, each
 * opening the "posteredit" route. The route also receives the mini-code URL, store name and tag
 * name read from the same arguments. onActivityCreated reads all arguments before it builds the
 * adapter, because the adapter reads the fragment's fields directly. The grid's recycler view is
 * injected by the matching view binding class.
 */
package com.quarinex.decoration.poster.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;
import com.daldenia.app.poster.ui.model.TemplateInfo;
import com.daldenia.component.util.image.AppPauseGlideOnRecyclerScrollListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import image.listener.ImageLoader2;

import app.common2.DensityUtil;

/**
 * 模板类别fragment
 */
@Deprecated
public class PosterCategoryFragmentOld extends BSBaseFragment {

    /**
     * Assigned by PosterCategoryFragmentOld_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public TemplateAdapter adapter;

    /**
     * Replaced by the "list" argument, which may be null; the adapter then reports no items.
     */
    public ArrayList<TemplateInfo> templates = new ArrayList<>();

    public GridLayoutManager gridLayoutManager;

    public String miniCodeUrl;

    public String storeName;

    public String tagName;

    public PosterCategoryFragmentOld() {
    }

    public static PosterCategoryFragmentOld newInstance(String tagName, ArrayList<TemplateInfo> templates) {
        // Passes empty strings, so the editor route receives an empty mini-code URL and store
        // name.
        return newInstanceWithArgs(tagName, templates, "", "");
    }

    public static PosterCategoryFragmentOld newInstanceWithArgs(String tagName, ArrayList<TemplateInfo> templates, String miniCodeUrl, String storeName) {
        Bundle args = new Bundle();
        args.putSerializable("list", templates);
        args.putString("minicodeurl", miniCodeUrl);
        args.putString("storename", storeName);
        args.putString("tagname", tagName);
        PosterCategoryFragmentOld fragment = new PosterCategoryFragmentOld();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_poster_category;
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter is used; the fragment only displays the argument data.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the fields keep their defaults: an empty template list and null
        // strings.
        if (getArguments() != null) {
            // Unchecked cast: the "list" entry is assumed to be an ArrayList of TemplateInfo, as
            // newInstanceWithArgs stores it.
            templates = (ArrayList<TemplateInfo>) getArguments().getSerializable("list");
            miniCodeUrl = getArguments().getString("minicodeurl");
            storeName = getArguments().getString("storename");
            tagName = getArguments().getString("tagname");
        }
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        adapter = new TemplateAdapter(mContext);
        recyclerView.addOnScrollListener(AppPauseGlideOnRecyclerScrollListener
                .createForFragmentOnScroll(this));
        // Three columns, matching the division by 3 in the tile width.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(3));
        recyclerView.setAdapter(adapter);
    }

    public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public TemplateAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemCount() {
            if (templates != null && !templates.isEmpty()) {
                return templates.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TemplateInfo template = templates.get(position);
            // A null entry shows the placeholder picture, no name and no click listener.
            if (template == null) {
                // Clears the picture, name and listener so a recycled holder does not keep a
                // previous template's content or click target.
                PosterTemplateViewHolder empty = (PosterTemplateViewHolder) holder;
                empty.pictureView.setImageResource(R.drawable.ls_default_icon);
                empty.nameView.setText("");
                empty.itemView.setOnClickListener(null);
                return;
            }
            PosterTemplateViewHolder vh = (PosterTemplateViewHolder) holder;
            ViewGroup.LayoutParams params = vh.container.getLayoutParams();
            // Tile width is the screen width minus 40dp, split into three. Example: 1080px at
            // density 3 gives (1080 - 120) / 3 = 320px, and height 366 * 320 / 223 = 525px.
            // Multiplying before dividing keeps the integer result close to the 223:366 ratio.
            params.width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 40f)) / 3;
            params.height = 366 * params.width / 223;
            ImageLoader2.load(mContext, template.getImageUrl(),
                    vh.pictureView, R.drawable.ls_default_icon, null);
            vh.nameView.setText(template.getName());

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured template and the fragment's current argument values are passed
                    // to the "posteredit" route.
                    Router.getInstance().build("posteredit")
                            .withSerializable("info", template)
                            .withString("minicodeurl", miniCodeUrl)
                            .withString("storename", storeName)
                            .withString("tagname", tagName).navigation(mContext);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is inflated without attaching to the parent, as RecyclerView requires.
            PosterTemplateViewHolder vh = new PosterTemplateViewHolder(inflater.inflate(R.layout.decoration_category_item, parent, false));
            return vh;
        }
    }

    public class PosterTemplateViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public RoundedImageView pictureView;
        public TextView nameView;

        /**
         * The three views are looked up once per holder, not on every bind.
         */
        public PosterTemplateViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.poster_temp_layout);
            pictureView = itemView.findViewById(R.id.poster_temp_pic);
            nameView = itemView.findViewById(R.id.poster_temp_name);
        }
    }

    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;

        public RecyclerItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every tile gets the same offsets, 25dp below and 5dp on each side, whatever its
            // column.
            outRect.bottom = DensityUtil.dip2px(mContext, 25f);
            outRect.right = DensityUtil.dip2px(mContext, 5f);
            outRect.left = DensityUtil.dip2px(mContext, 5f);
        }
    }
}
