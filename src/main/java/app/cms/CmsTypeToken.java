package app.cms;

/**
 * The type a typed CMS load parses its data into: the loaders read it from the first type argument of the token's
 * class, so a caller passes an anonymous subclass, such as {@code new CmsResult<SplashAdModel>() {}}.
 */
public interface CmsTypeToken<T> {
}
