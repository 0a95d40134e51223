package com.quarinex.material.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quarinex.material.R;
import com.quarinex.material.model.Material;

/**
 * Shown for a material whose content type this app cannot show.
 */
public class MaterialNoSupportView extends MaterialView {

    public MaterialNoSupportView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.material_not_support);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setMaterial(Material material) {
    }
}
