/*
 * Callback contract extending ChannelView that reports either a selected id or a cancellation.
 */
package app.poster.callback;

import view.ChannelView;

public interface SelectCallback extends ChannelView {
    void onSelect(String id);

    void onCancel();
}
