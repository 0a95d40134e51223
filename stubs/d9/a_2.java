package d9;

/**
 * Stand-in for PickerView's item interface (not served) under the minified name the code uses: an item
 * a wheel picker lists gives the text it shows.
 */
public interface a_2 {
    String getPickerViewText();
}
