package menu;

import android.content.Context;

import com.quarinex.material.api.MaterialApi;

/**
 * Picks a picture from the material library (the product's materials when a product id is given);
 * the chosen material comes back to the callback.
 */
public class TextMenuItem extends MenuItem {

    private final Context context;
    private final String productId;
    private final MaterialApi.MaterialResultCallback callback;

    public TextMenuItem(Context context, String productId, MaterialApi.MaterialResultCallback callback) {
        this.context = context;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public String getTitle() {
        return "从素材库选择";
    }

    @Override
    public void onClick() {
        MaterialApi.openMaterialCategory(context, productId, callback);
    }
}
