package com.contrarywind.interfaces;

/**
 * Stand-in for the wheel view's item interface (com.contrarywind:wheelview, not served): an item a wheel
 * picker lists gives the text it shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
