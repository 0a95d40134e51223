package com.zhpan.indicator.option;

/**
 * The options of zhpan's ViewPager indicator (the library is not served): the width of an unselected slider and
 * the gap between sliders, in pixels, as the app's indicator helper reads them.
 */
public class IndicatorOptions {
    private float normalSliderWidth;
    private float sliderGap;

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public float getSliderGap() {
        return sliderGap;
    }
}
