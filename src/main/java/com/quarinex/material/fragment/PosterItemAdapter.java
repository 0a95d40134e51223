/*
 * Extends the shared material adapter for the poster list and changes behaviour by the fragment's
 * category type. Under "1002", product items show the check-product, edit and QR code controls and
 * get a listener that opens material editing. Under any other type, a click opens the detail page
 * with the material and the fragment's source provide id. The fragment is read on each bind and
 * click, so its current type and ids apply.
 */
package com.quarinex.material.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.material.adapter.BaseMaterialContentRecyclerAdapter;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;
import com.quarinex.router.Router;

public class PosterItemAdapter extends BaseMaterialContentRecyclerAdapter {

    private final MaterialPosterFragment fragment;

    public PosterItemAdapter(MaterialPosterFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBindItem(MaterialView holder, final Material material) {
        super.onBindItem(holder, material);
        // The type is looked up on every bind, so items bound after the host's type changes follow
        // the new type.
        if (holder instanceof MaterialProductView && TextUtils.equals(fragment.getMaterialCategoryType(), "1002")) {
            MaterialProductView productView = (MaterialProductView) holder;
            productView.setShowCheckProduct(true);
            productView.setShowEditButton(true);
            productView.setShowQrCode(true);
            productView.setProductType(fragment.provideId());
            // Creating the listener on each bind ties it to the material now bound to this
            // recycled view.
            productView.setShareListener(new PosterProductClickListener(this, material));
        }
    }

    @Override
    public void onItemClick(Material material, MaterialContent materialContent) {
        super.onItemClick(material, materialContent);

        // A click under "1002" leads to no navigation here; those items act through their share
        // listener.
        if (!TextUtils.equals(fragment.getMaterialCategoryType(), "1002")) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_MATERIAL", material);
            bundle.putInt("key_provide_id", fragment.sourceProvideId);
            Router.getInstance().build("resourse_shop_detail").with(bundle).navigation(fragment.getActivity());
        }
    }

    public static Context getAdapterContext(PosterItemAdapter adapter) {
        return adapter.context;
    }
}
