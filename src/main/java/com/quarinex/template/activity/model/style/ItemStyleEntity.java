package com.quarinex.template.activity.model.style;

import java.io.Serializable;

/**
 * The style of the items inside a module: their top and bottom padding, in design px.
 */
public class ItemStyleEntity implements Serializable, Cloneable {
    public int paddingTop;
    public int paddingBottom;

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    @Override
    public ItemStyleEntity clone() {
        try {
            return (ItemStyleEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            return new ItemStyleEntity();
        }
    }
}
