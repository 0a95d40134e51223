package endpoint;

/**
 * Paths of app server endpoints, relative to the app host of the settings store.
 */
public class ApiEndpoints {

    public static final String WE_WORK_CONFIG_URL = "appconfig/wework/config";
}
