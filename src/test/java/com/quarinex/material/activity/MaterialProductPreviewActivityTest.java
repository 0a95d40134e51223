package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The preview of a selling material, opened as the home opens it (MaterialApi.openProductPreview):
 * it shows the material's text and its share actions; sharing with no store product bound asks to
 * bind one, and agreeing opens the store's product list to choose it.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductPreviewActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSellingMaterialShowsItsTextAndSharingWithoutAProductLeadsToChoosingOne() {
        Material material = new Material();
        material.product_id = "p7";
        material.content_type = 20001;
        material.content = "{\"title\":\"春装上新\",\"desc\":\"三件八折\",\"images\":["
                + "{\"image\":\"https://cdn.example/a.jpg\",\"width\":750,\"height\":300},"
                + "{\"image\":\"https://cdn.example/b.jpg\",\"width\":750,\"height\":300}]}";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialApi.openProductPreview(home, material, null);
        MaterialProductPreviewActivity preview = Robolectric.buildActivity(MaterialProductPreviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("春装上新", ((TextView) preview.findViewById(R.id.tv_material_title)).getText().toString());
        ViewGroup buttons = preview.findViewById(R.id.ll_btn_container);
        TextView single = (TextView) buttons.getChildAt(buttons.getChildCount() - 1);
        TextView more = (TextView) buttons.getChildAt(buttons.getChildCount() - 2);
        assertEquals(preview.getString(R.string.material_share_simple), single.getText().toString());
        assertEquals(preview.getString(R.string.material_share_more), more.getText().toString());

        // On a phone its title lies below the app's bar and the share button shows.
        assertTrue(onPhone(preview, preview.mTitleBarLayout.titleView).top >= preview.findViewById(androidx.appcompat.R.id.action_bar_container).getBottom());
        assertTrue(onPhone(preview, single).height() > 0);
        single.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = null;
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ask = (DialogFragment) f;
            }
        }
        ask.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(MaterialProductListActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getBooleanExtra("is_choose_product", false));
    }
}
