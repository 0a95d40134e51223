/*
 * View contract for choosing a channel: loading feedback plus receiving the selection dialog.
 */
package app.channel;

import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;

import view.ChannelView;

public interface ChannelSelectContract  extends ChannelView {

    void showLoading();

    void hideLoading();

    void setChannelDialog(SelectChannelDialog dialog);

}
