/*
 * Base RecyclerView adapter that mixes CmsModel items, whose rows come from a CmsViewFactoryImpl2,
 * with other item kinds that subclasses create and bind through createOtherHolder and
 * bindOtherHolder. Each CmsModel's own view type picks its row. The adapter sets itself as each
 * CMS row's CmsViewListener, so clicks, report events and image loads pass to the listener given
 * at construction whenever that listener is not null. The item list is held directly and is
 * extended or swapped through addAll and replaceAll.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewFake;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

import java.util.ArrayList;
import java.util.List;

public abstract class MaterialBaseCmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements  CmsViewListener {

    public List<Object> items;
    public final CmsViewListener listener;
    public final Context context;
    public CmsViewFactoryImpl2 viewFactory;

    public MaterialBaseCmsAdapter(Context context, List<Object> items, CmsViewListener listener) {
        // nonNullList keeps the caller's list itself when it is not null, so the adapter and the
        // caller share one list; a null becomes a fresh empty list.
        this.items = nonNullList(items);
        this.context = context;
        this.listener = listener;
        this.viewFactory=new CmsViewFactoryImpl2();
    }

    public void addAll(List<? extends Object> datas) {
        items.addAll(nonNullList(datas));
        notifyDataSetChanged();
    }

    public void replaceAll(List<? extends Object> datas) {
        // The copy matters because getDatas returns items itself. Without it,
        // replaceAll(getDatas()) would be emptied by clear() before addAll reads it.
        List<Object> snapshot = new ArrayList<>(nonNullList(datas));
        clear();
        addAll(snapshot);
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof CmsModel){
            return ((CmsModel)items.get(position)).getViewType();
        }

        // Non-CMS items fall back to RecyclerView's default view type 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = items.get(position);
        if (data instanceof CmsModel){
            // Assumes this row came from the factory branch of onCreateViewHolder, so its holder
            // is a RecyclerViewHolder whose itemView is a CmsView.
            CmsView view = ((CmsView) ((RecyclerViewHolder) holder).itemView);
            view.setCmsViewListener(this);
            view.setData((CmsModel) data, null);
        }else {
            bindOtherHolder(holder,position,data);
        }
    }

    public abstract void bindOtherHolder(@NonNull RecyclerView.ViewHolder holder, int position, Object data);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewFactory.isCmsView(viewType,"")) {
            return viewFactory.createView(context, viewType, "");
        }
        RecyclerView.ViewHolder viewholder = createOtherHolder(parent, viewType);
        // A null from the subclass is replaced by a placeholder CmsViewFake row, so RecyclerView
        // never receives a null holder.
        return viewholder!=null?viewholder:RecyclerViewHolder.wrap(context, new CmsViewFake(context));
    }

    public abstract RecyclerView.ViewHolder createOtherHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Does not notify the RecyclerView; replaceAll relies on the following addAll to call
     * notifyDataSetChanged.
     */
    public void clear() {
        items.clear();
    }

    public List<Object> getDatas() {
        // Returns the live items list, not a copy, so edits made through it skip
        // notifyDataSetChanged.
        return nonNullList(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final List<Object> nonNullList(List list) {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String number, boolean isCallback) {
        if (listener != null) {
            listener.onCmsViewClickListener(model, number, isCallback);
        }
    }

    @Override
    public void onCmsReportEvent(Object object, int layerType, String groupCode, String contentCode, String contentName) {
        if (listener != null) {
            listener.onCmsReportEvent(object, layerType, groupCode, contentCode, contentName);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int radius) {
        if (listener != null) {
            listener.onCmsViewDisplayImage(imageView, url, sizeType, radius);
        }
    }

}
