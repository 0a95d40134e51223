/*
 * Share-button handler for poster product items. It ignores the clicked view, content and product
 * model and opens product material editing for the material captured at bind time. It uses the
 * adapter's context and passes null as the third argument.
 */
package com.quarinex.material.fragment;

import android.view.View;

import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.view.MaterialProductView;

public class PosterProductClickListener implements MaterialProductView.ShareClickListener {
    private final PosterItemAdapter adapter;
    private final Material material;

    public PosterProductClickListener(PosterItemAdapter adapter, Material material) {
        this.adapter = adapter;
        this.material = material;
    }

    @Override
    public void onShareClick(View v, MaterialProductContent content, ProductInfoModel productInfoModel) {
        MaterialApi.openProductMaterialEdit(PosterItemAdapter.getAdapterContext(adapter), material, null);
    }
}
