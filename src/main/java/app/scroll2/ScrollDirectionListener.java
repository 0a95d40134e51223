/*
 * Two callbacks, one for each vertical direction, with no arguments or return value.
 */
package app.scroll2;

/**
 * 滚动方向变化监听器
 */
public interface ScrollDirectionListener {

    void onScrollUp();

    void onScrollDown();
}
