/*
 * Supplies a CMS URL string and an integer platform id.
 */
package cashier;

public interface CmsConfig {

    String getCmsUrl();
    int getPlatformId();
}
