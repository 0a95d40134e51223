/*
 * Binds a list of mixed objects to RecyclerView rows. Each Material item takes its row type from
 * its content_type, and a shared DefaultMaterialViewFactory builds the row view for that type. On
 * bind, the row view is used as a MaterialView: subclasses get the onBindItem hook, the material
 * is set on the view, and a click calls onItemClick with the material and its content. Items that
 * are not Material use view type 0 and are left unbound.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.view.MaterialView;

import material2.DefaultMaterialViewFactory;

public class BaseMaterialContentRecyclerAdapter extends AbsAdapter<Object> {

    public Context context;

    public BaseMaterialContentRecyclerAdapter(Context context) {
        this.context = context;
        viewFactory = DefaultMaterialViewFactory.getInstance();
    }


    public final DefaultMaterialViewFactory viewFactory;

    @Override
    public int getItemViewType(int position) {
        Object data = getDataList().get(position);
        if (data instanceof Material) {
            return ((Material) data).content_type;
        }
        return defaultViewType;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = getDataList().get(position);
        if (!(holder instanceof RecyclerViewHolder)) {
            return;
        }
        if (!(data instanceof Material)) {
            return;
        }
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        Material material = (Material) data;
        // The cast assumes the factory returned a MaterialView for this Material's content_type; a
        // row built for any other view type would throw ClassCastException here.
        MaterialView materialView = (MaterialView) viewHolder.itemView;
        MaterialContent materialContent = material.getMaterialContent();
        onBindItem(materialView, material);
        materialView.setMaterial(material);
        // The listener keeps the material and content read during this bind, so a recycled row
        // reports the item it was most recently bound to.
        materialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(material,materialContent);
            }
        });
    }

    public void onBindItem(MaterialView materialView, Material material) {

    }

    public void onItemClick(Material material, MaterialContent materialContent) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(context, viewFactory.createView(context, viewType));
    }

    public static final int defaultViewType = 0;
}
