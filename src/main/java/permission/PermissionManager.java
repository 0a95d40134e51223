package permission;

import app.pda.permission.PdaPermissionState;

/**
 * The permission state of the PDA check screens (到店验收, 退货): loaded when a check home screen
 * opens, read by its bill and product screens, released when the home screen closes.
 */
public class PermissionManager {

    /** Hands out the one manager: {@code PermissionManager.instance.get()} and its other names. */
    public static final class Holder {
        private PermissionManager manager;

        public synchronized PermissionManager get() {
            if (manager == null) {
                manager = new PermissionManager();
            }
            return manager;
        }
    }

    public static final Holder Companion = new Holder();
    public static final Holder instance = Companion;
    public static final Holder holder = Companion;
    public static final Holder holderFactory = Companion;

    public static PermissionManager get() {
        return Companion.get();
    }

    private PdaPermissionState permissionParams;

    public PdaPermissionState getPermissionParams() {
        return permissionParams;
    }

    public void setPermissionParams(PdaPermissionState permissionParams) {
        this.permissionParams = permissionParams;
    }

    public void release() {
        permissionParams = null;
    }
}
