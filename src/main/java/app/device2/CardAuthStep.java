/*
 * The middle step of card authentication, run on the reply to operation 54. It passes the received
 * random value to the card through IsoDep. It then sends the card's answer as hex, with the card
 * id, through operation 55. Finally it hands itself to CardAuthCallback, which reads deviceOps,
 * cardId and callback from these fields to finish the chain.
 */
package app.device2;

import android.nfc.tech.IsoDep;

import cn.shellinfo.wall.remote.ParamMap;
import cn.weipass.nfc.CpuCardException;

import device.api.DeviceService;
import codec.ByteUtils;
import util.CpuCardHelper;

// Answers the random number from the init request with the card's response
class CardAuthStep implements DeviceService.ResultCallback {

    final OperationManager.DeviceOps deviceOps;
    final DeviceService.ResultCallback callback;
    final IsoDep isoDep;
    final String cardId;

    CardAuthStep(OperationManager.DeviceOps deviceOps, DeviceService.ResultCallback callback,
            IsoDep isoDep, String cardId) {
        this.deviceOps = deviceOps;
        this.callback = callback;
        this.isoDep = isoDep;
        this.cardId = cardId;
    }

    @Override
    public void onResult(ParamMap data) {
        if (data.containsKey("error")) {
            deviceOps.reportError(data.getString("error"), callback);

            return;
        }
        String randomStr = data.getString("ran");

        byte[] ransHex;
        try {
            // getBytes() encodes the string with the default charset, which is UTF-8 on Android,
            // so the card receives the characters' bytes rather than bytes parsed from hex. If the
            // reply has no ran entry, randomStr is null and this line throws NullPointerException,
            // which the catch does not handle.
            ransHex = CpuCardHelper.authenticate(isoDep, randomStr.getBytes());
        } catch (CpuCardException e) {
            e.printStackTrace();
            // A card failure goes to the caller as an error map, using the exception's message, so
            // nothing is sent to the service.
            deviceOps.reportError(e.getMessage(), callback);

            return;
        }
        ParamMap params = new ParamMap();
        params.put("cardId", cardId);
        params.put("ran", ByteUtils.toHex(ransHex));

        CardAuthCallback cardAuthCallback = new CardAuthCallback(this);
        deviceOps.sendCardRequest(params, cardAuthCallback);
    }
}
