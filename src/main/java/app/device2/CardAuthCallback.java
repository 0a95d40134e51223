/*
 * The last step of the card authentication chain. Unless the previous reply holds an error, it
 * sends operation 31 with the card id. The caller's callback then gets the service's final reply.
 */
package app.device2;

import cn.shellinfo.wall.remote.ParamMap;

import device.api.DeviceService;

// Final step of the card authentication: sends operation 31 for the card
class CardAuthCallback implements DeviceService.ResultCallback {
    final CardAuthStep step;

    CardAuthCallback(CardAuthStep step) {
        this.step = step;
    }

    @Override
    public void onResult(ParamMap result) {

        // An error reply ends the chain here. The caller's callback receives the same message
        // text.
        if (result.containsKey("error")) {
            step.deviceOps.reportError(
                    result.getString("error"), step.callback);
            return;
        }

        ParamMap params = new ParamMap();
        params.put("cardId", step.cardId);
        OperationManager.invokeAsync(step.deviceOps.getOperationManager(), 31, params, step.callback);
    }
}
