package com.quarinex.template.activity.model.style;

import java.io.Serializable;

/**
 * The container style of a module: margins, height, font size and colours (sizes in design px),
 * columns and the bottom spacing.
 */
public class ContainerStyleEntity implements Serializable, Cloneable {
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
    public String backgroundColor;
    public String backgroundImage;
    public String color;
    public int height;
    public int fontSize;
    public int column;
    public int bottom;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public ContainerStyleEntity clone() {
        try {
            return (ContainerStyleEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            return new ContainerStyleEntity();
        }
    }
}
