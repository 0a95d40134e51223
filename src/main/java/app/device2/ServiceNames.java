package app.device2;

/**
 * Names under which the terminal's system services are asked for.
 */
public class ServiceNames {
    /** The tab UI's custom app set (TabUiManagerImp). */
    public static final String APP_SET_SERVICE = TabUiManagerImp.serviceName;
}
