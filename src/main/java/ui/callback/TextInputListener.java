/*
 * Callback that receives one text string on confirm, or nothing on cancel.
 */
package ui.callback;

import view.ChannelView;

public interface TextInputListener extends ChannelView {

    void onConfirm(String text);

    void onCancel();
}
