package routes;

/**
 * Router paths the login screen opens.
 */
public class RoutePaths {
    public static final String ROUTE_REGISTER = "register";
    public static final String ROUTE_AUTO_REGISTER = "autoregister";
}
