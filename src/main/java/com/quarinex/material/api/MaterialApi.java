/*
 * Static launchers for the material screens. The pickers for category, product pictures, posters
 * and product category each pass a WeakRefResultReceiver under "key_finisher". The launched screen
 * sends a Bundle back through it, and any Material found under "KEY_MATERIAL" is forwarded to the
 * caller's callback. The other methods open the preview and related-product screens directly, pick
 * one of two edit routes through Router, or build the poster background dialog.
 */
package com.quarinex.material.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import app.login.UserSession;

import com.quarinex.material.activity.MaterialCategoryActivity;
import com.quarinex.material.activity.MaterialPosterListActivity;
import com.quarinex.material.activity.MaterialProductCategoryActivity;
import com.quarinex.material.activity.MaterialProductPreviewActivity;
import com.quarinex.material.activity.MaterialProudctPicListActivity;
import com.quarinex.material.activity.MaterialRelevanceProductActivity;
import com.quarinex.material.constants.CMD;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.router.Router;
import com.daldenia.component.ui.WeakRefResultReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MaterialApi {
    /**
     * An empty or null productId leaves "key_pid" out of the intent entirely rather than storing
     * it empty.
     */
    public static void openMaterialCategory(Context context, String productId, MaterialResultCallback callback) {
        Intent intent = new Intent(context, MaterialCategoryActivity.class);
        if (!TextUtils.isEmpty(productId)) {
            intent.putExtra("key_pid", productId);
        }
        // The callback reaches onResult only through a WeakReference, so if the caller holds no
        // other reference to it the result can be dropped silently.
        intent.putExtra("key_finisher", new WeakRefResultReceiver<MaterialResultCallback>(callback) {
            @Override
            public void onResult(int resultCode, Bundle resultData, WeakReference<MaterialResultCallback> callbackWeakReference) {
                // resultCode is ignored; the callback fires only when the result bundle holds a
                // Material under "KEY_MATERIAL".
                Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                if (parcelable!= null && parcelable instanceof Material) {
                    if (callbackWeakReference.get() != null) {
                        callbackWeakReference.get().onReceiveResult((Material) parcelable);
                    }
                }
            }
        });
        // No new-task flag is added, so the context passed in is expected to be an Activity.
        context.startActivity(intent);
    }

    /**
     * Chooses between the two edit routes. isJump becomes true when the material's platform_id
     * differs from the session's platform number. With "p1" against "p2" it goes to the platform
     * edit route, and a matching pair goes to the ordinary one. A null material leaves isJump
     * false.
     */
    public static void openProductMaterialEdit(Context context, Material material, ProductInfoModel productInfoModel) {
        Bundle bundle = new Bundle();
        boolean isJump = false;
        if (material != null) {
            bundle.putParcelable("KEY_MATERIAL", material);
            isJump = !TextUtils.equals(material.platform_id, UserSession.getInstance().getPlatformNum());
        }
        if (productInfoModel != null) {
            bundle.putParcelable("key_product",productInfoModel);
        }
        // The flag is written on both branches, so the target screen always finds it, false
        // included.
        bundle.putBoolean("key_is_jump_preview",isJump);
        if (isJump) {
            Router.getInstance().build(CMD.PRODUCT_PLATEFORM_MATERIAL_EDIT)
                    .with(bundle)
                    .navigation(context);
        } else {
            Router.getInstance().build(CMD.PRODUCT_MATERIAL_EDIT).with(bundle).navigation(context);
        }
    }

    public static void openProductPicList(Context context, String productId, MaterialResultCallback callback) {
        Intent intent = new Intent(context, MaterialProudctPicListActivity.class);
        if (!TextUtils.isEmpty(productId)) {
            intent.putExtra("key_pid", productId);
        }
        intent.putExtra("key_finisher", new WeakRefResultReceiver<MaterialResultCallback>(callback) {
            @Override
            public void onResult(int resultCode, Bundle resultData, WeakReference<MaterialResultCallback> callbackWeakReference) {
                Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                if (parcelable!= null && parcelable instanceof Material) {
                    if (callbackWeakReference.get() != null) {
                        callbackWeakReference.get().onReceiveResult((Material) parcelable);
                    }
                }
            }
        });
        context.startActivity(intent);
    }

    public static void openPosterList(Context context, String productId, MaterialResultCallback callback) {
        Intent intent = new Intent(context, MaterialPosterListActivity.class);
        // Unlike the other pickers, the id goes under "product_id" and is written even when null
        // or empty.
        intent.putExtra("product_id", productId);
        intent.putExtra("key_finisher", new WeakRefResultReceiver<MaterialResultCallback>(callback) {
            @Override
            public void onResult(int resultCode, Bundle resultData, WeakReference<MaterialResultCallback> callbackWeakReference) {
                Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                if (parcelable!= null && parcelable instanceof Material) {
                    if (callbackWeakReference.get() != null) {
                        callbackWeakReference.get().onReceiveResult((Material) parcelable);
                    }
                }
            }
        });
        context.startActivity(intent);
    }

    /**
     * Either argument may be missing; the preview screen receives only the extras that were set,
     * possibly none.
     */
    public static void openProductPreview(Context context, Material material, String materialId){
        Intent intent = new Intent(context, MaterialProductPreviewActivity.class);
        if (material!=null){
            intent.putExtra("KEY_MATERIAL",material);
        }
        if (!TextUtils.isEmpty(materialId)){
            intent.putExtra("key_material_id",materialId);
        }
        context.startActivity(intent);
    }

    public static void openRelevanceProducts(Context context, List<Product> productList) {
        Intent intent = new Intent(context, MaterialRelevanceProductActivity.class);
        // The cast requires the caller's list to really be an ArrayList; any other List
        // implementation throws ClassCastException here.
        intent.putParcelableArrayListExtra("key_product_list", (ArrayList<? extends Parcelable>) productList);
        context.startActivity(intent);
    }

    public static void openProductCategory(Context context, String productId, MaterialResultCallback callback) {
        Intent intent = new Intent(context, MaterialProductCategoryActivity.class);
        if (!TextUtils.isEmpty(productId)) {
            intent.putExtra("key_pid", productId);
        }
        intent.putExtra("key_finisher", new WeakRefResultReceiver<MaterialResultCallback>(callback) {
            @Override
            public void onResult(int resultCode, Bundle resultData, WeakReference<MaterialResultCallback> callbackWeakReference) {
                Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                if (parcelable!= null && parcelable instanceof Material) {
                    if (callbackWeakReference.get() != null) {
                        callbackWeakReference.get().onReceiveResult((Material) parcelable);
                    }
                }
            }
        });
        context.startActivity(intent);
    }

    /**
     * Only builds the dialog; the caller must show it, and the chosen background is reported
     * through the listener.
     */
    public static DialogFragment showPosterBgDialog(String templateID, String productID, MaterialPosterBgDialog.MaterialPickListener listener) {
        return MaterialPosterBgDialog.newInstance(templateID, productID, listener);
    }

    /**
     * Receives the Material returned by any of the picker screens above.
     */
    public interface MaterialResultCallback {
        void onReceiveResult(Material material);
    }
}
