/*
 * Shows a poster material as one image. It loads the poster's picture only when the content is a
 * MaterialPosterContent, and a null material or any other content leaves the view unchanged.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialPosterContent;

import image.ImageUtil;

public class MaterialPosterView extends MaterialView {
    public final ImageView imageView;

    public MaterialPosterView(Context context) {
        super(context);
        // Unlike the picture view, this one wraps its width and fills the parent's height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.material_view_poster, this, true);
        imageView = (ImageView) root.findViewById(R.id.image_view);
    }

    @Override
    public void setMaterial(Material material) {
        if (material == null) {
            return;
        }
        com.quarinex.material.model.MaterialContent content = material.getMaterialContent();
        if (content instanceof MaterialPosterContent) {
            MaterialPosterContent picContent = (MaterialPosterContent) content;
            // When the poster has no nested image object, an empty string is passed to the loader
            // instead of reading a field from null.
            ImageUtil.loadImage(imageView, picContent.image != null ? picContent.image.image : "");
        }
    }
}
