/*
 * Callback with a confirm path that receives a title and content, and a cancel path with no
 * arguments.
 */
package ui.callback;

import view.ChannelView;

public interface ConfirmListener extends ChannelView {

    void onConfirm(String title, String content);

    void onCancel();
}
