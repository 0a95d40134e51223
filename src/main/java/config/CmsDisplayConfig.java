package config;

/**
 * How a CMS view is shown inside its page. The views take it in setData and read none of it yet.
 */
public class CmsDisplayConfig {
}
