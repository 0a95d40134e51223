package decoration;

/**
 * A picture part of a poster (picture, logo, QR code) that the user can replace: it takes the
 * address of the new picture (a local uri or a web url).
 */
public interface LogoDecorationView {

    void getPicUrl(String url);
}
