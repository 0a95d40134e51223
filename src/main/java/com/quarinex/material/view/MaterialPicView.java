/*
 * Shows a picture material at full screen width and sets its own height from the image's pixel
 * size before loading it. The constructor fixes contentWidth to the screen width, maxHeight to
 * three quarters of it, and ratioThreshold to their quotient. setMaterial compares the image's
 * width-to-height ratio with that threshold and hands the layout params to layoutWide or
 * layoutTall. These set the height and the scale type, and the changed params are then applied. A
 * null material or content that is not a picture leaves the view unchanged.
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
import com.quarinex.material.model.MaterialPicContent;

import image.ImageUtil;
import app.common2.DeviceUtils;

public class MaterialPicView extends MaterialView {

    /**
     * Smallest height in pixels given to an image, so tiny pictures still get a visible row.
     */
    public static final int MIN_SIZE = 100;
    public final ImageView imageView;
    public int contentWidth;
    public int maxHeight = 300;
    public final float ratioThreshold;

    public MaterialPicView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        contentWidth = DeviceUtils.getScreenWidth();
        // Example: a 1080 px screen gives maxHeight 810 and ratioThreshold about 1.33. The initial value
        // of 300 is always overwritten.
        maxHeight = (int) (contentWidth * 3 / 4f);
        ratioThreshold = contentWidth / (float) maxHeight;
        View root = LayoutInflater.from(getContext()).inflate(R.layout.material_view_pic, this, true);
        imageView = root.findViewById(R.id.image_view);
    }

    @Override
    public void setMaterial(Material material) {
        if (material == null) {
            return;
        }
        com.quarinex.material.model.MaterialContent content = material.getMaterialContent();
        if (content instanceof MaterialPicContent) {
            MaterialPicContent picContent = (MaterialPicContent) content;
            // Float division does not throw on a zero height: a positive width gives infinity and
            // the wide branch, while 0/0 gives NaN, which fails the comparison and takes the tall
            // branch.
            float imageRatio = (picContent.width * 1.0f / picContent.height);
            // The params set in the constructor are changed in place and set again below, so the
            // new size takes effect.
            ViewGroup.LayoutParams params = getLayoutParams();
            // With a 1080 px screen the threshold is about 1.33, so a 1200x800 image (1.5) is laid
            // out as wide and a 600x900 image (0.67) as tall.
            if (imageRatio >= ratioThreshold) {
                layoutWide(picContent, params);
            } else {
                layoutTall(picContent, params);
            }
            setLayoutParams(params);
            ImageUtil.loadImage(imageView, picContent.image);
        }
    }

    public final void layoutTall(MaterialPicContent picContent, ViewGroup.LayoutParams params) {
        // Example with maxHeight 810: a 500 px tall image gets height 500 and is centered without
        // being enlarged, while a 2000 px tall image is capped at 810 and scaled down to fit.
        if (picContent.height <= maxHeight) {
            params.height = Math.max(MIN_SIZE, picContent.height);
            params.width = contentWidth;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // 如果是高图，限制一下图片高度
            params.height = maxHeight;
            params.width = contentWidth;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public final void layoutWide(MaterialPicContent picContent, ViewGroup.LayoutParams params) {
        // contentWidth / 3 is integer division, so on 1080 px any image narrower than 360 px is
        // shown centered at its own size, with a height of at least MIN_SIZE.
        if (picContent.width < contentWidth / 3) {
            params.height = Math.max(MIN_SIZE, picContent.height);
            params.width = contentWidth;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // 按原图比例压缩图片
            params.height = Math.max(MIN_SIZE, Math.min(maxHeight, (int) ((contentWidth * picContent.height * 1.0f) / picContent.width)));
            params.width = contentWidth;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
