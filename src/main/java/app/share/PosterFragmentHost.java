package app.share;

/**
 * The poster page of the share sheet: it is set up from the share's config and renders the poster
 * as the image to share.
 */
public interface PosterFragmentHost extends ImageBytesProvider {

    void applyConfig(ShareConfig shareConfig);
}
