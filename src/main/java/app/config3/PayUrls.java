package app.config3;

/**
 * Addresses of the payment pages' settings.
 */
public class PayUrls {

    /** The cashier's CMS settings file, by its name (settings key cms_payCashier). */
    public static final String configUrlTemplate = ApiUrls.publishTemplate;
}
