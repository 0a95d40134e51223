package contract;

/**
 * A text part of a poster whose colour follows the poster's theme: it takes the theme colour
 * ("#RRGGBB").
 */
public interface PosterTextComponent {

    void getTextColor(String color);
}
