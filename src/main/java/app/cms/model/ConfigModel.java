package app.cms.model;

/**
 * A config file loaded through CmsConfig.loadUrl (CmsLoader's sample); the sample reads none of
 * its fields, so it holds none.
 */
public class ConfigModel {
}
