/*
 * Supplies an image URL for an item; ItemClickListener requires its item type to implement this.
 */
package graphics.sticker;

public interface ImageUrlProvider {
    String getImageUrl();
}
