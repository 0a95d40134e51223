package com.quarinex.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarinex.material.model.Material;

/**
 * The view of one material; material2.MaterialViewFactory builds the subclass for its content type.
 */
public abstract class MaterialView extends FrameLayout {

    public MaterialView(Context context) {
        this(context, null);
    }

    public MaterialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setMaterial(Material material);
}
