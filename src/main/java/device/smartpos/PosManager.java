package device.smartpos;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.pin.pinpad.PinPadManager;

/**
 * The smart POS SDK's hub: the board it drives (until one is set, a SmartPosJni with no board, which answers -1),
 * the board's PIN pad manager and its card read manager.
 */
public class PosManager {
    private static PosManager instance;
    public SmartPosJni posJni = new SmartPosJni();

    public static synchronized PosManager getInstance() {
        if (instance == null) {
            instance = new PosManager();
        }
        return instance;
    }

    public PinPadManager getPadManager() {
        return PinPadManager.getInstance(posJni);
    }

    public CardReadManager getCardReadManager() {
        return new CardReadManager(posJni);
    }
}
