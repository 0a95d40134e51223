package config;

/**
 * How a CMS view is shown inside its page; the v3 list adapter stands for it. The views take it in
 * setData and read none of it yet.
 */
public interface CmsDisplayConfig {
}
