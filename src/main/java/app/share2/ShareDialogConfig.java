package app.share2;

import app.share.ShareConfig;

/**
 * The share settings that ShareRequest fills for one showing of the share dialog.
 */
public class ShareDialogConfig extends ShareConfig {
}
